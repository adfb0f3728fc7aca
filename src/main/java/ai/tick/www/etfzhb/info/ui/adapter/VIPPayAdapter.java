/*
 * Shows a multi-type list on a VIP purchase screen (user status header, a grid of purchasable
 * items, a privilege list and tool shortcuts) and drives checkout from it. Tapping a grid cell
 * marks one PayItem as focused; the grid's footer button calls payDialog, which fills a bottom
 * sheet taken from VIPPayActivity with price, voucher and balance rows built by initPayData. The
 * sheet's button calls submitPay, which reads those rows back from payDataAdapter by row type to
 * build an Order and pick a PayApi call. The dialog, the current row adapter and the agreement
 * flag are fields shared across these steps, and mContext must be a VIPPayActivity for the sheet
 * to open.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.OpenVipBean;
import ai.tick.www.etfzhb.info.bean.PayData;
import ai.tick.www.etfzhb.info.bean.VoucherList;
import ai.tick.www.etfzhb.info.ui.master.MasterFilterActivity;
import ai.tick.www.etfzhb.info.ui.master.MasterFilterTabActivity;
import ai.tick.www.etfzhb.info.ui.pay.VIPPayActivity;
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

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VIPPayAdapter extends BaseMultiItemQuickAdapter<OpenVipBean.Item, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Fetched from the hosting activity on the first showBottomDialog call, then reused for every
     * later purchase attempt.
     */
    private BottomSheetDialog mBottomSheetDialog;
    private Context context;
    /**
     * Replaced on every initPayData call; submitPay reads its rows, so it always reflects the
     * sheet filled most recently.
     */
    private PayDataAdapter payDataAdapter;
    /**
     * Defaults to false, so agreement counts as given until the footer checkbox reports an
     * unchecked state.
     */
    private boolean isNotAgree;

    /**
     * Colors resolved once from resources in the constructor; submitPay applies submit_disable to
     * the button it disables.
     */
    int submit_disable;
    int submit_able;
    int text_deep_black;
    int text_gray_b;
    int text_gray_7d;

    /**
     * Registers one layout per view type; each Item's own item type selects which layout and which
     * branch of convert applies. The context here is used only to resolve colors and is not kept;
     * later code uses the base class's mContext.
     */
    public VIPPayAdapter(Context context, List<OpenVipBean.Item> data) {
        super(data);
        addItemType(2, R.layout.layout_pay_open_vip_dsc);
        addItemType(1, R.layout.layout_pay_open_vip_item);
        addItemType(0, R.layout.layout_pay_open_vip_info_item);
        addItemType(3, R.layout.layout_pay_open_vip_tool_item);
        submit_able = context.getResources().getColor(R.color.org_c1);
        submit_disable = context.getResources().getColor(R.color.org_c2);
        text_gray_b = context.getResources().getColor(R.color.text_gray_8F);
        text_gray_7d = context.getResources().getColor(R.color.black_a2);
        text_deep_black = context.getResources().getColor(R.color.black_a1);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenVipBean.Item item) {
        // Dispatches on the view type registered in the constructor; any other type gets no
        // binding beyond the listener below.
        switch (helper.getItemViewType()) {
            case 0://用户信息
                OpenVipBean.Vipinfo vipinfo = item.getVipinfo();
                ImageLoaderUtil.LoadImage(mContext, vipinfo.getAvatarurl(), (ImageView) helper.getView(R.id.user_avatarurl));
                helper.setText(R.id.vip_nickname_tv, vipinfo.getNickname());
                String vipvalidity = vipinfo.getVipvalidity();
                Integer vipdays = vipinfo.getVipdays();
                // Integer.MIN_VALUE in vipdays marks a user who never had VIP, zero or more shows
                // the validity date, and any other negative value shows expired; for example
                // vipdays 0 still shows the date.
                helper.setText(R.id.vip_info_tv, vipdays == Integer.MIN_VALUE ? "您还没有开通VIP会员" : vipdays >= 0 ? String.format("VIP会员，有效期至：%s", vipvalidity) : "VIP会员已过期");
                break;
            case 1://会员付费列表
                helper.setText(R.id.title_tv, item.getTitle());
                subPayItemLayout(helper, item);
                break;
            case 2:
                helper.setText(R.id.title_tv, item.getTitle());
                subDescItemLayout(helper, item);
                break;
            case 3:
                // Registering these child views lets their taps reach onItemChildClick instead of
                // being ignored.
                helper.addOnClickListener(R.id.pf_rank_btn);
                helper.addOnClickListener(R.id.st_rank_btn);
                helper.addOnClickListener(R.id.master_filter_btn);
                helper.addOnClickListener(R.id.create_st_btn);
                break;
        }
        // Runs on every bind, setting this adapter again as its own child-click listener.
        setOnItemChildClickListener(this);
    }

    /**
     * Builds a nested vertical list of privileges on each bind. Tapping any privilege row or the
     * first footer opens the VIP zone route, and the second footer opens the service route.
     */
    private void subDescItemLayout(BaseViewHolder helper, OpenVipBean.Item item) {
        RecyclerView recyclerView = helper.getView(R.id.desc_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.VERTICAL, false));
        PayVipDescItemAdapter adapter = new PayVipDescItemAdapter(mContext, item.getPrivileges());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openDetail();
            }
        });
        {
            View inflate = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_pay_vip_desc_btn, (ViewGroup) recyclerView.getParent(), false);
            adapter.addFooterView(inflate);
            inflate.setOnClickListener(v -> {
                openDetail();
            });
        }
        {
            View inflate = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_pay_vip_service_btn, (ViewGroup) recyclerView.getParent(), false);
            adapter.addFooterView(inflate);
            inflate.setOnClickListener(v -> {
                Routers.open(mContext, "myetf://service");
            });
        }

    }

    /**
     * Builds a three-column grid of purchasable items plus a footer holding the tip text and the
     * submit button. The focus flag set here lives on the PayItem objects from item.getPayitem(),
     * which getPayItem later scans to find the choice.
     */
    private void subPayItemLayout(BaseViewHolder helper, OpenVipBean.Item item) {
        RecyclerView recyclerView = helper.getView(R.id.pay_list);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        PayVipItemAdapter adapter = new PayVipItemAdapter(mContext, item.getPayitem());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing focus on every entry before setting the tapped one keeps at most one
                // item selected; notifyDataSetChanged then redraws all cells.
                for (OpenVipBean.PayItem payitem : (List<OpenVipBean.PayItem>) adapter.getData()) {
                    payitem.setFocus(false);
                }
                OpenVipBean.PayItem payItem = (OpenVipBean.PayItem) adapter.getItem(position);
                payItem.setFocus(true);
                adapter.notifyDataSetChanged();
            }
        });
        View inflate = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_pay_open_vip_btn, (ViewGroup) recyclerView.getParent(), false);
        ((TextView) inflate.findViewById(R.id.pay_tip_tv)).setText(item.getTip());
        adapter.addFooterView(inflate);
        inflate.findViewById(R.id.submit_pay_vipinfo_btn).setOnClickListener(v -> payDialog(item));

    }

    /**
     * An empty channel string means no payment methods are offered, so a toast replaces the
     * dialog.
     */
    public void payDialog(OpenVipBean.Item item) {
        if (StringUtils.isEmpty(item.getChannel())) {//是否有支付列表
            T.showShort(mContext, "支付功能暂时关闭");
            return;
        }
        showBottomDialog(item);
    }

    private void openDetail() {
        Routers.open(mContext, "myetf://vip/zone");
    }

    /**
     * The first call takes the dialog from VIPPayActivity and sets its content view once; both
     * branches then refill the rows, stop if no item is focused (initPayData has already shown a
     * toast), bind the view with id cancel_btn to submitPay and show the sheet.
     */
    public void showBottomDialog(OpenVipBean.Item item) {
        if (mBottomSheetDialog == null) {
            mBottomSheetDialog = ((VIPPayActivity) mContext).getmBottomSheetDialog();
            mBottomSheetDialog.setContentView(R.layout.dialog_pay_bottom_sheet);
            initPayData(mBottomSheetDialog, item);
            if (getPayItem(item) == null) {
                return;
            }
            mBottomSheetDialog.findViewById(R.id.cancel_btn).setOnClickListener(view -> submitPay(view, item.getAction(), item.getDetail()));
            mBottomSheetDialog.show();
        } else {
            initPayData(mBottomSheetDialog, item);
            if (getPayItem(item) == null) {
                return;
            }
            mBottomSheetDialog.findViewById(R.id.cancel_btn).setOnClickListener(view -> submitPay(view, item.getAction(), item.getDetail()));
            mBottomSheetDialog.show();
        }
    }

    /**
     * 提交支付事件
     */
    private void submitPay(View button, int action, String detail) {
        // Blocks the order while the agreement checkbox is unchecked; nothing else changes, so the
        // user can tick it and tap again.
        if (isNotAgree) {
            T.showShort(mContext, "请勾选并同意《用户协议》");
            return;
        }
        // The button is disabled and greyed before the order is sent; this method never re-enables
        // it.
        button.setEnabled(false);
        button.setBackgroundColor(submit_disable);
        List<PayData> payDataList = payDataAdapter.getData();
        Order order;
        // Starts at -1 so that, if no type 3 row is found, the final branch shows the error toast
        // instead of paying.
        float payAmount = -1;
        String payChannel = null;
        String voucherId = null;
        String payItemId = null;
        String payItemName = null;
        String uid = UUIDUtils.getLoggedUID();
        String balancePayFee = null;
        // Reads the rows built by initPayData by item type: 4 gives the channel, 0 the item id and
        // name, 2 the balance deduction, 3 the amount due and 5 the voucher id; type 1 and type 6
        // rows are skipped.
        for (PayData payData : payDataList) {
            int itemType = payData.getItemType();
            String tag = payData.getName();
            String name = payData.getKey();
            String value = payData.getValue();
            String hideValue = payData.getHideValue();
            if (itemType == 4) {//支付渠道
                // A value of "0" means no method was picked, so the first pipe-separated entry of
                // the row's key is used; for example a key of "1|2" gives channel "1".
                if ("0".equals(value)) {//未选择时取第一个渠道
                    String[] keys = name.split("\\|");
                    if (keys.length > 0) {
                        payChannel = keys[0];
                    }
                } else {
                    payChannel = value;
                }
            }

            if (itemType == 0) {//付费项目id
                payItemId = value;
            }
            if (itemType == 2) {//余额抵扣
                balancePayFee = value;
            }
            if (itemType == 3) {//实际付款
                payAmount = Float.parseFloat(value);
            }
            if (itemType == 0) {//付费项目名称
                // Joins the row's name and key with a dash, giving the label followed by the item
                // name.
                payItemName = String.format("%s-%s", tag, name);
            }
            if (itemType == 5) {//优惠卷
                voucherId = hideValue;
            }
        }
        // The voucher constructor is used only when a voucher row supplied a non-empty id.
        if (!StringUtils.isEmpty(voucherId)) {
            order = new Order(uid, payItemName, payItemId, payAmount, balancePayFee, action, detail, voucherId);
        } else {
            order = new Order(uid, payItemName, payItemId, payAmount, balancePayFee, action, detail);
        }

        // A positive amount is routed by channel, and channel values other than "1" or "2" send
        // nothing. Zero, for example when balance or voucher covers the whole price, goes to
        // deductPay.
        if (payAmount > 0) {//需要支付
            if ("1".equals(payChannel)) {//微信
                PayApi.wxPay(mContext, order);
            } else if ("2".equals(payChannel)) {//支付宝
                PayApi.aliPay(mContext, order);
            }
        } else if (payAmount == 0) {//无需支付直接提交
            PayApi.deductPay(mContext, order);
        } else {
            T.showShort(mContext, "服务或网络异常");
        }

    }

    /**
     * 付费项
     */
    private OpenVipBean.PayItem getPayItem(OpenVipBean.Item item) {
        // Returns the first focused entry, or null when none is focused or the list is empty.
        List<OpenVipBean.PayItem> payItems = item.getPayitem();
        for (OpenVipBean.PayItem payItem : payItems) {
            if (payItem.isFocus()) return payItem;
        }
        return null;
    }

    /**
     * Works out how much of the cached user balance to spend on realPayFee, as a two-decimal
     * string.
     */
    private String getBalancePayFee(String realPayFee) {
        JSONObject userinfo = (JSONObject) Constants.CACHE.get("userinfo");
        if (userinfo != null) {
            double balance = userinfo.optDouble("balance");
            // A negative balance deducts nothing.
            if (balance < 0) {
                return "0";
            }
            // When fee minus balance passes NumberUtils.gte against zero, the whole balance is
            // deducted; when it passes NumberUtils.lt with tolerance 0.0001, the fee itself is
            // deducted. ROUND_DOWN truncates, so a balance of 12.345 becomes "12.34"; any other
            // case, or no cached userinfo, returns "0".
            float deta = Float.parseFloat(realPayFee) - (float) balance;
            if (NumberUtils.gte(deta, 0)) {
                return new BigDecimal(balance).setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
            } else if (NumberUtils.lt(deta, 0, 0.0001)) {
                return new BigDecimal(realPayFee).setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
            }
        }
        return "0";
    }

    /**
     * 填充支付对话框
     */
    private void initPayData(Dialog bottomSheetDialog, OpenVipBean.Item item) {
        // Without a focused item there is nothing to price, so only the toast is shown and the
        // sheet keeps its previous rows.
        OpenVipBean.PayItem payItem = getPayItem(item);
        if (payItem == null) {
            T.showShort(mContext, "服务或网络异常");
            return;
        }
        List<PayData> data = new ArrayList<>();
        String itemname = payItem.getItemname();
        String itemid = payItem.getItemid();
        String channel = item.getChannel();
        VoucherList.Item voucher = item.getVoucher();
        List<VoucherList.Item> voucherList = item.getVoucherList();
        int voucherCount = 0;
        // The price is fixed to two decimals first; every later comparison and subtraction starts
        // from this string.
        String orderFee = payItem.getPrice().setScale(2, RoundingMode.HALF_DOWN).toPlainString();
        String realPayFee = orderFee;
        if (voucher != null) {
            BigDecimal realPayFee_big = new BigDecimal(orderFee);
            // A single attached voucher applies when the order fee is at least its threshold and
            // floors the result at zero; for example price 99.00, threshold 50, money 20 gives
            // 79.00.
            if (realPayFee_big.compareTo(voucher.getThreshold()) > -1) {
                BigDecimal subtract = realPayFee_big.subtract(voucher.getMoney());
                if (subtract.compareTo(new BigDecimal(0)) > -1) {
                    realPayFee = subtract.toPlainString();
                } else {
                    realPayFee = "0";
                }
            }
        } else if (!ObjectUtils.isEmpty(voucherList)) {
            BigDecimal realPayFee_big = new BigDecimal(orderFee);
            for (VoucherList.Item item1 : voucherList) {
                if (realPayFee_big.compareTo(item1.getThreshold()) > -1) {
                    voucherCount++;
                }
            }
        }
        // Balance is taken from the amount left after the voucher, so for 79.00 with balance 100
        // the deduction is "79.00" and payFee is "0.00", which submitPay then sends through
        // deductPay.
        String balancePay = getBalancePayFee(realPayFee);
        BigDecimal realPayFee_big = new BigDecimal(realPayFee);
        BigDecimal balancePay_big = new BigDecimal(balancePay);
        String payFee = realPayFee_big.subtract(balancePay_big).toPlainString();

        data.add(new PayData(0, "购买服务", itemname, itemid));
        data.add(new PayData(1, "订单金额", String.format("¥ %s", orderFee), orderFee));
        // The minus sign is shown only when some balance is actually deducted.
        if (Float.parseFloat(balancePay) == 0) {
            data.add(new PayData(2, "余额抵扣", String.format("¥ %s", balancePay), balancePay));
        } else {
            data.add(new PayData(2, "余额抵扣", String.format("¥ -%s", balancePay), balancePay));
        }
        // A voucher row shows the attached voucher, or else a row counting the usable vouchers;
        // with neither, no voucher row is added.
        if (voucher != null) {
            BigDecimal orderFee_big = new BigDecimal(orderFee);
            if (orderFee_big.compareTo(voucher.getThreshold()) > -1) {
                String moneyStr = voucher.getMoney().toPlainString();
                data.add(new PayData(5, "优惠券", voucher.getTitle(), String.format("¥ -%s", moneyStr), moneyStr, String.valueOf(voucher.getId())));
            }
        } else if (!ObjectUtils.isEmpty(voucherList) && voucherCount > 0) {
            String voucherTitle = String.format("%s张可用", voucherCount);
            data.add(new PayData(6, "优惠券", voucherTitle, "", null));
        }
        data.add(new PayData(3, "实际支付", String.format("¥ %s", payFee), payFee));
        // The channel string becomes the row's key and "0" its value, which submitPay reads as no
        // method picked yet.
        data.add(new PayData(4, "支付方式", channel, "0"));

        // A new adapter replaces the old one each time, so rows from an earlier attempt are not
        // reused.
        payDataAdapter = new PayDataAdapter(mContext, data);
        RecyclerView recyclerView = bottomSheetDialog.findViewById(R.id.list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, 1, R.drawable.divider_20dp, false, false));
        addFooterView(payDataAdapter, recyclerView);
        recyclerView.setAdapter(payDataAdapter);

    }

    /**
     * Adds the agreement footer to the payment rows; the checkbox listener mirrors its state into
     * isNotAgree, which submitPay checks before ordering.
     */
    private void addFooterView(BaseQuickAdapter adapter, RecyclerView recyclerView) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_pay_paydata_footer, (ViewGroup) recyclerView.getParent(), false);
        SmoothCheckBox checkBox = inflate.findViewById(R.id.agree_box);
        checkBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                isNotAgree = !isChecked;
            }
        });
        // The box starts checked, matching the default of isNotAgree.
        checkBox.setChecked(true);
        inflate.findViewById(R.id.user_agreement_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the membership service agreement page in the in-app web view.
                WebViewActivity.launch(mContext, "会员服务协议", "http://app.example/pay.html");
            }
        });
        inflate.findViewById(R.id.user_user_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the privacy policy page in the in-app web view.
                WebViewActivity.launch(mContext, "隐私政策", "http://app.example/user.html");
            }
        });
        adapter.addFooterView(inflate);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Whatever row was tapped, the entry at index 1 of this list is the item passed to
        // payDialog.
        OpenVipBean.Item item = (OpenVipBean.Item) (adapter.getItem(1));
        // Users without auth go to registration first, before any VIP check.
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(mContext);
            return;
        }
        switch (view.getId()) {
            case R.id.st_rank_btn://策略排行榜
                // Each tool opens its screen when VipUtitls.isVip() returns zero or more, and
                // otherwise opens the purchase sheet for the item above.
                if (VipUtitls.isVip() >= 0) {
                    MasterFilterTabActivity.launch(mContext, 0, 1);
                } else {
                    payDialog(item);
                }
                break;
            case R.id.pf_rank_btn://绩效排行榜
                if (VipUtitls.isVip() >= 0) {
                    MasterFilterTabActivity.launch(mContext, 0, 2);
                } else {
                    payDialog(item);
                }
                break;
            case R.id.master_filter_btn://模型筛选
                if (VipUtitls.isVip() >= 0) {
                    MasterFilterActivity.launch(mContext, 0);
                } else {
                    payDialog(item);
                }
                break;
            case R.id.create_st_btn://自定义策略
                if (VipUtitls.isVip() >= 0) {
                    ModelOptActivity.launch(mContext);
                } else {
                    payDialog(item);
                }
                break;
            default:
                break;
        }
    }
}
