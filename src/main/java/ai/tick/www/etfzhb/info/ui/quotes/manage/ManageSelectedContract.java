/*
 * Defines both sides of the selected-groups screen. The presenter sends group list, reorder,
 * rename and move requests, and the view receives each outcome through its own callback. In the
 * presenter shown, a failed request calls the same callback with null.
 */
package ai.tick.www.etfzhb.info.ui.quotes.manage;

import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.util.List;

public interface ManageSelectedContract {

    interface View extends BaseContract.BaseView {
        void loadUpdateResult(ResultBean data);

        void loadUpdateOpResult(ResultBean data);

        void loadGroupList(GroupList data);

        void opSelectedResult(ResultBean data);
    }

    interface Presenter extends BaseContract.BasePresenter<ManageSelectedContract.View> {

        void getData();

        /**
         * groups gives the order to keep and delGroups the groups to remove; the presenter sends
         * only groups whose show is not 0.
         */
        void updateGroup(List<GroupList.Group> groups,List<GroupList.Group> delGroups);

        void updateExtOp(int opType, String name, String newName);

        /**
         * extid names the source group and toGroups the targets for the selected items.
         */
        void mvSelectedByCode(List<RealtimeQuotesBean.Item> selectedBySel, String extid, List<GroupList.Group> toGroups);
    }

}
