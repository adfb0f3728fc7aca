// Stand-in for Umeng push (U-Push 6.4+ API), an outside service: PushAgent. No push service here: register() reports failure (no device token) through the callback.
package com.umeng.message;

import android.content.Context;
import com.umeng.message.api.UPushRegisterCallback;

public class PushAgent {
    private static PushAgent instance;
    private UmengNotificationClickHandler clickHandler;
    private boolean packageListenerEnable = true;
    private PushAgent() {}
    public static synchronized PushAgent getInstance(Context context) { if (instance == null) instance = new PushAgent(); return instance; }
    public void onAppStart() {}
    public void setPackageListenerEnable(boolean enable) { packageListenerEnable = enable; }
    public void setNotificationClickHandler(UmengNotificationClickHandler handler) { clickHandler = handler; }
    public void register(UPushRegisterCallback callback) { if (callback != null) callback.onFailure("-1", "push service not available"); }
}
