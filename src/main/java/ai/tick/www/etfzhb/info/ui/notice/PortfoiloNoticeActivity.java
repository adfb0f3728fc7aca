/*
 * Lets a signed-in user choose how they are told about a portfolio's rebalancing: in-app message,
 * system push and WeChat push. initData reads the portfolio id from the launch intent and asks the
 * presenter for notice data. loadNoticeData fills three lists: the portfolio info rows, the help
 * rows, and the settings rows built by parserCfg, whose fixed order (message, push, weixin)
 * onSave, onResume and loadUpdateData all read by index. Turning WeChat on passes membership and
 * binding checks, then EventBus events lead to a list-limit check in loadWeixinList. onSave sends
 * the chosen values through presenter.follow, and loadUpdateData broadcasts the result and closes
 * the screen.
 */
package ai.tick.www.etfzhb.info.ui.notice;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.NoticeFollowedMessageEvent;
import ai.tick.www.etfzhb.event.NoticeFollowedPfMessageEvent;
import ai.tick.www.etfzhb.event.NoticeMessageEvent;
import ai.tick.www.etfzhb.event.PfUpdateMessageEvent;
import ai.tick.www.etfzhb.event.WxBindMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.ExceptionBean;
import ai.tick.www.etfzhb.info.bean.NoticeConfigBean;
import ai.tick.www.etfzhb.info.bean.NoticeData;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.ShortInfoBean;
import ai.tick.www.etfzhb.info.bean.WeixinList;
import ai.tick.www.etfzhb.info.bean.WxBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.NoticeCfgAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.StrategyPosInfoAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.web.WebViewActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.NoticeUtils;
import ai.tick.www.etfzhb.utils.TickaiClient;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 调仓推送设置
 */
public class PortfoiloNoticeActivity extends BaseActivity<StrategyNoticePresenter> implements StrategyNoticeContract.View {

    //组合id
    private String pfid;

    /**
     * Intent extra key for the portfolio id; initData reads it back into pfid.
     */
    private static final String PFID_KEY = "pfid";

    private static final String POS_KEY = "pos";

    /**
     * Caller-supplied position, -1 when absent; it is not used on this screen and is only echoed
     * back in the followed events posted by loadUpdateData.
     */
    private int pos;

    private static final String TYPE_KEY = "type";

