/*
 * ButterKnife binding that looks up the title bar, list and refresh layout by id, stores them in
 * the activity's fields, and clears them again on unbind.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RulesIndEditStep2Activity_ViewBinding extends BaseActivity_ViewBinding {
  private RulesIndEditStep2Activity target;

  @UiThread
  public RulesIndEditStep2Activity_ViewBinding(RulesIndEditStep2Activity target) {
    // With no explicit root, views are searched from the window's decor view, so the content
    // layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RulesIndEditStep2Activity_ViewBinding(RulesIndEditStep2Activity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws with a message naming the field if the id is missing or the view has
    // another type, instead of leaving the field null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    RulesIndEditStep2Activity target = this.target;
    // A second unbind throws; target is cleared right after the check so any later call sees the
    // unbound state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;

    // The base binding is released only after this class's own fields are cleared.
    super.unbind();
  }
}
