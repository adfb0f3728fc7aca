/*
 * Binds realtime quote rows with name, code, price, change rate and premium. The colours do not
 * follow the formatted texts. The rate's colour follows the sign of price minus last close, and
 * the premium's colour follows the premium's own sign. A small band around zero gives neutral
 * black in both cases.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.ui.news.FollowPresenter;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import javax.inject.Inject;

public class QuotesListAdapter extends BaseQuickAdapter<RealtimeQuotesBean.Item, BaseViewHolder> {
    @Inject
    FollowPresenter followPresenter;


    private Context context;

    public QuotesListAdapter(Context context, List<RealtimeQuotesBean.Item> datas) {
        super(R.layout.layout_quoteslist_item, datas);
        this.context = context;


    }

    @Override
    protected void convert(BaseViewHolder helper, RealtimeQuotesBean.Item item) {

        String price = item.getPrice() == null ? "-" : MyUtils.getDecimalFormatVol(item.getPrice());

        // A missing price or last close becomes 0 here only for the colour test; the displayed
        // texts still show "-" for missing values.
        float realPrice = item.getPrice() == null ? 0 : item.getPrice();
        float lastClose = item.getLast_close() == null ? 0 : item.getLast_close();
        String premium = item.getPremium() == null ? "-" : MyUtils.getFormatPercent(item.getPremium());
        String rate = item.getRate() != null ? MyUtils.getFormatPercent(item.getRate()) : "-";

        //折溢价、涨跌幅、价格、名称、代码
        helper.setText(R.id.iopv_tv, premium);
        helper.setText(R.id.rate_tv, rate);
        helper.setText(R.id.price_tv, price);
        // getName() must not be null, since it is trimmed.
        helper.setText(R.id.name_tv, item.getName().trim());
        helper.setText(R.id.code_tv, CodeUtitls.getOldCode(item.getCode()));


        //涨跌幅颜色取决于涨跌额的正负
        //涨跌额
        float mAmount = realPrice - lastClose;

        // Differences smaller than 0.00001 count as unchanged, which absorbs float rounding. For
        // example, a price of 1.234 against a last close of 1.230 gives 0.004 and takes k_d1.
        if (Math.abs(mAmount) >= 0.00001) {
            if (mAmount > 0) {
                helper.setTextColor(R.id.rate_tv, context.getResources().getColor(R.color.k_d1));
            } else {
                helper.setTextColor(R.id.rate_tv, context.getResources().getColor(R.color.k_d2));
            }
        } else {
            helper.setTextColor(R.id.rate_tv, context.getResources().getColor(R.color.black_a3));
        }

        //溢折价

        float mRise = item.getPremium() == null ? 0 : item.getPremium();
        // A missing premium was turned into 0 above, so it falls into the neutral black branch.
        if (Math.abs(mRise) >= 0.00001) {
            if (mRise > 0) {
                helper.setTextColor(R.id.iopv_tv, context.getResources().getColor(R.color.k_d1));
            } else {
                helper.setTextColor(R.id.iopv_tv, context.getResources().getColor(R.color.k_d2));
            }
        } else {
            helper.setTextColor(R.id.iopv_tv, context.getResources().getColor(R.color.black_a3));
        }


    }

}
