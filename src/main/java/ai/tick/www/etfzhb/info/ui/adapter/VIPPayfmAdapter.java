/*
 * Renders the VIP purchase screen as a multi-type list and runs the checkout from it. Row type 0
 * shows the member's status, type 1 holds a grid of price plans with a buy button, type 2 lists
 * privileges, and type 3 holds tool buttons. The buy button fills a bottom sheet with order rows
 * built by initPayData; submitPay then reads those rows back into an Order and passes it to the
 * WeChat, Alipay or deduction call of PayApi. The agreement checkbox in the sheet's footer writes
 * isNotAgree, and submitPay will not charge while it is set.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.OpenVipBean;
import ai.tick.www.etfzhb.info.bean.PayData;
import ai.tick.www.etfzhb.info.bean.VoucherList;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.master.MasterFilterActivity;
import ai.tick.www.etfzhb.info.ui.master.MasterFilterTabActivity;
import ai.tick.www.etfzhb.info.ui.pay.SVIPPayActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.ModelOptActivity;
import ai.tick.www.etfzhb.info.ui.web.WebViewActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.pay.PayApi;
import ai.tick.www.etfzhb.pay.entity.Order;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;
import ai.tick.www.etfzhb.utils.NumberUtils;
import ai.tick.www.etfzhb.utils.T;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.library.SmoothCheckBox;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mzule.activityrouter.router.Routers;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Binds every row type in convert and also handles child clicks for the list it adapts. The
 * context passed to it must be an SVIPPayActivity, because showBottomDialog casts to that class.
 */
public class VIPPayfmAdapter extends BaseMultiItemQuickAdapter<OpenVipBean.Item, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {
    private Context context;
    /**
     * Resolved colour values, read once in the constructor; of these, only submit_disable is used
     * here, when a submit button is greyed out.
     */
    int text_deep_black;
    int submit_able;
    int submit_disable;
    int text_gray_b;
    int text_gray_7d;

    /**
     * The sheet that is currently open; SVIPPayActivity keeps the same reference, so a new sheet
     * can cancel the one before it.
     */
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * True while the agreement box is unchecked; it starts as the opposite of hasAgreePermissions
     * and is then kept in step by the checkbox listener.
     */
    private boolean isNotAgree;
    /**
     * Adapter for the order rows of the open sheet; it is replaced on each initPayData call and
     * read by submitPay.
     */
    private PayDataAdapter payDataAdapter;
    private boolean hasAgreePermissions;

    /**
     * The context is used only for colours here; binding code uses the inherited mContext.
     */
    public VIPPayfmAdapter(Context context, List<OpenVipBean.Item> result, boolean hasAgreePermissions) {
        super(result);
        // The view type numbers must match the item types in the OpenVipBean.Item list, or a row
        // gets no layout.
        addItemType(2, R.layout.layout_pay_open_vip_2_dsc);
        addItemType(1, R.layout.layout_pay_open_vip_item);
        addItemType(0, R.layout.layout_pay_open_vip_fm_info_item);
        addItemType(3, R.layout.layout_pay_open_vip_tool_item);
        submit_able = context.getResources().getColor(R.color.org_c1);
        submit_disable = context.getResources().getColor(R.color.org_c2);
        text_gray_b = context.getResources().getColor(R.color.text_gray_8F);
        text_gray_7d = context.getResources().getColor(R.color.black_a2);

        text_deep_black = context.getResources().getColor(R.color.black_a1);

        this.hasAgreePermissions  = hasAgreePermissions;
        this.isNotAgree = !hasAgreePermissions;
    }

