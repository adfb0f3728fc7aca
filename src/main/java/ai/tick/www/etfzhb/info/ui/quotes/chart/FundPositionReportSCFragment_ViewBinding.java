/*
 * Binds FundPositionReportSCFragment's views, click handler and colours to a layout through
 * ButterKnife. The constructor looks up each required view in the source layout, attaches a click
 * handler to col_4 and resolves two colours. unbind undoes the view and listener parts and must
 * run at most once per binding.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FundPositionReportSCFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FundPositionReportSCFragment target;

  private View col4View;

  public FundPositionReportSCFragment_ViewBinding(FundPositionReportSCFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.positionName = Utils.findRequiredViewAsType(source, R.id.position_name_tv, "field 'positionName'", TextView.class);
    target.sortDateIv = Utils.findRequiredViewAsType(source, R.id.sort_date_flag_iv, "field 'sortDateIv'", ImageView.class);
    target.positionUpTime = Utils.findRequiredViewAsType(source, R.id.position_update_time_tv, "field 'positionUpTime'", TextView.class);
    // col_4 is looked up only for its click. The description string is used in the error if the
    // view is missing. The view is kept in col4View so unbind can detach the listener.
    View view = Utils.findRequiredView(source, R.id.col_4, "method 'onDateSort'");
    col4View = view;
    // DebouncingOnClickListener drops a further click that arrives before the first has been
    // handled, so a quick double tap sorts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDateSort();
      }
    });
    // Colours are resolved once, when binding. They are plain ints, so unbind leaves them in
    // place.
    Context context = source.getContext();
    target.black_a1 = ContextCompat.getColor(context, R.color.black_a1);
    target.black_a3 = ContextCompat.getColor(context, R.color.black_a3);
  }

  @Override
  public void unbind() {
    FundPositionReportSCFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.positionName = null;
    target.sortDateIv = null;
    target.positionUpTime = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view no
    // longer keeps it alive.
    col4View.setOnClickListener(null);
    col4View = null;

    super.unbind();
  }
}
