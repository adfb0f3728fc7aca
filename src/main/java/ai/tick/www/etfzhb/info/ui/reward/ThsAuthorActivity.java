/*
 * Runs the screen for paying a reward to a strategy's author. launch passes title, name, stid and
 * price as extras. initData asks the presenter for the user, loadUserinfoResult then requests pay
 * info, and loadPayInfoBean builds a six-button amount grid and picks a default payment channel.
 * Taps on the grid, the channel views and the agreement box update shared fields (payPrice, type,
 * chooseChannel, isNotAgree), which submitPay reads to build an Order for PayApi. The payment
 * result comes back as a PayInfoMessageEvent over EventBus.
 */
package ai.tick.www.etfzhb.info.ui.reward;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.PayInfoMessageEvent;
import ai.tick.www.etfzhb.event.PayRewardMessageEvent;
import ai.tick.www.etfzhb.info.bean.OpenVipBean;
import ai.tick.www.etfzhb.info.bean.SimpleButtonBean;
import ai.tick.www.etfzhb.info.bean.UserBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.SimpleButtondapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.web.WebViewActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.pay.PayApi;
import ai.tick.www.etfzhb.pay.entity.Order;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import cn.refactor.library.SmoothCheckBox;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThsAuthorActivity extends BaseActivity<RewardShowPresenter> implements RewardShowContract.View {

    private final String mPageName = "感谢作者";
    private static final String TITLE = "title";
    private static final String NAME = "name";
    private static final String STID = "stid";
    private static final String PRICE = "price";
    private String title;
    private String name;
    /**
     * -1 until initPayPrice or a grid tap sets an amount; if submitPay runs before that, the
     * negative value takes the branch that starts no payment.
     */
    private float payPrice = -1;
    private int stid;
    private int price;
    /**
     * Copied from the selected SimpleButtonBean and sent in the Order as a string; initPayPrice
     * gives 1 to amounts at or above a positive price and 2 to the rest.
     */
    private int type;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.agree_box)
    SmoothCheckBox agreeBox;
    @BindView(R.id.wxpay_v)
    View wxPayV;
    @BindView(R.id.alipay_v)
    View aliPayV;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.pay_price_tv)
    TextView payPriceTv;
    @BindView(R.id.reward_pay_btn)
    View submitPayBtn;
    @BindView(R.id.channel_alipay_iv)
    ImageView alipayIv;
    @BindView(R.id.channel_wxpay_iv)
    ImageView wxpayIv;
    @BindView(R.id.channel_alipay_desc_tv)
    TextView alipayDescTv;
    @BindView(R.id.channel_wxpay_desc_tv)
    TextView wxpayDescTv;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.reward_tip_tv)
    TextView rewardTipTv;

    @BindDrawable(R.drawable.channel_wx_t)
    Drawable wxT;
    @BindDrawable(R.drawable.channel_wx_f)
    Drawable wxF;
    @BindDrawable(R.drawable.paychannel_wx_btn)
    Drawable wxBtn;
    @BindDrawable(R.drawable.channel_ali_t)
    Drawable ailT;
    @BindDrawable(R.drawable.channel_ali_f)
    Drawable ailF;
    @BindDrawable(R.drawable.paychannel_ali_btn)
    Drawable ailBtn;
    @BindDrawable(R.drawable.paychannel_disable_btn)
    Drawable disBtn;

    @BindColor(R.color.black_a2)
    int unselectedTextColor;
    @BindColor(R.color.pay_channel)
    int payChannel;
    @BindColor(R.color.org_c1)
    int enabledButtonColor;
    @BindColor(R.color.org_c2)
    int disabledButtonColor;

    /**
     * Payment code "1" or "2", read by submitPay and setPayChannel; null until loadPayInfoBean or
     * a channel tap sets it.
     */
    private String chooseChannel;
    private List<SimpleButtonBean> data;
    private BaseQuickAdapter mAdapter;
    /**
     * True while the agreement box is unchecked; submitPay then shows the reminder dialog instead
     * of paying.
     */
    private boolean isNotAgree;
    private OpenVipBean.PayItem payItem;
    /**
     * Raw channel codes from the pay info item, separated by '|', for example "1|2"; setPayChannel
     * splits it on every call.
     */
    private String channel;

    /**
     * initData reads the same four extras back, with stid defaulting to -1 and price to 0 when
     * absent.
     */
    public static void launch(Context mContext, String title, String name, int stid, int price) {
        Intent mIntent = new Intent(mContext, ThsAuthorActivity.class);
        mIntent.putExtra(TITLE, title);
        mIntent.putExtra(NAME, name);
        mIntent.putExtra(STID, stid);
        mIntent.putExtra(PRICE, price);
        mContext.startActivity(mIntent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_ths_pay;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        // Without an intent the user request never starts, so none of the load chain that fills
        // the page runs.
        if (getIntent() == null) {
            return;
        }
        Intent intent = getIntent();
        title = intent.getStringExtra(TITLE);
        name = intent.getStringExtra(NAME);
        stid = intent.getIntExtra(STID, -1);
        price = intent.getIntExtra(PRICE, 0);
        // Starts the load chain: the presenter answers through loadUserinfoResult, which then
        // requests pay info.
        mPresenter.userInfoData(UUIDUtils.getLoggedUID());
        // The tip only shows when the author set a positive price.
        if (price > 0) {
            rewardTipTv.setVisibility(View.VISIBLE);
            rewardTipTv.setText(String.format("作者设置打赏 %s 可获得查看策略参数特权", MyUtils.formatPrice(price)));
        } else {
            rewardTipTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        titleBar.setListener((view, action, extra) -> {
            // left (back) button of the title bar
            if (action == 2) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so pay results reach only a live instance.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with endStatistics in onPause, so each visit is timed under mPageName.
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Up to API 22 the bar uses fitsSystemWindows and leaves the navigation bar alone; newer
        // versions also color the navigation bar and its icons.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Dark icons only for exact MODE_NIGHT_NO; every other night mode setting, including
            // follow-system, gets light icons.
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f)
                        .init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        }
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        // hasAgreePermissions is inherited, so the box starts checked when agreement was already
        // given.
        isNotAgree = !hasAgreePermissions;
        // Starts empty; initPayPrice fills it once pay info loads.
        mAdapter = new SimpleButtondapter(ThsAuthorActivity.this, null);
        // Three columns, so the six amounts from initPayPrice fill two rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mAdapter);
        // All amounts arrive at once, so load-more stays off.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 5 is the sixth button; with a positive price it holds the author's
                // price and opens RewardShowActivity instead of being selected. With price 0 it is
                // an ordinary choice of 50.
                if (position == 5 && price > 0) {
                    RewardShowActivity.launch(ThsAuthorActivity.this, title, name, stid, price);
                } else {
                    List list = adapter.getData();
                    // Only the tapped item gains focus, and its amount and type become the ones
                    // submitPay sends.
                    for (int i = 0; i < list.size(); i++) {
                        SimpleButtonBean item = (SimpleButtonBean) adapter.getItem(i);
                        if (i != position) {
                            item.setFocus(false);
                        } else {
                            item.setFocus(true);
                            payPrice = item.getPrive();
                            payPriceTv.setText(MyUtils.formatPrice(payPrice));
                            type = item.getType();
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        agreeBox.setChecked(!isNotAgree);
        agreeBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                isNotAgree = !isChecked;
            }
        });
    }

    @OnClick(R.id.user_user_btn)
    public void onUserBtn() {
        WebViewActivity.launch(ThsAuthorActivity.this, "会员服务协议", "http://agreement.example/pay.html");
    }

    @OnClick({R.id.agree_box_tv})
    public void aggeeV() {
        // Lets a tap on the label toggle the box, with animation.
        boolean isChecked = agreeBox.isChecked();
        agreeBox.setChecked(!isChecked, true);
    }

    @OnClick(R.id.alipay_v)
    public void onAliPay() {
        // setPayChannel(false) only restyles the views, keeping this choice instead of resetting
        // it to the first listed code.
        chooseChannel = "2";
        setPayChannel(false);
    }

    @OnClick(R.id.wxpay_v)
    public void onwxPay() {
        // Same as onAliPay, with code "1".
        chooseChannel = "1";
        setPayChannel(false);
    }

    @Override
    public void loadPayInfoBean(OpenVipBean.Item data) {
        if (data != null) {
            channel = data.getChannel();
            // Only the first pay item is kept; an empty list leaves payItem as it was.
            if (!ObjectUtils.isEmpty(data.getPayitem())) {
                payItem = data.getPayitem().get(0);
            }
            // The grid is built first, then setPayChannel(true) picks the default channel and
            // showSuccess reveals the page.
            initPayPrice();
            setPayChannel(true);
            showSuccess();
        } else {
            showFaild();
        }
    }

    /**
     * Builds amounts 1, 5, 10, 20, 30 and a sixth. i switches from 2 to 1 at the first amount not
     * below a positive price and stays 1 after. With price 10: 1→2, 5→2, 10→1, 20→1, 30→1, and the
     * sixth button is 10 with type 1. With price 0 every type is 2 and the sixth amount is 50. The
     * first button is type 2 whatever the price.
     */
    private void initPayPrice() {
        data = new ArrayList<>();
        data.add(new SimpleButtonBean("¥ 1", 1, 2, false));

        int i = 2;
        if (5 >= price && price > 0) {
            i = 1;
        }
        // The 5 button starts focused, so its amount and type are what submitPay uses if nothing
        // is tapped.
        type = i;
        payPrice = 5;
        data.add(new SimpleButtonBean("¥ 5", 5, i, true));
        payPriceTv.setText(MyUtils.formatPrice(payPrice));

        if (10 >= price && price > 0) {
            i = 1;
        }

        data.add(new SimpleButtonBean("¥ 10", 10, i, false));

        if (20 >= price && price > 0) {
            i = 1;
        }

        data.add(new SimpleButtonBean("¥ 20", 20, i, false));

        if (30 >= price && price > 0) {
            i = 1;
        }
        data.add(new SimpleButtonBean("¥ 30", 30, i, false));
        // Any nonzero price fills the sixth slot with the author's amount, which onItemClick
        // routes to RewardShowActivity when positive.
        if (price == 0) {
            data.add(new SimpleButtonBean(MyUtils.formatPrice(50), 50, 2, false));
        } else {
            data.add(new SimpleButtonBean(MyUtils.formatPrice(price), price, 1, false));
        }
        mAdapter.setNewData(data);
        // Nothing more to load; true hides the end-of-list footer.
        mAdapter.loadMoreEnd(true);
    }

    @Override
    public void loadUserinfoResult(UserBean data) {
        // Only a non-null user continues the chain to payVipinfo; otherwise the failure state
        // shows.
        if (data != null) {
            titleTv.setText(title);
            nameTv.setText(name);
            mPresenter.payVipinfo();
        } else {
            showFaild();
        }
    }

    private void showBuyDialog() {
        // divider is a static setting of the dialog library, so this color also applies to dialogs
        // shown later.
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(true)
                .setBodyView(R.layout.view_dlg_start, view -> {
                    TextView tv = view.findViewById(R.id.dlg_tv);
                    tv.setText("开通前请先阅读并勾选同意《会员服务协议》");
                    view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                    tv.setTextColor(getResources().getColor(R.color.black_a1));
                })
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                })
                .configText(params -> {
                    params.textSize = 14;
                    params.textColor = getResources().getColor(R.color.black_a1);
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = getResources().getColor(R.color.blue_b1);
                })
                .setPositive("我知道了", view -> {
                    // Shakes the agreement row to point the user at the box they must check.
                    View mView = findViewById(R.id.agree_v);
                    mView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                })
                .show(getSupportFragmentManager());
    }

    @OnClick(R.id.reward_pay_btn)
    public void submitPay(View v) {
        // An unchecked box stops here: no Order is built and the button stays enabled.
        if (isNotAgree) {
            showBuyDialog();
        } else {
            // The button stays disabled until a PayInfoMessageEvent re-enables it or closes the
            // screen, or until no payment starts, which blocks double submission.
            submitPayBtn.setEnabled(false);
            submitPayBtn.setBackgroundColor(disabledButtonColor);
            float moneys = payPrice;
            String stids = String.valueOf(stid);
            String uid = UUIDUtils.getLoggedUID();
            // Built before the branch below, even when no payment starts.
            Order order = new Order(uid, "感谢作者", "感谢作者", stids, moneys,
                    "reward", chooseChannel, String.valueOf(type),
                    MyUtils.formatFloat(0), MyUtils.formatFloat(0), 22, "打赏" + title);

            // A positive amount goes to the chosen channel and zero goes to deductPay. Any other
            // channel code or a negative amount starts no payment and re-enables the button.
            if (moneys > 0) {
                if ("1".equals(chooseChannel)) {
                    PayApi.wxPay(ThsAuthorActivity.this, order);
                } else if ("2".equals(chooseChannel)) {
                    PayApi.aliPay(ThsAuthorActivity.this, order);
                } else {
                    // chooseChannel is still null when pay info had no channel list and no channel
                    // view was tapped, which also lands here.
                    submitPayBtn.setBackgroundColor(enabledButtonColor);
                    submitPayBtn.setEnabled(true);
                }
            } else if (moneys == 0) {
                PayApi.deductPay(ThsAuthorActivity.this, order);
            } else {
                submitPayBtn.setBackgroundColor(enabledButtonColor);
                submitPayBtn.setEnabled(true);
            }
        }
    }

    /**
     * POSTING delivers on the poster's thread, and the handler touches views, so the event must be
     * posted on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PayInfoMessageEvent event) {
        // Status 0 forwards message and status as a PayRewardMessageEvent for other subscribers,
        // then closes the screen; every other status, 2 included, re-enables the pay button for
        // another try.
        if (event.status == 0) {
            EventBus.getDefault().post(new PayRewardMessageEvent(event.msg, event.status));
            this.onBackPressedSupport();
        } else if (event.status == 2) {
            submitPayBtn.setBackgroundColor(enabledButtonColor);
            submitPayBtn.setEnabled(true);
        } else {
            submitPayBtn.setBackgroundColor(enabledButtonColor);
            submitPayBtn.setEnabled(true);
        }
    }

    /**
     * Shows one or both channel views and highlights chooseChannel; isfirst makes the first listed
     * code the default. With two codes both views show, "1" highlights the wx view and any other
     * code the ali view. A single "1" or "2" shows only that view; more than two codes, or one
     * other code, hide both. An empty channel returns without touching views or chooseChannel.
     */
    private void setPayChannel(boolean isfirst) {
        if (StringUtils.isEmpty(channel)) {
            return;
        }
        // split takes a regex, so the pipe is escaped.
        String[] channels = channel.split("\\|");
        if (isfirst) {
            chooseChannel = channels[0];
        }
        if (channels.length == 2) {
            wxPayV.setVisibility(View.VISIBLE);
            aliPayV.setVisibility(View.VISIBLE);
            if (chooseChannel.equals("1")) {
                wxpayIv.setImageDrawable(wxT);
                wxPayV.setBackground(wxBtn);
                wxpayDescTv.setTextColor(payChannel);
                alipayIv.setImageDrawable(ailF);
                aliPayV.setBackground(disBtn);
                alipayDescTv.setTextColor(unselectedTextColor);
            } else {
                wxpayIv.setImageDrawable(wxF);
                wxPayV.setBackground(disBtn);
                wxpayDescTv.setTextColor(unselectedTextColor);
                alipayIv.setImageDrawable(ailT);
                aliPayV.setBackground(ailBtn);
                alipayDescTv.setTextColor(payChannel);
            }
        } else if (channels.length == 1 && chooseChannel.equals("1")) {
            wxpayIv.setImageDrawable(wxT);
            wxPayV.setBackground(wxBtn);
            wxpayDescTv.setTextColor(payChannel);
            wxPayV.setVisibility(View.VISIBLE);
            aliPayV.setVisibility(View.GONE);
        } else if (channels.length == 1 && chooseChannel.equals("2")) {
            alipayIv.setImageDrawable(ailT);
            aliPayV.setBackground(ailBtn);
            alipayDescTv.setTextColor(payChannel);
            wxPayV.setVisibility(View.GONE);
            aliPayV.setVisibility(View.VISIBLE);
        } else {
            wxPayV.setVisibility(View.GONE);
            aliPayV.setVisibility(View.GONE);
        }
    }
}
