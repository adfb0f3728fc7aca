/*
 * Wires the SimCreateActivity layout into its fields. The constructor looks up the toolbar and the
 * list view by id under the given root view and fails if either is missing. unbind later clears
 * both fields and then the base bindings, and it may run only once per binding.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SimCreateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SimCreateActivity target;

  public SimCreateActivity_ViewBinding(SimCreateActivity target) {
    // With no view passed, the window's decor view is the lookup root, so the content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public SimCreateActivity_ViewBinding(SimCreateActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mCfgRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mCfgRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SimCreateActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mCfgRecyclerView = null;

    super.unbind();
  }
}
