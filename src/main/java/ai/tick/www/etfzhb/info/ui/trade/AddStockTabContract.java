/*
 * Pairs the screen with its presenter: getData starts the load, and the view receives the group
 * list, or null on failure, through loadGroupList.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface AddStockTabContract {
    interface View extends BaseContract.BaseView {

        void loadGroupList(GroupList groupList);
    }

    interface Presenter extends BaseContract.BasePresenter<AddStockTabContract.View> {
        void getData();
    }
}
