/*
 * Binds StrategyFollowActivity's views and colors with ButterKnife: the constructor looks up the
 * title bar, list, refresh frame and both spinners by id, failing if one is missing or has the
 * wrong type, and resolves four color resources through the view's context; unbind clears the view
 * fields.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;
import ai.tick.www.etfzhb.info.widget.MySpinner;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class StrategyFollowActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StrategyFollowActivity target;

  public StrategyFollowActivity_ViewBinding(StrategyFollowActivity target) {
    // Without an explicit view, the window's decor view becomes the root searched for ids.
    this(target, target.getWindow().getDecorView());
  }

  public StrategyFollowActivity_ViewBinding(StrategyFollowActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.mTypeSpinner = Utils.findRequiredViewAsType(source, R.id.type_sp, "field 'mTypeSpinner'", MySpinner.class);
    target.mSortSpinner = Utils.findRequiredViewAsType(source, R.id.sort_sp, "field 'mSortSpinner'", MySpinner.class);
    Context context = source.getContext();
    target.black_a3 = ContextCompat.getColor(context, R.color.black_a3);
    // text_gray_w resolves the same black_a3 color as black_a3, matching its annotation.
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
  }

  @Override
  public void unbind() {
    StrategyFollowActivity target = this.target;
    // A second unbind throws IllegalStateException, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
    target.mTypeSpinner = null;
    target.mSortSpinner = null;

    // The base class releases its own bindings after this class clears its fields; the color
    // fields keep their values.
    super.unbind();
  }
}
