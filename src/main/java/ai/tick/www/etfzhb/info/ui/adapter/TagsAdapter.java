/*
 * Shows each string in the list as one tag label in the fund-info tag row layout.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TagsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TagsAdapter(Context context, List<String> data) {
        super(R.layout.layout_fund_info_tag_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tag_tv, item);

    }
}
