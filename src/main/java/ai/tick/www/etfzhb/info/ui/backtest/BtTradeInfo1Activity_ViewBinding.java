/*
 * Binds the activity's title bar, list and pull-to-refresh layout to their view ids, and clears
 * those fields again on unbind.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class BtTradeInfo1Activity_ViewBinding extends BaseActivity_ViewBinding {
  private BtTradeInfo1Activity target;

  public BtTradeInfo1Activity_ViewBinding(BtTradeInfo1Activity target) {
    // Searches the window's decor view, so the content layout must be set before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  public BtTradeInfo1Activity_ViewBinding(BtTradeInfo1Activity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if a view with this id is missing from the layout or has a different type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    BtTradeInfo1Activity target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;

    // Subclass fields are cleared first, then the base binding's.
    super.unbind();
  }
}
