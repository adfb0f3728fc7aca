/*
 * Fetches one page of the user's reward list from sysApi, using the stored token and the logged-in
 * user id. It applies the schedulers from RxSchedulers and ties the stream to the view's lifecycle
 * with bindToLife. A success goes to loadMoreResult when the requested page is above 1 and to
 * loadResult otherwise.
 */
package ai.tick.www.etfzhb.info.ui.reward;

import ai.tick.www.etfzhb.info.bean.RewardListBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.JsonArrayApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

public class RewardListPresenter extends BasePresenter<RewardListContract.View> implements RewardListContract.Presenter {


    private  final  static String TAG = "QuotesPresenter";
    JsonApi jsonApi;
    JsonArrayApi jsonArrayApi;

    SysApi sysApi;

    @Inject
    public RewardListPresenter(JsonApi jsonApi,JsonArrayApi jsonArrayApi,SysApi sysApi) {
        this.jsonApi = jsonApi;
        this.jsonArrayApi = jsonArrayApi;
        this.sysApi = sysApi;
    }


    @Override
    public void rewardlist(int type,int order,int num,int page) {
        // With no view attached, no request is made.
        if (null == mView) return;
        String token = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();

        sysApi.rewardMinelist(token,uid,type,order,num,page)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<RewardListBean>() {

                    @Override
                    public void onSuccess(RewardListBean result) {
                        // For example, page 1 from a refresh or the first load goes to loadResult
                        // and replaces the list, while page 3 goes to loadMoreResult and is
                        // appended.
                        if (page > 1) {
                            mView.loadMoreResult(result);
                        } else {
                            mView.loadResult(result);
                        }

                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Every failure, including one for a later page, is reported as
                        // loadResult(null).
                        mView.loadResult(null);
                    }
                });

    }
}
