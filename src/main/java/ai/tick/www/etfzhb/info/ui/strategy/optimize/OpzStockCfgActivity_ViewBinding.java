/*
 * Butter Knife binding for OpzStockCfgActivity: the constructor finds the toolbar, list and submit
 * button under the source view and throws if one is missing, wires a debounced click on the button
 * to onSubmit and resolves the two button colours. unbind clears these fields and the listener,
 * then the base bindings; a second unbind throws IllegalStateException because target is already
 * null.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class OpzStockCfgActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OpzStockCfgActivity target;

  private View view;

  public OpzStockCfgActivity_ViewBinding(OpzStockCfgActivity target) {
    // With no source given, the window's decor view serves as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public OpzStockCfgActivity_ViewBinding(final OpzStockCfgActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onSubmit'");
    target.submitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    Context context = source.getContext();
    // The disabled and enabled colours come from org_c2 and org_c1, matching the field
    // annotations.
    target.submit_disable = ContextCompat.getColor(context, R.color.org_c2);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
  }

  @Override
  public void unbind() {
    OpzStockCfgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
    target.submitBtn = null;

    view.setOnClickListener(null);
    view = null;

    super.unbind();
  }
}
