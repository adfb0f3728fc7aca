/*
 * Binds KLTabFragment's chart and adjustment-label views from the inflated layout, and wires the
 * landscape-quote and settings buttons to onHz and onSettings through debouncing click listeners.
 * unbind reverses this and keeps the button views so their listeners can be removed.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jalvitra.klinechart.KLineChartView;

public class KLTabFragment_ViewBinding extends BaseFragment_ViewBinding {
  private KLTabFragment target;

  private View viewHzQuotesBtn;

  private View viewSettingBtn;

  public KLTabFragment_ViewBinding(final KLTabFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type.
    target.kLineChartView = Utils.findRequiredViewAsType(source, R.id.kLineChartView, "field 'kLineChartView'", KLineChartView.class);
    target.fqTextbtn = Utils.findRequiredViewAsType(source, R.id.fq_btn, "field 'fqTextbtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hz_quotes_btn, "method 'onHz'");
    viewHzQuotesBtn = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not launch a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHz();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_btn, "method 'onSettings'");
    viewSettingBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettings();
      }
    });
  }

  /**
   * Clears the fragment's view fields and click listeners; a second call throws because target is
   * already null.
   */
  @Override
  public void unbind() {
    KLTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kLineChartView = null;
    target.fqTextbtn = null;

    viewHzQuotesBtn.setOnClickListener(null);
    viewHzQuotesBtn = null;
    viewSettingBtn.setOnClickListener(null);
    viewSettingBtn = null;

    super.unbind();
  }
}
