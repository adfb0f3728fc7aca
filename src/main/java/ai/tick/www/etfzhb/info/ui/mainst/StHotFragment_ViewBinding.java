/*
 * Binds StHotFragment's list, refresh frame, filter-button click and colours from the given source
 * view when constructed, and reverses the view and listener bindings in unbind. Each findRequired
 * call throws if its id is missing from the layout. The filter button gets a debouncing listener
 * that forwards to onFilter.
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

public class StHotFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StHotFragment target;

  private View filterBtnView;

  public StHotFragment_ViewBinding(StHotFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.filter_btn, "method 'onFilter'");
    filterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilter();
      }
    });
    Context context = source.getContext();
    // Colours are resolved once, against the source view's Context. As ints they need no clearing
    // in unbind.
    target.black_a3 = ContextCompat.getColor(context, R.color.black_a3);
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
  }

  @Override
  public void unbind() {
    StHotFragment target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;

    // Removing the listener drops the reference it holds to the fragment.
    filterBtnView.setOnClickListener(null);
    filterBtnView = null;

    super.unbind();
  }
}
