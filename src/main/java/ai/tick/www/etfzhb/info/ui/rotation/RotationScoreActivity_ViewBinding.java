/*
 * Butter Knife binding for the activity. It looks up the title bar and attaches debounced click
 * listeners on the high and low views, which call toHigh and toLow. unbind detaches all of these
 * and then lets the base binding clear its own fields.
 */
package ai.tick.www.etfzhb.info.ui.rotation;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class RotationScoreActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RotationScoreActivity target;

  private View highView;

  private View lowView;

  public RotationScoreActivity_ViewBinding(RotationScoreActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public RotationScoreActivity_ViewBinding(RotationScoreActivity target, View source) {
    // The base binding runs first, so inherited fields are bound before this class's fields.
    super(target, source);

    this.target = target;

    // Throws if the toolbar view is missing or is not a CommonTitleBar. The message names the
    // field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.high_v, "method 'toHigh'");
    // Kept so unbind can remove the listener later.
    highView = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so a double tap
    // does not open the route twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHigh();
      }
    });
    view = Utils.findRequiredView(source, R.id.low_v, "method 'toLow'");
    lowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLow();
      }
    });
  }

  @Override
  public void unbind() {
    RotationScoreActivity target = this.target;
    // A second unbind throws instead of silently clearing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    highView.setOnClickListener(null);
    highView = null;
    lowView.setOnClickListener(null);
    lowView = null;

    // The base unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
