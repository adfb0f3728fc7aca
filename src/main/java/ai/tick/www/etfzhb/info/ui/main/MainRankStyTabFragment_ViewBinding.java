/*
 * Looks up the pager and the tab strip in the inflated layout and stores them in the fragment's
 * fields. On unbind it clears those fields. Each lookup throws when the view is missing or has
 * another type.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;
import ai.tick.www.etfzhb.info.widget.CustomViewPager;

import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

public class MainRankStyTabFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MainRankStyTabFragment target;

  public MainRankStyTabFragment_ViewBinding(MainRankStyTabFragment target, View source) {
    super(target, source);

    this.target = target;

    target.infoViewPager = Utils.findRequiredViewAsType(source, R.id.info_viewpager, "field 'infoViewPager'", CustomViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout_3'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    MainRankStyTabFragment target = this.target;
    // Unbinding works only once, because target is nulled right after this check and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoViewPager = null;
    target.mTabLayout = null;

    super.unbind();
  }
}
