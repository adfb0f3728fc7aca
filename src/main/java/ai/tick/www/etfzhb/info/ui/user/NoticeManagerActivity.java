/*
 * Shows the logged-in user's notification settings as a sectioned list and saves changes to the
 * server. Rows come from the cached user info in Constants.CACHE: the notice string is split on |
 * and its entries at positions 1, 2 and, for users with a task, 3 become switch rows under two
 * headers. A tap on a row's child view rebuilds the flag string from every settings row and hands
 * it to the presenter; when the server call returns, the user info is fetched again through
 * TickaiClient.
 */
package ai.tick.www.etfzhb.info.ui.user;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.NoticeSection;
import ai.tick.www.etfzhb.info.bean.NoticeSetting;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.NoticeManagerAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.TickaiClient;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NoticeManagerActivity extends BaseActivity<NoticeManagerPresenter> implements NoticeManagerContract.View {
    public static final String TAG = "AlarmActivity";
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    LinearLayoutManager layoutManager;
    BaseQuickAdapter mAdapter;

    private final String mPageName = "通知管理";


    /**
     * 跳转
     *
     * @param context
     */
    public static void launch(Context context) {
        // Users without auth are sent to registration instead, so the settings screen only opens
        // once a login exists.
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
        } else {
            Intent intent = new Intent(context, NoticeManagerActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Returns an empty list, and so a screen with no rows, when the cache has no user info or that
     * info has no notice key. Position 0 of the notice string is not read here; for example
     * "1|1|0|1" gives a system row with flag 1, a bonus popup row with flag 0, and, with a task, a
     * daily row with flag 1.
     */
    private List<NoticeSection> parserData() {
        List<NoticeSection> data = new ArrayList<>();

        if (Constants.CACHE.containsKey("userinfo")) {
            JSONObject serverData = (JSONObject) Constants.CACHE.get("userinfo");

            if (serverData.has("notice")) {
                String[] noticeFlags = serverData.optString("notice").split("\\|");
                data.add(new NoticeSection(true, "消息推送"));
                data.add(new NoticeSection(new NoticeSetting("系统通知", "当我的奖金等发生变动时，我会收到推送消息",
                        Integer.parseInt(noticeFlags[1]))));
                data.add(new NoticeSection(true, "弹窗设置"));
                data.add(new NoticeSection(new NoticeSetting("股神奖金提醒", "当我获得今日股神奖金时，我会收到首页弹窗提醒",
                        Integer.parseInt(noticeFlags[2]))));
                // The daily bonus row, and so index 3, only appears for users with a task whose
                // saved string holds index 3.
                if (AuthUitls.hasTask() && noticeFlags.length > 3) {
                    data.add(new NoticeSection(new NoticeSetting("每日奖金提醒", "当我的账户余额发生变动时，我会收到首页弹窗提醒",
                            Integer.parseInt(noticeFlags[3]))));
                }
            }
        }
        return data;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests a fresh layout pass of the list each time the screen resumes.
        mRecyclerView.requestLayout();
        // Statistics start here and end in onPause under the same page name, so each visible span
        // is counted between one pair of calls.
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // API 22 and below fit the content to the system windows and color only the status bar;
        // newer versions also color the navigation bar. In each branch dark icons are used only
        // when the default night mode is set to off.
        if (Build.VERSION.SDK_INT <= 22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        }


    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_notice_manager;
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {

        return true;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Fills the injected fields, including the mPresenter that the click handler sends updates
        // through.
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }


    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The adapter starts with no data; initData fills it from the cache.
        mAdapter = new NoticeManagerAdapter(this, R.layout.layout_notice_manager_item, R.layout.layout_notice_manager_head, null);
        layoutManager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<NoticeSection> list = adapter.getData();
                // The string always starts with 1 for position 0, then each non-header row's flag
                // in list order, each followed by |. With two setting rows flagged 1 and 0 it
                // becomes "1|1|0|", and trimming the last separator gives "1|1|0".
                StringBuffer flagstr = new StringBuffer("1|");
                for (NoticeSection temp : list) {
                    if (!temp.isHeader) {
                        flagstr.append(temp.t.getFlag()).append("|");
                    }
                }
                if (flagstr.length() > 0) {
                    flagstr = flagstr.deleteCharAt(flagstr.length() - 1);
                    mPresenter.update(flagstr.toString());
                }

            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();

        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressedSupport();
            }
        });
    }

    @Override
    public void initData() {
        List<NoticeSection> data = parserData();
        mAdapter.setNewData(data);
        // loadMoreEnd marks the list as complete, since every row comes from the cache at once.
        mAdapter.loadMoreEnd();
        showSuccess();
    }

    @Override
    public void loadUpdateResult(ResultBean result) {
        // The result is not read, so the user info fetch runs after a failed save as well as a
        // successful one.
        TickaiClient.fetchUserInfoData();
    }
}