    /**
     * Chooses the binding by view type. It re-registers this adapter as the child-click listener
     * on each bind, which has the same effect as registering it once.
     */
    @Override
    protected void convert(BaseViewHolder helper, OpenVipBean.Item item) {
        switch (helper.getItemViewType()) {
            case 0:
                OpenVipBean.Vipinfo vipinfo = item.getVipinfo();
                ImageLoaderUtil.LoadImage(mContext, vipinfo.getAvatarurl(), (ImageView) helper.getView(R.id.user_avatarurl));
                helper.setText(R.id.vip_nickname_tv, vipinfo.getNickname());
                String vipvalidity = vipinfo.getVipvalidity();
                Integer vipdays = vipinfo.getVipdays();
                String info  = null;
                // Integer.MIN_VALUE marks a user who has never been a member; 0 or more is an
                // active membership shown with its end date; any other negative value means the
                // membership has lapsed.
                if (vipdays == Integer.MIN_VALUE) {
                    helper.setGone(R.id.vip_flag_tv, false);
                    info = "您还没有开通VIP会员";
                } else if (vipdays >= 0) {
                    info = String.format("VIP会员，有效期至：%s", vipvalidity);
                    helper.setText(R.id.vip_flag_tv, "VIP会员");
                    helper.setVisible(R.id.vip_flag_tv, true);
                } else {
                    helper.setGone(R.id.vip_flag_tv, false);
                    info = "VIP会员已过期";
                }
                helper.setText(R.id.vip_info_tv, info);
                break;
            case 1:
                helper.setText(R.id.title_tv, item.getTitle());
                subPayItemLayout(helper, item);
                break;
            case 2:
                helper.setText(R.id.title_tv, item.getTitle());
                subDescItemLayout(helper, item);
                helper.addOnClickListener(R.id.diff_btn);
                break;
            case 3:
                helper.addOnClickListener(R.id.pf_rank_btn);
                helper.addOnClickListener(R.id.st_rank_btn);
                helper.addOnClickListener(R.id.master_filter_btn);
                helper.addOnClickListener(R.id.create_st_btn);
                break;
        }
        setOnItemChildClickListener(this);
    }


