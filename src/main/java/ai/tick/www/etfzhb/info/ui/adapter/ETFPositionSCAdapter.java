/*
 * Binds fund holdings into a short item layout that shows only name, code and position, with no
 * price or rate columns. As in ETFPositionNowAdapter, a position of exactly "0.0" shows a dash and
 * hides the position prefix view.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.FundPositionBean;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ETFPositionSCAdapter extends BaseQuickAdapter<FundPositionBean.Detail, BaseViewHolder> {

    private Context context;

    public ETFPositionSCAdapter(Context context, List<FundPositionBean.Detail> list) {
        super(R.layout.layout_fund_position_sc_item, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FundPositionBean.Detail detail) {
        baseViewHolder.setText(R.id.stocks_name_tv, detail.getName());
        baseViewHolder.setText(R.id.stocks_code_tv, detail.getCode());
        // Only the literal "0.0" counts as empty here; "0" or "0.00" are displayed unchanged with
        // the prefix shown.
        if ("0.0".equals(detail.getPosition())){
            baseViewHolder.setText(R.id.stocks_pos_tv, "-");
            baseViewHolder.setGone(R.id.stocks_pos_pre_tv, false);
        } else {
            baseViewHolder.setText(R.id.stocks_pos_tv, detail.getPosition());
            baseViewHolder.setGone(R.id.stocks_pos_pre_tv, true);
        }
    }
}
