/*
 * Binds the activity's title bar and recycler view to their views by id, after the base class
 * binds its own, and clears both again on unbind.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class OpzParaChooseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OpzParaChooseActivity target;

  /**
   * Uses the window's decor view as the root in which the ids are looked up.
   */
  public OpzParaChooseActivity_ViewBinding(OpzParaChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpzParaChooseActivity_ViewBinding(OpzParaChooseActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is of another type; the quoted
    // string names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OpzParaChooseActivity target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;

    // The base unbind runs last, after this class's fields are cleared.
    super.unbind();
  }
}
