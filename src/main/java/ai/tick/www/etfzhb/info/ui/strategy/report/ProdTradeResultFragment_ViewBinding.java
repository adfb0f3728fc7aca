/*
 * Connects the product trade fragment to its layout. It finds the three text views by id and
 * stores them in the fragment's fields, and it routes clicks on the query button to queryTradeinfo
 * through a debouncing listener, which drops rapid repeat taps. unbind clears the fields and
 * detaches the listener, and it may run only once.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProdTradeResultFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProdTradeResultFragment target;

  /**
   * Kept only so that unbind can remove the click listener. The listener holds the fragment, so
   * leaving it attached would keep the fragment reachable from the view.
   */
  private View queryTradeinfoBtn;

  public ProdTradeResultFragment_ViewBinding(final ProdTradeResultFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mStockCountTv = Utils.findRequiredViewAsType(source, R.id.stock_count_tv, "field 'mStockCountTv'", TextView.class);
    target.mStockFreqTv = Utils.findRequiredViewAsType(source, R.id.stock_freq_tv, "field 'mStockFreqTv'", TextView.class);
    target.mStockCapacityTv = Utils.findRequiredViewAsType(source, R.id.stock_capacity_tv, "field 'mStockCapacityTv'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.query_tradeinfo_btn, "method 'queryTradeinfo'");
    queryTradeinfoBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryTradeinfo();
      }
    });
  }

  @Override
  public void unbind() {
    ProdTradeResultFragment target = this.target;
    // A null target means unbind has already run, and the button reference would then be null too.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStockCountTv = null;
    target.mStockFreqTv = null;
    target.mStockCapacityTv = null;

    queryTradeinfoBtn.setOnClickListener(null);
    queryTradeinfoBtn = null;

    super.unbind();
  }
}
