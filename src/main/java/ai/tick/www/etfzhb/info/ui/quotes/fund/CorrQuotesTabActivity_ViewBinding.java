/*
 * Binds the correlation tab activity's tab layout, pager, content view and title bar from a root
 * view, and clears those four fields on unbind before the base binding clears its own. The
 * one-argument constructor uses the window's decor view as the root, so it can find the views only
 * after the content layout has been set.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CorrQuotesTabActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CorrQuotesTabActivity target;

  public CorrQuotesTabActivity_ViewBinding(CorrQuotesTabActivity target) {
    // Delegates to the two-argument constructor with the decor view, which holds the whole
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public CorrQuotesTabActivity_ViewBinding(CorrQuotesTabActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view has the wrong
    // type, so the layout must define all four ids.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.corr_tablayout, "field 'mTabLayout'", CommonTabLayout.class);
    target.corrViewPager = Utils.findRequiredViewAsType(source, R.id.corr_viewpager, "field 'corrViewPager'", ViewPager.class);
    target.corrContent = Utils.findRequiredView(source, R.id.corr_content, "field 'corrContent'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
  }

  @Override
  public void unbind() {
    CorrQuotesTabActivity target = this.target;
    // target is set to null below, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.corrViewPager = null;
    target.corrContent = null;
    target.titleBar = null;

    super.unbind();
  }
}
