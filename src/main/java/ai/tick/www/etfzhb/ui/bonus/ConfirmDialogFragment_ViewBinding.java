/*
 * Connects the confirm dialog's detail text and OK button to ConfirmDialogFragment and sends
 * debounced OK clicks to OnBtn. unbind() undoes the wiring and may run only once.
 */
package ai.tick.www.etfzhb.ui.bonus;

import ai.tick.www.etfzhb.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConfirmDialogFragment_ViewBinding implements Unbinder {
  private ConfirmDialogFragment target;

  /**
   * The OK button, held so unbind() can remove its click listener. The constructor's local of the
   * same name shadows it, hence the this. prefix there.
   */
  private View view;

  public ConfirmDialogFragment_ViewBinding(ConfirmDialogFragment target, View source) {
    this.target = target;

    View view;
    target.confirm_detail = Utils.findRequiredViewAsType(source, R.id.confirm_detail_tv, "field 'confirm_detail'", TextView.class);
    // Throws, naming the field and method, if btn_ok is missing. The same view is then checked to
    // be a TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'OnBtn'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", TextView.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnBtn(v);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm_detail = null;
    target.btn_ok = null;

    // The listener is removed before the reference is dropped; otherwise the button would keep a
    // handler that holds the fragment.
    view.setOnClickListener(null);
    this.view = null;
  }
}
