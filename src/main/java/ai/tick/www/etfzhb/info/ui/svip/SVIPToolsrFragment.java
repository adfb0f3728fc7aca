/*
 * Shows a two-column grid of three fixed tool buttons in the SVIP area and opens a different
 * screen for whichever one is tapped. bindView builds the adapter and grid, attaches the click
 * handler, and then fills the list through setData. Clicks are routed by each ButtonBean's key,
 * not by its position, so the order in setData can change without touching the switch. Load-more
 * is turned off and marked as ended, because the whole list is known from the start.
 */
package ai.tick.www.etfzhb.info.ui.svip;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ButtonBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.adapter.MaxButtondapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.sim.SimMineActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model6.BackTestM6ConfigActivity;
import ai.tick.www.etfzhb.info.ui.web.WebViewActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SVIPToolsrFragment extends BaseFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;

    /**
     * The arguments bundle is empty but never null, which matters because initData returns early
     * when getArguments() is null.
     */
    public static SVIPToolsrFragment newInstance() {
        Bundle args = new Bundle();
        SVIPToolsrFragment fragment = new SVIPToolsrFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {

        // The adapter starts with no data; rows arrive only when setData runs at the end of
        // bindView.
        mAdapter = new MaxButtondapter(getActivity(), null);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setHasFixedSize(true);
        // With nested scrolling off, the grid does not scroll on its own and moves with its parent
        // container instead.
        mRecyclerView.setNestedScrollingEnabled(false);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The key set in setData picks the target screen; any key not listed in the switch
                // does nothing when tapped.
                ButtonBean item = (ButtonBean) adapter.getItem(position);
                String key = item.getKey();
                switch (key) {
                    case "tool_yhq":
                        WebViewActivity.launch(getContext(), "教程", "http://i.app.example/content.php?id=63180");
                        break;
                    case "tool_cpc":
                        BackTestM6ConfigActivity.launch(getContext());
                        break;
                    case "tool_trade":
                        SimMineActivity.launch(SVIPToolsrFragment.this.mContext);
                        break;
                }
            }
        });

        setData();
    }



    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }
    }

    /**
     * Each ButtonBean carries an icon, a title, a subtitle and the routing key matched in the
     * click handler. For example, the second entry carries "tool_cpc", so tapping it opens
     * BackTestM6ConfigActivity.
     */
    private void setData() {
        List<ButtonBean> buttonBeans = new ArrayList<>();
        buttonBeans.add(new ButtonBean(R.drawable.ac, "参数优化器", "策略参数批量回测", "tool_yhq"));
        buttonBeans.add(new ButtonBean(R.drawable.sl, "动态多策略", "多策略智能组合输出", "tool_cpc"));
        buttonBeans.add(new ButtonBean(R.drawable.fund, "自动模拟交易", "模拟跟单验证策略", "tool_trade"));
        mAdapter.setNewData(buttonBeans);
        // Passing true marks the list as complete and hides the end-of-list footer, so the
        // load-more view never appears.
        mAdapter.loadMoreEnd(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_vip_tools_list;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }
}
