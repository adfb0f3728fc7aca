/*
 * Connects StRecFragment to its inflated layout and later disconnects it. The constructor looks up
 * the required views by id, sends filter-button clicks to onFilter, and resolves colour resources
 * into the fragment's int fields. unbind clears the view fields and the click listener, and it may
 * run only once.
 */
package ai.tick.www.etfzhb.info.ui.mainst;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;
import ai.tick.www.etfzhb.info.widget.MySpinner;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class StRecFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StRecFragment target;

  private View view7f090269;

  public StRecFragment_ViewBinding(final StRecFragment target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup throws if the id is missing or the view has the wrong type, naming the
    // quoted field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.mTypeSpinner = Utils.findRequiredViewAsType(source, R.id.type_sp, "field 'mTypeSpinner'", MySpinner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.filter_btn, "method 'onFilter'");
    view7f090269 = view;
    // The debouncing listener filters out rapid repeat clicks, so a quick double tap does not call
    // onFilter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilter();
      }
    });
    Context context = source.getContext();
    target.black_a3 = ContextCompat.getColor(context, R.color.black_a3);
    // text_gray_w and black_a3 both resolve to the same black_a3 colour.
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
  }

  @Override
  public void unbind() {
    StRecFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
    target.mTypeSpinner = null;

    // Removing the listener stops the filter button from keeping a reference to the fragment after
    // unbinding.
    view7f090269.setOnClickListener(null);
    view7f090269 = null;

    super.unbind();
  }
}
