/*
 * Shows history rows held as positional string arrays, alternating the row background and
 * switching the icon and the cancel and cost views on two status fields.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<String[], BaseViewHolder> {

    private Context context;

    public HistoryAdapter(Context context, List<String[]> data) {
        super(R.layout.layout_plo_history_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, String[] strings) {

        // Each array must hold at least nine entries, since indexes up to 8 are read: 3 is the
        // name, 4 the code, 7 and 8 the two positions and 6 the cost.
        holder.setText(R.id.name_tv, strings[3]);
        holder.setText(R.id.code_tv, strings[4]);
        holder.setText(R.id.org_pos_tv, strings[7]);
        holder.setText(R.id.last_pos_tv, strings[8]);
        holder.setText(R.id.cost_tv, strings[6]);

        // Even adapter positions take the first background and odd ones the second, so rows 0, 2
        // and 4 share one colour.
        if(holder.getAdapterPosition() % 2 == 0) {
            holder.setBackgroundColor(R.id.history_views, context.getResources().getColor(R.color.portfolio_his_bg1));
        } else {
            holder.setBackgroundColor(R.id.history_views, context.getResources().getColor(R.color.portfolio_his_bg2));
        }

        // A "0" at index 5 picks the tc2 icon; any other value, null included, picks tc1.
        if ("0".equals(strings[5])) {
            holder.setImageDrawable(R.id.turn_flag_iv, context.getResources().getDrawable(R.drawable.tc2));
        } else {
            holder.setImageDrawable(R.id.turn_flag_iv, context.getResources().getDrawable(R.drawable.tc1));
        }

        // A "0" at index 2 shows the cancel button and removes the cost view; any other value does
        // the reverse. Both views are set on every bind, so a recycled row cannot keep the other
        // state.
        if ("0".equals(strings[2])) {
            holder.setVisible(R.id.cancel_btn, true);
            holder.setText(R.id.total, "待成交");
            holder.setGone(R.id.cost_tv, false);
        } else {
            holder.setText(R.id.total, "成交价");
            holder.setGone(R.id.cancel_btn, false);
            holder.setVisible(R.id.cost_tv, true);
        }

        // Cancel taps reach the adapter's child-click listener together with the row's position.
        holder.addOnClickListener(R.id.cancel_btn);
    }
}
