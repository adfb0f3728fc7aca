/*
 * Runs the group-management requests through SysApi for a view that must already be attached. On
 * failure each request calls the same view method with null instead of a result. updateGroup turns
 * each section into a comma-separated string of ids for shown groups. The token and logged-in uid
 * are read again on every update call.
 */
package ai.tick.www.etfzhb.info.ui.quotes.manage;

import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import com.blankj.utilcode.util.ObjectUtils;

import java.util.List;

import javax.inject.Inject;

public class ManageGroupsPresenter extends BasePresenter<ManageGroupsContract.View> implements ManageGroupsContract.Presenter {
    private static final String TAG = "QuotesPresenter";

    SysApi sysApi;

    @Inject
    public ManageGroupsPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getData() {
        // With no attached view nothing is requested, because every callback reports to mView.
        if (mView == null) {
            return;
        }

        sysApi.groupList().compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife()).subscribe(new BaseObserver<GroupList>() {
            @Override
            public void onSuccess(GroupList model) {
                mView.loadGroupList(model);
            }

            @Override
            public void onFail(Throwable e) {
                // Null tells the view the load failed; loadGroupList then shows no data.
                mView.loadGroupList(null);
            }
        });

    }

    @Override
    public void updateGroup(List<GroupList.Group> customList, List<GroupList.Group> systemList) {
        if (mView == null) {
            return;
        }

        String token = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();
        String customGroups = getGroupIdByArr(customList);
        String systemGroups = getGroupIdByArr(systemList);

        sysApi.updateGroup(token, uid, customGroups, systemGroups).compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife()).subscribe(new BaseObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean model) {
                mView.loadUpdateResult(model);
            }

            @Override
            public void onFail(Throwable e) {
                mView.loadUpdateResult(null);
            }
        });
    }

    @Override
    public void updateExtOp(int op_type, String map, String op_envr) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();

        sysApi.updateExtOp(token, uid, op_type, map, op_envr).compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife()).subscribe(new BaseObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean model) {
                mView.loadUpdateOpResult(model);
            }

            @Override
            public void onFail(Throwable e) {
                mView.loadUpdateOpResult(null);
            }
        });
    }

    /**
     * Only groups whose show value is not 0 are included, and the trailing comma is removed with
     * substring. Example: ids 3 (show 1), 5 (show 0) and 8 (show 1) give "3,8". A null list, an
     * empty list or a list where every group is hidden gives "".
     */
    private String getGroupIdByArr(List<GroupList.Group> list) {
        if (ObjectUtils.isEmpty(list)) {
            return "";
        }
        StringBuilder strGroupid = new StringBuilder();

        for (GroupList.Group group : list) {
            if (group.getShow() == 0) {
                continue;
            }

            strGroupid.append(group.getId());
            strGroupid.append(",");

        }
        if (strGroupid.length() > 0) {
            return strGroupid.substring(0, strGroupid.length() - 1);
        }
        return "";
    }

}
