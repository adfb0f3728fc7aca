/*
 * Connects the fragment's list, its sort-arrow image and its date-column click to the inflated
 * layout, and undoes these links on unbind. The constructor looks up required views, which fails
 * when an id is missing, and routes col_4 clicks to onDateSort through a debouncing listener.
 * unbind clears the fields, detaches the listener, then releases the base bindings.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IndexConstituentSCFragment_ViewBinding extends BaseLazyFragment_ViewBinding {
  private IndexConstituentSCFragment target;

  private View colDateView;

  public IndexConstituentSCFragment_ViewBinding(final IndexConstituentSCFragment target,
      View source) {
    super(target, source);
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.sortDateIv = Utils.findRequiredViewAsType(source, R.id.sort_date_flag_iv, "field 'sortDateIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.col_4, "method 'onDateSort'");
    colDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDateSort();
      }
    });
  }

  @Override
  public void unbind() {
    IndexConstituentSCFragment target = this.target;
    // target is cleared by the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.sortDateIv = null;

    colDateView.setOnClickListener(null);
    colDateView = null;

    super.unbind();
  }
}
