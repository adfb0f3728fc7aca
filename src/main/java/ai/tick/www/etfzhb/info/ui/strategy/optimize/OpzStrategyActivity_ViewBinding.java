/*
 * Binds the title bar, the recycler view and six colour fields of `OpzStrategyActivity`, and
 * releases the views on unbind. The colours are resolved once, from the source view's context,
 * when binding happens.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class OpzStrategyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OpzStrategyActivity target;

  public OpzStrategyActivity_ViewBinding(OpzStrategyActivity target) {
    // With no explicit source, views and the colour context come from the activity window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public OpzStrategyActivity_ViewBinding(OpzStrategyActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing view or one of the wrong type makes the lookup throw, so `activity_opz_strategy`
    // must define both ids.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    Context context = source.getContext();
    // `ContextCompat.getColor` resolves each colour resource to a plain int at bind time. A later
    // theme or night-mode change is not reflected until the views are bound again.
    target.text_gray_b = ContextCompat.getColor(context, R.color.black_a2);
    target.bg = ContextCompat.getColor(context, R.color.black_a9);
    target.bg_press = ContextCompat.getColor(context, R.color.black_a6);
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
  }

  @Override
  public void unbind() {
    OpzStrategyActivity target = this.target;
    // Unbinding twice throws, because the first call clears `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled; the colour fields are primitive ints and hold no view
    // references, so they are left as they are.
    target.titleBar = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
