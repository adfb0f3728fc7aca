/*
 * Binds the fragment's view fields to the inflated layout. The constructor looks up each id in the
 * source view and assigns it, checking the class where a concrete type is expected. A missing id
 * makes the lookup throw, naming the field in the message. unbind sets the same fields back to
 * null before the base class clears its own bindings.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;
import ai.tick.www.etfzhb.info.widget.CustomViewPager;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

public class ValuationISCPbCurveTabFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ValuationISCPbCurveTabFragment target;

  public ValuationISCPbCurveTabFragment_ViewBinding(ValuationISCPbCurveTabFragment target,
      View source) {
    // The base binding runs first, so BaseFragment's fields are bound before this class's.
    super(target, source);
    this.target = target;

    // Each id here must match the @BindView annotation on the fragment field; changing an id in
    // only one place makes this lookup fail.
    target.mTabLayout_3 = Utils.findRequiredViewAsType(source, R.id.qc_5, "field 'mTabLayout_3'", CommonTabLayout.class);
    target.dateRangeTv = Utils.findRequiredViewAsType(source, R.id.date2_range_tv, "field 'dateRangeTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPbRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tipLayout = Utils.findRequiredView(source, R.id.tip_layout, "field 'tipLayout'");
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTv'", TextView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'valueTv'", TextView.class);
    target.valuePercentTv = Utils.findRequiredViewAsType(source, R.id.tv_value_percent, "field 'valuePercentTv'", TextView.class);
    target.bmTv = Utils.findRequiredViewAsType(source, R.id.tv_bem, "field 'bmTv'", TextView.class);
    // footerBtn, tipLayout and the footer layouts are bound as plain View, so no class check is
    // made for them.
    target.footerBtn = Utils.findRequiredView(source, R.id.footer_btn, "field 'footerBtn'");
    target.footerTV = Utils.findRequiredViewAsType(source, R.id.footer_tv, "field 'footerTV'", TextView.class);
    target.footerLayout = Utils.findRequiredView(source, R.id.footer_layout, "field 'footerLayout'");
    target.noDataFooterLayout = Utils.findRequiredView(source, R.id.no_data_footer_layout, "field 'noDataFooterLayout'");
    target.noDataFooterTV = Utils.findRequiredViewAsType(source, R.id.no_data_footer_tv, "field 'noDataFooterTV'", TextView.class);
    target.chartViewPager = Utils.findRequiredViewAsType(source, R.id.sub_chart2_viewpager, "field 'chartViewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    ValuationISCPbCurveTabFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout_3 = null;
    target.dateRangeTv = null;
    target.mRecyclerView = null;
    target.tipLayout = null;
    target.dateTv = null;
    target.valueTv = null;
    target.valuePercentTv = null;
    target.bmTv = null;
    target.footerBtn = null;
    target.footerTV = null;
    target.footerLayout = null;
    target.noDataFooterLayout = null;
    target.noDataFooterTV = null;
    target.chartViewPager = null;

    // Base unbind runs last, after this class has released its own fields.
    super.unbind();
  }
}
