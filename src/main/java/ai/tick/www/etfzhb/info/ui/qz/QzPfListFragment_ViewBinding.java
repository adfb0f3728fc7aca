/*
 * Binds the fragment's recycler view, content view and black_a3 color when the view is created. On
 * unbind it clears the two view fields, so the fragment holds no views after they go away.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class QzPfListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private QzPfListFragment target;

  @UiThread
  public QzPfListFragment_ViewBinding(QzPfListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    Context context = source.getContext();
    target.black_a3 = ContextCompat.getColor(context, R.color.black_a3);
  }

  @Override
  public void unbind() {
    QzPfListFragment target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.content = null;

    super.unbind();
  }
}
