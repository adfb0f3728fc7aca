/*
 * Binds the latest fund holdings into the shared fund-position layout, one Detail per row through
 * convert. A position string of exactly "0.0" shows a dash and hides the position prefix view. A
 * missing price hides the price view, and a missing rate shows a dash. A present rate is written
 * as a signed percentage and coloured by TextViewsUtils.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.FundPositionBean;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 当前最新仓位
 */
public class ETFPositionNowAdapter extends BaseQuickAdapter<FundPositionBean.Detail, BaseViewHolder> {

    private Context context;

    public ETFPositionNowAdapter(Context context, List<FundPositionBean.Detail> list) {
        // Uses the same item layout as the other position adapters, so the view ids bound below
        // must exist in it.
        super(R.layout.layout_fund_position_item, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FundPositionBean.Detail detail) {
        baseViewHolder.setText(R.id.stocks_name_tv, detail.getName());
        baseViewHolder.setText(R.id.stocks_code_tv, detail.getCode());
        // The match is on the exact string, so "0.0" shows "-" with the prefix hidden, while "0",
        // "0.00" or null fall to the else branch and are shown as given.
        if ("0.0".equals(detail.getPosition())){
            baseViewHolder.setText(R.id.stocks_pos_tv, "-");
            baseViewHolder.setGone(R.id.stocks_pos_pre_tv, false);
        } else {
            baseViewHolder.setText(R.id.stocks_pos_tv, detail.getPosition());
            // The prefix view is shown again here because a recycled row may have hidden it for a
            // zero position.
            baseViewHolder.setGone(R.id.stocks_pos_pre_tv, true);
        }

        String price = "-";
        if (detail.getNow() != null){
            price = MyUtils.getFormat2Price(detail.getNow().floatValue());
        }
        // A null price hides the price view, and a non-null one restores visibility after a reused
        // row hid it.
        if (detail.getNow() == null){
            baseViewHolder.setGone(R.id.price_tv,false);
        } else {
            baseViewHolder.setText(R.id.price_tv,price);
            baseViewHolder.setVisible(R.id.price_tv,true);
        }

        String result = "-";
        if (detail.getRate() != null){
            result = MyUtils.getFormatPercent(detail.getRate());
        }
        TextView rateTv = baseViewHolder.getView(R.id.rate_tv);
        // A missing rate keeps the view on screen with the dash held in result.
        if (detail.getRate() == null){
            baseViewHolder.setGone(R.id.rate_tv,true);
            baseViewHolder.setText(R.id.rate_tv,result);
        } else {
            baseViewHolder.setVisible(R.id.rate_tv,true);
            // The pattern signs both directions, so a rate of 0.0123 reads +1.23% and -0.005 reads
            // -0.50%. Colour choice is left to TextViewsUtils, using the 0 passed before the
            // pattern.
            TextViewsUtils.setColorValueFormat(rateTv, detail.getRate().floatValue(), 0,
                    "+#0.00%;-#0.00%",
                    context.getResources().getColor(R.color.k_d1),
                    context.getResources().getColor(R.color.k_d2),
                    context.getResources().getColor(R.color.black_a3)
            );
        }

    }
}
