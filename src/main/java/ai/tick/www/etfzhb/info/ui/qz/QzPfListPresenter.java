/*
 * Fetches one page of portfolios for a user id and passes it to the list view, using the same
 * token, scheduler and lifecycle steps as QzModifyPresenter.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.bean.PortfolioListBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;

import javax.inject.Inject;

public class QzPfListPresenter extends BasePresenter<QzPfListContract.View> implements QzPfListContract.Presenter {

    private static final String TAG = "NewsPresenter";
    SysApi sysApi;

    @Inject
    public QzPfListPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void pfListByQz(String uid, int order, int page, int num) {
        // Without a view nothing can be delivered and mView.bindToLife() would throw, so no
        // request is sent.
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        sysApi.pfListByQz(token, uid, order, page, num)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<PortfolioListBean>() {
                    @Override
                    public void onSuccess(PortfolioListBean data) {
                        // Page 1 replaces the list and any higher page appends to it; for example,
                        // page 2 goes to loadMorepfinfoResult.
                        if (page > 1) {
                            mView.loadMorepfinfoResult(data);
                        } else {
                            mView.loadpfinfoResult(data);
                        }

                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failures follow the same split and pass null, so the view either ends
                        // load-more or shows its no-data state.
                        if (page > 1) {
                            mView.loadMorepfinfoResult(null);
                        } else {
                            mView.loadpfinfoResult(null);
                        }

                    }
                });
    }

}
