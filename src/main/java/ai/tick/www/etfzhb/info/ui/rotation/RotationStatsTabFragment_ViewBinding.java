/*
 * Binds RotationStatsTabFragment's views: after the base binding runs, the constructor looks up
 * each view by id inside source and assigns it to the matching fragment field, and unbind nulls
 * those fields before delegating to the base unbind. The quoted description strings name the field
 * in the error raised when a required view is missing or has the wrong type.
 */
package ai.tick.www.etfzhb.info.ui.rotation;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

public class RotationStatsTabFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RotationStatsTabFragment target;

  public RotationStatsTabFragment_ViewBinding(RotationStatsTabFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout_3 = Utils.findRequiredViewAsType(source, R.id.qc_4, "field 'mTabLayout_3'", CommonTabLayout.class);
    target.dateRangeTv = Utils.findRequiredViewAsType(source, R.id.date2_range_tv, "field 'dateRangeTv'", TextView.class);
    target.tipLayout = Utils.findRequiredView(source, R.id.tip_layout, "field 'tipLayout'");
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTv'", TextView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'valueTv'", TextView.class);
    target.value2Tv = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'value2Tv'", TextView.class);
    target.bmTv = Utils.findRequiredViewAsType(source, R.id.tv_bem, "field 'bmTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RotationStatsTabFragment target = this.target;
    // A second call finds target already null and throws, so each binding may be unbound only
    // once.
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