    /**
     * Caller-supplied type, -1 both when the two-argument launch omits it and when the
     * three-argument launch sets it; like pos, it is only echoed in the followed events.
     */
    private int type;

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.mInfoRecyclerView)
    RecyclerView mInfoRecyclerView;
    /**
     * Two info rows, portfolio name and owner nickname, rebuilt on each loadNoticeData.
     */
    private List<ShortInfoBean> info;
    private BaseQuickAdapter mInfoAdapter;

    //推送信息
    @BindView(R.id.mCfgRecyclerView)
    RecyclerView mCfgRecyclerView;
    /**
     * Settings rows from parserCfg, in the order message (0), push (1), weixin (2); onResume
     * indexes this list directly.
     */
    private List<NoticeConfigBean> cfgs;
    private BaseQuickAdapter mCfgAdapter;

    //微信推送
    @BindView(R.id.mWXRecyclerView)
    RecyclerView mWXRecyclerView;
    private List<NoticeConfigBean> wxCfgs;
    private BaseQuickAdapter mWxAdapter;
    /**
     * Block holding the WeChat option rows; setWxOptCfg shows it only while WeChat push is on.
     */
    @BindView(R.id.weixin_cfg_v)
    View mWxCfgV;

    @BindView(R.id.mPbmRecyclerView)
    RecyclerView mPbmRecyclerView;
    private BaseQuickAdapter mPmbAdapter;
    /**
     * The two help rows; their order matches the position checks in the help click listener.
     */
    private List<NoticeConfigBean> pbms;

    /**
     * The weixin settings row bean, stored when that row is tapped and again after a save. The
     * binding and limit handlers write "0" or "1" into whichever bean was last stored here.
     */
    private NoticeConfigBean wxCheck;

    //title
    private String title;

    private NoticeData noticeData;

    /**
     * Sends a user who is not signed in to registration and opens nothing. This variant puts no
     * pos or type, so initData falls back to -1 for both.
     */
    public static void launch(Context from, String pfid) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(from);
            return;
        }
        Intent intent = new Intent(from, PortfoiloNoticeActivity.class);
        intent.putExtra(PFID_KEY, pfid);
        from.startActivity(intent);
    }

    /**
     * Same sign-in check; passes pos and sets type to -1 explicitly, which matches the default
     * initData uses.
     */
    public static void launch(Context from, String pfid, int pos) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(from);
            return;
        }
        Intent intent = new Intent(from, PortfoiloNoticeActivity.class);
        intent.putExtra(PFID_KEY, pfid);
        intent.putExtra(POS_KEY, pos);
        intent.putExtra(TYPE_KEY, -1);
        from.startActivity(intent);
    }

    /**
     * Full variant passing portfolio id, position and type, all echoed back by loadUpdateData's
     * events.
     */
    public static void launch(Context from, String pfid, int pos, int type) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(from);
            return;
        }
        Intent intent = new Intent(from, PortfoiloNoticeActivity.class);
        intent.putExtra(PFID_KEY, pfid);
        intent.putExtra(POS_KEY, pos);
        intent.putExtra(TYPE_KEY, type);
        from.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_strategy_notice_cfg;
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
    public boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * Label of the save button, set by loadNoticeData to the save wording when already subscribed
     * and to the subscribe wording otherwise.
     */
    @BindView(R.id.save_text_tv)
    TextView saveDescTv;

    /**
     * True when the server's is_follow is non-zero; chooses both the button label and the success
     * toast after saving.
     */
    private boolean isFollow;


    @Override
    public void onRetry() {

    }

    /**
     * Gray used for the cancel button text in the remark dialog.
     */
    @BindColor(R.color.black_a3)
    int text_gray_b;

    /**
     * Dark text color used for the remark dialog's input text.
     */
    @BindColor(R.color.black_a1)
    int text_deep_black;

    /**
     * Accent color used for the confirm button in the remark dialog.
     */
    @BindColor(R.color.org_c1)
    int submit_able;

    /**
     * Every path paints the status bar black_a9. On API 22 and below the bar also fits system
     * windows; above that the navigation bar is tinted too. Dark icons are chosen only when the
     * default night mode is exactly MODE_NIGHT_NO; every other mode, including follow-system, gets
     * light icons.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.fitsSystemWindows(true)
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

    @Override
    protected void setListener() {
        super.setListener();
        // ADJUST_PAN pans the window instead of resizing it when the soft keyboard opens, as it
        // does for the remark input dialog.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The left title button goes through back(), the same path as the hardware back key, so
        // both ask for confirmation after edits.
        titleBar.setListener(((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                back();
            }
        }));
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the HTTP component on top of the application component and injects this
        // activity's dependencies.
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * Creates the four list adapters with no data; rows arrive later through loadNoticeData and
     * setWxOptCfg. Each list has load-more turned off because its rows are a short fixed set.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        //组合信息
        mInfoAdapter = new StrategyPosInfoAdapter(this, null);
        mInfoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mInfoRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));
        mInfoRecyclerView.setAdapter(mInfoAdapter);
        mInfoAdapter.setEnableLoadMore(false);
        mInfoRecyclerView.setHasFixedSize(true);
        // Turns off the list's own nested scrolling; its few rows are laid out inline with the
        // rest of the page.
        mInfoRecyclerView.setNestedScrollingEnabled(false);
        //进行选择
        mCfgAdapter = new NoticeCfgAdapter(this, null);
        mCfgRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCfgRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));
        mCfgRecyclerView.setAdapter(mCfgAdapter);
        mCfgAdapter.setEnableLoadMore(false);
        mCfgRecyclerView.setHasFixedSize(true);
        mCfgRecyclerView.setNestedScrollingEnabled(false);
        // Handles taps on the settings rows. Every tap marks hasClicked so that leaving asks for
        // confirmation.
        mCfgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NoticeConfigBean optBean = (NoticeConfigBean) adapter.getItem(position);
                hasClicked = true;
                // For the weixin row, a value of "1" switches off at once and hides the WeChat
                // options. Any other value goes to setWeixin, which never turns the row on
                // directly; it only starts the checks that may end in loadWeixinList setting "1".
                if ("weixin".equals(optBean.getKey())) {
                    wxCheck = optBean;
                    //去掉微信
                    if ("1".equals(wxCheck.getValue())) {
                        wxCheck.setValue("0");
                        setWxOptCfg(false, "", "");
                    } else {
                        setWeixin();
                    }
                } else if ("push".equals(optBean.getKey())) {
                    // With system notification permission off, the push row keeps its value and
                    // dialog type 4 offers the settings screen; onResume reconciles the row when
                    // the user returns.
                    if (!NoticeUtils.isPermissionOpen(PortfoiloNoticeActivity.this)) {
                        showDial(4, "没有开启系统推送权限，" +
                                "是否现在开启，" +
                                "允许推送调仓通知？", PortfoiloNoticeActivity.this);
                    } else {
                        // Toggle rule: "1" becomes "0", and any other value, including null,
                        // becomes "1".
                        optBean.setValue("1".equals(optBean.getValue()) ? "0" : "1");
                        // The value was just set to "0" or "1", so this stores 0 or 1 in the push
                        // field that onResume checks.
                        push = Integer.parseInt(optBean.getValue());
                    }
                } else {
                    optBean.setValue("1".equals(optBean.getValue()) ? "0" : "1");
                }
                // Redraws every row, because the weixin branch may also have hidden the WeChat
                // option block.
                adapter.notifyDataSetChanged();
            }
        });

        //微信推送
        mWxAdapter = new NoticeCfgAdapter(this, null);
        mWXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mWXRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));
        mWXRecyclerView.setAdapter(mWxAdapter);
        mWxAdapter.setEnableLoadMore(false);
        mWXRecyclerView.setHasFixedSize(true);
        mWXRecyclerView.setNestedScrollingEnabled(false);
        // WeChat option rows, in the order setWxOptCfg builds them: position 0 sends a test
        // message, any other position opens the WeChat push list.
        mWxAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                hasClicked = true;
                if (position == 0) {
                    // The test send goes ahead only when ClickUtils.isFastClick(5000) returns
                    // true, which throttles repeated taps on this row.
                    if (!ClickUtils.isFastClick(5000)) {
                        return;
                    }

                    // The first option row's value goes to sendWx as the third argument, along
                    // with the portfolio title; loadMsgData shows the outcome.
                    String openId = ((NoticeConfigBean) adapter.getItem(0)).getValue();

                    String message = String
                            .format("%s，看到这条信息表示你的测试消息发送成功"
                                    , AuthUitls.getNickname());
                    mPresenter.sendWx(message, title, openId);
                } else {
                    //微信设置
                    NoticeWeixinListActivity.launch(PortfoiloNoticeActivity.this);
                }
            }
        });

        mPmbAdapter = new NoticeCfgAdapter(this, null);
        mPbmRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPbmRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));
        mPbmRecyclerView.setAdapter(mPmbAdapter);
        mPmbAdapter.setEnableLoadMore(false);
        // Help rows open web guides with the device UID appended to the address. Positions other
        // than 0 and 1 do nothing, and these taps leave hasClicked unchanged, so reading help does
        // not trigger the discard prompt.
        mPmbAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0) {
                    //如何选择
                    WebViewActivity.launch(PortfoiloNoticeActivity.this,
                            "消息推送方式应该如何选择",
                            "http://i.portfolio-app.example/content.php?id=643&course_name=ETF组合宝新手指南&course_id=3&uid=" + UUIDUtils.getUID());
                } else if (position == 1) {
                    //如何设置
                    WebViewActivity.launch(PortfoiloNoticeActivity.this,
                            "如何设置微信推送通知",
                            "http://i.portfolio-app.example/content.php?id=642&course_name=ETF组合宝新手指南&course_id=3&uid=" + UUIDUtils.getUID());
                }

            }
        });
    }

    @OnClick(R.id.more_pbm_btn)
    void onPmb() {
        // Opens the beginner course through the app's router scheme.
        Routers.open(this, "myetf://course/info?course_id=3");
    }

    /**
     * Three outcomes. With isVip() at 0 or above and WeChat bound, fetchNoticeData starts the
     * flow, and the row stays off until a later event enables it. With WeChat unbound, the binding
     * dialog is shown and the row is forced to "0". With a negative isVip(), the payment prompt is
     * shown and the row is forced to "0".
     */
    private void setWeixin() {
        if (VipUtitls.isVip() >= 0) {
            if (!AuthUitls.isBindWx()) {
                //提示微信绑定
                showDial(0, PortfoiloNoticeActivity.this);
                wxCheck.setValue("0");
            } else {
                TickaiClient.fetchNoticeData();
            }
        } else {
            // The context string joins id and title with a bar; for example, pfid "123" and title
            // "Growth" give "123|Growth".
            ShowPay.toPay(this,
                    12,
                    String.format("%s|%s", pfid, title),
                    "微信推送通知为会员专享功能，是否加入会员，获得消息更加及时方便。",
                    true);
            wxCheck.setValue("0");
        }
    }

    /**
     * Does nothing when there is no intent. A missing id extra leaves pfid null, which is still
     * passed on to getPfData.
     */
    @Override
    public void initData() {
        if (getIntent() == null) {
            return;
        }
        pfid = getIntent().getStringExtra(PFID_KEY);

        pos = getIntent().getIntExtra(POS_KEY, -1);
        type = getIntent().getIntExtra(TYPE_KEY, -1);
        mPresenter.getPfData(pfid);

    }

    /**
     * Set by loadNoticeData, even when its data is null; onResume touches the push row only after
     * this, since cfgs does not exist before the first load.
     */
    private boolean isLoaded;

    //微信名称和备注
    private void setWxOptCfg(boolean isCfg, String wxName, String remark) {
        // Passing false just hides the WeChat block. Passing true shows it and replaces its rows
        // with exactly two: the test message at index 0 and the push list at index 1, matching the
        // WeChat click listener. wxName and remark are not placed in any row.
        if (!isCfg) {
            mWxCfgV.setVisibility(View.GONE);
            return;
        }

        mWxCfgV.setVisibility(View.VISIBLE);

        List<NoticeConfigBean> infos = new ArrayList<>();
        StringUtils.isEmpty(remark);

        infos.add(new NoticeConfigBean(4, "发送微信测试消息"));

        infos.add(new NoticeConfigBean(4, "查看微信推送列表"));

        mWxAdapter.setNewData(infos);
        mWxAdapter.loadMoreEnd(true);
    }

    /**
     * Reconciles the push row with the system permission each time the screen comes back, for
     * example from the settings screen opened by dialog type 4.
     */
    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, this.getClass(), mPageName);

        if (isLoaded) {
            // Row 1 becomes "1" only when the remembered choice is 1 and permission is open; in
            // every other case it becomes "0". For example, with push 1 and permission revoked,
            // the row shows "0" but push stays 1, so granting permission later shows "1" again.
            // With push 0, granting permission still shows "0" until the user taps the row.
            if (push == 1 && NoticeUtils.isPermissionOpen(this)
                    && !ObjectUtils.isEmpty(cfgs)) {
                cfgs.get(1).setValue("1");
                push = 1;
                mCfgAdapter.notifyDataSetChanged();
            } else if (!ObjectUtils.isEmpty(cfgs)) {
                cfgs.get(1).setValue("0");
                mCfgAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the page statistics started in onResume under the same page name.
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }

    /**
     * Does nothing while the settings adapter is empty, that is, before data has loaded.
     */
    @OnClick(R.id.sta_btn)
    void onSave() {
        if (!ObjectUtils.isEmpty(mCfgAdapter.getData())) {
            // Rows are read by position: 0 is message, 1 is push, 2 is weixin. A null value counts
            // as 0; any other value must be an integer string for parseInt.
            List<NoticeConfigBean> cfgs = mCfgAdapter.getData();
            NoticeConfigBean messageBean = cfgs.get(0);
            int message = messageBean.getValue() == null ? 0
                    : Integer.parseInt(messageBean.getValue());
            NoticeConfigBean pushBean = cfgs.get(1);
            // This local push is read from the row and shadows the field, so the saved value is
            // what the row shows, not the remembered choice.
            int push = pushBean.getValue() == null ? 0
                    : Integer.parseInt(pushBean.getValue());
            NoticeConfigBean wxBean = cfgs.get(2);

            //如果有，上传
            String weixin = "1".equals(wxBean.getValue()) ? wxBean.getValue() : null;
            String remark = "";
            mPresenter.follow(pfid, message, push, weixin, remark);
        }
    }

    @Override
    public void loadNoticeData(NoticeData noticeData) {
        isLoaded = true;
        if (noticeData != null) {
            info = new ArrayList<>();
            info.add(new ShortInfoBean("组合名称", noticeData.getTitle()));
            info.add(new ShortInfoBean("主理人", noticeData.getNickname()));
            mInfoAdapter.setNewData(info);
            mInfoAdapter.loadMoreEnd();

            // The title is kept for the WeChat test message and for the payment prompt's context
            // string.
            title = noticeData.getTitle();

            pbms = new ArrayList<>();
            pbms.add(new NoticeConfigBean(5, "消息推送方式应该如何选择"));
            pbms.add(new NoticeConfigBean(5, "如何设置微信推送通知？"));
            mPmbAdapter.setNewData(pbms);
            mPmbAdapter.loadMoreEnd();

            // Besides building the rows, parserCfg also shows or hides the WeChat option block as
            // a side effect.
            cfgs = parserCfg(noticeData);

            mCfgAdapter.setNewData(cfgs);
            //是否订阅
            isFollow = noticeData.getIs_follow() != 0;
            if (isFollow) {
                saveDescTv.setText("保存推送设置");
            } else {
                saveDescTv.setText("确定订阅");
            }

            mCfgAdapter.loadMoreEnd();

            showSuccess();
        } else {
            showNoData();
        }
    }

    @Override
    public void loadMsgData(ResultBean data, ExceptionBean exData) {
        if (data != null) {
            showDial(2, "测试消息发送成功，请在微信公众号“组合小管家”中查看。", PortfoiloNoticeActivity.this);
        } else if (exData != null) {
            showDial(2, exData.getMsg(), PortfoiloNoticeActivity.this);
        }
    }

    @Override
    public void loadUpdateData(ResultBean resultBean) {
        if (resultBean != null) {
            EventBus.getDefault().post(new PfUpdateMessageEvent(200));
            if (isFollow) {
                T("保存成功");
            } else {
                T("订阅成功");
            }
            onBackPressed();
            //更新关注列表
            wxCheck = (NoticeConfigBean) mCfgAdapter.getItem(2);
            boolean isWx = "1".equals(wxCheck.getValue());
            EventBus.getDefault().post(new NoticeFollowedMessageEvent(200, resultBean, pos, isWx ? 1 : 0, type));
            EventBus.getDefault().post(new NoticeFollowedPfMessageEvent(200, resultBean, pos, isWx ? 1 : 0, type));

        } else {
            T("网络或服务异常");
        }
    }

    //获取微信列表
    @Override
    public void loadWeixinList(WeixinList data) {

        //如果允许的数量
        if (data.getTotal() < data.getLimit()) {
            // The limit allows another entry only while total is strictly below limit; for
            // example, limit 5 with total 4 turns the row on and shows the option rows.
            wxCheck.setValue("1");
            this.setWxOptCfg(true, "", "");
        } else {
            // With total 5 and limit 5, dialog type 3 names the limit and offers to open the list,
            // and the row stays off.
            showDial(3, String.format("设置微信推送的组合或策略不能超过%s个，请先清理不需要的微信推送。",
                    data.getLimit()), PortfoiloNoticeActivity.this);
            wxCheck.setValue("0");
            this.setWxOptCfg(false, "", "");
        }
        // Redraws the settings rows so the weixin switch shows the new value.
        mCfgAdapter.notifyDataSetChanged();

    }

    /**
     * Remembered push choice, taken from the server in parserCfg or from a tap. Unlike the push
     * row, it is not lowered when permission is off, which lets onResume restore the row.
     */
    private int push;

    /**
     * Builds the three settings rows in fixed order. When the server says push 1 but permission is
     * closed, the row and the passed data both become 0, while the field keeps the raw 1. The
     * weixin row is "1" whenever the server's weixin string is non-empty.
     */
    private List<NoticeConfigBean> parserCfg(NoticeData data) {
        List<NoticeConfigBean> cfgs = new ArrayList<>();

        //站内消息
        cfgs.add(new NoticeConfigBean(1,
                "站内消息通知",
                "组合调仓后，会收到站内消息",
                "message",
                "" + data.getMessage()));

        // Captured before the permission adjustment below, so it keeps the server's raw value.
        push = data.getPush();
        //当前系统通知是否打开
        if (data.getPush() == 1) {
            if (!NoticeUtils.isPermissionOpen(this)) {
                data.setPush(0);
            } else {
                data.setPush(1);
            }
        }
        //推送
        cfgs.add(new NoticeConfigBean(1,
                "系统推送通知",
                "组合调仓前和调仓后，会收到系统推送通知",
                "push",
                "" + data.getPush()));

        //微信调仓消息
        NoticeConfigBean wxCfg = new NoticeConfigBean(1, "微信推送通知",
                "组合调仓后，会收到微信通知，限会员使用",
                "weixin", StringUtils.isEmpty(data.getWeixin())
                ? "0" : "1");
        cfgs.add(wxCfg);

        // The block's visibility follows the same non-empty weixin check as the row's value.
        if (!StringUtils.isEmpty(data.getWeixin())) {
            this.setWxOptCfg(true, data.getWeixin(), data.getRemark());
        } else {
            this.setWxOptCfg(false, "", "");
        }
        return cfgs;
    }

    /**
     * Type 2 is a notice with a single confirm button; 3 is the WeChat limit warning whose confirm
     * opens the push list; 4 asks to open permission settings; 5 confirms discarding edits and
     * leaves. Any other type shows nothing.
     */
    private void showDial(int dialType, String message, Context context) {
        if (dialType == 2) {
            // CircleColor.divider is a static shared by every dialog, so each branch sets it
            // before building.
            CircleColor.divider = context.getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, (view) -> {
                        TextView textView = view.findViewById(R.id.dlg_tv);
                        // Only this type parses its message as HTML; the other types set plain
                        // text.
                        textView.setText(Html.fromHtml(message));
                        textView.setTextSize(16);

                        view.setBackgroundColor(context.getResources().getColor(R.color.black_a12));
                        textView.setTextColor(context.getResources().getColor(R.color.black_a1));
                    })
                    .setCancelable(true)
                    .configDialog((params) -> {
                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                    })
                    .configText((params) -> {
                        params.textSize = 14;
                        params.textColor = getResources().getColor(R.color.black_a1);
                    })
                    .configPositive((params) -> {
                        params.textSize = 17;
                        params.textColor = getResources().getColor(R.color.org_c1);
                    })
                    .setPositive("我知道了", (view) -> {

                    })
                    .show(getSupportFragmentManager());
        } else if (dialType == 3) {
            CircleColor.divider = context.getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, (view) -> {
                        TextView textView = view.findViewById(R.id.dlg_tv);
                        textView.setText(message);
                        textView.setTextSize(16);

                        view.setBackgroundColor(context.getResources().getColor(R.color.black_a12));
                        textView.setTextColor(context.getResources().getColor(R.color.black_a1));
                    })
                    .setCancelable(true)
                    .configDialog((params) -> {
                        params.backgroundColor = context.getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = context.getResources().getColor(R.color.black_a6);
                    })
                    .configNegative((params) -> {
                        params.textSize = 17;
                        params.textColor = context.getResources().getColor(R.color.black_a3);
                    })
                    .configPositive((params) -> {
                        params.textSize = 17;
                        params.textColor = context.getResources().getColor(R.color.org_c1);
                    })
                    .setNegative("取消", (view) -> {

                    })
                    .setPositive("立即清理", (view) -> {
                        // Opens the WeChat push list so the user can remove entries and stay under
                        // the limit.
                        NoticeWeixinListActivity.launch(PortfoiloNoticeActivity.this);
                    })
                    .show(((BaseActivity) context).getSupportFragmentManager());
        } else if (dialType == 4) {
            CircleColor.divider = context.getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, (view) -> {
                        TextView textView = view.findViewById(R.id.dlg_tv);
                        textView.setText(message);
                        textView.setTextSize(16);

                        view.setBackgroundColor(context.getResources().getColor(R.color.black_a12));
                        textView.setTextColor(context.getResources().getColor(R.color.black_a1));
                    })
                    .setCancelable(true)
                    .configDialog((params) -> {
                        params.backgroundColor = context.getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = context.getResources().getColor(R.color.black_a6);
                    })
                    .configNegative((params) -> {
                        params.textSize = 17;
                        params.textColor = context.getResources().getColor(R.color.black_a3);
                    })
                    .configPositive((params) -> {
                        params.textSize = 17;
                        params.textColor = context.getResources().getColor(R.color.org_c1);
                    })
                    .setNegative("取消", (view) -> {

                    })
                    .setPositive("去开启", (view) -> {
                        // Opens the system notification settings; onResume re-checks the
                        // permission on return.
                        NoticeUtils.openPermissionSetting(this);
                    })
                    .show(((BaseActivity) context).getSupportFragmentManager());
        } else if (dialType == 5) {
            CircleColor.divider = context.getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, (view) -> {
                        TextView textView = view.findViewById(R.id.dlg_tv);
                        textView.setText(message);
                        textView.setTextSize(16);

                        view.setBackgroundColor(context.getResources().getColor(R.color.black_a12));
                        textView.setTextColor(context.getResources().getColor(R.color.black_a1));
                    })
                    .setCancelable(true)
                    .configDialog((params) -> {
                        params.backgroundColor = context.getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = context.getResources().getColor(R.color.black_a6);
                    })
                    .configNegative((params) -> {
                        params.textSize = 17;
                        params.textColor = context.getResources().getColor(R.color.black_a3);
                    })
                    .configPositive((params) -> {
                        params.textSize = 17;
                        params.textColor = context.getResources().getColor(R.color.org_c1);
                    })
                    .setNegative("取消", (view) -> {

                    })
                    .setPositive("放弃设置", (view) -> {
                        // Leaves without saving.
                        onBackPressedSupport();
                    })
                    .show(((BaseActivity) context).getSupportFragmentManager());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Becomes true on taps on the settings or WeChat option rows; back() uses it to decide whether
     * to ask before leaving.
     */
    private boolean hasClicked;

    /**
     * After any edit tap, asks with dialog type 5 before leaving; otherwise leaves at once.
     */
    private void back() {
        if (hasClicked) {
            showDial(5, "确认放弃本次设置操作？", PortfoiloNoticeActivity.this);
        } else {
            onBackPressedSupport();
        }
    }

    /**
     * Kind 0 reports that no WeChat account is linked, and its confirm starts WeChat OAuth through
     * onAuth. Kind 1 asks the user to follow the service account and has only a confirm button.
     * Other kinds show nothing.
     */
    private void showDial(int kind, Context context) {
        if (kind == 0) {
            CircleColor.divider = context.getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, (view) -> {
                        TextView textView = view.findViewById(R.id.dlg_tv);
                        textView.setText("您还没有关联微信账户，请先登录微信账户后进行相关操作。");
                        textView.setTextSize(16);

                        view.setBackgroundColor(context.getResources().getColor(R.color.black_a12));
                        textView.setTextColor(context.getResources().getColor(R.color.black_a1));
                    })
                    .setCancelable(true)
                    .configDialog((params) -> {
                        params.backgroundColor = context.getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = context.getResources().getColor(R.color.black_a6);
                    })
                    .configNegative((params) -> {
                        params.textSize = 17;
                        params.textColor = context.getResources().getColor(R.color.black_a3);
                    })
                    .configPositive((params) -> {
                        params.textSize = 17;
                        params.textColor = context.getResources().getColor(R.color.org_c1);
                    })
                    .setNegative("取消", (view) -> {

                    })
                    .setPositive("微信登录", (view) -> {
                        onAuth();
                    })
                    .show(((BaseActivity) context).getSupportFragmentManager());
        } else if (kind == 1) {
            CircleColor.divider = context.getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_service, (view) -> {
                        TextView textView = view.findViewById(R.id.dlg_tv);
                        textView.setText(Html.fromHtml("请先关注微信公众号“<font color='#FD7D3C'>组合小管家</font>”，我们将通过公众号发送调仓提醒"));
                        textView.setTextSize(16);

                        view.setBackgroundColor(context.getResources().getColor(R.color.black_a12));
                        textView.setTextColor(context.getResources().getColor(R.color.black_a1));
                    })
                    .setCancelable(true)
                    .configDialog((params) -> {
                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                    })
                    .configText((params) -> {
                        params.textSize = 14;
                        params.textColor = getResources().getColor(R.color.black_a1);
                    })
                    .configPositive((params) -> {
                        params.textSize = 17;
                        params.textColor = getResources().getColor(R.color.org_c1);
                    })
                    .setPositive("我知道了", (view) -> {

                    })
                    .show(getSupportFragmentManager());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers right after super.onCreate, so the subscribers below can receive events while
        // the screen exists.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NoticeMessageEvent event) {
        if (event.status == 200) {
            if (!AuthUitls.isBindsSrviceid()) {
                showDial(1, this);
                wxCheck.setValue("0");
                setWxOptCfg(false, "", "");
                mCfgAdapter.notifyDataSetChanged();
            } else {
                mPresenter.weixinlist();
            }
        } else {
            mPresenter.weixinlist();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxBindMessageEvent event) {
        if (event.status == 200) {
            WxBean bean = event.data;
            Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();

            TickaiClient.fetchNoticeData();
        } else {
            UMShareAPI api = UMShareAPI.get(this);
            if (api.isAuthorize(this, SHARE_MEDIA.WEIXIN)) {
                Toast.makeText(this, "绑定失败，该微信已绑定其他账号", Toast.LENGTH_SHORT).show();
                api.deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
            } else {
                Toast.makeText(this, "绑定失败，该微信已绑定其他账号", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Receives the WeChat OAuth result. onComplete passes the returned map on for binding, while
     * errors and cancellation only show a toast.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            wxBindSubmit(map);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            ai.tick.www.etfzhb.utils.T.showShort(PortfoiloNoticeActivity.this, "授权失败：" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ai.tick.www.etfzhb.utils.T.showShort(PortfoiloNoticeActivity.this, "取消登录");
        }
    };

    /**
     * OAuth
     */
    void onAuth() {
        // Starts WeChat authorization; the result arrives in authListener.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * 调用登录接口
     */
    void wxBindSubmit(Map<String, String> response) {
        // A null or empty map shows a failure toast and sends no request.
        if (!ObjectUtils.isEmpty(response)) {
            wxBindData(response);
        } else {
            ai.tick.www.etfzhb.utils.T.showShort(this, "授权失败：");
        }
    }

    /**
     * 授权登录
     */
    public void wxBindData(Map<String, String> result) {
        // Copies every entry of the authorization map into the request parameters.
        RequestParams params = new RequestParams();
        for (Map.Entry<String, String> entry : result.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }

        // Posts to user/wxbind with auth. A JSON object reply is parsed into WxBean and posted
        // with status 200, and either failure overload posts status 401 with null data. A JSON
        // array reply posts nothing, so no event follows.
        TickaiClient.postWithAuth("user/wxbind", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                WxBean wxBean = new GsonBuilder().create().fromJson(response.toString(), WxBean.class);
                EventBus.getDefault().post(new WxBindMessageEvent(wxBean, 200));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                EventBus.getDefault().post(new WxBindMessageEvent(null, 401));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                EventBus.getDefault().post(new WxBindMessageEvent(null, 401));
            }
        });

    }

    /**
     * Page name used for the start and end statistics in onResume and onPause.
     */
    private static final String mPageName = "订阅推送设置";

    /**
     * Builds a new list of seven fixed times each call, from "07:30" to "09:00" in 15-minute
     * steps, each carrying its list position (0–6) as its index.
     */
    private static List<NoticeConfigBean> getTimeRange() {
        ArrayList<NoticeConfigBean> picker = new ArrayList<>();
        picker.add(new NoticeConfigBean(2, "微信推送时间", "07:30", 0));
        picker.add(new NoticeConfigBean(2, "微信推送时间", "07:45", 1));
        picker.add(new NoticeConfigBean(2, "微信推送时间", "08:00", 2));
        picker.add(new NoticeConfigBean(2, "微信推送时间", "08:15", 3));
        picker.add(new NoticeConfigBean(2, "微信推送时间", "08:30", 4));
        picker.add(new NoticeConfigBean(2, "微信推送时间", "08:45", 5));
        picker.add(new NoticeConfigBean(2, "微信推送时间", "09:00", 6));

        return picker;
    }

    /**
     * Rebuilds the list and returns the entry at index; an index outside 0–6 throws
     * IndexOutOfBoundsException.
     */
    private static NoticeConfigBean getTimeByIndex(int index) {
        return getTimeRange().get(index);
    }

    /**
     * Shows a picker over getTimeRange with the bean's index preselected; the chosen entry
     * replaces the row at position. For example, picking the third option stores the "08:00" bean
     * with index 2.
     */
    private void onTime(BaseQuickAdapter adapter,
                        NoticeConfigBean bean,
                        int position,
                        Context context) {
        List<NoticeConfigBean> list = getTimeRange();
        if (list == null) {
            return;
        }

        OptionsPickerView picker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                NoticeConfigBean value = getTimeByIndex(option1);
                adapter.setData(position, value);
                adapter.notifyDataSetChanged();
            }
        })
                .setTitleText(bean.getName())
                .setSelectOptions(bean.getIndex(), 1)//设置默认选中项
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSubmitColor(context.getResources().getColor(R.color.org_c1))//确定按钮文字颜色
                .setCancelColor(context.getResources().getColor(R.color.black_a2))//取消按钮文字颜色
                .setTextColorCenter(context.getResources().getColor(R.color.org_c1))
                .setTextColorOut(context.getResources().getColor(R.color.black_a3))
                .setTitleColor(context.getResources().getColor(R.color.black_a1))
                .setTitleBgColor(context.getResources().getColor(R.color.black_a10))
                .setBgColor(context.getResources().getColor(R.color.black_a9))
                .setDecorView((ViewGroup) ((BaseActivity) context).getWindow().getDecorView().findViewById(android.R.id.content))
                .setBackgroundId(0x66000000)
                .build();

        picker.setPicker(list);
        picker.show();
    }

    /**
     * Input dialog prefilled with the bean's value. On confirm, text longer than 12 characters
     * shows a toast and returns false, keeping the dialog open; otherwise the value is stored and
     * the list is redrawn. For example, 13 characters are rejected and 12 are accepted. Java
     * counts UTF-16 units.
     */
    private void onRemark(BaseQuickAdapter adapter2,
                          NoticeConfigBean bean,
                          Context context) {

        CircleColor.divider = context.getResources().getColor(R.color.black_a7);

        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setTitle(bean.getName() == null ? "" : bean.getName())
                .setInputHint("输入备注字数不超过12个")//提示
                .setInputText(bean.getValue() == null ? "" : bean.getValue())//预填内容
                .setInputShowKeyboard(true)//弹出键盘
                .setInputEmoji(false)//是否阻止emoji
                .setTitleColor(context.getResources().getColor(R.color.black_a1))
                .configDialog((params) -> {
                    params.backgroundColor = context.getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = context.getResources().getColor(R.color.black_a6);
                })
                .configInput((params) -> {
                    params.gravity = android.view.Gravity.CENTER_VERTICAL;//内容垂直居中
                    params.textColor = text_deep_black;//内容颜色
                    params.strokeColor = context.getResources().getColor(R.color.black_a5);//输入框边线色
                    params.textSize = 13;
                })
                .setNegative("取消", null)
                .setPositiveInput("确定", (text, v1) -> {
                    if (text.length() > 12) {
                        T("备注不超过12个字");
                        return false;
                    }
                    bean.setValue(text);
                    adapter2.notifyDataSetChanged();
                    return true;
                })
                .configNegative((params) -> {
                    params.textSize = 17;
                    params.textColor = text_gray_b;
                })
                .configPositive((params) -> {
                    params.textSize = 17;
                    params.textColor = submit_able;
                })
                .show(((BaseActivity) context).getSupportFragmentManager());
    }
}
