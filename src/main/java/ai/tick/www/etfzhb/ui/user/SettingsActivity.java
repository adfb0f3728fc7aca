/*
 * Settings screen whose rows are bound with ButterKnife. The logout row shows only while an auth
 * is stored, and logging out clears the login state held in three places.
 */
package ai.tick.www.etfzhb.ui.user;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.CheckUpdateUtils;
import ai.tick.www.etfzhb.utils.TickaiClient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/** Settings of the old version: log out, check for updates, feedback. */
public class SettingsActivity extends AppCompatActivity {

    @BindView(R.id.logout_btn_layout)
    View btnV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        // Visibility is decided once at creation, so logging in elsewhere while this screen is
        // open does not show the row.
        btnV.setVisibility(AuthUitls.hasAuth() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.logout_btn_layout)
    void onlogout() {
        // Clears the stored auth, the Authorization header on the HTTP client and the cached user
        // info, so later requests go out without a login, and then closes the screen.
        AuthUitls.removeAuth();
        TickaiClient.removeHeaders("Authorization");
        Constants.CACHE.remove("userinfo");
        finish();
    }

    @OnClick(R.id.update_version_layout)
    void updateVersionClick() {
        // showTip true makes the update check show the current version through this format when no
        // newer version exists.
        CheckUpdateUtils.diyUpdate(this, "已经是最新版本 (版本号：%s)", true);
    }

    @OnClick(R.id.feedback_layout)
    void feedbackClick() {
        startActivity(new Intent(this, ProposalActivity.class));
    }
}
