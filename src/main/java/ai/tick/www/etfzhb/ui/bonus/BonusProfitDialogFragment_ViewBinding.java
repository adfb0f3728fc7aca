/*
 * Wires the bonus-profit dialog's views to its fragment. The constructor looks up three text views
 * and the OK button in the inflated layout and stores them in the fragment's fields. It routes
 * clicks on both the OK button and the close icon to the same OnBtn handler. unbind() reverses
 * this once, clearing the fields and listeners, and a second call throws.
 */
package ai.tick.www.etfzhb.ui.bonus;

import ai.tick.www.etfzhb.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BonusProfitDialogFragment_ViewBinding implements Unbinder {
  private BonusProfitDialogFragment target;

  /**
   * Held here so unbind() can detach the listeners. The close icon has no fragment field, so this
   * is its only reference.
   */
  private View btnOkView;
  private View closeView;

  public BonusProfitDialogFragment_ViewBinding(BonusProfitDialogFragment target, View source) {
    this.target = target;

    View view;
    target.bonusTv = Utils.findRequiredViewAsType(source, R.id.bonus_money_tv, "field 'bonusTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.bonus_title_tv, "field 'titleTv'", TextView.class);
    target.detailTv = Utils.findRequiredViewAsType(source, R.id.bonus_detail_tv, "field 'detailTv'", TextView.class);
    // Each required lookup throws, naming the quoted field or method, when the id is absent, so
    // the layout must contain all five ids.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnTv' and method 'OnBtn'");
    target.btnTv = Utils.castView(view, R.id.btn_ok, "field 'btnTv'", TextView.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnBtn(v);
      }
    });
    // Same handler as the OK button, so OnBtn must tell the two apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'OnBtn'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnBtn(v);
      }
    });
  }

  @Override
  public void unbind() {
    BonusProfitDialogFragment target = this.target;
    // Makes unbind single-use: the target is nulled on the first call, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bonusTv = null;
    target.titleTv = null;
    target.detailTv = null;
    target.btnTv = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
