/*
 * Binds FundPositionSCFragment's fields to its layout through ButterKnife. The constructor looks
 * up each required view, including headerV, and attaches a click handler on col_4 that calls
 * onDateSort. It also resolves two colours and the two toggle drawables. unbind clears the view
 * fields and the listener and then lets the base binding clean up. Because target is nulled on the
 * first call, unbind may run only once.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FundPositionSCFragment_ViewBinding extends BaseLazyFragment_ViewBinding {
  private FundPositionSCFragment target;

  private View col4View;

  public FundPositionSCFragment_ViewBinding(FundPositionSCFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.positionName = Utils.findRequiredViewAsType(source, R.id.position_name_tv, "field 'positionName'", TextView.class);
    target.positionUpTime = Utils.findRequiredViewAsType(source, R.id.position_update_time_tv, "field 'positionUpTime'", TextView.class);
    target.sortDateIv = Utils.findRequiredViewAsType(source, R.id.sort_date_flag_iv, "field 'sortDateIv'", ImageView.class);
    // headerV is bound as a plain View because only its visibility is changed.
    target.headerV = Utils.findRequiredView(source, R.id.header_v, "field 'headerV'");
    View view = Utils.findRequiredView(source, R.id.col_4, "method 'onDateSort'");
    col4View = view;
    // A second click arriving before the first is handled is ignored, so one quick double tap
    // gives one sort change.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDateSort();
      }
    });
    Context context = source.getContext();
    target.black_a1 = ContextCompat.getColor(context, R.color.black_a1);
    target.black_a3 = ContextCompat.getColor(context, R.color.black_a3);
    // Drawables are resolved once from the layout's context. addFooterView reuses the same
    // instances each time the toggle flips.
    target.moreBtn = ContextCompat.getDrawable(context, R.drawable.more_btn);
    target.lessBtn = ContextCompat.getDrawable(context, R.drawable.less_btn);
  }

  @Override
  public void unbind() {
    FundPositionSCFragment target = this.target;
    // Calling unbind again throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.positionName = null;
    target.positionUpTime = null;
    target.sortDateIv = null;
    // Colours and drawables are not reset here; only views and the listener are released.
    target.headerV = null;

    // Detaching the listener drops the anonymous class's hold on the fragment.
    col4View.setOnClickListener(null);
    col4View = null;

    super.unbind();
  }
}
