/*
 * Loads thread replies ten per page and sends like or unlike requests through the Discuz API, then
 * passes the results to the view. getData uses the page number to pick the callback: page 1 goes
 * to loadData and any later page to loadMoreData, and a failure passes null to that same callback.
 * postLike reports its result, or null on failure, to loadLikeResult along with the tapped
 * position.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.info.bean.PostListBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.DiscuzApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

public class PostsListPresenter extends BasePresenter<PostsListContract.View> implements PostsListContract.Presenter {

    private static final String TAG = "DiscuzListPresenter";

    DiscuzApi discuzApi;

    @Inject
    public PostsListPresenter(DiscuzApi discuzApi) {
        this.discuzApi = discuzApi;
    }


    @Override
    public void getData(String threadId, final int page) {
        // With no view attached nothing could receive the result, so no request is sent.
        if(mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        String userId = UUIDUtils.getLoggedUID();
        // The page size is fixed at 10. This stream is not bound to the view's lifecycle, so both
        // callbacks check mView again before using it.
        discuzApi.threadReply(token, userId, threadId, page, 10).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<PostListBean>() {
            @Override
            public void onSuccess(PostListBean bean) {
                if(mView == null) {
                    return;
                }
                // For example, page 1 replaces the list while page 3 is appended to it.
                if(page > 1) {
                    mView.loadMoreData(bean);
                } else {
                    mView.loadData(bean);
                }
            }

            @Override
            public void onFail(Throwable e) {
                if(mView == null) {
                    return;
                }
                if(page > 1) {
                    mView.loadMoreData(null);
                } else {
                    mView.loadData(null);
                }
            }
        });
    }

    @Override
    public void postLike(String postId, int like, int pos) {
        if(mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        String userId = UUIDUtils.getLoggedUID();
        // bindToLife ties this request to the view's lifecycle, and the position is passed back so
        // the view can find the row.
        discuzApi.postlike(token, userId, postId, like)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        mView.loadLikeResult(bean, pos);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadLikeResult(null, pos);
                    }
                });
    }
}
