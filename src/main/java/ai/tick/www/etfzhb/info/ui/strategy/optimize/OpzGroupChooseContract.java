/*
 * Pairs a view that receives a GroupList, or null on failure, with a presenter whose getData
 * starts the fetch.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface OpzGroupChooseContract {
    interface View extends BaseContract.BaseView {
        void loadGroupList(GroupList groupList);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData();
    }
}
