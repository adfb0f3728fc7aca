/*
 * Makes network calls through NewsApi and reports to a `ReadContract.View`. `getData` delegates to
 * `getChannel`, which fetches channel details; `adminOp` and `articleFav` post user actions, and
 * both report through `loadOpResult`. Each call reads a user id first, sends nothing when no view
 * is attached, and passes through `RxSchedulers.applySchedulers` and the view's `bindToLife`. Any
 * error reaches the view as a null result.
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

public class CourseReadPresenter extends BasePresenter<ReadContract.View> implements ReadContract.Presenter {
    private static final String TAG = "NewsPresenter";
    NewsApi newsApi;

    @Inject
    public CourseReadPresenter(NewsApi newsApi) {
        this.newsApi = newsApi;
    }

    @Override
    public void getData(String channelId) {
        getChannel(channelId);
    }

    @Override
    public void getChannel(String reqChannelId) {

        // The anonymous id from `getUID` is used here, while the two actions below use
        // `getLoggedUID`.
        String uid = UUIDUtils.getUID();
        // Returns without a request when no view is attached, because the chain below needs
        // `mView.bindToLife()`.
        if(mView==null)
            return;
        newsApi.getChannelDetail(uid, reqChannelId,0)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ChannelInfoBean>() {
                    @Override
                    public void onSuccess(ChannelInfoBean channelInfoBean) {
                        mView.loadChannel(channelInfoBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The error is dropped and null is passed on, so the view tells success
                        // from failure by checking the bean.
                        mView.loadChannel(null);
                    }
                });

    }


    @Override
    public void adminOp(int type, String targetId) {
        String loggedUID = UUIDUtils.getLoggedUID();

        if(mView==null)
            return;
        newsApi.adminOp(loggedUID,type, targetId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        mView.loadOpResult(resultBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failure reaches the view as null, through the same callback as success.
                        mView.loadOpResult(null);
                    }
                });
    }

    @Override
    public void articleFav(int op, String fileID) {
        String loggedUID = UUIDUtils.getLoggedUID();

        if(mView==null)
            return;
        newsApi.articleFav(loggedUID,op, fileID)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        mView.loadOpResult(resultBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadOpResult(null);
                    }
                });
    }

}
