/*
 * Binds the fragment's adjustment button and its K-line chart, and wires the settings and hz
 * quotes buttons to the fragment's handlers. The constructor looks up each required view in the
 * source view and stores the results in the target's fields. Each clickable view is also kept in a
 * field of this binding so that unbind can detach its listener later. The base binding is set up
 * first and torn down last.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.stockChart.KLineChart;

public class KLFragment_ViewBinding extends BaseFragment_ViewBinding {
  private KLFragment target;

  /**
   * Kept only so that unbind can remove the click listener that the constructor attaches.
   */
  private View settingBtnView;

  private View hzQuotesBtnView;

  public KLFragment_ViewBinding(final KLFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.fqTextbtn = Utils.findRequiredViewAsType(source, R.id.fq_btn, "field 'fqTextbtn'", TextView.class);
    target.combinedchart = Utils.findRequiredViewAsType(source, R.id.combinedchart, "field 'combinedchart'", KLineChart.class);
    view = Utils.findRequiredView(source, R.id.setting_btn, "method 'onSettings'");
    settingBtnView = view;
    // The Butterknife debouncing listener drops repeated taps that arrive in quick succession, so
    // one burst of taps calls onSettings once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.hz_quotes_btn, "method 'onHz'");
    hzQuotesBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onHz();
      }
    });
  }

  @Override
  public void unbind() {
    KLFragment target = this.target;
    // Calling unbind a second time fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fqTextbtn = null;
    target.combinedchart = null;

    // Removing the listeners stops the anonymous classes from keeping the fragment reachable after
    // unbind.
    settingBtnView.setOnClickListener(null);
    settingBtnView = null;
    hzQuotesBtnView.setOnClickListener(null);
    hzQuotesBtnView = null;

    super.unbind();
  }
}
