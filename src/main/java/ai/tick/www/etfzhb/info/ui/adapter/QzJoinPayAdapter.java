/*
 * Renders a payment screen as a multi-type list in which each QzJoinPaysBean picks one of four
 * layouts by view type: a single circle summary, a list of pay options, a VIP deduction toggle,
 * and a block with the price, the agreement and the pay channels. The constructor loads the
 * channel icons, button backgrounds and text colors once, and every bind reuses them. Checkbox
 * changes call back into the host QzJoinPayActivity, which is reached by casting mContext, to set
 * a flag and then call handerLoadData. Taps on the VIP, agree and channel views are registered as
 * child clicks, so they reach the host's item-child click listener rather than being handled here.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.info.bean.QzInfoBean;
import ai.tick.www.etfzhb.info.bean.QzJoinPaysBean;
import ai.tick.www.etfzhb.info.ui.qz.QzJoinPayActivity;
import ai.tick.www.etfzhb.info.ui.web.WebViewActivity;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.library.SmoothCheckBox;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mzule.activityrouter.router.Routers;

import java.util.ArrayList;
import java.util.List;

public class QzJoinPayAdapter extends BaseMultiItemQuickAdapter<QzJoinPaysBean, BaseViewHolder> {


    /**
     * The T and F drawables are the two looks of each channel icon: the binding code uses T for
     * the chosen channel and F for the other one when both are shown.
     */
    Drawable wxT;
    Drawable wxF;
    Drawable ailT;
    Drawable ailF;
    Drawable wxBtn;
    Drawable ailBtn;
    Drawable disBtn;
    /**
     * Holds a color int, not a channel id; it colors the description text of the chosen channel,
     * while unselectedTextColor colors the other.
     */
    int payChannel;
    int unselectedTextColor ;
    private Context context;

    /**
     * The type numbers 0 to 3 must match the item type each QzJoinPaysBean reports, or convert
     * finds no case and binds nothing.
     */
    public QzJoinPayAdapter(Context context, List<QzJoinPaysBean> data, boolean isFullscreen) {
        super(data);
        addItemType(0, R.layout.layout_qz_pay_item);
        addItemType(1, R.layout.layout_qz_payinfo_item);
        addItemType(2, R.layout.layout_qz_pay_vip_choose_item);
        addItemType(3, R.layout.layout_qz_pay_money_item);
        this.context = context;
        this.wxT = context.getResources().getDrawable(R.drawable.channel_wx_t);
        this.wxF = context.getResources().getDrawable(R.drawable.channel_wx_f);
        this.ailT = context.getResources().getDrawable(R.drawable.channel_ali_t);
        this.ailF = context.getResources().getDrawable(R.drawable.channel_ali_f);
        this.wxBtn = context.getResources().getDrawable(R.drawable.paychannel_wx_btn);
        this.ailBtn = context.getResources().getDrawable(R.drawable.paychannel_ali_btn);
        this.disBtn = context.getResources().getDrawable(R.drawable.paychannel_disable_btn);
        this.payChannel = context.getResources().getColor(R.color.pay_channel);
        this.unselectedTextColor =  context.getResources().getColor(R.color.black_a2);

    }

    @Override
    protected void convert(BaseViewHolder helper, QzJoinPaysBean item) {
        // A view type outside 0 to 3 falls through the switch and leaves the row unbound.
        int type = helper.getItemViewType();
        switch (type) {
            case 0:
                subQzItemLayout(helper, item);
                break;
            case 1:
                subQzPayINfoItemLayout(helper, item);
                break;
            case 2:
                subQzVipItemLayout(helper, item);
                // Registers the view with the library's child-click mechanism, so the tap is
                // passed to the adapter's OnItemChildClickListener set by the host.
                helper.addOnClickListener(R.id.vip_pay_v);
                break;
            case 3:
                subQzPayMoneyLayout(helper, item);
                helper.addOnClickListener(R.id.agree_v);
                helper.addOnClickListener(R.id.wxpay_v);
                helper.addOnClickListener(R.id.alipay_v);
                break;

        }
    }

    private void subQzPayMoneyLayout(BaseViewHolder baseViewHolder, final QzJoinPaysBean item) {
        // getPayMoneyItem and its price must be non-null; the price is narrowed to float before
        // formatting.
        baseViewHolder.setText(R.id.pay_price_tv, MyUtils.formatPrice(item.getPayMoneyItem().getPayPrice().floatValue()));

        TextView checkvip_desc = (TextView)baseViewHolder.getView(R.id.check_vip_desc);
        if(item.getPayMoneyItem().isCheckVip()){
            checkvip_desc.setVisibility(View.VISIBLE);
        }else{
            checkvip_desc.setVisibility(View.GONE);
        }

        SmoothCheckBox agree_box = (SmoothCheckBox) baseViewHolder.getView(R.id.agree_box);
        // The bound state is captured here, and the listener acts only when the new state differs
        // from it, so a callback that repeats the bound value triggers no reload.
        boolean checked = item.getPayMoneyItem().isAgree();
        agree_box.setChecked(checked);
        // The host stores the inverse of the box state, so unticking agree calls setNotAgree(true)
        // and then reloads.
        agree_box.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked != checked) {
                ((QzJoinPayActivity) mContext).setNotAgree(!isChecked);
                ((QzJoinPayActivity) mContext).handerLoadData();
            }
        });
        // chooseChannel must be non-null, because it is compared with equals in every branch that
        // has one or two channels.
        String chooseChannel = item.getPayMoneyItem().getChooseChannel();
        String channel = item.getPayMoneyItem().getChannel();

        ImageView wxpay_iv =baseViewHolder.getView(R.id.channel_wxpay_iv);
        View wxpay = baseViewHolder.getView(R.id.wxpay_v);
        TextView wx_desc = (TextView)baseViewHolder.getView(R.id.channel_wxpay_desc_tv);

        ImageView alipay_iv  =baseViewHolder.getView(R.id.channel_alipay_iv);
        View alipay = baseViewHolder.getView(R.id.alipay_v);
        TextView ail_desc = (TextView)baseViewHolder.getView(R.id.channel_alipay_desc_tv);

        // Splits on a literal '|'. For example, "1|2" gives two entries and shows both buttons.
        // "1" gives one entry, and an empty string also gives one (an empty entry). Three or more
        // entries hide both buttons.
        String[] channels = channel.split("\\|");
        if(channels.length==2){
            wxpay.setVisibility(View.VISIBLE);
            alipay.setVisibility(View.VISIBLE);

            // With both buttons shown, "1" highlights the wx button and any other value highlights
            // the ali button.
            if (chooseChannel.equals("1")) {
                wxpay_iv.setImageDrawable(wxT);
                wxpay.setBackground(wxBtn);
                wx_desc.setTextColor(payChannel);

                alipay_iv.setImageDrawable(ailF);
                alipay.setBackground(disBtn);
                ail_desc.setTextColor(unselectedTextColor);

            } else {
                wxpay_iv.setImageDrawable(wxF);
                wxpay.setBackground(disBtn);
                wx_desc.setTextColor(unselectedTextColor);

                alipay_iv.setImageDrawable(ailT);
                alipay.setBackground(ailBtn);
                ail_desc.setTextColor(payChannel);

            }
        }else if(channels.length==1){

            // With one entry, only chooseChannel is consulted, not the entry itself: "1" shows
            // only wx, "2" shows only ali, and anything else hides both. Only the visible button
            // is restyled.
            if (chooseChannel.equals("1")) {
                wxpay_iv.setImageDrawable(wxT);
                wxpay.setBackground(wxBtn);
                wx_desc.setTextColor(payChannel);

                wxpay.setVisibility(View.VISIBLE);
                alipay.setVisibility(View.GONE);
            }else if(chooseChannel.equals("2")){

                alipay_iv.setImageDrawable(ailT);
                alipay.setBackground(ailBtn);
                ail_desc.setTextColor(payChannel);

                wxpay.setVisibility(View.GONE);
                alipay.setVisibility(View.VISIBLE);
            }else{
                wxpay.setVisibility(View.GONE);
                alipay.setVisibility(View.GONE);
            }
        }else{
            wxpay.setVisibility(View.GONE);
            alipay.setVisibility(View.GONE);
        }

        // Both agreement links open the same page with the same title.
        baseViewHolder.getView(R.id.user_agreement_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.launch(mContext, "会员服务协议", "http://docs.example/pay.html");
            }
        });
        baseViewHolder.getView(R.id.user_user_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.launch(mContext, "会员服务协议", "http://docs.example/pay.html");
            }
        });
    }

    private void subQzVipItemLayout(BaseViewHolder baseViewHolder, final QzJoinPaysBean item) {
        // The deduction amount from getVipPayItem is narrowed to float and formatted like the
        // price.
        baseViewHolder.setText(R.id.vipdeduct_desc_tv, MyUtils.formatPrice(item.getVipPayItem().getVipdeduct().floatValue()));
        baseViewHolder.getView(R.id.vip_desc_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.launch(mContext, "ETF组合宝会员常见问题", "http://docs.example/vip/compare.html");
            }
        });
        SmoothCheckBox vip_pay_box = (SmoothCheckBox) baseViewHolder.getView(R.id.vip_pay_box);
        vip_pay_box.setChecked(item.getVipPayItem().isCheck());
        vip_pay_box.setOnCheckedChangeListener((checkBox, isChecked) -> {
            // Unlike the agree box, this compares against the item's isCheck read at callback
            // time, not a value captured at bind time.
            if (isChecked != item.getVipPayItem().isCheck()) {
                ((QzJoinPayActivity) mContext).setCheckPayVip(isChecked);
                ((QzJoinPayActivity) mContext).handerLoadData();
            }
        });
    }

    /**
     * Shows the circle through a nested list of at most one entry; ObjectUtils.isEmpty treats null
     * as empty, so a missing circle leaves the list empty.
     */
    private void subQzItemLayout(BaseViewHolder baseViewHolder, final QzJoinPaysBean item) {
        RecyclerView qzrecycleView = (RecyclerView) baseViewHolder.getView(R.id.item_list);
        // A new layout manager and adapter are created on every bind, so a recycled row never
        // keeps the previous item's nested adapter.
        qzrecycleView.setLayoutManager(new LinearLayoutManager(baseViewHolder.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        List<QzInfoBean> list = new ArrayList<>();
        if (!ObjectUtils.isEmpty(item.getQzInfo())) {
            list.add(item.getQzInfo());
        }
        QzJoinCfgAdapter adapter = new QzJoinCfgAdapter(mContext, list);
        qzrecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            QzInfoBean info = (QzInfoBean) adapter1.getItem(position);
            // Opens the circle's info page through the router, with the tapped row's qzid as a
            // query parameter.
            Routers.open(mContext, String.format("myetf://qz/info?qzid=%s", info.getQzid()));
        });
    }

    private void subQzPayINfoItemLayout(BaseViewHolder baseViewHolder, final QzJoinPaysBean item) {
        RecyclerView qzrecycleView = (RecyclerView) baseViewHolder.getView(R.id.item_list);
        qzrecycleView.setLayoutManager(new LinearLayoutManager(baseViewHolder.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        QzPayCfgAdapter adapter = new QzPayCfgAdapter(mContext, item.getPayinfos());
        qzrecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Only a tap on the first pay option is passed to the host's onPayType; taps on later
            // rows are ignored.
            if(position==0){
                MoreConfigBean info = (MoreConfigBean) adapter1.getItem(position);
                ((QzJoinPayActivity) mContext).onPayType(info);
            }

        });
    }

}
