/*
 * Connects HistoryFragment's annotated fields and click handler to views in the inflated layout,
 * and undoes that on unbind. The constructor looks up the list, the trade-time label and the empty
 * notice, wires the trade-info view to tradeinfo through a debouncing listener, and loads the two
 * arrow drawables. unbind clears the view fields and the listener.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HistoryFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HistoryFragment target;

  private View tradeinfoListView;

  public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequired lookups throw if an id is missing or has the wrong type, so the layout must
    // keep these ids and view types.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.turnDateTv = Utils.findRequiredViewAsType(source, R.id.turn_date_tv, "field 'turnDateTv'", TextView.class);
    target.noHistory = Utils.findRequiredViewAsType(source, R.id.no_history_v, "field 'noHistory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tradeinfo_list, "method 'tradeinfo'");
    tradeinfoListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tradeinfo();
      }
    });

    Context context = source.getContext();
    // unbind leaves these drawables set. It clears only the view fields and the click listener.
    target.moreBtn = ContextCompat.getDrawable(context, R.drawable.more_btn);
    target.lessBtn = ContextCompat.getDrawable(context, R.drawable.less_btn);
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    // A second unbind throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.turnDateTv = null;
    target.noHistory = null;

    tradeinfoListView.setOnClickListener(null);
    tradeinfoListView = null;

    super.unbind();
  }
}
