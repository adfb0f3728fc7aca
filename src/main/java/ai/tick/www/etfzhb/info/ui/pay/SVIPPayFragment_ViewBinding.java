/*
 * Binds the fragment's views: the constructor looks up mRecyclerView, failing if the view is
 * absent or of another type, and resolves the org_c1 color into submit_able.
 */
package ai.tick.www.etfzhb.info.ui.pay;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class SVIPPayFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SVIPPayFragment target;

  public SVIPPayFragment_ViewBinding(SVIPPayFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.submit_able = ContextCompat.getColor(source.getContext(), R.color.org_c1);
  }

  @Override
  public void unbind() {
    SVIPPayFragment target = this.target;
    // A second unbind throws because the first one cleared target; submit_able is a plain int and
    // is left as is, while the view reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
