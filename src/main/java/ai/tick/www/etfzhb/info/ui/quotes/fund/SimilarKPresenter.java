/*
 * Fetches ETF info, a similar-trend count and similar-trend data through SysApi and passes each
 * result to the attached view. Every request returns early when no view is attached, reads the
 * auth token, then composes the schedulers followed by the view's bindToLife before subscribing.
 * On failure each request passes null to the same view callback it uses on success, so the view
 * must treat null as the error case.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.bean.EtfSimilarKBean;
import ai.tick.www.etfzhb.info.bean.EtfinfoBean;
import ai.tick.www.etfzhb.info.bean.SimilarNum;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

public class SimilarKPresenter extends BasePresenter<SimilarKContract.View> implements SimilarKContract.Presenter {
    private static final String TAG = "FundPresenter";
    SysApi sysApi;

    @Inject
    public SimilarKPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getEtfInfoData(String code) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        // Only the info request also sends the logged-in UID alongside the token.
        String uid = UUIDUtils.getLoggedUID();
        sysApi.getEtfInfo(token, uid, code)
                .compose(RxSchedulers.<EtfinfoBean>applySchedulers())
                .compose(mView.<EtfinfoBean>bindToLife())
                .subscribe(new BaseObserver<EtfinfoBean>() {
                    @Override
                    public void onSuccess(EtfinfoBean data) {
                        mView.loadEtfInfo(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Null tells loadEtfInfo that the request failed.
                        mView.loadEtfInfo(null);
                    }
                });
    }

    @Override
    public void simnum(String code) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        sysApi.simnum(token, code)
                .compose(RxSchedulers.<SimilarNum>applySchedulers())
                .compose(mView.<SimilarNum>bindToLife())
                .subscribe(new BaseObserver<SimilarNum>() {
                    @Override
                    public void onSuccess(SimilarNum data) {
                        mView.loadSimnum(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Null tells loadSimnum that the request failed.
                        mView.loadSimnum(null);
                    }
                });
    }

    @Override
    public void getSimilarData(String this_code, int type, int num, int user) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        sysApi.getSimilarK(token, this_code, type, num, user)
                .compose(RxSchedulers.<EtfSimilarKBean>applySchedulers())
                .compose(mView.<EtfSimilarKBean>bindToLife())
                .subscribe(new BaseObserver<EtfSimilarKBean>() {
                    @Override
                    public void onSuccess(EtfSimilarKBean data) {
                        mView.loadSimilarInfo(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Null tells loadSimilarInfo that the request failed.
                        mView.loadSimilarInfo(null);
                    }
                });
    }

}
