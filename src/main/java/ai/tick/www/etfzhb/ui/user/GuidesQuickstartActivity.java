/*
 * Shows one of four guide sections (qsV, trV, lvV, gbV) inside a scroll view, picked by the "tab"
 * intent extra, with a matching title. The next buttons let the user step through the sections.
 * Bonus descriptions come from Constants.CACHE under "bonus_desc" when present. Otherwise the
 * activity calls TickaiClient.bonusDescData and fills the text when a BonusDescMessageEvent with
 * status 200 arrives. Both paths end in setBonusDesc, and the EventBus subscription lasts from
 * onCreate to onDestroy.
 */
package ai.tick.www.etfzhb.ui.user;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.BonusDescMessageEvent;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.BaseActivity;
import ai.tick.www.etfzhb.utils.TickaiClient;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class GuidesQuickstartActivity extends BaseActivity {

    @BindView(R.id.quickstart_detail_layout)
    View qsV;
    @BindView(R.id.quickstart_level_layout)
    View lvV;
    @BindView(R.id.quickstart_sv)
    ScrollView sv;
    @BindView(R.id.trade_rule_layout)
    View trV;
    @BindView(R.id.quickstart_bonus_layout)
    View gbV;

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    /**
     * titleTV has no binding annotation; initViews takes it from the title bar's center text view.
     */
    TextView titleTV;

    @BindView(R.id.profit_detail_tv)
    TextView pdTV;
    @BindView(R.id.star_detail_tv)
    TextView sdTV;
    @BindView(R.id.friends_detail_tv)
    TextView fdTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guides_quickstart);
        ButterKnife.bind(this);
        // Registration comes before initViews, which may start the bonus request, so a reply
        // posted straight away is not missed.
        EventBus.getDefault().register(this);

        initViews();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On API 22 and below only the status bar is styled, using fitsSystemWindows; newer
        // versions also colour the navigation bar and set its icon tint.
        if (Build.VERSION.SDK_INT<=22) {
            // Dark status bar text is used only when night mode is explicitly off; any other
            // default mode, including following the system, gets light text.
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            }else {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }
        else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9)//导航栏颜色
                        .navigationBarDarkIcon(false)//导航栏图标颜色
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }
    }

    private void initViews() {
        titleTV = titleBar.getCenterTextView();
        // Bonus data is loaded before the tab is applied, so the bonus text views are filled
        // whichever section ends up visible.
        initData();

        String tab = getIntent().getStringExtra("tab");
        // A missing or unrecognised tab changes neither the visibilities nor the title, so the
        // layout's own defaults stay in place.
        if ("quickstart".equals(tab)) {
            qsV.setVisibility(View.VISIBLE);
            trV.setVisibility(View.GONE);
            gbV.setVisibility(View.GONE);
            lvV.setVisibility(View.GONE);
            titleTV.setText("ETF 快速入门");
        }
        else if ("rule".equals(tab)) {
            qsV.setVisibility(View.GONE);
            trV.setVisibility(View.VISIBLE);
            gbV.setVisibility(View.GONE);
            lvV.setVisibility(View.GONE);
            titleTV.setText("模拟交易规则");
        }
        else if ("level".equals(tab)) {
            qsV.setVisibility(View.GONE);
            trV.setVisibility(View.GONE);
            lvV.setVisibility(View.VISIBLE);
            gbV.setVisibility(View.GONE);
            titleTV.setText("组合绩效评级");
        }
        else if ("bonus".equals(tab)) {
            qsV.setVisibility(View.GONE);
            lvV.setVisibility(View.GONE);
            trV.setVisibility(View.GONE);
            gbV.setVisibility(View.VISIBLE);
            titleTV.setText("现金奖励活动");
        }
        titleBar.setListener((v, action, extra) -> {
            // Only title bar action codes 1 and 2 lead back; any other action is ignored.
            if (action == 2 || action == 1) {
                onBackPressedSupport();
            }
        });
    }

    void initData() {
        // The cached value is cast straight to JSONArray, so whatever stores "bonus_desc" must
        // store that type.
        JSONArray bda = (JSONArray) Constants.CACHE.get("bonus_desc");
        if (bda != null) {
            setBonusDesc(bda);
        }
        else {
            TickaiClient.bonusDescData();
        }
    }

    private void setBonusDesc(JSONArray bda) {
        // Entries are matched on tid: 21 fills pdTV, 22 fills sdTV and 12 fills fdTV. Other tids,
        // and a missing tid read as 0, are skipped. A later entry with the same tid overwrites an
        // earlier one.
        for (int i = 0; i < bda.length(); i++) {
            JSONObject btd = bda.optJSONObject(i);
            int tid = btd.optInt("tid", 0);
            if (tid == 21) {
                String desc = btd.optString("detail");
                // The detail text holds literal backslash-n pairs rather than newlines. Each pair
                // becomes a real newline plus four tabs, and four tabs lead the text, so a detail
                // of a, backslash, n, b shows as two lines that are both indented.
                desc = "\t\t\t\t" + desc.replace("\\n", "\n\t\t\t\t");
                pdTV.setText(desc);
            }
            else if (tid == 22) {
                String desc = btd.optString("detail");
                desc = "\t\t\t\t" + desc.replace("\\n", "\n\t\t\t\t");
                sdTV.setText(desc);
            }
            else if (tid == 12) {
                String desc = btd.optString("detail");
                desc = "\t\t\t\t" + desc.replace("\\n", "\n\t\t\t\t");
                fdTV.setText(desc);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BonusDescMessageEvent event) {
        int status = event.status;
        if (status == 200) {
            JSONArray bda = (JSONArray) event.data;
            setBonusDesc(bda);
        }
    }

    public void scrollToTop(final ScrollView scroll) {
        // Posting defers the scroll until the current click handler has returned, so it runs after
        // the section swap that follows the call.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                scroll.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }
    @OnClick({R.id.next1_btn, R.id.next2_btn, R.id.next3_btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.next1_btn:
                scrollToTop(sv);
                titleTV.setText("模拟交易规则");
                qsV.setVisibility(View.GONE);
                trV.setVisibility(View.VISIBLE);
                gbV.setVisibility(View.GONE);
                lvV.setVisibility(View.GONE);
                break;
            case R.id.next2_btn:
                scrollToTop(sv);
                titleTV.setText("现金奖励活动");
                qsV.setVisibility(View.GONE);
                trV.setVisibility(View.GONE);
                gbV.setVisibility(View.VISIBLE);
                lvV.setVisibility(View.GONE);
                break;
            case R.id.next3_btn:
                // When AuthUitls.hasAuth() is true, the user only gets a toast and stays here.
                // Otherwise the register screen opens and this one finishes, so Back does not
                // return to it.
                if (AuthUitls.hasAuth()) {
                    Toast.makeText(this, "已注册，奖金查看账户明细", Toast.LENGTH_SHORT).show();
                }
                else {
                    RegisterActivity.launch(this);
                    finish();
                }
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initToolbars() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        ImmersionBar.setTitleBar(this, toolbar);

        TextView titleTV = findViewById(R.id.toolbar_title);
        // The toolbar's own title is emptied so the text appears only in the separate
        // toolbar_title view.
        toolbar.setTitle("");
        titleTV.setText("ETF 快速入门");
        titleTV.setTextSize(17);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The navigation icon calls onBackPressed, while the title bar listener in initViews calls
        // onBackPressedSupport.
        toolbar.setNavigationOnClickListener(new GuidesQuickstartActivity.onNavigationClickListener());
    }
    private class onNavigationClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }
}
