/*
 * Binds RotationListTabFragment's CommonTabLayout to the view with id qc_4; findRequiredViewAsType
 * throws when that view is absent or has another type. unbind clears the field and then the base
 * bindings. A second unbind throws because target is already null.
 */
package ai.tick.www.etfzhb.info.ui.rotation;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

public class RotationListTabFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RotationListTabFragment target;

  public RotationListTabFragment_ViewBinding(RotationListTabFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mTabLayout_3 = Utils.findRequiredViewAsType(source, R.id.qc_4, "field 'mTabLayout_3'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    RotationListTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of touching a released
    // fragment.
    this.target = null;

    target.mTabLayout_3 = null;

    super.unbind();
  }
}
