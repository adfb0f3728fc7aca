/*
 * Binds the activity's title bar on construction and clears it on unbind; the one-argument
 * constructor uses the window's decor view as the lookup root.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SimilarKHelpActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SimilarKHelpActivity target;

  public SimilarKHelpActivity_ViewBinding(SimilarKHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SimilarKHelpActivity_ViewBinding(SimilarKHelpActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if no view with the toolbar id exists or if it is not a CommonTitleBar.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
  }

  @Override
  public void unbind() {
    SimilarKHelpActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    // The base class unbinds only after this class's field is cleared.
    super.unbind();
  }
}
