/*
 * Shows four summary rows of the stored backtest result in a vertical list: name, author, model
 * and publish date. bindView creates the adapter with no data, and initData then reads
 * Constants.backTestModelResult and hands the rows to that adapter. initData therefore depends on
 * bindView having run first, or mAdapter is still null.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ShortInfoBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.adapter.StrategyShortInfoAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class StrategyShortInfoFragment extends BaseFragment {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private BaseQuickAdapter mAdapter;
    private List<ShortInfoBean> data;

    /**
     * The bundle is empty, but setting it lets the getArguments guard in initData pass.
     */
    public static StrategyShortInfoFragment newInstance() {
        Bundle bundle = new Bundle();
        StrategyShortInfoFragment fragment = new StrategyShortInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Starts with null data; the rows arrive later through setNewData in initData.
        mAdapter = new StrategyShortInfoAdapter(mContext, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_f, true, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.setHasFixedSize(true);
        // Nested scrolling is off and the size is fixed, so this short list does not scroll by
        // itself and moves with the report's enclosing scroll view.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        // Returns without calling showSuccess when there are no arguments or no stored result, so
        // the fragment keeps its earlier state.
        if(getArguments()==null) return;
        if(Constants.backTestModelResult==null)return;

        data = new ArrayList<>();
        data.add(new ShortInfoBean("策略名称", Constants.backTestModelResult.getTitle()));
        data.add(new ShortInfoBean("策略作者", Constants.backTestModelResult.getNickname()));
        data.add(new ShortInfoBean("策略模型", Constants.backTestModelResult.getModelname()));
        // An empty or null publish time shows "-". Otherwise only the first 10 characters are
        // shown, so a 19-character timestamp keeps characters 0 to 9, and any non-empty value
        // needs at least 10 characters.
        data.add(new ShortInfoBean("发布日期",
                StringUtils.isEmpty(Constants.backTestModelResult.getPublishtime())?"-":Constants.backTestModelResult.getPublishtime().substring(0,10)));

        mAdapter.setNewData(data);
        // Marks the list as complete, so no load-more request follows.
        mAdapter.loadMoreEnd();

        showSuccess();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_strategy_short_info;
    }
}
