/*
 * Binds the fragment's views. The constructor runs the base bindings, then finds the required
 * recycler view and assigns it. unbind clears that field before the base unbind. A second unbind
 * throws because the target was already nulled.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;
import ai.tick.www.etfzhb.info.widget.FixScrollerRecyclerView;

import android.view.View;

import butterknife.internal.Utils;

public class MainSectorFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MainSectorFragment target;

  public MainSectorFragment_ViewBinding(MainSectorFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", FixScrollerRecyclerView.class);
  }

  @Override
  public void unbind() {
    MainSectorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
