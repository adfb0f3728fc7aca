/*
 * Connects a QuotesListFragment to its inflated layout. The constructor finds the row-title,
 * column-title and main recycler views, the horizontal scroller, the pull-to-refresh frame, the
 * sort and filter views and the scroll flags by id. It wires the sort-name and reset-filter
 * buttons to fragment methods, then resolves colors and drawables into fields. unbind nulls the
 * view fields and detaches both listeners so the fragment no longer holds views. It is allowed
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

public class QuotesListFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Becomes null in unbind, and a null value marks the binding as already released.
   */
  private QuotesListFragment target;

  /**
   * These views are held only so unbind can remove their listeners: the sort-name button and the
   * reset-filter button.
   */
  private View view7f0906dc;

  private View view7f09063b;

  public QuotesListFragment_ViewBinding(final QuotesListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another class, so layout
    // mismatches surface at bind time.
    target.mRowRecyclerView = Utils.findRequiredViewAsType(source, R.id.rowTitleRecyclerView, "field 'mRowRecyclerView'", RecyclerView.class);
    target.mColRecyclerView = Utils.findRequiredViewAsType(source, R.id.columnTitleRecyclerView, "field 'mColRecyclerView'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.h_scrollview, "field 'scrollview'", HorizontalScrollView.class);
    target.scrollableFlagIv = Utils.findRequiredViewAsType(source, R.id.scrollable_flag_iv, "field 'scrollableFlagIv'", ImageView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", FixScrollerPtrFrameLayout.class);
    target.mSortNameTv = Utils.findRequiredViewAsType(source, R.id.sort_name_tv, "field 'mSortNameTv'", TextView.class);
    target.filterValueTV = Utils.findRequiredViewAsType(source, R.id.filter_value, "field 'filterValueTV'", TextView.class);
    target.filterValueLayout = Utils.findRequiredView(source, R.id.filter_value_layout, "field 'filterValueLayout'");
    target.scrollFlagV = Utils.findRequiredView(source, R.id.scroll_flag, "field 'scrollFlagV'");
    // This view is both stored as mSortNameBtn and wired to resetSort, so unbind must clear the
    // field and remove the listener.
    view = Utils.findRequiredView(source, R.id.sort_name_btn, "field 'mSortNameBtn' and method 'resetSort'");
    target.mSortNameBtn = view;
    view7f0906dc = view;
    // The debouncing listener ignores taps that come right after one it has just handled, so rapid
    // taps call resetSort once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetSort();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_filter_btn, "method 'onResetFilter'");
    view7f09063b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetFilter();
      }
    });
    // The colors and drawables are resolved once from the root view's context and stored as plain
    // values. unbind leaves them untouched.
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
    QuotesListFragment target = this.target;
    // A second unbind throws rather than nulling the fields again.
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

    // Listeners are removed before the references are dropped, so the buttons stop calling back
    // into the fragment.
    view7f0906dc.setOnClickListener(null);
    view7f0906dc = null;
    view7f09063b.setOnClickListener(null);
    view7f09063b = null;

    // Base-class bindings are released last, reversing the constructor's order.
    super.unbind();
  }
}
