/*
 * Shows a strategy ranking list. bindView builds the adapter and a pull-to-refresh handler.
 * initData and each pull ask the injected MainRankStyPresenter for data, and the presenter answers
 * through loadData, which fills the adapter or shows the empty state. A tap on an item's child
 * view opens the filter screen, gated first on login and then on VIP status, with presets chosen
 * from the item's type. Visibility callbacks pair start and end analytics calls for the page.
 */
package ai.tick.www.etfzhb.info.ui.mainst;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.MainStRank;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.MainStRankAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.main.MainRankStyContract;
import ai.tick.www.etfzhb.info.ui.main.MainRankStyPresenter;
import ai.tick.www.etfzhb.info.ui.master.MasterFilterTabActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UmengUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class StRankFragment extends BaseFragment<MainRankStyPresenter> implements MainRankStyContract.View {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;
    /**
     * Created empty in bindView; each loadData replaces its whole contents with setNewData.
     */
    private MainStRankAdapter mAdapter;

    private final String mPageName = "策略-排名";
    /**
     * True between a start and an end analytics call, so repeated visibility callbacks never start
     * or end the page twice.
     */
    private boolean hasStarted;


    public StRankFragment() {

    }

    /**
     * Always attaches a Bundle, even an empty one, because initData skips loading when
     * getArguments() is null.
     */
    public static StRankFragment newInstance() {
        Bundle args = new Bundle();
        StRankFragment fragment = new StRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests mRecyclerView rather than content, so a pull starts a refresh only when
                // the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Footers are removed before the request, so the list holds none while fresh data
                // loads.
                mAdapter.removeAllFooterView();
                mPresenter.getData();
            }
        });
        mAdapter = new MainStRankAdapter(mContext,null);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_0dp_8dp,true,false));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);

        // Paging is off; each response replaces the full list.
        mAdapter.setEnableLoadMore(false);
        // 更多跳转
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes every adapter entry is a MainStRank.Item.
                MainStRank.Item data = (MainStRank.Item) adapter.getItem(position);
                // type选择
                if (data.getItemType() != 5) { // 有默认去过滤页面
                    toMore(data.getItemType());
                } else { // 无默认
                    // For type 5 the same login and VIP checks as toMore run here, then the filter
                    // opens with launch(mContext, 0, 1) and no presets.
                    if (!AuthUitls.hasAuth()) {
                        RegisterActivity.launch(mContext);
                        return;
                    }
                    if (VipUtitls.isVip()<0){
                        ShowPay.toPay(getContext(),9,"当前页面为会员可见，加入会员后即可解除此限制。",true);
                        return;
                    }

                    MasterFilterTabActivity.launch(mContext, 0, 1);
                }


            }
        });
    }

    /**
     * The login check comes first, so a user who is not logged in is sent to registration and
     * never sees the pay prompt. A VIP value below zero shows the pay dialog instead of the
     * filter.
     */
    public void toMore(int itemType) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(mContext);
            return;
        }
        if (VipUtitls.isVip()<0){
            ShowPay.toPay(mContext,9,"当前页面为会员可见，加入会员后即可解除此限制。",true);
            return;
        }

        // These defaults apply to any itemType not matched below. For example, itemType 0 launches
        // with type 3, sortType 0, leverRange "0", maxdd "-0.5" and roi "1.2".
        int sortType = 0;
        int type = 3;
        String algoOrderIds=null;
        String leverRange ="0";
        String startTime=null;
        String maxdd="-0.5";
        String roi="1.2";
        String disCount = "0";
        String holdDays="0";

        // Example: itemType 2 keeps type 3 and roi "1.2" but sets sortType 8 and leverRange "360".
        // itemType 4 switches to type 2, sets algoOrderIds "2", sets roi to null, and also uses
        // sortType 8 with leverRange "360".
        if (itemType==1){
            sortType=7;
            leverRange="91";
        }else if (itemType==2){
            sortType=8;
            leverRange="360";
        }else if (itemType==3){
            leverRange="360";
        }else if (itemType==4){
            algoOrderIds="2";
            type=2;
            roi=null;
            leverRange="360";
            sortType=8;
        }

        // Arguments are positional, and many are Strings, so swapping two of them still compiles
        // but silently changes the filter that opens.
        MasterFilterTabActivity.launch(mContext, type, 1,
                sortType, startTime, null, null,leverRange,  holdDays, disCount, maxdd,roi,null,algoOrderIds,true);

    }

    @Override
    public void initData() {
        // Fragments built through newInstance always have arguments, so this return only affects
        // other construction paths.
        if (getArguments() == null) return;
        mPresenter.getData();
    }

    @Override
    public void onRetry() {
        // A retry reruns the same request as the first load.
        initData();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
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
    public void loadData(MainStRank data) {
        // ObjectUtils.isEmpty also returns true for null, so a null response takes this branch.
        if (ObjectUtils.isEmpty(data)) {
            showNoData();
            // refreshComplete is called on every branch, so the pull-to-refresh header closes
            // whatever the outcome.
            mPtrFrameLayout.refreshComplete();
            return;
        }
        if (data.getItem().size() != 0) {
            mAdapter.setNewData(data.getItem());
            // loadMoreEnd(true) marks the list as finished and hides the end-of-list view.
            mAdapter.loadMoreEnd(true);

            mPtrFrameLayout.refreshComplete();
            showSuccess();
        } else {
            mPtrFrameLayout.refreshComplete();
            showNoData();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_main_rank_st;
    }

    @Override
    public void loadStrategyData(StrategyList data) {

    }


}
