/*
 * Sends a create request with the user's token, name, intro and file through SysApi and reports
 * the outcome to the attached view. The request runs on the schedulers from RxSchedulers and is
 * tied to the view's lifecycle through bindToLife. BaseObserver routes the outcome to onSuccess or
 * onFail. On success the view gets the bean with a null error; on failure it gets null plus an
 * ErrorBean parsed from an HTTP error body, when one can be read.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.bean.ErrorBean;
import ai.tick.www.etfzhb.info.bean.QzCreateBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class QzCreatePresenter extends BasePresenter<QzCreateContract.View>
        implements QzCreateContract.Presenter {
    private static final String TAG = "NewsPresenter";

    SysApi sysApi;

    @Inject
    public QzCreatePresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void qzCreate(String name, String intro, File file) {
        // With no view attached there is nothing to report to, so no request is sent.
        if (mView == null) {
            return;
        }
        // The token is read on each call, not cached in the presenter.
        String authorization = AuthUitls.getToken();
        sysApi.qzCreate(authorization, name, intro, file)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<QzCreateBean>() {
                    @Override
                    public void onSuccess(QzCreateBean result) {
                        mView.loadResult(result, null);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        ErrorBean errorBean = getUserErrorBean(t);
                        mView.loadResult(null,errorBean);
                    }

                    // Only HttpException bodies are parsed; any other Throwable, such as a network
                    // IOException, yields null, so loadResult can receive two nulls.
                    private ErrorBean getUserErrorBean(Throwable t) {
                        ErrorBean errorBean = null;
                        if (t instanceof HttpException) {
                            //获取失败信息
                            ResponseBody body = ((HttpException) t).response().errorBody();
                            Gson gsons = new GsonBuilder().create();
                            //通过Gson将body.string()获得的json数据解析成实体类
                            try {
                                errorBean = gsons.fromJson(body.string(), ErrorBean.class);
                                if (errorBean != null) {
                                    // The parsed status is replaced with 500 whatever the HTTP
                                    // code was; a 400 response, for example, still reaches the
                                    // view with status 500.
                                    errorBean.setStatus(500);
                                }
                            } catch (IOException | JsonParseException e) {
                                // A failure reading or parsing the body is only printed, and
                                // errorBean stays null.
                                e.printStackTrace();
                            }
                        }
                        return errorBean;
                    }
                });
    }
}
