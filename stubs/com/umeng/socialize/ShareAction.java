// Stand-in for Umeng share / social sign-in (U-Share 7.x), an outside service: ShareAction. Nothing is shown or sent: share()/open() report onCancel to the callback.
package com.umeng.socialize;

import android.app.Activity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private UMWeb media;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;
    public ShareAction(Activity activity) {}
    public ShareAction withMedia(UMWeb media) { this.media = media; return this; }
    public ShareAction setPlatform(SHARE_MEDIA platform) { this.platform = platform; return this; }
    public ShareAction setDisplayList(SHARE_MEDIA... list) { displayList = list; return this; }
    public ShareAction setCallback(UMShareListener callback) { this.callback = callback; return this; }
    public void share() { if (callback != null) callback.onCancel(platform); }
    public void open() { if (callback != null) callback.onCancel(displayList.length > 0 ? displayList[0] : platform); }
}
