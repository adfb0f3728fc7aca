/*
 * Binds each QzInfoBean as one row showing its name, an avatar loaded through ImageLoaderUtil into
 * a circular view, and its member count after a fixed label.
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

public class QzMineCfgAdapter extends BaseQuickAdapter<QzInfoBean, BaseViewHolder> {

    public QzMineCfgAdapter(Context context, List<QzInfoBean> data) {
        super(R.layout.layout_qz_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, QzInfoBean item) {
        baseViewHolder.setText(R.id.title_tv, item.getName());
        CircleImageView avatarurl_iv = baseViewHolder.getView(R.id.avatarurl_iv);
        ImageLoaderUtil.LoadImage(mContext, item.getAvatarurl(), avatarurl_iv);
        baseViewHolder.setText(R.id.value_desc_tv, "成员：");
        // The count is turned into a String so the CharSequence overload of setText is used; an
        // int would be read as a string resource id.
        baseViewHolder.setText(R.id.value_tv, String.valueOf(item.getNum()));
    }
}
