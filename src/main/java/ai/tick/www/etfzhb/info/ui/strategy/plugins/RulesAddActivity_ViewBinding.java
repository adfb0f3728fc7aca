/*
 * Binds the title bar, list and pull-to-refresh layout of RulesAddActivity to their ids, after the
 * base class binds its own views. findRequiredViewAsType throws when a view is missing or has
 * another type. unbind clears these fields before the base unbind, and may run only once.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RulesAddActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RulesAddActivity target;

  public RulesAddActivity_ViewBinding(RulesAddActivity target) {
    // With no explicit root view, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RulesAddActivity_ViewBinding(RulesAddActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    RulesAddActivity target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;

    super.unbind();
  }
}
