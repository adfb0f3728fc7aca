/*
 * Fills the titleBar and mRecyclerView fields of OpzValueChooseActivity after the base class binds
 * its own views, and clears them again on unbind. The one-argument constructor searches the
 * window's decor view. Both lookups are required, so a layout that lacks either id fails during
 * binding instead of leaving a null field.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class OpzValueChooseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OpzValueChooseActivity target;

  public OpzValueChooseActivity_ViewBinding(OpzValueChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpzValueChooseActivity_ViewBinding(OpzValueChooseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OpzValueChooseActivity target = this.target;
    // A second unbind throws, because the first one nulls target. This class clears its fields
    // before the base class unbinds its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
