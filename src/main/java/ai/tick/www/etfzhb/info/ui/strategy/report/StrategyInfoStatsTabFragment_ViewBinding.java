/*
 * Binds the statistics tab fragment to its layout. The constructor looks up the tab strip, the
 * range label, the tip panel and its three labels, and attaches a debounced click listener to the
 * period button that calls period(). unbind clears those fields, detaches the listener and throws
 * if called twice.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

public class StrategyInfoStatsTabFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StrategyInfoStatsTabFragment target;

  /**
   * Kept so that unbind can detach the click listener set on it.
   */
  private View periodView;

  public StrategyInfoStatsTabFragment_ViewBinding(final StrategyInfoStatsTabFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout_3 = Utils.findRequiredViewAsType(source, R.id.qc_4, "field 'mTabLayout_3'", CommonTabLayout.class);
    target.dateRangeTv = Utils.findRequiredViewAsType(source, R.id.date2_range_tv, "field 'dateRangeTv'", TextView.class);
    target.tipLayout = Utils.findRequiredView(source, R.id.tip_layout, "field 'tipLayout'");
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTv'", TextView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'valueTv'", TextView.class);
    target.bmTv = Utils.findRequiredViewAsType(source, R.id.tv_bem, "field 'bmTv'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.period_btn, "method 'period'");
    periodView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // double tap opens the period page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.period();
      }
    });
  }

  @Override
  public void unbind() {
    StrategyInfoStatsTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout_3 = null;
    target.dateRangeTv = null;
    target.tipLayout = null;
    target.dateTv = null;
    target.valueTv = null;
    target.bmTv = null;

    // Detaching the listener first drops its captured reference to the fragment before the view
    // field is cleared.
    periodView.setOnClickListener(null);
    periodView = null;

    super.unbind();
  }
}
