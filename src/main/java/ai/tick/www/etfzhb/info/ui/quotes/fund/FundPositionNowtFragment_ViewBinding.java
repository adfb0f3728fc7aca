/*
 * Binds the fragment's annotated fields and click handlers to its inflated layout. The constructor
 * finds each required view by id and casts it, wires col_3 and col_4 to onRateSort and onDateSort,
 * and resolves two colors and two drawables from the source view's context. unbind undoes this
 * once, nulling the view fields and detaching both listeners before the base binding clears its
 * own.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FundPositionNowtFragment_ViewBinding extends BaseLazyFragment_ViewBinding {
  private FundPositionNowtFragment target;

  /**
   * These keep the col_3 and col_4 views so that unbind can remove their listeners.
   */
  private View view7f090154;

  private View view7f090155;

  public FundPositionNowtFragment_ViewBinding(final FundPositionNowtFragment target, View source) {
    // The base binding runs first, so the inherited fields are bound before this subclass's
    // fields.
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.positionName = Utils.findRequiredViewAsType(source, R.id.position_name_tv, "field 'positionName'", TextView.class);
    target.positionUpTime = Utils.findRequiredViewAsType(source, R.id.position_update_time_tv, "field 'positionUpTime'", TextView.class);
    target.sortPriceIv = Utils.findRequiredViewAsType(source, R.id.sort_flag_iv, "field 'sortPriceIv'", ImageView.class);
    target.sortDateIv = Utils.findRequiredViewAsType(source, R.id.sort_date_flag_iv, "field 'sortDateIv'", ImageView.class);
    target.headerV = Utils.findRequiredView(source, R.id.header_v, "field 'headerV'");
    // findRequiredView fails at bind time when the id is missing from the layout, and
    // DebouncingOnClickListener suppresses rapid repeated taps, so a double tap does not flip the
    // sort direction twice.
    view = Utils.findRequiredView(source, R.id.col_3, "method 'onRateSort'");
    view7f090154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateSort();
      }
    });
    view = Utils.findRequiredView(source, R.id.col_4, "method 'onDateSort'");
    view7f090155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateSort();
      }
    });

    // Resolved once here; the fragment's tip spans and more/less icon use these values.
    Context context = source.getContext();
    target.black_a1 = ContextCompat.getColor(context,R.color.black_a1);
    target.black_a3 = ContextCompat.getColor(context,R.color.black_a3);
    target.moreBtn = ContextCompat.getDrawable(context, R.drawable.more_btn);
    target.lessBtn = ContextCompat.getDrawable(context, R.drawable.less_btn);
  }

  @Override
  public void unbind() {
    FundPositionNowtFragment target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.positionName = null;
    target.positionUpTime = null;
    target.sortPriceIv = null;
    target.sortDateIv = null;
    target.headerV = null;

    view7f090154.setOnClickListener(null);
    view7f090154 = null;
    view7f090155.setOnClickListener(null);
    view7f090155 = null;

    super.unbind();
  }
}
