/*
 * Connects a StockCalcResultFragment to its layout. The constructor looks up the two lists, the
 * three text views and the recalc button in the given root view and stores them in the fragment's
 * fields, and unbind clears them again. Button clicks reach onRecalc through a debouncing
 * listener.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StockCalcResultFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StockCalcResultFragment target;

  /**
   * Keeps the recalc button so unbind can detach its listener.
   */
  private View view7f090621;

  public StockCalcResultFragment_ViewBinding(StockCalcResultFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNameRecyclerView = Utils.findRequiredViewAsType(source, R.id.name_list, "field 'mNameRecyclerView'", RecyclerView.class);
    target.moneeyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneeyTv'", TextView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.value_tv, "field 'valueTv'", TextView.class);
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.recalc_btn, "method 'onRecalc'");
    view7f090621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecalc();
      }
    });
  }

  @Override
  public void unbind() {
    StockCalcResultFragment target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNameRecyclerView = null;
    target.moneeyTv = null;
    target.valueTv = null;
    target.leftTv = null;

    // Removing the listener drops the button's reference to the fragment.
    view7f090621.setOnClickListener(null);
    view7f090621 = null;

    super.unbind();
  }
}
