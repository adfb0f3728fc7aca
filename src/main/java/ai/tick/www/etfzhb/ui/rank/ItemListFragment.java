/*
 * Shows one ranking board as a list, filled by RankingListMessageEvent posts on the EventBus
 * rather than by loading data itself. getInstance stores the board type in both a field and the
 * arguments. onCreateView inflates once, binds views, registers with the bus and builds an adapter
 * over the shared list. Each accepted event refills that list from a JSON array of rows, resizes
 * the ListView to its items and refreshes the adapter. Row taps return through the adapter's
 * listener interface and open a statistics screen for staff users only.
 */
package ai.tick.www.etfzhb.ui.rank;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.RankingListMessageEvent;
import ai.tick.www.etfzhb.ui.stats.StatisticsActivity;
import ai.tick.www.etfzhb.utils.ListViewsUtils;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class ItemListFragment extends Fragment implements RankingListViewAdapter.InnerItemOnclickListener {

    private View view;
    @BindView(R.id.ranking_lv)
    ListView listView;
    @BindView(R.id.ranking_layout)
    View rankingLayout;
    @BindView(R.id.ranking_update_time_lv)
    TextView updateTimeTV;
    @BindView(R.id.ranking_update_time_layout)
    View updateTimeLayout;

    /**
     * Rows as maps keyed "uid", "ranking", "score", "profit", "maxdd", "name", "strong" and
     * "color"; the adapter reads this same instance, so it is cleared and refilled, never
     * replaced.
     */
    List<Map<String, Object>> list;

    private RankingListViewAdapter listViewAdapter;

    /**
     * Board type, 1 or 0 as passed by RankingListFragment; incoming events are matched against it.
     */
    private int type;

    /**
     * Set from the latest accepted event; decides whether tapping a row opens statistics.
     */
    boolean is_staff = false;

    /**
     * The type also goes into the arguments, which onCreateView reads back, so it is still known
     * if the system recreates the fragment and the field resets.
     */
    public static ItemListFragment getInstance(int sign) {
        ItemListFragment ift = new ItemListFragment();
        ift.type = sign;
        Bundle args = new Bundle();
        args.putInt("type", sign);
        ift.setArguments(args);
        return ift;
    }

    void initViews() {
        list = new ArrayList<>();
        listViewAdapter = new RankingListViewAdapter(getActivity(), list);
        listViewAdapter.setOnInnerItemOnClickListener(this);
        listView.setAdapter(listViewAdapter);
        // Sizes the list to its current, still empty, items; repeated after each data load.
        ListViewsUtils.setListViewHeightBasedOnItems(listView);
        listViewAdapter.notifyDataSetChanged();
    }

    /**
     * Delivered on the main thread because the handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RankingListMessageEvent event) {
        int status = event.status;
        int type = event.type;
        // Only status 200 for this board's own type is shown; any other event hides the list and
        // update time, e.g. a type 0 board receiving a type 1 event is hidden.
        if(status == 200 && this.type == type){
            JSONArray jsonArray = ((JSONObject)event.data).optJSONArray("data");
            String updateTime = ((JSONObject)event.data).optString("update_time");
            is_staff = ((JSONObject)event.data).optBoolean("is_staff");
            // The list must be refilled before the height is recomputed and the adapter notified,
            // or both would use the old rows.
            paserData(jsonArray);

            ListViewsUtils.setListViewHeightBasedOnItems(listView);
            listViewAdapter.notifyDataSetChanged();
            updateTimeTV.setText(updateTime);
            listView.setVisibility(View.VISIBLE);
            updateTimeLayout.setVisibility(View.VISIBLE);
        }else {
            listView.setVisibility(View.GONE);
            updateTimeLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Replaces every row of list with one map per JSON row; each row is an array read by position,
     * as the index notes below describe.
     */
    private void paserData(JSONArray jsonArray) {
        list.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONArray row = jsonArray.optJSONArray(i);
            Map<String, Object> map = new HashMap<>();
            //1.UID
            //2.ranking
            //3.ScoreValue
            //4.ProfitRate
            //5.MaxDD
            //6.SR
            //7.all_name
            //8.style: strong,color
            String uid = row.optString(0);
            map.put("uid", uid);
            String ranking = row.optString(1);
            map.put("ranking", ranking);
            String score = row.optString(2);
            // Score, profit and drawdown are parsed as floats and stored as formatted text, which
            // the adapter shows as is.
            score = MyUtils.getFormatVol(Float.valueOf(score));
            map.put("score", score);
            String profit = row.optString(3);
            String maxdd = row.optString(4);
            String sr = row.optString(5);
            String name = row.optString(6);
            map.put("name", name);
            profit = MyUtils.getFormatPercent(Float.valueOf(profit));
            maxdd = MyUtils.getFormatPercent(Float.valueOf(maxdd));
            map.put("profit", profit);
            map.put("maxdd", maxdd);
            // Field 7 holds "strong,color": e.g. "1,x" gives strong "1" and color "x"; the adapter
            // bolds a row only when strong is "1".
            String boldstr = row.optString(7);
            String[] boldstrs = boldstr.split(",");
            String strong = boldstrs[0];
            String color = boldstrs[1];
            map.put("strong", strong);
            map.put("color", color);
            list.add(map);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // view is kept across calls, so returning to this fragment reuses it and does not register
        // with the bus a second time.
        if(view == null){
            if (getArguments() != null) {
                // The argument overrides the field, with the field as the default when the key is
                // absent.
                type = getArguments().getInt("type", type);
            }
            view = inflater.inflate(R.layout.fragment_item_list, container, false);
            ButterKnife.bind(this, view);
            EventBus.getDefault().register(this);
            initViews();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void itemClick(View v) {
        // The tag is the row position the adapter set on the clicked layout.
        int position = (Integer) v.getTag();
        switch (v.getId()) {
            case R.id.ranking_item_layout:
                showRanking(position);
                break;

        }
    }

    private void showRanking(int pos){
        Intent intent = new Intent();
        intent.putExtra("title","统计报告");
        intent.putExtra("is_staff",is_staff);
        // Non-staff users get no navigation; staff open StatisticsActivity for the row's uid with
        // request code 1.
        if(is_staff){
            String uid = (String) list.get(pos).get("uid");
            intent.putExtra("uid",uid);
            intent.setClass(getActivity(), StatisticsActivity.class);
            startActivityForResult(intent, 1);
        }

    }

}
