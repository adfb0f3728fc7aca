/*
 * Shows one type of balance records as a list. A new instance carries its type in the arguments.
 * The first onCreateView inflates and binds the layout, restores the type, registers with EventBus
 * and calls initViews. initViews attaches an adapter to an empty list and asks TickaiClient for
 * data. Results arrive later as BalanceListMessageEvent on the main thread, and a matching
 * successful event refills the shared list in place and refreshes the adapter. The view is created
 * once and reused, and the EventBus registration lasts until onDestroy.
 */
package ai.tick.www.etfzhb.ui.bonus;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.BalanceListMessageEvent;
import ai.tick.www.etfzhb.utils.ListViewsUtils;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.TickaiClient;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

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

public class DetailsListFragment extends Fragment {
    @BindView(R.id.income_lv)
    ListView listView;
    private View view;
    /**
     * Selects which records this fragment requests and which events it accepts. It is set both
     * directly and through the "type" argument.
     */
    private int type;
    /**
     * The same instance the adapter reads, so refilling it in place is what makes
     * notifyDataSetChanged show new rows.
     */
    List<Map<String, Object>> list;
    boolean is_staff = false;

    private DetailsListViewAdapter listViewAdapter;

    public DetailsListFragment() {
        // Required empty public constructor
    }

    /**
     * The Bundle copy matters when the fragment is recreated through the empty constructor: that
     * leaves type at 0 until onCreateView reads the argument back.
     */
    public static DetailsListFragment getInstance(int type)
    {
        DetailsListFragment fragment = new DetailsListFragment();
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    void initViews(){

        list = new ArrayList<Map<String, Object>>();

        listView.setDivider(getActivity().getResources().getDrawable(R.drawable.listview_divider));
        listView.setDividerHeight(1);
        listViewAdapter = new DetailsListViewAdapter(getActivity(), list);
        listView.setAdapter(listViewAdapter);
        // Sizes the list view to its current items, which are none yet. The same call is repeated
        // after each successful load.
        ListViewsUtils.setListViewHeightBasedOnItems(listView);
        listViewAdapter.notifyDataSetChanged();

        // Only sends the request; rows appear when a matching event reaches onMessageEvent.
        TickaiClient.balanceData(type,0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BalanceListMessageEvent messageEvent){
        // Events for another type are ignored. An event of this type that is not a success hides
        // this list.
        if (type != messageEvent.type) {
            return;
        }
        if(messageEvent.status == 200 && type == messageEvent.type){

            paserData((JSONArray) messageEvent.data);

            ListViewsUtils.setListViewHeightBasedOnItems(listView);
            listViewAdapter.notifyDataSetChanged();
            listView.setVisibility(View.VISIBLE);
        } else
        {
            listView.setVisibility(View.GONE);
        }
    }

    private void paserData(JSONArray data)
    {
        // Clearing first makes each successful event replace the rows rather than append to them.
        list.clear();

        for(int i=0;i<data.length();i++){
            JSONObject jobj = data.optJSONObject(i);
            Map<String, Object> map = new HashMap<String, Object>();

            String uid = jobj.optString("uid");
            String time = jobj.optString("time");
            // A missing money key gives 0.0, and the value is narrowed to float before formatting.
            // For example, 12.5 becomes 12.5f and is stored as the formatted value, which the
            // adapter reads back as a String.
            float money = (float) jobj.optDouble("money", 0.0);
            String items = jobj.optString("items");

            map.put("uid", uid);
            map.put("time", time);
            map.put("money", MyUtils.getFormatBouns(money));
            map.put("items", items);

            list.add(map);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // With the cached view, a later onCreateView skips binding, registration and the data
        // request, so register runs once per instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_income_list, container, false);
            ButterKnife.bind(this, view);
            if (getArguments() != null) {
                // Falls back to the current field value when the bundle lacks the key.
                type = getArguments().getInt("type", type);
            }
            EventBus.getDefault().register(this);

            initViews();
        }

        return view;
    }

    @Override
    public void onDestroy() {
        // Pairs with the single register in onCreateView. Because this runs in onDestroy, events
        // still arrive while the cached view is detached.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
