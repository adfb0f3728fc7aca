package ai.tick.www.etfzhb.utils;

import android.content.Context;

/**
 * App update check. The app store / update service is an outside service with no endpoint in the
 * code, so this stand-in always finds the installed version current; with showTip it tells the
 * user so through latestTip (a format with the version name, e.g. "已经是最新版本 (版本号：%s)").
 */
public class CheckUpdateUtils {

    public static void diyUpdate(Context context, String latestTip, boolean showTip) {
        if (showTip) {
            T.showShort(context, String.format(latestTip, VersionUtils.getCurVersion(context)));
        }
    }
}
