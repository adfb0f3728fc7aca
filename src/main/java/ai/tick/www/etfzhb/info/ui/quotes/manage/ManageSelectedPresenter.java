/*
 * Runs group requests through SysApi and reports each result to the attached view. Each method
 * returns at once if no view is attached. Otherwise it sends its request composed with the shared
 * schedulers and the view's lifecycle binding. On success the response goes to the matching view
 * callback; on failure that same callback gets null, so the view must accept null. The write calls
 * also send the login token and the logged-in user id.
 */
package ai.tick.www.etfzhb.info.ui.quotes.manage;

import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.GroupsUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import com.blankj.utilcode.util.ObjectUtils;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class ManageSelectedPresenter extends BasePresenter<ManageSelectedContract.View>
        implements ManageSelectedContract.Presenter {

    private static final String TAG = "QuotesPresenter";
    SysApi sysApi;

    @Inject
    public ManageSelectedPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getData() {
        if (mView == null) {
            return;
        }
        // A failed fetch passes null, which the activity turns into the no-data state.
        sysApi.groupList()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<GroupList>() {
                    @Override
                    public void onSuccess(GroupList data) {
                        mView.loadGroupList(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadGroupList(null);
                    }
                });
    }

    @Override
    public void updateGroup(List<GroupList.Group> groups, List<GroupList.Group> delGroups) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        String uuid = UUIDUtils.getLoggedUID();
        // Both lists become comma-joined id strings; a null or empty list becomes an empty string.
        String orders = getGroupIdByArr(groups);
        String removeOrders = getGroupIdByArr(delGroups);
        sysApi.updateGroup(token, uuid, orders,removeOrders)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean data) {
                        mView.loadUpdateResult(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadUpdateResult(null);
                    }
                });
    }

    @Override
    public void updateExtOp(int opType, String name, String newName) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        String uuid = UUIDUtils.getLoggedUID();

        // opType, name and newName are sent as given; the activity passes 1, null and the new
        // name.
        sysApi.updateExtOp(token, uuid, opType, name, newName)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean data) {
                        mView.loadUpdateOpResult(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadUpdateOpResult(null);
                    }
                });
    }

    @Override
    public void mvSelectedByCode(List<RealtimeQuotesBean.Item> selectedBySel, String extid, List<GroupList.Group> toGroups) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        String uuid = UUIDUtils.getLoggedUID();
        // GroupsUtils turns the selected items and the target groups into strings before sending.
        String selbycodes = GroupsUtils.getSelected(selectedBySel);
        String togroups = GroupsUtils.getGroupExtId(toGroups);
        sysApi.selecteMv(token, uuid, selbycodes, extid, togroups)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean data) {
                        mView.opSelectedResult(data);
                        // Logs the response under its own tag after the view has been told.
                        Timber.tag("updateSelectedStocks").d(data.toString());
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.opSelectedResult(null);
                    }
                });
    }

    /**
     * Joins, with commas, the ids of groups whose show is not 0, with no trailing comma. For
     * example, ids 5 (show 1), 7 (show 0) and 9 (show 1) give "5,9". A null, empty or all-hidden
     * list gives "".
     */
    private String getGroupIdByArr(List<GroupList.Group> groups) {
        if (ObjectUtils.isEmpty(groups)){
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (GroupList.Group g : groups) {
            if (g.getShow() == 0) continue;
            builder.append(g.getId()).append(",");
        }
        if (builder.length() > 0) {
            // Drops the final comma; an empty builder means no group was shown, so the result is
            // "".
            return builder.substring(0, builder.length() - 1);
        }
        return "";
    }

}
