package ai.tick.www.etfzhb.info.ui.master;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Connects a FilterListFragment to its layout: the constructor looks up each bound view by id,
 * stores it in the fragment's fields, and routes clicks on the filter button to filter(). The
 * unbind method clears those fields and the click listener, and it may run only once per binding.
 */
public class FilterListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FilterListFragment target;

  private View filterBtnView;

  public FilterListFragment_ViewBinding(final FilterListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has another type, and the
    // description string names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTypeSpinner = Utils.findRequiredViewAsType(source, R.id.type_sp, "field 'mTypeSpinner'", Spinner.class);
    target.mSortSpinner = Utils.findRequiredViewAsType(source, R.id.sort_sp, "field 'mSortSpinner'", Spinner.class);
    target.mFilterNumTv = Utils.findRequiredViewAsType(source, R.id.filter_num_tv, "field 'mFilterNumTv'", TextView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.filter_btn, "method 'filter'");
    filterBtnView = view;
    // The debouncing listener drops clicks that follow one another too quickly, before they reach
    // filter().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filter();
      }
    });
  }

  @Override
  public void unbind() {
    FilterListFragment target = this.target;
    // A second unbind throws, because the target was set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTypeSpinner = null;
    target.mSortSpinner = null;
    target.mFilterNumTv = null;
    target.mPtrFrameLayout = null;

    // The listener is removed and the button released, so that the view no longer holds a
    // reference to the fragment.
    filterBtnView.setOnClickListener(null);
    filterBtnView = null;

    super.unbind();
  }
}
