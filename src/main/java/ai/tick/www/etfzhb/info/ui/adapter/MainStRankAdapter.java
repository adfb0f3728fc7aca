/*
 * Renders strategy ranking cards, one per MainStRank.Item, where the item's type picks the card's
 * title and entry-rule text. Each card hosts its own vertical RecyclerView, driven by a
 * MainStrategyRankAdapter built from the item's strategy list. The card passes its type down, so
 * the rows label their return figure to match. Tapping a row opens that strategy's detail screen
 * by its stid, and the card's more button is reported through the outer adapter's child-click
 * listener.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MainStRank;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyInfoActivity;
import ai.tick.www.etfzhb.utils.ClickUtils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MainStRankAdapter extends BaseMultiItemQuickAdapter<MainStRank.Item, BaseViewHolder> {


    public MainStRankAdapter(Context context, List<MainStRank.Item> data) {
        super(data);
        // Types 1 to 5 all share one layout, so cards differ only in the text convert writes and
        // in the type handed to the row adapter.
        addItemType(1, R.layout.fragment_main_rank_st_list_subitem);
        addItemType(2, R.layout.fragment_main_rank_st_list_subitem);
        addItemType(3, R.layout.fragment_main_rank_st_list_subitem);
        addItemType(5, R.layout.fragment_main_rank_st_list_subitem);
        addItemType(4, R.layout.fragment_main_rank_st_list_subitem);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainStRank.Item item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.title_tv,"收益季榜");
                helper.setText(R.id.desc_tv,"上榜要求：发布≥90天，夏普比率≥1.2");
                subItemLayout(helper,item);
                break;
            case 2:
                helper.setText(R.id.title_tv,"收益年榜");
                helper.setText(R.id.desc_tv,"上榜要求：发布≥360天，夏普比率≥1.2");
                subItemLayout(helper,item);
                break;
            case 3:
                helper.setText(R.id.title_tv,"收益总榜");
                helper.setText(R.id.desc_tv,"上榜要求：发布≥360天，夏普比率≥1.2");
                subItemLayout(helper,item);
                break;
            case 5:
                helper.setText(R.id.title_tv,"热门订阅");
                helper.setText(R.id.desc_tv,"上榜要求：最近一周热度最高策略");
                subItemLayout(helper,item);
                break;
            case 4:
                helper.setText(R.id.title_tv,"付费年榜");
                helper.setText(R.id.desc_tv,"上榜要求：发布≥360天，参数付费可见");
                subItemLayout(helper,item);
                break;
            // Any other type gets neither title text nor a nested list.
            default:
                break;
        }
    }

    private void subItemLayout(BaseViewHolder holder,MainStRank.Item item) {
        holder.addOnClickListener(R.id.more_btn);
        holder.setNestView(R.id.st_rank_v);
        // A fresh row adapter is built on every bind, so a recycled card shows the current item's
        // strategies rather than the previous card's.
        final RecyclerView mRecyclerView = holder.getView(R.id.st_rank_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        MainStrategyRankAdapter adapter = new MainStrategyRankAdapter(mContext,item.getList().getData());
        mRecyclerView.setAdapter(adapter);
        // The row adapter reads this type in its convert to choose the return label: type 1 gives
        // the quarterly label, and type 3 falls through to the published-return label.
        adapter.setType(item.getItemType());
        adapter.setOnItemClickListener((adapter1, view2, position12) -> {
            if (adapter1 != null) {
                // The launch runs only when ClickUtils.isFastClick() returns true. The item is
                // cast from the row adapter, which holds StrategyList.Item entries.
                if (ClickUtils.isFastClick()) {
                    StrategyList.Item it = (StrategyList.Item) adapter1.getItem(position12);
                    StrategyInfoActivity.launch(mContext,it.getStid());
                }
            }
        });
    }
}
