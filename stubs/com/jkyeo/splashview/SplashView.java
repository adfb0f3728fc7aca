// Stand-in for SplashView (jkyeo): showSplashView puts the image over the whole activity for 3 seconds, then removes it and
// calls onSplashViewDismiss(false); a tap on the image calls onSplashImageClick with the action url (none is stored here, so
// null), a tap on the skip text dismisses it at once (onSplashViewDismiss(true)).
package com.jkyeo.splashview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class SplashView extends FrameLayout {
    public interface OnSplashViewActionListener {
        void onSplashImageClick(String actionUrl);

        void onSplashViewDismiss(boolean initiativeDismiss);
    }

    private static final int DURATION = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnSplashViewActionListener listener;
    private String actionUrl;
    private boolean dismissed;

    public SplashView(Context context) {
        super(context);
    }

    public static void showSplashView(Activity activity, int defaultBitmapRes, OnSplashViewActionListener listener) {
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (content == null) return;
        SplashView view = new SplashView(activity);
        view.listener = listener;
        view.setBackgroundColor(Color.WHITE);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageResource(defaultBitmapRes);
        image.setOnClickListener(v -> {
            if (view.listener != null) view.listener.onSplashImageClick(view.actionUrl);
        });
        view.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView skip = new TextView(activity);
        skip.setText("跳过");
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(0x66000000);
        int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
        skip.setPadding(pad * 2, pad, pad * 2, pad);
        skip.setOnClickListener(v -> view.dismiss(true));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        lp.setMargins(0, pad * 4, pad * 2, 0);
        view.addView(skip, lp);
        content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.handler.postDelayed(() -> view.dismiss(false), DURATION);
    }

    private void dismiss(boolean initiative) {
        if (dismissed) return;
        dismissed = true;
        handler.removeCallbacksAndMessages(null);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        if (listener != null) listener.onSplashViewDismiss(initiative);
    }
}
