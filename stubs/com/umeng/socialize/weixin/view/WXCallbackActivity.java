// Stand-in for Umeng share / social sign-in (U-Share 7.x), an outside service: weixin.view.WXCallbackActivity, the Activity base of the app's WXEntryActivity (no WeChat callbacks arrive).
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
