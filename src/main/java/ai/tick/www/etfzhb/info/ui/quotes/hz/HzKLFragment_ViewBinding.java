/*
 * Binds HzKLFragment's views from its inflated layout: the constructor looks up the chart and the
 * adjustment label by id, failing if either is absent, and routes clicks on the settings button to
 * onSettings through a debouncing listener. unbind clears those fields and the click listener
 * before delegating to the base binding.
 */
package ai.tick.www.etfzhb.info.ui.quotes.hz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jalvitra.klinechart.KLineChartView;

public class HzKLFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HzKLFragment target;

  private View settingBtnView;

  public HzKLFragment_ViewBinding(final HzKLFragment target, View source) {
    super(target, source);

    this.target = target;

    target.kLineChartView = Utils.findRequiredViewAsType(source, R.id.kLineChartView, "field 'kLineChartView'", KLineChartView.class);
    target.fqTextbtn = Utils.findRequiredViewAsType(source, R.id.fq_btn, "field 'fqTextbtn'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.setting_btn, "method 'onSettings'");
    settingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettings();
      }
    });
  }

  @Override
  public void unbind() {
    HzKLFragment target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kLineChartView = null;
    target.fqTextbtn = null;

    settingBtnView.setOnClickListener(null);
    settingBtnView = null;

    super.unbind();
  }
}
