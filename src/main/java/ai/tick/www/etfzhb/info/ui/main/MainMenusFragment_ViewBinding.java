/*
 * Looks up the RecyclerView with id mRecyclerView in the given view and stores it in
 * MainMenusFragment, after the base class binding has run. unbind clears that field and the
 * target, then unbinds the base class.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class MainMenusFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MainMenusFragment target;

  public MainMenusFragment_ViewBinding(MainMenusFragment target, View source) {
    super(target, source);
    this.target = target;

    // Throws if the layout has no such view or if that view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MainMenusFragment target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
