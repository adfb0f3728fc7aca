/*
 * Lets a signed-in user set how they are notified about one strategy, and subscribe to it or save
 * those settings. The screen has four lists: in-app messages, system push, WeChat push and help
 * links. initData reads the strategy id and asks the presenter for data, which comes back through
 * loadNoticeData; parserCfg then builds the three toggle rows in a fixed order. Turning WeChat on
 * goes through a membership check, WeChat authorization, a bind request and a push-list limit
 * check, with EventBus events linking the steps. onSave reads the rows by position and sends them
 * to followst, and loadUpdateData closes the screen and posts the result. The fields wxCheck, push
 * and hasClicked carry state between these callbacks.
 */
package ai.tick.www.etfzhb.info.ui.notice;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.NoticeFollowedMessageEvent;
import ai.tick.www.etfzhb.event.NoticeMessageEvent;
import ai.tick.www.etfzhb.event.StrategyUpdateMessageEvent;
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
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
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
 * Implements the contract's View: the presenter's results come back through loadNoticeData,
 * loadMsgData, loadUpdateData and loadWeixinList.
 */
public class StrategyNoticeActivity extends BaseActivity<StrategyNoticePresenter>
    implements StrategyNoticeContract.View {

    /**
     * Page name passed to UmengUtils when statistics start in onResume and end in onPause.
     */
    private static final String mPageName = "订阅推送设置";
    // ---------------- views ----------------
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    /**
     * Two read-only rows showing the strategy's name and author.
     */
    @BindView(R.id.mInfoRecyclerView)
    RecyclerView mInfoRecyclerView;
    /**
     * Toggle rows in a fixed order: position 0 message, 1 push, 2 weixin. onSave, onResume and
     * loadUpdateData all index into this list by position.
     */
    @BindView(R.id.mCfgRecyclerView)
    RecyclerView mCfgRecyclerView;
    /**
     * WeChat sub-options (push time, test message, push list), filled only while WeChat push is
     * on.
     */
    @BindView(R.id.mWXRecyclerView)
    RecyclerView mWXRecyclerView;
    /**
     * Two help rows that open web pages.
     */
    @BindView(R.id.mPbmRecyclerView)
    RecyclerView mPbmRecyclerView;
    /**
     * Label of the save button: it reads as "save settings" for a strategy already followed and
     * "confirm subscription" otherwise.
     */
    @BindView(R.id.save_text_tv)
    TextView saveDescTv;
    /**
     * Container for the WeChat sub-options; setWxOptCfg shows or hides it.
     */
    @BindView(R.id.weixin_cfg_v)
    View mWxCfgV;
    // ---------------- views ----------------

    // ----------- adapter -------------------
    private BaseQuickAdapter mInfoAdapter;
    /**
     * Its data list is the same object as cfgs once loadNoticeData has run.
     */
    private BaseQuickAdapter mCfgAdapter;
    private BaseQuickAdapter mWxAdapter;
    private BaseQuickAdapter mPmbAdapter;
    // ----------- adapter -------------------

    // ----------------资源 -----------------
    @BindColor(R.color.org_c1)
    int submit_able;
    /**
     * Gray text colour for onRemark's negative button; submit_able colours its positive button and
     * text_deep_black its input text.
     */
    @BindColor(R.color.black_a3)
    int text_gray_b;
    @BindColor(R.color.black_a1)
    int text_deep_black;
    // ----------------资源 -----------------

    // --------- fields ------------------------
    private List<ShortInfoBean> info;
    /**
     * Shared with mCfgAdapter, so onResume can change cfgs.get(1) directly and then call
     * notifyDataSetChanged.
     */
    private List<NoticeConfigBean> cfgs;
    private List<NoticeConfigBean> wxCfgs;
    private List<NoticeConfigBean> pbms;
    /**
     * The weixin toggle row. It is set when the user taps it and in loadUpdateData; the
     * NoticeMessageEvent handler and loadWeixinList write its value.
     */
    private NoticeConfigBean wxCheck;
    private String title;
    /**
     * Last push flag wanted: set from the server value in parserCfg before the permission check,
     * and updated when the user toggles push. onResume uses it to restore or clear the push row.
     */
    private int push;
    /**
     * Stays false until the first loadNoticeData, so onResume does not touch rows before they
     * exist.
     */
    private boolean isLoaded;
    /**
     * True when the server reports is_follow as non-zero; it picks the button label and the
     * success toast.
     */
    private boolean isFollow;
    /**
     * Set by any tap on a toggle or WeChat row; back() then asks for confirmation before leaving.
     */
    private boolean hasClicked;

    /**
     * Strategy id from the launch intent; it is sent to getData and followst and used in the
     * payment prompt.
     */
    private String stid;
    /**
     * Caller's position, -1 when launched without one; it is returned unchanged in
     * NoticeFollowedMessageEvent.
     */
    private int pos;
    /**
     * Caller's type, -1 when absent; it is also returned in NoticeFollowedMessageEvent.
     */
    private int type;
    private static final String STID_KEY = "stid";
    private static final String POS_KEY = "pos";
    private static final String TYPE_KEY = "type";
    // --------- fields ------------------------

    public static void launch(Context context, String stid) {
        // Users without auth are sent to registration, and this screen is not opened at all.
        if(!AuthUitls.hasAuth())
        {
            RegisterActivity.launch(context);
            return ;
        }

        Intent intent = new Intent(context, StrategyNoticeActivity.class);
        intent.putExtra(STID_KEY, stid);
        context.startActivity(intent);
    }

    /**
     * Overload that also carries pos and type, so the caller can match the
     * NoticeFollowedMessageEvent posted after a successful save.
     */
    public static void launch(Context context, String stid,int pos,int type) {
        if(!AuthUitls.hasAuth())
        {
            RegisterActivity.launch(context);
            return ;
        }
        Intent intent = new Intent(context, StrategyNoticeActivity.class);
        intent.putExtra(STID_KEY, stid);
        intent.putExtra(POS_KEY, pos);
        intent.putExtra(TYPE_KEY, type);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_strategy_notice_cfg;
    }

    // 隐藏输入法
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
        return  false;
    }

    @Override
    public void onRetry() {

    }

    /**
     * Builds the Dagger HTTP component on top of the application component and injects this
     * activity's dependencies.
     */
    @Override
    public void initInjector(ApplicationComponent component) {
        DaggerHttpComponent.builder()
                .applicationComponent(component)
                .build()
                .inject(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On API 22 and below only the status bar is styled, with fitsSystemWindows; newer
        // versions also colour the navigation bar. Dark icons and fonts are used only when the
        // default night mode is MODE_NIGHT_NO; every other mode gets light ones.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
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
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9)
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
        // ADJUST_PAN pans the window when the soft keyboard opens instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The title bar's left button goes through back(), the same path as the hardware back key,
        // so both ask for confirmation after unsaved taps.
        titleBar.setListener((v,action,extra)-> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                back();
            }
        });

    }

    /**
     * Receives the result of the WeChat authorization started by onAuth. A completed authorization
     * hands the returned profile map to wxBindSubmit; errors and cancellation only show a toast.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // data is the profile map from the platform; wxBindSubmit checks it for emptiness
            // before any request is made.
            wxBindSubmit(data);
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Shows the throwable's message after the prefix so the user sees why authorization
            // failed.
            ai.tick.www.etfzhb.utils.T.showShort(StrategyNoticeActivity.this,"授权失败："+t.getMessage());
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ai.tick.www.etfzhb.utils.T.showShort(StrategyNoticeActivity.this,"取消登录");
        }
    };

    /**
     * 微信登录授权
     */
    void onAuth() {
        // The result is delivered asynchronously to authListener, not returned here.
        UMShareAPI sapi = UMShareAPI.get(this);
        sapi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    void wxBindSubmit(Map<String, String> data) {
        // A null or empty map shows a failure toast and sends no bind request.
        if(!ObjectUtils.isEmpty(data)) {
            wxBindData(data);
        } else
            ai.tick.www.etfzhb.utils.T.showShort(this,"授权失败：");
    }

    /**
     * Copies every entry of the authorization map into the form parameters, so the server receives
     * the platform fields under their original keys.
     */
    public void wxBindData(Map<String, String> data){
        RequestParams params;
        params = new RequestParams();
        for (Map.Entry<String, String> stringStringEntry : data.entrySet()) {
            params.put(stringStringEntry.getKey(), stringStringEntry.getValue());
        }

        // The outcome reaches the screen only through EventBus. A JSON-object success posts
        // WxBindMessageEvent with status 200 and the parsed WxBean; both failure overloads post
        // status 401 with null data. A JSON-array success posts nothing.
        TickaiClient.postWithAuth("user/wxbind", params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode,headers,responseString,throwable);
                EventBus.getDefault().post(new WxBindMessageEvent(null,401));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                //下面这行代码是用来解析json，把接口反的json解析成对象
                WxBean wxBean = new GsonBuilder().create().fromJson(jsonObject.toString(),WxBean.class);
                // Posted from the HTTP callback; the subscriber runs on the main thread because of
                // ThreadMode.MAIN.
                EventBus.getDefault().post(new WxBindMessageEvent(wxBean,200));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode,headers,throwable,errorResponse);
                EventBus.getDefault().post(new WxBindMessageEvent(null,401));
            }
        });
    }

    /**
     * 微信绑定结果
     *
     * @param event 事件
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxBindMessageEvent event) {
        // Only status 200 counts as success: it shows a toast and asks TickaiClient to fetch
        // notice data again.
        if(event.status == 200) {
            WxBean wxBean= event.data;
            Toast.makeText(this,"登录成功",Toast.LENGTH_SHORT).show();
            TickaiClient.fetchNoticeData();
        }else {
            UMShareAPI sapi = UMShareAPI.get(this);
            // On failure a stored WeChat authorization is deleted, so the next login asks again.
            // The toast is the same whether or not one was stored.
            boolean isauth = sapi.isAuthorize(this, SHARE_MEDIA.WEIXIN);
            if(isauth) {
                Toast.makeText(this,"绑定失败，该微信已绑定其他账号",Toast.LENGTH_SHORT).show();
                sapi.deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
            } else
                Toast.makeText(this,"绑定失败，该微信已绑定其他账号",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the three @Subscribe handlers receive
        // events only while this activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * 服务号绑定
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NoticeMessageEvent event) {
        // With status 200 and no bound service account, it shows the follow-account dialog (type
        // 1), turns the weixin row off and hides its options. A bound account, or any non-200
        // status, queries the WeChat push list, whose answer in loadWeixinList decides whether the
        // row turns on.
        if (event.status == 200) {
            if(!AuthUitls.isBindsSrviceid())
            {
                showDial(1, StrategyNoticeActivity.this);
                wxCheck.setValue("0");
                setWxOptCfg(false, "", "");
                mCfgAdapter.notifyDataSetChanged();
            }  else
                mPresenter.weixinlist();
        } else
            mPresenter.weixinlist();
    }


    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        // The info list is short and static; nested scrolling is off so it scrolls with the
        // enclosing layout.
        mInfoAdapter = new StrategyPosInfoAdapter(this, null);
        mInfoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each list uses the same 15dp divider drawable.
        mInfoRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));//设置分割线
        mInfoRecyclerView.setAdapter(mInfoAdapter);
        mInfoAdapter.setEnableLoadMore(false);
        mInfoRecyclerView.setHasFixedSize(true);
        mInfoRecyclerView.setNestedScrollingEnabled(false);

        mCfgAdapter = new NoticeCfgAdapter(this, null);
        mCfgRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCfgRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));//设置分割线
        mCfgRecyclerView.setAdapter(mCfgAdapter);
        mCfgAdapter.setEnableLoadMore(false);
        mCfgRecyclerView.setHasFixedSize(true);
        mCfgRecyclerView.setNestedScrollingEnabled(true);
        mCfgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Handles taps on the toggle rows and branches on each row's key, "weixin", "push"
                // or any other.
                NoticeConfigBean check = (NoticeConfigBean) adapter.getItem(position);
                hasClicked = true;
                // 微信通知
                if ("weixin".equals(check.getKey())) {
                    wxCheck = check;
                    if ("1".equals(wxCheck.getValue())) {
                        wxCheck.setValue("0");
                        setWxOptCfg(false, "", "");

                    } else {
                        setWeixin();
                    }
                } else if ("push".equals(check.getKey())) {
                    // Without system notification permission the value is left unchanged and a
                    // dialog (type 4) offers to open settings. With permission it toggles between
                    // "0" and "1", and push records the result for onResume.
                    if (!NoticeUtils.isPermissionOpen(StrategyNoticeActivity.this)) {
                        showDial(4, "没有开启系统推送权限，是否现在开启，允许推送调仓通知？", StrategyNoticeActivity.this);
                    } else {
                        // Values are the strings "0" and "1"; a null value counts as off and
                        // becomes "1".
                        check.setValue("1".equals(check.getValue()) ? "0" : "1");
                        push = Integer.parseInt(check.getValue());
                    }

                } else {
                    // The message row needs no check and simply flips between "0" and "1".
                    check.setValue("1".equals(check.getValue()) ? "0" : "1");
                }
                // Refreshes the whole list because the WeChat branches may also have changed
                // wxCheck's value.
                adapter.notifyDataSetChanged();
            }
        });

        mWxAdapter = new NoticeCfgAdapter(this, null);
        mWXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mWXRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));//设置分割线
        mWXRecyclerView.setAdapter(mWxAdapter);
        mWxAdapter.setEnableLoadMore(false);
        mWXRecyclerView.setHasFixedSize(true);
        mWXRecyclerView.setNestedScrollingEnabled(true);
        mWxAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                hasClicked = true;
                // Rows are matched by position, in the order setWxOptCfg builds them: 0 opens the
                // time picker, 1 sends a test message, and anything else opens the WeChat push
                // list.
                if (position == 0) {
                    NoticeConfigBean wxCfg = (NoticeConfigBean) adapter.getItem(position);
                    onTime(adapter, wxCfg, position, StrategyNoticeActivity.this);
                } else if (position == 1) {
                    // Test sends are throttled through ClickUtils.isFastClick with a 5000 ms
                    // window; a tap is dropped whenever that call returns false.
                    if (!ClickUtils.isFastClick(5000))
                        return;
                    // The value of row 1 is passed to the server as the remark.
                    NoticeConfigBean cfg = (NoticeConfigBean) adapter.getItem(1);
                    // 获取备注
                    String remark = cfg.getValue();
                    String msg = String.format("%s，看到这条信息表示你的测试消息发送成功", AuthUitls.getNickname());
                    // The reply arrives in loadMsgData, which shows either a success dialog or the
                    // server's error text.
                    mPresenter.sendWx(msg, title, remark);
                } else {
                    NoticeWeixinListActivity.launch(StrategyNoticeActivity.this);
                }

            }
        });

        mPmbAdapter = new NoticeCfgAdapter(this, null);
        mPbmRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPbmRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));//设置分割线
        mPbmRecyclerView.setAdapter(mPmbAdapter);
        mPmbAdapter.setEnableLoadMore(false);
        mPmbAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only positions 0 and 1 exist, matching the two help rows built in
                // loadNoticeData; the page URL carries the device UID.
                if(position == 0){
                    WebViewActivity.launch(StrategyNoticeActivity.this,"消息推送方式应该如何选择","http://content.example/content.php?id=643&course_name=示例App新手指南&course_id=3&uid=" + UUIDUtils.getUID());
                }else if(position == 1){
                    WebViewActivity.launch(StrategyNoticeActivity.this,"如何设置微信推送通知","http://content.example/content.php?id=642&course_name=示例App新手指南&course_id=3&uid=" + UUIDUtils.getUID());
                }
            }
        });
    }

    @OnClick(R.id.more_pbm_btn)
    void onPmb() {
        // Opens the course screen through the app's URL-scheme router instead of a direct intent.
        Routers.open(this, "myetf://course/info?course_id=3");
    }

    private void setWeixin(){
        // An isVip() result of 0 or more counts as a member. Non-members get the payment prompt
        // (case 12, extra "stid|title") and the row stays off. Members not linked to WeChat get
        // the login dialog (type 0). Linked members trigger a notice-data fetch, which leads on to
        // the bind and list-limit checks.
        if(VipUtitls.isVip() >= 0) {
            if( !AuthUitls.isBindWx()) {
                // 没有绑定微信  显示对话框
                showDial(0,this);
                wxCheck.setValue("0");
            } else {
                TickaiClient.fetchNoticeData();
            }
        }
        else {
            ShowPay.toPay(this, 12, String.format("%s|%s", stid,title),"微信推送通知为会员专享功能，是否加入会员，获得消息更加及时方便。",true);
           wxCheck.setValue("0");
        }
    }

    @Override
    public void initData() {
        // Without an intent nothing is requested and the lists stay empty.
        if(getIntent() == null) {
            return ;
        }
        stid = getIntent().getStringExtra(STID_KEY);
         // pos and type default to -1 when the shorter launch overload was used.
         pos = getIntent().getIntExtra(POS_KEY, -1);
         type = getIntent().getIntExtra(TYPE_KEY, -1);
         // The response comes back through loadNoticeData.
         mPresenter.getData(stid);
    }

    @OnClick(R.id.sta_btn)
    void onSave() {
        // Reads the rows by fixed position: 0 message, 1 push, 2 weixin; a null value counts as 0.
        // Example: values "1", "0", "1" with the time row at "08:30" give followst(stid, 1, 0,
        // "08:30", ""). With weixin off, both WeChat arguments stay null.
        if (!ObjectUtils.isEmpty(mCfgAdapter.getData())) {
            List<NoticeConfigBean> dat = mCfgAdapter.getData();
            NoticeConfigBean message = dat.get(0);
            int messageFlag = message.getValue() == null ? 0 : Integer.parseInt(message.getValue());
            NoticeConfigBean push = dat.get(1);
            int pushFlag = push.getValue() == null ? 0 : Integer.parseInt(push.getValue());
            NoticeConfigBean porw = dat.get(2);
            String weixinFlag = null;
            String weixinRemark = null;
            if ("1".equals(porw.getValue())) {
                List<NoticeConfigBean> remark = mWxAdapter.getData();
                // Row 0 of the WeChat list is the time row; its value is the chosen time string,
                // for example "08:45" after the picker.
                weixinFlag = remark.get(0).getValue();
                weixinRemark = "";
            }
            // The server's answer arrives in loadUpdateData.
            mPresenter.followst(stid, messageFlag, pushFlag, weixinFlag, weixinRemark);
        }

    }

    /**
     * 展示策略信息及推送设置
     *
     * @param msg       推送设置数据
     */
    @Override
    public void loadNoticeData(NoticeData msg) {
        // Set even when msg is null; onResume then finds cfgs empty and changes nothing.
        isLoaded = true;
        if (msg != null) {
            info = new ArrayList<>();
            info.add(new ShortInfoBean("策略名称", msg.getTitle()));
            info.add(new ShortInfoBean("策略作者", msg.getNickname()));
            mInfoAdapter.setNewData(info);
            mInfoAdapter.loadMoreEnd();
            title = msg.getTitle();

            // Both help rows use view type 5 and are rebuilt on each load.
            pbms = new ArrayList<>();
            pbms.add(new NoticeConfigBean(5,"消息推送方式应该如何选择"));
            pbms.add(new NoticeConfigBean(5,"如何设置微信推送通知？"));
            mPmbAdapter.setNewData(pbms);
            mPmbAdapter.loadMoreEnd();

            // parserCfg also sets push and shows or hides the WeChat options panel, so it must run
            // before the page is marked successful.
            cfgs = parserCfg(msg);
            mCfgAdapter.setNewData(cfgs);
            // is_follow is read as a number, and any non-zero value means the strategy is already
            // followed.
            isFollow = (msg.getIs_follow() != 0);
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
    public void loadMsgData(ResultBean res, ExceptionBean exce) {
        // A non-null result shows a fixed success dialog, otherwise the exception's message is
        // shown. If both are null, nothing is shown.
        if (res != null) {
            showDial(2, "测试消息发送成功，请在微信公众号“示例助手”中查看。", StrategyNoticeActivity.this);
        } else if (exce != null) {
            String msg = exce.getMsg();
            showDial(2, msg, StrategyNoticeActivity.this);
        }
    }

    @Override
    public void loadUpdateData(ResultBean resultBean) {
        // Only status 1 counts as success. It posts StrategyUpdateMessageEvent, shows a toast,
        // leaves the screen, and then posts NoticeFollowedMessageEvent with pos, type and 1 or 0
        // for whether the weixin row is on.
        if (resultBean != null && resultBean.getStatus() == 1) {
            EventBus.getDefault().post(new StrategyUpdateMessageEvent(200));
            if (isFollow)
                T("保存成功");
            else
                T("订阅成功");
            onBackPressed();
            // Reads row 2 from the adapter rather than trusting wxCheck, which is only set after a
            // tap on that row.
            wxCheck = (NoticeConfigBean) mCfgAdapter.getItem(2);
            boolean wxCheckFlag = "1".equals(wxCheck.getValue());


            EventBus.getDefault().post(new NoticeFollowedMessageEvent(200, resultBean, pos, wxCheckFlag ? 1 : 0 ,type));
        } else {
            // A forbidden text containing "|" shows only the part before the first pipe; "text|x"
            // shows "text". The pipe is escaped because split takes a regex.
            if (resultBean != null && !StringUtils.isEmpty(resultBean.getForbidden())) {
                if (resultBean.getForbidden().contains("|"))
                    T(resultBean.getForbidden().split("\\|")[0]);
                else
                    T(resultBean.getForbidden());
            } else {
                // Fallback when the server gives neither success nor a forbidden message.
                T("当前策略无法订阅");
            }
        }
    }

    @Override
    public void loadWeixinList(WeixinList msg) {
        // WeChat push turns on only while the user's count is below the limit. With limit 10, a
        // total of 9 turns it on; a total of 10 shows the cleanup dialog and keeps it off.
        if(msg.getTotal() < msg.getLimit() ){
            wxCheck.setValue("1");
            setWxOptCfg(true, "", "");
        } else {
            showDial(3,String.format("设置微信推送的组合或策略不能超过%s个，请先清理不需要的微信推送。", msg.getLimit()), StrategyNoticeActivity.this);
            wxCheck.setValue("0");
            setWxOptCfg(false, "", "");
        }
        // The toggle list is refreshed here because this method is the only place that turns
        // wxCheck on.
        mCfgAdapter.notifyDataSetChanged();
    }

    /**
     * flag false only hides the panel and leaves mWxAdapter's rows as they were. flag true
     * rebuilds the three rows in the order the click handler expects.
     */
    private void setWxOptCfg(boolean flag, String time, String remark) {
        if(!flag) {
            mWxCfgV.setVisibility(View.GONE);
            return;
        }
        mWxCfgV.setVisibility(View.VISIBLE);
        List<NoticeConfigBean> dat = new ArrayList<>();

        // An empty time becomes "08:30", which is index 4 in the picker; getTimeIndex also maps
        // unknown times to 4.
        if (StringUtils.isEmpty(time))
            time = "08:30";
        int timeIndex = getTimeIndex(time);
        if (StringUtils.isEmpty(remark))
            remark = "";
        dat.add(new NoticeConfigBean(2, "微信推送时间", time, timeIndex));
        dat.add(new NoticeConfigBean(4, "发送微信测试消息"));
        dat.add(new NoticeConfigBean(4, "查看微信推送列表"));

        mWxAdapter.setNewData(dat);
        // Passing true to loadMoreEnd hides the load-more footer on this fixed three-row list.
        mWxAdapter.loadMoreEnd(true);
    }

    private List<NoticeConfigBean> parserCfg(NoticeData msg) {
        List<NoticeConfigBean> dat = new ArrayList<>();

        // Each row carries a key ("message", "push", "weixin") that the click handler matches, and
        // a value of "0" or "1" built from the server's number.
        dat.add(new NoticeConfigBean(1, "站内消息通知", "策略调仓前和完成调仓后，会收到站内消息", "message", "" + msg.getMessage()));
        // Keeps the server's push value before the permission check, so onResume can switch the
        // row back on once permission has been granted.
        push = msg.getPush();
        // If the server says push is on but system permission is off, the row shows "0" while push
        // still holds 1.
        if (msg.getPush() == 1) {
            if (!NoticeUtils.isPermissionOpen(StrategyNoticeActivity.this)) {
                msg.setPush(0);
            } else
                msg.setPush(1);
        }
        dat.add(new NoticeConfigBean(1, "系统推送通知", "策略调仓前和调仓后，会收到系统推送通知", "push", "" + msg.getPush()));

        // WeChat is on whenever the server's weixin string is non-empty; that string is the push
        // time passed to setWxOptCfg.
        NoticeConfigBean wxCfg = new NoticeConfigBean(1, "微信推送通知", "策略调仓前，会收到微信通知，限会员使用", "weixin", StringUtils.isEmpty(msg.getWeixin())?"0":"1");
        dat.add(wxCfg);
        if(!StringUtils.isEmpty(msg.getWeixin()))
            setWxOptCfg(true, msg.getWeixin(), msg.getRemark());
        else
            setWxOptCfg(false, "", "");
        return dat;
    }

    /**
     * Shows a dialog chosen by i: 2 information with one button, 3 push-list limit with a cleanup
     * action, 4 notification permission with a settings action, 5 discard confirmation that closes
     * the screen; other values show nothing. Each branch sets the static CircleColor.divider,
     * which also affects dialogs built later.
     */
    private void showDial(int i, String msg, Context context) {
        if (i == 2) {
            CircleColor.divider = context.getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, view -> {
                        TextView dlgTv = view.findViewById(R.id.dlg_tv);
                        // The message is parsed as HTML, so tags in server-supplied error text are
                        // rendered, not shown as text.
                        dlgTv.setText(Html.fromHtml(msg));
                        dlgTv.setTextSize(16);
                        view.setBackgroundColor(context.getResources().getColor(R.color.black_a12));
                        dlgTv.setTextColor(context.getResources().getColor(R.color.black_a1));
                    })
                    .setCancelable(true)
                    .configDialog(params1 -> {
                        params1.backgroundColor = getResources().getColor(R.color.black_a12);
                        params1.backgroundColorPress = getResources().getColor(R.color.black_a6);
                    })
                    .configText(params1 -> {
                        params1.textSize = 14;
                        params1.textColor = getResources().getColor(R.color.black_a1);
                    })
                    .configPositive(params1 -> {
                        params1.textSize = 17;
                        params1.textColor = getResources().getColor(R.color.org_c1);
                    })
                    .setPositive("我知道了", view -> {})
                    .show(getSupportFragmentManager());
        } else if (i == 3) {
            CircleColor.divider = context.getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, view -> {
                        TextView dlgTv = view.findViewById(R.id.dlg_tv);
                        dlgTv.setText(msg);
                        dlgTv.setTextSize(16);
                        view.setBackgroundColor(context.getResources().getColor(R.color.black_a12));
                        dlgTv.setTextColor(context.getResources().getColor(R.color.black_a1));
                    })
                    .setCancelable(true)
                    .configDialog(params1 -> {
                        params1.backgroundColor = context.getResources().getColor(R.color.black_a12);
                        params1.backgroundColorPress = context.getResources().getColor(R.color.black_a6);
                    })
                    .configNegative(params1 -> {
                        params1.textSize = 17;
                        params1.textColor = context.getResources().getColor(R.color.black_a3);
                    })
                    .configPositive(params1 -> {
                        params1.textSize = 17;
                        params1.textColor = context.getResources().getColor(R.color.org_c1);
                    })
                    .setNegative("取消", view -> {})
                    .setPositive("立即清理", view -> {
                        // Opens the WeChat push list so the user can remove entries and get back
                        // under the limit.
                        NoticeWeixinListActivity.launch(this);
                    })
                    .show(((BaseActivity) context).getSupportFragmentManager());
        } else if (i == 4) {
            CircleColor.divider = context.getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, view -> {
                        TextView dlgTv = view.findViewById(R.id.dlg_tv);
                        dlgTv.setText(msg);
                        dlgTv.setTextSize(16);
                        view.setBackgroundColor(context.getResources().getColor(R.color.black_a12));
                        dlgTv.setTextColor(context.getResources().getColor(R.color.black_a1));
                    })
                    .setCancelable(true)
                    .configDialog(params1 -> {
                        params1.backgroundColor = context.getResources().getColor(R.color.black_a12);
                        params1.backgroundColorPress = context.getResources().getColor(R.color.black_a6);
                    })
                    .configNegative(params1 -> {
                        params1.textSize = 17;
                        params1.textColor = context.getResources().getColor(R.color.black_a3);
                    })
                    .configPositive(params1 -> {
                        params1.textSize = 17;
                        params1.textColor = context.getResources().getColor(R.color.org_c1);
                    })
                    .setNegative("取消", view -> {})
                    .setPositive("去开启", view -> {
                        // Opens the system notification settings; onResume rechecks the permission
                        // when the user returns.
                        NoticeUtils.openPermissionSetting(this);
                    })
                    .show(((BaseActivity) context).getSupportFragmentManager());
        } else if (i == 5) {
            CircleColor.divider = context.getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, view -> {
                        TextView dlgTv = view.findViewById(R.id.dlg_tv);
                        dlgTv.setText(msg);
                        dlgTv.setTextSize(16);
                        view.setBackgroundColor(context.getResources().getColor(R.color.black_a12));
                        dlgTv.setTextColor(context.getResources().getColor(R.color.black_a1));
                    })
                    .setCancelable(true)
                    .configDialog(params1 -> {
                        params1.backgroundColor = context.getResources().getColor(R.color.black_a12);
                        params1.backgroundColorPress = context.getResources().getColor(R.color.black_a6);
                    })
                    .configNegative(params1 -> {
                        params1.textSize = 17;
                        params1.textColor = context.getResources().getColor(R.color.black_a3);
                    })
                    .configPositive(params1 -> {
                        params1.textSize = 17;
                        params1.textColor = context.getResources().getColor(R.color.org_c1);
                    })
                    .setNegative("取消", view -> {})
                    .setPositive("放弃设置", view -> {
                        // Leaves without saving, skipping back() so this dialog does not reopen.
                        onBackPressedSupport();
                    })
                    .show(((BaseActivity) context).getSupportFragmentManager());
        }
    }

    @Override
    public void onResume() {
        // Reconciles the push row with the system permission, for example after returning from
        // settings. If push is 1 and permission is now granted the row shows "1"; in any other
        // case, such as permission revoked while away, it shows "0".
        super.onResume();
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
        if (isLoaded) {
            if (push == 1 && NoticeUtils.isPermissionOpen(StrategyNoticeActivity.this)
                    && !ObjectUtils.isEmpty(cfgs)) {
                cfgs.get(1).setValue("1");
                push = 1;
                mCfgAdapter.notifyDataSetChanged();
            } else {
                if (!ObjectUtils.isEmpty(cfgs)) {
                    cfgs.get(1).setValue("0");
                    mCfgAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the statistics page that onResume started under the same name.
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }

    /**
     * Seven 15-minute slots from 07:30 to 09:00; each bean's index equals its position, so
     * getTimeByIndex(i) returns slot i.
     */
    private static List<NoticeConfigBean> getTimeRange() {
        List<NoticeConfigBean> res = new ArrayList<>();
        res.add(new NoticeConfigBean(2, "微信推送时间", "07:30", 0));
        res.add(new NoticeConfigBean(2, "微信推送时间", "07:45", 1));
        res.add(new NoticeConfigBean(2, "微信推送时间", "08:00", 2));
        res.add(new NoticeConfigBean(2, "微信推送时间", "08:15", 3));
        res.add(new NoticeConfigBean(2, "微信推送时间", "08:30", 4));
        res.add(new NoticeConfigBean(2, "微信推送时间", "08:45", 5));
        res.add(new NoticeConfigBean(2, "微信推送时间", "09:00", 6));

        return res;
    }

    private int getTimeIndex(String time) {
        List<String> times = new ArrayList<>();
        times.add("07:30");
        times.add("07:45");
        times.add("08:00");
        times.add("08:15");
        times.add("08:30");
        times.add("08:45");
        times.add("09:00");

        // Each time appears once, so lastIndexOf gives the same result as indexOf. A time not in
        // the list falls back to 4, which is 08:30.
        int idx = times.lastIndexOf(time);

        return idx < 0 ? 4 : idx;
    }

    private static NoticeConfigBean getTimeByIndex(int index) {
        List<NoticeConfigBean> dat = getTimeRange();
        // The index comes from the picker's first column, so it lies between 0 and 6.
        return dat.get(index);
    }

    private void onTime(BaseQuickAdapter adapter, NoticeConfigBean msg, int pos, Context context) {

        List<NoticeConfigBean> range = getTimeRange();
        if(range == null)
            return  ;
        // A picked slot replaces the adapter row at pos with a new bean carrying the time and its
        // index. onSave then reads the new time from row 0, and reopening the picker starts at the
        // stored index.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                NoticeConfigBean bean = getTimeByIndex(options1);
                adapter.setData(pos, bean);
                adapter.notifyDataSetChanged();
            }
        })
                .setTitleText(msg.getName())
                .setSelectOptions(msg.getIndex(), 1)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSubmitColor(context.getResources().getColor(R.color.org_c1))
                .setCancelColor(context.getResources().getColor(R.color.black_a2))
                .setTextColorCenter(context.getResources().getColor(R.color.org_c1))
                .setTextColorOut(context.getResources().getColor(R.color.black_a3))
                .setTitleColor(context.getResources().getColor(R.color.black_a1))
                .setTitleBgColor(context.getResources().getColor(R.color.black_a10))
                .setBgColor(context.getResources().getColor(R.color.black_a9))
                .setDecorView((ViewGroup) ((BaseActivity) context).getWindow().getDecorView().findViewById(android.R.id.content))
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();
        pvOptions.setPicker(range);
        pvOptions.show();
    }

    /**
     * Edits msg's value through an input dialog pre-filled with the current value; confirming
     * refreshes the adapter.
     */
    private void onRemark(BaseQuickAdapter adapter, NoticeConfigBean msg, Context context) {

        CircleColor.divider = context.getResources().getColor(R.color.black_a7);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setTitle(msg.getName() == null ? "" : msg.getName())
                .setInputHint("输入备注字数不超过12个")//提示
                .setInputText(msg.getValue() != null ? msg.getValue() : "")
                .setInputShowKeyboard(true)//显示键盘
                .setInputEmoji(false)
                .setTitleColor(context.getResources().getColor(R.color.black_a1))
                .configDialog(params1 -> {
                    params1.backgroundColor = context.getResources().getColor(R.color.black_a12);
                    params1.backgroundColorPress = context.getResources().getColor(R.color.black_a6);
                })
                .configInput(params -> {
                    params.gravity = Gravity.CENTER_VERTICAL;
                    params.textColor = text_deep_black;
                    params.strokeColor = context.getResources().getColor(R.color.black_a5);
                    params.textSize = 13;
                })
                .setNegative("取消", null)
                .setPositiveInput("确定", (text, v) -> {
                    // 输入
                    if (text.length() > 12) {
                        // Returning false keeps the dialog open so the text can be shortened;
                        // length counts UTF-16 chars, so 13 characters are rejected.
                        T("备注不超过12个字");
                        return false;
                    }
                    // The value is stored only after the length check passes, and an empty text is
                    // accepted.
                    msg.setValue(text);
                    adapter.notifyDataSetChanged();
                    return true;
                })
                .configNegative(params -> {
                    params.textSize = 17;
                    params.textColor = text_gray_b;
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = submit_able;
                })
                .show(((BaseActivity) context).getSupportFragmentManager());
    }

    /**
     * Type 0 reports that no WeChat account is linked and offers login; type 1 asks the user to
     * follow the service account. Any other value shows nothing.
     */
    private void showDial(int i, Context context) {
        if (i == 0) {
            CircleColor.divider = context.getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, view -> {
                        TextView dlgTv = view.findViewById(R.id.dlg_tv);
                        dlgTv.setText("您还没有关联微信账户，请先登录微信账户后进行相关操作。");
                        dlgTv.setTextSize(16);
                        view.setBackgroundColor(context.getResources().getColor(R.color.black_a12));
                        dlgTv.setTextColor(context.getResources().getColor(R.color.black_a1));
                    })
                    .setCancelable(true)
                    .configDialog(params1 -> {
                        params1.backgroundColor = context.getResources().getColor(R.color.black_a12);
                        params1.backgroundColorPress = context.getResources().getColor(R.color.black_a6);
                    })
                    .configNegative(params1 -> {
                        params1.textSize = 17;
                        params1.textColor = context.getResources().getColor(R.color.black_a3);
                    })
                    .configPositive(params1 -> {
                        params1.textSize = 17;
                        params1.textColor = context.getResources().getColor(R.color.org_c1);
                    })
                    .setNegative("取消", view -> {})
                    .setPositive("微信登录", view -> {
                        // Starts WeChat authorization; the result flows through authListener,
                        // wxBindSubmit and the bind request, ending in WxBindMessageEvent.
                        onAuth();
                    })
                    .show(((BaseActivity) context).getSupportFragmentManager());
        } else if (i == 1) {
            CircleColor.divider = context.getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_service, view -> {
                        TextView dlgTv = view.findViewById(R.id.dlg_tv);
                        // HTML is used so the account name in the sentence can be coloured.
                        dlgTv.setText(Html.fromHtml("请先关注微信公众号“<font color='#FD7D3C'>示例助手</font>”，我们将通过公众号发送调仓提醒"));
                        dlgTv.setTextSize(16);
                        view.setBackgroundColor(context.getResources().getColor(R.color.black_a12));
                        dlgTv.setTextColor(context.getResources().getColor(R.color.black_a1));
                    })
                    .setCancelable(true)
                    .configDialog(params1 -> {
                        params1.backgroundColor = getResources().getColor(R.color.black_a12);
                        params1.backgroundColorPress = getResources().getColor(R.color.black_a6);
                    })
                    .configText(params1 -> {
                        params1.textSize = 14;
                        params1.textColor = getResources().getColor(R.color.black_a1);
                    })
                    .configPositive(params1 -> {
                        params1.textSize = 17;
                        params1.textColor = getResources().getColor(R.color.org_c1);
                    })
                    .setPositive("我知道了", view -> {})
                    .show(getSupportFragmentManager());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back() decides whether to confirm or leave. super is not called for the back key, so the
        // default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回
            back();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back(){
        // Any earlier tap triggers the confirmation, even if the user has since switched the
        // option back.
        if (hasClicked) {
            showDial(5, "确认放弃本次设置操作？", this);
        } else {
            onBackPressedSupport();
        }
    }
}
