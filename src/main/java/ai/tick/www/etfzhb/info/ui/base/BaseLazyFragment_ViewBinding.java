/*
 * Adds no bindings of its own, so BaseFragment_ViewBinding binds the state view for lazy
 * fragments.
 */
package ai.tick.www.etfzhb.info.ui.base;

import android.view.View;

public class BaseLazyFragment_ViewBinding extends BaseFragment_ViewBinding {

  public BaseLazyFragment_ViewBinding(BaseLazyFragment target, View source) {
    super(target, source);
  }
}
