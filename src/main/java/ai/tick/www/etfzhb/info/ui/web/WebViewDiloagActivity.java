/*
 * Shows one web page, passed in the launching Intent with an optional title, in the
 * activity_web_dialog window. bindView wires the WebView, progress bar and title, and initData
 * then sets the title and starts the load, so initData needs bindView's views in place. In-page
 * links, back-key history and the close button are handled here, and the WebView is destroyed with
 * the activity.
 */
package ai.tick.www.etfzhb.info.ui.web;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * A web page shown over the calling screen in a dialog-styled window (links opened from a course
 * page). Links inside the page open in the same view; the close button or back ends it.
 */
public class WebViewDiloagActivity extends BaseActivity {

    /**
     * Intent extra keys, written by launch() and read back in initData and onReceivedTitle.
     */
    private static final String URL = "URL";
    private static final String TITLE = "title";

    private WebView mWebView;
    private ProgressBar mPbProgress;
    private TextView titleTv;

    /**
     * Puts url and title into the Intent as extras; a null or empty title lets the page's own
     * title show instead.
     */
    public static void launch(Context mContext, String title, String url) {
        Intent i = new Intent(mContext, WebViewDiloagActivity.class);
        i.putExtra(URL, url);
        i.putExtra(TITLE, title);
        mContext.startActivity(i);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_web_dialog;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mWebView = findViewById(R.id.webview_advert);
        mPbProgress = findViewById(R.id.pb_progress);
        titleTv = findViewById(R.id.title_tv);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means the WebView never navigates by itself. The "http" prefix
                // covers both http and https, which load in this same view, and any other scheme
                // is not loaded at all.
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                mPbProgress.setProgress(progress);
                // The bar hides once progress reaches 100 and shows again while a new load runs.
                mPbProgress.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                // The page's title fills the header only when no title extra was given (null or
                // empty).
                if (StringUtils.isEmpty(getIntent().getStringExtra(TITLE))) {
                    titleTv.setText(title);
                }
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        findViewById(R.id.close_iv).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        titleTv.setText(getIntent().getStringExtra(TITLE));
        mWebView.loadUrl(getIntent().getStringExtra(URL));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page history; only when none is left does the default handling
        // close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class tears the activity down.
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    public void onRetry() {
    }
}
