// Stand-in for Umeng push (U-Push 6.4+ API), an outside service: UmengNotificationClickHandler (called when a notification is clicked; none arrive here).
package com.umeng.message;

import android.content.Context;
import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void dealWithCustomAction(Context context, UMessage msg) {}
}
