/*
 * Looks up the toolbar and the RecyclerView by id in the source view and stores them in
 * RTradeActivity's fields. The one-argument constructor uses the window's decor view as the
 * source. A missing view, or one of the wrong type, fails with an error naming the field. unbind
 * clears both fields and then lets the base binding clear its own.
 */
package ai.tick.www.etfzhb.info.ui.rtrade;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class RTradeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RTradeActivity target;

  public RTradeActivity_ViewBinding(RTradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RTradeActivity_ViewBinding(RTradeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RTradeActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
