/*
 * Connects InputInviteCodeActivity to its layout. It finds the commit button and the code field,
 * routes debounced button clicks to onBtn, and loads the disabled and enabled button drawables
 * from the layout's context. unbind() clears the two view fields and the click listener and may be
 * called only once.
 */
package ai.tick.www.etfzhb.ui.bonus;

import ai.tick.www.etfzhb.R;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InputInviteCodeActivity_ViewBinding implements Unbinder {
  private InputInviteCodeActivity target;

  private View cBtnView;

  public InputInviteCodeActivity_ViewBinding(InputInviteCodeActivity target) {
    // With no explicit root, the window's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  public InputInviteCodeActivity_ViewBinding(InputInviteCodeActivity target, View source) {
    this.target = target;

    View view;
    // The button is kept as a plain View, so any view type with this id satisfies the lookup.
    view = Utils.findRequiredView(source, R.id.invaitecode_commit_btn, "field 'cBtn' and method 'onBtn'");
    target.cBtn = view;
    cBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn(v);
      }
    });
    target.icET = Utils.findRequiredViewAsType(source, R.id.invatecode_et, "field 'icET'", EditText.class);
    Context context = source.getContext();
    // Both drawables are resolved once here, and unbind leaves them on the activity.
    target.disablestyle = ContextCompat.getDrawable(context, R.drawable.disable_btn_shape);
    target.ablestyle = ContextCompat.getDrawable(context, R.drawable.submit_btn_shape);
  }

  @Override
  public void unbind() {
    InputInviteCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cBtn = null;
    target.icET = null;

    // Detaching the listener stops the debounced handler from calling onBtn on the released
    // activity.
    cBtnView.setOnClickListener(null);
    cBtnView = null;
  }
}
