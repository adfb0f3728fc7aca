/*
 * Binds plain string tags, setting each string as the text of the row's tag view with no further
 * formatting or click handling.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StockEmTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StockEmTagAdapter(Context context, List<String> list) {
        super(R.layout.layout_stock_info_tag_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.tag_tv, item);
    }

}
