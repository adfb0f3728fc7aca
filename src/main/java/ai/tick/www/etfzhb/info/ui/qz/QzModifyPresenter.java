/*
 * Carries out each request of the qz editing contract against SysApi and hands the answer to the
 * attached view. Every method follows one path. It returns at once if no view is attached, then
 * reads the auth token and, for some calls, a user id. It then runs the API observable on the
 * schedulers from RxSchedulers, binds it to the view's lifecycle and delivers the result. On
 * failure the same view callback gets null, so the view never receives a separate error signal.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.bean.PortfolioListBean;
import ai.tick.www.etfzhb.info.bean.QzInfoBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import java.io.File;

import javax.inject.Inject;

/**
 * Holds no request state between calls; the inherited mView is the only link to the screen.
 */
public class QzModifyPresenter extends BasePresenter<QzModifyContract.View> implements QzModifyContract.Presenter {

    private static final String TAG = "NewsPresenter";
    SysApi sysApi;

    @Inject
    public QzModifyPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void qzModify(String name, String desc, String tag, String risk, String cycle, String code, String remark, String codetag, String product, File file) {
        // With no attached view there is nobody to deliver to, and the later mView.bindToLife()
        // call would throw, so the request is skipped entirely.
        if (mView == null) {
            return;
        }

        String token = AuthUitls.getToken();
        // The arguments reach the API in the order received, with the file passed along; no user
        // id is sent for this request.
        sysApi.qzModify(token, name, desc, tag, risk, cycle, code, remark, codetag, product,file)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<QzInfoBean>() {
                    @Override
                    public void onSuccess(QzInfoBean resultBean) {
                        mView.loadQzInfo(resultBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failure reports null through loadQzInfo, the same callback getQzInfo
                        // uses, so the view handles edit and lookup answers alike.
                        mView.loadQzInfo(null);
                    }
                });
    }

    @Override
    public void qf(String qzid) {
        if (mView == null) {
            return;
        }
        // qf sends the logged-in user id, while getQzInfo and getMineWzSt below read
        // UUIDUtils.getUID instead.
        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        sysApi.qf(token, uid, qzid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        mView.loadQfResult(resultBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadQfResult(null);
                    }
                });
    }


    @Override
    public void getQzInfo(String qzid) {
        if (mView == null) {
            return;
        }
        String uid = UUIDUtils.getUID();
        String token = AuthUitls.getToken();
        sysApi.getQzInfo(token, uid, qzid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<QzInfoBean>() {
                    @Override
                    public void onSuccess(QzInfoBean resultBean) {
                        mView.loadQzInfo(resultBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadQzInfo(null);
                    }
                });
    }

    @Override
    public void getMineWzSt(int order, int num) {
        if (mView == null) {
            return;
        }
        String uid = UUIDUtils.getUID();
        String token = AuthUitls.getToken();
        // The page argument is fixed at 1, so this call only ever fetches the first page of num
        // items in the given order.
        sysApi.getQzMineSt(token, uid, order, 1, num)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StrategyList>() {
                    @Override
                    public void onSuccess(StrategyList searchHomeListBean) {
                        mView.loadStrategyData(searchHomeListBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadStrategyData(null);
                    }
                });
    }

    @Override
    public void getMineWzPf(int order, int num) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        String uid= UUIDUtils.getLoggedUID();
        // Like getMineWzSt, this always asks for page 1, but the uid here is the logged-in one.
        sysApi.pfListByQz(token,uid, order, 1, num)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<PortfolioListBean>() {
                    @Override
                    public void onSuccess(PortfolioListBean resultBean) {
                        mView.loadpfinfoResult(resultBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadpfinfoResult(null);
                    }
                });
    }

    @Override
    public void modifyStrategy(String strategyid, int isopen, int cycle, int access, int explevel) {
        if (mView == null) {
            return;
        }
        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        // The four null arguments are sent as they are, and either outcome is passed to the view.
        sysApi.modifyStrategy(token, uid, strategyid, null, null, isopen, cycle, access, null, null, explevel)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        // This and pfupdate both report through loadResult, with null on failure.
                        mView.loadResult(resultBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadResult(null);
                    }
                });
    }

    @Override
    public void pfupdate( String pfid, int isopen, String name, int explevel) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        // No user id is sent; only the token goes with the portfolio id, the open flag, the name
        // and the level.
        sysApi.pfupdate(token, pfid, isopen, name,explevel)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        mView.loadResult(resultBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadResult(null);
                    }
                });
    }

}
