/*
 * Runs the network requests for a portfolio statistics screen and hands each result to a matching
 * load callback on the attached view. Each public method first returns early when no view is
 * attached. It then composes its request through RxSchedulers.applySchedulers and the view's
 * bindToLife transformer, in that order, and subscribes with a BaseObserver. On success the view
 * receives the response bean. On failure every method except getData passes null in place of that
 * bean, so view callbacks must treat null as the error signal. cancel alone also turns a failure
 * into a parsed ErrorBean, and only postnums goes through discuzApi.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.info.bean.CountBean;
import ai.tick.www.etfzhb.info.bean.ErrorBean;
import ai.tick.www.etfzhb.info.bean.MoneyLimit;
import ai.tick.www.etfzhb.info.bean.OrderBean;
import ai.tick.www.etfzhb.info.bean.PfInfoStatsBean;
import ai.tick.www.etfzhb.info.bean.PortfolioHistoryBean;
import ai.tick.www.etfzhb.info.bean.PortfolioStatsBean;
import ai.tick.www.etfzhb.info.bean.QzInfoBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.DiscuzApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class PfStatsPresenter extends BasePresenter<PfStatsContract.View> implements PfStatsContract.Presenter {

    /**
     * Both clients are set once by the constructor; sysApi serves every request except postnums.
     */
    SysApi sysApi;
    DiscuzApi discuzApi;

    /**
     * Constructor injection lets the dependency graph build this presenter from the two API
     * clients; PfStatsPresenter_Factory calls it with the values from its providers.
     */
    @Inject
    public PfStatsPresenter(SysApi sysApi, DiscuzApi discuzApi) {
        this.sysApi = sysApi;
        this.discuzApi = discuzApi;
    }

    private static final String TAG = "PfStatsPresenter";

    @Override
    public void getData(String uid, int pfid, int type) {
        // Because of this guard, a call made while no view is attached sends no request and
        // produces no callback at all.
        if (mView == null) {
            return;
        }
        // The view is notified the same way whether the request succeeds or fails
        sysApi.request()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.loadRequestResult(uid, pfid, type);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mView.loadRequestResult(uid, pfid, type);
                    }
                });

    }

    @Override
    public void imPerm(String uid, String pfid) {
        if (mView == null) {
            return;
        }
        // The token is fetched from AuthUitls on each call rather than kept in a field, so every
        // request carries whatever token is current at the moment of the call.
        String token = AuthUitls.getToken();
        sysApi.imPerm(token, uid, pfid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean s) {
                        mView.loadImPermResult(s);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // Any kind of failure reaches the view as null, so loadImPermResult must
                        // handle a null ResultBean.
                        mView.loadImPermResult(null);
                    }
                });
    }

    @Override
    public void getQzByUid(String uid, Integer pfid) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        // pfid is a boxed Integer, so String.valueOf picks the Object overload: a null pfid is
        // sent as the text "null" instead of throwing.
        sysApi.getQzInfo(token, uid, String.valueOf(pfid))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<QzInfoBean>() {
                    @Override
                    public void onSuccess(QzInfoBean bean) {
                        mView.loadQzResult(bean);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mView.loadQzResult(null);
                    }
                });
    }

    @Override
    public void pfStatsDetail(String uid, int pfid, final int type) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        // Uses the same pfstats endpoint as the pfstats method below but reports to
        // loadInfoDetailResult rather than loadStatsResult, so the same data reaches a separate
        // view callback.
        sysApi.pfstats(token, uid, pfid, type)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<PortfolioStatsBean>() {
                    @Override
                    public void onSuccess(PortfolioStatsBean bean) {
                        mView.loadInfoDetailResult(bean, type);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // The failure path does not echo the requested type; the view receives 0
                        // instead, so routing a failed load by its type argument will not match
                        // the request.
                        mView.loadInfoDetailResult(null, 0);
                    }
                });
    }

    @Override
    public void pfstats(String uid, int pfid, final int type) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        sysApi.pfstats(token, uid, pfid, type)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<PortfolioStatsBean>() {
                    @Override
                    public void onSuccess(PortfolioStatsBean bean) {
                        // type is captured as final and passed back with the bean, which lets the
                        // view match a response to the type it asked for when several requests are
                        // in flight.
                        mView.loadStatsResult(bean, type);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mView.loadStatsResult(null, type);
                    }
                });
    }

    @Override
    public void pfStatsInfo(String uid, int pfid, final int type) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        sysApi.pfinfostats(token, uid, pfid, type)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<PfInfoStatsBean>() {
                    @Override
                    public void onSuccess(PfInfoStatsBean bean) {
                        mView.loadStatsInfoResult(bean, type);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // Unlike pfStatsDetail, the requested type is passed back on failure as
                        // well.
                        mView.loadStatsInfoResult(null, type);
                    }
                });
    }

    @Override
    public void history(String uid, int pfid) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        sysApi.getHistory(token, uid, pfid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<PortfolioHistoryBean>() {
                    @Override
                    public void onSuccess(PortfolioHistoryBean bean) {
                        mView.loadHistoryResult(bean);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mView.loadHistoryResult(null);
                    }
                });
    }

    @Override
    public void cancel(String orderId, final int position) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        // position is echoed back unchanged on both paths so the view can update the item at that
        // position.
        sysApi.cancelOrder(token, orderId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<OrderBean>() {
                    @Override
                    public void onSuccess(OrderBean bean) {
                        // On success the ErrorBean argument is null; on failure the OrderBean
                        // argument is null, and the ErrorBean may be null too.
                        mView.loadCaccelResult(bean, null, position);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mView.loadCaccelResult(null, getErrorBean(throwable), position);
                    }

                    // Parses the error body of an HTTP failure into an ErrorBean
                    private ErrorBean getErrorBean(Throwable throwable){
                        // Stays null for any failure that is not an HttpException, such as a
                        // connection error, and when reading or parsing the body fails.
                        ErrorBean bean = null;
                        if (throwable instanceof HttpException) {
                            // errorBody() holds the raw body of the non-2xx response; string()
                            // reads it fully, and OkHttp allows that only once per body.
                            ResponseBody string = ((HttpException) throwable).response().errorBody();
                            Gson gson = new GsonBuilder().create();
                            try {
                                bean = gson.fromJson(string.string(), ErrorBean.class);
                                // Gson returns null for an empty body, so the status is set only
                                // when something was actually parsed.
                                if (bean != null) {
                                    // Whatever the real HTTP status code was, a parsed bean is
                                    // marked with status 500.
                                    bean.setStatus(500);
                                }
                            } catch (IOException | JsonParseException e) {
                                // The error is only printed; bean is still null here, so the view
                                // then receives null for both the order and the error.
                                e.printStackTrace();
                            }
                        }
                        return bean;
                    }
                });
    }

    @Override
    public void follow(String token, int pfid, String tagList, final int op) {
        if (mView == null) {
            return;
        }
        // token2 is the auth token from AuthUitls and goes first; the token parameter is passed
        // through as the second argument to sysApi.follow.
        String token2 = AuthUitls.getToken();
        sysApi.follow(token2, token, pfid, tagList, op)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        // op is echoed on success so the view knows which operation completed; the
                        // failure path calls the one-argument loadFollowResult without op.
                        mView.loadFollowResult(bean, op);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mView.loadFollowResult(null);
                    }
                });
    }

    @Override
    public void admin(String uid, int id, final int op) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        sysApi.pfadmin(token, uid, id, op)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        mView.loadAdminResult(bean);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mView.loadAdminResult(null);
                    }
                });
    }

    @Override
    public void delete(String pfid, int op) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        // Here pfid is passed as a String, as in userAction, while the statistics calls above take
        // it as an int.
        sysApi.delete(token, pfid, op)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        mView.loadDeleteResult(bean);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mView.loadDeleteResult(null);
                    }
                });
    }

    @Override
    public void userAction(String pfid, int op) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        sysApi.userAction(token,pfid,op)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        mView.loadActionResult(resultBean);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mView.loadActionResult(null);
                    }
                });
    }

    @Override
    public void moneyLimit(String uid, String pfid) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        sysApi.moneyLimit(token,uid,pfid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<MoneyLimit>() {
                    @Override
                    public void onSuccess(MoneyLimit moneyLimit) {
                        mView.loadMoneyLimit(moneyLimit);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mView.loadMoneyLimit(null);
                    }
                });
    }

    @Override
    public void postnums(String board,String tid) {
        if (mView == null) {
            return;
        }
        // Sent to discuzApi with no auth token. A failure reaches loadPostNums as null, which the
        // view can tell apart from an empty list returned on success.
        discuzApi.postnums(board,tid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<CountBean>>() {
                    @Override
                    public void onSuccess(List<CountBean> countBeans) {
                        mView.loadPostNums(countBeans);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mView.loadPostNums(null);
                    }
                });
    }
}
