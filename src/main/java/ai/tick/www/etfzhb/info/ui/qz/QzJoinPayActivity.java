/*
 * Lets a user pay to join the circle named by qzid. The presenter loads user info, then VIP pay
 * info, then circle info, and each callback starts the next request. loadData then rebuilds the
 * list rows and calls calcPrice to work out the amount due. Row clicks and the period picker only
 * change fields such as chooseChannel, checkPayVip, isNotAgree or indexPriceType and then call
 * loadData again, so the figures shown come from one recomputation. submitPay turns that state
 * into an Order and hands it to PayApi.wxPay, aliPay or deductPay, and the EventBus result either
 * closes the screen or enables the pay button again.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.PayInfoMessageEvent;
import ai.tick.www.etfzhb.event.PayJoinedMessageEvent;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.info.bean.OpenVipBean;
import ai.tick.www.etfzhb.info.bean.PayMoneyItem;
import ai.tick.www.etfzhb.info.bean.QzInfoBean;
import ai.tick.www.etfzhb.info.bean.QzJoinPaysBean;
import ai.tick.www.etfzhb.info.bean.UserBean;
import ai.tick.www.etfzhb.info.bean.VipPayItem;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.QzJoinPayAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.pay.PayApi;
import ai.tick.www.etfzhb.pay.entity.Order;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.T;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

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
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QzJoinPayActivity extends BaseActivity<QzJoinPayPresenter> implements QzJoinPayContract.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private List<QzJoinPaysBean> data;
    private BaseQuickAdapter mAdapter;

    /**
     * Withdrawable balance cut to two decimals in loadUserinfoResult; calcPrice clamps it at zero
     * and spends it before any channel payment.
     */
    private float withbalance;
    /**
     * Pipe-separated channel ids from the VIP pay info, such as "1|2"; loadData uses its first
     * entry as the default choice.
     */
    private String channel;
    private String qzid;
    private static final String QZID = "qzid";
    /**
     * First VIP item of the pay info; its price becomes vipPrice, and its id and name go into the
     * order when checkPayVip is set.
     */
    private OpenVipBean.PayItem payItem;
    private QzInfoBean qzinfo;
    private List<MoreConfigBean> payinfos;
    //合计金额
    private float payPrice = -1;
    //是否购买vip
    private boolean checkPayVip;
    /**
     * Index into the list from getPriceType; only the picker in onPayType moves it away from 0.
     */
    private int indexPriceType;
    /**
     * priceType, mPrice and yPrice are copied from qzinfo at the start of every loadData.
     */
    private int priceType;
    private int mPrice;
    private int yPrice;
    /**
     * Balance spent on this order; calcPrice caps it at the amount due after the VIP discount.
     */
    private float leftdeduct;
    /**
     * Discount actually applied: 10% of price for VIPs or when VIP is bought with the order,
     * otherwise 0.
     */
    private float vipdeduct;
    /**
     * Discount shown on the VIP upsell row; for non-VIPs it holds 10% of price whether or not the
     * box is checked.
     */
    private float vipdeductDesc;
    /**
     * Price of payItem, added to the amount due only when checkPayVip is set.
     */
    private float vipPrice;
    /**
     * Undiscounted period price from getPrice, set by calcPrice.
     */
    private float price;
    /**
     * "1" routes submitPay to wxPay and "2" to aliPay; while empty, loadData fills it from the
     * first entry of channel.
     */
    private String chooseChannel;

    @Override
    public int getContentLayout() {
        return R.layout.activity_qz_join_pay;
    }

    private final String mPageName = "圈子付费";
    @BindView(R.id.qz_pay_btn)
    View submitPayBtn;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    public static void launch(Context context, int qzid){
        Intent intent = new Intent(context, QzJoinPayActivity.class);
        // stored as a string because initData reads it with getStringExtra
        intent.putExtra(QZID, String.valueOf(qzid));
        context.startActivity(intent);
    }

    @Override
    public void initData() {

        if (getIntent() == null) return;

        qzid = getIntent().getStringExtra(QZID);

        // Starts the load chain; loadUserinfoResult, loadPayInfoBean and loadQzInfo each trigger
        // the next presenter call.
        mPresenter.userInfoData(UUIDUtils.getLoggedUID());
    }

    @Override
    protected void setListener() {
        super.setListener();
        titleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onRetry() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay paired with the unregister in onDestroy so the bus stops delivering to, and
        // holding, a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }


    /**
     * Period options by price type: 1 gives month only, 2 gives year only, 3 gives year at index 0
     * and month at index 1, and any other value gives year only. Each option's value is 1 for
     * month or 2 for year, which getPrice and submitPay read back.
     */
    private static List<MoreConfigBean> getPriceType(int pricetype, Integer mprice, Integer yprice){
        List<MoreConfigBean> list = new ArrayList<>();
        Integer vm = 1,vy = 2;
        if (pricetype == 1){
            list.add(new MoreConfigBean(1,"购买服务",null,"1月",vm,true,0));
        }else if (pricetype == 2){
            list.add(new MoreConfigBean(1,"购买服务",null,"1年",vy,true,0));
        }else if (pricetype == 3){
            list.add(new MoreConfigBean(4,"购买服务",null,"1年",vy,true,0));
            list.add(new MoreConfigBean(4,"购买服务",null,"1月",vm,true,1));
        }else {
            list.add(new MoreConfigBean(1,"购买服务",null,"1年",vy,true,1));
        }

        return list;
    }

    /**
     * List.get throws IndexOutOfBoundsException past the end, so index 1 is valid only for price
     * type 3, the one type with two options.
     */
    private static MoreConfigBean getPriceTypeByIndex(int index, int pricetype, Integer mprice, Integer yprice){
        return getPriceType(pricetype, mprice, yprice).get(index);
    }

    /**
     * Builds the order amount row: value 1 picks the circle's month price, 2 its year price, and
     * anything else keeps the month price. For example, type 3 with index 0 yields value 2 and so
     * the yearly price.
     */
    private MoreConfigBean getPriceByType(int index, int pricetype, Integer mprice, Integer yprice){
        MoreConfigBean priceTypeByIndex = getPriceTypeByIndex(index, pricetype, mprice, yprice);
        Integer v = (Integer) priceTypeByIndex.getValue();
        int lastPrice = qzinfo.getMprice();
        if (v == 1){
            lastPrice = qzinfo.getMprice();
        }else if (v == 2){
            lastPrice = qzinfo.getYprice();
        }
        String sPrice = MyUtils.formatPrice(lastPrice);
        return new MoreConfigBean(1,"订单金额",null,sPrice,lastPrice,true,0);
    }

    /**
     * Same period lookup as getPriceByType, but it returns the raw price as a float for calcPrice.
     */
    private float getPrice(int index, int pricetype, Integer mprice, Integer yprice){
        MoreConfigBean priceTypeByIndex = getPriceTypeByIndex(index, pricetype, mprice, yprice);
        Integer v = (Integer) priceTypeByIndex.getValue();
        int lastPrice = qzinfo.getMprice();
        if (v == 1){
            lastPrice = qzinfo.getMprice();
        }else if (v == 2){
            lastPrice = qzinfo.getYprice();
        }
        MyUtils.formatPrice(lastPrice);
        return lastPrice;
    }


    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // API 22 and below only gets fitsSystemWindows and a status bar color, while newer
        // versions also color the navigation bar. In both branches dark status icons are used only
        // in day mode.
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
    public void initInjector(ApplicationComponent appComponent) {
        // Injects the presenter that initData and the load callbacks call.
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {

        // The starting agreement state comes from hasAgreePermissions in the base activity; while
        // it is unset, submitPay refuses to start a payment.
        isNotAgree = !hasAgreePermissions;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_0dp_10dp, true, true));
        // Created without data; rows only appear once loadData calls setNewData.
        mAdapter = new QzJoinPayAdapter(this, null, false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);

        mRecyclerView.setItemAnimator(null);

        // Each child click flips a flag or sets chooseChannel and then rebuilds every row through
        // loadData, which also recomputes all amounts.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.agree_v:
                    isNotAgree = !isNotAgree;
                    loadData();
                    break;
                case R.id.alipay_v:
                    chooseChannel = "2";
                    loadData();
                    break;
                case R.id.vip_pay_v:
                    checkPayVip = !checkPayVip;
                    loadData();
                    break;
                case R.id.wxpay_v:
                    chooseChannel = "1";
                    loadData();
                    break;
            }
        });
    }

    private void showBuyDialog() {
        // CircleColor.divider is a static field, so this color also affects CircleDialogs built
        // later anywhere in the app.
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                })
                .setText("开通前请先阅读并勾选同意《会员服务协议》")
                .configText(params -> {
                    params.padding = new int[]{10, 20, 10, 15};
                    params.textSize = 16;
                    params.textColor = text_deep_black;
                })
                .configNegative(params -> {
                    params.textSize = 17;
                    params.textColor = text_gray_w;
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = submit_able;
                })
                .setNegative("不同意", null)
                .setPositive("同意并勾选", view -> {
                    // Accepting clears the flag and rebuilds, so the payment row is marked as
                    // agreed.
                    isNotAgree = false;
                    loadData();
                })
                .show(getSupportFragmentManager());
    }

    @BindColor(R.color.black_a2)
    int colorBlackA2;
    @BindColor(R.color.pay_channel)
    int payChannel;
    @BindColor(R.color.black_a2)
    int text_gray_b;
    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.black_a3)
    int text_gray_w;
    @BindColor(R.color.org_c1)
    int submit_able;
    @BindColor(R.color.org_c2)
    int submit_disable;
    @BindColor(R.color.org_c1)
    int colorOrangeC1;
    @BindColor(R.color.org_c2)
    int colorOrangeC2;

    @OnClick(R.id.qz_pay_btn)
    public void submitPay(View view) {
        // Nothing is sent and the button stays enabled until the agreement is accepted.
        if (isNotAgree) {
            T.showShort(this, "开通前请先阅读并勾选同意《会员服务协议》");
            return;
        }

        // Disabling and greying the button blocks a second order; it is enabled again only for an
        // unknown channel below or for a non-zero status in onMessageEvent.
        submitPayBtn.setEnabled(false);
        submitPayBtn.setBackgroundColor(colorOrangeC2);

        String productid = "qz";
        // This is the amount left after the VIP discount and balance, so it is 0 when the balance
        // covers the whole order.
        float price = payPrice;
        // Sends the period code, 1 for month or 2 for year, not the circle's price type.
        int pricetype = (Integer) getPriceTypeByIndex(indexPriceType, priceType, mPrice, yPrice).getValue();
        String targetId = String.valueOf(qzid);
        String subject = "加入作者圈子";
        // Buying VIP with the order renames the subject and appends the VIP item id to the product
        // id after "qz|".
        if (checkPayVip){
            subject = "加入作者圈子 - " + payItem.getItemname();
            productid = "qz|" + payItem.getItemid();
        }
        String uid = UUIDUtils.getLoggedUID();
        Order order = new Order(uid, subject, subject,
                targetId, price, productid,
                chooseChannel, String.valueOf(pricetype),
                MyUtils.formatFloat(leftdeduct), MyUtils.formatFloat(vipdeduct),
                23, "加入圈子" + qzinfo.getName());
        // A positive amount goes through the chosen channel; exactly 0 means the balance pays it
        // all, so deductPay is used instead.
        if (price > 0){
            if ("1".equals(chooseChannel)){
                PayApi.wxPay(this, order);
            }else if ("2".equals(chooseChannel)){
                PayApi.aliPay(this, order);
            }else {
                submitPayBtn.setBackgroundColor(colorOrangeC1);
                submitPayBtn.setEnabled(true);
            }
        }else if (price == 0){
            PayApi.deductPay(this, order);
        }
    }

    /**
     * POSTING runs this on the thread that posted the event, and it changes views, so the payment
     * result must be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PayInfoMessageEvent event) {

        int status = event.status;
        // Status 0 is success: listeners get a PayJoinedMessageEvent before this screen closes.
        // Every other status only enables the pay button again.
        if (status == 0) {
            EventBus.getDefault().post(new PayJoinedMessageEvent(event.msg, event.status));
            onBackPressedSupport();
        } else if (status == 2) {

            submitPayBtn.setBackgroundColor(colorOrangeC1);
            submitPayBtn.setEnabled(true);
        } else {
            submitPayBtn.setBackgroundColor(colorOrangeC1);
            submitPayBtn.setEnabled(true);
        }
    }

    @Override
    public void loadPayInfoBean(OpenVipBean.Item bean) {
        if (bean != null) {
            channel = bean.getChannel();
            // Only the first pay item is used; when the list is empty getQzInfo is not requested,
            // so the list is never built.
            if (!ObjectUtils.isEmpty(bean.getPayitem())) {
                payItem = bean.getPayitem().get(0);
                vipPrice = payItem.getPrice().floatValue();

                mPresenter.getQzInfo(qzid);
            }
        } else {
            showFaild();
        }
    }

    @Override
    public void loadUserinfoResult(UserBean info) {
        if (info != null) {
            float bl = info.getWithbalance();
            // Truncates instead of rounding: 12.349 becomes 12.34, so a positive balance is never
            // overstated.
            double floor = Math.floor(bl * 100) / 100d;
            withbalance = (float) floor;
            mPresenter.payVipinfo();
        } else {
            showFaild();
        }
    }

    @Override
    public void loadQzInfo(QzInfoBean result) {
        if (result != null) {
            qzinfo = result;
            // A locked circle, status 0 or -1, gets a dialog, but the rows are still built below.
            if (qzinfo.getStatus() == 0) {
                showDlg("本圈子已被圈主锁定,无法加入");
            }else if (qzinfo.getStatus() == -1){
                showDlg("本圈子已被锁定,无法加入");
            }
            loadData();
        } else {
            showNoData();
        }
    }

    public void setCheckPayVip(boolean checkPayVip){
        this.checkPayVip = checkPayVip;
    }
    /**
     * Defers loadData by 100 ms on a Handler tied to the calling thread's Looper, so it runs after
     * the current message, such as a click, has been handled.
     */
    public void handerLoadData(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        },100);
    }

    /**
     * True while the service agreement is not accepted; submitPay checks it and the payment row
     * shows its inverse.
     */
    private boolean isNotAgree;

    public void setNotAgree(boolean b){
        isNotAgree = b;
    }


    /**
     * Needs qzinfo and channel, so it only works after loadQzInfo has run. Rows are rebuilt from
     * scratch: style 0 is the circle header, 1 the price breakdown, 2 the VIP upsell shown only to
     * non-VIPs, and 3 the payment row.
     */
    public void loadData() {
        data = new ArrayList<>();
        QzJoinPaysBean qzInfoItem = new QzJoinPaysBean();
        qzInfoItem.setQzInfo(qzinfo);
        qzInfoItem.style = 0;
        data.add(qzInfoItem);

        QzJoinPaysBean moreConfigItem = new QzJoinPaysBean();

        payinfos = new ArrayList<>();
        priceType = qzinfo.getPricetype();
        mPrice = qzinfo.getMprice();
        yPrice = qzinfo.getYprice();
        payinfos.add(getPriceTypeByIndex(indexPriceType, priceType, mPrice, yPrice));
        payinfos.add(getPriceByType(indexPriceType, priceType, mPrice, yPrice));
        // Must run before the deduction rows below, which read the leftdeduct and vipdeduct it
        // sets.
        calcPrice(indexPriceType);
        String leftD;
        // A zero deduction is shown with formatPrice and a nonzero one with formatSubPrice; the
        // same rule applies to vipD.
        if (leftdeduct == 0){
            leftD = MyUtils.formatPrice(leftdeduct);
        }else {
            leftD = MyUtils.formatSubPrice(leftdeduct);
        }

        String vipD;
        if (vipdeduct == 0){
            vipD = MyUtils.formatPrice(vipdeduct);
        }else {
            vipD = MyUtils.formatSubPrice(vipdeduct);
        }
        payinfos.add(new MoreConfigBean(1,"余额抵扣",null,
                leftD,leftdeduct,true,0));
        payinfos.add(new MoreConfigBean(1,"会员折扣",null,
                vipD,vipdeduct,true,0));
        moreConfigItem.setPayinfos(payinfos);
        moreConfigItem.style = 1;
        data.add(moreConfigItem);

        //vip付费
        if (VipUtitls.isVip() < 0){
            // isVip() below 0 counts as non-VIP, both here and in calcPrice, and only that case
            // offers buying VIP with the order.
            QzJoinPaysBean vipPayMoneyItem = new QzJoinPaysBean();
            VipPayItem vipPay = new VipPayItem();
            vipPay.setVipdeduct(new BigDecimal(vipdeductDesc));
            vipPay.setCheck(checkPayVip);
            vipPayMoneyItem.setVipPayItem(vipPay);
            vipPayMoneyItem.style = 2;
            data.add(vipPayMoneyItem);
        }

        QzJoinPaysBean item = new QzJoinPaysBean();
        PayMoneyItem payMoneyItem = new PayMoneyItem();
        payMoneyItem.setPayPrice(new BigDecimal(payPrice));
        payMoneyItem.setAgree(!isNotAgree);
        payMoneyItem.setChannel(channel);
        // Splits channel on '|' with the pipe escaped for the regex; the first key becomes the
        // default when nothing has been chosen yet.
        String[] keys = channel.split("\\|");
        if (StringUtils.isEmpty(chooseChannel)) {
            chooseChannel = keys[0];
        }
        payMoneyItem.setChooseChannel(chooseChannel);
        item.setPayMoneyItem(payMoneyItem);
        item.style = 3;
        data.add(item);

        mAdapter.setNewData(data);

        showSuccess();
    }

    /**
     * Example with price 100 and vipPrice 30: a VIP pays 90 with vipdeduct 10; a non-VIP buying
     * VIP pays 100 + 30 - 10 = 120; a non-VIP not buying pays 100 and sees a possible 10 off. The
     * balance is then taken off that amount.
     */
    private void calcPrice(int type){
        price = getPrice(type, priceType, mPrice, yPrice);
        if (VipUtitls.isVip() >= 0){
            vipdeduct = price * 0.1f;
            payPrice = price - vipdeduct;
        }else {
            if (checkPayVip) {
                vipdeductDesc = vipdeduct = price * 0.1f;
                payPrice = price + vipPrice - vipdeduct;
            }else {
                vipdeduct = 0;
                payPrice = price - vipdeduct;
                vipdeductDesc = price * 0.1f;
            }
        }

        // A negative balance counts as zero, so it can never raise the amount due.
        if (withbalance < 0){
            withbalance = 0;
        }

        // Takes the smaller of the amount and the balance: with payPrice 90 and balance 50,
        // leftdeduct is 50 and 40 remains; with balance 200, leftdeduct is 90 and 0 remains.
        if (payPrice > withbalance){
            leftdeduct = withbalance;
        }else{
            leftdeduct = payPrice;
        }
        payPrice -= leftdeduct;
    }

    private void calcPayPrice(boolean ischeck) {

    }

    private void setPayChannel(boolean iswx) {

    }

    /**
     * Types 1 and 2 have a single period, so only type 3 and above open the picker. The option
     * index chosen becomes indexPriceType, and loadData recomputes every amount from it.
     */
    public void onPayType(MoreConfigBean item) {

        if (priceType < 3){
            return;
        }

        List<MoreConfigBean> priceType1 = getPriceType(priceType, mPrice, yPrice);

        OptionsPickerView<MoreConfigBean> pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                indexPriceType = options1;
                loadData();
            }
        })
                .setTitleText("请选择")
                .setSelectOptions(item.getIndex(), 1)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSubmitColor(getResources().getColor(R.color.org_c1))
                .setCancelColor(getResources().getColor(R.color.black_a2))
                .setTextColorCenter(getResources().getColor(R.color.org_c1))
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .setTitleBgColor(getResources().getColor(R.color.black_a10))
                .setTextColorOut(getResources().getColor(R.color.black_a3))
                .setBgColor(getResources().getColor(R.color.black_a9))
                .setDividerColor(getResources().getColor(R.color.black_a7))
                .setDecorView(((ViewGroup) (getWindow().getDecorView().findViewById(android.R.id.content))))
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();

        pvCustomOptions.setPicker(priceType1);
        pvCustomOptions.show();
    }
}
