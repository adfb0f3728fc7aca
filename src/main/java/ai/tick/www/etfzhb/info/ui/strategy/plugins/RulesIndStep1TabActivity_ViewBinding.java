/*
 * Connects the activity's title bar and tab layout fields to views in its layout through
 * ButterKnife, on top of the bindings the base activity binding sets up. Binding fails at once if
 * either view id is absent or has the wrong type, and unbind may be called only once.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class RulesIndStep1TabActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RulesIndStep1TabActivity target;

  public RulesIndStep1TabActivity_ViewBinding(RulesIndStep1TabActivity target) {
    // When no source view is given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RulesIndStep1TabActivity_ViewBinding(RulesIndStep1TabActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mTabLayout_3 = Utils.findRequiredViewAsType(source, R.id.qc_4, "field 'mTabLayout_3'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    RulesIndStep1TabActivity target = this.target;
    // A second unbind throws instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before the base unbind so the activity no longer holds these views.
    target.titleBar = null;
    target.mTabLayout_3 = null;

    super.unbind();
  }
}
