/*
 * Generated ButterKnife binder for the strategy summary fragment. It finds eight required text
 * views, sends clicks on the report button to the fragment's onClick through a debouncing
 * listener, and resolves the three bound colours from the view's context. unbind reverses this: it
 * clears the fields and detaches the click listener before the base class unbinds.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StrategyInfoExpFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StrategyInfoExpFragment target;

  /**
   * Kept so that unbind can remove the click listener installed on it.
   */
  private View reportBtnView;

  public StrategyInfoExpFragment_ViewBinding(final StrategyInfoExpFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mAnnualTv = Utils.findRequiredViewAsType(source, R.id.annual_tv, "field 'mAnnualTv'", TextView.class);
    target.mAnnualPreTv = Utils.findRequiredViewAsType(source, R.id.annual_per_tv, "field 'mAnnualPreTv'", TextView.class);
    target.mMmdTv = Utils.findRequiredViewAsType(source, R.id.mmd_tv, "field 'mMmdTv'", TextView.class);
    target.mMmdPreTv = Utils.findRequiredViewAsType(source, R.id.mmd_pre_tv, "field 'mMmdPreTv'", TextView.class);
    target.mSharpeTv = Utils.findRequiredViewAsType(source, R.id.sharpe_ratio_tv, "field 'mSharpeTv'", TextView.class);
    target.mPubTimeTv = Utils.findRequiredViewAsType(source, R.id.pub_time_tv, "field 'mPubTimeTv'", TextView.class);
    target.mYearProfitTv = Utils.findRequiredViewAsType(source, R.id.year_profit_tv, "field 'mYearProfitTv'", TextView.class);
    target.mPubProfitTv = Utils.findRequiredViewAsType(source, R.id.pub_cum_profit_tv, "field 'mPubProfitTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.report_btn, "method 'onClick'");
    reportBtnView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // opens the report screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    Context context = source.getContext();
    // The colours are read once here from the source view's context, and the fragment's colour
    // fields keep these values until it is bound again.
    target.orgColor = ContextCompat.getColor(context, R.color.k_d1);
    target.greenColor = ContextCompat.getColor(context, R.color.k_d2);
    target.blackColor = ContextCompat.getColor(context, R.color.black_a1);
  }

  @Override
  public void unbind() {
    StrategyInfoExpFragment target = this.target;
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAnnualTv = null;
    target.mAnnualPreTv = null;
    target.mMmdTv = null;
    target.mMmdPreTv = null;
    target.mSharpeTv = null;
    target.mPubTimeTv = null;
    target.mYearProfitTv = null;
    target.mPubProfitTv = null;

    // Removing the listener drops the reference to the fragment that the listener holds through
    // target.
    reportBtnView.setOnClickListener(null);
    reportBtnView = null;

    super.unbind();
  }
}
