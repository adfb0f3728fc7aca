/*
 * Builds the reward-task screen's data and submits check-ins for a view. getTaskInfo subscribes to
 * bonusTaskInfo, which picks a request path by whether a login token exists. It then flattens the
 * server's task array into an ordered list of typed items. checkin posts a check-in and tags the
 * reply with the caller's text. Both methods report failure to the view as a null result and make
 * no request while no view is attached.
 */
package ai.tick.www.etfzhb.info.ui.bonus;

import ai.tick.www.etfzhb.info.bean.CheckinBean;
import ai.tick.www.etfzhb.info.bean.TaskInfoBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.JsonArrayApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import com.blankj.utilcode.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class ProfitStrategyPresenter extends BasePresenter<ProfitStrategyContract.View> implements ProfitStrategyContract.Presenter {
    private static final String TAG = "QuotesPresenter";

    @Inject
    public ProfitStrategyPresenter(JsonApi jsonApi, JsonArrayApi jsonArrayApi, SysApi sysApi) {
        this.jsonApi = jsonApi;
        this.jsonArrayApi = jsonArrayApi;
        this.sysApi = sysApi;
    }

    /**
     * Set only by the injected constructor; jsonApi is used only on the logged-in path and sysApi
     * only by checkin.
     */
    JsonApi jsonApi;
    JsonArrayApi jsonArrayApi;
    SysApi sysApi;

    @Override
    public void getTaskInfo() {
        if (mView == null) {
            return;
        }
        Observable<TaskInfoBean> observable = bonusTaskInfo();
        // The scheduler and lifetime transformers are applied in this order before subscribing;
        // the view's bindToLife supplies the lifetime rule.
        observable.compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife()).subscribe(new BaseObserver<TaskInfoBean>() {
            @Override
            public void onSuccess(TaskInfoBean response) {
                mView.loadResult(response);
                Timber.tag("bonusTaskInfo").d(response.toString());
            }

            @Override
            public void onFail(Throwable e) {
                // A failed load reaches the view as null, so loadResult must accept null.
                mView.loadResult(null);
                Timber.tag("bonusTaskInfo").d("--------------");
            }
        });

    }


    @Override
    public void checkin(String type, String detail) {
        if (mView == null) {
            return;
        }
        // The token is read at call time and sent as is, even when empty.
        String token = AuthUitls.getToken();
        sysApi.checkin(token, type).compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife()).subscribe(new BaseObserver<CheckinBean>() {
            @Override
            public void onSuccess(CheckinBean response) {
                // The second argument is never sent to the server; it is copied onto the reply
                // before loadCheckinResult receives it.
                response.setDetail(detail);
                mView.loadCheckinResult(response);
            }

            @Override
            public void onFail(Throwable e) {
                mView.loadCheckinResult(null);
            }
        });
    }


    /**
     * Maps a task id to its group: two-digit ids give their leading digit, all others give 0.
     * Example: tid 23 becomes "23", whose first character gives group 2; tid 7 or 105 gives 0.
     */
    private int getIndexByTid(int tid) {
        int index = 0;
        if (tid > 9 && tid < 100) {
            index = Integer.parseInt(String.valueOf(tid).substring(0, 1));
        }
        return index;
    }

    public Observable<TaskInfoBean> bonusTaskInfo() {
        final String token = AuthUitls.getToken();
        Observable<TaskInfoBean> result;
        // An empty or missing token selects the anonymous path, which requests the task list alone
        // with null credentials.
        if (StringUtils.isEmpty(token)) {
            result = jsonArrayApi.bonusTaskInfo(null, null).map(list -> {
                TaskInfoBean result1 = new TaskInfoBean();
                List<TaskInfoBean.Item> data1 = new ArrayList<>();
                // The anonymous list always starts with a kind-2 item, where the logged-in path
                // would put the user summary.
                data1.add(new TaskInfoBean.Item(2));
                // type is the current row's group and temp the previous row's, starting at 0, so a
                // kind-4 label is inserted each time the group changes into 1 or 2. Example:
                // groups 1,1,2 give a label before the first row, then a kind-0 item and a second
                // label before the third row. A later return to group 1 would add its label again.
                int type = 0;
                int temp = 0;
                if (list != null) {
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject json = list.getJSONObject(i);
                        int tid = json.optInt("tid");
                        type = getIndexByTid(tid);
                        if (type == 1 && temp != type) {
                            data1.add(new TaskInfoBean.Item(4, "日常任务赚钱"));
                        } else if (type == 2 && temp != type) {
                            data1.add(new TaskInfoBean.Item(0));
                            data1.add(new TaskInfoBean.Item(4, "模拟交易赚钱"));
                        }
                        temp = type;
                        final String title = json.optString("title");
                        final String intro = json.optString("abs");
                        final String buttonText = json.optString("button");
                        final String icon = json.optString("detail");
                        // A missing status defaults to 0.
                        final int status = json.optInt("status", 0);
                        // Rows with an empty detail field are dropped, though a group label may
                        // already have been added for them.
                        if (!StringUtils.isEmpty(icon)) {
                            TaskInfoBean.Item item1 = new TaskInfoBean.Item(3, tid, title, intro, buttonText, icon, status);
                            data1.add(item1);
                        }
                    }
                }
                result1.setData(data1);
                return result1;
            });
        } else {
            Observable<JSONObject> userinfo = jsonApi.userinfo(token);
            final String username = UUIDUtils.getLoggedUID();
            Observable<JSONArray> listObservable = jsonArrayApi.bonusTaskInfo(token, username);
            // zip pairs one user-info object with one task array; an error from either stream ends
            // the zipped stream with that error.
            result = Observable.zip(userinfo, listObservable, new BiFunction<JSONObject, JSONArray, TaskInfoBean>() {
                @Override
                public TaskInfoBean apply(JSONObject userInfo, JSONArray list) throws Exception {
                    TaskInfoBean result1 = new TaskInfoBean();
                    Timber.tag("bonusTaskInfo").d(result1.toString());
                    List<TaskInfoBean.Item> data1 = new ArrayList();
                    if (userInfo != null) {
                        final String icon = userInfo.optString("avatarurl");
                        final String nickname = userInfo.optString("nickname");
                        // optDouble yields NaN when the key is missing or not numeric, so balance
                        // and todaybonus become NaN rather than 0.
                        final float balance = (float) userInfo.optDouble("balance");
                        final float todaybonus = (float) userInfo.optDouble("todaybonus");
                        TaskInfoBean.Item item = new TaskInfoBean.Item(1, nickname, icon, balance, todaybonus);
                        data1.add(item);
                    } else {
                        TaskInfoBean.Item item = new TaskInfoBean.Item(2);
                        data1.add(item);
                    }
                    Timber.tag("bonusTaskInfo").d(result1.toString());
                    // This grouping and filtering repeat the anonymous branch; a change to one
                    // must be copied to the other to keep both lists alike.
                    int type = 0;
                    int temp = 0;
                    if (list != null) {
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject json = list.getJSONObject(i);
                            int tid = json.optInt("tid");
                            type = getIndexByTid(tid);
                            if (type == 1 && temp != type) {
                                data1.add(new TaskInfoBean.Item(4, "日常任务赚钱"));
                            } else if (type == 2 && temp != type) {
                                data1.add(new TaskInfoBean.Item(0));
                                data1.add(new TaskInfoBean.Item(4, "模拟交易赚钱"));
                            }
                            temp = type;
                            final String title = json.optString("title");
                            final String intro = json.optString("abs");
                            final String buttonText = json.optString("button");
                            final String icon = json.optString("detail");
                            final int status = json.optInt("status", 0);
                            if (!StringUtils.isEmpty(icon)) {
                                TaskInfoBean.Item item1 = new TaskInfoBean.Item(3, tid, title, intro, buttonText, icon, status);
                                data1.add(item1);
                            }
                        }
                    }
                    result1.setData(data1);
                    return result1;
                }
            });
        }
        return result;
    }

}
