/*
 * Shows each score string as one row of the score sub-item layout; RelatedAdapter and
 * RelatedNameAdapter build it as their nested list.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RelatedScoreItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RelatedScoreItemAdapter(Context context, List<String> data) {
        super(R.layout.layout_backtest1_related_score_subitem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.related_score_tv, item);
    }
}
