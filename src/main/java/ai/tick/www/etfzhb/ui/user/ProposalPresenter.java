/*
 * Presenter that submits feedback through SysApi. feedback reads the logged user id and a cached
 * auth token, sends them with the text, contact, type and files, and reports once to the view.
 * Success passes the bean with a null error; failure passes a null bean with an ErrorBean parsed
 * from an HTTP error body. Any other failure, or a body that cannot be read or parsed, gives a
 * null error bean.
 */
package ai.tick.www.etfzhb.ui.user;

import ai.tick.www.etfzhb.info.bean.ErrorBean;
import ai.tick.www.etfzhb.info.bean.FeedbackBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.CacheTools;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import com.blankj.utilcode.util.CacheUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class ProposalPresenter extends BasePresenter<ProposalContract.View> implements
        ProposalContract.Presenter {

    private static final String TAG = "NewsPresenter";
    SysApi sysApi;

    @Inject
    public ProposalPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void feedback(String content, String contact, String type, List<File> file) {
        // Returns without sending a request when no view is attached.
        if (mView == null) return;
        String loggedUID = UUIDUtils.getLoggedUID();
        CacheUtils cacheTools = CacheTools.getInstance();
        // The token stays null when no cache instance exists; the request is still sent.
        String auth_token = null;
        if (cacheTools!=null){
            auth_token = cacheTools.getString("auth_token");
        }

        // The stream goes through the app's scheduler transformer and the view's lifecycle binding
        // before it is subscribed.
        sysApi.feedback(auth_token, loggedUID, content, contact, type, file)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<FeedbackBean>() {
                    @Override
                    public void onSuccess(FeedbackBean bean) {
                        mView.loadSubmitResult(bean, null);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadSubmitResult(null, getUserErrorBean(e));
                    }

                    private ErrorBean getUserErrorBean(Throwable e) {
                        ErrorBean errorBean = null;
                        if (e instanceof HttpException) {
                            ResponseBody errorBody = ((HttpException) e).response().errorBody();
                            Gson gson = new GsonBuilder().create();
                            try {
                                // The error body is read as a string and parsed by Gson; on
                                // success the status is set to 500 whatever HTTP code came back.
                                errorBean = gson.fromJson(errorBody.string(), ErrorBean.class);
                                if (errorBean != null) {
                                    errorBean.setStatus(500);
                                }
                            } catch (IOException | JsonParseException e1) {
                                e1.printStackTrace();
                            }
                        }

                        return errorBean;
                    }
                });
    }
}
