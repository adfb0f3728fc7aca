/*
 * Looks up the toolbar and recycler view from the layout and stores them in the activity's fields
 * when constructed. The one-argument constructor uses the window's decor view as the root. unbind
 * nulls both fields and can succeed only once, because the second call finds target cleared and
 * throws.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model4;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class M4DebugIndActivity_ViewBinding extends BaseActivity_ViewBinding {
  private M4DebugIndActivity target;

  public M4DebugIndActivity_ViewBinding(M4DebugIndActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public M4DebugIndActivity_ViewBinding(M4DebugIndActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    M4DebugIndActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
