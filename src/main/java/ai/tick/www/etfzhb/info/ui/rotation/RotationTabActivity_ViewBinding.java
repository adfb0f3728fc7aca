/*
 * Binds the rotation tab screen's title bar, push-time text, switch, push-time row and scroll view
 * into RotationTabActivity's fields, and wires a click on the push-time row to the activity's
 * pushTime method. The two-argument constructor looks each id up in a source view; the
 * one-argument form uses the window's decor view. unbind reverses every assignment in the same
 * order. Each lookup fails with an error naming the field if the view is missing or has another
 * type.
 */
package ai.tick.www.etfzhb.info.ui.rotation;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class RotationTabActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RotationTabActivity target;

  /**
   * Holds the clicked view apart from target.pushV, so unbind can still remove the listener after
   * the activity's field has been cleared.
   */
  private View pushVView;

  public RotationTabActivity_ViewBinding(RotationTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RotationTabActivity_ViewBinding(final RotationTabActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.pushTimeTv = Utils.findRequiredViewAsType(source, R.id.pushtime_tv, "field 'pushTimeTv'", TextView.class);
    target.chkBtn = Utils.findRequiredViewAsType(source, R.id.check_btn, "field 'chkBtn'", Switch.class);
    View view = Utils.findRequiredView(source, R.id.pushtime_v, "field 'pushV' and method 'pushTime'");
    target.pushV = view;
    pushVView = view;
    // DebouncingOnClickListener ignores clicks that come in before the current one has finished,
    // so a quick double tap does not call pushTime twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pushTime();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    RotationTabActivity target = this.target;
    // target is set to null on the first call, so a second unbind fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.pushTimeTv = null;
    target.chkBtn = null;
    target.pushV = null;
    target.scrollView = null;

    // The listener has to be removed through pushVView because target.pushV was already set to
    // null above.
    pushVView.setOnClickListener(null);
    pushVView = null;

    // The base binding clears its own fields last, after this class has cleared the fields it set.
    super.unbind();
  }
}
