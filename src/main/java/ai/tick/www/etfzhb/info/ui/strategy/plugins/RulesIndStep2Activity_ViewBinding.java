/*
 * Binds the title bar, list and pull-to-refresh views of a RulesIndStep2Activity to its fields,
 * and clears them again on unbind. The one-argument constructor looks the views up under the
 * activity's window decor view. The two-argument one accepts any root, lets the base binding bind
 * its own fields first, then resolves each view by id.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RulesIndStep2Activity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind; null afterwards marks this binding as cleared.
   */
  private RulesIndStep2Activity target;

  public RulesIndStep2Activity_ViewBinding(RulesIndStep2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RulesIndStep2Activity_ViewBinding(RulesIndStep2Activity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent under source or the view
    // is not of the given class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    RulesIndStep2Activity target = this.target;
    // A second unbind fails fast here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;

    super.unbind();
  }
}
