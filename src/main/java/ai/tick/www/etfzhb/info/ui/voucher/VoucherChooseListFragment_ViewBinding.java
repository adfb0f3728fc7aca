/*
 * Binds the fragment's RecyclerView and pull-to-refresh layout to their fields after the base
 * binding has run, and sets them back to null on unbind.
 */
package ai.tick.www.etfzhb.info.ui.voucher;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class VoucherChooseListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VoucherChooseListFragment target;

  public VoucherChooseListFragment_ViewBinding(VoucherChooseListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws when the id is missing from the layout or the view has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    VoucherChooseListFragment target = this.target;
    // A second unbind throws, because the target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;

    // The base bindings are released after this class's own fields.
    super.unbind();
  }
}
