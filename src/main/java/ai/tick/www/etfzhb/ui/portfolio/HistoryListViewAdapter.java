/*
 * Displays one row per trade of the latest adjustment, reading string values from maps. The first
 * time a row is inflated, a ViewHolder is built through ButterKnife and stored as the row's tag,
 * and recycled rows reuse it. The flag value picks an up or down icon, and even and odd positions
 * get different background colors.
 */
package ai.tick.www.etfzhb.ui.portfolio;

import ai.tick.www.etfzhb.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.Map;

public class HistoryListViewAdapter extends BaseAdapter {
    private Context context;
    /**
     * Maps hold String values under "name", "code", "orgPos", "lastPos", "cost" and "flag".
     */
    private List<Map<String, Object>> data;
    private LayoutInflater layoutInflater;

    public HistoryListViewAdapter(Context context, List<Map<String, Object>> data) {
        this.context = context;
        this.data = data;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Views, colors and drawables are filled by the generated binding when ButterKnife.bind runs
     * in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.name_tv)
        public TextView name;
        @BindView(R.id.code_tv)
        public TextView code;
        @BindView(R.id.org_pos_tv)
        public TextView orgPos;
        @BindView(R.id.last_pos_tv)
        public TextView lastPos;
        @BindView(R.id.cost_tv)
        public TextView cost;
        @BindView(R.id.turn_flag_iv)
        public ImageView turnFlag;
        @BindColor(R.color.portfolio_his_bg1)
        public int bg1;
        @BindColor(R.color.portfolio_his_bg2)
        public int bg2;
        @BindDrawable(R.drawable.tc2)
        public Drawable up;
        @BindDrawable(R.drawable.tc1)
        public Drawable down;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A recycled row already carries its holder as its tag, so no new lookups are needed.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflating against the parent without attaching it lets the row keep layout
            // parameters fitted to the ListView.
            convertView = layoutInflater.inflate(R.layout.layout_plo_history_listview_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        String name = (String) data.get(position).get("name");
        String code = (String) data.get(position).get("code");
        String orgPos = (String) data.get(position).get("orgPos");
        String lastPos = (String) data.get(position).get("lastPos");
        String cost = (String) data.get(position).get("cost");
        String flag = (String) data.get(position).get("flag");
        // Only the string "1" selects the down icon; any other value, including null, shows the up
        // icon.
        if ("1".equals(flag)) {
            holder.turnFlag.setImageDrawable(holder.down);
        } else {
            holder.turnFlag.setImageDrawable(holder.up);
        }
        holder.name.setText(name);
        holder.code.setText(code);
        holder.orgPos.setText(orgPos);
        holder.lastPos.setText(lastPos);
        holder.cost.setText(cost);
        // The background is set on every call because rows are recycled: positions 0 and 2 get
        // bg1, position 1 gets bg2.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(holder.bg1);
        } else {
            convertView.setBackgroundColor(holder.bg2);
        }
        return convertView;
    }

}
