/*
 * Binds MyPfListActivity's annotated view fields to views under a root view and resolves its color
 * field, then clears the views on unbind. The one-argument constructor uses the window's decor
 * view as that root. The superclass binds BaseActivity's own fields before this class binds its
 * own.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;
import ai.tick.www.etfzhb.info.widget.FixScrollerPtrFrameLayout;
import ai.tick.www.etfzhb.info.widget.MySpinner;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MyPfListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyPfListActivity target;

  public MyPfListActivity_ViewBinding(MyPfListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPfListActivity_ViewBinding(MyPfListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has a different type, so a layout without any of these views fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", FixScrollerPtrFrameLayout.class);
    target.mTypeSpinner = Utils.findRequiredViewAsType(source, R.id.type_sp, "field 'mTypeSpinner'", MySpinner.class);
    target.mSortSpinner = Utils.findRequiredViewAsType(source, R.id.sort_sp, "field 'mSortSpinner'", MySpinner.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);

    Context context = source.getContext();
    // The color is read once, at bind time, from the source view's context; unbind leaves it in
    // place.
    target.black_a3 = ContextCompat.getColor(context, R.color.black_a3);
  }

  @Override
  public void unbind() {
    MyPfListActivity target = this.target;
    // target is cleared on the first unbind, so any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
    target.mTypeSpinner = null;
    target.mSortSpinner = null;
    target.titleBar = null;

    // The superclass unbinds only after this class's own fields are cleared.
    super.unbind();
  }
}
