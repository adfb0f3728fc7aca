/*
 * Connects the fragment's view fields to the views in its layout and disconnects them again. The
 * constructor first runs the base binding, then looks up each id in source and assigns the view to
 * the matching field. unbind reverses this: it nulls every field set here and then calls the base
 * unbind. Each binding can be unbound only once.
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

public class ValuationISCPeCurveTabFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ValuationISCPeCurveTabFragment target;

    public ValuationISCPeCurveTabFragment_ViewBinding(ValuationISCPeCurveTabFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if source lacks the id or the view has a different type, and the
        // quoted field name appears in that error.
        target.mTabLayout_3 = Utils.findRequiredViewAsType(source, R.id.qc_4, "field 'mTabLayout_3'", CommonTabLayout.class);
        target.dateRangeTv = Utils.findRequiredViewAsType(source, R.id.date2_range_tv, "field 'dateRangeTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPeRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tipLayout = Utils.findRequiredView(source, R.id.tip_layout, "field 'tipLayout'");
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTv'", TextView.class);
        target.valueTv = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'valueTv'", TextView.class);
        target.bmTv = Utils.findRequiredViewAsType(source, R.id.tv_bem, "field 'bmTv'", TextView.class);
        target.footerTV = Utils.findRequiredViewAsType(source, R.id.footer_tv, "field 'footerTV'", TextView.class);
        target.footerBtn = Utils.findRequiredView(source, R.id.footer_btn, "field 'footerBtn'");
        target.valuePercentTv = Utils.findRequiredViewAsType(source, R.id.tv_value_percent, "field 'valuePercentTv'", TextView.class);
        target.footerLayout = Utils.findRequiredView(source, R.id.footer_layout, "field 'footerLayout'");
        target.noDataFooterLayout = Utils.findRequiredView(source, R.id.no_data_footer_layout, "field 'noDataFooterLayout'");
        target.noDataFooterTV = Utils.findRequiredViewAsType(source, R.id.no_data_footer_tv, "field 'noDataFooterTV'", TextView.class);
        target.chartViewPager = Utils.findRequiredViewAsType(source, R.id.sub_chart2_viewpager, "field 'chartViewPager'", CustomViewPager.class);
    }

    @Override
    public void unbind() {
        ValuationISCPeCurveTabFragment target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first marks this binding as used before the fields are released.
            this.target = null;

            target.mTabLayout_3 = null;
            target.dateRangeTv = null;
            target.mRecyclerView = null;
            target.tipLayout = null;
            target.dateTv = null;
            target.valueTv = null;
            target.bmTv = null;
            target.footerTV = null;
            target.footerBtn = null;
            target.valuePercentTv = null;
            target.footerLayout = null;
            target.noDataFooterLayout = null;
            target.noDataFooterTV = null;
            target.chartViewPager = null;

            // The base unbind runs last, after every field set in this class has been cleared.
            super.unbind();
        }
    }
}
