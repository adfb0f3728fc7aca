/*
 * Binds the RecyclerView and the read-more button of SVIPStyFragment, and sends button clicks to
 * moreBtn through a DebouncingOnClickListener so rapid repeated taps collapse into one. unbind
 * detaches the listener and drops the references, and it may run only once.
 */
package ai.tick.www.etfzhb.info.ui.svip;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SVIPStyFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SVIPStyFragment target;

  private View moreBtnView;

  public SVIPStyFragment_ViewBinding(final SVIPStyFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.read_strategy_more_btn, "method 'moreBtn'");
    // Kept so unbind can remove the click listener later.
    moreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.moreBtn();
      }
    });
  }

  @Override
  public void unbind() {
    SVIPStyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Removing the listener stops a late click from calling moreBtn on a fragment whose views are
    // gone.
    moreBtnView.setOnClickListener(null);
    moreBtnView = null;

    super.unbind();
  }
}
