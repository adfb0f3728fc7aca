/*
 * Butter Knife binding for the money-fund list fragment. The constructor looks up each required
 * view in source and stores it in a field of target. It wires debounced clicks on the sort-name
 * text and the filter layout to target.resetSort and target.onResetFilter, and reads colors and
 * drawables from the context. unbind reverses this: it clears the fields, detaches both listeners,
 * then calls super. unbind can run only once.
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

/**
 * Binds the money-fund list's recycler views, scroller, refresh layout, sort and filter controls, colors and
 * sort-order icons (the Butter Knife binding of MFundQuoteFragment's annotations).
 */
public class MFundQuoteFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind treats null as the mark that bindings are
   * already cleared.
   */
  private MFundQuoteFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View sortView;

  private View filterView;

  public MFundQuoteFragment_ViewBinding(final MFundQuoteFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.h_scrollview, "field 'scrollview'", HorizontalScrollView.class);
    target.scrollableFlagIv = Utils.findRequiredViewAsType(source, R.id.scrollable_flag_iv, "field 'scrollableFlagIv'", ImageView.class);
    target.scrollFlagV = Utils.findRequiredView(source, R.id.scroll_flag, "field 'scrollFlagV'");
    target.filterValueTV = Utils.findRequiredViewAsType(source, R.id.filter_value, "field 'filterValueTV'", TextView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", FixScrollerPtrFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRowRecyclerView = Utils.findRequiredViewAsType(source, R.id.rowTitleRecyclerView, "field 'mRowRecyclerView'", RecyclerView.class);
    target.mColRecyclerView = Utils.findRequiredViewAsType(source, R.id.columnTitleRecyclerView, "field 'mColRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click handler: the cast view goes to the field and
    // the listener goes on the raw view.
    View view = Utils.findRequiredView(source, R.id.sort_name_tv, "field 'mSortNameTv' and method 'resetSort'");
    target.mSortNameTv = Utils.castView(view, R.id.sort_name_tv, "field 'mSortNameTv'", TextView.class);
    sortView = view;
    // The debouncing listener ignores a click that follows another one too closely, so a double
    // tap resets the sort once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetSort();
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_value_layout, "field 'filterValueLayout' and method 'onResetFilter'");
    target.filterValueLayout = view;
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetFilter();
      }
    });
    // Colors and drawables are read once from source's context. Each field takes the resource on
    // its line (white, for example, is black_a9), so a color change belongs in the resource or
    // here.
    Context context = source.getContext();
    target.main_blue = ContextCompat.getColor(context, R.color.main_blue);
    target.main_blue_bg = ContextCompat.getColor(context, R.color.blue_b4);
    target.text_Light_grey = ContextCompat.getColor(context, R.color.black_a4);
    target.white = ContextCompat.getColor(context, R.color.black_a9);
    target.order_up = ContextCompat.getDrawable(context, R.drawable.order_up);
    target.order_down = ContextCompat.getDrawable(context, R.drawable.order_down);
    target.order_no = ContextCompat.getDrawable(context, R.drawable.order_no);
  }

  @Override
  public void unbind() {
    MFundQuoteFragment target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollview = null;
    target.scrollableFlagIv = null;
    target.scrollFlagV = null;
    target.filterValueTV = null;
    target.mPtrFrameLayout = null;
    target.mRecyclerView = null;
    target.mRowRecyclerView = null;
    target.mColRecyclerView = null;
    target.mSortNameTv = null;
    target.filterValueLayout = null;

    // The anonymous listeners capture target, so detaching them drops their reference to the
    // fragment.
    sortView.setOnClickListener(null);
    sortView = null;
    filterView.setOnClickListener(null);
    filterView = null;

    // The base class clears its own bindings after this class's fields.
    super.unbind();
  }
}
