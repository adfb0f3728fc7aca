/*
 * Reports page views to the Umeng analytics SDK (MobclickAgent) and logs each call under the
 * "umeng" tag. Each start call is meant to be paired with an end call carrying the same page name.
 * The Context overloads also call onResume/onPause, which suits an activity's lifecycle; the
 * others only mark a page.
 */
package ai.tick.www.etfzhb.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import timber.log.Timber;

public class UmengUtils {

    public static void startStatistics(Class clazz, String activityName) {
        MobclickAgent.onPageStart(activityName);
        Timber.tag("umeng").d(clazz.getName() + " " + activityName + "开始统计");
    }

    public static void endStatistics(Class clazz, String activityName) {
        MobclickAgent.onPageEnd(activityName);
        Timber.tag("umeng").d(clazz.getName() + " " + activityName + "结束统计");
    }

    public static void startStatistics(Context context, Class clazz, String activityName) {
        MobclickAgent.onPageStart(activityName);
        MobclickAgent.onResume(context);
        Timber.tag("umeng").d(clazz.getName() + " " + activityName + "开始统计");
    }

    public static void endStatistics(Context context, Class clazz, String activityName) {
        MobclickAgent.onPageEnd(activityName);
        MobclickAgent.onPause(context);
        Timber.tag("umeng").d(clazz.getName() + " " + activityName + "结束统计");
    }
}
