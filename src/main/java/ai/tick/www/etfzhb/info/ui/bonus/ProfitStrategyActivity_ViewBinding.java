/*
 * Binds a ProfitStrategyActivity to its layout. It finds the title bar and recycler view under a
 * root view and resolves a fixed set of colors and drawables from that root's context into the
 * activity's fields. On unbind it clears the two view references before the base binding's own
 * unbind. It must be built after the layout is set, and unbind may run only once.
 */
package ai.tick.www.etfzhb.info.ui.bonus;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ProfitStrategyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProfitStrategyActivity target;

  public ProfitStrategyActivity_ViewBinding(ProfitStrategyActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ProfitStrategyActivity_ViewBinding(ProfitStrategyActivity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted field name only feeds the error the lookup raises when the id is absent or the
    // view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Colors and drawables are resolved once here from the root view's context and cached on the
    // activity.
    Context context = source.getContext();
    target.gray_submit_disable = ContextCompat.getColor(context, R.color.gray_submit_disable);
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_gray_b = ContextCompat.getColor(context, R.color.black_a2);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
    target.comfrim_able = ContextCompat.getColor(context, R.color.confirm_btn);
    target.wx = ContextCompat.getDrawable(context, R.drawable.wx);
    target.wxc = ContextCompat.getDrawable(context, R.drawable.wxc);
    target.pbwz = ContextCompat.getDrawable(context, R.drawable.pbwz);
    target.pbzz = ContextCompat.getDrawable(context, R.drawable.pbzz);
    target.qxtj = ContextCompat.getDrawable(context, R.drawable.qxtj);
    target.zdtj = ContextCompat.getDrawable(context, R.drawable.zdtj);
    target.qxzd = ContextCompat.getDrawable(context, R.drawable.qxzd);
    target.fzlj = ContextCompat.getDrawable(context, R.drawable.fzlj);
    target.dkllq = ContextCompat.getDrawable(context, R.drawable.dkllq);
    // Field and resource names differ: sc is loaded from unselected_btn and qxsc from del.
    target.sc = ContextCompat.getDrawable(context, R.drawable.unselected_btn);
    target.qxsc = ContextCompat.getDrawable(context, R.drawable.del);
  }

  @Override
  public void unbind() {
    ProfitStrategyActivity target = this.target;
    // A null target marks a finished unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two views are cleared; the resolved colors and drawables stay on the activity.
    target.titleBar = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
