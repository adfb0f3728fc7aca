/*
 * Looks up the CommonTitleBar with id toolbar and assigns it to the activity's titleBar field,
 * throwing if the view is missing, and nulls that field on unbind.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class FundPositionReportSCActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FundPositionReportSCActivity target;

  /**
   * Without an explicit root the activity window's decor view is searched, which covers the whole
   * inflated layout.
   */
  public FundPositionReportSCActivity_ViewBinding(FundPositionReportSCActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FundPositionReportSCActivity_ViewBinding(FundPositionReportSCActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
  }

  @Override
  public void unbind() {
    FundPositionReportSCActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    super.unbind();
  }
}
