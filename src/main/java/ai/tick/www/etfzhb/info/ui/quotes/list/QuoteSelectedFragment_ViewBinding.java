/*
 * Binds the views and resources of a QuoteSelectedFragment layout onto its fields, connects the
 * sort-name button to the fragment's resetSort, and undoes this on unbind. The constructor looks
 * up each required view by id in the source view and keeps the button so its listener can be
 * removed later. It then loads colors and drawables through the source view's context. unbind must
 * run once after construction: it nulls the view fields, detaches the click listener and then lets
 * the base binding clear its own fields.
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

public class QuoteSelectedFragment_ViewBinding extends BaseFragment_ViewBinding {
  private QuoteSelectedFragment target;

  /**
   * Kept apart from the fragment field so unbind can still detach the click listener after target
   * has been cleared.
   */
  private View sortNameBtnView;

  public QuoteSelectedFragment_ViewBinding(final QuoteSelectedFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRowRecyclerView = Utils.findRequiredViewAsType(source, R.id.rowTitleRecyclerView, "field 'mRowRecyclerView'", RecyclerView.class);
    target.mColRecyclerView = Utils.findRequiredViewAsType(source, R.id.columnTitleRecyclerView, "field 'mColRecyclerView'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.h_scrollview, "field 'scrollview'", HorizontalScrollView.class);
    target.scrollableFlagIv = Utils.findRequiredViewAsType(source, R.id.scrollable_flag_iv, "field 'scrollableFlagIv'", ImageView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", FixScrollerPtrFrameLayout.class);
    target.mSortNameTv = Utils.findRequiredViewAsType(source, R.id.sort_name_tv, "field 'mSortNameTv'", TextView.class);
    // findRequiredView fails with this description, which names both the field and resetSort, if
    // the layout lacks sort_name_btn.
    View view = Utils.findRequiredView(source, R.id.sort_name_btn, "field 'mSortNameBtn' and method 'resetSort'");
    target.mSortNameBtn = view;
    sortNameBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetSort();
      }
    });
    Context context = source.getContext();
    target.main_blue = ContextCompat.getColor(context, R.color.main_blue);
    // The field named white is loaded from the black_a9 color resource.
    target.white = ContextCompat.getColor(context, R.color.black_a9);
    target.main_blue_bg = ContextCompat.getColor(context, R.color.blue_b4);
    target.text_Light_grey = ContextCompat.getColor(context, R.color.black_a4);
    target.order_up = ContextCompat.getDrawable(context, R.drawable.order_up);
    target.order_down = ContextCompat.getDrawable(context, R.drawable.order_down);
    target.order_no = ContextCompat.getDrawable(context, R.drawable.order_no);
  }

  @Override
  public void unbind() {
    QuoteSelectedFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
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

    sortNameBtnView.setOnClickListener(null);
    sortNameBtnView = null;

    super.unbind();
  }
}
