/*
 * Binds the three text views of a detail list row to a ViewHolder and resolves two colour
 * resources into its bg1 and bg2 ints, using the row's context. unbind() clears only the view
 * references and throws if it is called again.
 */
package ai.tick.www.etfzhb.ui.bonus;

import ai.tick.www.etfzhb.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DetailsListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailsListViewAdapter.ViewHolder target;

  public DetailsListViewAdapter$ViewHolder_ViewBinding(DetailsListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.descTV = Utils.findRequiredViewAsType(source, R.id.income_desc_tv, "field 'descTV'", TextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.income_time_tv, "field 'timeTV'", TextView.class);
    target.moneyTV = Utils.findRequiredViewAsType(source, R.id.income_money_tv, "field 'moneyTV'", TextView.class);
    // The colours are resolved from the row view's own context, so they follow that context's
    // theme and configuration.
    Context context = source.getContext();
    target.bg1 = ContextCompat.getColor(context, R.color.black_a9);
    target.bg2 = ContextCompat.getColor(context, R.color.ranking_Light_gray);
  }

  @Override
  public void unbind() {
    DetailsListViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The int colours need no clearing because they hold no view reference.
    target.descTV = null;
    target.timeTV = null;
    target.moneyTV = null;
  }
}
