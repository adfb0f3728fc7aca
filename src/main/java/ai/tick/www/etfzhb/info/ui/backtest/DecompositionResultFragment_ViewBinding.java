/*
 * Binds the fragment's RecyclerView and sends clicks on the help view to its onClick method.
 * unbind clears the field and removes the click listener.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DecompositionResultFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DecompositionResultFragment target;

  private View decpHelpView;

  public DecompositionResultFragment_ViewBinding(DecompositionResultFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.decp_help, "method 'onClick'");
    decpHelpView = view;
    // A debouncing listener drops a rapid repeated click, so one tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    DecompositionResultFragment target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // The listener is removed so the view no longer holds the fragment after unbind.
    decpHelpView.setOnClickListener(null);
    decpHelpView = null;

    super.unbind();
  }
}
