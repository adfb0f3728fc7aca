/*
 * Connects BackTestM5ConfigActivity to its layout with Butter Knife. After the base binding runs,
 * the constructor looks up the title bar, bottom layout, submit button and list by id, and
 * attaches a debounced click handler that calls onBtn. It also resolves five colors from the
 * view's context. unbind releases the view references and the listener in a fixed order, and a
 * binding can be unbound only once.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model5;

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

public class BackTestM5ConfigActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BackTestM5ConfigActivity target;

  private View viewSubmitBacktestBtn;

  public BackTestM5ConfigActivity_ViewBinding(BackTestM5ConfigActivity target) {
    // With no explicit root, the window's decor view is searched, so every bound id must exist
    // somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public BackTestM5ConfigActivity_ViewBinding(BackTestM5ConfigActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.backtest_bottom_layout, "field 'bottomView'", LinearLayout.class);
    // findRequiredView throws if the id is missing; the description string names the field and the
    // method, so the error message points at what failed.
    View view = Utils.findRequiredView(source, R.id.submit_backtest_btn, "field 'submitBtn' and method 'onBtn'");
    target.submitBtn = view;
    // Kept apart from the target field so unbind can still detach the listener after target is
    // cleared.
    viewSubmitBacktestBtn = view;
    // A click that follows another one too closely is ignored, so a quick double tap calls onBtn
    // once.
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
    BackTestM5ConfigActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.bottomView = null;
    target.submitBtn = null;
    target.mRecyclerView = null;

    // Colors are plain ints and need no clearing; only the view references and this listener are
    // released.
    viewSubmitBacktestBtn.setOnClickListener(null);
    viewSubmitBacktestBtn = null;

    super.unbind();
  }
}
