/*
 * Binds the activity's tab layout, ext-group view, title bar and pager into its fields, and clears
 * them on unbind. The one-argument constructor looks the views up in the window's decor view. The
 * base class binds its own fields first.
 */
package ai.tick.www.etfzhb.info.ui.quotes.manage;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ManageSekectedActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ManageSekectedActivity target;

  public ManageSekectedActivity_ViewBinding(ManageSekectedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManageSekectedActivity_ViewBinding(ManageSekectedActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the source view or has the
    // wrong type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.edxGroupView = Utils.findRequiredView(source, R.id.ext_group_layout, "field 'edxGroupView'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ManageSekectedActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.edxGroupView = null;
    target.titleBar = null;
    target.mViewpager = null;

    // This class clears its own fields before the base class clears its bindings.
    super.unbind();
  }
}
