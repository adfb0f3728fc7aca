/*
 * Binds StRankingFragment's payment view by id and clears it on unbind. The field is a plain View
 * because the fragment only toggles its visibility.
 */
package ai.tick.www.etfzhb.info.ui.mainst;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import butterknife.internal.Utils;

public class StRankingFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StRankingFragment target;

  public StRankingFragment_ViewBinding(StRankingFragment target, View source) {
    super(target, source);

    this.target = target;

    target.payVieww = Utils.findRequiredView(source, R.id.is_pay_v, "field 'payVieww'");
  }

  @Override
  public void unbind() {
    StRankingFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payVieww = null;

    super.unbind();
  }
}
