/*
 * Binds MiniFragment's text views, panel and chart from the inflated root view, and wires two
 * buttons to onHz and onSettings with debounced click listeners. unbind clears all of these and
 * may run only once per binding.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.stockChart.OneDayChart;

public class MiniFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MiniFragment target;

  private View hzQuotesButton;

  private View settingButton;

  /**
   * Each lookup fails at once if its view id is missing from the layout or has a different type;
   * the string names the field or method for that error message.
   */
  public MiniFragment_ViewBinding(final MiniFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mAvg = Utils.findRequiredViewAsType(source, R.id.avg, "field 'mAvg'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mRate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'mRate'", TextView.class);
    target.mVol = Utils.findRequiredViewAsType(source, R.id.vol, "field 'mVol'", TextView.class);
    target.mIOPVTilteTv = Utils.findRequiredViewAsType(source, R.id.iopv_title, "field 'mIOPVTilteTv'", TextView.class);
    target.mIOPVTv = Utils.findRequiredViewAsType(source, R.id.iopv, "field 'mIOPVTv'", TextView.class);
    target.tapInfoView = Utils.findRequiredViewAsType(source, R.id.tap_info, "field 'tapInfoView'", LinearLayout.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", OneDayChart.class);
    hzQuotesButton = Utils.findRequiredView(source, R.id.hz_quotes_btn, "method 'onHz'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not finish the
    // activity and launch the other screen twice.
    hzQuotesButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onHz();
      }
    });
    settingButton = Utils.findRequiredView(source, R.id.setting_btn, "method 'onSettings'");
    settingButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSettings();
      }
    });
  }

  @Override
  public void unbind() {
    MiniFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvg = null;
    target.mPrice = null;
    target.mRate = null;
    target.mVol = null;
    target.mIOPVTilteTv = null;
    target.mIOPVTv = null;
    target.tapInfoView = null;
    target.chart = null;

    // The listeners are detached so the buttons no longer hold the fragment through their
    // anonymous listener classes.
    hzQuotesButton.setOnClickListener(null);
    hzQuotesButton = null;
    settingButton.setOnClickListener(null);
    settingButton = null;

    // The base class clears its own bindings last, after this subclass's fields.
    super.unbind();
  }
}
