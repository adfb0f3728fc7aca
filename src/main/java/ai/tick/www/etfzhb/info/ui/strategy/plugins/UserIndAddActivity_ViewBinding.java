/*
 * Binds UserIndAddActivity's title bar, recycler view and pull-to-refresh layout by id onto the
 * activity's fields, and resolves three colours from resources into its int fields; unbind()
 * clears the view fields again. The one-argument constructor uses the window's decor view as the
 * search root. The base class binds its own fields first and unbinds them last, around this
 * class's work.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class UserIndAddActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserIndAddActivity target;

  /**
   * This constructor searches the whole window, so it must run after the activity's content view
   * is set, or the required lookups fail.
   */
  public UserIndAddActivity_ViewBinding(UserIndAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserIndAddActivity_ViewBinding(UserIndAddActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    // Colours are read through the source view's context; they are plain ints, so unbind() leaves
    // them as they are.
    Context context = source.getContext();
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
  }

  @Override
  public void unbind() {
    UserIndAddActivity target = this.target;
    // A second unbind() fails here instead of touching an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;

    super.unbind();
  }
}
