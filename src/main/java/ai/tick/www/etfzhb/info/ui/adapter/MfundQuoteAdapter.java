/*
 * Binds real-time quote items to rows showing name, code, price, change rate and a seven-day
 * figure. The rate is colored by comparing price with last close. Binding also writes a market
 * value back into each item, taken from its code suffix. Later readers of an item see that value
 * once its row has been shown.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MfundQuoteAdapter extends BaseQuickAdapter<RealtimeQuotesBean.Item, BaseViewHolder> {

    /**
     * Colors for a rate above, below and equal to the last close, read once from resources.
     */
    int increasingColor;
    int decreasingColor;
    int eqColor;//等于颜色

    public MfundQuoteAdapter(Context context,List<RealtimeQuotesBean.Item> data) {
        super(R.layout.layout_mfund_quote_item, data);

        increasingColor = context.getResources().getColor(R.color.k_d1);
        decreasingColor = context.getResources().getColor(R.color.k_d2);
        eqColor = context.getResources().getColor(R.color.black_a1);
    }

    @Override
    protected void convert(BaseViewHolder helper, RealtimeQuotesBean.Item item) {
        // A missing price or last close counts as 0 for coloring only; the displayed strings use
        // '-' instead. With both missing, the comparison is 0 against 0.
        float price = item.getPrice()==null ? 0f : item.getPrice();
        float lastClose =  item.getLast_close()==null ? 0f : item.getLast_close();
        String priceStr = item.getPrice()==null ? "-": MyUtils.getFormatPrice(item.getPrice());
        String rateStr = item.getRate()==null ? "-": MyUtils.getFormatPercent(item.getRate());
        if (item.getName()!=null){
            // Names longer than 7 characters get text size 14, shorter ones 16; a null name leaves
            // the size unchanged.
            if(item.getName().length()>7){
                TextView  nameTv = helper.getView(R.id.name_tv);
                nameTv.setTextSize(14.0f);
            }else{
                TextView  nameTv = helper.getView(R.id.name_tv);
                nameTv.setTextSize(16.0f);
            }
        }
        helper.setText(R.id.rate_tv,rateStr);
        helper.setText(R.id.price_tv,priceStr);
        helper.setText(R.id.name_tv,item.getName());
        String oldCode = CodeUtitls.getOldCode(item.getCode());
        helper.setText(R.id.code_tv,oldCode);

            // The seven-day value is divided by 100 before formatting, so a stored 2.5 is passed
            // as 0.025. Any present value is drawn in increasingColor.
            if (!ObjectUtils.isEmpty(item.getSevendays())){
                helper.setText(R.id.sevendays_tv,MyUtils.getRate3Percent(item.getSevendays()/100.0f));
                helper.setTextColor(R.id.sevendays_tv,increasingColor);
            }else{
                helper.setText(R.id.sevendays_tv,"-");
                helper.setTextColor(R.id.sevendays_tv,eqColor);
            }
        // A code such as '000001.SZ' sets market '0' and a '.SH' suffix sets '1'. Other suffixes,
        // or codes without a dot, leave the market as it was.
        if (oldCode.contains(".")){
            String[] strs = oldCode.split("\\.");
            String code = strs[0];
            String market = strs[1];
            if(market.equals("SZ")){
                item.setMarket("0");
            }else if(market.equals("SH")){
                item.setMarket("1");
            }
        }

            TextView value = helper.getView(R.id.rate_tv);
            TextViewsUtils.setColor(value,price,lastClose,increasingColor,decreasingColor,eqColor);

    }


}
