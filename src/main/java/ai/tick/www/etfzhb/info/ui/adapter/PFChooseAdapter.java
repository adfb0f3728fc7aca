/*
 * Lists portfolios for choosing, showing only each title and registering item_click as a child
 * click target, so the owning screen's child-click listener receives the picked row's position.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.PortfolioListBean;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PFChooseAdapter extends BaseQuickAdapter<PortfolioListBean.Info, BaseViewHolder> {

    public PFChooseAdapter(Context context, List<PortfolioListBean.Info> list) {
        super(R.layout.layout_pf_mine_choose_item, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, PortfolioListBean.Info bean) {
        holder.setText(R.id.pf_title_tv,bean.getTitle());
        holder.addOnClickListener(R.id.item_click);

    }

}
