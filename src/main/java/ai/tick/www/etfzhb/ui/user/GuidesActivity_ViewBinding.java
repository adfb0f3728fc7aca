/*
 * Binds the guides screen's title bar and four tappable layouts to GuidesActivity, on top of
 * whatever the base binding sets up. The constructor finds each view by id and keeps the clickable
 * ones so their listeners can be detached later. Each click goes to its own activity method.
 * unbind reverses all of this and may run only once.
 */
package ai.tick.www.etfzhb.ui.user;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class GuidesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GuidesActivity target;

  private View quickstartLayoutView;

  private View guideRuleLayoutView;

  private View guidesBonusLayoutView;

  private View guidesLevelLayoutView;

  public GuidesActivity_ViewBinding(GuidesActivity target) {
    // With no source view given, the window's decor view is searched, so every id must exist
    // somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public GuidesActivity_ViewBinding(final GuidesActivity target, View source) {
    // Base bindings are set up first here and torn down last in unbind, so the two orders mirror
    // each other.
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.quickstart_layout, "method 'onQuickstart'");
    quickstartLayoutView = view;
    // ButterKnife's debouncing listener shares one enabled flag across instances, so rapid taps,
    // even on two different layouts, reach the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onQuickstart();
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_rule_layout, "method 'onRule'");
    guideRuleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRule();
      }
    });
    view = Utils.findRequiredView(source, R.id.guides_bonus_layout, "method 'onBonus'");
    guidesBonusLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBonus();
      }
    });
    view = Utils.findRequiredView(source, R.id.guides_level_layout, "method 'onLevel'");
    guidesLevelLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLevel();
      }
    });
  }

  @Override
  public void unbind() {
    GuidesActivity target = this.target;
    // Nulling target first makes a second unbind fail fast instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    // Detaching the listeners drops the anonymous classes' references to the activity, so the
    // views no longer keep it reachable.
    quickstartLayoutView.setOnClickListener(null);
    quickstartLayoutView = null;
    guideRuleLayoutView.setOnClickListener(null);
    guideRuleLayoutView = null;
    guidesBonusLayoutView.setOnClickListener(null);
    guidesBonusLayoutView = null;
    guidesLevelLayoutView.setOnClickListener(null);
    guidesLevelLayoutView = null;

    super.unbind();
  }
}
