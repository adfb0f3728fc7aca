/*
 * Connects QzMemberListActivity's fields to its layout. It looks up the title bar, the list and
 * the pull-to-refresh container by id, reads three colors from the view's context, and releases
 * the views on unbind. The base binding runs first, so the base class's own fields are set before
 * these.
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

import in.srain.cube.views.ptr.PtrFrameLayout;

public class QzMemberListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QzMemberListActivity target;

  /**
   * With no source view given, the activity window's decor view is the root searched for the ids.
   */
  public QzMemberListActivity_ViewBinding(QzMemberListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QzMemberListActivity_ViewBinding(QzMemberListActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup fails here at bind time if the id is missing from the layout or names a view of
    // another type, so the field is never left null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);

    // The colors are read once here as plain ints; unbind leaves them set because they hold no
    // view reference.
    Context context = source.getContext();
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);

  }

  @Override
  public void unbind() {
    QzMemberListActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;

    super.unbind();
  }
}
