/*
 * Connects OpzParaCfgActivity to its layout. It finds the title bar, recycler view and submit
 * button, routes clicks on the button to onSubmit, and resolves the two button colours. unbind
 * nulls those fields and detaches the listener.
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

public class OpzParaCfgActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OpzParaCfgActivity target;

  private View viewSource;

  public OpzParaCfgActivity_ViewBinding(OpzParaCfgActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OpzParaCfgActivity_ViewBinding(final OpzParaCfgActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onSubmit'");
    target.submitBtn = view;
    viewSource = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives right after the first
    // one, so fast double taps call onSubmit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    Context context = source.getContext();
    // Colours are resolved from the view's context with ContextCompat, matching the org_c2 and
    // org_c1 resources named on the fields.
    target.submit_disable = ContextCompat.getColor(context, R.color.org_c2);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
  }

  @Override
  public void unbind() {
    OpzParaCfgActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
    target.submitBtn = null;

    // Removing the listener stops the button from keeping a reference to the activity after
    // unbinding.
    viewSource.setOnClickListener(null);
    viewSource = null;

    super.unbind();
  }
}
