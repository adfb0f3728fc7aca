/*
 * Binds a StHotRankFragment to its inflated layout. After the base binding, the constructor looks
 * up the list and description views, routes more-button clicks to toMore, and reads four colour
 * fields from the view's context. unbind clears these again and may run only once.
 */
package ai.tick.www.etfzhb.info.ui.mainst;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StHotRankFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StHotRankFragment target;

  private View moreBtnView;

  public StHotRankFragment_ViewBinding(final StHotRankFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    // Kept in a field so unbind can detach the listener; the lookup fails at bind time if the
    // layout has no such id, naming toMore in the message.
    View view = Utils.findRequiredView(source, R.id.more_btn, "method 'toMore'");
    moreBtnView = view;
    // DebouncingOnClickListener drops a click that follows too closely on one already handled, so
    // a double tap calls toMore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMore();
      }
    });

    Context context = source.getContext();
    target.black_a3 = ContextCompat.getColor(context, R.color.black_a3);
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
  }

  @Override
  public void unbind() {
    StHotRankFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of running the teardown again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.descTv = null;

    moreBtnView.setOnClickListener(null);
    moreBtnView = null;

    super.unbind();
  }
}
