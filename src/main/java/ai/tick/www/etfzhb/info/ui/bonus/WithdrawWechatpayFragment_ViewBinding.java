/*
 * Connects the fragment to its inflated layout: the constructor finds each view by id, wires the
 * three click targets to paySubmit, strategy and amountAll, and resolves the colour and drawable
 * fields from the view's context. unbind reverses this work. The base binding runs first in the
 * constructor and last in unbind.
 */
package ai.tick.www.etfzhb.info.ui.bonus;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithdrawWechatpayFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WithdrawWechatpayFragment target;

  private View submitBtnView;

  private View strategyView;

  private View amountAllView;

  public WithdrawWechatpayFragment_ViewBinding(WithdrawWechatpayFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws if the id is not in the layout, so each of these views must exist in
    // fragment_withdraw_wechatpay.
    target.disBtn = Utils.findRequiredView(source, R.id.wechatpay_dis_submit_btn, "field 'disBtn'");
    View view;
    view = Utils.findRequiredView(source, R.id.wechatpay_submit_btn, "field 'subBtn' and method 'paySubmit'");
    target.subBtn = view;
    submitBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, which adds a guard
    // against double taps on top of isSubmiting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.paySubmit();
      }
    });
    target.idEv = Utils.findRequiredViewAsType(source, R.id.wechatpay_id_ev, "field 'idEv'", EditText.class);
    target.nameEv = Utils.findRequiredViewAsType(source, R.id.wechatpay_name_ev, "field 'nameEv'", EditText.class);
    target.amountEv = Utils.findRequiredViewAsType(source, R.id.wechatpay_amount_ev, "field 'amountEv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_strategy_tv, "method 'strategy'");
    strategyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.strategy();
      }
    });
    view = Utils.findRequiredView(source, R.id.amount_all_btn, "method 'amountAll'");
    amountAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.amountAll();
      }
    });
    // Colours and drawables come from the source view's context through ContextCompat, which also
    // covers older platform versions.
    Context context = source.getContext();
    target.gray_submit_disable = ContextCompat.getColor(context, R.color.gray_submit_disable);
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_gray_b = ContextCompat.getColor(context, R.color.black_a2);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.confirm_btn);
    target.disableDrawable = ContextCompat.getDrawable(context, R.drawable.big_radius_dis_btn_shape);
    target.ableDrawable = ContextCompat.getDrawable(context, R.drawable.big_radius_blue_btn_shape);
  }

  @Override
  public void unbind() {
    WithdrawWechatpayFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.disBtn = null;
    target.subBtn = null;
    target.idEv = null;
    target.nameEv = null;
    target.amountEv = null;

    // Listeners are removed from the stored view references so the views no longer call back into
    // the fragment after unbinding.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    strategyView.setOnClickListener(null);
    strategyView = null;
    amountAllView.setOnClickListener(null);
    amountAllView = null;

    super.unbind();
  }
}
