/*
 * Fills the titleBar, mRecyclerView and mPtrFrameLayout fields of StrategyBatchListActivity after
 * the base class binds its own views, and nulls them on unbind. The one-argument constructor
 * searches the window's decor view. All three lookups are required, so a layout missing any of
 * these ids fails while binding instead of leaving a null field for bindView to hit.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class StrategyBatchListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StrategyBatchListActivity target;

  public StrategyBatchListActivity_ViewBinding(StrategyBatchListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StrategyBatchListActivity_ViewBinding(StrategyBatchListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    StrategyBatchListActivity target = this.target;
    // A second unbind throws, because the first one nulls target. This class clears its own three
    // fields before the base class unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;

    super.unbind();
  }
}
