/*
 * Binds the chart view and the fq label into IndexKLTabFragment and routes clicks on the hz quotes
 * and settings buttons to onHz and onSettings through debouncing listeners. unbind reverses every
 * step, nulling the fields and removing the listeners, and a second call throws.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jalvitra.klinechart.KLineChartView;

public class IndexKLTabFragment_ViewBinding extends BaseFragment_ViewBinding {
  private IndexKLTabFragment target;

  /**
   * Both button views are kept so unbind can remove their listeners.
   */
  private View hzQuotesBtn;

  private View settingBtn;

  public IndexKLTabFragment_ViewBinding(final IndexKLTabFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the view is absent from the layout or has a different
    // type.
    target.kLineChartView = Utils.findRequiredViewAsType(source, R.id.kLineChartView, "field 'kLineChartView'", KLineChartView.class);
    target.fqTextbtn = Utils.findRequiredViewAsType(source, R.id.fq_btn, "field 'fqTextbtn'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.hz_quotes_btn, "method 'onHz'");
    hzQuotesBtn = view;
    // The debouncing listener ignores rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onHz();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_btn, "method 'onSettings'");
    settingBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSettings();
      }
    });
  }

  @Override
  public void unbind() {
    IndexKLTabFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kLineChartView = null;
    target.fqTextbtn = null;

    hzQuotesBtn.setOnClickListener(null);
    hzQuotesBtn = null;
    settingBtn.setOnClickListener(null);
    settingBtn = null;

    // The base class releases its own bindings after this class's bindings are cleared.
    super.unbind();
  }
}
