/*
 * Binds and releases the fragment's two views: the constructor looks up the RecyclerView and the
 * pull-to-refresh frame in the given root, and unbind nulls them and then clears the base class
 * bindings.
 */
package ai.tick.www.etfzhb.info.ui.voucher;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class VoucherUsedListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VoucherUsedListFragment target;

  @UiThread
  public VoucherUsedListFragment_ViewBinding(VoucherUsedListFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if either id is missing from the layout or has another type,
    // so binding fails early.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    VoucherUsedListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;

    super.unbind();
  }
}
