/*
 * Binds the fragment's views, click handlers and resources from its inflated layout. The
 * constructor finds each required view and stores it on the fragment. It wires the two header
 * columns to the sort methods and reads two colors and two drawables. unbind nulls the view
 * fields, detaches the listeners and then releases the base bindings; it may run only once.
 */
package ai.tick.www.etfzhb.info.ui.quotes.stock;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IncludeQuotesFragment_ViewBinding extends BaseFragment_ViewBinding {
  private IncludeQuotesFragment target;

  /**
   * Keeps the view that carries the rate-sort listener so unbind can detach it; the next field
   * does the same for date sort.
   */
  private View view7f090154;

  private View view7f090155;

  public IncludeQuotesFragment_ViewBinding(final IncludeQuotesFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing from the layout or has another type, so
    // dropping one of these ids fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.sortPriceIv = Utils.findRequiredViewAsType(source, R.id.sort_flag_iv, "field 'sortPriceIv'", ImageView.class);
    target.headerDescTv = Utils.findRequiredViewAsType(source, R.id.header_desc_tv, "field 'headerDescTv'", TextView.class);
    target.sortDateIv = Utils.findRequiredViewAsType(source, R.id.sort_date_flag_iv, "field 'sortDateIv'", ImageView.class);
    target.headerV = Utils.findRequiredView(source, R.id.header_v, "field 'headerV'");
    // A click on col_3 calls onRateSort and a click on col_4 calls onDateSort; the debouncing
    // listener ignores a click that comes too soon after another.
    view = Utils.findRequiredView(source, R.id.col_3, "method 'onRateSort'");
    view7f090154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRateSort();
      }
    });
    view = Utils.findRequiredView(source, R.id.col_4, "method 'onDateSort'");
    view7f090155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDateSort();
      }
    });

    // Colors and drawables are read once here from the layout's context, not looked up again
    // later.
    Context context = source.getContext();
    target.black_a1 = ContextCompat.getColor(context, R.color.black_a1);
    target.black_a3 = ContextCompat.getColor(context, R.color.black_a3);
    target.moreBtn = ContextCompat.getDrawable(context, R.drawable.more_btn);
    target.lessBtn = ContextCompat.getDrawable(context, R.drawable.less_btn);
  }

  @Override
  public void unbind() {
    IncludeQuotesFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.sortPriceIv = null;
    target.headerDescTv = null;
    target.sortDateIv = null;
    target.headerV = null;

    // The anonymous listeners hold the fragment, so clearing them stops the views from keeping it
    // reachable after unbind.
    view7f090154.setOnClickListener(null);
    view7f090154 = null;
    view7f090155.setOnClickListener(null);
    view7f090155 = null;

    super.unbind();
  }
}
