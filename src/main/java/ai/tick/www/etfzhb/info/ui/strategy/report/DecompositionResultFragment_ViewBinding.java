/*
 * Binds the fragment's RecyclerView and decp_help button when constructed, and releases both in
 * unbind. Each lookup throws if the layout lacks the id. Clicks reach target.onClick through a
 * debouncing listener, so rapid repeat taps open only one help dialog.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DecompositionResultFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DecompositionResultFragment target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View decpHelpView;

  public DecompositionResultFragment_ViewBinding(DecompositionResultFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.decp_help, "method 'onClick'");
    decpHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    DecompositionResultFragment target = this.target;
    // Calling unbind a second time fails here instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Removing the listener drops its reference to the fragment.
    decpHelpView.setOnClickListener(null);
    decpHelpView = null;

    super.unbind();
  }
}
