/*
 * Lists each allocation of a backtest result, showing the stock's name and display code, its index
 * name and code, and its position as a percentage.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.BackTest1Result;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AllocResultAdapter extends BaseQuickAdapter<BackTest1Result.AllocItem, BaseViewHolder> {
    private Context context;

    public AllocResultAdapter(Context context, List<BackTest1Result.AllocItem> beans) {
        super(R.layout.layout_backtest1_result_alloc_subitem, beans);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BackTest1Result.AllocItem bean) {
        helper.setText(R.id.stocks_name_tv, bean.getName());
        helper.setText(R.id.stocks_code_tv, CodeUtitls.getOldCode(bean.getCode()));
        helper.setText(R.id.index_name_tv, bean.getIndexname());
        // The index code is left blank whenever the index name is empty, so a row without an index
        // shows no code on its own.
        helper.setText(R.id.index_code_tv, StringUtils.isEmpty(bean.getIndexname()) == true ? "" : CodeUtitls.getOldCode(bean.getIndexcode()));
        // The position is cut, not rounded, to two decimals by scaling by 100, casting to int and
        // dividing back. For example, "12.3456" becomes 1234 and then 12.34 before it is formatted
        // and given a % sign. A null or non-numeric position makes parseFloat throw.
        helper.setText(R.id.stocks_pos_tv, MyUtils.getFormatVol((int) (Float.parseFloat(bean.getPosition()) * 100) / 100f) + "%");
    }

}
