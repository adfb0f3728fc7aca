/*
 * Binds the three views PfTabFragment uses by looking up the tab strip, title bar and pager by id
 * and casting each one to its field type; a missing or wrong-typed view throws during
 * construction. unbind nulls those fields and clears the target before calling the base unbind,
 * and a second unbind throws IllegalStateException.
 */
package ai.tick.www.etfzhb.info.ui.mainpf;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class PfTabFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PfTabFragment target;

  public PfTabFragment_ViewBinding(PfTabFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_4, "field 'mTabLayout'", SlidingTabLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PfTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.titleBar = null;
    target.mViewpager = null;

    super.unbind();
  }
}
