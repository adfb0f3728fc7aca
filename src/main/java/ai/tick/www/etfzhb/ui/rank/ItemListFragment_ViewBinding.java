/*
 * Looks up ItemListFragment's four ranking views by id under the given root and assigns them to
 * its fields; unbind nulls them again. Each lookup fails if its id is missing, and the list and
 * the update-time view must also be a ListView and a TextView. A second unbind throws because the
 * first clears target.
 */
package ai.tick.www.etfzhb.ui.rank;

import ai.tick.www.etfzhb.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ItemListFragment_ViewBinding implements Unbinder {
  private ItemListFragment target;

  @UiThread
  public ItemListFragment_ViewBinding(ItemListFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.ranking_lv, "field 'listView'", ListView.class);
    target.rankingLayout = Utils.findRequiredView(source, R.id.ranking_layout, "field 'rankingLayout'");
    target.updateTimeTV = Utils.findRequiredViewAsType(source, R.id.ranking_update_time_lv, "field 'updateTimeTV'", TextView.class);
    target.updateTimeLayout = Utils.findRequiredView(source, R.id.ranking_update_time_layout, "field 'updateTimeLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.rankingLayout = null;
    target.updateTimeTV = null;
    target.updateTimeLayout = null;
  }
}
