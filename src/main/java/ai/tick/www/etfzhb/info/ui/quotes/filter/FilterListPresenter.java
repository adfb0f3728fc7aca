/*
 * Sends the joined filter string to the server and reports the outcome to the view. updateFilter
 * reads the logged-in user id and token and calls SysApi.updateFilter. The call runs through the
 * shared schedulers and the view's bindToLife transformer. The view's loadUpdateResult then gets
 * the ResultBean on success, or null on failure.
 */
package ai.tick.www.etfzhb.info.ui.quotes.filter;

import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

public class FilterListPresenter extends BasePresenter<FilterListContract.View> implements FilterListContract.Presenter {
    private static final String TAG = "FilterListPresenter";
    SysApi sysApi;

    @Inject
    public FilterListPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }


    @Override
    public void updateFilter(String filter) {
        // With no view attached nothing is sent, since both callbacks report to the view.
        if (mView == null) {
            return;
        }
        String  uid = UUIDUtils.getLoggedUID();
        String token=AuthUitls.getToken();
        sysApi.updateFilter(token,uid, filter)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        mView.loadUpdateResult(resultBean);
                    }
                    @Override
                    public void onFail(Throwable e) {
                        mView.loadUpdateResult(null);
                    }
                });
    }

}
