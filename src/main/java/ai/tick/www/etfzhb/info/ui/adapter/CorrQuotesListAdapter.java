/*
 * Binds each realtime quote item to one list row, turning nullable numbers into display text and
 * picking text colours from their signs. Missing values show as "-" while the colour checks treat
 * them as 0. The rise-rate colour comes from price minus last close rather than from the rate
 * field itself.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.ui.news.FollowPresenter;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import javax.inject.Inject;

public class CorrQuotesListAdapter extends BaseQuickAdapter<RealtimeQuotesBean.Item, BaseViewHolder> {
    /**
     * Used only to look up colour resources when tinting the rate and premium texts.
     */
    private Context context;
    @Inject
    FollowPresenter followPresenter;
    public CorrQuotesListAdapter(Context context, List<RealtimeQuotesBean.Item> itemList) {
        super(R.layout.layout_corr_quoteslist_item, itemList);
        this.context=context;
    }
    @Override
    protected void convert(BaseViewHolder holder, RealtimeQuotesBean.Item item) {
        // Correlation text is cut to at most six characters, e.g. "0.876543" becomes "0.8765";
        // shorter strings pass through unchanged and null shows "-".
        String corr=item.getCorrelation()==null?"-":
                item.getCorrelation().length()<6?item.getCorrelation(): item.getCorrelation().substring(0,6);

        // These raw floats feed only the colour choice below, with a null price or close counted
        // as 0.
        float new_price=item.getPrice()==null? 0:item.getPrice().floatValue();
        float last_close=item.getLast_close()==null? 0:item.getLast_close().floatValue();
        String newPrice=item.getPrice()==null?"-": MyUtils.getDecimalFormatVol(item.getPrice().floatValue());
        String premiumRate=item.getPremium()==null?"-": MyUtils.getFormatPercent(item.getPremium().floatValue());
        String riseRate= item.getRate()==null?"-":MyUtils.getFormatPercent(item.getRate().floatValue());
        holder.setText( R.id.iopv_tv,premiumRate);
        holder.setText( R.id.rate_tv, riseRate);
        holder.setText(R.id.corr_tv, corr);
        TextView name_tv =holder.getView(R.id.name_tv);

        // Names longer than ten characters drop to 13sp. The else branch resets to 15sp because a
        // recycled row would otherwise keep the size set for its previous item.
        if(!StringUtils.isEmpty(item.getName()) && item.getName().length()>10){
            name_tv.setTextSize(13);
        }else {
            name_tv.setTextSize(15);
        }
        holder.setText(R.id.name_tv, item.getName()==null?"":item.getName().trim());
        holder.setText(R.id.price_tv, newPrice);
        holder.setText(R.id.code_tv, CodeUtitls.getOldCode(item.getCode()));

        // Example: price 1.234 and last close 1.230 give 0.004, which is above the 0.00001
        // tolerance and positive, so k_d1 is used; a difference inside the tolerance gets the
        // neutral black_a1.
        float rate_value= new_price-last_close;
        if(Math.abs(rate_value)>=0.00001){
            if(rate_value>0){
                holder.setTextColor( R.id.rate_tv, context.getResources().getColor(R.color.k_d1) );
            }else{
                holder.setTextColor( R.id.rate_tv, context.getResources().getColor(R.color.k_d2) );
            }
        }else{
            holder.setTextColor( R.id.rate_tv, context.getResources().getColor(R.color.black_a1) );
        }
        // The premium colour follows the same three-way rule, and a null premium counts as 0 and
        // so stays neutral.
        float premium_value=item.getPremium()==null?0:item.getPremium();
        if(Math.abs(premium_value)>=0.00001){
            if( premium_value >0){
                holder.setTextColor( R.id.iopv_tv, context.getResources().getColor( R.color.k_d1 ));
            }else{
                holder.setTextColor( R.id.iopv_tv, context.getResources().getColor(R.color.k_d2));
            }
        }else{
            holder.setTextColor( R.id.iopv_tv, context.getResources().getColor( R.color.black_a1 ));
        }

    }
}
