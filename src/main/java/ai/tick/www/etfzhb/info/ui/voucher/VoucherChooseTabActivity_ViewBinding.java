/*
 * Points the tab strip, title bar and pager fields of VoucherChooseTabActivity at views from the
 * layout, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view.
 */
package ai.tick.www.etfzhb.info.ui.voucher;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class VoucherChooseTabActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VoucherChooseTabActivity target;

  public VoucherChooseTabActivity_ViewBinding(VoucherChooseTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoucherChooseTabActivity_ViewBinding(VoucherChooseTabActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so the layout must
    // keep these three ids with these types.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_4, "field 'mTabLayout'", SlidingTabLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    VoucherChooseTabActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.titleBar = null;
    target.mViewpager = null;

    super.unbind();
  }
}
