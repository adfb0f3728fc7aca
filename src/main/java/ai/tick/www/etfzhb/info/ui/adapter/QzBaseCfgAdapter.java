/*
 * Binds MoreConfigBean entries into two row kinds. Type 0 is a name with a text value, and type 5
 * is a name with a circular picture loaded from the entry's value.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.siyamed.shapeimageview.CircularImageView;

import java.util.List;

public class QzBaseCfgAdapter extends BaseMultiItemQuickAdapter<MoreConfigBean, BaseViewHolder> {


    public QzBaseCfgAdapter(Context context, List<MoreConfigBean> data) {
        super(data);
        addItemType(0, R.layout.layout_qz_mofify_base_subitem);
        addItemType(5, R.layout.layout_qz_mofify_base_subitem_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreConfigBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.name, item.getName());
                // A null value replaces the key column with the fallback text, and otherwise
                // getKey() is shown even though the check reads getValue().
                if(item.getValue() == null) {
                    helper.setText(R.id.key, "无");
                } else {
                    helper.setText(R.id.key, item.getKey());
                }

                break;
            case 5:
                helper.setText(R.id.name, item.getName());
                CircularImageView avatar = helper.getView(R.id.avator_iv);
                // The value is passed to ImageLoaderUtil as the image source, using the base
                // adapter's mContext.
                ImageLoaderUtil.LoadImage(mContext, item.getValue(), avatar);
                break;
        }

    }
}
