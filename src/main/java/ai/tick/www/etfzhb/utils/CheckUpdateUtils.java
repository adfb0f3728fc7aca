package ai.tick.www.etfzhb.utils;

import android.app.Activity;
import android.content.Context;

import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;

/**
 * App update check through the update library (com.vector.update_app). When it knows no newer
 * version, showTip tells the user so through latestTip (a format with the version name, e.g.
 * "已经是最新版本 (版本号：%s)"). context must be an Activity.
 */
public class CheckUpdateUtils {

    public static void diyUpdate(Context context, String latestTip, boolean showTip) {
        new UpdateAppManager.Builder()
                .setActivity((Activity) context)
                .build()
                .checkNewApp(new UpdateCallback() {
                    @Override
                    protected void noNewApp(String error) {
                        if (showTip) {
                            T.showShort(context, String.format(latestTip, VersionUtils.getCurVersion(context)));
                        }
                    }
                });
    }
}
