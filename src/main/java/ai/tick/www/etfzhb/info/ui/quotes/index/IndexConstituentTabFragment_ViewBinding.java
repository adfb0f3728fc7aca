/*
 * Binds the fragment's views and click handlers. The constructor looks up the list and the two
 * sort-arrow images by id, then wires col_3 to onRateSort and col_4 to onDateSort with debounced
 * listeners. unbind reverses every step, so views and callbacks stop referring to the fragment
 * after teardown.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IndexConstituentTabFragment_ViewBinding extends BaseLazyFragment_ViewBinding {
  private IndexConstituentTabFragment target;

  private View rateSortView;

  private View dateSortView;

  public IndexConstituentTabFragment_ViewBinding(IndexConstituentTabFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup fails if the id is missing from source or has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.sortPriceIv = Utils.findRequiredViewAsType(source, R.id.sort_flag_iv, "field 'sortPriceIv'", ImageView.class);
    target.sortDateIv = Utils.findRequiredViewAsType(source, R.id.sort_date_flag_iv, "field 'sortDateIv'", ImageView.class);
    View view;
    // The clicked views are kept so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.col_3, "method 'onRateSort'");
    rateSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateSort();
      }
    });
    view = Utils.findRequiredView(source, R.id.col_4, "method 'onDateSort'");
    dateSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateSort();
      }
    });
  }

  @Override
  public void unbind() {
    IndexConstituentTabFragment target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.sortPriceIv = null;
    target.sortDateIv = null;

    rateSortView.setOnClickListener(null);
    rateSortView = null;
    dateSortView.setOnClickListener(null);
    dateSortView = null;

    // The base class is unbound last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
