/*
 * Connects WithdrawAlipayFragment to its inflated layout. The constructor finds the required
 * views, attaches click listeners that call paySubmit, strategy and amountAll, and resolves the
 * colour and drawable fields from resources. unbind reverses this: it clears the fragment's view
 * fields and the listeners before the base class unbinds.
 */
package ai.tick.www.etfzhb.info.ui.bonus;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithdrawAlipayFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WithdrawAlipayFragment target;

  /**
   * These views are kept here so unbind can detach their listeners after the fragment's own fields
   * are cleared.
   */
  private View subBtnView;

  private View strategyView;

  private View amountAllView;

  public WithdrawAlipayFragment_ViewBinding(final WithdrawAlipayFragment target, View source) {
    super(target, source);

    this.target = target;

    // Butter Knife's findRequiredView throws when the id is missing from the layout, and the
    // description string names the field or method in that error.
    target.disBtn = Utils.findRequiredView(source, R.id.alipay_dis_submit_btn, "field 'disBtn'");
    View view;
    view = Utils.findRequiredView(source, R.id.alipay_submit_btn, "field 'subBtn' and method 'paySubmit'");
    target.subBtn = view;
    subBtnView = view;
    // Butter Knife's DebouncingOnClickListener filters rapid repeated clicks before paySubmit's
    // own isSubmiting guard applies.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paySubmit();
      }
    });
    target.withdrawTextTV = Utils.findRequiredViewAsType(source, R.id.withdraw_text, "field 'withdrawTextTV'", TextView.class);
    target.idEv = Utils.findRequiredViewAsType(source, R.id.alipay_id_ev, "field 'idEv'", EditText.class);
    target.nameEv = Utils.findRequiredViewAsType(source, R.id.alipay_name_ev, "field 'nameEv'", EditText.class);
    target.amountEv = Utils.findRequiredViewAsType(source, R.id.alipay_amount_ev, "field 'amountEv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_strategy_tv, "method 'strategy'");
    strategyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.strategy();
      }
    });
    view = Utils.findRequiredView(source, R.id.amount_all_btn, "method 'amountAll'");
    amountAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.amountAll();
      }
    });

    // Colours and drawables are resolved once from the view's context; the fragment reads these
    // fields in its dialogs and text watchers.
    Context context = source.getContext();
    target.gray_submit_disable = ContextCompat.getColor(context, R.color.gray_submit_disable);
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_gray_b = ContextCompat.getColor(context, R.color.black_a2);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.confirm_btn);
    target.bg = ContextCompat.getColor(context, R.color.black_a9);
    target.bg_press = ContextCompat.getColor(context, R.color.black_a6);
    target.disableDrawable = ContextCompat.getDrawable(context, R.drawable.big_radius_dis_btn_shape);
    target.ableDrawable = ContextCompat.getDrawable(context, R.drawable.big_radius_blue_btn_shape);
  }

  @Override
  public void unbind() {
    WithdrawAlipayFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The text watchers and toDial check these nulled views before touching them.
    target.disBtn = null;
    target.subBtn = null;
    target.withdrawTextTV = null;
    target.idEv = null;
    target.nameEv = null;
    target.amountEv = null;

    subBtnView.setOnClickListener(null);
    subBtnView = null;
    strategyView.setOnClickListener(null);
    strategyView = null;
    amountAllView.setOnClickListener(null);
    amountAllView = null;

    super.unbind();
  }
}
