/*
 * Wires an StNewFragment to its inflated layout. The constructor lets the base binding run first,
 * then looks up the list and pull-to-refresh views, attaches a debounced click handler that calls
 * onFilter, and resolves four colour fields from resources. unbind undoes the view work and calls
 * the base unbind last.
 */
package ai.tick.www.etfzhb.info.ui.mainst;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class StNewFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StNewFragment target;

  private View filterBtnView;

  public StNewFragment_ViewBinding(final StNewFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type. A layout change therefore fails at bind time rather than leaving a null field
    // for later.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    View view;
    // The button is kept in filterBtnView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.filter_btn, "method 'onFilter'");
    filterBtnView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
    // handled, so a quick double tap calls onFilter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilter();
      }
    });
    // Colours are read once, through the source view's context, and stored on the fragment as
    // plain ints.
    Context context = source.getContext();
    target.black_a3 = ContextCompat.getColor(context, R.color.black_a3);
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
  }

  @Override
  public void unbind() {
    StNewFragment target = this.target;
    // A second unbind throws, because the first call nulls target before clearing the fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;

    // Removing the listener drops the button's reference to the anonymous handler, which captures
    // the fragment.
    filterBtnView.setOnClickListener(null);
    filterBtnView = null;

    super.unbind();
  }
}
