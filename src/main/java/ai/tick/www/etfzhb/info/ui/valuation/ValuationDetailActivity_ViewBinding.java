/*
 * Binds ValuationDetailActivity's title bar through ButterKnife: the constructor stores the
 * looked-up view in the activity, and unbind releases it before the base binding clears the
 * inherited fields.
 */
package ai.tick.www.etfzhb.info.ui.valuation;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ValuationDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ValuationDetailActivity target;

  public ValuationDetailActivity_ViewBinding(ValuationDetailActivity target) {
    // Searches the window's decor view, so the activity's content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ValuationDetailActivity_ViewBinding(ValuationDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
  }

  @Override
  public void unbind() {
    ValuationDetailActivity target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    super.unbind();
  }
}
