/*
 * Posts a follow change for a channel through NewsApi and re-enables the given view once the
 * request finishes, whether it succeeded or failed. A null view means no request is sent. The
 * result itself is only logged.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.bean.FollowBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.NewsApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;

import android.util.Log;
import android.view.View;

import javax.inject.Inject;

public class FollowPresenter implements FollowContract.Presenter {
    private static final String TAG = "FollowPresenter";
    NewsApi newsApi;

    @Inject
    public FollowPresenter(NewsApi newsApi) {
        this.newsApi = newsApi;
    }

    @Override
    public void postFollow(String uid, String channelId, String follow, View view) {
        // Checked first because both callbacks call `setEnabled` on the view.
        if(view==null)
            return;
        newsApi.postChannelFollow(uid,channelId, follow).
                compose(RxSchedulers.applySchedulers()).
                subscribe(new BaseObserver<FollowBean>() {
            @Override
            public void onSuccess(FollowBean o) {
                Log.i(TAG, "onSuccess: "+o);
                // Only the view's enabled state changes; the FollowBean is logged and not
                // otherwise used.
                view.setEnabled(true);

            }
            @Override
            public void onFail(Throwable e) {
                // Failure also re-enables the view, so it is never left disabled by this call.
                Log.i(TAG, "onFail: "+e.getMessage());
                view.setEnabled(true);

            }
        });
    }
}
