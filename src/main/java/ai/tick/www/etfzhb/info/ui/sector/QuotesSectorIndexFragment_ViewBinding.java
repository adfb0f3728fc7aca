/*
 * Wires QuotesSectorIndexFragment to its layout. The constructor looks up the row-title,
 * column-title and body lists, the horizontal scroller, the scroll flag image, the pull-to-refresh
 * frame and the sort label. It attaches a click handler that calls the fragment's resetSort, and
 * loads four colors and three sort-order drawables into the fragment. unbind reverses the view
 * assignments and detaches the click handler before passing on to the base binding, and it throws
 * if run twice.
 */
package ai.tick.www.etfzhb.info.ui.sector;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;
import ai.tick.www.etfzhb.info.widget.FixScrollerPtrFrameLayout;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QuotesSectorIndexFragment_ViewBinding extends BaseFragment_ViewBinding {

    /**
     * Held so that unbind can clear the same fragment it bound; null once unbound.
     */
    private QuotesSectorIndexFragment target;

    /**
     * Kept apart from the fragment's own field so unbind can still detach the listener after that
     * field is cleared.
     */
    private View sortNameBtnView;

    public QuotesSectorIndexFragment_ViewBinding(final QuotesSectorIndexFragment target, View source) {
        super(target, source);
        this.target = target;

        // Each required lookup throws if its id is absent or of a different view type, so this
        // fragment's layout must hold all of these ids.
        target.mRowRecyclerView = Utils.findRequiredViewAsType(source, R.id.rowTitleRecyclerView, "field 'mRowRecyclerView'", RecyclerView.class);
        target.mColRecyclerView =  Utils.findRequiredViewAsType(source, R.id.columnTitleRecyclerView, "field 'mColRecyclerView'", RecyclerView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.h_scrollview, "field 'scrollview'", HorizontalScrollView.class);
        target.scrollableFlagIv = Utils.findRequiredViewAsType(source, R.id.scrollable_flag_iv, "field 'scrollableFlagIv'", ImageView.class);
        target.mPtrFrameLayout =  Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", FixScrollerPtrFrameLayout.class);
        target.mSortNameTv = Utils.findRequiredViewAsType(source, R.id.sort_name_tv, "field 'mSortNameTv'", TextView.class);
        // The description names both the field and the click method, so a failure message points
        // at either use.
        View view = Utils.findRequiredView(source, R.id.sort_name_btn, "field 'mSortNameBtn' and method 'resetSort'");

        target.mSortNameBtn = view;

        sortNameBtnView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps calls resetSort
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.resetSort();
            }
        });

        Context context = source.getContext();
        // Colors and drawables are resolved against the view's context, so they follow the current
        // theme and night mode. These are not cleared in unbind.
        target.main_blue =  ContextCompat.getColor(context, R.color.main_blue);
        target.white =  ContextCompat.getColor(context, R.color.black_a9);
        target.main_blue_bg =  ContextCompat.getColor(context, R.color.blue_b4);
        target.text_Light_grey =  ContextCompat.getColor(context, R.color.black_a4);
        target.order_up =  ContextCompat.getDrawable(context, R.drawable.order_up);
        target.order_down =  ContextCompat.getDrawable(context, R.drawable.order_down);
        target.order_no =  ContextCompat.getDrawable(context, R.drawable.order_no);

    }

    @Override
    public void unbind() {
        QuotesSectorIndexFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRowRecyclerView = null;
        target.mColRecyclerView = null;
        target.mRecyclerView = null;
        target.scrollview = null;
        target.scrollableFlagIv = null;
        target.mPtrFrameLayout = null;
        target.mSortNameTv = null;
        target.mSortNameBtn = null;
        // Detaching the listener drops its reference to target, which would otherwise stay
        // reachable through the button.
        sortNameBtnView.setOnClickListener(null);
        sortNameBtnView = null;

        super.unbind();
    }
}
