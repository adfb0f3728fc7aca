/*
 * Fills the fragment's listView from the inflated view on construction and clears it again on
 * unbind.
 */
package ai.tick.www.etfzhb.ui.bonus;

import ai.tick.www.etfzhb.R;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the fragment's balance list from its view.
 */
public class DetailsListFragment_ViewBinding implements Unbinder {
  private DetailsListFragment target;

  public DetailsListFragment_ViewBinding(DetailsListFragment target, View source) {
    this.target = target;

    // Throws if R.id.income_lv is missing or not a ListView, so a layout change shows up at bind
    // time.
    target.listView = Utils.findRequiredViewAsType(source, R.id.income_lv, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    DetailsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
