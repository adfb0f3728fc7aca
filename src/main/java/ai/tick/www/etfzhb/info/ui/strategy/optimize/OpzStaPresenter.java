/*
 * Sends a batch-create request for strategies with the stored token and eighteen string fields,
 * passed in order. The outcome reaches the view as loadData(result, error). Success gives the
 * result with a null error. Failure gives a null result plus the parsed ExceptionBean when the
 * error is HTTP and its body parses, otherwise null.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.info.bean.BatchCreateResult;
import ai.tick.www.etfzhb.info.bean.ExceptionBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class OpzStaPresenter extends BasePresenter<OpzStaContract.View> implements OpzStaContract.Presenter {

    private static final String TAG = "TradePresenter";

    StyApi styApi;
    SysApi sysApi;

    @Inject
    public OpzStaPresenter(SysApi sysApi, StyApi styApi) {
        super();
        this.sysApi = sysApi;
        this.styApi = styApi;
    }

    /**
     * Arguments go to batchcreate unchanged and in the same order; none is checked for null or
     * empty here.
     */
    @Override
    public void batchCreate(String sttype, String templateid, String stgdfdic, String stgdfsel, String parasid1, String stockid, String isleft, String around_t, String parainfo1, String parainfo2, String parainfo3, String piscodesgl,String barcodecon, String stgname, String stgnamehis, String stockcode, String stockidcon, String stockcode1) {

        // Without an attached view the method returns before any request.
        if (mView == null) {
            return;
        }

        String token = AuthUitls.getToken();

        styApi.batchcreate(token, sttype, templateid, stgdfdic, stgdfsel, parasid1, stockid, isleft, around_t, parainfo1, parainfo2,parainfo3,piscodesgl,barcodecon,stgname,stgnamehis,stockcode,stockidcon,stockcode1)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BatchCreateResult>() {
                    @Override
                    public void onSuccess(BatchCreateResult bean) {

                        mView.loadData(bean, null);
                    }

                    @Override
                    public void onFail(Throwable e) {

                        // Three outcomes: the parsed body; null when reading or parsing the body
                        // throws; null for errors that are not HTTP errors, such as a network
                        // failure.
                        ExceptionBean reVersionBean;
                        if (e instanceof HttpException) {
                            // If the response has no error body, the call on it below throws, and
                            // the catch leaves the bean null.
                            ResponseBody errorBody = ((HttpException) e).response().errorBody();
                            Gson gson = new GsonBuilder().create();
                            try {
                                // string() consumes the body. Gson returns null for an empty body,
                                // so the view can get a null bean even for an HTTP error.
                                reVersionBean = gson.fromJson(errorBody.string(), ExceptionBean.class);
                            } catch (Exception ex) {
                                reVersionBean = null;
                                ex.printStackTrace();
                            }
                        }else{
                            reVersionBean = null;
                        }

                        // The result argument is always null on this path, which is how the view
                        // can tell failure from success.
                        mView.loadData(null, reVersionBean);
                    }
                });
    }
}
