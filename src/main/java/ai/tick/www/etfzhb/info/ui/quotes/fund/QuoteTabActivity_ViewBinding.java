/*
 * Finds the required LoopViewPager in the activity's view tree and stores it in mViewpager; unbind
 * clears that reference and then the base bindings.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;
import ai.tick.www.etfzhb.info.widget.LoopViewPager;

import android.view.View;

import butterknife.internal.Utils;

public class QuoteTabActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuoteTabActivity target;

  public QuoteTabActivity_ViewBinding(QuoteTabActivity target) {
    // Uses the window's decor view as the root in which the pager is looked up.
    this(target, target.getWindow().getDecorView());
  }

  public QuoteTabActivity_ViewBinding(QuoteTabActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", LoopViewPager.class);
  }

  @Override
  public void unbind() {
    QuoteTabActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;

    super.unbind();
  }
}
