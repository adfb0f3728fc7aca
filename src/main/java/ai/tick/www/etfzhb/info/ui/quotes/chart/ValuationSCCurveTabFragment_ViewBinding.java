/*
 * Fills the fragment's annotated view fields from a layout view and clears them again. The
 * constructor first lets the base binding bind its own fields, then looks up each view by id; a
 * required view that is absent or of another type makes the lookup fail.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;
import ai.tick.www.etfzhb.info.widget.CustomViewPager;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

public class ValuationSCCurveTabFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held only until unbind; null marks the bindings as cleared.
   */
  private ValuationSCCurveTabFragment target;

  public ValuationSCCurveTabFragment_ViewBinding(ValuationSCCurveTabFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout_3 = Utils.findRequiredViewAsType(source, R.id.qc_4, "field 'mTabLayout_3'", CommonTabLayout.class);
    target.dateRangeTv = Utils.findRequiredViewAsType(source, R.id.date2_range_tv, "field 'dateRangeTv'", TextView.class);
    target.tipLayout = Utils.findRequiredView(source, R.id.tip_layout, "field 'tipLayout'");
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTv'", TextView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'valueTv'", TextView.class);
    target.bmTv = Utils.findRequiredViewAsType(source, R.id.tv_bem, "field 'bmTv'", TextView.class);
    target.valuePercentTv = Utils.findRequiredViewAsType(source, R.id.tv_value_percent, "field 'valuePercentTv'", TextView.class);
    target.chartViewPager = Utils.findRequiredViewAsType(source, R.id.sub_chart2_viewpager, "field 'chartViewPager'", CustomViewPager.class);
  }

  /**
   * Clears target first, so a second call throws IllegalStateException. It then nulls each field
   * this class set before letting the base binding clear its own; after this the fragment must not
   * touch these views.
   */
  @Override
  public void unbind() {
    ValuationSCCurveTabFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTabLayout_3 = null;
    target.dateRangeTv = null;
    target.tipLayout = null;
    target.dateTv = null;
    target.valueTv = null;
    target.bmTv = null;
    target.valuePercentTv = null;
    target.chartViewPager = null;

    super.unbind();
  }
}
