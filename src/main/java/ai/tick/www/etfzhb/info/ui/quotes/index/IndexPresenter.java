/*
 * Loads an index's constituents and their live quotes from SysApi for the view behind
 * IndexContract. Each request returns at once if no view is attached. Otherwise it runs through
 * RxSchedulers.applySchedulers and the view's bindToLife, and reports back to the view: the result
 * on success, null on failure. The view therefore has to treat null as the error case.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.info.bean.ConstituentBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

public class IndexPresenter extends BasePresenter<IndexContract.View> implements IndexContract.Presenter {
    private static final String TAG = "FundPresenter";

    SysApi sysApi;

    @Inject
    public IndexPresenter( SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getData(String type) {

    }

    @Override
    public void getIndexConstituent(String code) {
        if (mView == null) return;
        // Passes the index code with the fixed second argument "1", and the reply arrives as a
        // ConstituentBean.
        sysApi.constituent(code,"1")
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ConstituentBean>() {

                    @Override
                    public void onSuccess(ConstituentBean result) {
                        mView.loadIndexData(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failure is reported through the same loadIndexData call as success,
                        // with a null bean.
                        mView.loadIndexData((ConstituentBean) null);
                    }
                });
    }

    @Override
    public void stocksQuotes(List<ConstituentBean.Detail> details) {
        if (mView == null) return;
        sysApi.getConstRealQuotes(details)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<ConstituentBean.Detail>>() {

                    @Override
                    public void onSuccess(List<ConstituentBean.Detail> result) {
                        mView.loadQuotes(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadQuotes(null);
                    }
                });
    }
}
