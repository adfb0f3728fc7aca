/*
 * Binds VIPPayActivity's title bar, RecyclerView and button colour on construction, and clears the
 * view fields on unbind; a second unbind throws.
 */
package ai.tick.www.etfzhb.info.ui.pay;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class VIPPayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VIPPayActivity target;

  public VIPPayActivity_ViewBinding(VIPPayActivity target) {
    // With no explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VIPPayActivity_ViewBinding(VIPPayActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups fail with an exception if the id is missing or the view is of the wrong
    // type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    Context context = source.getContext();
    // The colour is resolved once here; later theme changes do not update it.
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
  }

  @Override
  public void unbind() {
    VIPPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; submit_able is a primitive and keeps its value.
    target.titleBar = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
