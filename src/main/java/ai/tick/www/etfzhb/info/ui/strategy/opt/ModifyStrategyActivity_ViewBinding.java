/*
 * Connects ModifyStrategyActivity to its layout. The constructor finds the title bar and the list
 * by id, throwing if either is missing, and resolves six resource colors into the activity's int
 * fields. unbind nulls the two view fields, throws if it is called twice, and then lets the base
 * class unbind.
 */
package ai.tick.www.etfzhb.info.ui.strategy.opt;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ModifyStrategyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModifyStrategyActivity target;

  @UiThread
  public ModifyStrategyActivity_ViewBinding(ModifyStrategyActivity target) {
    // With no explicit source view, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyStrategyActivity_ViewBinding(ModifyStrategyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);

    // Colors are read once at bind time and stored as plain ints in the activity.
    Context context = source.getContext();
    target.text_gray_b = ContextCompat.getColor(context, R.color.black_a2);
    target.bg = ContextCompat.getColor(context, R.color.black_a9);
    target.bg_press = ContextCompat.getColor(context, R.color.black_a6);
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyStrategyActivity target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
