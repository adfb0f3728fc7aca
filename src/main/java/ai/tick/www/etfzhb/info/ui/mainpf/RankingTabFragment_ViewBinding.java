/*
 * Looks up the ranking fragment's tab strip, title bar and view pager in the inflated layout and
 * stores them in its fields, then clears those fields on unbind.
 */
package ai.tick.www.etfzhb.info.ui.mainpf;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class RankingTabFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RankingTabFragment target;

  public RankingTabFragment_ViewBinding(RankingTabFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, and the
    // quoted text names the field in that error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_4, "field 'mTabLayout'", SlidingTabLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RankingTabFragment target = this.target;
    // Unbinding may happen only once, because a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.titleBar = null;
    target.mViewpager = null;

    super.unbind();
  }
}
