/*
 * Lists channels with an avatar, a name and a subscribe button whose text, colour and background
 * reflect whether the channel is followed. The button is registered as a child click so the host
 * screen handles subscribing.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ChannelBean;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChannelAdapter extends BaseQuickAdapter<ChannelBean.ItemBean, BaseViewHolder> {
    private Context context;

    public ChannelAdapter(Context context, List<ChannelBean.ItemBean> data) {
        super(R.layout.layout_channel_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelBean.ItemBean item) {
        helper.addOnClickListener(R.id.btn_channel);
        String avatar = item.getColumn_avatar();
        // The avatar loads only when a URL is present; otherwise no load is started for this row.
        if (!TextUtils.isEmpty(avatar)) {
            ImageLoaderUtil.LoadImage(context, avatar, (CircleImageView) helper.getView(R.id.img));
        }
        helper.setText(R.id.channel_name_tv, item.getColumn_name());
        // A follow value of exactly "1" means subscribed; null or any other value shows the
        // subscribe style. Calling equals on the literal keeps a null value from throwing.
        if ("1".equals(item.getFollow())) {
            TextView order_btn = helper.getView(R.id.btn_channel);
            order_btn.setText("已订阅");
            order_btn.setTextColor(order_btn.getResources().getColor(R.color.black_a3));
            order_btn.setBackground(order_btn.getResources().getDrawable(R.drawable.channel_radius_dis_btn_shape));
        } else {
            TextView order_btn = helper.getView(R.id.btn_channel);
            order_btn.setText(" + 订阅");
            order_btn.setTextColor(order_btn.getResources().getColor(R.color.main_blue));
            order_btn.setBackground(order_btn.getResources().getDrawable(R.drawable.main_channel_radius_btn_shape));
        }


    }
}
