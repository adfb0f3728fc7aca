/*
 * Binds the title bar and recycler view of `OpzStockChooseActivity` to its fields, and clears them
 * on unbind. The base binding runs first, in both construction and unbinding.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class OpzStockChooseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OpzStockChooseActivity target;

  public OpzStockChooseActivity_ViewBinding(OpzStockChooseActivity target) {
    // With no explicit source view, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OpzStockChooseActivity_ViewBinding(OpzStockChooseActivity target, View source) {
    super(target, source);

    this.target = target;

    // The lookup throws if the id is missing or the view has a different type, so the layout must
    // contain both views.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OpzStockChooseActivity target = this.target;
    // A second `unbind` throws instead of silently doing nothing, because `target` is cleared on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
