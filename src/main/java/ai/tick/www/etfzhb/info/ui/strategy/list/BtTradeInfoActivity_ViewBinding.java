/*
 * Looks up the toolbar, list and pull-to-refresh views by id in the source view and assigns them
 * to the activity's fields. The one-argument constructor uses the window's decor view as the
 * source. unbind clears those fields before the base class unbinds its own.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class BtTradeInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BtTradeInfoActivity target;

  public BtTradeInfoActivity_ViewBinding(BtTradeInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BtTradeInfoActivity_ViewBinding(BtTradeInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    BtTradeInfoActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;

    super.unbind();
  }
}
