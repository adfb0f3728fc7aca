/*
 * Lists an index's constituent stocks with only name, code and join date. It uses the same row
 * layout as IndexConstituentAdapter, but its price and rate views keep their layout settings
 * because convert never touches them.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ConstituentBean;
import ai.tick.www.etfzhb.utils.CodeUtitls;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IndexConstituentISCAdapter extends BaseQuickAdapter<ConstituentBean.Detail, BaseViewHolder> {
    private Context context;

    public IndexConstituentISCAdapter(Context context, List<ConstituentBean.Detail> datas) {
        super(R.layout.layout_index_constituent_item, datas);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, ConstituentBean.Detail item) {

        helper.setText(R.id.stocks_name_tv, item.getName());
        // The row shows the code after CodeUtitls.getOldCode turns it back to its old form.
        helper.setText(R.id.stocks_code_tv, CodeUtitls.getOldCode(item.getCode()));
        // A "1970-01-01", null or blank join date counts as missing and shows "-".
        if (!"1970-01-01".equals(item.getJointime()) && !StringUtils.isTrimEmpty(item.getJointime())) {
            helper.setText(R.id.stocks_time_tv, item.getJointime());
        } else {
            helper.setText(R.id.stocks_time_tv, "-");
        }
    }
}
