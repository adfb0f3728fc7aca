/*
 * Renders a fund detail page as a list of mixed rows, where the item type selects both the layout
 * and how convert fills it. Most types are plain name and value pairs. Others show a title, three
 * circular experience labels, a coloured rate, a clickable footer, or a horizontal list of sector
 * tags that each open QuotesSectorActivity. Type -1 rows get a divider layout and nothing is bound
 * into them.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.DetailInfoBean;
import ai.tick.www.etfzhb.info.ui.sector.QuotesSectorActivity;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.owater.library.CircleTextView;

import java.util.Arrays;
import java.util.List;

public class DetailInfoAdapter extends BaseMultiItemQuickAdapter<DetailInfoBean, BaseViewHolder> {

    public DetailInfoAdapter(Context context, List<DetailInfoBean> data) {
        super(data);
        addItemType(-1, R.layout.layout_fund_info_div_item);
        addItemType(7, R.layout.layout_fund_info_title_item);
        addItemType(0, R.layout.layout_fund_info_item_0);
        addItemType(1, R.layout.layout_fund_info_item_1);
        addItemType(2, R.layout.layout_fund_info_item_2);
        addItemType(3, R.layout.layout_fund_info_item_3);
        addItemType(4, R.layout.layout_fund_info_item_4);
        // Types 4, 8, 10 and 11 all inflate the item_4 layout and are bound the same way, as name
        // and value.
        addItemType(8, R.layout.layout_fund_info_item_4);
        addItemType(11, R.layout.layout_fund_info_item_4);
        addItemType(5, R.layout.layout_fund_info_item_5);
        addItemType(6, R.layout.layout_fund_info_rate_item);
        addItemType(10, R.layout.layout_fund_info_item_4);
        addItemType(9, R.layout.layout_valuation_footer);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailInfoBean item) {

        switch (helper.getItemViewType()) {
            case 0:
            case 1:
            case 4:
            case 8:
            case 10:
            case 11:
                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.value, item.getValue());
                break;
            case 7:
                helper.setText(R.id.title_tv, item.getName());
                break;
            // The three views are cast to CircleTextView, so this layout must declare those ids
            // with that class.
            case 2:
                ((CircleTextView) helper.getView(R.id.mgrexp_tv)).setText(item.getMgrexp());
                ((CircleTextView) helper.getView(R.id.trustexp_tv)).setText(item.getTrustexp());
                ((CircleTextView) helper.getView(R.id.salesexp_tv)).setText(item.getSalesexp());
                break;
            case 3:
                helper.setText(R.id.name, item.getName());
                break;
            case 6:
                setRateItem(helper, item.getRateItem());
                break;

            case 5:
                helper.setText(R.id.name, item.getName());

                // comma separated tags, each opens its sector page
                if (!StringUtils.isEmpty(item.getValue())) {
                    // A value such as "bank,tech" yields two tags. A null or empty value skips the
                    // nested list setup entirely.
                    String[] values = item.getValue().split(",");
                    helper.setNestView(R.id.tag_btn);
                    RecyclerView recyclerView = helper.getView(R.id.value_list);
                    // Each bind of a type 5 row creates a new horizontal layout manager and a new
                    // TagsAdapter for the nested list.
                    recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(),LinearLayoutManager.HORIZONTAL,false));
                    recyclerView.setHasFixedSize(true);
                    List sList= Arrays.asList(values);
                    final TagsAdapter tagsAdapter = new TagsAdapter(mContext,sList);
                    recyclerView.setAdapter(tagsAdapter);
                    tagsAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The clicked tag's own text is passed as the sector to
                            // QuotesSectorActivity.launch.
                            String data=(String)(adapter.getItem(position));
                            QuotesSectorActivity.launch(mContext,data);
                        }
                    });
                }
                break;
            case 9:
                helper.setText(R.id.footer_tv, item.getName());
                // Registers footer_btn so its clicks are delivered through this adapter's item
                // child click listener rather than handled here.
                helper.addOnClickListener(R.id.footer_btn);
                break;
        }
    }


    /**
     * 设置涨幅排名item
     *
     * @param helper
     * @param rateItem
     */
    private void setRateItem(BaseViewHolder helper, DetailInfoBean.RateItem rateItem) {
        helper.setText(R.id.name, rateItem.getName());
        TextView value_tv = helper.getView(R.id.value);
        // A missing rate shows a dash in the neutral black_a3 colour.
        if (rateItem.getRate() == null) {
            value_tv.setText("-");
            value_tv.setTextColor(mContext.getResources().getColor(R.color.black_a3));
        } else {
            // The rate is passed with 0.0 as the reference value and k_d1, k_d2 and black_a3 as
            // colours. Read as a DecimalFormat pattern, "#0.00%;-#0.00%" turns 0.0123 into "1.23%"
            // and -0.005 into "-0.50%".
            TextViewsUtils.setColorValueFormat(value_tv, rateItem.getRate().floatValue(), 0.0f, "#0.00%;-#0.00%",
                    mContext.getResources().getColor(R.color.k_d1),
                    mContext.getResources().getColor(R.color.k_d2),
                    mContext.getResources().getColor(R.color.black_a3));
        }
    }

}
