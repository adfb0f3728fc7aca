/*
 * Binds ManageTagsActivity's tab layout, group view, title bar and view pager to views found by
 * id, throwing if a required view is missing. Lookup happens in the given root or, through the
 * one-argument constructor, in the window's decor view. No listeners are attached, so unbind only
 * clears the four fields and the target reference, then lets the base class unbind. Calling unbind
 * a second time throws.
 */
package ai.tick.www.etfzhb.info.ui.strategy.tag;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ManageTagsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ManageTagsActivity target;

  public ManageTagsActivity_ViewBinding(ManageTagsActivity target) {
    // The decor view covers the whole window, so every id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public ManageTagsActivity_ViewBinding(ManageTagsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.edxGroupView = Utils.findRequiredView(source, R.id.ext_group_layout, "field 'edxGroupView'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ManageTagsActivity target = this.target;
    // target is null only after an earlier unbind, so a repeat call fails loudly instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.edxGroupView = null;
    target.titleBar = null;
    target.mViewpager = null;

    super.unbind();
  }
}
