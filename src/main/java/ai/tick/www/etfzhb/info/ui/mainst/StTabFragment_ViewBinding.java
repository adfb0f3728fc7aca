/*
 * Binds StTabFragment's three view fields to the views with ids tl_4, toolbar and viewpager in the
 * given root after the base binding runs, and clears them on unbind.
 */
package ai.tick.www.etfzhb.info.ui.mainst;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class StTabFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StTabFragment target;

  public StTabFragment_ViewBinding(StTabFragment target, View source) {
    super(target, source);

    this.target = target;

    // ButterKnife's lookup throws, naming the field, if the view is missing or has another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_4, "field 'mTabLayout'", SlidingTabLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    StTabFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.titleBar = null;
    target.mViewpager = null;

    super.unbind();
  }
}
