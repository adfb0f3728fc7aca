/*
 * Sends the create-portfolio screen's two requests through SysApi with the stored auth token and
 * routes each response back to the view. Both requests pass through the shared scheduler
 * transformer and the view's bindToLife transformer. Both return without a request when no view is
 * attached. A create failure becomes an ErrorBean when it carries an HTTP error body; a
 * user-action failure reaches the view as a null result with the original action code.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.info.bean.ErrorBean;
import ai.tick.www.etfzhb.info.bean.PortfolioBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class CreatePfPresenter extends BasePresenter<CreatePfContract.View> implements CreatePfContract.Presenter {

    private static final String TAG = "NewsPresenter";
    SysApi sysApi;

    @Inject
    public CreatePfPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void createPlo(String name, String description) {
        if (mView == null) return;
        String token = AuthUitls.getToken();
        sysApi.createPlo(token, name, description)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<PortfolioBean>() {
                    @Override
                    public void onSuccess(PortfolioBean portfolioBean) {
                        mView.loadPortfolioResult(portfolioBean, null);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadPortfolioResult(null, getErrorBean(e));
                    }

                    // Only HttpException errors are parsed: the error body is read as JSON into
                    // ErrorBean, and its status is set to 500 whatever the server sent. Other
                    // exceptions, unreadable bodies and malformed JSON all yield null, so the view
                    // must handle a null error bean as well as a null result.
                    private ErrorBean getErrorBean(Throwable e) {
                        ErrorBean errorBean = null;
                        if (e instanceof HttpException) {
                            ResponseBody errorBody = ((HttpException) e).response().errorBody();
                            Gson errorResponseBodyConverter = new GsonBuilder().create();
                            try {
                                errorBean = errorResponseBodyConverter.fromJson(errorBody.string(), ErrorBean.class);
                                if (errorBean != null) errorBean.setStatus(500);
                            } catch (IOException | JsonSyntaxException e1) {
                                e1.printStackTrace();
                            }
                        }
                        return errorBean;
                    }
                });
    }

    @Override
    public void userAction(String uid, final int action) {
        if (mView == null) return;
        String token = AuthUitls.getToken();
        sysApi.userAction(token, uid, action)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean result) {
                        // The action code is captured as final so that both callbacks can pass the
                        // requested code back to the view unchanged.
                        mView.loadActionResult(result, action);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadActionResult(null, action);
                    }
                });
    }
}
