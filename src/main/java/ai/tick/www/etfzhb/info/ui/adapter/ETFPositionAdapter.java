/*
 * Binds fund holding rows into the shared fund-position item layout, filling name, raw code,
 * position, latest price and rate for each row that BaseQuickAdapter passes to convert. It matches
 * ETFPosAdapter except that the code is shown as received and the price uses
 * MyUtils.getFormat2Price. A missing price hides its view, and a missing rate shows a dash.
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

public class ETFPositionAdapter extends BaseQuickAdapter<FundPositionBean.Detail, BaseViewHolder> {

    private Context context;

    public ETFPositionAdapter(Context context, List<FundPositionBean.Detail> list) {
        // Every row is inflated from this layout, and convert looks up its text views by id.
        super(R.layout.layout_fund_position_item, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FundPositionBean.Detail detail) {
        baseViewHolder.setText(R.id.stocks_name_tv,detail.getName());
        // 股票代码
        baseViewHolder.setText(R.id.stocks_code_tv,detail.getCode());
        baseViewHolder.setText(R.id.stocks_pos_tv,detail.getPosition());
        String price = "-";
        if (detail.getNow() != null){
            price = MyUtils.getFormat2Price(detail.getNow().floatValue());
        }
        // Row views are reused, so the price view is hidden for a null price and made visible
        // again for the next row that has one.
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
        // With no rate the view stays visible and shows "-", and only a present rate goes through
        // the coloured formatter below.
        if (detail.getRate() == null){
            baseViewHolder.setGone(R.id.rate_tv,true);
            baseViewHolder.setText(R.id.rate_tv,result);
        }else {
            baseViewHolder.setVisible(R.id.rate_tv,true);
            // Formats and colours the rate in one call. In DecimalFormat terms 0.0123 shows as
            // +1.23% and -0.005 as -0.50%, and the three colours are picked by TextViewsUtils
            // against the 0 passed before the pattern.
            TextViewsUtils.setColorValueFormat(rateTv, detail.getRate().floatValue(), 0,
                    "+#0.00%;-#0.00%",
                    context.getResources().getColor(R.color.k_d1),
                    context.getResources().getColor(R.color.k_d2),
                    context.getResources().getColor(R.color.black_a3)
            );
        }
    }
}
