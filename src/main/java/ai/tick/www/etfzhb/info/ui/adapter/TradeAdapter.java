/*
 * Binds each portfolio position, given as a string array, into a list row: index 0 is the name, 1
 * the code, 2 the original position and 8 the target position, and the delete and trade buttons
 * report their taps to the adapter's child-click listener.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.utils.CharUtils;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import timber.log.Timber;

public class TradeAdapter extends BaseQuickAdapter<String[], BaseViewHolder> {
    private Context context;

    public TradeAdapter(Context context, List<String[]> stocks) {
        super(R.layout.layout_pf_list_item, stocks);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String[] stock) {
        Timber.tag("TradeAdapter").d(stock[0]);
        helper.setText(R.id.stocks_name_tv, stock[0]);
        TextView stockNameTv = helper.getView(R.id.stocks_name_tv);
        // A name longer than 8 by CharUtils.calcLength drops to text size 13, otherwise it gets
        // 15; a blank name leaves whatever size this recycled view already had.
        if (!StringUtils.isTrimEmpty(stock[0])) {
            if (CharUtils.calcLength(stock[0]) > 8) {
                stockNameTv.setTextSize(13);
            } else {
                stockNameTv.setTextSize(15);
            }

        }

        helper.setText(R.id.stocks_code_tv, stock[1]);
        helper.setText(R.id.stocks_original_pos_tv, String.format("（原仓位：%s %s）", stock[2], "%"));
        // The original label is hidden when it equals the target within 1e-8. A null or
        // non-numeric stock[2] or stock[8] leaves it shown.
        try {
            if (Math.abs(Float.parseFloat(stock[2])-Float.parseFloat(stock[8]))<1e-8){
                helper.setVisible(R.id.stocks_original_pos_tv, false);
            }else {
                helper.setVisible(R.id.stocks_original_pos_tv, true);
            }
        }catch (Exception e){
            helper.setVisible(R.id.stocks_original_pos_tv, true);
        }
        try {
            // An empty target leaves the view's previous text in place, while a target that fails
            // to parse shows "0".
            if (!StringUtils.isEmpty(stock[8])){
                helper.setText(R.id.stocks_target_pos_tv, MyUtils.getFormatVol(Float.parseFloat(stock[8])));
            }
        }catch (Exception e){
            helper.setText(R.id.stocks_target_pos_tv, "0");
        }
        helper.addOnClickListener(R.id.del_stock_item_btn);
        helper.addOnClickListener(R.id.trade_btn);
    }
}
