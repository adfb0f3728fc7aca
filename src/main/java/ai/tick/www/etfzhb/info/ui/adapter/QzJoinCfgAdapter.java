/*
 * Binds QzInfoBean entries into a single list-row layout that shows the name, a circular avatar
 * and the owner nickname.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.QzInfoBean;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class QzJoinCfgAdapter extends BaseQuickAdapter<QzInfoBean, BaseViewHolder> {

    public QzJoinCfgAdapter(Context context, List<QzInfoBean> data) {
        super(R.layout.layout_qz_list_item,data);
    }

    @Override
    protected void convert( BaseViewHolder helper, QzInfoBean item) {
        helper.setText(R.id.title_tv, item.getName());
        CircleImageView avatarurl = helper.getView(R.id.avatarurl_iv);
        // The image is loaded through ImageLoaderUtil using the base adapter's mContext.
        ImageLoaderUtil.LoadImage(mContext, item.getAvatarurl(), avatarurl);
        // A fixed label is written on every bind, so its text never changes between rows.
        helper.setText(R.id.value_desc_tv, "圈主：");
        // String.valueOf converts whatever getNickname returns into text before it is set.
        helper.setText(R.id.value_tv, String.valueOf(item.getNickname()));
    }
}
