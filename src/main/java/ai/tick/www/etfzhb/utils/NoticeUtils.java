package ai.tick.www.etfzhb.utils;

import ai.tick.www.etfzhb.Constants;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import org.json.JSONObject;

/** Notification permission and the user's notice toggles. */
public class NoticeUtils {

    public static boolean isPermissionOpen(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens the system notification settings of this app. */
    public static void openPermissionSetting(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= 26) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Toggle number idx of the profile's "notice" ("a|b|c|d", see NoticeManagerActivity) is 1.
     * False when no profile or toggle is cached.
     */
    public static boolean isShowNotice(int idx) {
        if (!Constants.CACHE.containsKey("userinfo")) {
            return false;
        }
        String[] flags = ((JSONObject) Constants.CACHE.get("userinfo")).optString("notice").split("\\|");
        return flags.length > idx && "1".equals(flags[idx].trim());
    }
}
