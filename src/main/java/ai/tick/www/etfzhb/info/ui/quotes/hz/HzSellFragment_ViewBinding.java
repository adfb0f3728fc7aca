/*
 * Butter Knife binding that finds the fifteen TextViews of HzSellFragment in the inflated layout,
 * assigns them to its fields, and nulls those fields again on unbind.
 */
package ai.tick.www.etfzhb.info.ui.quotes.hz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

public class HzSellFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HzSellFragment target;

  public HzSellFragment_ViewBinding(HzSellFragment target, View source) {
    // The base class binds its own views first, and its unbind is called only after this class has
    // cleared its fields.
    super(target, source);

    // The target is kept so unbind can reach its fields and can detect a second unbind.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
    // TextView, so a layout change fails at bind time rather than later.
    target.priceTv1 = Utils.findRequiredViewAsType(source, R.id.b1_p, "field 'priceTv1'", TextView.class);
    target.priceTv2 = Utils.findRequiredViewAsType(source, R.id.b2_p, "field 'priceTv2'", TextView.class);
    target.priceTv3 = Utils.findRequiredViewAsType(source, R.id.b3_p, "field 'priceTv3'", TextView.class);
    target.priceTv4 = Utils.findRequiredViewAsType(source, R.id.b4_p, "field 'priceTv4'", TextView.class);
    target.priceTv5 = Utils.findRequiredViewAsType(source, R.id.b5_p, "field 'priceTv5'", TextView.class);
    target.volTv1 = Utils.findRequiredViewAsType(source, R.id.b1_v, "field 'volTv1'", TextView.class);
    target.volTv2 = Utils.findRequiredViewAsType(source, R.id.b2_v, "field 'volTv2'", TextView.class);
    target.volTv3 = Utils.findRequiredViewAsType(source, R.id.b3_v, "field 'volTv3'", TextView.class);
    target.volTv4 = Utils.findRequiredViewAsType(source, R.id.b4_v, "field 'volTv4'", TextView.class);
    target.volTv5 = Utils.findRequiredViewAsType(source, R.id.b5_v, "field 'volTv5'", TextView.class);
    target.pTv1 = Utils.findRequiredViewAsType(source, R.id.b1, "field 'pTv1'", TextView.class);
    target.pTv2 = Utils.findRequiredViewAsType(source, R.id.b2, "field 'pTv2'", TextView.class);
    target.pTv3 = Utils.findRequiredViewAsType(source, R.id.b3, "field 'pTv3'", TextView.class);
    target.pTv4 = Utils.findRequiredViewAsType(source, R.id.b4, "field 'pTv4'", TextView.class);
    target.pTv5 = Utils.findRequiredViewAsType(source, R.id.b5, "field 'pTv5'", TextView.class);
  }

  @Override
  public void unbind() {
    HzSellFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field stops the fragment from holding views after its layout is gone.
    target.priceTv1 = null;
    target.priceTv2 = null;
    target.priceTv3 = null;
    target.priceTv4 = null;
    target.priceTv5 = null;
    target.volTv1 = null;
    target.volTv2 = null;
    target.volTv3 = null;
    target.volTv4 = null;
    target.volTv5 = null;
    target.pTv1 = null;
    target.pTv2 = null;
    target.pTv3 = null;
    target.pTv4 = null;
    target.pTv5 = null;

    super.unbind();
  }
}
