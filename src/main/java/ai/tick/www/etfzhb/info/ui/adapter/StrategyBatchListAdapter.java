/*
 * Binds batch task items into list rows that show the task name, creation time, a progress
 * percentage and a status label. Status 0 counts as finished and any other value as running, and
 * the progress text is visible only while the task is running.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.TaskBatchlist;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StrategyBatchListAdapter extends BaseQuickAdapter<TaskBatchlist.Item, BaseViewHolder> {

    /**
     * Colours and drawables are resolved once here, so convert does no resource lookups for each
     * row.
     */
    int gtColor, ltColor, eqColor, disableColor, ableColor;
    Drawable ableFollow, disableFollow;

    public StrategyBatchListAdapter(Context context, List<TaskBatchlist.Item> data) {
        super(R.layout.layout_strategy_batcb_list_item, data);
        gtColor = context.getResources().getColor(R.color.text_org);
        ltColor = context.getResources().getColor(R.color.text_green);
        eqColor = context.getResources().getColor(R.color.black_a3);
        disableColor = context.getResources().getColor(R.color.black_a3);
        ableColor = context.getResources().getColor(R.color.org_c1);
        ableFollow = context.getResources().getDrawable(R.drawable.pf_radius_btn_shape);
        disableFollow = context.getResources().getDrawable(R.drawable.pf_radius_dis_btn_shape);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskBatchlist.Item item) {
        helper.setText(R.id.title_tv, item.getTaskname());
        helper.setText(R.id.createtime_tv, item.getCreatetime());
        // getProgress must be non-null because intValue is called on it. The value is truncated,
        // so 42.7 becomes 42 and shows as 42%.
        helper.setText(R.id.progress_tv, MyUtils.format(item.getProgress().intValue(), "#0") + "%");
        if (item.getStatus() == 0) {
            helper.setText(R.id.status_tv, "已完成");
            helper.setTextColor(R.id.status_tv, disableColor);
            // Finished rows set the progress text to GONE; the running branch makes it visible
            // again, so a recycled row does not stay hidden.
            helper.setGone(R.id.progress_tv,false);
        }else {
            helper.setText(R.id.status_tv, "正在运行");
            helper.setGone(R.id.progress_tv,true);
            helper.setTextColor(R.id.status_tv, ableColor);
        }
    }

}
