// Stand-in for Umeng share / social sign-in (U-Share 7.x), an outside service: UMShareAPI. There is no WeChat here: getPlatformInfo answers with the identity a run or test set through
// setTestIdentity(Map), else calls onError; a platform counts as authorized only while such an identity is set.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    public static final int ACTION_DELETE = 1, ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static Map<String, String> testIdentity;

    public static UMShareAPI get(Context context) { return INSTANCE; }
    /** Identity (e.g. openid, unionid, name, iconurl) that getPlatformInfo returns; null for none. */
    public static void setTestIdentity(Map<String, String> identity) { testIdentity = identity == null ? null : new HashMap<>(identity); }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) return;
        listener.onStart(platform);
        if (testIdentity != null) listener.onComplete(platform, ACTION_GET_PROFILE, new HashMap<>(testIdentity));
        else listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("WeChat sign-in not available"));
    }
    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) { return testIdentity != null; }
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) { listener.onStart(platform); listener.onComplete(platform, ACTION_DELETE, null); }
    }
}
