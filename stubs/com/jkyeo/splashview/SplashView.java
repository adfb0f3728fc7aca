// Stand-in for SplashView (jkyeo): updateSplashData keeps an image url and an action url for the next splash (in the
// "splash" preferences; the image itself is fetched into the app's files). showSplashView puts the kept image (or the
// default one) over the whole activity for 3 seconds, then removes it and calls onSplashViewDismiss(false); a tap on the
// image calls onSplashImageClick with the kept action url (null if none), a tap on the skip text dismisses it at once
// (onSplashViewDismiss(true)).
package com.jkyeo.splashview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class SplashView extends FrameLayout {
    public interface OnSplashViewActionListener {
        void onSplashImageClick(String actionUrl);

        void onSplashViewDismiss(boolean initiativeDismiss);
    }

    /**
     * The splash is always shown for 3000 ms here, whereas the library's showSplashView takes the
     * display time as an argument.
     */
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
        view.actionUrl = activity.getSharedPreferences("splash", Context.MODE_PRIVATE).getString("actionUrl", null);
        view.setBackgroundColor(Color.WHITE);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        File kept = new File(activity.getFilesDir(), "splash.img");
        if (kept.exists()) image.setImageBitmap(BitmapFactory.decodeFile(kept.getPath()));
        else image.setImageResource(defaultBitmapRes);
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

    public static void updateSplashData(Context context, String imgUrl, String actionUrl) {
        SharedPreferences prefs = context.getSharedPreferences("splash", Context.MODE_PRIVATE);
        prefs.edit().putString("imgUrl", imgUrl).putString("actionUrl", actionUrl).apply();
        new Thread(() -> {
            try (InputStream in = new URL(imgUrl).openStream()) {
                Files.copy(in, new File(context.getFilesDir(), "splash.img").toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception ignored) {
            }
        }).start();
    }

    private void dismiss(boolean initiative) {
        if (dismissed) return;
        dismissed = true;
        handler.removeCallbacksAndMessages(null);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        if (listener != null) listener.onSplashViewDismiss(initiative);
    }
}
