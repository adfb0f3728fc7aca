/*
 * Binds the activity's title bar and recycler view fields to their views by id after the
 * base-activity binding, and clears them again on unbind.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SimilarKActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SimilarKActivity target;

  public SimilarKActivity_ViewBinding(SimilarKActivity target) {
    // Searches from the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SimilarKActivity_ViewBinding(SimilarKActivity target, View source) {
    super(target, source);

    this.target = target;

    // The field-name string is used in the error raised when the id is missing or the view has a
    // different type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SimilarKActivity target = this.target;
    // A second unbind throws, because the first one nulls target. The activity's own fields are
    // cleared before the base binding releases its fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
