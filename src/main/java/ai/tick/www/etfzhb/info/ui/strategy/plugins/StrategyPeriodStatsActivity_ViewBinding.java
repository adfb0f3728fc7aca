/*
 * Binds the title bar and the yearly and monthly lists of a StrategyPeriodStatsActivity to its
 * fields, and clears them on unbind. The one-argument constructor resolves the views under the
 * activity's window decor view. The two-argument one accepts any root, lets the base binding bind
 * first, then looks up each view by id.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class StrategyPeriodStatsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind; null afterwards marks this binding as cleared.
   */
  private StrategyPeriodStatsActivity target;

  public StrategyPeriodStatsActivity_ViewBinding(StrategyPeriodStatsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StrategyPeriodStatsActivity_ViewBinding(StrategyPeriodStatsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing under source or the view
    // has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mMonthRecyclerView = Utils.findRequiredViewAsType(source, R.id.mMonthRecyclerView, "field 'mMonthRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StrategyPeriodStatsActivity target = this.target;
    // A repeated unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
    target.mMonthRecyclerView = null;

    super.unbind();
  }
}
