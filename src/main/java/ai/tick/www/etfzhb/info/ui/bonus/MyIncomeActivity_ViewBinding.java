/*
 * Binds MyIncomeActivity's title bar and recycler view fields and wires the detail and withdraw
 * buttons to toIncomeDetail and toWithdraw. The buttons use debouncing listeners that ignore rapid
 * repeat clicks. Every lookup is required, so a missing id throws at bind time, naming the field
 * or method it was for.
 */
package ai.tick.www.etfzhb.info.ui.bonus;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MyIncomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyIncomeActivity target;

  private View detailBtnView;

  private View withdrawBtnView;

  public MyIncomeActivity_ViewBinding(MyIncomeActivity target) {
    // Searches from the decor view, so the content layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public MyIncomeActivity_ViewBinding(final MyIncomeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.detail_btn, "method 'toIncomeDetail'");
    detailBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toIncomeDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_btn, "method 'toWithdraw'");
    withdrawBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toWithdraw();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and throws. Otherwise it clears the fields and removes
    // both click listeners so neither the views nor the activity are held afterwards.
    MyIncomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;

    detailBtnView.setOnClickListener(null);
    detailBtnView = null;
    withdrawBtnView.setOnClickListener(null);
    withdrawBtnView = null;

    super.unbind();
  }
}
