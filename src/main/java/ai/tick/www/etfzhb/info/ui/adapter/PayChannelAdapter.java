/*
 * Draws payment channel buttons from each PayChannel's channel code and selected flag. Codes "1"
 * and "2" each get their own icon pair, button background and label. The selected state picks the
 * highlighted drawable and pay_channel text color; the unselected state uses a shared disabled
 * background and black_a2 text. Any other code leaves the row's views as the layout or an earlier
 * bind set them.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.PayChannel;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PayChannelAdapter extends BaseQuickAdapter<PayChannel,BaseViewHolder> {

    public PayChannelAdapter(Context context,List<PayChannel> list) {
        super(R.layout.layout_pay_paychannel_subitem,list);
    }
    @Override
    protected void convert(BaseViewHolder helper, PayChannel item) {
        String channel = item.getChannel();
        boolean selected = item.isSelected();
        Drawable drawable = null;
        // A switch on a String compares with equals and throws NullPointerException on null, so
        // channel must be non-null.
        switch (channel){
            case "1":
                if(selected) {
                    drawable = mContext.getResources().getDrawable(R.drawable.channel_wx_t);
                    helper.setBackgroundRes(R.id.channel_btn,R.drawable.paychannel_wx_btn);
                    helper.setTextColor(R.id.channel_desc_tv,mContext.getResources().getColor(R.color.pay_channel));
                }else{
                    drawable = mContext.getResources().getDrawable(R.drawable.channel_wx_f);
                    helper.setBackgroundRes(R.id.channel_btn,R.drawable.paychannel_disable_btn);
                    helper.setTextColor(R.id.channel_desc_tv,mContext.getResources().getColor(R.color.black_a2));
                }
                // The icon is set once after the selection branch, and the label depends only on
                // the code, not on selection.
                helper.setImageDrawable(R.id.channel_iv,drawable);
                helper.setText(R.id.channel_desc_tv,"微信支付");
                break;
            case "2":
                if(selected) {
                    drawable = mContext.getResources().getDrawable(R.drawable.channel_ali_t);
                    helper.setBackgroundRes(R.id.channel_btn,R.drawable.paychannel_ali_btn);
                    helper.setTextColor(R.id.channel_desc_tv,mContext.getResources().getColor(R.color.pay_channel));
                }else{
                    drawable = mContext.getResources().getDrawable(R.drawable.channel_ali_f);
                    helper.setBackgroundRes(R.id.channel_btn,R.drawable.paychannel_disable_btn);
                    helper.setTextColor(R.id.channel_desc_tv,mContext.getResources().getColor(R.color.black_a2));
                }
                helper.setImageDrawable(R.id.channel_iv,drawable);
                helper.setText(R.id.channel_desc_tv,"支付宝支付");
                break;
        }


    }

}
