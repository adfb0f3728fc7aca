/*
 * Binds a WithdrawAlipayFragment to its inflated layout with ButterKnife. The constructor fills
 * the three EditTexts and two button views, wires three clickable views to paySubmit, amountAll
 * and onBtnStrategy, and loads the two button drawables. unbind() may run only once; it clears the
 * view fields and removes the click listeners.
 */
package ai.tick.www.etfzhb.ui.bonus;

import ai.tick.www.etfzhb.R;

import android.content.Context;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithdrawAlipayFragment_ViewBinding implements Unbinder {
  private WithdrawAlipayFragment target;

  /**
   * Kept so unbind() can detach their listeners; amount_all_btn and btn_strategy_tv have no
   * matching field in the fragment.
   */
  private View submitBtnView;
  private View amountAllBtnView;
  private View btnStrategyView;

  @UiThread
  public WithdrawAlipayFragment_ViewBinding(final WithdrawAlipayFragment target, View source) {
    this.target = target;

    target.idEv = Utils.findRequiredViewAsType(source, R.id.alipay_id_ev, "field 'idEv'", EditText.class);
    target.nameEv = Utils.findRequiredViewAsType(source, R.id.alipay_name_ev, "field 'nameEv'", EditText.class);
    target.dis_submit_btn = Utils.findRequiredView(source, R.id.alipay_dis_submit_btn, "field 'dis_submit_btn'");
    View view;
    view = Utils.findRequiredView(source, R.id.alipay_submit_btn, "field 'submit_btn' and method 'paySubmit'");
    target.submit_btn = view;
    submitBtnView = view;
    // DebouncingOnClickListener filters rapid repeat taps before paySubmit runs, on top of the
    // fragment's own isSubmiting check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.paySubmit();
      }
    });
    target.amountEv = Utils.findRequiredViewAsType(source, R.id.alipay_amount_ev, "field 'amountEv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.amount_all_btn, "method 'amountAll'");
    amountAllBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.amountAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_strategy_tv, "method 'onBtnStrategy'");
    btnStrategyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnStrategy();
      }
    });

    // Both drawables are loaded from the root view's context; unbind() does not clear them.
    Context context = source.getContext();
    target.disableDrawable = ContextCompat.getDrawable(context, R.drawable.disable_btn_shape);
    target.ableDrawable = ContextCompat.getDrawable(context, R.drawable.submit_btn_shape);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawAlipayFragment target = this.target;
    // A second unbind() throws instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idEv = null;
    target.nameEv = null;
    target.dis_submit_btn = null;
    target.submit_btn = null;
    target.amountEv = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    amountAllBtnView.setOnClickListener(null);
    amountAllBtnView = null;
    btnStrategyView.setOnClickListener(null);
    btnStrategyView = null;
  }
}
