/*
 * Wires each view-bound field of ValuationPeCurveTabFragment to its view in the inflated layout,
 * and clears them again. The constructor looks up every field by resource id right after the base
 * class binds its own. unbind nulls the same fields and then hands off to the base class.
 * Unbinding twice is treated as an error.
 */
package ai.tick.www.etfzhb.info.ui.valuation;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

public class ValuationPeCurveTabFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Non-null while bound; it is set to null in unbind so that a second call can be detected.
     */
    private ValuationPeCurveTabFragment target;

    public ValuationPeCurveTabFragment_ViewBinding(ValuationPeCurveTabFragment target, View source) {
        super(target, source);
        this.target = target;

        // Required lookups fail at bind time if an id is missing from the layout, naming the field
        // in the message; the AsType variant also checks the view's class.
        target.mTabLayout_3 = Utils.findRequiredViewAsType(source, R.id.qc_4, "field 'mTabLayout_3'", CommonTabLayout.class);
        target.dateRangeTv = Utils.findRequiredViewAsType(source, R.id.date2_range_tv, "field 'dateRangeTv'", TextView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPeRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // Fields typed as plain View need no cast, so the untyped lookup is used.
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
    }

    @Override
    public void unbind() {
        ValuationPeCurveTabFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the binding counts as released from here on.
        this.target = null;

        target.mTabLayout_3 = null;
        target.dateRangeTv = null;
        target.mTitleTv = null;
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

        // The base class's fields are released last, reversing the constructor's order.
        super.unbind();
    }
}
