/*
 * Binds the title bar, the list and the pull-to-refresh layout fields to the views with those ids,
 * after the base binding has run. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType throws when a view is missing or has the wrong type. unbind clears the
 * fields and the target before the base unbind, and a second call throws IllegalStateException.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TradeInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TradeInfoActivity target;

  public TradeInfoActivity_ViewBinding(TradeInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TradeInfoActivity_ViewBinding(TradeInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    TradeInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;

    super.unbind();
  }
}
