/*
 * Forwards each scroll of the X5 WebView to at most one registered callback, after the WebView has
 * handled the scroll itself.
 */
package ai.tick.www.etfzhb.info.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/** X5 WebView that reports its scroll position changes to a callback. */
public class ObservableWebView extends WebView {

    /**
     * Receives the new horizontal and vertical scroll offsets (l, t) and the previous ones (oldl,
     * oldt).
     */
    public interface OnScrollChangedCallback {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    private OnScrollChangedCallback onScrollChangedCallback;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        // Replaces any earlier callback; passing null stops the reports.
        this.onScrollChangedCallback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedCallback != null) {
            onScrollChangedCallback.onScroll(l, t, oldl, oldt);
        }
    }
}
