/*
 * Shows the portfolio's latest adjustment: a list of traded stocks and the trade time. The
 * fragment keeps its inflated view across onCreateView calls and registers with EventBus only on
 * the first inflation, then unregisters in onDestroy. A HistoryMessageEvent with status 200
 * carries a JSONObject whose "tradestock" rows paserData writes into the list shared with the
 * adapter. After that the fragment sets the date, resizes the list and shows the section. Any
 * other status hides the section, as does a LoginMessageEvent with status 401.
 */
package ai.tick.www.etfzhb.ui.portfolio;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.HistoryMessageEvent;
import ai.tick.www.etfzhb.event.LoginMessageEvent;
import ai.tick.www.etfzhb.utils.ListViewsUtils;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindDrawable;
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

public class HistoryFragment extends Fragment {
    @BindView(R.id.history_lv)
    ListView listView;
    @BindDrawable(R.color.portfolio_detail_border)
    Drawable borderColor;
    @BindView(R.id.turn_history_layout)
    View historyLayout;
    @BindView(R.id.turn_date_tv)
    TextView turnDateTv;

    private View view;
    private HistoryListViewAdapter listViewAdapter;
    /**
     * Shared with listViewAdapter; paserData changes it in place, so the adapter sees new rows
     * after notifyDataSetChanged.
     */
    List<Map<String, Object>> list;

    /**
     * Runs on every onCreateView and replaces both the list and the adapter with new, empty ones,
     * so rows already shown are dropped until the next event.
     */
    void initViews() {
        listView.setDivider(borderColor);
        listView.setDividerHeight(1);
        list= new ArrayList<>();
        listViewAdapter = new HistoryListViewAdapter(getActivity(), list);
        listView.setAdapter(listViewAdapter);
        // Called here on the empty list and again after each data update, so the ListView's height
        // follows its row count.
        ListViewsUtils.setListViewHeightBasedOnItems(listView);
        listViewAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HistoryMessageEvent event) {
        // Only status 200 carries data; event.data is cast to JSONObject.
        if (event.status == 200) {
            JSONArray jsonArray = ((JSONObject) (event.data)).optJSONArray("tradestock");
            String date = ((JSONObject) (event.data)).optString("tradetime");
            // Parsing comes before the height recalculation and the notify, so both see the new
            // rows.
            paserData(jsonArray);
            turnDateTv.setText(date);
            ListViewsUtils.setListViewHeightBasedOnItems(listView);
            listViewAdapter.notifyDataSetChanged();
            historyLayout.setVisibility(View.VISIBLE);
        }else {
            historyLayout.setVisibility(View.GONE);

        }

    }

    /**
     * POSTING runs this on the poster's thread rather than forcing the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LoginMessageEvent event) {
        if (event.status == 401) {
            historyLayout.setVisibility(View.GONE);

        }
    }

    @Override
    public void onDestroy() {
        // Matches the single register call in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Each "tradestock" entry is an array of [name, code, flag, cost, orgPos, lastPos]. The two
     * positions are parsed as floats and divided by 100 before formatting, so "25" becomes 0.25.
     * An entry that is not an array, or a position that is missing or not numeric, throws during
     * parsing.
     */
    public void paserData(JSONArray jsonArray) {
        // Clearing first makes each event replace the previous rows instead of appending to them.
        list.clear();
        JSONArray data = null;
        for (int i = 0; i < jsonArray.length(); i++) {
            data = jsonArray.optJSONArray(i);
            Map<String, Object> map = new HashMap<>();
            map.put("name", data.optString(0));
            map.put("code", data.optString(1));
            map.put("flag", data.optString(2));
            map.put("cost", data.optString(3));
            String orgPos = data.optString(4);
            String lastPos = data.optString(5);
            orgPos = MyUtils.getShortFormatPercent(Float.parseFloat(orgPos)/100);
            lastPos = MyUtils.getShortFormatPercent(Float.parseFloat(lastPos)/100);
            map.put("orgPos", orgPos);
            map.put("lastPos", lastPos);
            list.add(map);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated and the fragment registered only once, so a recreated view
        // hierarchy reuses the same view and avoids a second EventBus registration.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_plo_history, container, false);
            EventBus.getDefault().register(this);
        }
        // Binding runs on every call, so the fields always point into the kept view before
        // initViews uses them.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }
}
