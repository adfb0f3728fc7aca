/*
 * Binds the thirteen TextViews of IndexBaseInfoFragment by id and resolves its three colors when
 * the binding is built, after the base binding has run. unbind clears the view fields and refuses
 * a second call.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

public class IndexBaseInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private IndexBaseInfoFragment target;

  public IndexBaseInfoFragment_ViewBinding(IndexBaseInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if layout_index_base_info has no view with that id or the view is not a
    // TextView, so every id listed here must exist in the layout.
    target.mTag1Tv = Utils.findRequiredViewAsType(source, R.id.tag1_tv, "field 'mTag1Tv'", TextView.class);
    target.mTag2Tv = Utils.findRequiredViewAsType(source, R.id.tag2_tv, "field 'mTag2Tv'", TextView.class);
    target.mTag3Tv = Utils.findRequiredViewAsType(source, R.id.tag3_tv, "field 'mTag3Tv'", TextView.class);
    target.mValuationTv = Utils.findRequiredViewAsType(source, R.id.valuation_tv, "field 'mValuationTv'", TextView.class);
    target.mAnnualreturnTv = Utils.findRequiredViewAsType(source, R.id.annualreturn_tv, "field 'mAnnualreturnTv'", TextView.class);
    target.mAnnualreturnPreTv = Utils.findRequiredViewAsType(source, R.id.annualreturn_pre_tv, "field 'mAnnualreturnPreTv'", TextView.class);
    target.mAnnualreturnDaysTv = Utils.findRequiredViewAsType(source, R.id.annualreturn_days_tv, "field 'mAnnualreturnDaysTv'", TextView.class);
    target.mThisyearTv = Utils.findRequiredViewAsType(source, R.id.thisyear_tv, "field 'mThisyearTv'", TextView.class);
    target.mThisyearPreTv = Utils.findRequiredViewAsType(source, R.id.thisyear_pre_tv, "field 'mThisyearPreTv'", TextView.class);
    target.mWeek1Tv = Utils.findRequiredViewAsType(source, R.id.week1_tv, "field 'mWeek1Tv'", TextView.class);
    target.mWeek1PreTv = Utils.findRequiredViewAsType(source, R.id.week1_pre_tv, "field 'mWeek1PreTv'", TextView.class);
    target.mYear1Tv = Utils.findRequiredViewAsType(source, R.id.year1_tv, "field 'mYear1Tv'", TextView.class);
    target.mYear1PreTv = Utils.findRequiredViewAsType(source, R.id.year1_pre_tv, "field 'mYear1PreTv'", TextView.class);

    // Colors are resolved once through the inflated view's Context, so the int fields hold fixed
    // values. unbind leaves them alone because they don't refer to any view.
    Context context = source.getContext();
    target.increasingColor = ContextCompat.getColor(context, R.color.k_d1);
    target.decreasingColor = ContextCompat.getColor(context, R.color.k_d2);
    target.eqColor = ContextCompat.getColor(context, R.color.black_a1);
  }

  @Override
  public void unbind() {
    IndexBaseInfoFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field stops the fragment from holding on to the views after unbind. The
    // base unbind runs only after these fields are cleared.
    target.mTag1Tv = null;
    target.mTag2Tv = null;
    target.mTag3Tv = null;
    target.mValuationTv = null;
    target.mAnnualreturnTv = null;
    target.mAnnualreturnPreTv = null;
    target.mAnnualreturnDaysTv = null;
    target.mThisyearTv = null;
    target.mThisyearPreTv = null;
    target.mWeek1Tv = null;
    target.mWeek1PreTv = null;
    target.mYear1Tv = null;
    target.mYear1PreTv = null;

    super.unbind();
  }
}
