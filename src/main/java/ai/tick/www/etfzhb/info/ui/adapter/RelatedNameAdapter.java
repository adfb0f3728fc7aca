/*
 * Lays out RelatedBean rows as a converted-code header over a nested vertical list of that bean's
 * score strings. The five registered types share one layout and differ only in the width arguments
 * given to DisplayUtil.setViewWidth for the description column. Each bind sets the header, sizes
 * the column and then rebuilds the inner list.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.RelatedBean;
import ai.tick.www.etfzhb.info.widget.DisplayUtil;
import ai.tick.www.etfzhb.utils.CodeUtitls;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RelatedNameAdapter extends BaseMultiItemQuickAdapter<RelatedBean, BaseViewHolder> {

    /**
     * The bean reports its own view type. One layout registered under types 0 to 4 still gives
     * each type its own recycling pool, so a holder sized for one type is reused only for that
     * type.
     */
    public RelatedNameAdapter(Context context, List<RelatedBean> data) {
        super(data);
        addItemType(0, R.layout.layout_backtest1_related_score_item);
        addItemType(1, R.layout.layout_backtest1_related_score_item);
        addItemType(2, R.layout.layout_backtest1_related_score_item);
        addItemType(3, R.layout.layout_backtest1_related_score_item);
        addItemType(4, R.layout.layout_backtest1_related_score_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RelatedBean item) {
        // With no default branch, only types 0 to 4 get bound. Width arguments are 1, 5, 60 for
        // type 0; 1, 4, 15 for types 1 to 3; and 1, 5, 30 for type 4.
        switch (helper.getItemViewType()) {
            case 0: {
                helper.setText(R.id.header_title_tv, CodeUtitls.getOldCode(item.getCode()));
                LinearLayout layout = helper.getView(R.id.desc_layout);
                DisplayUtil.setViewWidth(mContext, layout, 1, 5, 60);
                subDataItemLayout(helper, item);
                break;
            }
            case 1: {
                helper.setText(R.id.header_title_tv, CodeUtitls.getOldCode(item.getCode()));
                LinearLayout layout = helper.getView(R.id.desc_layout);
                DisplayUtil.setViewWidth(mContext, layout, 1, 4, 15);
                subDataItemLayout(helper, item);
                break;
            }
            case 2: {
                helper.setText(R.id.header_title_tv, CodeUtitls.getOldCode(item.getCode()));
                LinearLayout layout = helper.getView(R.id.desc_layout);
                DisplayUtil.setViewWidth(mContext, layout, 1, 4, 15);
                subDataItemLayout(helper, item);
                break;
            }
            case 3: {
                helper.setText(R.id.header_title_tv, CodeUtitls.getOldCode(item.getCode()));
                LinearLayout layout = helper.getView(R.id.desc_layout);
                DisplayUtil.setViewWidth(mContext, layout, 1, 4, 15);
                subDataItemLayout(helper, item);
                break;
            }
            case 4: {
                helper.setText(R.id.header_title_tv, CodeUtitls.getOldCode(item.getCode()));
                LinearLayout layout = helper.getView(R.id.desc_layout);
                DisplayUtil.setViewWidth(mContext, layout, 1, 5, 30);
                subDataItemLayout(helper, item);
                break;
            }
        }
    }


    /**
     * A fresh vertical layout manager and a fresh RelatedScoreItemAdapter over item.getScores()
     * are made on every bind, so the nested list never shows scores left from the row a holder
     * served before.
     */
    private void subDataItemLayout(BaseViewHolder helper, RelatedBean item) {
        helper.setNestView(R.id.desc_layout);
        RecyclerView recyclerView = helper.getView(R.id.desc_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Fixed size lets the nested list treat adapter changes as not affecting its own
        // dimensions, so it does not ask for a relayout of its parent.
        recyclerView.setHasFixedSize(true);
        RelatedScoreItemAdapter subDataItemAdapter = new RelatedScoreItemAdapter(mContext, item.getScores());
        recyclerView.setAdapter(subDataItemAdapter);
    }
}
