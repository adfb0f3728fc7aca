/*
 * Binds per-period performance rows: a time label plus strategy and benchmark return and strategy
 * and benchmark maximum drawdown. Each of the four figures is turned from a percent string into a
 * fraction. It is then passed to TextViewsUtils.setColorValueFormat together with a signed percent
 * pattern and three colours from resources.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.PeriodStatsResult;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 区间表现
 */
public class StatsPeriodAdapter extends BaseQuickAdapter<PeriodStatsResult.Period, BaseViewHolder> {

    public StatsPeriodAdapter(Context context, List<PeriodStatsResult.Period> list) {
        super(R.layout.layout_st_period_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PeriodStatsResult.Period item) {
        helper.setText(R.id.time_tv, item.getTime());
        // Expects at least four entries, in the order strategy return, benchmark return, strategy
        // drawdown, benchmark drawdown. Fewer entries, or a value that is not numeric once "%" is
        // removed, throws, because nothing here catches it.
        String[] datas = item.getData();
        // Dividing by 100 turns a string such as "12.5%" into the fraction 0.125.
        float stRets = Float.parseFloat(datas[0].replace("%", "")) / 100;
        float bmRets = Float.parseFloat(datas[1].replace("%", "")) / 100;
        float stMaxdd = Float.parseFloat(datas[2].replace("%", "")) / 100;
        float bmMaxdd = Float.parseFloat(datas[3].replace("%", "")) / 100;
        TextView stRetsTv = helper.getView(R.id.st_rets_tv);
        TextView bmRetsTv = helper.getView(R.id.bm_rets_tv);
        TextView stMaxddTv = helper.getView(R.id.st_maxdd_tv);
        TextView bmMaxddTv = helper.getView(R.id.bm_maxdd_tv);
        // All four calls pass the same 0, the same pattern with explicit plus and minus signs, and
        // the same three colours, so one rule styles every cell.
        TextViewsUtils.setColorValueFormat(stRetsTv, stRets, 0, "+#0.00%;-#0.00%", mContext.getResources().getColor(R.color.k_d1),
                mContext.getResources().getColor(R.color.k_d2), mContext.getResources().getColor(R.color.black_a3));
        TextViewsUtils.setColorValueFormat(bmRetsTv, bmRets, 0, "+#0.00%;-#0.00%", mContext.getResources().getColor(R.color.k_d1),
                mContext.getResources().getColor(R.color.k_d2), mContext.getResources().getColor(R.color.black_a3));
        TextViewsUtils.setColorValueFormat(stMaxddTv, stMaxdd, 0, "+#0.00%;-#0.00%", mContext.getResources().getColor(R.color.k_d1),
                mContext.getResources().getColor(R.color.k_d2), mContext.getResources().getColor(R.color.black_a3));
        TextViewsUtils.setColorValueFormat(bmMaxddTv, bmMaxdd, 0, "+#0.00%;-#0.00%", mContext.getResources().getColor(R.color.k_d1),
                mContext.getResources().getColor(R.color.k_d2), mContext.getResources().getColor(R.color.black_a3));
    }
}
