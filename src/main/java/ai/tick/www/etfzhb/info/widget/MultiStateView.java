/*
 * Keeps at most one state view over the page content. showState removes any earlier state view,
 * hides the content children and adds the new inflated layout; showContent removes it and shows
 * the content again. Layout ids and listeners are stored beforehand and take effect on later show
 * calls.
 */
package ai.tick.www.etfzhb.info.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Wraps the page content and swaps it for a loading, empty, error (retry) or no-network view.
 * The state layouts are set with the set*Resource calls; tapping the error or no-network view
 * calls the onReLoadlistener, tapping the empty view the empty listener.
 */
public class MultiStateView extends FrameLayout {

    public interface onReLoadlistener {
        void onReload();
    }

    /**
     * Layout id for each state; 0 (unset) makes that state show the content instead.
     */
    private int emptyResource;
    private int retryResource;
    private int loadingResource;
    private int noNetResource;
    private View stateView;
    private onReLoadlistener reLoadlistener;
    private View.OnClickListener emptyListener;

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiStateView setEmptyResource(int layout) {
        emptyResource = layout;
        return this;
    }

    public MultiStateView setRetryResource(int layout) {
        retryResource = layout;
        return this;
    }

    public MultiStateView setLoadingResource(int layout) {
        loadingResource = layout;
        return this;
    }

    public MultiStateView setNoNetResource(int layout) {
        noNetResource = layout;
        return this;
    }

    /**
     * Only ends the setter chain; layouts are inflated when a state is shown.
     */
    public MultiStateView build() {
        return this;
    }

    public void setonReLoadlistener(onReLoadlistener listener) {
        this.reLoadlistener = listener;
    }

    public void setOnEmptylistener(View.OnClickListener listener) {
        this.emptyListener = listener;
    }

    public void showContent() {
        removeStateView();
        setContentVisible(true);
    }

    public void showLoadingView() {
        showState(loadingResource, null);
    }

    public void showEmptyView() {
        showState(emptyResource, emptyListener);
    }

    /** Shows the empty view whatever state the page is in. */
    public void showForceEmptyView() {
        showEmptyView();
    }

    public void showErrorView() {
        // The click handler is always attached, but reloadListener is read at tap time, so it does
        // nothing until a listener is set.
        showState(retryResource, v -> {
            if (reLoadlistener != null) {
                reLoadlistener.onReload();
            }
        });
    }

    public void showNoNetView() {
        showState(noNetResource, v -> {
            if (reLoadlistener != null) {
                reLoadlistener.onReload();
            }
        });
    }

    private void showState(int layout, View.OnClickListener click) {
        // Removing the old view first means setContentVisible below sees stateView as null and
        // hides every child.
        removeStateView();
        if (layout == 0) {
            setContentVisible(true);
            return;
        }
        setContentVisible(false);
        // Inflated with this as the parent for layout params but not attached, then added last, on
        // top.
        stateView = LayoutInflater.from(getContext()).inflate(layout, this, false);
        if (click != null) {
            stateView.setOnClickListener(click);
        }
        addView(stateView);
    }

    private void removeStateView() {
        if (stateView != null) {
            removeView(stateView);
            stateView = null;
        }
    }

    private void setContentVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The state view is skipped. After a removal every child is set VISIBLE, whatever its
            // visibility was before.
            if (child != stateView) {
                child.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }
}
