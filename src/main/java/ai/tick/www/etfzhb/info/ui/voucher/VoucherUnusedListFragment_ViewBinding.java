/*
 * Connects VoucherUnusedListFragment's fields to its layout and resources. The constructor finds
 * the recycler and pull-to-refresh views in the fragment's root view and resolves seven colours
 * into int fields using that view's context. unbind nulls the two view fields; the colour ints are
 * primitives and keep their values.
 */
package ai.tick.www.etfzhb.info.ui.voucher;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class VoucherUnusedListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VoucherUnusedListFragment target;

  public VoucherUnusedListFragment_ViewBinding(VoucherUnusedListFragment target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);

    // Colours are resolved from the view's own context; ContextCompat.getColor works on every API
    // level and uses the theme where the platform supports it.
    Context context = source.getContext();
    target.gray_submit_disable = ContextCompat.getColor(context, R.color.gray_submit_disable);
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_gray_b = ContextCompat.getColor(context, R.color.black_a2);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
    target.bg = ContextCompat.getColor(context, R.color.black_a9);
    target.bg_press = ContextCompat.getColor(context, R.color.black_a6);
  }

  @Override
  public void unbind() {
    VoucherUnusedListFragment target = this.target;
    // Unbinding is allowed once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;

    // Base bindings are cleared after this class's own fields.
    super.unbind();
  }
}
