/*
 * Wires StrategyM4ViewActivity to its layout: the toolbar, bottom layout, submit button and
 * recycler view are looked up as required views. Clicks on the submit button are routed to
 * onBackTest, and five colour resources are resolved into int fields. unbind nulls the view fields
 * and removes the click listener; it works once, and a repeat call throws IllegalStateException.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model4;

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

public class StrategyM4ViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StrategyM4ViewActivity target;

  /**
   * Kept apart from target.submitBtn so unbind can still detach the listener after the activity's
   * fields are nulled.
   */
  private View submitBtnView;

  public StrategyM4ViewActivity_ViewBinding(StrategyM4ViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StrategyM4ViewActivity_ViewBinding(final StrategyM4ViewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.backtest_bottom_layout, "field 'bottomView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_backtest_btn, "field 'submitBtn' and method 'onBackTest'");
    target.submitBtn = view;
    submitBtnView = view;
    // The debouncing listener suppresses rapid repeated clicks, so one quick double tap does not
    // start two backtests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackTest();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);

    Context context = source.getContext();
    // Colours are resolved from the source view's context, so the values of the current theme are
    // used.
    target.submit_disable = ContextCompat.getColor(context, R.color.org_c2);
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_gray_b = ContextCompat.getColor(context, R.color.black_a2);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
  }

  @Override
  public void unbind() {
    StrategyM4ViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.bottomView = null;
    target.submitBtn = null;
    target.mRecyclerView = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    super.unbind();
  }
}