    /**
     * Each bind builds a new privilege adapter with two footers. Tapping a privilege or the first
     * footer opens the VIP zone route, and the second footer opens the service route.
     */
    private void subDescItemLayout(final BaseViewHolder helper, OpenVipBean.Item item) {
        RecyclerView subView = helper.getView(R.id.desc_list);
        subView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        PayVipDescItemAdapter payVipItemAdapter = new PayVipDescItemAdapter(mContext, item.getPrivileges());
        subView.setAdapter(payVipItemAdapter);
        payVipItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            openDetail();
        });
        // Inflation uses the sub-list's parent only for layout params (attach is false), so the
        // footer's width follows the row.
        View footerView = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_pay_vip_desc_btn, (ViewGroup) subView.getParent(), false);
        payVipItemAdapter.addFooterView(footerView);
        footerView.setOnClickListener(v -> {
            openDetail();
        });


        View footService = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_pay_vip_service_btn, (ViewGroup) subView.getParent(), false);
        payVipItemAdapter.addFooterView(footService);
        footService.setOnClickListener(v -> {
            Routers.open(mContext, "myetf://service");
        });
    }

    /**
     * Each bind builds the plan grid and the pay footer. The plan chosen in the grid is the
     * PayItem whose focus flag is set, which getPayItem later reads.
     */
    private void subPayItemLayout(final BaseViewHolder helper, OpenVipBean.Item item) {
        RecyclerView subView = helper.getView(R.id.pay_list);
        // Shows three plans per grid row.
        subView.setLayoutManager(new GridLayoutManager(mContext, 3));
        PayVipItemAdapter payVipItemAdapter = new PayVipItemAdapter(mContext, item.getPayitem());
        subView.setAdapter(payVipItemAdapter);
        // Keeps exactly one plan focused: it clears every flag, sets the tapped one and redraws.
        // Tapping the second of three plans leaves only that plan flagged.
        payVipItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<OpenVipBean.PayItem> data = adapter.getData();
            for (OpenVipBean.PayItem payItem : data) {
                payItem.setFocus(false);
            }
            OpenVipBean.PayItem item1 = (OpenVipBean.PayItem) adapter.getItem(position);
            item1.setFocus(true);
            adapter.notifyDataSetChanged();
        });
        View footerView = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_pay_open_vip_btn, (ViewGroup) subView.getParent(), false);
        TextView payTip = (TextView) footerView.findViewById(R.id.pay_tip_tv);
        payTip.setText(item.getTip());
        payVipItemAdapter.addFooterView(footerView);
        View submitPayBtn = footerView.findViewById(R.id.submit_pay_vipinfo_btn);
        // The footer button captures this row's item, so the sheet is built from the plans of this
        // row.
        submitPayBtn.setOnClickListener(v -> {
            payDialog(item);
        });
    }

    /**
     * Shows a short notice and stops when the item has no channel string, so no sheet opens while
     * payments are off.
     */
    public void payDialog(OpenVipBean.Item item) {
        if (StringUtils.isEmpty(item.getChannel())) {
            T.showShort(mContext, "支付功能暂时关闭");
            return;
        }
        showBottomDialog(item);
    }

    private void openDetail() {
        Routers.open(mContext, "myetf://vip/zone");
    }

    /**
     * Cancels the sheet the activity still holds, then makes a new one and registers it with the
     * activity before filling it.
     */
    public void showBottomDialog(OpenVipBean.Item item) {
        mBottomSheetDialog = ((SVIPPayActivity) mContext).getmBottomSheetDialog();
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.cancel();
        }
        mBottomSheetDialog = new BottomSheetDialog(mContext);
        ((SVIPPayActivity) mContext).setBottomSheetDialog(mBottomSheetDialog);
        mBottomSheetDialog.setContentView(R.layout.dialog_pay_bottom_sheet);
        // initPayData reports its own error when no plan is focused; the check right after it then
        // returns before show(), so no empty sheet appears.
        initPayData(mBottomSheetDialog, item);
        if (getPayItem(item) == null) {
            return;
        }
        // The view with id cancel_btn is the one that submits the order here, using the row's
        // action and detail.
        View cancelBut = mBottomSheetDialog.findViewById(R.id.cancel_btn);
        cancelBut.setOnClickListener(v -> {
            submitPay(v, item.getAction(), item.getDetail());
        });
        mBottomSheetDialog.show();
    }

    /**
     * Shows a notice asking the user to tick the agreement. Its positive button shakes the agree_v
     * view inside the open bottom sheet, so mBottomSheetDialog must still be set when it is
     * tapped.
     */
    private void showBuyDialog() {
        int dividerRes = mContext.getResources().getColor(R.color.black_a11);
        // CircleColor.divider is a static field, so this divider colour also holds for later
        // CircleDialogs in the app.
        CircleColor.divider = dividerRes;
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(true)
                .setBodyView(R.layout.view_dlg_start, v -> {
                    TextView dlg_tv = v.findViewById(R.id.dlg_tv);
                    dlg_tv.setText("开通前请先阅读并勾选同意《会员服务协议》");
                    v.setBackgroundColor(mContext.getResources().getColor(R.color.black_a12));
                    dlg_tv.setTextColor(mContext.getResources().getColor(R.color.black_a1));
                })
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                })
                .configText(params -> {
                    params.textSize = 14;
                    params.textColor = mContext.getResources().getColor(R.color.black_a1);
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.blue_b1);
                })
                .setPositive("我知道了", v -> {
                    Animation shake = AnimationUtils.loadAnimation(mContext.getApplicationContext(), R.anim.shake);
                    View agree_v = mBottomSheetDialog.findViewById(R.id.agree_v);
                    agree_v.startAnimation(shake);
                })
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }

    /**
     * Turns the sheet's rows into an Order and picks the payment call. It disables and greys the
     * tapped view first, so a second tap cannot send a second order.
     */
    private void submitPay(View v, int action, String detail) {
        // When the agreement is not ticked, the notice is shown and nothing is disabled or sent.
        if (isNotAgree) {
            showBuyDialog();
            return;
        }
        v.setEnabled(false);
        v.setBackgroundColor(submit_disable);
        List<PayData> items = payDataAdapter.getData();
        // A fee of -1 stays when no type-3 row exists, and that leads to the error branch below.
        float fee = -1;
        String uid = UUIDUtils.getLoggedUID();
        String packageInfo = null;
        String discount = null;
        String trueFee = null;
        String payWayStr = null;
        String channel = null;

        // Reads each row by its item type: 4 gives the channel, 0 gives discount and packageInfo,
        // 2 gives trueFee, 3 gives fee, and 5 gives the hidden value that picks the Order
        // constructor.
        for (PayData item : items) {
            int itemType = item.getItemType();
            String name = item.getName();
            String keyVal = item.getKey();
            String showVal = item.getValue();
            String hidKeyVal = item.getHideValue();
            // A value of "0" means no channel was picked, so the first part of the key split on
            // "|" is used instead; a key of "1|2" gives channel "1".
            if (itemType == 4) {
                if ("0".equals(showVal)) {
                    String[] chanelids = keyVal.split("\\|");
                    if (chanelids.length > 0) {
                        channel = chanelids[0];
                    }
                } else {
                    channel = showVal;
                }
            }
            if (itemType == 0) {
                discount = showVal;
            }
            if (itemType == 2) {
                trueFee = showVal;
            }
            if (itemType == 3) {
                fee = Float.parseFloat(showVal);
            }
            if (itemType == 0) {
                packageInfo = String.format("%s-%s", name, keyVal);
            }
            if (itemType == 5) {
                payWayStr = hidKeyVal;
            }
        }
        Order order = null;
        // The eight-argument Order is used only when a type-5 row gave a non-empty hidden value.
        if(!StringUtils.isEmpty(payWayStr)) {
            order = new Order(uid, packageInfo, discount, fee, trueFee,
                    action, detail, payWayStr);
        } else {
            order = new Order(uid, packageInfo, discount, fee, trueFee,
                    action, detail);
        }
        // With a positive fee, channel "1" goes to wxPay and "2" to aliPay, and any other channel
        // makes no call. A fee of exactly zero is settled by deductPay with no outside payment.
        if (fee > 0) {
            if (("1".equals(channel))) {
                PayApi.wxPay(mContext, order);
            } else if (("2".equals(channel))) {
                PayApi.aliPay(mContext, order);
            }
        } else if (fee == 0) {
            PayApi.deductPay(mContext, order);
        } else {
            T.showShort(mContext, "服务或网络异常");
        }
    }


    /**
     * Returns the first plan whose focus flag is set, or null when none is.
     */
    private OpenVipBean.PayItem getPayItem(OpenVipBean.Item item) {
        List<OpenVipBean.PayItem> payitem = item.getPayitem();
        for (OpenVipBean.PayItem item1 : payitem) {
            if (item1.isFocus()) {
                return item1;
            }
        }
        return null;
    }


    /**
     * Works out how much of the fee the account balance can cover, as a two-decimal string. It
     * reads withbalance from the cached userinfo JSONObject and returns "0" when there is no cache
     * or the balance is negative.
     */
    private String getBalancePayFee(String fee) {
        JSONObject cc = (JSONObject) Constants.CACHE.get("userinfo");
        double allBalance;
        if(cc != null) {
            allBalance = cc.optDouble("withbalance"); //总账户金额 withbalance
            if(allBalance < 0) {
                return "0";
            }
            // The difference is worked out in float. For fee "30.00" and a balance of 12.5 it is
            // 17.5, so the balance "12.50" is used; for a balance of 50 it is -20, so the whole
            // fee "30.00" is used.
            float d = Float.parseFloat(fee) - (float)allBalance;
            if(NumberUtils.gte(d, 0.0f)) {
                return new BigDecimal(allBalance).setScale(2, RoundingMode.DOWN).toPlainString();
            }  else if(NumberUtils.lt(d, 0.0f, 1e-4)) {
                return new BigDecimal(fee).setScale(2, RoundingMode.DOWN).toPlainString();
            } else {
                return "0";
            }
        }
        return "0";
    }

    /**
     * Builds the rows of the sheet in this order: service, order amount, balance, voucher when one
     * applies, amount to pay, and payment way. It then puts them in a new PayDataAdapter with the
     * agreement footer. It stops after a notice when no plan is focused, so payDataAdapter is not
     * replaced in that case.
     */
    private void initPayData(Dialog dialog, OpenVipBean.Item item) {
        OpenVipBean.PayItem payItem = getPayItem(item);
        if (payItem == null) {
            T.showShort(mContext, "服务或网络异常");
            return;
        }
        List<PayData> payDataList = new ArrayList<>();
        String itemid = payItem.getItemid();
        String itemname = payItem.getItemname();
        // The plan price is rounded to two decimals; payFeeBigD keeps this pre-voucher amount for
        // the order row and the voucher threshold check.
        String fee = payItem.getPrice().setScale(2, RoundingMode.HALF_DOWN).toPlainString(); //保留两位小数
        String payFeeBigD = fee;
        // 优惠券
        int voucherFreeNum = 0;
        VoucherList.Item voucher = item.getVoucher();
        List<VoucherList.Item> vouchers = item.getVoucherList();
        // A single voucher is applied when the price is at or above its threshold, and the result
        // never goes below zero. For price 99.00, threshold 50 and money 10 the fee becomes 89.00.
        if(voucher != null) {
            BigDecimal bb = new BigDecimal(fee);
            if (bb.compareTo(voucher.getThreshold()) > -1) {
                BigDecimal mfee = bb.subtract(voucher.getMoney());
                if(mfee.compareTo(new BigDecimal(0)) > -1) {
                    fee = mfee.toPlainString();
                } else {
                    fee = "0";
                }
            }
        } else if(!ObjectUtils.isEmpty(vouchers)) {
            // Without a single voucher, this only counts the listed vouchers whose threshold the
            // price reaches, for the "available" row.
            BigDecimal bb = new BigDecimal(fee);
            for(VoucherList.Item c : vouchers) {
                if (bb.compareTo(c.getThreshold()) > -1) {
                    voucherFreeNum ++;
                }
            }
        }
        // The balance deduction uses the fee after the voucher, and the amount to pay is that fee
        // less the deduction. Continuing the example, a balance of 20 gives 89.00 − 20.00 = 69.00.
        String discount = getBalancePayFee(fee); // 余额抵扣
        String trueFee = new BigDecimal(fee).subtract(new BigDecimal(discount)).toPlainString();
        String payWays = item.getChannel();
        payDataList.add(new PayData(0, "购买服务", itemname, itemid));
        payDataList.add(new PayData(1, "订单金额", String.format("¥ %s", payFeeBigD), payFeeBigD));

        // A zero deduction is shown without a minus sign, and any other deduction is shown with
        // one.
        if (Float.parseFloat(discount) == 0) {
            payDataList.add(new PayData(2, "余额抵扣", String.format("¥ %s", discount), discount));
        } else {
            payDataList.add(new PayData(2, "余额抵扣", String.format("¥ -%s", discount), discount));
        }

        // From here discount holds the voucher money for the type-5 row. The voucher id goes in as
        // its last argument, which submitPay reads back as the hidden value.
        if(voucher != null) {
            if (new BigDecimal(payFeeBigD).compareTo(voucher.getThreshold()) > -1) {
                discount = voucher.getMoney().toPlainString();
                payDataList.add(new PayData(5, "优惠券", voucher.getTitle(), String.format("¥ -%s", discount), discount, String.valueOf(voucher.getId())));
            }
        } else if(!ObjectUtils.isEmpty(vouchers) && voucherFreeNum > 0) {
            String extTitle = String.format("%s张可用", voucherFreeNum);
            payDataList.add(new PayData(6, "优惠券", extTitle, "", null));
        }
        // The amount to pay and the payment way rows come last. The way row starts with the value
        // "0", which submitPay reads as no channel picked yet.
        payDataList.add(new PayData(3, "实际支付", String.format("¥ %s", trueFee), trueFee));
        payDataList.add(new PayData(4, "支付方式", payWays, "0"));
        payDataAdapter = new PayDataAdapter(mContext, payDataList, "0");
        RecyclerView recyclerview = (RecyclerView) dialog.findViewById(R.id.list_view);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_20dp, false, false));
        // The footer has to be added before the adapter is set on the list.
        addFooterView(payDataAdapter, recyclerview);
        recyclerview.setAdapter(payDataAdapter);
    }


    /**
     * Adds the agreement footer. The checkbox is the only writer of isNotAgree after construction,
     * and its initial state is restored from that field, so a ticked box stays ticked when a sheet
     * is rebuilt.
     */
    private void addFooterView(BaseQuickAdapter payDataAdapter, RecyclerView view) {
        View footerView;
        footerView = LayoutInflater.from(mContext).inflate(R.layout.layout_pay_paydata_footer, (ViewGroup) view.getParent(), false);
        SmoothCheckBox agree_box = (SmoothCheckBox) footerView.findViewById(R.id.agree_box);
        // The listener is attached before setChecked, so isNotAgree always follows the box.
        agree_box.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                isNotAgree = !isChecked;
            }
        });
        agree_box.setChecked(!isNotAgree);
        // Tapping the label flips the box, which then fires the listener above.
        footerView.findViewById(R.id.agree_box_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean check = agree_box.isChecked();
                agree_box.setChecked(!check);
            }
        });
        // Both links open the same membership agreement page in the in-app web view.
        footerView.findViewById(R.id.user_agreement_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.launch(mContext, "会员服务协议", "http://info.example/pay.html");
            }
        });
        footerView.findViewById(R.id.user_user_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.launch(mContext, "会员服务协议", "http://info.example/pay.html");
            }
        });
        payDataAdapter.addFooterView(footerView);
    }

    /**
     * Sends users who are not logged in to registration before anything else. For each tool
     * button, a user for whom isVip() returns 0 or more goes to that tool, and any other user gets
     * the pay sheet.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The pay sheet always uses the list item at position 1, whichever child was tapped, so
        // the plan row is expected in that place.
        OpenVipBean.Item item = (OpenVipBean.Item) adapter.getItem(1);
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(mContext);
            return;
        }
        switch (view.getId()) {
            case R.id.diff_btn:
                WebViewActivity.launch(mContext, "ETF组合宝会员常见问题", "http://info.example/vip/compare.html");
                break;
            case R.id.pf_rank_btn:
                // The two rank buttons open the same tab screen with a different last argument, 2
                // or 1.
                if (VipUtitls.isVip() >= 0) {
                    MasterFilterTabActivity.launch(mContext, 0, 2);
                } else {
                    payDialog(item);
                }
                break;
            case R.id.st_rank_btn:
                if (VipUtitls.isVip() >= 0) {
                    MasterFilterTabActivity.launch(mContext, 0, 1);
                }  else {
                    payDialog(item);
                }
                break;
            case R.id.master_filter_btn:
                if (VipUtitls.isVip() >= 0) {
                    MasterFilterActivity.launch(mContext, 0);
                } else {
                    payDialog(item);
                }
                break;
            case R.id.create_st_btn:
                if (VipUtitls.isVip() >= 0) {
                    ModelOptActivity.launch(mContext);
                } else {
                    payDialog(item);
                }
                break;
        }
    }
}
