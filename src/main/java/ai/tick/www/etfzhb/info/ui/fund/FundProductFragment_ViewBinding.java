/*
 * A ButterKnife binding for FundProductFragment. The constructor finds the list, the header text
 * and the pull-to-refresh layout by id. It also loads three drawables for the down, none and up
 * sort states. unbind clears the views and then lets the base binding clear its own fields.
 */
package ai.tick.www.etfzhb.info.ui.fund;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class FundProductFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FundProductFragment target;

  public FundProductFragment_ViewBinding(FundProductFragment target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has a different view
    // type. The quoted field name appears in that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.headerDescTv = Utils.findRequiredViewAsType(source, R.id.header_desc_tv, "field 'headerDescTv'", TextView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    // The drawables are resolved from the context of the source view, so they follow that
    // context's theme and resources.
    Context context = source.getContext();
    target.order_down = ContextCompat.getDrawable(context, R.drawable.order_down);
    target.order_no = ContextCompat.getDrawable(context, R.drawable.order_no);
    target.order_up = ContextCompat.getDrawable(context, R.drawable.order_up);
  }

  @Override
  public void unbind() {
    FundProductFragment target = this.target;
    // A second call to unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three views are set to null. The sort-state drawables stay on the fragment.
    target.mRecyclerView = null;
    target.headerDescTv = null;
    target.mPtrFrameLayout = null;

    super.unbind();
  }
}
