/*
 * Binds the fq label and the chart of IndexKLNFragment to their views, and wires the settings and
 * quote-switch buttons to onSettings and onHz; unbind clears all of it again.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.stockChart.KLineChart;

public class IndexKLNFragment_ViewBinding extends BaseFragment_ViewBinding {
  private IndexKLNFragment target;

  private View view7f0906ac;

  private View view7f090325;

  public IndexKLNFragment_ViewBinding(final IndexKLNFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.fqTextbtn = Utils.findRequiredViewAsType(source, R.id.fq_btn, "field 'fqTextbtn'", TextView.class);
    target.combinedchart = Utils.findRequiredViewAsType(source, R.id.combinedchart, "field 'combinedchart'", KLineChart.class);
    view = Utils.findRequiredView(source, R.id.setting_btn, "method 'onSettings'");
    view7f0906ac = view;
    // Butter Knife's debouncing listener drops clicks that follow too quickly after one already
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.hz_quotes_btn, "method 'onHz'");
    view7f090325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHz();
      }
    });
  }

  @Override
  public void unbind() {
    IndexKLNFragment target = this.target;
    // A second unbind fails at once, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fqTextbtn = null;
    target.combinedchart = null;

    // Listeners are removed so the views no longer hold references back to the fragment.
    view7f0906ac.setOnClickListener(null);
    view7f0906ac = null;
    view7f090325.setOnClickListener(null);
    view7f090325 = null;

    super.unbind();
  }
}
