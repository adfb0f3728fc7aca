/*
 * Connects a QuickLoginActivity to its layout. Starting from a root view, it looks up each
 * required view by id and stores it in the activity's fields. It attaches click listeners that
 * forward to the activity's handler methods. It also copies a color, two drawables and a string
 * from resources into other fields. The views that carry listeners are also kept here so unbind
 * can detach them later; unbind may run only once, and afterwards every view field on the activity
 * is null.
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

public class QuickLoginActivity_ViewBinding implements Unbinder {
  private QuickLoginActivity target;

  private View requestCodeView;
  private View commitView;
  private View jumpRegisterView;
  private View termsServiceView;

  @UiThread
  public QuickLoginActivity_ViewBinding(QuickLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickLoginActivity_ViewBinding(final QuickLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field or method if the id is
    // missing or the view has the wrong type, rather than leaving the field null.
    target.inputPhoneEt = Utils.findRequiredViewAsType(source, R.id.q_login_input_phone_et, "field 'inputPhoneEt'", EditText.class);
    target.inputCodeEt = Utils.findRequiredViewAsType(source, R.id.q_login_input_code_et, "field 'inputCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.q_login_request_code_btn, "field 'requestCodeBtn' and method 'requestCode'");
    target.requestCodeBtn = Utils.castView(view, R.id.q_login_request_code_btn, "field 'requestCodeBtn'", TextView.class);
    requestCodeView = view;
    // The debouncing listener drops clicks that arrive while a click is still being handled, so a
    // rapid double tap runs requestCode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.requestCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.q_login_commit_btn, "field 'commitBtn' and method 'loginCommit'");
    target.commitBtn = Utils.castView(view, R.id.q_login_commit_btn, "field 'commitBtn'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.loginCommit();
      }
    });
    target.submitV = Utils.findRequiredView(source, R.id.submit_login_v, "field 'submitV'");
    // This view is bound only for its click method, so the activity gets no field for it; keeping
    // it in jumpRegisterView is what lets unbind remove its listener.
    view = Utils.findRequiredView(source, R.id.jump_register_btn, "method 'toRegister'");
    jumpRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toRegister();
      }
    });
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
    target.ablestyle = ContextCompat.getDrawable(context, R.drawable.submit_btn_shape);
    target.disablestyle = ContextCompat.getDrawable(context, R.drawable.disable_btn_shape);
    target.termOfService = res.getString(R.string.term_of_service);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickLoginActivity target = this.target;
    // A second call finds the target already cleared and fails here, so callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputPhoneEt = null;
    target.inputCodeEt = null;
    target.requestCodeBtn = null;
    target.commitBtn = null;
    target.submitV = null;

    // Each listener captures the activity, so the listener is removed from its view as well as the
    // view reference being dropped; resource fields are left as they are.
    requestCodeView.setOnClickListener(null);
    requestCodeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    jumpRegisterView.setOnClickListener(null);
    jumpRegisterView = null;
    termsServiceView.setOnClickListener(null);
    termsServiceView = null;
  }
}
