/*
 * Hosts the rotation screen: it asks the injected presenter for chart data, then fills two
 * fragment containers, a list fragment created at bind time and a stats fragment created only once
 * a non-empty chart result arrives and is stored in a static field. It also runs a switch for
 * timed WeChat push notices: turning it on passes a VIP check and a WeChat-link check before
 * calling fetchNoticeData, while the presenter call that saves the time is made only in the
 * NoticeMessageEvent handler. EventBus handlers, active only while the activity is resumed, keep
 * the switch and time label in step with follow events.
 */
package ai.tick.www.etfzhb.info.ui.rotation;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.NoticeMessageEvent;
import ai.tick.www.etfzhb.event.RoFollowMessageEvent;
import ai.tick.www.etfzhb.event.WxBindMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.RoFollowBean;
import ai.tick.www.etfzhb.info.bean.RotationChartResult;
import ai.tick.www.etfzhb.info.bean.RotationList;
import ai.tick.www.etfzhb.info.bean.RotationNum;
import ai.tick.www.etfzhb.info.bean.WxBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.T;
import ai.tick.www.etfzhb.utils.TickaiClient;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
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

public class RotationTabActivity extends BaseActivity<RotationTabPresenter> implements RotationTabContract.View {
    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }
    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
    /**
     * On API 22 and below the bar fits system windows and only the status bar is styled; on newer
     * versions the navigation bar is coloured too. In both branches dark icons and font are used
     * only when the default night mode is MODE_NIGHT_NO.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if ( AppCompatDelegate.getDefaultNightMode() ==  AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        } else if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
            mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
        } else {
            mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
        }
    }
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }
    /**
     * Used as the toolbar title and as the page name for both the Umeng start and end statistics
     * calls, so the paired calls always report the same name.
     */
    private final String mPageName = "行业轮动";

    @BindView(R.id.pushtime_tv)
    TextView pushTimeTv;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.pushtime_v)
    View pushV;

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.check_btn)
    Switch chkBtn;


    private RotationListTabFragment listFragment;
    private RotationStatsTabFragment statsFragment;
    private int type;
    /**
     * Assigned in loadRoChart before the stats fragment is created and cleared in onDestroy, so it
     * holds a value only while this activity is alive.
     */
    public static RotationChartResult chartResult;
    /**
     * Users without auth are sent to registration instead; no type extra is set here, so bindView
     * falls back to type 0 and no auto-scroll is set up.
     */
    public static void launch(Context context) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
        } else {
            context.startActivity(new Intent(context, RotationTabActivity.class));
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Action code 2 acts as back and 4 opens search; any other title bar action is ignored.
        titleBar.setListener((view, action, content) -> {
            switch (action) {
                case 2:
                    onBackPressed();
                    break;
                case 4:
                    SearchMainActivity.launch(this);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_rotation_tab;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        titleBar.getCenterTextView().setText(mPageName);
        // A missing or empty extra becomes "0"; a non-numeric string would make parseInt throw
        // NumberFormatException.
        String tmp = getIntent().getStringExtra("type");
        if (StringUtils.isEmpty(tmp)) {
            tmp = "0";
        }
        type = Integer.parseInt(tmp);
        // Created after type is parsed because the list fragment is built with that value.
        initListFragment();
        // The switch has already toggled when this runs: switching on goes through setWeixin,
        // which may turn it back off, while switching off sends op with an empty time and action 0
        // and hides the time row at once without waiting for the server.
        chkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chkBtn.isChecked()) {
                    setWeixin();
                } else {
                    mPresenter.op(UUIDUtils.getLoggedUID(),"",0);
                    pushV.setVisibility(View.GONE);
                }
            }
        });
        // The listener is added 100 ms later and keeps the view at the bottom while the content
        // loads, until the user first touches the scroll view, which removes it.
        if (type > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Every layout pass posts a full scroll down, so content that grows as data
                    // arrives keeps the bottom in view.
                    ViewTreeObserver.OnGlobalLayoutListener toBottom = new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            scrollView.post(new Runnable() {
                                @Override
                                public void run() {
                                    scrollView.fullScroll(View.FOCUS_DOWN);
                                }
                            });
                        }
                    };
                    scrollView.getViewTreeObserver().addOnGlobalLayoutListener(toBottom);
                    // Returning false leaves the touch for the ScrollView to handle as usual.
                    scrollView.setOnTouchListener((v, event) -> {
                        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(toBottom);
                        return false;
                    });
                }
            },100);
        }
    }

    @Override
    public void initData() {
        if (getIntent() == null)
            return;

        // type is read again as an int extra, -1 when absent; the chart request below takes no
        // arguments.
        type = getIntent().getIntExtra("type", -1);
        // The result comes back through loadRoChart.
        mPresenter.getRoChart();
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, getClass(), mPageName);
        // Paired with the unregister in onPause, so the subscribers below get events only while
        // resumed and the activity is never registered twice, which EventBus would reject.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
        EventBus.getDefault().unregister(this);
    }

    private void initListFragment() {
        // replace swaps out any fragment already in the container.
        listFragment = RotationListTabFragment.newInstance(type);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_positions_fl, listFragment)
                .commit();
    }

    private void initStatsFragment() {
        // Always built with 0; since loadRoChart calls this, each non-empty chart result replaces
        // the previous stats fragment.
        statsFragment = RotationStatsTabFragment.newInstance(0);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_st_curve_fl, statsFragment)
                .commit();
    }
    @Override
    public void loadRoList(RotationList bean) {

    }

    @Override
    public void loadRoChart(RotationChartResult bean) {
        // A null or empty result shows the no-data state; otherwise the static field is set before
        // the fragment transaction so the value is in place when the fragment is built.
        if (!ObjectUtils.isEmpty(bean)) {
            chartResult = bean;
            initStatsFragment();
            showSuccess();
        } else
            showNoData();
    }

    @Override
    public void loadRonum(RotationNum bean) {

    }
    /**
     * Seven push slots from 07:30 to 09:00 in 15-minute steps, all with the same picker title; a
     * new list is built on each call.
     */
    private static List<RoFollowBean> getTimeRange() {
        List<RoFollowBean> myTime = new ArrayList<>();
        myTime.add(new RoFollowBean("微信推送时间", "07:30", 0));
        myTime.add(new RoFollowBean("微信推送时间", "07:45", 0));
        myTime.add(new RoFollowBean("微信推送时间", "08:00", 0));
        myTime.add(new RoFollowBean("微信推送时间", "08:15", 0));
        myTime.add(new RoFollowBean("微信推送时间", "08:30", 0));
        myTime.add(new RoFollowBean("微信推送时间", "08:45", 0));
        myTime.add(new RoFollowBean("微信推送时间", "09:00", 0));
        return myTime;
    }

    /**
     * Maps a time to its slot index, e.g. "08:15" gives 3; any string not in the list, empty
     * included, falls back to 0, the 07:30 slot. The order must match getTimeRange.
     */
    private int getTimeIndex(String time) {
        List<String> myTime = new ArrayList<>();
        myTime.add("07:30");
        myTime.add("07:45");
        myTime.add("08:00");
        myTime.add("08:15");
        myTime.add("08:30");
        myTime.add("08:45");
        myTime.add("09:00");
        int index = myTime.lastIndexOf(time);
        return index < 0 ? 0 : index;
    }

    /**
     * No bounds check: index must be 0 to 6, which holds for getTimeIndex results and for
     * positions picked from the seven-item list.
     */
    private static RoFollowBean getTimeByIndex(int index) {
        List<RoFollowBean> myTime = getTimeRange();
        return myTime.get(index);
    }

    /**
     * Shows a one-level picker with bean's time preselected; context must be a BaseActivity
     * because its content view becomes the picker's parent. Choosing a slot writes it into tv and,
     * if the switch is on, runs setWeixin again so the new time goes through the same path as
     * switching on.
     */
    private void onTime(RoFollowBean bean, TextView tv, Context context) {
        List<RoFollowBean> myTime = getTimeRange();
        if (myTime == null)
            return;
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                RoFollowBean value = RotationTabActivity.getTimeByIndex(options1);
                tv.setText(value.getValue());
                if (chkBtn.isChecked()) {
                    setWeixin();
                }
            }
        })
                .setTitleText(bean.getName())
                .setSelectOptions(getTimeIndex(bean.getValue()), 1)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSubmitColor(context.getResources().getColor(R.color.org_c1))
                .setCancelColor(context.getResources().getColor(R.color.black_a2))
                .setTextColorCenter(context.getResources().getColor(R.color.org_c1))
                .setTextColorOut(context.getResources().getColor(R.color.black_a3))
                .setTitleColor(context.getResources().getColor(R.color.black_a1))
                .setTitleBgColor(context.getResources().getColor(R.color.black_a10))
                .setBgColor(context.getResources().getColor(R.color.black_a9))
                .setDecorView(((BaseActivity) context).getWindow().getDecorView().
                        <ViewGroup>findViewById(android.R.id.content))
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();

        pvOptions.setPicker(myTime);//一级选择器
        pvOptions.show();
    }

    /**
     * Last setting reported by RoFollowMessageEvent; stays null until such an event carries a
     * non-empty time.
     */
    private RoFollowBean followBean;

    @OnClick(R.id.pushtime_v)
    public void pushTime() {
        // Without a reported setting the picker opens on slot 3, 08:15.
        RoFollowBean followBean = this.followBean == null ?
                getTimeByIndex(3) : this.followBean;
        onTime(followBean, pushTimeTv, this);
    }

    /**
     * A negative isVip() result or an unlinked WeChat account reverts the switch and hides the
     * time row, showing a pay prompt or the link dialog; fetchNoticeData is called only when both
     * checks pass.
     */
    private void setWeixin() {
        if (VipUtitls.isVip() < 0) {
            ShowPay.toPay(this, 12, "行业轮动统计", "微信推送通知为会员专享功能，是否加入会员，获得消息更加及时方便。", true);
            chkBtn.setChecked(false);
            pushV.setVisibility(View.GONE);
            return;
        }

        if (!AuthUitls.isBindWx()) {
            showDial(0, this);
            chkBtn.setChecked(false);
            pushV.setVisibility(View.GONE);
            return;
        }
        TickaiClient.fetchNoticeData();
    }

    @Override
    public void loadFollowResult(ResultBean mResultBean, int type) {
        // Only a rejected enable (type 1, status 0) is handled: the switch goes back off and the
        // server's forbidden text is shown in the pay prompt; every other result leaves the UI as
        // it is.
        if (type == 1 && mResultBean.getStatus() == 0) {
            chkBtn.setChecked(false);
            pushV.setVisibility(View.GONE);
            ShowPay.toPay(this, 14, "行业轮动统计", mResultBean.getForbidden(), false);
        }
    }

    @Override
    public void loadActionResult(ResultBean mResultBeans, int type) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static chart so it does not outlive this activity.
        chartResult = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NoticeMessageEvent event) {
        // Status 200 with no service id bound means the user must first follow the public account,
        // so the switch is reverted; any other status, or a bound id, falls through to saving the
        // time shown in pushTimeTv with action 1.
        if (event.status == 200 && !AuthUitls.isBindsSrviceid()) {
            showDial(1, this);
            chkBtn.setChecked(false);
            pushV.setVisibility(View.GONE);
            return;
        }

        String time = pushTimeTv.getText().toString();
        mPresenter.op(UUIDUtils.getLoggedUID(), time,1);
        pushV.setVisibility(View.VISIBLE);
    }

    /**
     * Delivered on whichever thread posts the event, unlike the notice handler, which EventBus
     * runs on the main thread. A non-empty time both updates the label and becomes the picker's
     * starting slot, with an unknown time mapping to slot 0. Status 1 checks the switch and shows
     * the time row; any other status unchecks and hides it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RoFollowMessageEvent event) {
        if (event!= null) {
            if (!StringUtils.isEmpty(event.weixin)) {
                followBean = getTimeByIndex(getTimeIndex(event.weixin));
                pushTimeTv.setText(event.weixin);
            }
            if (event.status == 1) {
                pushV.setVisibility(View.VISIBLE);
                chkBtn.setChecked(true);
            }  else {
                chkBtn.setChecked(false);
                pushV.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Type 0 asks the user to link WeChat, and its positive button starts authorization through
     * onAuth; type 1 only tells the user to follow the public account and offers one dismiss
     * button; any other type shows nothing. Both set the static CircleColor.divider first, which
     * also affects dialogs built later.
     */
    private void showDial(int type, Context context) {
        if (type == 0) {
            CircleColor.divider = context.getResources().getColor(R.color.black_a11);    //标题栏与内容区域的分割线(默认色)
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, contentView -> {
                        TextView textView = contentView.findViewById(R.id.dlg_tv);
                        textView.setText("您还没有关联微信账户，请先登录微信账户后进行相关操作。");
                        textView.setTextSize(16);
                        contentView.setBackgroundColor(context.getResources().getColor(R.color.black_a12));
                        textView.setTextColor(context.getResources().getColor(R.color.black_a1));
                    })
                    .setCancelable(true)
                    .configDialog(params -> {
                        params.backgroundColor = context.getResources().getColor(R.color.black_a12);   //对话框的颜色
                        params.backgroundColorPress = context.getResources().getColor(R.color.black_a6);
                    })
                    .configNegative(params -> {
                        params.textSize = 17;
                        params.textColor = context.getResources().getColor(R.color.black_a3);                   //按钮字体颜色
                    })
                    .configPositive(params -> {
                        params.textSize = 17;
                        params.textColor = context.getResources().getColor(R.color.org_c1);                   //按钮字体颜色
                    })
                    .setNegative("取消", view -> {

                    })
                    .setPositive("微信登录", view -> {
                        onAuth();
                    })
                    .show(((BaseActivity)context).getSupportFragmentManager());
        } else if (type == 1) {
            CircleColor.divider = context.getResources().getColor(R.color.black_a11);    //标题栏与内容区域的分割线(默认色)
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_service, contentView -> {
                        TextView textView = contentView.findViewById(R.id.dlg_tv);
                        textView.setText(Html.fromHtml("请先关注微信公众号“<font color='#FD7D3C'>示例助手</font>”，我们将通过公众号发送调仓提醒"));
                        textView.setTextSize(16);
                        contentView.setBackgroundColor(context.getResources().getColor(R.color.black_a12));
                        textView.setTextColor(context.getResources().getColor(R.color.black_a1));
                    })
                    .setCancelable(true)
                    .configDialog(params -> {
                        params.backgroundColor = getResources().getColor(R.color.black_a12);   //对话框的颜色
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);        //按钮按下的颜色
                    })
                    .configText(params -> {
                        params.textSize = 14;
                        params.textColor = getResources().getColor(R.color.black_a1);
                    })
                    .configPositive(params -> {
                        params.textSize = 17;              //字体大小
                        params.textColor = getResources().getColor(R.color.org_c1);                   //按钮字体颜色
                    })
                    .setPositive("我知道了", view -> {

                    })
                    .show(getSupportFragmentManager());
        }
    }

    // 微信联动登录
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        // A completed authorization passes the returned user-info map to wxBindSubmit; errors and
        // cancellations only show a short toast.
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            wxBindSubmit(map);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            T.showShort(RotationTabActivity.this, "授权失败：" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            T.showShort(RotationTabActivity.this, "取消登录");
        }
    };

    /**
     * The result arrives through authListener.
     */
    void onAuth() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    void wxBindSubmit(Map<String, String> map) {
        // A null or empty map counts as failure and no request is sent.
        if (!ObjectUtils.isEmpty(map)) {
            wxBindData(map);
        } else {
            T.showShort(this, "授权失败：");
        }
    }

    /**
     * Copies every authorization entry unchanged into the params and posts them to user/wxbind
     * with auth. The outcome is only broadcast as WxBindMessageEvent: a JSON object body is parsed
     * into WxBean and sent with 200, both failure callbacks send a null bean with 401 whatever the
     * real status, and an array body is ignored. This class has no subscriber for that event.
     */
    public void wxBindData(Map<String, String> map) {
        RequestParams params = new RequestParams();
        // 授权用户信息
        for (Map.Entry<String, String> entry : map.entrySet())
        {
            params.put(entry.getKey(), entry.getValue());
        }
        TickaiClient.postWithAuth("user/wxbind", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, JSONArray jsonArray) {

            }

            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                Gson gson = new GsonBuilder().create();

                WxBean bean = gson.fromJson(jsonObject.toString(), WxBean.class);
                EventBus.getDefault().post(new WxBindMessageEvent(bean, 200));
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
}
