/*
 * Declares one operation: posting a user's follow state for a channel, with a View to update.
 */
package ai.tick.www.etfzhb.info.ui.news;

import android.view.View;

public interface FollowContract {


    interface Presenter {

        void postFollow(String uid,String channelId, String follow, View view);

    }
}
