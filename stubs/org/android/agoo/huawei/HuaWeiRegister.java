// Stand-in for Umeng push (U-Push 6.4+ API), an outside service: Huawei channel registration (no-op: no vendor channel here).
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static void register(Application application) {}
}
