/*
 * Binds the fifteen text views of HzBuyFragment (five labels, five prices, five volumes) from the
 * given root view and releases them on unbind. The super constructor runs first, so the base class
 * bindings exist before these are set. unbind clears this class's fields before delegating to
 * super and refuses a second call.
 */
package ai.tick.www.etfzhb.info.ui.quotes.hz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

public class HzBuyFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HzBuyFragment target;

  public HzBuyFragment_ViewBinding(HzBuyFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing or is not a TextView, so the content layout must
    // define b1_p to b5_p, b1_v to b5_v and b1 to b5.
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
    // These are the label views the fragment fills with the level names.
    target.pTv1 = Utils.findRequiredViewAsType(source, R.id.b1, "field 'pTv1'", TextView.class);
    target.pTv2 = Utils.findRequiredViewAsType(source, R.id.b2, "field 'pTv2'", TextView.class);
    target.pTv3 = Utils.findRequiredViewAsType(source, R.id.b3, "field 'pTv3'", TextView.class);
    target.pTv4 = Utils.findRequiredViewAsType(source, R.id.b4, "field 'pTv4'", TextView.class);
    target.pTv5 = Utils.findRequiredViewAsType(source, R.id.b5, "field 'pTv5'", TextView.class);
  }

  @Override
  public void unbind() {
    HzBuyFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding references to the views after unbinding.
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

    // The base class unbinds last, after all fifteen fields are cleared.
    super.unbind();
  }
}
