/*
 * ButterKnife binding for BaseFragment: the constructor looks up the SimpleMultiStateView by id in
 * the root view and stores it on the fragment, and unbind clears that field.
 */
package ai.tick.www.etfzhb.info.ui.base;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.widget.SimpleMultiStateView;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    // An optional lookup, so a layout without this id leaves the field null instead of failing.
    target.mSimpleMultiStateView = Utils.findOptionalViewAsType(source, R.id.SimpleMultiStateView, "field 'mSimpleMultiStateView'", SimpleMultiStateView.class);
  }

  @Override
  public void unbind() {
    BaseFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSimpleMultiStateView = null;
  }
}
