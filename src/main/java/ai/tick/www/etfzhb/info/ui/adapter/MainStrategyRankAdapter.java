/*
 * Binds one strategy's row in a ranking card: its rank number, title, author nickname, a signed
 * percentage return and a label naming which return it is. Colours are read from resources once,
 * in the constructor. The label depends on the type field that the owning card sets through
 * setType; until then it stays 0, which yields the published-return label.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MainStrategyRankAdapter extends BaseQuickAdapter<StrategyList.Item, BaseViewHolder> {


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int type;

    int orgColor;
    int orgC1Color;
    int greenColor;
    int blackColor;
    int blackA4Color;

    public MainStrategyRankAdapter(Context context, List<StrategyList.Item> data) {
        super(R.layout.layout_strategy_main_rank_item, data);
        Resources mResources = context.getResources();
        orgColor = mResources.getColor(R.color.text_org);
        orgC1Color = mResources.getColor(R.color.org_c1);
        greenColor = mResources.getColor(R.color.text_green);
        blackColor = mResources.getColor(R.color.black_a3);
        blackA4Color = mResources.getColor(R.color.black_a4);
    }

    @Override
    protected void convert(BaseViewHolder helper, StrategyList.Item item) {
        helper.setText(R.id.rec_name_tv, item.getTitle());
        TextView mIndexTv = helper.getView(R.id.index_tv);
        // The rank comes from the adapter position. Positions 0 to 2 show as 1 to 3 in bold
        // org_c1, and later rows use normal black_a4. Both branches set the colour and the
        // typeface because holders are reused.
        if (helper.getAdapterPosition()<3){
            helper.setTextColor(R.id.index_tv,orgC1Color);
            mIndexTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            helper.setTextColor(R.id.index_tv,blackA4Color);
            mIndexTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        helper.setText(R.id.index_tv, helper.getAdapterPosition()+1 + "");

        helper.setText(R.id.nickname_tv, item.getNickname());


        TextView mRecProfitTv = helper.getView(R.id.rec_profit_tv);
        TextView mRecProfitPreTv = helper.getView(R.id.rec_profit_pre_tv);
        Float v = item.getStockreturn();
        if (!ObjectUtils.isEmpty(v)) {
            // The return is stored as a fraction and shown in percent: 0.1234 becomes 12.34 and is
            // formatted as +12.34, while -0.05 becomes -5.00. The value and its prefix view get
            // their colour by comparing with 0.
            float v1 = v * 100;
            TextViewsUtils.setColorValueFormat(mRecProfitTv, v1, 0,
                    "+#0.00;-#0.00",
                    orgColor, greenColor, blackColor);
            TextViewsUtils.setColor(mRecProfitPreTv, v1, 0,
                    orgColor, greenColor, blackColor);
        }
        // Types 2 and 4 share the annual label. Type 3 and any unset or unknown type fall to the
        // final branch.
        if (type == 1) {
            helper.setText(R.id.rec_desc_tv, "季度收益");
        } else if (type == 2|| type == 4) {
            helper.setText(R.id.rec_desc_tv, "年度收益");
        } else if (type == 5) {
            helper.setText(R.id.rec_desc_tv, "历史年化");
        } else {
            helper.setText(R.id.rec_desc_tv, "发布收益");
        }
    }
}
