/*
 * Loads index K-line history pages, the newest-bars interval data and the user's K-line settings
 * from SysApi, and hands each result back to the view. Every history result, success or failure,
 * is followed by a fresh interval request. Only that interval request is kept in disposable, so
 * cancelMIKLTask can stop it. Each request runs through RxSchedulers, is bound to the view's
 * lifecycle and is skipped when no view is attached.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.info.bean.KLParamBean;
import ai.tick.www.etfzhb.info.bean.KLineBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class IndexKLNPresenter extends BasePresenter<IndexKLNContract.View> implements IndexKLNContract.Presenter {
    private static final String TAG = "QuotesPresenter";
    SysApi sysApi;

    private Disposable disposable;

    @Inject
    public IndexKLNPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }


    /**
     * 历史行情数据
     * @param code
     * @param category
     * @param page
     */
    @Override
    public void getKlineData(final String code, final String category, final int page) {
        if (mView == null) return;
        sysApi.getIndexKLine(code,category,page)
                .compose(RxSchedulers.<KLineBean>applySchedulers())
                .compose(mView.<KLineBean>bindToLife())
                .subscribe(new BaseObserver<KLineBean>() {
                    @Override
                    public void onSuccess(KLineBean bean) {

                        // Pages above 1 go to loadKLineMoreData, page 1 or lower to loadKLineData;
                        // a failure passes null along the same route.
                        if(page > 1){
                            mView.loadKLineMoreData(bean,category);
                        }else{
                            mView.loadKLineData(bean,category);
                        }

                        // Restarts the poll with page 1 after each history load.
                        getKLineIntervalData(code,category,1);

                    }

                    @Override
                    public void onFail(Throwable e) {
                        if(page > 1){
                            mView.loadKLineMoreData(null,category);
                        }else{
                            mView.loadKLineData(null,category);
                        }

                        getKLineIntervalData(code,category,1);
                    }
                });
    }


    @Override
    public void cancelMIKLTask(){

        if(disposable!=null && !disposable.isDisposed()){
            disposable.dispose();
        }

    }

    /**
     * K线定时任务请求数据
     * @param code
     * @param category
     * @param page
     */
    @Override
    public void getKLineIntervalData(final String code, final String category, int page) {

        // Any earlier interval request is disposed first, so at most one is kept at a time.
        cancelMIKLTask();

        if (mView == null){
            return ;
        }

        sysApi.getIndexKLineInterval(code,category,5,page)
                .compose(RxSchedulers.<KLineBean>applySchedulers())
                .compose(mView.<KLineBean>bindToLife())
                .subscribe(new BaseObserver<KLineBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Keeps the subscription so cancelMIKLTask can dispose it later.
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(KLineBean bean) {
                        mView.loadKLineIntervalData(bean, category );
                    }

                    // Failures are ignored, so the view keeps its current data.
                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    @Override
    public void loadKlSettings() {
        if (mView == null){
            return ;
        }

        // Settings are requested with the stored token and the logged-in user id.
        String token = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();

        sysApi.listKLSetting(token, uid).compose(RxSchedulers.<KLParamBean>applySchedulers())
                .compose(mView.<KLParamBean>bindToLife())
                .subscribe(new BaseObserver<KLParamBean>() {

                    @Override
                    public void onSuccess(KLParamBean bean) {
                        mView.loadKLineParams(bean);
                    }
                    @Override
                    public void onFail(Throwable e) {
                        // 查询不到接口，就采用本地的参数配置
                        mView.loadKLineParams(null);

                    }
                });
    }


}
