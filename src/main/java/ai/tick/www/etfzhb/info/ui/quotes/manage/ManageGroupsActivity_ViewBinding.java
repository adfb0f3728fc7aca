/*
 * Fills the activity's RecyclerView and title-bar fields with the views found by id under a root
 * view. The one-argument constructor uses the window's decor view as that root. Butter Knife's
 * findRequiredViewAsType fails when a view is missing or of the wrong type. unbind nulls both
 * fields and clears the target.
 */
package ai.tick.www.etfzhb.info.ui.quotes.manage;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ManageGroupsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ManageGroupsActivity target;

  public ManageGroupsActivity_ViewBinding(ManageGroupsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManageGroupsActivity_ViewBinding(ManageGroupsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
  }

  @Override
  public void unbind() {
    ManageGroupsActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.titleBar = null;

    super.unbind();
  }
}
