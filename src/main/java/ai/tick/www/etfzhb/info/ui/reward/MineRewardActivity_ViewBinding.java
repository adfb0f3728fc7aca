/*
 * Connects MineRewardActivity's annotated fields and the help click to views in its layout, and
 * undoes that in unbind. The constructor looks up each view by id, fails with an exception if one
 * is missing, and stores it in the activity field. unbind nulls those fields and removes the click
 * listener so the activity no longer holds the views.
 */
package ai.tick.www.etfzhb.info.ui.reward;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MineRewardActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MineRewardActivity target;

  private View helpView;

  public MineRewardActivity_ViewBinding(MineRewardActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MineRewardActivity_ViewBinding(MineRewardActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_withdraw, "field 'mTabLayout'", CommonTabLayout.class);
    target.totalRwTV = Utils.findRequiredViewAsType(source, R.id.total_reward_tv, "field 'totalRwTV'", TextView.class);
    target.todayRwTV = Utils.findRequiredViewAsType(source, R.id.today_reward_tv, "field 'todayRwTV'", TextView.class);
    target.pLimitTV = Utils.findRequiredViewAsType(source, R.id.pricelimit_tv, "field 'pLimitTV'", TextView.class);
    target.nLimitTV = Utils.findRequiredViewAsType(source, R.id.numlimit_tv, "field 'nLimitTV'", TextView.class);
    target.levelTV = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTV'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    View view = Utils.findRequiredView(source, R.id.help_iv, "method 'toHelp'");
    helpView = view;
    // The debouncing listener forwards a tap on help_iv to toHelp and drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toHelp();
      }
    });
  }

  @Override
  public void unbind() {
    MineRewardActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.totalRwTV = null;
    target.todayRwTV = null;
    target.pLimitTV = null;
    target.nLimitTV = null;
    target.levelTV = null;
    target.titleBar = null;

    helpView.setOnClickListener(null);
    helpView = null;

    super.unbind();
  }
}
