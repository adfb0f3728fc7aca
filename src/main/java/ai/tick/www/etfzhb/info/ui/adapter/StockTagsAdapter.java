/*
 * Binds string tags and uses a smaller text size for longer tags.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StockTagsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StockTagsAdapter(Context context, List<String> list) {
        super(R.layout.layout_stock_info_tag_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.tag_tv, item);
        TextView tagTv = helper.getView(R.id.tag_tv);
        // Tags longer than five characters get size 12, and all others, including empty or null
        // ones, get 13. Both branches set a size, so recycled views never keep an earlier tag's
        // size.
        if (!StringUtils.isEmpty(item) && item.length() > 5) {
            tagTv.setTextSize(12);
        } else {
            tagTv.setTextSize(13);
        }
    }

}
