/*
 * Binds SimNextTradeActivity's title bar and two recycler views from a view tree and clears them
 * again in unbind; beyond the base binding, no listeners or resources are bound here.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SimNextTradeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SimNextTradeActivity target;

  public SimNextTradeActivity_ViewBinding(SimNextTradeActivity target) {
    // Searches the window's decor view when no root is given, so content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SimNextTradeActivity_ViewBinding(SimNextTradeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.mInfoRecyclerView, "field 'mInfoRecyclerView'", RecyclerView.class);
    target.mPlanRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPlanRecyclerView, "field 'mPlanRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SimNextTradeActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mInfoRecyclerView = null;
    target.mPlanRecyclerView = null;

    super.unbind();
  }
}
