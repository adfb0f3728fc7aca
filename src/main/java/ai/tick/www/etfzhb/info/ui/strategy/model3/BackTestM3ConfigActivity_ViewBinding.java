/*
 * Binds the back-test configuration activity's views and colours after the base class's bindings.
 * It looks up the title bar, bottom layout, submit button and list by id, wires a debounced click
 * on the submit button to the activity's onBtn, and resolves five colour resources. unbind
 * reverses this by clearing the view fields and the click listener, then delegates to the base
 * unbind.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model3;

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

public class BackTestM3ConfigActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BackTestM3ConfigActivity target;

  private View viewSubmitBtn;

  public BackTestM3ConfigActivity_ViewBinding(BackTestM3ConfigActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public BackTestM3ConfigActivity_ViewBinding(final BackTestM3ConfigActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.backtest_bottom_layout, "field 'bottomView'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit_backtest_btn, "field 'submitBtn' and method 'onBtn'");
    target.submitBtn = view;
    // The button is also kept here so unbind can detach its listener after the activity's field
    // has been nulled.
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    Context context = source.getContext();
    // Colours are resolved once against the source view's context at bind time; they are plain
    // ints, so unbind leaves them in place.
    target.submit_disable = ContextCompat.getColor(context, R.color.org_c2);
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_gray_b = ContextCompat.getColor(context, R.color.black_a2);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
  }

  @Override
  public void unbind() {
    BackTestM3ConfigActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.bottomView = null;
    target.submitBtn = null;
    target.mRecyclerView = null;

    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;

    super.unbind();
  }
}
