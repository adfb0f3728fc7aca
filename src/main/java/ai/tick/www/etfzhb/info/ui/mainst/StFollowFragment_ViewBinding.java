/*
 * Binds StFollowFragment's views and colours with ButterKnife. The constructor looks up the list,
 * the refresh layout and the two spinners in the source view and resolves four colours from its
 * context. unbind clears the view fields and allows only one call.
 */
package ai.tick.www.etfzhb.info.ui.mainst;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;
import ai.tick.www.etfzhb.info.widget.MySpinner;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class StFollowFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StFollowFragment target;

  public StFollowFragment_ViewBinding(StFollowFragment target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is missing or has another type, naming the field in the
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.mTypeSpinner = Utils.findRequiredViewAsType(source, R.id.type_sp, "field 'mTypeSpinner'", MySpinner.class);
    target.mSortSpinner = Utils.findRequiredViewAsType(source, R.id.sort_sp, "field 'mSortSpinner'", MySpinner.class);

    Context context = source.getContext();
    target.black_a3 = ContextCompat.getColor(context, R.color.black_a3);
    // text_gray_w reads the same black_a3 colour that black_a3 does.
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
  }

  @Override
  public void unbind() {
    StFollowFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
    target.mTypeSpinner = null;
    target.mSortSpinner = null;

    super.unbind();
  }
}
