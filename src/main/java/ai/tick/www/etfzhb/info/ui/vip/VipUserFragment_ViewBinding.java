/*
 * Connects a VipUserFragment to its views. After the base binding, the constructor finds the
 * avatar image, the three text views and the flag view in source by id, and any missing view makes
 * it fail. It also wires the pay button to toPay through a debouncing listener, which ignores
 * rapid repeat taps. unbind clears these fields and detaches the listener, and it may run only
 * once.
 */
package ai.tick.www.etfzhb.info.ui.vip;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VipUserFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VipUserFragment target;

  /**
   * Kept only so that unbind can remove the click listener from the pay button.
   */
  private View view7f090540;

  public VipUserFragment_ViewBinding(final VipUserFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mAvatarurlIv = Utils.findRequiredViewAsType(source, R.id.user_avatarurl, "field 'mAvatarurlIv'", ImageView.class);
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.vip_nickname_tv, "field 'mNicknameTv'", TextView.class);
    target.mVipInfoTv = Utils.findRequiredViewAsType(source, R.id.vip_info_tv, "field 'mVipInfoTv'", TextView.class);
    target.mPayDescTv = Utils.findRequiredViewAsType(source, R.id.pay_desc_tv, "field 'mPayDescTv'", TextView.class);
    target.mSVIPFlagTv = Utils.findRequiredViewAsType(source, R.id.vip_flag_tv, "field 'mSVIPFlagTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.pay_desc_btn, "method 'toPay'");
    view7f090540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPay();
      }
    });
  }

  @Override
  public void unbind() {
    VipUserFragment target = this.target;
    // Clearing target first makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarurlIv = null;
    target.mNicknameTv = null;
    target.mVipInfoTv = null;
    target.mPayDescTv = null;
    target.mSVIPFlagTv = null;

    // Detaching the listener drops the button's hold on the fragment through the click callback.
    view7f090540.setOnClickListener(null);
    view7f090540 = null;

    super.unbind();
  }
}
