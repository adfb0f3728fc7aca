/*
 * Connects the fragment's fields and click handler to views in an inflated layout, then clears
 * them on unbind. The constructor runs the base binding first, then looks up each required view by
 * id, throwing if one is missing. It also attaches a click listener that forwards to
 * queryTradeinfo. unbind may run only once; it nulls each field and detaches the listener before
 * releasing the base bindings.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

public class StockStatsResultTabFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StockStatsResultTabFragment target;

  /**
   * Kept here so unbind can remove the listener, since the fragment holds no field for this
   * button.
   */
  private View queryTradeinfoBtn;

  public StockStatsResultTabFragment_ViewBinding(final StockStatsResultTabFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout_3 = Utils.findRequiredViewAsType(source, R.id.qc_4, "field 'mTabLayout_3'", CommonTabLayout.class);
    target.dateRangeTv = Utils.findRequiredViewAsType(source, R.id.date2_range_tv, "field 'dateRangeTv'", TextView.class);
    target.tipLayout = Utils.findRequiredView(source, R.id.tip_layout, "field 'tipLayout'");
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTv'", TextView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'valueTv'", TextView.class);
    target.bmTv = Utils.findRequiredViewAsType(source, R.id.tv_bem, "field 'bmTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.query_tradeinfo_btn, "method 'queryTradeinfo'");
    queryTradeinfoBtn = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap calls
    // queryTradeinfo only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.queryTradeinfo();
      }
    });
  }

  @Override
  public void unbind() {
    StockStatsResultTabFragment target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout_3 = null;
    target.dateRangeTv = null;
    target.tipLayout = null;
    target.dateTv = null;
    target.valueTv = null;
    target.bmTv = null;

    queryTradeinfoBtn.setOnClickListener(null);
    queryTradeinfoBtn = null;

    // The base class is released last, after this subclass has cleared its own references.
    super.unbind();
  }
}
