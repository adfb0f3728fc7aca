/*
 * Binds the fragment's annotated view fields to views inside the inflated layout and clears them
 * again on unbind. The constructor looks up each view id in the source view and casts it to the
 * field's type. unbind sets every field back to null before handing over to the base binding.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;
import ai.tick.www.etfzhb.info.widget.CustomViewPager;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

public class PriceCurveTabFragment_ViewBinding extends BaseFragment_ViewBinding {
    private PriceCurveTabFragment target;

    public PriceCurveTabFragment_ViewBinding(PriceCurveTabFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is absent from the layout or the view has a
        // different type. The description string names the field in that error.
        target.mTabLayout_3 = Utils.findRequiredViewAsType(source, R.id.qc_4, "field 'mTabLayout_3'", CommonTabLayout.class);
        target.dateRangeTv = Utils.findRequiredViewAsType(source, R.id.date2_range_tv, "field 'dateRangeTv'", TextView.class);


        // tipLayout is typed as a plain View, so no cast is needed.
        target.tipLayout = Utils.findRequiredView(source, R.id.tip_layout, "field 'tipLayout'");
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTv'", TextView.class);
        target.valueTv = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'valueTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
        target.bmpriceTv = Utils.findRequiredViewAsType(source, R.id.tv_bem_price, "field 'bmpriceTv'", TextView.class);
        target.bmTv = Utils.findRequiredViewAsType(source, R.id.tv_bem, "field 'bmTv'", TextView.class);


        target.chartViewPager = Utils.findRequiredViewAsType(source, R.id.chart_viewpager, "field 'chartViewPager'", CustomViewPager.class);
    }

    @Override
    public void unbind() {
        PriceCurveTabFragment target = this.target;
        // A second unbind fails here, because the first call already dropped the target reference.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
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


        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
