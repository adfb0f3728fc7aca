/*
 * Binds the fragment's RecyclerView from the inflated layout and clears it on unbind before the
 * base binding unbinds. findRequiredViewAsType throws if the id is missing. unbind works once:
 * target is set to null first, so a second call throws.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class PostsListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PostsListFragment target;

  public PostsListFragment_ViewBinding(PostsListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PostsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
