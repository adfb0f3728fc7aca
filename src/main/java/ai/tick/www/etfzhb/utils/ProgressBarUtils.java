/*
 * Shows a progress bar centred over an activity's content frame and later removes it again; the
 * two methods share no field and find the same view through the class object used as its tag.
 */
package ai.tick.www.etfzhb.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Description :  创建进度条 移除进度条
 */

public class ProgressBarUtils {

    /**
     * 创建进度条
     * @param activity
     */
    public static void createProgressBar(Activity activity, ProgressBar mProBar) {
        // 定位进度条,假设是插入在android.R.id.content的FrameLayout里
        FrameLayout fl = activity.findViewById(android.R.id.content);
        // WRAP_CONTENT with CENTER gravity keeps the bar at its own size in the middle of the
        // frame.
        FrameLayout.LayoutParams fl_layout_params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        /* 相对于parentView居中 */
        fl_layout_params.gravity = Gravity.CENTER;

        // 创建progressbar
        mProBar = new ProgressBar(activity);
        mProBar.setLayoutParams(fl_layout_params);
        mProBar.setVisibility(View.VISIBLE);
        // The tag is how removal finds this view, since assigning the parameter does not change
        // the caller's variable.
        mProBar.setTag(ProgressBarUtils.class);

        // 添加到frame
        fl.addView(mProBar);
    }

    public static void removeeProgressBar(Activity activity, ProgressBar mProBar) {
        // 定位进度条
        FrameLayout fl = activity.findViewById(android.R.id.content);
        fl.removeView(mProBar);
        // findViewWithTag returns one match, so two create calls need two remove calls.
        View added = fl.findViewWithTag(ProgressBarUtils.class);
        if (added != null) {
            fl.removeView(added);
        }
    }
}
