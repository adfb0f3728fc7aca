/*
 * Finds the portfolio fragment's description text, list and pull-to-refresh frame in the inflated
 * layout and wires the filter button to onFilter. unbind clears the fields and removes the click
 * listener, and the target is nulled so unbinding happens only once.
 */
package ai.tick.www.etfzhb.info.ui.mainpf;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;
import ai.tick.www.etfzhb.info.widget.FixScrollerPtrFrameLayout;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RecHotPfFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RecHotPfFragment target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View filterBtnView;

  public RecHotPfFragment_ViewBinding(RecHotPfFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", FixScrollerPtrFrameLayout.class);
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession before it
    // re-enables itself, so a double tap opens the filter screen once.
    view = Utils.findRequiredView(source, R.id.filter_btn, "method 'onFilter'");
    filterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFilter();
      }
    });
  }

  @Override
  public void unbind() {
    RecHotPfFragment target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descTv = null;
    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;

    // Removing the listener stops the button from keeping a reference to the fragment after
    // unbinding.
    filterBtnView.setOnClickListener(null);
    filterBtnView = null;

    super.unbind();
  }
}
