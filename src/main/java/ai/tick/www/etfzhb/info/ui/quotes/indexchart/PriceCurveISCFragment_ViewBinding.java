/*
 * Connects PriceCurveISCFragment's annotated view fields to the inflated layout and releases them
 * again. The constructor lets the base binding do its part first, then looks up each view by id
 * and stores it on the fragment. unbind nulls the same fields and then calls the base unbind, and
 * it may run only once per binding.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;
import ai.tick.www.etfzhb.info.widget.CustomViewPager;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

public class PriceCurveISCFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PriceCurveISCFragment target;

  public PriceCurveISCFragment_ViewBinding(PriceCurveISCFragment target, View source) {
    super(target, source);

    this.target = target;

    // A missing id, or a view of another type, makes findRequiredViewAsType throw with the field
    // named in the message.
    target.mTabLayout_3 = Utils.findRequiredViewAsType(source, R.id.qc_4, "field 'mTabLayout_3'", CommonTabLayout.class);
    target.dateRangeTv = Utils.findRequiredViewAsType(source, R.id.date2_range_tv, "field 'dateRangeTv'", TextView.class);
    target.tipLayout = Utils.findRequiredView(source, R.id.tip_layout, "field 'tipLayout'");
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTv'", TextView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'valueTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
    target.bmpriceTv = Utils.findRequiredViewAsType(source, R.id.tv_bem_price, "field 'bmpriceTv'", TextView.class);
    target.bmTv = Utils.findRequiredViewAsType(source, R.id.tv_bem, "field 'bmTv'", TextView.class);
    target.chartViewPager = Utils.findRequiredViewAsType(source, R.id.sub_chart_viewpager, "field 'chartViewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    PriceCurveISCFragment target = this.target;
    // Clearing target before the fields makes a second unbind fail here rather than act twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout_3 = null;
    target.dateRangeTv = null;
    target.tipLayout = null;
    target.dateTv = null;
    target.valueTv = null;
    target.priceTv = null;
    target.bmpriceTv = null;
    target.bmTv = null;
    target.chartViewPager = null;

    super.unbind();
  }
}
