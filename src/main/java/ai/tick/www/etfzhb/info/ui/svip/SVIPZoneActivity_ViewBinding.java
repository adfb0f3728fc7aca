/*
 * Finds SVIPZoneActivity's title bar and stores it in titleBar. The one-argument constructor
 * searches the window's decor view; the two-argument one searches a given root view. unbind clears
 * the field and throws if it is called a second time.
 */
package ai.tick.www.etfzhb.info.ui.svip;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SVIPZoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SVIPZoneActivity target;

  public SVIPZoneActivity_ViewBinding(SVIPZoneActivity target) {
    // The decor view is the root of the whole window, so any view in the content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public SVIPZoneActivity_ViewBinding(SVIPZoneActivity target, View source) {
    super(target, source);

    this.target = target;

    // This throws if the layout has no toolbar of type CommonTitleBar, so setListener never sees a
    // missing title bar.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
  }

  @Override
  public void unbind() {
    SVIPZoneActivity target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    super.unbind();
  }
}
