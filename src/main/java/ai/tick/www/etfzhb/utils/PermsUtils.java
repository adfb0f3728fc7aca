/*
 * Gates modules by a cached permission map, opens this app's system settings page, and shows a
 * dialog that sends the user there to grant storage permission. showPerm links the other two
 * pieces: its positive button calls goIntentSetting, and it needs the context to be a BaseActivity
 * for the toast and the fragment manager. getPermsByModule reads shared state from Constants.CACHE
 * and defaults to allowing access.
 */
package ai.tick.www.etfzhb.utils;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.StringUtils;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;

import java.util.Map;

public class PermsUtils {

    public static boolean getPermsByModule(String code){
        // Access is granted whenever the code is empty, no "permissions" entry is cached, or the
        // code is missing from that map. Only an explicit entry can deny access.
        if(StringUtils.isEmpty(code) || !Constants.CACHE.containsKey("permissions")){
            return true;
        }
        Map<String,Boolean> map = (Map<String, Boolean>) Constants.CACHE.get("permissions");
        if(map.containsKey(code)){
            return map.get(code);
        }
        return true;
    }


    public static void goIntentSetting(Context context) {

        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");

        // The "package:<name>" URI points the app-details settings screen at this app. If starting
        // it fails, the exception is printed and swallowed.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));

        try {
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public static void showPerm(final Context context) {
        // CircleColor.divider is a static field, so this colour also affects any other
        // CircleDialog shown later.
        CircleColor.divider = context.getResources().getColor(R.color.black_a11);
        // Touching outside does not dismiss the dialog, but back does. The context is cast to
        // BaseActivity both for the cancel toast and for show, so any other Context throws
        // ClassCastException.
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor = context.getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = context.getResources().getColor(R.color.black_a6);
                })
                .setText("该功能需要使用存储权限，请在系统设置中【ETF组合宝】->【权限】->【存储】->【允许】")
                .configText(params -> {
                    params.padding = new int[]{10, 20, 10, 15};
                    params.textSize = 16;
                    params.textColor = context.getResources().getColor(R.color.black_a1);
                })
                .configNegative(params -> {
                    params.textSize = 17;
                    params.textColor = context.getResources().getColor(R.color.black_a3);
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = context.getResources().getColor(R.color.org_c1);
                })
                .setNegative("取消", v -> {
                    ((BaseActivity)context).T("操作失败，【ETF组合宝】没有文件存储权限");

                })
                .setPositive("去设置", v -> {
                    goIntentSetting(context);
                })
                .show(((BaseActivity)context).getSupportFragmentManager());
    }


}
