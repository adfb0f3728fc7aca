/*
 * Connects the views of an IndexStatsResultTabFragment layout to that fragment's fields, and
 * detaches them again. The constructor looks up a tab layout, a date-range label, a tip container
 * and three labels for date, value and the second figure, then calls the base binding. unbind
 * clears the same fields.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

public class IndexStatsResultTabFragment_ViewBinding extends BaseFragment_ViewBinding {

    private IndexStatsResultTabFragment target;

    /**
     * Each lookup is required: if any id is missing from the source view, or the view has the
     * wrong type, the lookup fails with a message that names the field.
     */
    public IndexStatsResultTabFragment_ViewBinding(IndexStatsResultTabFragment target, View source) {
        super(target, source);
        this.target = target;
        target.mTabLayout_3 = Utils.findRequiredViewAsType(source, R.id.qc_3, "field 'mTabLayout_3'", CommonTabLayout.class);
        target.dateRangeTv = Utils.findRequiredViewAsType(source, R.id.date_range_tv, "field 'dateRangeTv'", TextView.class);
        target.tipLayout = Utils.findRequiredView(source, R.id.tip_layout, "field 'tipLayout'");
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTv'", TextView.class);
        target.valueTv = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'valueTv'", TextView.class);
        target.bmTv = Utils.findRequiredViewAsType(source, R.id.tv_bem, "field 'bmTv'", TextView.class);
    }

    @Override
    public void unbind() {
        IndexStatsResultTabFragment target = this.target;
        // A binding can be cleared only once. A second unbind throws instead of clearing an
        // already released target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTabLayout_3 = null;
        target.dateRangeTv = null;
        target.tipLayout = null;
        target.dateTv = null;
        target.valueTv = null;
        target.bmTv = null;
        super.unbind();
    }
}
