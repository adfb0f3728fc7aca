/*
 * ButterKnife binding for the fragment. The constructor runs the base binding, then looks up the
 * list, the refresh layout and both spinners by id, and resolves the black_a3 color. unbind nulls
 * those view references before running the base unbind.
 */
package ai.tick.www.etfzhb.info.ui.mainpf;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;
import ai.tick.www.etfzhb.info.widget.FixScrollerPtrFrameLayout;
import ai.tick.www.etfzhb.info.widget.MySpinner;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class FollowPfFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FollowPfFragment target;

  public FollowPfFragment_ViewBinding(FollowPfFragment target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", FixScrollerPtrFrameLayout.class);
    target.mTypeSpinner = Utils.findRequiredViewAsType(source, R.id.type_sp, "field 'mTypeSpinner'", MySpinner.class);
    target.mSortSpinner = Utils.findRequiredViewAsType(source, R.id.sort_sp, "field 'mSortSpinner'", MySpinner.class);

    target.black_a3 = ContextCompat.getColor(source.getContext(), R.color.black_a3);
  }

  @Override
  public void unbind() {
    FollowPfFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
    target.mTypeSpinner = null;
    target.mSortSpinner = null;

    super.unbind();
  }
}
