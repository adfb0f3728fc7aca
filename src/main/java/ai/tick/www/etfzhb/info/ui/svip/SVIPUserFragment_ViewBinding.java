/*
 * Finds the five header views and the pay button of SVIPUserFragment and stores them in the
 * fragment's fields. A tap on the button goes through DebouncingOnClickListener, which drops rapid
 * repeat taps, before it calls toPay. unbind clears every field and removes the click listener, so
 * the view no longer refers to the fragment. After that it hands off to the base binding.
 */
package ai.tick.www.etfzhb.info.ui.svip;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SVIPUserFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SVIPUserFragment target;

  /**
   * The button view is kept here so that unbind can remove its listener later.
   */
  private View payDescBtnView;

  /**
   * target is final so that the anonymous click listener can capture it and call toPay.
   */
  public SVIPUserFragment_ViewBinding(final SVIPUserFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mAvatarurlIv = Utils.findRequiredViewAsType(source, R.id.user_avatarurl, "field 'mAvatarurlIv'", ImageView.class);
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.vip_nickname_tv, "field 'mNicknameTv'", TextView.class);
    target.mVipInfoTv = Utils.findRequiredViewAsType(source, R.id.vip_info_tv, "field 'mVipInfoTv'", TextView.class);
    target.mPayDescTv = Utils.findRequiredViewAsType(source, R.id.pay_desc_tv, "field 'mPayDescTv'", TextView.class);
    target.mSVIPFlagTv = Utils.findRequiredViewAsType(source, R.id.svip_flag_tv, "field 'mSVIPFlagTv'", TextView.class);
    View view;
    // If pay_desc_btn is missing this throws, and the message names the toPay method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.pay_desc_btn, "method 'toPay'");
    payDescBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPay();
      }
    });
  }

  @Override
  public void unbind() {
    SVIPUserFragment target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarurlIv = null;
    target.mNicknameTv = null;
    target.mVipInfoTv = null;
    target.mPayDescTv = null;
    target.mSVIPFlagTv = null;

    // Removing the listener breaks the link from the button back to the fragment before the view
    // reference is dropped.
    payDescBtnView.setOnClickListener(null);
    payDescBtnView = null;

    super.unbind();
  }
}
