/*
 * Adapts a list of string-valued maps to ListView rows. The adapter keeps the caller's list by
 * reference, so the caller changes rows by editing that list and calling notifyDataSetChanged.
 * getView reuses recycled rows through a ViewHolder stored in the view tag. It fills the
 * description, time and money texts from the "items", "time" and "money" keys.
 */
package ai.tick.www.etfzhb.ui.bonus;

import ai.tick.www.etfzhb.R;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.Map;

public class DetailsListViewAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * Stored as given, so getCount and getView read the caller's current contents on every call.
     */
    private List<Map<String, Object>> data;
    private Context context;

    public DetailsListViewAdapter(Context context, List<Map<String, Object>> data) {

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
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its holder in the tag, so the row is not inflated or
        // bound again.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflated with a null parent, so the root's layout params from the XML are not
            // applied.
            convertView = layoutInflater.inflate(R.layout.layout_income_detail_listview_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        String uid = (String)data.get(position).get("uid");
        String desc = (String)data.get(position).get("items");
        String time = (String)data.get(position).get("time");
        // Each value is cast to String, so a non-String value under these keys throws
        // ClassCastException. A missing key yields null, which setText shows as empty text.
        String money = (String)data.get(position).get("money");

        holder.descTV.setText(desc);
        holder.timeTV.setText(time);
        holder.moneyTV.setText(money);

        return convertView;
    }

    private void setFakeBold(TextView textView, boolean isBold)
    {
        TextPaint tp = textView.getPaint();
        tp.setFakeBoldText(isBold);
    }

    private void setColor(TextView textView, int color)
    {
        textView.setTextColor(color);
    }


    /**
     * Bound once per inflated row through ButterKnife.bind, which fills the three views and the
     * two colour ints.
     */
    static class ViewHolder {
        @BindView(R.id.income_desc_tv)
        public TextView descTV;
        @BindView(R.id.income_time_tv)
        public TextView timeTV;
        @BindView(R.id.income_money_tv)
        public TextView moneyTV;

        @BindColor(R.color.black_a9)
        public int bg1;
        @BindColor(R.color.ranking_Light_gray)
        public int bg2;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
