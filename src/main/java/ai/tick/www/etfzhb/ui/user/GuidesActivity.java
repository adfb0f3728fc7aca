/*
 * A menu screen whose four rows are wired by ButterKnife @OnClick. Quick start and bonus open
 * their activities directly, while the rules and levels rows open a course page through an
 * activity-router URL. The title bar's left button goes back through onBackPressedSupport. The
 * screen loads no data and does no injection.
 */
package ai.tick.www.etfzhb.ui.user;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.ui.bonus.ProfitStrategyActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mzule.activityrouter.router.Routers;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/** Beginner's guide menu (old version): quick start, rules, levels, bonus. */
public class GuidesActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    /**
     * Takes an Activity, so starting the screen needs no new-task flag.
     */
    public static void launch(Activity context) {
        context.startActivity(new Intent(context, GuidesActivity.class));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_guides;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
    }

    @Override
    protected void setListener() {
        // Only the left button is handled; any other title-bar action is ignored.
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressedSupport();
            }
        });
    }

    @OnClick(R.id.quickstart_layout)
    void onQuickstart() {
        startActivity(new Intent(this, GuidesQuickstartActivity.class));
    }

    @OnClick(R.id.guide_rule_layout)
    void onRule() {
        // The rules and levels rows open the same course page, course_id 3.
        Routers.open(this, "myetf://course/info?course_id=3");
    }

    @OnClick(R.id.guides_level_layout)
    void onLevel() {
        Routers.open(this, "myetf://course/info?course_id=3");
    }

    @OnClick(R.id.guides_bonus_layout)
    void onBonus() {
        startActivity(new Intent(this, ProfitStrategyActivity.class));
    }
}
