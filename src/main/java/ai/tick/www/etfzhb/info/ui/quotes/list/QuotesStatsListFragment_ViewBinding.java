/*
 * Binds the quotes list fragment's views, its two click actions (sort reset and filter reset) and
 * its colour and arrow resources onto the fragment. The constructor resolves every required view
 * and attaches debounced listeners, and unbind() clears the fields and detaches both listeners in
 * one pass. A second call to unbind() throws.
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

public class QuotesStatsListFragment_ViewBinding extends BaseFragment_ViewBinding {
    private QuotesStatsListFragment target;
    private View sortNameBtnView;
    /**
     * Only kept for unbind(); the reset-filter view has no matching fragment field and is used
     * purely as a click source.
     */
    private View resetFilterBtnView;

    public QuotesStatsListFragment_ViewBinding(QuotesStatsListFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRowRecyclerView = Utils.findRequiredViewAsType(source, R.id.rowTitleRecyclerView, "field 'mRowRecyclerView'", RecyclerView.class);
        target.mColRecyclerView = Utils.findRequiredViewAsType(source, R.id.columnTitleRecyclerView, "field 'mColRecyclerView'", RecyclerView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.h_scrollview, "field 'scrollview'", HorizontalScrollView.class);
        target.scrollableFlagIv = Utils.findRequiredViewAsType(source, R.id.scrollable_flag_iv, "field 'scrollableFlagIv'", ImageView.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", FixScrollerPtrFrameLayout.class);
        target.mSortNameTv = Utils.findRequiredViewAsType(source, R.id.sort_name_tv, "field 'mSortNameTv'", TextView.class);
        // filterValueLayout and scrollFlagV are bound as plain View, so the fragment sees them
        // without a narrower type.
        target.filterValueTV = Utils.findRequiredViewAsType(source, R.id.filter_value, "field 'filterValueTV'", TextView.class);
        target.filterValueLayout = Utils.findRequiredView(source, R.id.filter_value_layout, "field 'filterValueLayout'");
        target.scrollFlagV = Utils.findRequiredView(source, R.id.scroll_flag, "field 'scrollFlagV'");
        // The same view becomes the mSortNameBtn field and the trigger for resetSort(), so both
        // uses depend on one id.
        View view = Utils.findRequiredView(source, R.id.sort_name_btn, "field 'mSortNameBtn' and method 'resetSort'");
        target.mSortNameBtn = view;
        sortNameBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.resetSort();
            }
        });
        // The local variable is reused for the second button; resetFilterBtnView keeps its own
        // reference so unbind() can detach it.
        view = Utils.findRequiredView(source, R.id.reset_filter_btn, "method 'onResetFilter'");
        resetFilterBtnView = view;
        // Debounced like the sort button, so a quick double tap calls onResetFilter() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onResetFilter();
            }
        });
        // Resource values are read once here from the root view's context and are not reset by
        // unbind().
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
        QuotesStatsListFragment target = this.target;
        // target is cleared before any field, so a repeated unbind() stops here instead of
        // touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRowRecyclerView = null;
        target.mColRecyclerView = null;
        target.mRecyclerView = null;
        target.scrollview = null;
        target.scrollableFlagIv = null;
        target.mPtrFrameLayout = null;
        target.mSortNameTv = null;
        target.filterValueTV = null;
        target.filterValueLayout = null;
        target.scrollFlagV = null;
        target.mSortNameBtn = null;
        // Both listeners are removed so neither view keeps the fragment reachable after unbinding.
        this.sortNameBtnView.setOnClickListener(null);
        this.sortNameBtnView = null;
        this.resetFilterBtnView.setOnClickListener(null);
        this.resetFilterBtnView = null;
        super.unbind();
    }
}
