/*
 * Lists a strategy's holdings, showing each asset and, unless hidden, its name, code and
 * percentage position.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StrategyRun;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.NumberUtils;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HoldPositionsAdapter extends BaseQuickAdapter<StrategyRun.AllocationItem, BaseViewHolder> {

    /**
     * setHide does not refresh the list, so the caller must notify the adapter before bound rows
     * show the change.
     */
    private boolean isHide;

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    public HoldPositionsAdapter(Context context, List<StrategyRun.AllocationItem> data) {
        super(R.layout.layout_strategy_hold_positions, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, StrategyRun.AllocationItem allocationItem) {

    	// 前端过滤 处理 <0.0002 没有的情况
        float pos = NumberUtils.toFloat(allocationItem.getPosition()) / 100;
		// pos is the position divided by 100, and only Cash rows below 0.0002 are clamped to zero.
		// For example, "0.01" becomes 0.0001 and then shows as 0.
		if("Cash".equals(allocationItem.getCode()) && pos < 0.0002){
			pos = 0f;
		}
        holder.setText(R.id.asset_tv, allocationItem.getAsset());
        // Hiding masks the name, code and position with asterisks, but the asset is shown either
        // way.
        if(isHide) {
			holder.setText(R.id.name, "***");
			holder.setText(R.id.code, "***");
			holder.setText(R.id.position_tv, "***");
		} else {
			holder.setText(R.id.name, allocationItem.getName());
			holder.setText(R.id.code, CodeUtitls.getOldCode(allocationItem.getCode()));
			holder.setText(R.id.position_tv, MyUtils.getSimpleFormatPercent(pos));
		}
    }

}
