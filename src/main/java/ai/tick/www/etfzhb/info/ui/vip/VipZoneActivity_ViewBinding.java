/*
 * Connects a VipZoneActivity to its title bar. The constructor finds the CommonTitleBar by id,
 * failing if it is missing, and unbind clears it and may run only once.
 */
package ai.tick.www.etfzhb.info.ui.vip;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class VipZoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VipZoneActivity target;

  public VipZoneActivity_ViewBinding(VipZoneActivity target) {
    // With no source view given, the lookup runs over the window's decor view, which holds the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public VipZoneActivity_ViewBinding(VipZoneActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
  }

  @Override
  public void unbind() {
    VipZoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    super.unbind();
  }
}
