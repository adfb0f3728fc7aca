/*
 * Fetches one page of strategies for a given uid through SysApi.getQzMineSt. The request carries
 * the stored token, a fixed 0, the page number and the page size. It runs through RxSchedulers and
 * is tied to the view's lifecycle through bindToLife.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;

import javax.inject.Inject;

public class QzStListPresenter extends BasePresenter<QzStListContract.View> implements QzStListContract.Presenter {

    private static final String TAG = "NewsPresenter";

    SysApi sysApi;

    @Inject
    public QzStListPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getMineWzSt(String uid, int pageNum, int numPerPage) {
        // With no view attached, no request is sent and no callback runs.
        if (null == mView) {
            return;
        }

        String token = AuthUitls.getToken();
        sysApi.getQzMineSt(token, uid, 0, pageNum, numPerPage)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StrategyList>() {
                    @Override
                    public void onSuccess(StrategyList strategyList) {
                        // The pageNum captured when the call was made decides the callback, not
                        // the caller's later value. Page 1 replaces the list; page 2 or higher is
                        // appended.
                        if (pageNum > 1) {
                            mView.loadMoreStrategyData(strategyList);
                        } else {
                            mView.loadStrategyData(strategyList);
                        }

                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failure passes null to the matching callback, and the view reads null
                        // as a failed page.
                        if (pageNum > 1) {
                            mView.loadMoreStrategyData(null);
                        } else {
                            mView.loadStrategyData(null);
                        }
                    }
                });
    }
}
