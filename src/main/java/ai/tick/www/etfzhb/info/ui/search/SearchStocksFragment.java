/*
 * Shows stock search results for a keyword in a pull-to-refresh list and opens the quote screen
 * for a tapped row. initData reads the keyword from the fragment arguments and asks the presenter
 * to search, and the presenter answers through loadSearchResult. A row is added to the selected
 * list through a SelectedOpMessageEvent: the event's position waits in selected_ipos_chg until
 * updateSelectedData marks that row. onSupportVisible registers with EventBus and starts page
 * statistics, and onSupportInvisible undoes both. Once a first result has arrived, each return to
 * visibility reruns the search.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.SelectedOpMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.SelectedOpBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.StocksSearchAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.utils.PaserUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchStocksFragment extends BaseFragment<SearchStocksPresenter> implements SearchStocksContract.View {
    /**
     * Bundle key under which newInstance stores the keyword and initData reads it back.
     */
    public static final String KEYWORD = "keyword-search";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;

    private String keyword;
    /**
     * Set when any search result arrives. From then on, every onSupportVisible reruns the search.
     */
    private boolean isLoaded;
    /**
     * May be supplied by newInstance through setAdapter. If none was given, bindView creates a
     * StocksSearchAdapter.
     */
    private BaseQuickAdapter mAdapter;

    /**
     * Index of the row waiting for a selected-list add. -1 means no add is pending.
     */
    private int selected_ipos_chg = -1;
    private final String mPageName = "搜索-股票";

    /**
     * Keeps the start and end statistics calls paired, so each visible period is counted once.
     */
    private boolean hasStarted;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        this.mAdapter = adapter;
    }

    /**
     * The keyword goes into the arguments Bundle, but the adapter is set directly on the instance.
     */
    public static SearchStocksFragment newInstance(String keyword, BaseQuickAdapter adapter) {
        Bundle args = new Bundle();
        args.putCharSequence(KEYWORD, keyword);
        SearchStocksFragment fragment = new SearchStocksFragment();
        fragment.setAdapter(adapter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_etf_detail;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, android.os.Bundle savedInstanceState) {
        if (mAdapter == null) {
            mAdapter = new StocksSearchAdapter(mContext, null);
        }
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reruns the search with the keyword that initData last read.
                mPresenter.getData(keyword);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, android.view.View content, android.view.View header) {
                // A pull can start only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        // Results arrive in one batch, so paging is turned off.
        mAdapter.setEnableLoadMore(false);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                // Converts the whole result list, not just the tapped row, so the quote screen
                // gets every result and opens at the tapped position.
                ArrayList<RealtimeQuotesBean.Item> dataList = PaserUtils.arrToQuoteBean(adapter.getData(), true);
                QuoteTabActivity.launch(getContext(), PaserUtils.toSimpleBean(dataList), position);
            }
        });
    }

    @Override
    public void initData() {
        // Without arguments no keyword is known, so no search is sent.
        if (getArguments() == null) {
            return;
        }
        keyword = getArguments().getString(KEYWORD);
        mPresenter.getData(keyword);
    }


    @Override
    public void onRetry() {
        initData();
    }

    @Override
    public void loadSearchResult(List<StockBean> list) {
        // Casts mContext to SearchMainActivity, so this fragment must be hosted by that activity.
        // In input type 2, the keyboard is closed after a 100 ms delay and the type is reset to 1.
        if (((SearchMainActivity) mContext).getInputType() == 2) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseActivity.closeSoftInput(mContext);
                    ((SearchMainActivity) mContext).setInputType(1);
                }
            }, 100);

        }

        isLoaded = true;
        // null means the request failed: loading is marked failed and the no-data state is shown.
        if (list == null) {
            mAdapter.loadMoreFail();
            mPtrFrameLayout.refreshComplete();
            showNoData();
        } else {
            // An empty list also shows no data. The adapter keeps its earlier rows, because
            // setNewData runs only for a non-empty list.
            if (!ObjectUtils.isEmpty(list)) {
                mAdapter.setNewData(list);
                mPtrFrameLayout.refreshComplete();
                showSuccess();
            } else {
                mPtrFrameLayout.refreshComplete();
                showNoData();
            }
            // Ends loading in both the empty and non-empty cases.
            mAdapter.loadMoreEnd(true);
        }
    }

    /**
     * POSTING delivers on the poster's thread. Events arrive only while the fragment is visible,
     * because registration follows visibility.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SelectedOpMessageEvent event) {
        SelectedOpBean model = event.data;
        String code = model.code;
        int type = model.type;
        String extids = model.extids;
        // Kept until the presenter answers, so updateSelectedData knows which row to mark.
        selected_ipos_chg = model.pos;
        mPresenter.updateSelectedByCode(code, type, extids);
    }

    @Override
    public void updateSelectedData(ResultBean result) {
        // A non-null result with status 1 counts as added. The row is marked selected and the shared
        // Constants.refreshSelect flag is raised.
        if (result != null && result.getStatus() == 1 && selected_ipos_chg != -1) {
            ((StockBean) mAdapter.getData().get(selected_ipos_chg)).setSelected(1);
            // Cleared so a later result with no new event cannot mark the same row again.
            selected_ipos_chg = -1;
            T("已添加自选");
            mAdapter.notifyDataSetChanged();
            Constants.refreshSelect = true;
        }
    }

    @Override
    public void loadActionResult(ResultBean result, SelectedOpBean op) {
        // A null result or any status other than 1 opens the pay flow.
        if (result == null || result.getStatus() != 1) {
            ShowPay.toPay(mContext, 3);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Guarded because EventBus throws if the same subscriber registers twice. Visibility
        // callbacks can repeat.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The first visible period before any result skips this, because initData has already
        // started the search.
        if (isLoaded) {
            initData();
        }

        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(this.getClass(), mPageName);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (hasStarted) {
            UmengUtils.endStatistics(this.getClass(), mPageName);
            hasStarted = false;
        }
    }
}
