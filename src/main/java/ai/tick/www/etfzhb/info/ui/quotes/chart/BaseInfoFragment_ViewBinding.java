/*
 * Binds BaseInfoFragment's annotated fields to views in the inflated layout and to resolved
 * colors, then clears them again. The constructor looks up every required view by id, fails if one
 * is absent or of the wrong type, and keeps the target. unbind nulls the same view fields and then
 * lets the parent binding release its own fields. A second unbind fails because the first one
 * clears the stored target reference.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

public class BaseInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseInfoFragment target;

  public BaseInfoFragment_ViewBinding(BaseInfoFragment target, View source) {
    // The parent binding runs first so that the base fragment's fields are bound before this
    // subclass's fields.
    super(target, source);

    this.target = target;

    // Each label names the field in the error raised when a lookup fails, pointing to the layout
    // view that is missing or mistyped.
    target.mTag1Tv = Utils.findRequiredViewAsType(source, R.id.tag1_tv, "field 'mTag1Tv'", TextView.class);
    target.mTag2Tv = Utils.findRequiredViewAsType(source, R.id.tag2_tv, "field 'mTag2Tv'", TextView.class);
    target.mTag3Tv = Utils.findRequiredViewAsType(source, R.id.tag3_tv, "field 'mTag3Tv'", TextView.class);
    target.mValuationTv = Utils.findRequiredViewAsType(source, R.id.valuation_tv, "field 'mValuationTv'", TextView.class);
    target.mUnitdateTv = Utils.findRequiredViewAsType(source, R.id.unitdate_tv, "field 'mUnitdateTv'", TextView.class);
    target.mAnnualreturnTv = Utils.findRequiredViewAsType(source, R.id.annualreturn_tv, "field 'mAnnualreturnTv'", TextView.class);
    target.mAnnualreturnPreTv = Utils.findRequiredViewAsType(source, R.id.annualreturn_pre_tv, "field 'mAnnualreturnPreTv'", TextView.class);
    target.mAnnualreturnDaysTv = Utils.findRequiredViewAsType(source, R.id.annualreturn_days_tv, "field 'mAnnualreturnDaysTv'", TextView.class);
    target.mThisyearTv = Utils.findRequiredViewAsType(source, R.id.thisyear_tv, "field 'mThisyearTv'", TextView.class);
    target.mNavrateTv = Utils.findRequiredViewAsType(source, R.id.navrate_tv, "field 'mNavrateTv'", TextView.class);
    target.mNavratePreTv = Utils.findRequiredViewAsType(source, R.id.navrate_pre_tv, "field 'mNavratePreTv'", TextView.class);
    target.mNavunitTv = Utils.findRequiredViewAsType(source, R.id.navunit_tv, "field 'mNavunitTv'", TextView.class);
    // iopvV is bound as a plain View because the fragment only toggles its visibility.
    target.iopvV = Utils.findRequiredView(source, R.id.iopv_v, "field 'iopvV'");
    target.mNavunitPreTv = Utils.findRequiredViewAsType(source, R.id.navunit_pre_tv, "field 'mNavunitPreTv'", TextView.class);
    // Colors are resolved through the layout's own context. Because they are primitive ints,
    // unbind does not reset them.
    Context context = source.getContext();
    target.increasingColor = ContextCompat.getColor(context, R.color.k_d1);
    target.decreasingColor = ContextCompat.getColor(context, R.color.k_d2);
    target.eqColor = ContextCompat.getColor(context, R.color.black_a1);
  }

  @Override
  public void unbind() {
    BaseInfoFragment target = this.target;
    // Refuses a second unbind, since the target reference is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTag1Tv = null;
    target.mTag2Tv = null;
    target.mTag3Tv = null;
    target.mValuationTv = null;
    target.mUnitdateTv = null;
    target.mAnnualreturnTv = null;
    target.mAnnualreturnPreTv = null;
    target.mAnnualreturnDaysTv = null;
    target.mThisyearTv = null;
    target.mNavrateTv = null;
    target.mNavratePreTv = null;
    target.mNavunitTv = null;
    target.iopvV = null;
    target.mNavunitPreTv = null;

    // Parent fields are released last, mirroring the order of the constructor.
    super.unbind();
  }
}
