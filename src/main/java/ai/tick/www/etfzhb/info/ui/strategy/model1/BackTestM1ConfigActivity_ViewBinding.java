/*
 * Connects a BackTestM1ConfigActivity to its layout with ButterKnife. The constructor looks up the
 * title bar, bottom layout, submit button and list inside the given root view, wires the submit
 * button to the activity's onBtn, and reads five colours into the activity. unbind clears the view
 * fields and the listener, then lets the base binding clear its own part, and may run only once
 * per binding.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model1;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class BackTestM1ConfigActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BackTestM1ConfigActivity target;

  private View submitBtnView;

  public BackTestM1ConfigActivity_ViewBinding(BackTestM1ConfigActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public BackTestM1ConfigActivity_ViewBinding(final BackTestM1ConfigActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.backtest_bottom_layout, "field 'bottomView'", LinearLayout.class);
    // Throws if the button is missing; the view is also kept in submitBtnView so unbind can detach
    // its listener after the target is gone.
    view = Utils.findRequiredView(source, R.id.submit_backtest_btn, "field 'submitBtn' and method 'onBtn'");
    target.submitBtn = view;
    submitBtnView = view;
    // The debouncing listener drops clicks that arrive before its posted reset runs, so a quick
    // double tap normally reaches onBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);

    Context context = source.getContext();
    target.submit_disable = ContextCompat.getColor(context, R.color.org_c2);
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_gray_b = ContextCompat.getColor(context, R.color.black_a2);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
  }

  @Override
  public void unbind() {
    BackTestM1ConfigActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.bottomView = null;
    target.submitBtn = null;
    target.mRecyclerView = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    super.unbind();
  }
}
