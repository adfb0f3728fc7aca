/*
 * Finds six views of the index stats tab fragment inside the inflated root view and stores them in
 * the fragment's fields, then clears those fields on unbind. The constructor needs a fully
 * inflated layout, since each lookup throws when its id is absent or the view has another type.
 * The base class binds and releases the fields it handles itself.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

public class IndexStatsResultTabFragment_ViewBinding extends BaseFragment_ViewBinding {
  private IndexStatsResultTabFragment target;

  public IndexStatsResultTabFragment_ViewBinding(IndexStatsResultTabFragment target, View source) {
    super(target, source);

    this.target = target;

    // The quoted description is used only in the exception message, naming the field whose view
    // could not be found.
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
    // The target reference acts as the bound flag, so a second unbind fails here instead of
    // touching released views.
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
