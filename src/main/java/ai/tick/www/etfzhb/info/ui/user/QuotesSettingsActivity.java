/*
 * Shows a quotes settings screen: a fixed vertical list of three entries, and a tap on an entry
 * opens its in-app URL through Routers. bindView points the title bar's left button and text at
 * the same back path as the hardware back key, builds the item list and attaches it to
 * MySectionAdapter. onResume and onPause open and close page statistics under one page name.
 * initImmersionBar picks status and navigation bar styling from the SDK level and the default
 * night mode.
 */
package ai.tick.www.etfzhb.info.ui.user;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.UserSectionBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.adapter.MySectionAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class QuotesSettingsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * The same string goes to both startStatistics and endStatistics, so the two calls share one
     * page name.
     */
    private final String mPageName = "行情设置";

    private BaseQuickAdapter mAdapter;

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The back key is consumed here: goBack runs and false is returned without passing the key to
     * super. Every other key falls through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        onBackPressedSupport();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // API 22 and below take the fitsSystemWindows branch and leave the navigation bar alone,
        // while API 23 and up also color the navigation bar. In both branches only MODE_NIGHT_NO
        // gets dark status font and dark icons; any other default night mode, including
        // follow-system, gets light ones.
        if (Build.VERSION.SDK_INT <= 22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }
    }

    /**
     * Starts the screen with a plain explicit intent and no extras. A non-activity context would
     * need FLAG_ACTIVITY_NEW_TASK, which is not added here.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, QuotesSettingsActivity.class);
        context.startActivity(intent);
    }

    /**
     * initData, onRetry and initInjector are empty, so the screen loads nothing remotely and takes
     * nothing from the injector.
     */
    @Override
    public void initData() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_quotes_settings;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The left icon and the left text both go back the same way as the hardware back key.
        // Other title bar actions are ignored.
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON || action == CommonTitleBar.ACTION_LEFT_TEXT) {
                    goBack();
                }
            }
        });
        // Every item shares the leading 3, an empty third argument and true. The fourth argument
        // is the route read back on click, and insertion order is the on-screen order.
        List<UserSectionBean.Item> list = new ArrayList<>();
        list.add(new UserSectionBean.Item(3, "自选列表设置", "", "myetf://selected", true));
        list.add(new UserSectionBean.Item(3, "行情分组设置", "", "myetf://groups", true));
        list.add(new UserSectionBean.Item(3, "K 线设置", "", "myetf://k", true));
        mAdapter = new MySectionAdapter(this, list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Load-more is switched off because the list never grows beyond these three entries.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener((adapter, view1, position) ->
                Routers.open(QuotesSettingsActivity.this, ((UserSectionBean.Item) adapter.getItem(position)).getUrl()));
    }
}
