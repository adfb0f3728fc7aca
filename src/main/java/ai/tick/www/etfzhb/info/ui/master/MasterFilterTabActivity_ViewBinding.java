/*
 * Connects a MasterFilterTabActivity to its layout by finding the title bar and view pager by id
 * and storing them in the activity's fields. unbind nulls those fields and then lets the base
 * class clear its own bindings. A second unbind throws, because the first one clears the target.
 */
package ai.tick.www.etfzhb.info.ui.master;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MasterFilterTabActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MasterFilterTabActivity target;

  public MasterFilterTabActivity_ViewBinding(MasterFilterTabActivity target) {
    // Defaults the search root to the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MasterFilterTabActivity_ViewBinding(MasterFilterTabActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MasterFilterTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mViewpager = null;

    super.unbind();
  }
}
