/*
 * Connects HzIndexMiniFragment's view fields and settings-button click to the inflated layout, and
 * clears them again on unbind.
 */
package ai.tick.www.etfzhb.info.ui.quotes.hz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.stockChart.OneDayChart;

public class HzIndexMiniFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HzIndexMiniFragment target;

  private View settingButton;

  /**
   * Each findRequired call throws if its id is missing from the layout, using the quoted field or
   * method name in the message.
   */
  public HzIndexMiniFragment_ViewBinding(final HzIndexMiniFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mAvg = Utils.findRequiredViewAsType(source, R.id.avg, "field 'mAvg'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mRate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'mRate'", TextView.class);
    target.mVol = Utils.findRequiredViewAsType(source, R.id.vol, "field 'mVol'", TextView.class);
    target.tapInfoView = Utils.findRequiredViewAsType(source, R.id.tap_info, "field 'tapInfoView'", LinearLayout.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", OneDayChart.class);
    target.betsLayout = Utils.findRequiredView(source, R.id.bets_layout, "field 'betsLayout'");
    View view = Utils.findRequiredView(source, R.id.setting_btn, "method 'onSettings'");
    settingButton = view;
    // The debouncing listener ignores rapid repeat taps, so the settings activity is not launched
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettings();
      }
    });
  }

  @Override
  public void unbind() {
    HzIndexMiniFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvg = null;
    target.mPrice = null;
    target.mRate = null;
    target.mVol = null;
    target.tapInfoView = null;
    target.chart = null;
    target.betsLayout = null;

    // The listener is removed before the reference is dropped so the button no longer holds the
    // fragment.
    settingButton.setOnClickListener(null);
    settingButton = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
