/*
 * Connects a BackTestM4ConfigActivity to its views with ButterKnife. The constructor looks up the
 * title bar, bottom layout, submit button and recycler view by id and stores them on the activity.
 * It also wires the submit button to onBtn and loads five colour ints from resources. unbind
 * reverses this by clearing the view fields and the click listener, and it may run only once.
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

public class BackTestM4ConfigActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BackTestM4ConfigActivity target;

  private View view1;

  public BackTestM4ConfigActivity_ViewBinding(BackTestM4ConfigActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BackTestM4ConfigActivity_ViewBinding(final BackTestM4ConfigActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.backtest_bottom_layout, "field 'bottomView'", LinearLayout.class);
    // The submit view is also kept in view1 so that unbind can later detach its listener.
    view1 = Utils.findRequiredView(source, R.id.submit_backtest_btn, "field 'submitBtn' and method 'onBtn'");
    target.submitBtn = view1;
    // DebouncingOnClickListener ignores clicks that follow too closely, so rapid taps call onBtn
    // once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);

    // Colours are resolved through the source view's context; unbind leaves these ints alone since
    // they hold no view references.
    Context context = source.getContext();
    target.submit_disable = ContextCompat.getColor(context, R.color.org_c2);
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_gray_b = ContextCompat.getColor(context, R.color.black_a2);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
  }

  @Override
  public void unbind() {
    BackTestM4ConfigActivity target = this.target;
    // A second unbind call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.bottomView = null;
    target.submitBtn = null;
    target.mRecyclerView = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    view1.setOnClickListener(null);
    view1 = null;

    super.unbind();
  }
}
