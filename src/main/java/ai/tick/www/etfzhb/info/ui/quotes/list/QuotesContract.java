/*
 * Contract between the quotes screen and its presenter: the presenter's getData loads groups, and
 * the view receives them through loadGroupList.
 */
package ai.tick.www.etfzhb.info.ui.quotes.list;

import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface QuotesContract {

    interface View extends BaseContract.BaseView {

        void loadGroupList(GroupList result);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData();


    }
}
