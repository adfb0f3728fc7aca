/*
 * Connects MineFriendActivity's three view fields to views in its layout by id, and clears them
 * again on unbind. The one-argument constructor searches from the window's decor view.
 * findRequiredViewAsType throws if an id is missing or the view has the wrong type.
 */
package ai.tick.www.etfzhb.info.ui.home;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MineFriendActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MineFriendActivity target;

  public MineFriendActivity_ViewBinding(MineFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineFriendActivity_ViewBinding(MineFriendActivity target, View source) {
    // The base binding runs first, so fields declared for BaseActivity are bound before this
    // class's fields.
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_4, "field 'mTabLayout'", SlidingTabLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MineFriendActivity target = this.target;
    // unbind works only once: it nulls target, so a second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.titleBar = null;
    target.mViewpager = null;

    super.unbind();
  }
}
