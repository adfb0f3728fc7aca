/*
 * Shows one strategy ranking list, chosen by an integer type passed in through the fragment
 * arguments. After the views are bound, initData reads the type and asks the presenter for that
 * ranking. Results come back through loadStrategyData, which fills the adapter and sets a
 * requirements line for the type. The list is requested again each time the fragment becomes
 * visible after the first load. The more button opens a filter screen with preset parameters per
 * type, behind a membership check.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.MainStRank;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.MainStrategyRankAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.master.MasterFilterTabActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyInfoActivity;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;

public class MainRankStyFragment extends BaseFragment<MainRankStyPresenter> implements MainRankStyContract.View {

    public static final String TAG = "MainRankStyFragment";

    private MainStrategyRankAdapter mAdapter;

    @BindView(R.id.desc_tv)
    TextView descTv;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;


    /**
     * Set only once initData has run with arguments, so onSupportVisible never requests before the
     * type is known.
     */
    private boolean isInitData;

    private int type;


    /**
     * The type is stored under "type" for initData to read back.
     */
    public static MainRankStyFragment newInstance(int type) {
        Bundle args = new Bundle();
        MainRankStyFragment fragment = new MainRankStyFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_main_rank_st_list;
    }


    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Starts with no data; rows arrive through loadStrategyData. Load more is off because each
        // ranking arrives as one whole list.
        mAdapter = new MainStrategyRankAdapter(mContext, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);

        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // The detail screen opens only when ClickUtils.isFastClick() returns true.
            if (adapter == null || !ClickUtils.isFastClick()) {
                return;
            }
            // Rows are assumed to be StrategyList.Item; the stid selects the strategy to open.
            StrategyList.Item item = (StrategyList.Item) adapter.getItem(position);
            StrategyInfoActivity.launch(getActivity(), item.getStid());

        });
    }


    @Override
    public void initData() {

        // Without arguments nothing is loaded and isInitData stays false.
        if (getArguments() == null) {
            return;
        }
        // A missing "type" key falls back to 1.
        type = getArguments().getInt("type", 1);
        mPresenter.getData(type);

        isInitData = true;
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onRetry() {
        // Retrying repeats the whole first load, including reading the type again.
        initData();
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Refreshes the list on every return to visibility, but only after the first load has
        // happened.
        if (isInitData) {
            mPresenter.getData(type);
        }
    }


    @OnClick(R.id.more_btn)
    public void toMore() {

        // A negative isVip result shows the membership prompt with code 9 and stops here.
        if (VipUtitls.isVip() < 0) {
            ShowPay.toPay(getContext(), 9, "当前页面为会员可见，加入会员后即可解除此限制。", true);
            return;
        }

        // These are the values type 3 uses; other types override some of them. For example, type 4
        // gives icode 8, p11 2, p5 "360", p8 null and p4 "2". Any type outside 1 to 4 keeps icode
        // 0 and p11 3 but sets p5 to "0".
        int icode = 0;
        int p11 = 3;
        String p5 = "360", p8 = "1.2", p4 = null;
        if (type == 1) {
            icode = 7;

            p5 = "91";
        } else if (type == 2) {
            icode = 8;
        } else if (type == 3) {
            // 使用默认筛选参数
        } else if (type == 4) {
            icode = 8;
            p11 = 2;
            p8 = null;
            p4 = "2";
        } else {
            p5 = "0";
        }
        MasterFilterTabActivity.launch(getContext(), p11, 1, icode, null, null, null, p5, "0", "0", "-0.5", p8, null, p4, true);
    }


    @Override
    public void loadData(MainStRank stRank) {


    }


    @Override
    public void loadStrategyData(StrategyList strategyList) {

        // A null list and an empty data list both end in the no-data state and leave the adapter
        // unchanged.
        if (ObjectUtils.isEmpty(strategyList)) {
            showNoData();
            return;
        }
        if (strategyList.getData().size() == 0) {
            showNoData();
            return;
        }

        // Types 2 and 3, and any type other than 1 and 4, share the 360-day text.
        if (type == 1) {
            descTv.setText("上榜要求：发布≥90天，夏普比率≥1.2");
        } else if (type == 2) {
            descTv.setText("上榜要求：发布≥360天，夏普比率≥1.2");
        } else if (type == 4) {
            descTv.setText("上榜要求：发布≥360天，参数付费可见");
        } else {
            descTv.setText("上榜要求：发布≥360天，夏普比率≥1.2");
        }

        // The type is set before the data so the rows are drawn for this ranking type.
        mAdapter.setType(type);
        mAdapter.setNewData(strategyList.getData());
        // Marks the list as complete so no load-more footer asks for another page.
        mAdapter.loadMoreEnd(true);
        showSuccess();
    }


}
