/*
 * Binds the activity's views and colours. The constructor looks up the title bar and the list by
 * id, failing if either is missing or of the wrong type, and resolves five colour resources into
 * int fields. unbind clears the two view fields and then the base bindings.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model1;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class StrategyM1ViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StrategyM1ViewActivity target;

  /**
   * Uses the window's decor view as the root for the view lookups.
   */
  public StrategyM1ViewActivity_ViewBinding(StrategyM1ViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StrategyM1ViewActivity_ViewBinding(StrategyM1ViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The colours are resolved once against the source view's context. Later theme changes do not
    // update these ints.
    Context context = source.getContext();
    target.submit_disable = ContextCompat.getColor(context, R.color.text_org_white);
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_gray_b = ContextCompat.getColor(context, R.color.black_a2);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
  }

  @Override
  public void unbind() {
    StrategyM1ViewActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
