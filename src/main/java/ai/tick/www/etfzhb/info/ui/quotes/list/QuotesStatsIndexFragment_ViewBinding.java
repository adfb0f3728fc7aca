/*
 * Binds the quotes index fragment's views, sort-reset click and colour and arrow resources from a
 * root view onto the fragment's fields, and later releases them. The constructor does every lookup
 * at once, so the fragment's fields are ready as soon as binding returns. unbind() reverses the
 * view bindings, detaches the click listener and hands off to the base binding, and it may run
 * only once per binding.
 */
package ai.tick.www.etfzhb.info.ui.quotes.list;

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

public class QuotesStatsIndexFragment_ViewBinding extends BaseFragment_ViewBinding {
    private QuotesStatsIndexFragment target;
    /**
     * Kept so unbind() can remove the click listener from this exact view after the fragment's own
     * reference has been cleared.
     */
    private View sortNameBtnView;

    /**
     * super runs first so the base binding handles its own fields before this subclass fills the
     * fragment's.
     */
    public QuotesStatsIndexFragment_ViewBinding(QuotesStatsIndexFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup fails with an exception naming the field if the id is not in the
        // inflated layout, so a layout change that drops one of these ids breaks binding at once.
        target.mRowRecyclerView = Utils.findRequiredViewAsType(source, R.id.rowTitleRecyclerView, "field 'mRowRecyclerView'", RecyclerView.class);
        target.mColRecyclerView = Utils.findRequiredViewAsType(source, R.id.columnTitleRecyclerView, "field 'mColRecyclerView'", RecyclerView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.h_scrollview, "field 'scrollview'", HorizontalScrollView.class);
        target.scrollableFlagIv = Utils.findRequiredViewAsType(source, R.id.scrollable_flag_iv, "field 'scrollableFlagIv'", ImageView.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", FixScrollerPtrFrameLayout.class);
        target.mSortNameTv = Utils.findRequiredViewAsType(source, R.id.sort_name_tv, "field 'mSortNameTv'", TextView.class);
        // One view serves as both the mSortNameBtn field and the click source for resetSort().
        View view = Utils.findRequiredView(source, R.id.sort_name_btn, "field 'mSortNameBtn' and method 'resetSort'");
        target.mSortNameBtn = view;
        sortNameBtnView = view;
        // The debouncing listener suppresses rapid repeat taps, so resetSort() does not run twice
        // for one burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.resetSort();
            }
        });
        // Colours and drawables come from the root view's context, so they follow that context's
        // theme and configuration.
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
        QuotesStatsIndexFragment target = this.target;
        // Clearing target before touching any field makes a second unbind() fail with this
        // exception.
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
        // Detaching the listener stops the view from keeping the fragment alive through the
        // anonymous click handler.
        this.sortNameBtnView.setOnClickListener(null);
        this.sortNameBtnView = null;
        super.unbind();
    }
}
