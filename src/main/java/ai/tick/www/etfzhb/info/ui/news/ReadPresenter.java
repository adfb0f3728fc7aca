/*
 * Sends read-screen requests through `NewsApi` and hands each result to the attached view. Every
 * call goes through the shared schedulers and `bindToLife`, so delivery follows the view's
 * lifecycle. Failures reach the same view method with null. The channel lookup uses the device
 * uid, while admin and favourite operations use the logged-in uid. Every request is skipped when
 * no view is attached.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.bean.ChannelInfoBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.NewsApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

public class ReadPresenter extends BasePresenter<ReadContract.View>
        implements ReadContract.Presenter {
    private static final String TAG = "NewsPresenter";
    NewsApi newsApi;

    @Inject
    public ReadPresenter(NewsApi newsApi) {
        this.newsApi = newsApi;
    }

    @Override
    public void getData(String articleName) {
        // Loading data means loading the channel; there is no separate fetch.
        getChannel(articleName);
    }

    @Override
    public void getChannel(String articleName) {
        String uid = UUIDUtils.getUID();
        // The uid is read first, but no request is made while detached.
        if (mView == null){
            return;
        }
        // The third argument to the channel request is always 0.
        newsApi
                .getChannelDetail(uid,articleName,0)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ChannelInfoBean>() {
                    @Override
                    public void onSuccess(ChannelInfoBean articleInfoBean) {
                        mView.loadChannel(articleInfoBean);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // Null signals failure, so `loadChannel` must accept null.
                        mView.loadChannel(null);
                    }
                });
    }

    @Override
    public void adminOp(int type, String articleId) {
        String uid = UUIDUtils.getLoggedUID();
        if (mView == null){
            return;
        }
        newsApi
                .adminOp(uid,type,articleId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        mView.loadOpResult(resultBean);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // Success and failure both go to `loadOpResult`, with null meaning
                        // failure.
                        mView.loadOpResult(null);
                    }
                });
    }

    @Override
    public void articleFav(int type, String articleId) {
        // Shares `loadOpResult` with `adminOp`, so the view cannot tell from the callback alone
        // which operation a result answers.
        String uid = UUIDUtils.getLoggedUID();
        if (mView == null){
            return;
        }
        newsApi
                .articleFav(uid,type,articleId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        mView.loadOpResult(resultBean);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mView.loadOpResult(null);
                    }
                });
    }


}
