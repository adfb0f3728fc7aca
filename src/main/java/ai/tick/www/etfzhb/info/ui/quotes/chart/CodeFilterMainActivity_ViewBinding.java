/*
 * Binds CodeFilterMainActivity's title bar, tab strip and pager fields to the views with ids
 * toolbar, tablayout and viewpager, after the base binding sets up the parent class's fields.
 * unbind clears these fields and then runs the base unbind. It may run only once per binding.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CodeFilterMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CodeFilterMainActivity target;

  public CodeFilterMainActivity_ViewBinding(CodeFilterMainActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CodeFilterMainActivity_ViewBinding(CodeFilterMainActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or if the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CodeFilterMainActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mTabLayout = null;
    target.mViewpager = null;

    super.unbind();
  }
}
