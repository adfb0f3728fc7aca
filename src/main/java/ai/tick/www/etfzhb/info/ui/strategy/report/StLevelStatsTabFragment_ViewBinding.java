/*
 * Binds the stats fragment's view fields to views found under the given root, and clears them
 * again later. The constructor lets the base binding run first, then looks up each view by id.
 * unbind may run only once: it nulls the fields and only then hands over to the base class.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

public class StLevelStatsTabFragment_ViewBinding extends BaseFragment_ViewBinding {
    private StLevelStatsTabFragment target;

    public StLevelStatsTabFragment_ViewBinding(StLevelStatsTabFragment target, View source) {
        super(target, source);
        this.target = target;

        // Each required lookup throws if the id is missing from the root or the view has a
        // different class, so the layout must hold all seven views.
        target.mTabLayout_3 = Utils.findRequiredViewAsType(source, R.id.qc_4, "field 'mTabLayout_3'", CommonTabLayout.class);
        target.dateRangeTv = Utils.findRequiredViewAsType(source, R.id.date2_range_tv, "field 'dateRangeTv'", TextView.class);
        // tipLayout is bound as a plain View, so no class check is made for it.
        target.tipLayout = Utils.findRequiredView(source, R.id.tip_layout, "field 'tipLayout'");
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTv'", TextView.class);
        target.valueTv = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'valueTv'", TextView.class);
        target.value2Tv = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'value2Tv'", TextView.class);
        target.bmTv = Utils.findRequiredViewAsType(source, R.id.tv_bem, "field 'bmTv'", TextView.class);
    }

    @Override
    public void unbind() {
        StLevelStatsTabFragment target = this.target;
        // target is cleared first, so a repeated unbind fails at once instead of nulling the
        // fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout_3 = null;
        target.dateRangeTv = null;
        target.tipLayout = null;
        target.dateTv = null;
        target.valueTv = null;
        target.value2Tv = null;
        target.bmTv = null;

        super.unbind();
    }
}
