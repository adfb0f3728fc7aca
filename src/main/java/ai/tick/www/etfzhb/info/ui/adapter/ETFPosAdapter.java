/*
 * Binds fund holding rows into the shared fund-position item layout for a RecyclerView;
 * BaseQuickAdapter calls convert once per visible row with that row's Detail. Each row shows name,
 * converted code, position, latest price and rate. A null price hides the price view. A null rate
 * leaves a dash in the rate view, and a present rate is signed and coloured by TextViewsUtils.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.FundPositionBean;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ETFPosAdapter extends BaseQuickAdapter<FundPositionBean.Detail, BaseViewHolder> {

    private Context context;

    public ETFPosAdapter(Context context, List<FundPositionBean.Detail> list) {
        // The layout id given to the base class is inflated for every row, and convert only fills
        // views found by id inside it.
        super(R.layout.layout_fund_position_item, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FundPositionBean.Detail detail) {
        baseViewHolder.setText(R.id.stocks_name_tv,detail.getName());
        // The code goes through CodeUtitls.getOldCode before display, while the sibling position
        // adapters show the raw code.
        baseViewHolder.setText(R.id.stocks_code_tv, CodeUtitls.getOldCode(detail.getCode()));
        baseViewHolder.setText(R.id.stocks_pos_tv,detail.getPosition());
        String price = "-";
        if (detail.getNow() != null){
            price = MyUtils.getFormatPrice(detail.getNow().floatValue());
        }
        // Row views are recycled, so both branches set visibility. A null price hides the view,
        // and a present price shows it again.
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
        // A null rate keeps the view visible with the dash from result, so the column still lines
        // up.
        if (detail.getRate() == null){
            baseViewHolder.setGone(R.id.rate_tv,true);
            baseViewHolder.setText(R.id.rate_tv,result);
        } else {
            baseViewHolder.setVisible(R.id.rate_tv,true);
            // Read as a DecimalFormat pattern, the string signs both cases, so 0.0123 shows as
            // +1.23% and -0.005 as -0.50%.
            TextViewsUtils.setColorValueFormat(rateTv, detail.getRate().floatValue(), 0,
                    "+#0.00%;-#0.00%",
                    context.getResources().getColor(R.color.k_d1),
                    context.getResources().getColor(R.color.k_d2),
                    context.getResources().getColor(R.color.black_a3)
            );
        }
    }
}
