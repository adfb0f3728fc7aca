/*
 * Builds the SVIP purchase screen as a multi-type list: a member status header (type 0), a grid of
 * price options with a buy button (type 1), a privilege list (type 2) and tool shortcuts (type 3).
 * Tapping a price option marks it focused; the buy button or a locked tool opens a bottom sheet
 * whose rows come from the focused option, one voucher and the cached account balance. Confirming
 * in that sheet requires the agreement box to be checked, then reads the rows back into an Order
 * and routes it to a payment channel or to a pure deduction. The sheet is owned by the hosting
 * SVIPPayActivity, and the agreement flag and row adapter are shared between the dialog-building
 * and submit steps.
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

public class SVIPPayAdapter extends BaseMultiItemQuickAdapter<OpenVipBean.Item, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Current payment sheet, handed back to the hosting activity so only one stays open.
     */
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Rows of the open sheet; submitPay reads the order fields back from its data, so it must be
     * built by initPayData first.
     */
    private PayDataAdapter payDataAdapter;
    int submit_able;
    int submit_disable;
    int text_gray_b;
    int text_gray_7d;
    int text_deep_black;

    private boolean hasAgreePermissions = false;
    /**
     * Starts as the inverse of the constructor flag and is then kept in step with the agreement
     * checkbox; submitPay refuses to pay while it is true.
     */
    private boolean isNotAgree = true;

    /**
     * mContext is expected to be an SVIPPayActivity (and so a BaseActivity), since the dialog
     * methods cast it to both.
     */
    public SVIPPayAdapter(Context mContext, List<OpenVipBean.Item> data, boolean hasAgreePermissions) {
        super(data);
        this.mContext = mContext;
        addItemType(2, R.layout.layout_pay_open_svip_dsc);
        addItemType(1, R.layout.layout_pay_open_vip_item);
        addItemType(0, R.layout.layout_pay_open_vip_fm_info_item);
        addItemType(3, R.layout.layout_pay_open_vip_tool_item);
        submit_able = mContext.getResources().getColor(R.color.org_c1);
        submit_disable = mContext.getResources().getColor(R.color.org_c2);
        text_gray_b = mContext.getResources().getColor(R.color.text_gray_8F);
        text_gray_7d = mContext.getResources().getColor(R.color.black_a2);
        text_deep_black = mContext.getResources().getColor(R.color.black_a1);

        this.hasAgreePermissions = hasAgreePermissions;
        isNotAgree = !hasAgreePermissions;
    }


    @Override
    protected void convert(BaseViewHolder helper, OpenVipBean.Item item) {
        switch (helper.getItemViewType()) {
            case 0: {
                OpenVipBean.Vipinfo m_item = item.getVipinfo();
                ImageLoaderUtil.LoadImage(mContext, m_item.getAvatarurl(), (ImageView) helper.getView(R.id.user_avatarurl));
                helper.setText(R.id.vip_nickname_tv, m_item.getNickname());

                String vipvalidity = m_item.getVipvalidity();
                Integer vipdays = m_item.getVipdays();
                String desc = "";

                // Integer.MIN_VALUE marks a user who never had SVIP; zero or more days means still
                // valid, any other negative value means expired.
                if (vipdays == Integer.MIN_VALUE) {
                    helper.setGone(R.id.vip_flag_tv, false);
                    desc = "您还没有开通SVIP会员";
                } else if (vipdays >= 0) {
                    desc = String.format("SVIP会员，有效期至：%s", vipvalidity);
                    helper.setText(R.id.vip_flag_tv, "SVIP会员");
                    helper.setVisible(R.id.vip_flag_tv, true);
                } else {//已过期
                    helper.setGone(R.id.vip_flag_tv, false);
                    desc = "SVIP会员已过期";
                }

                helper.setText(R.id.vip_info_tv, desc);


            }
            break;
            case 1: {
                helper.setText(R.id.title_tv, item.getTitle());
                subPayItemLayout(helper, item);
            }
            break;
            case 2: {
                helper.setText(R.id.title_tv, item.getTitle());
                subDescItemLayout(helper, item);
                helper.addOnClickListener(R.id.diff_btn);
            }
            break;
            case 3: {
                helper.addOnClickListener(R.id.pf_rank_btn);
                helper.addOnClickListener(R.id.st_rank_btn);
                helper.addOnClickListener(R.id.master_filter_btn);
                helper.addOnClickListener(R.id.create_st_btn);
            }
            break;
        }
        // Re-registered on every bind; all child buttons from every row type land in
        // onItemChildClick.
        setOnItemChildClickListener(this);
    }

    /**
     * A fresh inner adapter is created on each bind, so footers are added once per bind rather
     * than accumulating.
     */
    private void subDescItemLayout(BaseViewHolder helper, OpenVipBean.Item item) {
        RecyclerView pay_list = helper.getView(R.id.desc_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(helper.itemView.getContext(),
                RecyclerView.VERTICAL, false);
        pay_list.setLayoutManager(layoutManager);
        PaySVipDescItemAdapter pay_svip_desc_type_item_adapter = new PaySVipDescItemAdapter(mContext, item.getPrivileges());
        pay_list.setAdapter(pay_svip_desc_type_item_adapter);
        // A privilege row and the first footer lead to the same SVIP zone page.
        pay_svip_desc_type_item_adapter.setOnItemClickListener((adapter, view, position) -> {
            openDetail();
        });
        View footerView = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_pay_vip_desc_btn, (ViewGroup) pay_list.getParent(), false);
        pay_svip_desc_type_item_adapter.addFooterView(footerView);

        footerView.setOnClickListener((v) -> {
            openDetail();
        });

        View serviceView = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_pay_vip_service_btn, (ViewGroup) pay_list.getParent(), false);
        pay_svip_desc_type_item_adapter.addFooterView(serviceView);
        serviceView.setOnClickListener((v) -> {
            Routers.open(mContext, "myetf://service");
        });
    }

    /**
     * Selection lives in each PayItem's focus flag rather than in the adapter; getPayItem later
     * picks the first focused item to price the order.
     */
    private void subPayItemLayout(BaseViewHolder helper, OpenVipBean.Item item) {
        RecyclerView pay_list = helper.getView(R.id.pay_list);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        pay_list.setLayoutManager(layoutManager);
        PayVipItemAdapter pay_svip_type_item_adapter = new PayVipItemAdapter(mContext, item.getPayitem());
        pay_list.setAdapter(pay_svip_type_item_adapter);

        pay_svip_type_item_adapter.setOnItemClickListener((adapter, view, position) -> {
            // Clears every option before focusing the tapped one, keeping at most one focused item
            // when only taps change the flags.
            for (OpenVipBean.PayItem payItem : (List<OpenVipBean.PayItem>) adapter.getData()) {
                payItem.setFocus(false);
            }
            OpenVipBean.PayItem item_data = pay_svip_type_item_adapter.getItem(position);
            item_data.setFocus(true);
            adapter.notifyDataSetChanged();
        });

        View footerView = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_pay_open_vip_btn, (ViewGroup) pay_list.getParent(), false);

        TextView tip_tv = footerView.findViewById(R.id.pay_tip_tv);
        tip_tv.setText(item.getTip());
        pay_svip_type_item_adapter.addFooterView(footerView);


        View button = footerView.findViewById(R.id.submit_pay_vipinfo_btn);
        button.setOnClickListener((v) -> {
            payDialog(item);
        });
    }

    /**
     * An empty channel means payment is switched off, so no sheet is shown.
     */
    public void payDialog(OpenVipBean.Item item) {
        if (StringUtils.isEmpty(item.getChannel())) {
            T.showShort(mContext, "支付功能暂时关闭");
            return;
        }
        showBottomDialog(item);
    }

    private void openDetail() {
        Routers.open(mContext, "myetf://svip/zone");
    }


    /**
     * Any sheet left on the activity is cancelled first, and the new one is stored back on it, so
     * repeated taps do not stack sheets.
     */
    public void showBottomDialog(OpenVipBean.Item item) {
        //获取dialog
        mBottomSheetDialog = ((SVIPPayActivity) mContext).getmBottomSheetDialog();
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.cancel();
        }

        mBottomSheetDialog = new BottomSheetDialog(mContext);
        ((SVIPPayActivity) mContext).setBottomSheetDialog(mBottomSheetDialog);

        mBottomSheetDialog.setContentView(R.layout.dialog_pay_bottom_sheet);
        initPayData(mBottomSheetDialog, item);
        // With no focused price option initPayData has already shown the error toast, so the sheet
        // is left unshown.
        if (getPayItem(item) == null) {
            return;
        }


        mBottomSheetDialog.findViewById(R.id.cancel_btn).setOnClickListener((view) -> {

            // The action and detail of the pay section travel unchanged into the Order.
            submitPay(view, item.getAction(), item.getDetail());

        });
        mBottomSheetDialog.show();
    }


    /**
     * Shown when paying without agreement; its confirm button shakes the agreement view inside the
     * current bottom sheet to point the user at it.
     */
    private void showBuyDialog() {
        // Writes a static field of the dialog library, so the divider color applies to dialogs it
        // builds afterwards as well.
        CircleColor.divider = mContext.getResources().getColor(R.color.black_a11);

        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(true)
                .setBodyView(R.layout.view_dlg_start, (view) -> {
                    TextView dlg_tv = view.findViewById(R.id.dlg_tv);
                    dlg_tv.setText("开通前请先阅读并勾选同意《会员服务协议》");
                    view.setBackgroundColor(mContext.getResources().getColor(R.color.black_a12));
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
                .setPositive("我知道了", view -> {
                    View agree_v = mBottomSheetDialog.findViewById(R.id.agree_v);
                    Animation shake = AnimationUtils.loadAnimation(mContext.getApplicationContext(), R.anim.shake);
                    agree_v.startAnimation(shake);
                })
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }


    /**
     * bt_v is the sheet's confirm view; after the agreement check it is disabled and recolored so
     * the same sheet cannot submit twice.
     */
    private void submitPay(View bt_v, int action, String detail) {

        if (isNotAgree) {
            showBuyDialog();
            return;
        }

        bt_v.setEnabled(false);
        bt_v.setBackgroundColor(submit_disable);

        List<PayData> payDatas = payDataAdapter.getData();
        String pay_item_id = null;
        String channel_str = null;
        String item_name = null;
        // Stays -1 if no type-3 (actual payment) row exists, which falls through to the error
        // toast below.
        float pay_fee = -1;
        String balance_fee = null;
        String voucher_id = null;
        String uid = UUIDUtils.getLoggedUID();

        // Rows are decoded by type: 0 item id and name, 2 balance deduction, 3 amount still to
        // pay, 4 channel, 5 chosen voucher id (from the hidden value).
        for (PayData payData : payDatas) {
            int type = payData.getItemType();
            String key = payData.getName();
            String pkey = payData.getKey();
            String value = payData.getValue();
            String finalValue = payData.getHideValue();

            if (type == 4) {
                // A value of "0" means the channel was not changed in the sheet, so the first
                // '|'-separated segment of the row key is used; otherwise the value is the channel
                // itself.
                if ("0".equals(value)) {
                    String[] split = pkey.split("\\|");
                    if (split.length > 0) {
                        channel_str = split[0];
                    }
                } else {
                    channel_str = value;
                }
            }
            if (type == 0) {
                pay_item_id = value;
            }
            if (type == 2) {
                balance_fee = value;
            }
            if (type == 3) {
                pay_fee = Float.parseFloat(value);
            }
            if (type == 0) {
                item_name = String.format("%s-%s", key, pkey);
            }
            if (type == 5) {
                voucher_id = finalValue;
            }

        }


        Order order = null;
        // The voucher variant of Order is used only when a type-5 row supplied an id.
        if (!StringUtils.isEmpty(voucher_id)) {
            order = new Order(uid,
                    item_name,
                    pay_item_id,
                    pay_fee,
                    balance_fee,
                    action, detail, voucher_id);
        } else {
            order = new Order(
                    uid,
                    item_name,
                    pay_item_id,
                    pay_fee,
                    balance_fee,
                    action, detail);
        }


        // A positive remainder goes to channel "1" (wxPay) or "2" (aliPay); any other channel
        // string sends nothing. A remainder of exactly 0, fully covered by voucher and balance, is
        // settled by deductPay.
        if (pay_fee > 0) {
            if ("1".equals(channel_str)) {
                PayApi.wxPay(mContext, order);
            } else if ("2".equals(channel_str)) {
                PayApi.aliPay(mContext, order);
            }
        } else if (pay_fee == 0.f) {
            PayApi.deductPay(mContext, order);
        } else {
            T.showShort(mContext, "服务或网络异常");
        }

    }

    /**
     * Returns the first focused option, or null when the user never tapped one.
     */
    private OpenVipBean.PayItem getPayItem(OpenVipBean.Item data) {
        OpenVipBean.PayItem payItem = null;
        for (OpenVipBean.PayItem pay_item : data.getPayitem()) {
            if (pay_item.isFocus()) {
                payItem = pay_item;
                break;
            }
        }
        return payItem;
    }

    /**
     * Returns how much of pay_fee the cached balance covers, as a 2-decimal string truncated
     * downward. Example: fee "100.00", balance 30.5 gives diff 69.5, so the result is "30.50"; fee
     * "20.00", balance 30.5 gives a negative diff, so the whole fee "20.00" is covered.
     */
    private String getBalancePayFee(String pay_fee) {
        String balancePayFee = "0";

        JSONObject user_info = (JSONObject) Constants.CACHE.get("userinfo");
        if (user_info != null) {
            double withbalance = user_info.optDouble("withbalance");
            // A negative balance contributes nothing, and so does a missing cached user info.
            if (withbalance < 0) {
                return balancePayFee;
            }

            float diff = Float.parseFloat(pay_fee) - (float) withbalance;
            if (NumberUtils.gte(diff, 0)) {
                BigDecimal decimal = new BigDecimal(withbalance);
                balancePayFee = decimal.setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
            } else if (NumberUtils.lt(diff, 0, 0.0001)) {
                BigDecimal decimal = new BigDecimal(pay_fee);
                balancePayFee = decimal.setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
            }
        }
        return balancePayFee;
    }


    /**
     * Builds the sheet's rows in display order: item, order amount, balance, optional voucher,
     * actual payment, channel. Amounts are computed as BigDecimal strings so the row values can be
     * parsed back in submitPay.
     */
    private void initPayData(Dialog bottomSheetDialog, OpenVipBean.Item data) {
        OpenVipBean.PayItem payItem = getPayItem(data);
        if (payItem == null) {
            T.showShort(mContext, "服务或网络异常");
            return;
        }
        List<PayData> pdl = new ArrayList<>();

        String pitemid = payItem.getItemid();
        String pitemname = payItem.getItemname();

        VoucherList.Item voucher_item = data.getVoucher();
        List<VoucherList.Item> voucher_list = data.getVoucherList();

        // Example: a price of 19.995 becomes "19.99" under HALF_DOWN.
        String pay_fee = payItem.getPrice().setScale(2, RoundingMode.HALF_DOWN).toPlainString();

        String voucher_money = "";
        String actual_fee = pay_fee;
        String balance_pay_fee = "";
        String channel_str = data.getChannel();

        int can_use_voucher_size = 0;

        // A preselected voucher applies when the price reaches its threshold (compareTo > -1 means
        // greater or equal). Example: price 100.00, threshold 50, money 20 gives 80.00; money 120
        // would go negative and is clamped to "0".
        if (voucher_item != null) {
            BigDecimal bd = new BigDecimal(pay_fee);
            if (bd.compareTo(voucher_item.getThreshold()) > -1) {
                actual_fee = bd.subtract(voucher_item.getMoney()).toPlainString();
                if ((new BigDecimal(actual_fee)).compareTo(new BigDecimal(0)) > -1) {

                } else {
                    actual_fee = "0";
                }
            }
        } else if (!ObjectUtils.isEmpty(voucher_list)) {
            BigDecimal bd = new BigDecimal(pay_fee);
            for (VoucherList.Item i : voucher_list) {
                if (bd.compareTo(i.getThreshold()) > -1) {
                    can_use_voucher_size += 1;
                }
            }
        }
        // Balance is applied after the voucher, to what remains. Example: 80.00 after voucher with
        // balance 30.5 leaves 49.50 to pay.
        balance_pay_fee = getBalancePayFee(actual_fee);
        BigDecimal bd = new BigDecimal(actual_fee).subtract(new BigDecimal(balance_pay_fee));
        actual_fee = bd.toPlainString();


        pdl.add(new PayData(0, "购买服务", pitemname, pitemid));
        pdl.add(new PayData(1, "订单金额", String.format("¥ %s", pay_fee), pay_fee));

        // A zero deduction is shown without a minus sign.
        if (Float.parseFloat(balance_pay_fee) == 0) {
            pdl.add(new PayData(2, "余额抵扣", String.format("¥ %s", balance_pay_fee), balance_pay_fee));
        } else {
            pdl.add(new PayData(2, "余额抵扣", String.format("¥ -%s", balance_pay_fee), balance_pay_fee));
        }

        // Repeats the threshold test above so the voucher row appears exactly when its discount
        // was applied.
        if (voucher_item != null) {
            BigDecimal bd1 = new BigDecimal(pay_fee);
            if (bd1.compareTo(voucher_item.getThreshold()) > -1) {

                voucher_money = voucher_item.getMoney().toPlainString();
                pdl.add(new PayData(5, "优惠券", voucher_item.getTitle(), String.format("¥ -%s", voucher_money), voucher_money, String.valueOf(voucher_item.getId())));
            }
        } else if (!ObjectUtils.isEmpty(voucher_list)) {
            if (can_use_voucher_size > 0) {
                String title = String.format("%s张可用", can_use_voucher_size);
                pdl.add(new PayData(6, "优惠券", title, "", null));
            }

        }

        pdl.add(new PayData(3, "实际支付", String.format("¥ %s", actual_fee), actual_fee));

        // Value "0" tells submitPay to take the channel from this row's key.
        pdl.add(new PayData(4, "支付方式", channel_str, "0"));

        payDataAdapter = new PayDataAdapter(mContext, pdl, "1");
        RecyclerView pay_list = bottomSheetDialog.findViewById(R.id.list_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        pay_list.setLayoutManager(layoutManager);
        pay_list.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_20dp, false, false));
        addFooterView(payDataAdapter, pay_list);
        pay_list.setAdapter(payDataAdapter);
    }

    /**
     * The footer's checkbox initial state comes from isNotAgree, so a choice made in an earlier
     * sheet carries over to the next one.
     */
    private void addFooterView(BaseQuickAdapter payDataAdapter, RecyclerView pay_list) {
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.layout_pay_paydata_footer, (ViewGroup) pay_list.getParent(), false);
        final SmoothCheckBox agree_box = footerView.findViewById(R.id.agree_box);
        agree_box.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox mSmoothCheckBox, boolean isChecked) {
                // The only place besides the constructor that changes isNotAgree.
                isNotAgree = !isChecked;
            }
        });
        agree_box.setChecked(!isNotAgree);

        footerView.findViewById(R.id.agree_box_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean checked = agree_box.isChecked();
                // Tapping the label toggles the box, which in turn fires the listener above.
                agree_box.setChecked(!checked);
            }
        });

        footerView.findViewById(R.id.user_agreement_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.launch(mContext, "会员服务协议", "http://app.example/pay.html");
            }
        });

        footerView.findViewById(R.id.user_user_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.launch(mContext, "会员服务协议", "http://app.example/pay.html");
            }
        });

        payDataAdapter.addFooterView(footerView);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Position 1 is taken as the pay section used by payDialog, so the list must keep the
        // type-1 item at that index.
        OpenVipBean.Item vip_item = (OpenVipBean.Item) adapter.getItem(1);
        // Every child button, including the comparison page, first requires a logged-in user.
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(mContext);
            return;
        }

        switch (view.getId()) {
            case R.id.create_st_btn: {
                // Users with an isVip() result of 0 or more open the tool directly; others get the
                // payment sheet.
                if (VipUtitls.isVip() >= 0) {
                    ModelOptActivity.launch(mContext);
                    return;
                }
                payDialog(vip_item);
            }
            break;
            case R.id.master_filter_btn: {
                if (VipUtitls.isVip() >= 0) {
                    MasterFilterActivity.launch(mContext, 0);
                    return;
                } else {
                    payDialog(vip_item);
                }
            }
            break;
            case R.id.pf_rank_btn: {
                if (VipUtitls.isVip() >= 0) {
                    MasterFilterTabActivity.launch(mContext, 0, 2);
                    return;
                } else {
                    payDialog(vip_item);
                }
            }
            break;
            case R.id.st_rank_btn: {
                if (VipUtitls.isVip() >= 0) {
                    MasterFilterTabActivity.launch(mContext, 0, 1);
                    return;
                } else {
                    payDialog(vip_item);
                }
            }
            break;
            case R.id.diff_btn: {
                WebViewActivity.launch(mContext, "ETF组合宝会员常见问题", "http://app.example/vip/compare.html");
            }
            break;

        }
    }
}
