/*
 * Connects a QuickRegisterActivity to its layout. Required views are looked up under a root view
 * and stored in the activity's fields. Three views get debounced click listeners that call
 * requestCode, registerCommit and termsServiceClick, and a color and a string are copied from
 * resources. unbind clears the view fields, detaches the listeners and throws if called a second
 * time.
 */
package ai.tick.www.etfzhb.ui.login;

import ai.tick.www.etfzhb.R;

import android.content.Context;
import android.content.res.Resources;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QuickRegisterActivity_ViewBinding implements Unbinder {
  private QuickRegisterActivity target;

  private View requestCodeView;
  private View commitView;
  private View termsServiceView;

  @UiThread
  public QuickRegisterActivity_ViewBinding(QuickRegisterActivity target) {
    // Falls back to the decor view as root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickRegisterActivity_ViewBinding(final QuickRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.inputPhoneEt = Utils.findRequiredViewAsType(source, R.id.q_reg_input_phone_et, "field 'inputPhoneEt'", EditText.class);
    target.inputCodeEt = Utils.findRequiredViewAsType(source, R.id.q_reg_input_code_et, "field 'inputCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.q_reg_request_code_btn, "field 'requestCodeBtn' and method 'requestCode'");
    target.requestCodeBtn = Utils.castView(view, R.id.q_reg_request_code_btn, "field 'requestCodeBtn'", TextView.class);
    requestCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.requestCode();
      }
    });
    // A missing id or a view that is not a TextView fails right here with the quoted description,
    // not later as a null field.
    view = Utils.findRequiredView(source, R.id.q_reg_commit_btn, "field 'commitBtn' and method 'registerCommit'");
    target.commitBtn = Utils.castView(view, R.id.q_reg_commit_btn, "field 'commitBtn'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.registerCommit();
      }
    });
    // Bound only for its click handler, so the activity gets no field for this view; it is kept
    // here only so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.terms_of_Service_layout, "method 'termsServiceClick'");
    termsServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.termsServiceClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.titalColor = ContextCompat.getColor(context, R.color.text_deep_black);
    // Resources are read from the root view's context, which for the one-argument constructor is
    // the activity's window.
    target.termOfService = res.getString(R.string.term_of_service);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickRegisterActivity target = this.target;
    // A repeated unbind fails here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputPhoneEt = null;
    target.inputCodeEt = null;
    target.requestCodeBtn = null;
    target.commitBtn = null;

    // Removing each listener also drops the reference it holds to the activity.
    requestCodeView.setOnClickListener(null);
    requestCodeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    termsServiceView.setOnClickListener(null);
    termsServiceView = null;
  }
}
