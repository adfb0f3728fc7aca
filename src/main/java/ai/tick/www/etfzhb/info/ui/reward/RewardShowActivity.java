/*
 * Shows a reward payment screen for the item identified by stid and sends its order through
 * PayApi. Loading runs as a chain: initData reads the intent extras and asks the presenter for the
 * logged-in user. loadUserinfoResult then stores the withdrawable balance and requests pay info,
 * and loadPayInfoBean stores the channel list and the first VIP pay item before the first price
 * calculation, so the balance is set before any total is computed. calcPayPrice reruns when the
 * VIP box changes and fills the amount fields that submitPay later puts into the order. Pay
 * results arrive as EventBus events that either close the screen or re-enable the pay button.
 */
package ai.tick.www.etfzhb.info.ui.reward;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.PayInfoMessageEvent;
import ai.tick.www.etfzhb.event.PayRewardMessageEvent;
import ai.tick.www.etfzhb.info.bean.OpenVipBean;
import ai.tick.www.etfzhb.info.bean.UserBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.web.WebViewActivity;
import ai.tick.www.etfzhb.pay.PayApi;
import ai.tick.www.etfzhb.pay.entity.Order;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import cn.refactor.library.SmoothCheckBox;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RewardShowActivity extends BaseActivity<RewardShowPresenter> implements RewardShowContract.View {
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.check_vip_desc)
    TextView checkVipDescTV;
    @BindView(R.id.vip_vipdeduct_desc)
    TextView vipDipdeductDescTV;

    @BindView(R.id.pay_price_tv)
    TextView payPriceTv;

    @BindView(R.id.vipdeduct_desc_tv)
    TextView vipdeductDescTv;
    @BindView(R.id.vipdeduct_tv)
    TextView vipdeductTv;
    @BindView(R.id.leftdeduct_tv)
    TextView leftdeductTv;

    private static final String TITLE = "title";
    private static final String NAME = "name";
    private static final String STID = "stid";
    private static final String PRICE = "price";
    private String title;
    private String name;
    private int price;
    private int stid;
    /**
     * Final amount still to pay through a channel, after the VIP discount and the balance
     * deduction; -1 only until calcPayPrice first runs.
     */
    private float payPrice=-1;
    /**
     * Withdrawable balance from the user record, floored to two decimals; calcPayPrice clamps it
     * to zero or more.
     */
    private float withbalance;
    /**
     * Part of the balance used for this order, never more than the pre-balance payPrice.
     */
    private float leftdeduct;

    /**
     * Discount actually applied: 10% of price for members or when the VIP bundle is checked,
     * otherwise 0.
     */
    private float vipdeduct;
    private float vipPrice;
    /**
     * Discount shown as an offer line; set to 10% of price in both non-member branches, so the
     * offer is visible even when it is not applied.
     */
    private float vipdeductDesc;
    private OpenVipBean.PayItem payItem;

    @BindView(R.id.reward_pay_btn)
    View submitPayBtn;

    @BindView(R.id.vip_pay_box)
    SmoothCheckBox vipPayBox;
    /**
     * Mirrors the VIP bundle box, kept in step by its listener in bindView and read by submitPay.
     */
    private boolean checkPayVip;
    @BindView(R.id.to_pay_vip_v)
    View showPayVipV;

    @BindView(R.id.wxpay_v)
    View wxPayV;
    @BindView(R.id.alipay_v)
    View aliPayV;

    @BindView(R.id.channel_wxpay_iv)
    ImageView wxpayIv;
    @BindView(R.id.channel_wxpay_desc_tv)
    TextView wxpayDescTv;
    @BindDrawable(R.drawable.paychannel_wx_btn)
    Drawable wxBtn;
    @BindDrawable(R.drawable.channel_wx_t)
    Drawable wxT;
    @BindDrawable(R.drawable.channel_wx_f)
    Drawable wxF;

    @BindView(R.id.channel_alipay_iv)
    ImageView alipayIv;
    @BindView(R.id.channel_alipay_desc_tv)
    TextView alipayDescTv;
    @BindDrawable(R.drawable.channel_ali_t)
    Drawable ailT;
    @BindDrawable(R.drawable.channel_ali_f)
    Drawable ailF;
    @BindDrawable(R.drawable.paychannel_ali_btn)
    Drawable ailBtn;

    @BindDrawable(R.drawable.paychannel_disable_btn)
    Drawable disBtn;

    @BindColor(R.color.black_a2)
    int inactiveTextColor;
    @BindColor(R.color.pay_channel)
    int payChannel;

    @BindView(R.id.agree_box)
    SmoothCheckBox agreeBox;
    /**
     * True blocks submitPay and shows the agreement dialog instead.
     */
    private boolean isNotAgree;

    @BindColor(R.color.org_c1)
    int enabledBtnColor;
    @BindColor(R.color.org_c2)
    int disabledBtnColor;
    /**
     * Raw channel list from pay info, codes separated by '|', where "1" is WeChat Pay and "2" is
     * Alipay as submitPay routes them.
     */
    private String channel;
    /**
     * Code of the selected channel; null until setPayChannel(true) runs with a non-empty list, and
     * submitPay then matches no channel.
     */
    private String chooseChannel;

    /**
     * Only way the screen gets its inputs; initData reads these four extras back with defaults of
     * -1 for stid and 0 for price.
     */
    public static void launch(Context context, String title, String name, int stid, int price) {
        Intent intent=new Intent(context, RewardShowActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(NAME, name);
        intent.putExtra(STID, stid);
        intent.putExtra(PRICE, price);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_reward_pay;
    }

    @Override
    public void initData() {
        if(getIntent()==null) return;
        Intent intent = getIntent();
        title = intent.getStringExtra(TITLE);
        name = intent.getStringExtra(NAME);
        stid = intent.getIntExtra(STID, -1);
        price = intent.getIntExtra(PRICE, 0);
        // Starts the load chain; everything after it waits for loadUserinfoResult.
        mPresenter.userInfoData(UUIDUtils.getLoggedUID());
    }


    @Override
    protected void setListener() {
        super.setListener();
        titleBar.setListener(((view, action, extra) -> {
            // 2: left button
            if (action == 2) {
                onBackPressed();
            }
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the Activity's lifetime and removed in onDestroy, so pay events posted
        // while the screen is in the background still reach onMessageEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private final String mPageName ="打赏作者";
    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, getClass(),mPageName);
    }
    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(),mPageName);
    }

    @Override
    public void onRetry() {

    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (Build.VERSION.SDK_INT <= 22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                //分为导航栏是否进行改变
                mImmersionBar.fitsSystemWindows(true)//解决沉浸式状态栏
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true)//解决沉浸式状态栏
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9)//根据主题变换颜色
                        .navigationBarDarkIcon(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9)//根据主题变换颜色
                        .navigationBarDarkIcon(false).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        }
    }

    @Override
    public void initInjector(ApplicationComponent component) {
        DaggerHttpComponent.builder()
                .applicationComponent(component)
                .build()
                .inject(this);
    }
    @Override
    public void bindView(View view, @Nullable Bundle savedInstanceState) {
        // Starts from the inherited agreement flag, so a user who agreed earlier gets a
        // pre-checked box.
        isNotAgree=!hasAgreePermissions;
        vipPayBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                checkPayVip=isChecked;
                // Recalculates at once so the bundle price and discount show when the box is
                // toggled.
                calcPayPrice(isChecked);
            }
        });
        agreeBox.setChecked(!isNotAgree);
        agreeBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                isNotAgree=!isChecked;
            }
        });
    }

    @OnClick(R.id.to_pay_vip_v)
    public void onVipPay() {
        // Toggles relative to checkPayVip, the last state the box's listener reported.
        vipPayBox.setChecked(!checkPayVip,true);
    }

    @OnClick(R.id.service_tv)
    public void onUserBtn(){
        WebViewActivity.launch(this, "会员服务协议"
                , "http://service.example/pay.html");
    }
    @OnClick(R.id.boost_tv)
    public void onVipCompare() {
        WebViewActivity.launch(this, "ETF组合宝会员常见问题"
                , "http://service.example/vip/compare.html");
    }

    @OnClick(R.id.agree_v)
    public void aggeeV() {
        boolean checked=agreeBox.isChecked();
        agreeBox.setChecked(!checked,true);
    }

    @OnClick(R.id.alipay_v)
    public void onAliPay() {
        // Selection only repaints the buttons; isFirst false keeps this choice instead of
        // resetting to the first listed channel.
        chooseChannel="2";
        setPayChannel(false);
    }
    @OnClick(R.id.wxpay_v)
    public void onwxPay() {
        chooseChannel="1";
        setPayChannel(false);
    }
    @Override
    public void loadPayInfoBean(OpenVipBean.Item model) {
        if (model != null) {
            channel=model.getChannel();
            if(!ObjectUtils.isEmpty(model.getPayitem())) {
                // Only the first pay item is offered as the VIP bundle; an empty list leaves
                // payItem null and vipPrice 0, which disables the bundle path.
                payItem=model.getPayitem().get(0);
                vipPrice=payItem.getPrice().floatValue();
            }
            // Starts unchecked, so the first total never includes the bundle.
            calcPayPrice(false);
            setPayChannel(true);
            showSuccess();
        } else {
            showFaild();
        }
    }

    @Override
    public void loadUserinfoResult(UserBean model) {
        if (model != null) {
            titleTv.setText(title);
            nameTv.setText(name);
            // Floors to cents, e.g. 12.349 → 1234.9 → 1234 → 12.34, so the deduction never exceeds
            // the real balance.
            withbalance=(float)(Math.floor(model.getWithbalance()*100)/100);
            mPresenter.payVipinfo();
        } else {
            showFaild();
        }
    }

    private void calcPayPrice(boolean isVipPay) {
        // Members take the 10% discount and never see the bundle offer; e.g. price 50 gives
        // vipdeduct 5 and payPrice 45.
        if(VipUtitls.isVip()>=0) {
            payPrice = price - (vipdeduct = price * 0.1f);
            showPayVipV.setVisibility(View.GONE);
            checkVipDescTV.setVisibility(View.GONE);
            vipDipdeductDescTV.setVisibility(View.VISIBLE);
        } else {
            showPayVipV.setVisibility(View.VISIBLE);
            // Checking the bundle when no pay item was loaded falls through to the plain price.
            if(isVipPay && payItem != null) {
                vipdeductDesc=price*0.1f;
                vipdeduct= vipdeductDesc;
                // Bundle cost is added and the discount applied at once, e.g. price 50 and
                // vipPrice 30 give 50 + 30 - 5 = 75.
                payPrice = price+vipPrice- vipdeductDesc;
                vipDipdeductDescTV.setVisibility(View.VISIBLE);
                checkVipDescTV.setVisibility(View.VISIBLE);
                checkVipDescTV.setText(String.format("（含%s %s）", payItem.getItemname()
                        ,MyUtils.formatPrice(vipPrice) ));
            } else {
                payPrice = price- (vipdeduct = 0);
                vipdeductDesc=price*0.1f;
                checkVipDescTV.setVisibility(View.GONE);
                vipDipdeductDescTV.setVisibility(View.GONE);
            }
        }
        // Balance is applied last, to whatever total the branch above left; e.g. payPrice 75 with
        // balance 20 sets leftdeduct 20 and payPrice 55, while balance 100 takes all 75 and leaves
        // 0.
        if(withbalance<0) withbalance=0;
        leftdeduct = payPrice > withbalance ? withbalance : payPrice ;
        payPrice -= leftdeduct;

        priceTv.setText(MyUtils.formatPrice(price));
        payPriceTv.setText(MyUtils.formatPrice(payPrice));
        vipdeductDescTv.setText(MyUtils.formatPrice(vipdeductDesc));
        // Zero amounts get a fixed label, while non-zero ones go through formatSubPrice.
        vipdeductTv.setText(vipdeduct==0?"¥ 0":MyUtils.formatSubPrice(vipdeduct));
        leftdeductTv.setText(leftdeduct==0?"¥ 0":MyUtils.formatSubPrice(leftdeduct));
    }

    private void showBuyDialog() {
        CircleColor.divider=getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(true)
                .setBodyView(R.layout.view_dlg_start , dialogView->{
                    TextView dlgTv = dialogView.findViewById(R.id.dlg_tv);
                    dlgTv.setText("开通前请先阅读并勾选同意《会员服务协议》");
                    dialogView.setBackgroundColor(getResources().getColor(R.color.black_a12));
                    dlgTv.setTextColor(getResources().getColor(R.color.black_a1));
                } )
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress=getResources().getColor(R.color.black_a6);
                })
                .configText(params -> {
                    params.textSize=14;
                    params.textColor = getResources().getColor(R.color.black_a1);
                })
                .configPositive(params -> {
                    params.textSize=17;
                    params.textColor = getResources().getColor(R.color.blue_b1);
                })
                .setPositive("我知道了", view -> {
                    Animation shakeAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
                    // Shakes the agreement row to point the user at the box they must check.
                    findViewById(R.id.agree_v).startAnimation(shakeAnim);
                })
                .show(getSupportFragmentManager());

    }

    @OnClick(R.id.reward_pay_btn)
    public void submitPay(View v) {
        // Agreement is checked first, so no order is built and the button is not disabled until
        // the box is ticked.
        if(isNotAgree) {
            showBuyDialog();
            return;
        }
        // The button stays disabled until a PayInfoMessageEvent re-enables it, the page closes,
        // or no channel can take the payment.
        // This stops a second order while one is pending.
        submitPayBtn.setEnabled(false);
        submitPayBtn.setBackgroundColor(disabledBtnColor);
        // attach carries "reward", plus "|" and the item id when the VIP bundle is bought with the
        // reward.
        String attach="reward";
        float toPay=payPrice;
        String sitems=String.valueOf(stid);
        String subject="打赏作者查看参数";
        if(checkPayVip && payItem != null) {
            subject="打赏作者查看参数"+" - "+payItem.getItemname();
            attach="reward|"+payItem.getItemid();
        }
        String body = subject;
        String account = UUIDUtils.getLoggedUID();
        // Amounts are taken from the last calcPayPrice run; the deductions are sent as formatted
        // strings next to the float toPay.
        Order order = new Order(account, subject, body, sitems, toPay
                , attach, chooseChannel,String.valueOf(1)
                , MyUtils.formatFloat(leftdeduct)
                , MyUtils.formatFloat(vipdeduct)
                , 21
                , "打赏" + title);
        // A positive total goes to the selected channel; any other channel code gives the button
        // back, since no payment will report back.
        if(toPay>0) {
            if("1".equals(chooseChannel))
                PayApi.wxPay(this, order);
            else if("2".equals(chooseChannel))
                PayApi.aliPay(this, order);
            else {
                submitPayBtn.setBackgroundColor(enabledBtnColor);
                submitPayBtn.setEnabled(true);
            }
        } else if(toPay==0) {
            PayApi.deductPay(this, order);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PayInfoMessageEvent event) {
        // Status 0 means success: the reward event is passed on for other listeners and the screen
        // closes; every other status just re-enables the button for another try.
        if (event.status == 0) {
            EventBus.getDefault().post(new PayRewardMessageEvent(event.msg, event.status));
            onBackPressedSupport();
        } else if (event.status == 2) {
            submitPayBtn.setBackgroundColor(enabledBtnColor);
            submitPayBtn.setEnabled(true);
        } else {
            submitPayBtn.setBackgroundColor(enabledBtnColor);
            submitPayBtn.setEnabled(true);
        }
    }

    private void setPayChannel(boolean isFirst) {
        // With no channel list neither channel view is set up and chooseChannel stays null.
        if(StringUtils.isEmpty(channel)) return;
        String[] strcs = channel.split("\\|");
        // The first listed code becomes the default only on the initial call; later calls keep the
        // user's pick.
        if(isFirst) chooseChannel=strcs[0];
        // With two channels both show, and the chosen one is highlighted while the other gets the
        // disabled look.
        if(strcs.length==2) {
            wxPayV.setVisibility(View.VISIBLE);
            aliPayV.setVisibility(View.VISIBLE);

            if(chooseChannel.equals("1")) {
                wxpayIv.setImageDrawable(wxT);
                wxPayV.setBackground(wxBtn);
                wxpayDescTv.setTextColor(payChannel);

                alipayIv.setImageDrawable(ailF);
                aliPayV.setBackground(disBtn);
                alipayDescTv.setTextColor(inactiveTextColor);
            }else {
                wxpayIv.setImageDrawable(wxF);
                wxPayV.setBackground(disBtn);
                wxpayDescTv.setTextColor(inactiveTextColor);

                alipayIv.setImageDrawable(ailT);
                aliPayV.setBackground(ailBtn);
                alipayDescTv.setTextColor(payChannel);
            }
        } else if(strcs.length==1&&chooseChannel.equals("1")) {
            wxpayIv.setImageDrawable(wxT);
            wxPayV.setBackground(wxBtn);
            wxpayDescTv.setTextColor(payChannel);
            wxPayV.setVisibility(View.VISIBLE);
            aliPayV.setVisibility(View.GONE);

        } else if(strcs.length==1&&chooseChannel.equals("2")){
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
