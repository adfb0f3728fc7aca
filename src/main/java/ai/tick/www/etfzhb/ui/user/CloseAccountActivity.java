package ai.tick.www.etfzhb.ui.user;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.github.mzule.activityrouter.router.Routers;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Account closing (注销账号), opened from the profile page. The app has no closing request of
 * its own: the screen states the terms and sends the user to customer service, which closes the
 * account.
 */
public class CloseAccountActivity extends BaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, CloseAccountActivity.class));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_close_account;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {
        super.setListener();
        CommonTitleBar titleBar = findViewById(R.id.toolbar);
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressedSupport();
            }
        });
        findViewById(R.id.contact_btn).setOnClickListener(v -> Routers.open(this, "myetf://service"));
    }

    @Override
    public void initData() {
    }

    @Override
    public void onRetry() {
    }
}
