/*
 * Shows a single, unpaged ranking of strategies. initData asks StHotRankPresenter for the list
 * once, and loadStrategyData either fills the adapter and description line or shows the empty
 * state. Load-more is off and there is no page counter. The more button sends members to the
 * filter screen and non-members to a payment prompt. Like StHotFragment, it pairs Umeng statistics
 * with visibility and reloads half a second after a PayInfoMessageEvent with status 0.
 */
package ai.tick.www.etfzhb.info.ui.mainst;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.PayInfoMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.MainStrategyRankAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.master.MasterFilterTabActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyInfoActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.info.widget.WrapContentLinearLayoutManager;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StHotRankFragment extends BaseFragment<StHotRankPresenter> implements StHotRankContract.View {
    public static final String LISTTYPE = "listType";
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.desc_tv)
    TextView descTv;
    private BaseQuickAdapter mAdapter;
    private boolean hasStarted;
    private int type = 2;
    @BindColor(R.color.black_a3)
    int black_a3;
    @BindColor(R.color.black_a3)
    int text_gray_w;
    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.org_c1)
    int submit_able;

    private final String mPageName = "策略-热门";

    /**
     * The empty Bundle keeps getArguments() non-null, which initData requires.
     */
    public static StHotRankFragment newInstance() {
        Bundle bundle = new Bundle();
        StHotRankFragment fragment = new StHotRankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent)
                .build().inject(this);

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // Starts statistics only once per visible period, matched by the end call when the
        // fragment is hidden.
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(getClass(), mPageName);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

        if (hasStarted) {
            UmengUtils.endStatistics(getClass(), mPageName);
            hasStarted = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The guard avoids the exception EventBus throws on a repeated register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_main_rank_st_list;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mAdapter = new MainStrategyRankAdapter(getActivity(), null);

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // Load-more stays off because the whole ranking arrives in one request.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter != null) {
                    // Opens the strategy only when ClickUtils.isFastClick() returns true.
                    if (ClickUtils.isFastClick()) {
                        StrategyList.Item item = (StrategyList.Item) adapter.getItem(position);
                        StrategyInfoActivity.launch(getActivity(), item.getStid());
                    }
                }
            }
        });
    }

    @Override
    public void onRetry() {
        super.onRetry();
        initData();
    }

    @Override
    public void initData() {
        // Without arguments nothing is requested.
        if (getArguments() == null) {
            return;
        }

        mPresenter.getData();
    }

    @Override
    public void loadStrategyData(StrategyList data) {
        // ObjectUtils.isEmpty covers null. Both empty cases show the no-data state and leave the
        // adapter unchanged.
        if (ObjectUtils.isEmpty(data)) {
            showNoData();
        } else {
            if (data.getData().size() == 0) {
                showNoData();
            } else {
                mAdapter.setNewData(data.getData());
                // The description is set only once data arrives.
                descTv.setText("上榜要求：最近一周热度最高的策略");
                showSuccess();
            }
        }
    }

    @OnClick(R.id.more_btn)
    public void toMore() {
        // A negative isVip() means non-member, the same test StHotFragment uses. The prompt is
        // shown instead of the filter screen.
        if (VipUtitls.isVip() < 0) {
            ShowPay.toPay(getContext(), 9, "当前页面为会员可见，加入会员后即可解除此限制。", true);
        } else {
            MasterFilterTabActivity.launch(mContext, 0, 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PayInfoMessageEvent messageEvent) {
        // Reloads 500 ms after a status-0 payment event, using a Handler on the posting thread's
        // Looper.
        if (messageEvent.status == 0) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    initData();
                }
            }, 500);
        }
    }
}
