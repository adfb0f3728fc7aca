/*
 * Turns a list of string-keyed maps into rows of a holdings detail list. Each row shows a name,
 * code, rate, total, available amount and a colored profit percentage. getView inflates the row
 * layout only when it gets no recycled view, caches the child views in a Portfolio holder stored
 * as the view's tag, and reuses that holder later. Row 0 shows a help view in place of the rate.
 * Clicks on that help view, and on the name area of the other rows, arrive at onClick, which
 * passes the clicked view, tagged with its row position, to the listener set through
 * setOnInnerItemOnClickListener.
 */
package ai.tick.www.etfzhb.ui.portfolio;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class DetailListViewAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater layoutInflater;
    /**
     * Each map is read by key: "name", "code", "rate", "total" and "available" as String, and
     * "profit" as Float. The list is kept by reference, so the caller's later changes show after
     * notifyDataSetChanged.
     */
    private List<Map<String, Object>> data;
    private Context context;

    /**
     * Callback for row clicks; the view it receives has its row position as an Integer tag.
     */
    interface InnerItemOnclickListener {
        void itemClick(View v);
    }

    private InnerItemOnclickListener mListener;

    public DetailListViewAdapter(Context context, List<Map<String, Object>> data) {
        this.context = context;
        this.data = data;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public void onClick(View v) {
        // The listener is called without a null check, so it must be set before any help or name
        // click happens.
        mListener.itemClick(v);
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
        // The id is just the position, so it carries no identity across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Portfolio portfolio;
        // Only a fresh row pays for inflation and the findViewById lookups; recycled rows take the
        // cached holder from their tag.
        if (convertView == null) {
            portfolio = new Portfolio();
            // Inflating with a null parent means the root's XML layout parameters are not applied
            // from a parent.
            convertView = layoutInflater.inflate(R.layout.layout_plo_detail_listview_item, null);
            portfolio.name = convertView
                    .findViewById(R.id.name);
            portfolio.code = convertView
                    .findViewById(R.id.code);
            portfolio.total = convertView
                    .findViewById(R.id.total);
            portfolio.rate = convertView
                    .findViewById(R.id.rate);
            portfolio.available = convertView
                    .findViewById(R.id.available);
            portfolio.profit = convertView
                    .findViewById(R.id.profit);
            portfolio.help = convertView.findViewById(R.id.help);
            portfolio.nameLayout = convertView.findViewById(R.id.name_layout);
            convertView.setTag(portfolio);
        } else {
            portfolio = (Portfolio) convertView.getTag();
        }
        // Both branches set the visibility of help and rate, because a recycled view may come from
        // the other kind of row and would otherwise keep its old state.
        if (position == 0) {
            if (portfolio != null) {
                // The position tag lets the listener tell which row the clicked view belongs to.
                portfolio.help.setTag(position);
                portfolio.help.setOnClickListener(this);
                portfolio.help.setVisibility(View.VISIBLE);
                portfolio.rate.setVisibility(View.INVISIBLE);
            }
        } else {
            portfolio.nameLayout.setTag(position);
            portfolio.nameLayout.setOnClickListener(this);
            portfolio.help.setVisibility(View.GONE);
            portfolio.rate.setVisibility(View.VISIBLE);
        }

        String code = (String) data.get(position).get("code");
        // The rate is wrapped in spaces and parentheses, so "3.5%" is displayed as " (3.5%) ".
        String rate = String.format(" (%s) ", (String) data.get(position).get("rate"));

        portfolio.name.setText((String) data.get(position).get("name"));
        portfolio.code.setText(code);
        portfolio.rate.setText(rate);
        portfolio.total.setText((String) data.get(position).get("total"));
        portfolio.available.setText((String) data.get(position).get("available"));
        // profit must be a Float; it is unboxed in the comparison, so a missing or null value
        // throws. Negative values use the decreasing color, positive values the increasing color,
        // and exactly 0 uses gray.
        Float profit = (Float) data.get(position).get("profit");
        if (profit < 0) {
            portfolio.profit.setTextColor(convertView.getResources().getColor(R.color.decreasing_color));
        } else if (profit > 0) {

            portfolio.profit.setTextColor(convertView.getResources().getColor(R.color.increasing_color));
        }else {
            portfolio.profit.setTextColor(convertView.getResources().getColor(R.color.text_gray));
        }
        String profitFormat = MyUtils.getFormatPercent(profit);
        portfolio.profit.setText(profitFormat);

        return convertView;
    }

    /**
     * View holder kept as a row's tag so that getView can skip the lookups on recycled rows.
     */
    public final class Portfolio {
        public TextView name;
        public TextView code;
        public TextView total;
        public TextView rate;
        public TextView available;
        public TextView profit;
        public View help;
        public View nameLayout;
    }

    /**
     * Replaces any earlier listener; onClick uses whichever one is set when the click happens.
     */
    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener) {
        this.mListener = listener;
    }

}
