/*
 * Binds the views and colour of PfMyFollowActivity after the base binding has run. The
 * one-argument constructor uses the window's decor view as the root. The other looks up each id
 * under the given root and fails when a view is missing or has the wrong type. unbind works only
 * once; a second call throws IllegalStateException. It clears the five view fields before the base
 * unbind and leaves the int colour as it is.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;
import ai.tick.www.etfzhb.info.widget.FixScrollerPtrFrameLayout;
import ai.tick.www.etfzhb.info.widget.MySpinner;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class PfMyFollowActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PfMyFollowActivity target;

  public PfMyFollowActivity_ViewBinding(PfMyFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PfMyFollowActivity_ViewBinding(PfMyFollowActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", FixScrollerPtrFrameLayout.class);
    target.mTypeSpinner = Utils.findRequiredViewAsType(source, R.id.type_sp, "field 'mTypeSpinner'", MySpinner.class);
    target.mSortSpinner = Utils.findRequiredViewAsType(source, R.id.sort_sp, "field 'mSortSpinner'", MySpinner.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    // Resolved once, at bind time, against the root view's context.
    target.black_a3 = ContextCompat.getColor(source.getContext(), R.color.black_a3);
  }

  @Override
  public void unbind() {
    PfMyFollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
    target.mTypeSpinner = null;
    target.mSortSpinner = null;
    target.titleBar = null;

    super.unbind();
  }
}
