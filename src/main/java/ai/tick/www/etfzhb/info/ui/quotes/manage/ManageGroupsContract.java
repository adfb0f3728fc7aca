/*
 * Defines how the group-management page and its presenter talk. The presenter loads the group
 * list, saves the shown groups per section and reports a single operation. The view gets one
 * callback for each of these requests.
 */
package ai.tick.www.etfzhb.info.ui.quotes.manage;

import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.util.List;

public interface ManageGroupsContract {
    interface View extends BaseContract.BaseView {
        void loadGroupList(GroupList groupList);

        void loadUpdateResult(ResultBean resultBean);

        void loadUpdateOpResult(ResultBean resultBean);

    }

    interface Presenter extends BaseContract.BasePresenter<ManageGroupsContract.View> {
        void getData();

        void updateGroup(List<GroupList.Group> customList, List<GroupList.Group> systemList);

        void updateExtOp(int type, String map, String name);
    }
}
