/*
 * Connects the activity's annotated fields to the views in its layout and wires the rule_alloc_v
 * click to onBtnClick. The one-argument constructor binds against the window's decor view. Every
 * lookup is required, so a missing id throws instead of leaving a null field. unbind reverses the
 * work: it nulls each field, detaches the click listener and then lets the base class unbind. A
 * second unbind throws, because target has already been cleared.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class RulesIndStep1Activity_ViewBinding extends BaseActivity_ViewBinding {
  private RulesIndStep1Activity target;

  /**
   * Holds the clickable view separately, so unbind can still remove its listener after the
   * activity's field has been nulled.
   */
  private View view7f09066c;

  public RulesIndStep1Activity_ViewBinding(RulesIndStep1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RulesIndStep1Activity_ViewBinding(final RulesIndStep1Activity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.key, "field 'nameTv'", TextView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.value, "field 'codeTv'", TextView.class);
    target.rule_alloc_v = Utils.findRequiredView(source, R.id.rule_alloc_v, "field 'rule_alloc_v' and method 'onBtnClick'");
    view7f09066c = target.rule_alloc_v;
    // The debouncing listener drops taps that arrive before the previous one has been handled, so
    // a quick double tap opens the stock picker once.
    target.rule_alloc_v.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mVipRecyclerView = Utils.findRequiredViewAsType(source, R.id.mVipRecyclerView, "field 'mVipRecyclerView'", RecyclerView.class);
    target.mTestRecyclerView = Utils.findRequiredViewAsType(source, R.id.mTestRecyclerView, "field 'mTestRecyclerView'", RecyclerView.class);
    target.testDescTv = Utils.findRequiredView(source, R.id.testDescTv, "field 'testDescTv'");
  }

  @Override
  public void unbind() {
    RulesIndStep1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.nameTv = null;
    target.codeTv = null;
    target.rule_alloc_v = null;
    target.mRecyclerView = null;
    target.mVipRecyclerView = null;
    target.mTestRecyclerView = null;
    target.testDescTv = null;

    view7f09066c.setOnClickListener(null);
    view7f09066c = null;

    super.unbind();
  }
}
