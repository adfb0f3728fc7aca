/*
 * Binds one row of a per-day unit list: date, total units, unit change and inflow, each taken from
 * an UnitDayListResult.Item. Change and inflow fall back to "-" in the black_a1 colour when
 * absent. Otherwise MyUtils formats them and TextViewsUtils.setColor colours them against a
 * threshold of 0. Very large totals get a smaller font so they fit.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.UnitDayListResult;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UnitListAdapter extends BaseQuickAdapter<UnitDayListResult.Item, BaseViewHolder> {
    private Context context;

    public UnitListAdapter(Context context, List<UnitDayListResult.Item> data) {
        super(R.layout.layout_unit_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnitDayListResult.Item item) {
        // Stays "-" when the item has no inflow; otherwise MyUtils.formatinflow supplies the text
        // that inflow_tv shows further down.
        String inflow = "-";
        if (item.getInflow() == null){
            inflow = "-";
        } else{
            inflow = MyUtils.formatinflow(item.getInflow());
        }
        helper.setText(R.id.date_tv, item.getDate().trim());
        // getUnittotal() is dereferenced here and again for the font size without a null check, so
        // every item must carry a total.
        helper.setText(R.id.unittotal_tv, MyUtils.format2Unit(item.getUnittotal().longValue()));
        String unitChange = "-";
        if (item.getUnitchange() != null){
            unitChange = MyUtils.format2ChgUnit(item.getUnitchange());
        }

        TextView chgView = helper.getView(R.id.unitchange_tv);
        TextView tv = helper.getView(R.id.inflow_tv);
        if (item.getUnitchange() == null){
            helper.setText(R.id.unitchange_tv, unitChange);
            helper.setTextColor(R.id.unitchange_tv,mContext.getResources().getColor(R.color.black_a1));
        } else {
            // longValue() drops any fraction before the value reaches setColor, so the colour
            // follows the whole-number part compared with the threshold 0.
            float unitChg = item.getUnitchange().longValue();
            helper.setText(R.id.unitchange_tv, unitChange);
            // setColor receives the value, the threshold 0 and three colours (k_d1, k_d2,
            // black_a1), and TextViewsUtils picks among them.
            TextViewsUtils.setColor(chgView, unitChg, 0, mContext.getResources().getColor(R.color.k_d1),
                    mContext.getResources().getColor(R.color.k_d2),
                    mContext.getResources().getColor(R.color.black_a1)
            );
        }

        TextView totalView = helper.getView(R.id.unittotal_tv);
        // The long total is widened to double for this test. 12,000,000,000 exceeds 9.99999E09
        // (9,999,990,000) and is drawn at 15 sp, while 5,000,000,000 stays at 17 sp. Both branches
        // set a size, so a recycled view never keeps the previous row's size.
        if(item.getUnittotal().longValue() > 9.99999E09){
            totalView.setTextSize(15);
        } else {
            totalView.setTextSize(17);
        }
        if (item.getInflow() == null){
            helper.setText(R.id.inflow_tv, inflow);
            helper.setTextColor(R.id.inflow_tv, mContext.getResources().getColor(R.color.black_a1));
        } else{
            // The inflow goes to setColor as it is, with the same threshold and colours as the
            // unit change.
            float inflowValue = item.getInflow();
            helper.setText(R.id.inflow_tv, inflow);
            TextViewsUtils.setColor(tv, inflowValue, 0, mContext.getResources().getColor(R.color.k_d1),
                    mContext.getResources().getColor(R.color.k_d2),
                    mContext.getResources().getColor(R.color.black_a1)
            );
        }
    }

}
