/*
 * Shows a portfolio summary and a holdings list driven by EventBus events. A PinfoMessageEvent's
 * status decides whether the holdings view, an empty-portfolio panel or a login panel appears, and
 * on success the list is filled from its JSON. A LoginMessageEvent with status 401 also brings up
 * the login panel. Rows parsed by paserData back a DetailListViewAdapter, whose inner-item clicks
 * come back through itemClick to open a chart screen or a help dialog. The fragment registers with
 * EventBus on its first inflation and stays registered until onDestroy.
 */
package ai.tick.www.etfzhb.ui.portfolio;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.LoginMessageEvent;
import ai.tick.www.etfzhb.event.PinfoMessageEvent;
import ai.tick.www.etfzhb.ui.login.QuickLoginActivity;
import ai.tick.www.etfzhb.ui.quote.StockChartsActivity;
import ai.tick.www.etfzhb.ui.stats.StatisticsActivity;
import ai.tick.www.etfzhb.utils.ListViewsUtils;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import butterknife.OnClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class DetailFragment extends Fragment implements DetailListViewAdapter.InnerItemOnclickListener{


    @BindView(R.id.plo_listview)
    ListView listView;

    @BindView(R.id.total_profit_tv)
    TextView totalTv;

    @BindView(R.id.today_profit_tv)
    TextView todayTv;

    @BindView(R.id.turn_plo_layout)
    View turnPloLayout;

    @BindView(R.id.login_layout)
    View loginLayout;

    @BindView(R.id.empty_plo_layout)
    View emptyPloLayout;

    @BindView(R.id.plo_view)
    View ploView;

    private View view;
    /**
     * Shared with listViewAdapter; paserData changes it in place, and the adapter shows the change
     * after notifyDataSetChanged.
     */
    List<Map<String, Object>> list;
    private DetailListViewAdapter listViewAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and registration happen once per instance, and later calls reuse the view, so
        // register is not repeated; EventBus throws on a duplicate registration.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_plo_detail, container, false);
            EventBus.getDefault().register(this);
        }

        // Binding and initViews run on every call, so each time the view is recreated a new empty
        // list and adapter replace the old ones.
        ButterKnife.bind(this, view);
        initViews();


        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PinfoMessageEvent event) {
        int status = event.status;
        if (status == 200) {
            // pinfo is cast to JSONObject; optDouble returns NaN for a missing key.
            float total = (float) ((JSONObject) event.pinfo).optDouble("total_ret");
            float today = (float) ((JSONObject) event.pinfo).optDouble("today_ret");
            todayTv.setText(MyUtils.getFormatPercent(today));
            totalTv.setText(MyUtils.getFormatPercent(total));

            JSONArray jsonArray =  ((JSONObject) event.pinfo).optJSONArray("stock");
            paserData(jsonArray);
            // The list height is recomputed from the refilled rows before the adapter is notified.
            ListViewsUtils.setListViewHeightBasedOnItems(listView);
            listViewAdapter.notifyDataSetChanged();
            ploView.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
            emptyPloLayout.setVisibility(View.GONE);
        } else if (status == 501) {
            todayTv.setText("-");
            totalTv.setText("-");
            ploView.setVisibility(View.GONE);
            loginLayout.setVisibility(View.GONE);
            emptyPloLayout.setVisibility(View.VISIBLE);
        } else if (status == 401) {
            todayTv.setText("-");
            totalTv.setText("-");
            ploView.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            emptyPloLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LoginMessageEvent event) {
        if (event.status == 401) {
            todayTv.setText("-");
            totalTv.setText("-");
            ploView.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            emptyPloLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens TurnPloActivity with flag true, while trunPlo opens the same activity with flag false.
     * All three startActivityForResult calls share request code 1.
     */
    @OnClick(R.id.create_plo_layout)
    void onCreatePlo() {
        Intent intent = new Intent();
        intent.putExtra("flag", true);
        intent.putExtra("title", "创建模拟组合");
        intent.setClass(getActivity(), TurnPloActivity.class);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.report_stats_layout)
    void onReportStats() {
        Intent intent = new Intent();
        intent.putExtra("title", "统计报告");
        intent.setClass(getActivity(), StatisticsActivity.class);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.login_plo_view)
    void onLogin() {
        Intent intent = new Intent(getActivity(), QuickLoginActivity.class);
        startActivity(intent);
    }

    private void initViews() {
        // Looked up again here even though ButterKnife has already bound it, then given a divider
        // one pixel high.
        listView = view.findViewById(R.id.plo_listview);
        listView.setDivider(getActivity().getResources().getDrawable(R.drawable.listview_divider));
        listView.setDividerHeight(1);

        list  = new ArrayList<>();
        listViewAdapter = new DetailListViewAdapter(getActivity(), list);
        listViewAdapter.setOnInnerItemOnClickListener(this);
        listView.setAdapter(listViewAdapter);
        ListViewsUtils.setListViewHeightBasedOnItems(listView);

        listViewAdapter.notifyDataSetChanged();
    }

    /**
     * Each element is itself an array row: index 0 is the name, 1 the code, 2 and 4 are divided by
     * 100 for total and available, 3 is the trade cost, 6 the rate and 7 the profit; index 5 is
     * never read. For example, 2500 at index 2 stores getSimpleFormatPercent(25.0) as the total.
     */
    public void paserData(JSONArray jsonArray) {

        list.clear();
        for (int i = 0; i < jsonArray.length(); i ++) {
            JSONArray row = jsonArray.optJSONArray(i);
            Map<String, Object> map = new HashMap<>();
            map.put("name", row.optString(0));
            map.put("code", row.optString(1));
            map.put("rate", MyUtils.getFormatPercent((float)row.optDouble(6)));
            map.put("total", MyUtils.getSimpleFormatPercent(row.optDouble(2) / 100.0));
            map.put("available", MyUtils.getSimpleFormatPercent(row.optDouble(4) / 100.0));
            map.put("profit", (float)row.optDouble(7));

            // Writes to the static Constants.TRADE_COST keyed by code, so a later row with the
            // same code overwrites an earlier one, and codes from earlier events stay in the map.
            Constants.TRADE_COST.put(row.optString(1), (float)row.optDouble(3));
            list.add(map);
        }

    }

    @OnClick(R.id.turn_plo_layout)
    void trunPlo() {
        Intent intent = new Intent();
        intent.putExtra("flag", false);
        intent.putExtra("title", "调整组合");
        intent.setClass(getActivity(), TurnPloActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void itemClick(View v) {
        // Expects the tag to hold an Integer row index; any other tag makes this cast throw.
        final int position = (int)v.getTag();//点击的当前行
        switch (v.getId()) {
            case R.id.name_layout:
                showMini(position);
                break;
            case R.id.help:
                showAlerDialog(v);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the chart list from every row except the first, so list row pos sits at index pos-1
     * in stockList. Tapping row 2 passes defautIndex 1. Each entry is {"name(code)", code, market,
     * "0"}, where market is "0" for codes starting with "15" and "1" for all others.
     */
    private void showMini(int pos) {
        List<String[]> stockList = new ArrayList<>();
        int index= 0;
        for (Map<String, Object> map:list) {
            if (index++ == 0) {
                continue;
            }

            String code = (String)map.get("code");
            String name = (String)map.get("name");
            name = String.format("%s(%s)", name, code);
            String mk = "1";
            if (code.startsWith("15")) {
                mk = "0";
            }
            stockList.add(new String[]{name, code, mk, "0"});
        }

        Intent intent = new Intent();
        // The cast holds because the list is an ArrayList, which is Serializable, and its String[]
        // elements are serializable too.
        intent.putExtra("stockList", (Serializable)stockList);
        intent.setClass(getActivity(), StockChartsActivity.class);
        intent.putExtra("defautIndex", pos - 1);
        intent.putExtra("stockType", 0);
        getActivity().startActivity(intent);
    }

    private void showAlerDialog(View view) {
        AlertDialog dialog = new AlertDialog.Builder(view.getContext())
                .setTitle("提示")
                .setMessage("组合中没有购买 ETF 的部分资金，将在每日收盘后自动模拟购买货币基金，次日开盘前到账，在不影响模拟交易的前提下，获取更高的组合收益。\n\n建议除非极度看好未来行情，否则尽量持有部分现金以对冲 ETF 交易风险。")
                .setPositiveButton("确定", null).create();

        dialog.show();
        // The button is fetched only after show(), because AlertDialog creates its buttons when it
        // is shown and getButton returns null before that.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(view.getResources().getColor(R.color.portfolio_detail_btn));
    }
}
