/*
 * Binds StatisticsActivity's tab layout field to the R.id.qc_3 view and clears it again on unbind.
 */
package ai.tick.www.etfzhb.ui.stats;

import ai.tick.www.etfzhb.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

public class StatisticsActivity_ViewBinding implements Unbinder {
  private StatisticsActivity target;

  @UiThread
  public StatisticsActivity_ViewBinding(StatisticsActivity target) {
    // With no view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticsActivity_ViewBinding(StatisticsActivity target, View source) {
    this.target = target;

    target.mTabLayout_3 = Utils.findRequiredViewAsType(source, R.id.qc_3, "field 'mTabLayout_3'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout_3 = null;
  }
}
