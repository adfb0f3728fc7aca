/*
 * Loads portfolio info for an id through JsonApi and passes the results to the view via
 * loadpfinfoResult. queryPinfo makes one request. On success, or on a non-HTTP failure, it moves
 * on to queryPinfoInterval, whose subscription is kept in disposable so cancelTask can stop it.
 * Both requests run on the RxSchedulers schedulers and are tied to the view's lifecycle through
 * bindToLife. An HTTP 401 reports 401 to the view and makes no further request. Other HTTP errors
 * stop without reporting anything.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import org.json.JSONObject;

import retrofit2.HttpException;

public class QuotationPresenter extends BasePresenter<QuotationContract.View> implements QuotationContract.Presenter {
    private static final String TAG="NewsPresenter";
    JsonApi jsonApi;

    private Disposable disposable;

    @Inject
    public QuotationPresenter(JsonApi jsonApi){
        this.jsonApi=jsonApi;
    }

    @Override
    public void queryPinfo(String pfid) {
        String auth = AuthUitls.getToken();
        // With no view there is nowhere to deliver results, and bindToLife below needs mView.
        if (mView==null){
            return;
        }
        jsonApi.queryPinfo(auth, pfid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject jsonBean) {
                        if (jsonBean!=null){
                            paserPinfo(jsonBean);
                        }
                        // The follow-up request starts even when the body is null.
                        queryPinfoInterval(auth, pfid);

                    }

                    @Override
                    public void onFail(Throwable e) {
                        // HTTP errors other than 401 end the chain here. A non-HTTP error goes
                        // straight on to the interval request.
                        if(e instanceof HttpException) {
                            if (((HttpException) e).response().code()==401){
                                mView.loadpfinfoResult(401, null);
                            }
                        }else {
                            queryPinfoInterval(auth, pfid);
                        }
                    }
                });
    }

    /**
     * Maps the body's status field. 501 reports 501 with no data. 200 reports the data object,
     * which may be null, and caches its createdate under plo_create_date. Any other status, or a
     * missing one (optInt then gives 0), reports nothing.
     */
    private void paserPinfo(JSONObject jsonBean){
        int code =  jsonBean.optInt("status");
        if (501==code){
            mView.loadpfinfoResult(501, null);
        }else if (200==code){
            JSONObject jb = jsonBean.optJSONObject("data");
            mView.loadpfinfoResult(200, jb);
            if (jb!=null){
                Constants.CACHE.put("plo_create_date", jb.optString("createdate"));
            }
        }

    }

    private void queryPinfoInterval(String auth, String pfid) {
        // Any earlier interval subscription is disposed first, so the repeated calls from
        // queryPinfo and from the retry below replace each other instead of stacking.
        cancelTask();
        if (mView==null){
            return;
        }
        jsonApi.queryPinfoInterval(auth, pfid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Kept so cancelTask, and the next call of this method, can dispose this
                        // subscription.
                        disposable=d;
                    }
                    @Override
                    public void onSuccess(JSONObject jsonBean) {
                        if (jsonBean!=null){
                            paserPinfo(jsonBean);
                        }

                    }

                    @Override
                    public void onFail(Throwable e) {
                        if(e instanceof HttpException) {
                            if (((HttpException) e).response().code()==401){
                                mView.loadpfinfoResult(401, null);
                            }
                        }else {
                            // A non-HTTP failure restarts the interval request right away, with
                            // the same token and id.
                            queryPinfoInterval(auth, pfid);
                        }
                    }
                });
    }

    @Override
    public void cancelTask(){
        if (disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
        }
    }

}
