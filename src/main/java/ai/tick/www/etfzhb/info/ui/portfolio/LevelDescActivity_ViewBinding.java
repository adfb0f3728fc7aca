/*
 * Finds the toolbar view as a CommonTitleBar and stores it in titleBar. unbind clears it and
 * throws if called a second time.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class LevelDescActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LevelDescActivity target;

  public LevelDescActivity_ViewBinding(LevelDescActivity target) {
    // The one-argument form searches the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public LevelDescActivity_ViewBinding(LevelDescActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the toolbar id is missing or is not a CommonTitleBar.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
  }

  @Override
  public void unbind() {
    LevelDescActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    super.unbind();
  }
}
