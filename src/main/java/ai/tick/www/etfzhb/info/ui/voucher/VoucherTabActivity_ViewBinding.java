/*
 * Connects VoucherTabActivity's three view fields to its layout. The constructor finds the tab
 * layout, title bar and pager by id in the source view and assigns them to the activity; unbind
 * clears them once, then lets the base class clear its own bindings. The one-argument constructor
 * searches the window's whole decor view.
 */
package ai.tick.www.etfzhb.info.ui.voucher;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class VoucherTabActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VoucherTabActivity target;

  public VoucherTabActivity_ViewBinding(VoucherTabActivity target) {
    // The decor view is the window's root, so every view of the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public VoucherTabActivity_ViewBinding(VoucherTabActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_4, "field 'mTabLayout'", SlidingTabLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    VoucherTabActivity target = this.target;
    // Unbinding is allowed once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.titleBar = null;
    target.mViewpager = null;

    // Base bindings are cleared after this class's own fields.
    super.unbind();
  }
}
