/*
 * Lists fund notices one row each, setting the notice title and date straight from the bean with
 * no parsing or formatting.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.FundNoticeBean;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ETFNoticeAdapter  extends BaseQuickAdapter<FundNoticeBean.Notice, BaseViewHolder> {
    private Context context;
    public ETFNoticeAdapter(Context context, List<FundNoticeBean.Notice> data) {
        // Each row inflates layout_fund_notice_item, which must provide notice_title_tv and
        // notice_date_tv.
        super( R.layout.layout_fund_notice_item, data);
        this.context=context;
    }
    @Override
    protected void convert(BaseViewHolder holder, FundNoticeBean.Notice item) {
        holder.setText( R.id.notice_title_tv,item.getTitle() );
        holder.setText( R.id.notice_date_tv,item.getDate() );
    }

}
