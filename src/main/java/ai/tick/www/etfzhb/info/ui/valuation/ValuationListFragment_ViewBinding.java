/*
 * Binds the valuation list fragment's views, colors and sort-indicator drawables by looking each
 * up in the inflated layout. It also wires the sort-name button's click to the fragment's
 * resetSort. The constructor fills the fragment's fields once, after the base binding has run.
 * unbind clears those fields, detaches the click listener and then defers to the base class; a
 * second unbind on the same binding throws.
 */
package ai.tick.www.etfzhb.info.ui.valuation;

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

public class ValuationListFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ValuationListFragment target;

    /**
     * Kept apart from the fragment's field so unbind can still reach the button and remove its
     * listener.
     */
    private View sortNameBtnView;

    public ValuationListFragment_ViewBinding(final ValuationListFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws if the id is missing or the view is of another type; the
        // quoted text names the field in that error.
        target.mRowRecyclerView = Utils.findRequiredViewAsType(source, R.id.rowTitleRecyclerView, "field 'mRowRecyclerView'", RecyclerView.class);
        target.mColRecyclerView = Utils.findRequiredViewAsType(source, R.id.columnTitleRecyclerView, "field 'mColRecyclerView'", RecyclerView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.h_scrollview, "field 'scrollview'", HorizontalScrollView.class);
        target.scrollableFlagIv = Utils.findRequiredViewAsType(source, R.id.scrollable_flag_iv, "field 'scrollableFlagIv'", ImageView.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", FixScrollerPtrFrameLayout.class);
        target.mSortNameTv = Utils.findRequiredViewAsType(source, R.id.sort_name_tv, "field 'mSortNameTv'", TextView.class);
        View view;
        // This one view is both a field and a click source, so the error description names both
        // the field and the method.
        view = Utils.findRequiredView(source, R.id.sort_name_btn, "field 'mSortNameBtn' and method 'resetSort'");
        target.mSortNameBtn = view;
        sortNameBtnView = view;
        // The debouncing listener filters out rapid repeated clicks, so a quick double tap does
        // not run resetSort twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.resetSort();
            }
        });
        // Colors and drawables are resolved once from the view's context at bind time; unbind
        // leaves them in place.
        Context context = source.getContext();
        target.main_blue = ContextCompat.getColor(context, R.color.main_blue);
        target.white = ContextCompat.getColor(context, R.color.black_a9);
        target.main_blue_bg = ContextCompat.getColor(context, R.color.blue_b4);
        target.text_Light_grey = ContextCompat.getColor(context, R.color.black_a4);
        target.order_up = ContextCompat.getDrawable(context, R.drawable.order_up);
        target.order_down = ContextCompat.getDrawable(context, R.drawable.order_down);
        target.order_no = ContextCompat.getDrawable(context, R.drawable.order_no);
    }

    @Override
    public void unbind() {
        ValuationListFragment target = this.target;
        // The first unbind nulls the target, so any later call fails here instead of clearing
        // fields twice.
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

        // The listener captures the fragment, so removing it keeps the button from holding the
        // fragment reachable after unbind.
        sortNameBtnView.setOnClickListener(null);
        sortNameBtnView = null;

        // The base unbind runs last, after this class's own fields are cleared.
        super.unbind();
    }
}
