/*
 * Binds BaseActivity's optional multi-state view from a layout and clears that reference when
 * unbind is called.
 */
package ai.tick.www.etfzhb.info.ui.base;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.widget.SimpleMultiStateView;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target) {
    // With no view given, the lookup searches the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // An optional lookup leaves the field null if the layout has no such id, so activities without
    // this view still bind.
    target.mSimpleMultiStateView = Utils.findOptionalViewAsType(source, R.id.SimpleMultiStateView, "field 'mSimpleMultiStateView'", SimpleMultiStateView.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // This throws on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSimpleMultiStateView = null;
  }
}
