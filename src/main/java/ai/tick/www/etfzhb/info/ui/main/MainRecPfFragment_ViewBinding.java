/*
 * Looks up the RecyclerView in the inflated layout and stores it in the fragment's field, throwing
 * if the view is missing or has another type. unbind clears the field.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class MainRecPfFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MainRecPfFragment target;

  public MainRecPfFragment_ViewBinding(MainRecPfFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MainRecPfFragment target = this.target;
    // Unbinding works only once, because target is nulled right after this check and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
