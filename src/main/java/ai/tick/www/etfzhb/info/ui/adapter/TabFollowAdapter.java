/*
 * Binds followed-channel rows: an avatar image, the channel name, and a channel button. Taps on
 * the button reach the owning screen through the adapter's child-click listener.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ChannelBean;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TabFollowAdapter extends BaseQuickAdapter<ChannelBean.ItemBean, BaseViewHolder> {

    private Context context;

    public TabFollowAdapter(Context context, List<ChannelBean.ItemBean> data) {
        super(R.layout.layout_rec_follow_item, data);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelBean.ItemBean item) {

        // Registered on every bind, so the button stays a child-click target on recycled holders.
        helper.addOnClickListener(R.id.btn_channel);

        String imgUrl = item.getColumn_avatar();
        // A null or empty avatar URL clears the image instead of loading one. Without the clear, a
        // recycled row would keep showing the previous channel's avatar.
        if (!TextUtils.isEmpty(imgUrl))
            ImageLoaderUtil.LoadImage(context, imgUrl, (ImageView) helper.getView(R.id.img));
        else
            ((ImageView) helper.getView(R.id.img)).setImageDrawable(null);

        helper.setText(R.id.channel_name_tv, item.getColumn_name());


    }
}
