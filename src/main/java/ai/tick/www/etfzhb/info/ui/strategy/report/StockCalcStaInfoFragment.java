/*
 * Shows two label and value rows naming the strategy or portfolio behind a share calculation and
 * the person who runs it. initData chooses which id to query from its arguments and asks the
 * presenter. The answer arrives in loadStrategyInfo or loadPortfolioInfo; each rebuilds the row
 * list, hands it to the adapter and switches the page to its success state. It shares the
 * presenter contract with the result fragment but leaves the money-limit and share-count callbacks
 * empty.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MoneyLimit;
import ai.tick.www.etfzhb.info.bean.PortfolioInfoBean;
import ai.tick.www.etfzhb.info.bean.ShortInfoBean;
import ai.tick.www.etfzhb.info.bean.StockCalcResult;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.StrategyPosInfoAdapter;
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

public class StockCalcStaInfoFragment extends BaseFragment<StockCalcPresenter> implements StockCalcContract.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;
    /**
     * Holds the rows last shown, rebuilt on each strategy or portfolio callback.
     */
    private List<ShortInfoBean> data;

    public StockCalcStaInfoFragment() {

    }

    /**
     * The keys are plain strings that initData reads back unchanged.
     */
    public static StockCalcStaInfoFragment newInstance(String stid, String pfid, String uid) {
        Bundle args = new Bundle();
        StockCalcStaInfoFragment fragment = new StockCalcStaInfoFragment();
        args.putString("stid", stid);
        args.putString("uid", uid);
        args.putString("pfid", pfid);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new StrategyPosInfoAdapter(mContext, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds a divider between rows; the flags passed are the widget's own options.
        mRecyclerView.addItemDecoration(new RecycleViewDivider
                (mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));
        mRecyclerView.setAdapter(mAdapter);
        //没有加载更多
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }
        String stid = getArguments().getString("stid");
        String uid = getArguments().getString("uid");
        String pfid = getArguments().getString("pfid");
        //pfid为空时按策略查询，否则按组合查询
        boolean isStid = StringUtils.isTrimEmpty(pfid);

        String id = isStid ? stid : pfid;
        mPresenter.getData(id, uid, isStid ? 0 : 1);
    }

    @Override
    public void loadMoneyLimit(MoneyLimit data) {

    }

    @Override
    public void loadStrategyInfo(StrategyInfo object) {
        // A null result leaves the page in its current state.
        if (object == null) {
            return;
        }
        data = new ArrayList<>();
        data.add(new ShortInfoBean("策略名称", object.getTitle()));
        data.add(new ShortInfoBean("策略作者", object.getNickname()));
        mAdapter.setNewData(data);
        mAdapter.loadMoreEnd();
        showSuccess();
    }

    @Override
    public void loadPortfolioInfo(PortfolioInfoBean data) {
        // The portfolio fields sit inside getData(), so a missing wrapper also leaves the page
        // unchanged.
        if (data == null || data.getData() == null) {
            return;
        }
        this.data = new ArrayList<>();
        this.data.add(new ShortInfoBean("组合名", data.getData().getTitle()));
        this.data.add(new ShortInfoBean("主理人", data.getData().getNickname()));
        mAdapter.setNewData(this.data);
        mAdapter.loadMoreEnd();
        showSuccess();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_strategy_pos_info;
    }

    @Override
    public void loadStockNum(StockCalcResult data) {

    }
}
