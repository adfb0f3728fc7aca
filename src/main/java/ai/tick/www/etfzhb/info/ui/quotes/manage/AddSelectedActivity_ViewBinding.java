/*
 * Binds the activity's RecyclerView and title bar fields to views found by id under the given
 * root, after the base class binds its own, and clears them again on unbind. The one-argument
 * constructor uses the window's decor view as the root. Each lookup throws if the id is missing or
 * the view has another type.
 */
package ai.tick.www.etfzhb.info.ui.quotes.manage;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AddSelectedActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddSelectedActivity target;

  public AddSelectedActivity_ViewBinding(AddSelectedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSelectedActivity_ViewBinding(AddSelectedActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
  }

  @Override
  public void unbind() {
    AddSelectedActivity target = this.target;
    // Because target is set to null on the first unbind, a second call throws; this class's fields
    // are cleared before the base class unbinds its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.titleBar = null;

    super.unbind();
  }
}
