/*
 * Binds the premium list screen's views to the activity's fields when constructed and clears them
 * again in unbind, on top of the base class's own binding. The one-argument constructor uses the
 * window's decor view as the root for lookups, so it works only once the activity's content is
 * set.
 */
package ai.tick.www.etfzhb.info.ui.quotes.list;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PremiumListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PremiumListActivity target;

  public PremiumListActivity_ViewBinding(PremiumListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PremiumListActivity_ViewBinding(PremiumListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
  }

  @Override
  public void unbind() {
    PremiumListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing fields makes any second unbind fail at the check above
    // instead of clearing twice.
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
    target.titleBar = null;

    // The base binding is released last, after this subclass has dropped its own fields.
    super.unbind();
  }
}
