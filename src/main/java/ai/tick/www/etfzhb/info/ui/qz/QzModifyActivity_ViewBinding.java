/*
 * Binds QzModifyActivity's title bar and RecyclerView by id, reads five colors into its int
 * fields, and clears the views on unbind. The base binding runs first for the base class's own
 * fields.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class QzModifyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QzModifyActivity target;

  /**
   * The decor view of the activity's window is the root searched for the ids.
   */
  public QzModifyActivity_ViewBinding(QzModifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QzModifyActivity_ViewBinding(QzModifyActivity target, View source) {
    super(target, source);
    this.target = target;

    // A missing id or a view of another type fails here at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);

    // The colors are read once from the source view's context. unbind leaves these int fields set,
    // since they hold no view reference.
    Context context = source.getContext();
    target.submit_disable = ContextCompat.getColor(context, R.color.org_c2);
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_gray_b = ContextCompat.getColor(context, R.color.black_a2);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);

  }

  @Override
  public void unbind() {
    QzModifyActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
