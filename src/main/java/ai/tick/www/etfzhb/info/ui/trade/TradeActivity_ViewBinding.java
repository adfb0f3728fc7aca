/*
 * Binds the TradeActivity layout with ButterKnife. The constructor finds the chart, list, header,
 * empty and background views, wires the submit button's click to onAddStocks through a debouncing
 * listener, then resolves nine colors. A private reference to the button is kept apart from the
 * activity's field so unbind() can still detach the listener after clearing that field. unbind()
 * must be called only once; a second call throws.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class TradeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TradeActivity target;

  /**
   * Kept separately from target.submitBtn so the click listener can be removed after the target's
   * fields are nulled.
   */
  private View submitTradeBtnView;

  /**
   * Uses the window's decor view as the search root, so ids may sit anywhere in the activity's
   * view tree.
   */
  public TradeActivity_ViewBinding(TradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listener below captures it.
   */
  public TradeActivity_ViewBinding(final TradeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.mPosChartV = Utils.findRequiredView(source, R.id.pos_chart_view, "field 'mPosChartV'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTradeHeadV = Utils.findRequiredView(source, R.id.trade_head_v, "field 'mTradeHeadV'");
    target.mSubmitTradeTv = Utils.findRequiredViewAsType(source, R.id.submit_trade_tv, "field 'mSubmitTradeTv'", TextView.class);
    target.mEmptyV = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyV'");
    target.mContentBgV = Utils.findRequiredView(source, R.id.content_bg_v, "field 'mContentBgV'");
    View view;
    // The message names both the field and the method, since a missing submit_trade_btn breaks the
    // field binding and the click handler.
    view = Utils.findRequiredView(source, R.id.submit_trade_btn, "field 'submitBtn' and method 'onAddStocks'");
    target.submitBtn = view;
    submitTradeBtnView = view;
    // ButterKnife's DebouncingOnClickListener drops repeated taps that land before the previous
    // one finishes, so onAddStocks is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddStocks();
      }
    });

    Context context = source.getContext();
    target.gray_submit_disable = ContextCompat.getColor(context, R.color.gray_submit_disable);
    // Field names do not follow the color ids: text_gray_b holds black_a2 here, and bg_press holds
    // black_a6.
    target.text_gray_b = ContextCompat.getColor(context, R.color.black_a2);
    target.black_a9 = ContextCompat.getColor(context, R.color.black_a9);
    target.black_a8 = ContextCompat.getColor(context, R.color.black_a8);
    target.bg_press = ContextCompat.getColor(context, R.color.black_a6);
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
    target.submit_disable = ContextCompat.getColor(context, R.color.org_c2);
  }

  @Override
  public void unbind() {
    TradeActivity target = this.target;
    // Guards against double unbind; the same rule the parent class keeps.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.pieChart = null;
    target.mPosChartV = null;
    target.mRecyclerView = null;
    target.mTradeHeadV = null;
    target.mSubmitTradeTv = null;
    target.mEmptyV = null;
    target.mContentBgV = null;
    target.submitBtn = null;

    // The listener is removed before the reference is dropped so the button no longer points back
    // to the activity.
    submitTradeBtnView.setOnClickListener(null);
    submitTradeBtnView = null;

    super.unbind();
  }
}
