/*
 * Binds BackTestConfigActivity to its layout. It looks up the title bar, bottom layout, submit
 * button and recycler view in the source view, and sends submit clicks to onBackTest. It also
 * copies five colour resources into the activity's int fields. The base binding runs first through
 * super; unbind clears the activity's view fields and the click listener before handing off to the
 * base unbind.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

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

public class BackTestConfigActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BackTestConfigActivity target;

  /**
   * Holds the submit view so unbind can detach its click listener even after target.submitBtn has
   * been nulled.
   */
  private View viewSubmitBacktestBtn;

  public BackTestConfigActivity_ViewBinding(BackTestConfigActivity target) {
    // With only an activity given, lookups start from the window's decor view, so any id in the
    // content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public BackTestConfigActivity_ViewBinding(final BackTestConfigActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.backtest_bottom_layout, "field 'bottomView'", LinearLayout.class);
    View view;
    // One lookup serves both the submitBtn field and the click wiring; the description names both,
    // so a missing id reports which members needed it.
    view = Utils.findRequiredView(source, R.id.submit_backtest_btn, "field 'submitBtn' and method 'onBackTest'");
    target.submitBtn = view;
    viewSubmitBacktestBtn = view;
    // The debouncing listener drops repeated rapid clicks, so onBackTest is not fired twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackTest();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);

    // Colours are resolved once from the source view's context, so the activity's colour fields
    // hold colour ints, not resource ids; unbind leaves them set.
    Context context = source.getContext();
    target.submit_disable = ContextCompat.getColor(context, R.color.org_c2);
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_gray_b = ContextCompat.getColor(context, R.color.black_a2);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
  }

  @Override
  public void unbind() {
    BackTestConfigActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.bottomView = null;
    target.submitBtn = null;
    target.mRecyclerView = null;

    viewSubmitBacktestBtn.setOnClickListener(null);
    viewSubmitBacktestBtn = null;


    super.unbind();
  }
}
