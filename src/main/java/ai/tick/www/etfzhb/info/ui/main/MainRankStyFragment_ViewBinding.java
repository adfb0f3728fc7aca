/*
 * Attaches a MainRankStyFragment to its layout. The list and description views are stored in the
 * fragment's fields, and the more button gets a debounced listener that calls toMore. unbind
 * clears those fields and the listener, and it throws if called a second time.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainRankStyFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MainRankStyFragment target;

  /**
   * Held only so unbind can remove the more button's listener.
   */
  private View view2131297454;

  public MainRankStyFragment_ViewBinding(final MainRankStyFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    View view;
    // No fragment field stores this button; it is only wired to toMore.
    view = Utils.findRequiredView(source, R.id.more_btn, "method 'toMore'");
    view2131297454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toMore();
      }
    });
  }

  @Override
  public void unbind() {
    MainRankStyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.descTv = null;

    view2131297454.setOnClickListener(null);
    view2131297454 = null;

    super.unbind();
  }
}
