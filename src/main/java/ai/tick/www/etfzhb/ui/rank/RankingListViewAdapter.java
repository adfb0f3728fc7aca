/*
 * Adapts the list of row maps built by ItemListFragment to ListView rows. getView inflates a fresh
 * row on each call, binds it through ViewHolder, writes rank, name, score, profit and max drawdown
 * text, bolds the row when its "strong" value is "1", and alternates background colors. Each row's
 * clickable layout is tagged with its position and routed to this adapter's onClick, which
 * forwards to the listener set through setOnInnerItemOnClickListener.
 */
package ai.tick.www.etfzhb.ui.rank;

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

public class RankingListViewAdapter extends BaseAdapter implements View.OnClickListener {


    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * The list instance the fragment refills; it is held as given, so notifyDataSetChanged after a
     * refill shows the new rows.
     */
    private List<Map<String, Object>> data;
    private InnerItemOnclickListener mListener;

    /**
     * Receives the clicked row layout, whose tag holds the row position.
     */
    interface InnerItemOnclickListener {
        void itemClick(View v);
    }

    public RankingListViewAdapter(Context context, List<Map<String, Object>> data) {
        this.context = context;
        this.data = data;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public void onClick(View view) {
        // A listener must be set before any row is clicked, as it is called without a null check.
        mListener.itemClick(view);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }


    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // The recycled view argument is ignored and the row is inflated without a parent, so each
        // call builds a new row and holder.
        View view1 = layoutInflater.inflate(R.layout.layout_rank_listview_item, null);
        ViewHolder holder = new ViewHolder(view1);
        view1.setTag(holder);

        String ranking = (String) data.get(i).get("ranking");
        String name = (String) data.get(i).get("name");
        String score = (String) data.get(i).get("score");
        String profit = (String) data.get(i).get("profit");

        String maxdd = (String) data.get(i).get("maxdd");
        String s = (String) data.get(i).get("uid");
        String strong = (String) data.get(i).get("strong");
        String s1 = (String) data.get(i).get("color");

        // Only exactly "1" bolds; null or any other value clears bold on all five fields.
        if ("1".equals(strong)) {
            setFakeBold(holder.ranking, true);
            setFakeBold(holder.name, true);
            setFakeBold(holder.score, true);
            setFakeBold(holder.profit, true);
            setFakeBold(holder.maxdd, true);
        } else {
            setFakeBold(holder.ranking, false);
            setFakeBold(holder.name, false);
            setFakeBold(holder.score, false);
            setFakeBold(holder.profit, false);
            setFakeBold(holder.maxdd, false);
        }
        holder.ranking.setText(ranking);
        holder.name.setText(name);
        holder.score.setText(score);

        holder.profit.setText(profit);
        holder.maxdd.setText(maxdd);

        // E.g. positions 0 and 2 get bg1, positions 1 and 3 get bg2.
        if (i % 2 == 0) {
            view1.setBackgroundColor(holder.bg1);
        } else {
            view1.setBackgroundColor(holder.bg2);
        }
        // ItemListFragment.itemClick reads this tag back as an Integer.
        holder.rankingItem.setTag(i);
        holder.rankingItem.setOnClickListener(this);
        return view1;
    }

    private void setFakeBold(TextView tv, boolean isStrong) {
        // Fake bold is drawn by the paint itself, so no bold typeface is needed.
        TextPaint tp = tv.getPaint();
        tp.setFakeBoldText(isStrong);
    }

    private void setColor(TextView tv, int coler) {
        tv.setTextColor(coler);
    }

    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener) {
        mListener = listener;
    }

    //定义内部类，字listview的每一个item的控件一一对应
    static class ViewHolder {

        @BindView(R.id.rank_ranking_tv)
        public TextView ranking;
        @BindView(R.id.rank_name_tv)
        public TextView name;
        @BindView(R.id.rank_score_tv)
        public TextView score;
        @BindView(R.id.rank_profit_tv)
        public TextView profit;
        @BindView(R.id.rank_maxdd_tv)
        public TextView maxdd;
        @BindView(R.id.ranking_item_layout)
        public View rankingItem;
        @BindColor(R.color.background_white)
        public int bg1;
        @BindColor(R.color.ranking_Light_gray)
        public int bg2;

        /**
         * Binds the annotated views and colors from the given row view.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
