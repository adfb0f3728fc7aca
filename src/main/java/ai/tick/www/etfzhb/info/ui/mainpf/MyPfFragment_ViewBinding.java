/*
 * Looks up MyPfFragment's list, pull-to-refresh frame and two spinners in the inflated layout and
 * resolves its colour, after the base class binds its own views; unbind clears them again.
 */
package ai.tick.www.etfzhb.info.ui.mainpf;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;
import ai.tick.www.etfzhb.info.widget.FixScrollerPtrFrameLayout;
import ai.tick.www.etfzhb.info.widget.MySpinner;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class MyPfFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyPfFragment target;

  public MyPfFragment_ViewBinding(MyPfFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", FixScrollerPtrFrameLayout.class);
    target.mTypeSpinner = Utils.findRequiredViewAsType(source, R.id.type_sp, "field 'mTypeSpinner'", MySpinner.class);
    target.mSortSpinner = Utils.findRequiredViewAsType(source, R.id.sort_sp, "field 'mSortSpinner'", MySpinner.class);
    Context context = source.getContext();
    // The colour is resolved once here from the source view's context.
    target.black_a3 = ContextCompat.getColor(context, R.color.black_a3);
  }

  @Override
  public void unbind() {
    MyPfFragment target = this.target;
    // A second unbind fails, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
    target.mTypeSpinner = null;
    target.mSortSpinner = null;

    // Base-class fields are cleared after this class's own.
    super.unbind();
  }
}
