/*
 * Binds a ResetUserNameActivity to its layout. The constructor finds each required view by id and
 * stores it in the activity's fields. It wires debounced click listeners on the request-code and
 * commit buttons to the activity's requestCode and onUpdatePhone methods, and loads two colors and
 * two drawables from the view's context. unbind undoes this by clearing the fields and listeners,
 * and it works only once per binding. The base binding's constructor runs first and its unbind
 * runs last, so the base class's bindings wrap this class's own.
 */
package ai.tick.www.etfzhb.ui.user;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;
import ai.tick.www.etfzhb.info.widget.XMaterialEditText;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ResetUserNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ResetUserNameActivity target;

  /**
   * The button views are kept here so unbind can detach their click listeners after the activity's
   * own fields have been set to null.
   */
  private View requestCodeBtnView;

  private View commitBtnView;

  public ResetUserNameActivity_ViewBinding(ResetUserNameActivity target) {
    // The window's decor view is the search root, so every id looked up below must exist somewhere
    // in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ResetUserNameActivity_ViewBinding(final ResetUserNameActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.inputPhoneEt = Utils.findRequiredViewAsType(source, R.id.username_input_phone_et, "field 'inputPhoneEt'", XMaterialEditText.class);
    target.inputCodeEt = Utils.findRequiredViewAsType(source, R.id.username_input_code_et, "field 'inputCodeEt'", XMaterialEditText.class);
    // The view is found as a plain View first because it serves both the TextView field and the
    // click listener. The description names both, so a missing id reports every binding that
    // depends on it.
    View view = Utils.findRequiredView(source, R.id.username_request_code_btn, "field 'requestCodeBtn' and method 'requestCode'");
    target.requestCodeBtn = Utils.castView(view, R.id.username_request_code_btn, "field 'requestCodeBtn'", TextView.class);
    requestCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.username_commit_btn, "field 'commitBtn' and method 'onUpdatePhone'");
    target.commitBtn = Utils.castView(view, R.id.username_commit_btn, "field 'commitBtn'", TextView.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdatePhone();
      }
    });

    // The context comes from the source view, which for the one-argument constructor is the
    // activity's decor view.
    Context context = source.getContext();
    target.text_gray = ContextCompat.getColor(context, R.color.black_a3);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_a_btn = ContextCompat.getDrawable(context, R.drawable.big_radius_blue_btn_shape);
    target.submit_d_btn = ContextCompat.getDrawable(context, R.drawable.big_radius_dis_btn_shape);
  }

  @Override
  public void unbind() {
    ResetUserNameActivity target = this.target;
    // A null target marks bindings that were already cleared, so a second unbind fails at once
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.inputPhoneEt = null;
    target.inputCodeEt = null;
    target.requestCodeBtn = null;
    target.commitBtn = null;

    // Listeners are removed through the saved views because the activity's fields were nulled just
    // above.
    requestCodeBtnView.setOnClickListener(null);
    requestCodeBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;

    super.unbind();
  }
}
