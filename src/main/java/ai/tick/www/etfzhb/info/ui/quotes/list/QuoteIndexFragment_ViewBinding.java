/*
 * Wires the index quote fragment to its layout. It looks up the row, column and main lists, the
 * scroll view and the pull-to-refresh frame, attaches a click handler that resets sorting, and
 * loads colors and sort icons from resources. The sort button is also kept in a field of the
 * binding, so unbind can detach its listener after the fragment's fields are cleared. Unbind may
 * run once; a second call throws.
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

public class QuoteIndexFragment_ViewBinding extends BaseFragment_ViewBinding {
  private QuoteIndexFragment target;

  /**
   * Kept apart from target.mSortNameBtn because target's fields are nulled in unbind before this
   * listener is removed.
   */
  private View viewSortNameBtn;

  public QuoteIndexFragment_ViewBinding(final QuoteIndexFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRowRecyclerView = Utils.findRequiredViewAsType(source, R.id.rowTitleRecyclerView, "field 'mRowRecyclerView'", RecyclerView.class);
    target.mColRecyclerView = Utils.findRequiredViewAsType(source, R.id.columnTitleRecyclerView, "field 'mColRecyclerView'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.h_scrollview, "field 'scrollview'", HorizontalScrollView.class);
    target.scrollableFlagIv = Utils.findRequiredViewAsType(source, R.id.scrollable_flag_iv, "field 'scrollableFlagIv'", ImageView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", FixScrollerPtrFrameLayout.class);
    target.mSortNameTv = Utils.findRequiredViewAsType(source, R.id.sort_name_tv, "field 'mSortNameTv'", TextView.class);
    // findRequiredView only checks that the view exists, since the field is a plain View. The
    // message names both the field and the click method, so a missing id points to both.
    View view = Utils.findRequiredView(source, R.id.sort_name_btn, "field 'mSortNameBtn' and method 'resetSort'");
    target.mSortNameBtn = view;
    viewSortNameBtn = view;
    // The debouncing listener ignores clicks that arrive while an earlier one is still pending, so
    // a quick double tap does not run resetSort twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetSort();
      }
    });
    // Colors and drawables are read once here, from the source view's context, and kept on the
    // fragment for later sort display.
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
    QuoteIndexFragment target = this.target;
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

    // Removing the listener stops clicks after unbind from calling into the released fragment.
    viewSortNameBtn.setOnClickListener(null);
    viewSortNameBtn = null;

    super.unbind();
  }
}
