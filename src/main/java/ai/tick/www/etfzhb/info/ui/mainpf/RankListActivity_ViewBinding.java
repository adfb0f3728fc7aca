/*
 * Binds RankListActivity's list and title bar by id, using either the activity's decor view or a
 * given root view, and throws during construction if either view is missing or of the wrong type.
 * unbind nulls both fields before calling the base unbind, and a second call throws
 * IllegalStateException because the target is already cleared.
 */
package ai.tick.www.etfzhb.info.ui.mainpf;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class RankListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RankListActivity target;

  public RankListActivity_ViewBinding(RankListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RankListActivity_ViewBinding(RankListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
  }

  @Override
  public void unbind() {
    RankListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.titleBar = null;

    super.unbind();
  }
}
