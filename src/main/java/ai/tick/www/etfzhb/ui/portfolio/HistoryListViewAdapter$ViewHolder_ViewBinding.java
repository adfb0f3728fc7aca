/*
 * Wires a HistoryListViewAdapter.ViewHolder to a row view. The constructor looks up each required
 * child view by id, casts it to its declared type, and resolves two colors and two drawables from
 * the row's context. unbind clears the view fields once; a second call throws because the target
 * is already null.
 */
package ai.tick.www.etfzhb.ui.portfolio;

import ai.tick.www.etfzhb.R;

import android.content.Context;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HistoryListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryListViewAdapter.ViewHolder target;

  @UiThread
  public HistoryListViewAdapter$ViewHolder_ViewBinding(HistoryListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is absent from the row
    // or has the wrong type.
    target.name = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'code'", TextView.class);
    target.orgPos = Utils.findRequiredViewAsType(source, R.id.org_pos_tv, "field 'orgPos'", TextView.class);
    target.lastPos = Utils.findRequiredViewAsType(source, R.id.last_pos_tv, "field 'lastPos'", TextView.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.cost_tv, "field 'cost'", TextView.class);
    target.turnFlag = Utils.findRequiredViewAsType(source, R.id.turn_flag_iv, "field 'turnFlag'", ImageView.class);
    // Resources are resolved against the row view's own context.
    Context context = source.getContext();
    target.bg1 = ContextCompat.getColor(context, R.color.portfolio_his_bg1);
    target.bg2 = ContextCompat.getColor(context, R.color.portfolio_his_bg2);
    target.up = ContextCompat.getDrawable(context, R.drawable.tc2);
    target.down = ContextCompat.getDrawable(context, R.drawable.tc1);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryListViewAdapter.ViewHolder target = this.target;
    // The target is nulled before its fields are cleared, so a repeated unbind is reported, not
    // silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are cleared; bg1, bg2, up and down keep their values.
    target.name = null;
    target.code = null;
    target.orgPos = null;
    target.lastPos = null;
    target.cost = null;
    target.turnFlag = null;
  }
}
