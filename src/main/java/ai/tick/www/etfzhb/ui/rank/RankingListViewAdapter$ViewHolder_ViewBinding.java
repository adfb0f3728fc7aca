/*
 * Fills a RankingListViewAdapter.ViewHolder from one inflated row: five TextViews, the clickable
 * row layout, and two background colors. unbind nulls the view fields but leaves the two int
 * colors as they are, and throws if called twice.
 */
package ai.tick.www.etfzhb.ui.rank;

import ai.tick.www.etfzhb.R;

import android.content.Context;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RankingListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RankingListViewAdapter.ViewHolder target;

  @UiThread
  public RankingListViewAdapter$ViewHolder_ViewBinding(RankingListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the row layout or the view is not a TextView.
    target.ranking = Utils.findRequiredViewAsType(source, R.id.rank_ranking_tv, "field 'ranking'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.rank_name_tv, "field 'name'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.rank_score_tv, "field 'score'", TextView.class);
    target.profit = Utils.findRequiredViewAsType(source, R.id.rank_profit_tv, "field 'profit'", TextView.class);
    target.maxdd = Utils.findRequiredViewAsType(source, R.id.rank_maxdd_tv, "field 'maxdd'", TextView.class);
    target.rankingItem = Utils.findRequiredView(source, R.id.ranking_item_layout, "field 'rankingItem'");
    // Colors are resolved through the row view's own context; the adapter uses bg1 for even rows
    // and bg2 for odd rows.
    Context context = source.getContext();
    target.bg1 = ContextCompat.getColor(context, R.color.background_white);
    target.bg2 = ContextCompat.getColor(context, R.color.ranking_Light_gray);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingListViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ranking = null;
    target.name = null;
    target.score = null;
    target.profit = null;
    target.maxdd = null;
    target.rankingItem = null;
  }
}
