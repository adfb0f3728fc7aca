/*
 * Binds OpzBatchStatsTabFragment's seven annotated views by id and routes clicks on the help view
 * to showHelp. The constructor fills the fragment's fields after the base binding. unbind nulls
 * those fields, detaches the click listener and then calls the base unbind. A binding that has
 * already been cleared throws if it is unbound again.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

public class OpzBatchStatsTabFragment_ViewBinding extends BaseFragment_ViewBinding {
  private OpzBatchStatsTabFragment target;

  private View helpView;

  public OpzBatchStatsTabFragment_ViewBinding(final OpzBatchStatsTabFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout_3 = Utils.findRequiredViewAsType(source, R.id.qc_4, "field 'mTabLayout_3'", CommonTabLayout.class);
    target.dateRangeTv = Utils.findRequiredViewAsType(source, R.id.date2_range_tv, "field 'dateRangeTv'", TextView.class);
    // The tip layout is only shown or hidden, so it is fetched as a plain View without a type
    // check.
    target.tipLayout = Utils.findRequiredView(source, R.id.tip_layout, "field 'tipLayout'");
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTv'", TextView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'valueTv'", TextView.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv_m, "field 'mTv'", TextView.class);
    target.bmTv = Utils.findRequiredViewAsType(source, R.id.tv_bem, "field 'bmTv'", TextView.class);

    // The help view is kept in a field only so unbind can remove its listener later.
    helpView = Utils.findRequiredView(source, R.id.help, "method 'showHelp'");
    // The debouncing listener ignores repeated clicks that arrive in rapid succession, so fast
    // taps open the help message once.
    helpView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showHelp();
      }
    });
  }

  @Override
  public void unbind() {
    OpzBatchStatsTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout_3 = null;
    target.dateRangeTv = null;
    target.tipLayout = null;
    target.dateTv = null;
    target.valueTv = null;
    target.mTv = null;
    target.bmTv = null;

    // Removing the listener drops the anonymous class's hold on the target captured in the
    // constructor.
    helpView.setOnClickListener(null);
    helpView = null;

    super.unbind();
  }
}
