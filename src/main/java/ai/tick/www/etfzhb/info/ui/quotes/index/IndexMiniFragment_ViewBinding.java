/*
 * Connects IndexMiniFragment to its inflated layout. The constructor looks up each required view
 * by id, stores it in the fragment's bound fields and attaches click listeners that call
 * onSettings and onHz. unbind undoes this in order: it clears the fragment's fields, detaches both
 * listeners, then runs the base unbind.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.stockChart.OneDayChart;

public class IndexMiniFragment_ViewBinding extends BaseFragment_ViewBinding {
  private IndexMiniFragment target;

  /**
   * Kept so unbind can detach the listener from the setting_btn view; the field below does the
   * same for the hz_quotes_btn view.
   */
  private View view7f0906ac;

  private View view7f090325;

  public IndexMiniFragment_ViewBinding(final IndexMiniFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so the layout
    // must contain all of these views.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", OneDayChart.class);
    target.mAvg = Utils.findRequiredViewAsType(source, R.id.avg, "field 'mAvg'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mRate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'mRate'", TextView.class);
    target.mVol = Utils.findRequiredViewAsType(source, R.id.vol, "field 'mVol'", TextView.class);
    target.tapInfoView = Utils.findRequiredViewAsType(source, R.id.tap_info, "field 'tapInfoView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.setting_btn, "method 'onSettings'");
    view7f0906ac = view;
    // DebouncingOnClickListener ignores taps that follow too closely, so a quick double tap runs
    // onSettings once.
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
    IndexMiniFragment target = this.target;
    // A second unbind finds target already null and throws, so the bindings must be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.mAvg = null;
    target.mPrice = null;
    target.mRate = null;
    target.mVol = null;
    target.tapInfoView = null;

    view7f0906ac.setOnClickListener(null);
    view7f0906ac = null;
    view7f090325.setOnClickListener(null);
    view7f090325 = null;

    super.unbind();
  }
}
