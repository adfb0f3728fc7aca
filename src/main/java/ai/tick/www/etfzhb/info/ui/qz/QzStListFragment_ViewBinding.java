/*
 * Binds the fragment's fields from the inflated root view. mRecyclerView and content are looked up
 * by id as required views, and black_a3 is read once from its color resource. unbind clears the
 * two view fields and the target, then lets the base binding clear its own fields.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class QzStListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private QzStListFragment target;

  public QzStListFragment_ViewBinding(QzStListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.black_a3 = ContextCompat.getColor(source.getContext(), R.color.black_a3);
  }

  @Override
  public void unbind() {
    QzStListFragment target = this.target;
    // A second unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.content = null;

    super.unbind();
  }
}
