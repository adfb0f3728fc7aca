/*
 * Binds QzMineActivity's title bar and RecyclerView by id and clears both on unbind, after the
 * base binding has handled the base class's own fields.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class QzMineActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QzMineActivity target;

  /**
   * With no source view given, the activity window's decor view is the root searched for the ids.
   */
  public QzMineActivity_ViewBinding(QzMineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QzMineActivity_ViewBinding(QzMineActivity target, View source) {
    super(target, source);
    this.target = target;

    // A missing id or a view of another type fails here at bind time instead of leaving the field
    // null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QzMineActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
