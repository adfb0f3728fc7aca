/*
 * Binds the fragment's RecyclerView and help button when constructed, and undoes both in unbind.
 * Each lookup throws if the layout lacks mRecyclerView or help. Clicks on help go through a
 * debouncing listener, which drops rapid repeats, to target.onClick.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CorrelationResultFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CorrelationResultFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View helpView;

  public CorrelationResultFragment_ViewBinding(CorrelationResultFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.help, "method 'onClick'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CorrelationResultFragment target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Removing the listener drops its reference to the fragment.
    helpView.setOnClickListener(null);
    helpView = null;

    super.unbind();
  }
}
