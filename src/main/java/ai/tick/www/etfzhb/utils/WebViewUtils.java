package ai.tick.www.etfzhb.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.github.mzule.activityrouter.router.Routers;
import com.tencent.smtt.sdk.WebView;

public class WebViewUtils {
    public static boolean shouldOverrideUrlLoadingByApp(Activity activity, WebView view, String url) {
        // 如果是下载，返回true
        if (url.contains(".apk")) {
            return true;
        }
        // Web, ftp and file URLs return false so the WebView loads them itself.
        if (url.startsWith("http")|| url.startsWith("https")|| url.startsWith("ftp")||url.startsWith("file://")) {
            return false;
        } else if (url.startsWith("snssdk143://") // 今日头条
                || url.startsWith("zhihu://") // 知乎
                || url.startsWith("dfcft://")) { // 东方财富
            // URLs with these listed schemes are consumed without opening anything.
            return true;
        } else if (url.startsWith("myetf://")) {
            // 应用内部跳转
            Routers.open(activity, url);
        } else {
           // Any other scheme, such as an intent: URI, is passed to startThirdpartyApp; the method
           // still returns true.
           startThirdpartyApp(activity,url);
        }
        return true;
    }

    /**
     * 实时行情
     */
    public static boolean shouldOExtQuotesApp(Activity activity, WebView view, String url) {
        // 如果是下载，返回true
        if (url.contains(".apk")) {
            return true;
        }

        // Handles URLs the same way as shouldOverrideUrlLoadingByApp, except that any URL
        // containing "://statistic" is also consumed.
        if (url.startsWith("http")|| url.startsWith("https") || url.startsWith("ftp")||url.startsWith("file://")) {
            return false;
        } else if (url.startsWith("snssdk143://") // 今日头条
                || url.startsWith("zhihu://") // 知乎
                || url.startsWith("dfcft://") // 东方财富
                || url.contains("://statistic")) {
            return true;
        } else if (url.startsWith("myetf://")) {
            // 应用内部跳转
            Routers.open(activity, url);
        } else {
            startThirdpartyApp(activity,url);
        }
        return true;
    }
    /**
     * Opens an external app for a URI. Parse errors and a missing handler are caught and only
     * printed.
     */
    public static void startThirdpartyApp(Activity activity,String url){
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // 页面传来的链接不得指定具体组件
            intent.setComponent(null);
            // Clearing the selector as well leaves only the intent's action, data and categories
            // to pick the target.
            intent.setSelector(null);

            // "xueqiu:" URLs are rebuilt as a plain VIEW intent on the raw URI, replacing the
            // parsed intent.
            if (url.startsWith("xueqiu:")) {
                intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    intent.resolveActivity(activity.getPackageManager());
                    activity.startActivity(Intent.createChooser(intent, "请选择"));
                    return;
                }
            } else if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
                // When no app handles the intent, the scheme is mapped to a package name and an
                // app-store details page opens instead. A scheme that getPackageName does not know
                // yields null, giving "id=null".
                String packageName = getPackageName(intent.getScheme());
                intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
            }
            activity.startActivity(Intent.createChooser(intent, "请选择"));
        } catch (Exception e) {
            // 没有此app
            e.printStackTrace();
        }
    }

    /**
     * Returns the store package for the two known schemes, and null for any other or null scheme.
     */
    public static String getPackageName(String scheme) {
        if ("snssdk143".equals(scheme)) {
            return "com.ss.android.article.news_btn";
        } else if ("xueqiu".equals(scheme)) {
            return "com.xueqiu.android";
        }

        return null;
    }
}
