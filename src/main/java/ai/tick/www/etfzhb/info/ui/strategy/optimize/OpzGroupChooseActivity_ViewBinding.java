/*
 * Binds the activity's title bar and list fields to views found by id under a root view, and
 * clears them again on unbind. The base activity binding handles inherited fields in both steps.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class OpzGroupChooseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OpzGroupChooseActivity target;

  public OpzGroupChooseActivity_ViewBinding(OpzGroupChooseActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public OpzGroupChooseActivity_ViewBinding(OpzGroupChooseActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing view or one of the wrong type throws, with the field name in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OpzGroupChooseActivity target = this.target;
    // target is cleared first, so a second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;

    // The base class clears its own bindings after this class has cleared its fields.
    super.unbind();
  }
}
