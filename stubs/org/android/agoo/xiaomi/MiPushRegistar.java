// Stand-in for Umeng push (U-Push 6.4+ API), an outside service: Xiaomi channel registration (no-op: no vendor channel here).
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {}
}
