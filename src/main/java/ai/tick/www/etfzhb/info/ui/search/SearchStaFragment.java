/*
 * Shows strategy search results for one keyword in a pull-to-refresh list inside the search
 * activity. initData takes the keyword from the arguments and asks the presenter, whose answer
 * comes back through loadSearchResult to fill the adapter or show the no-data view.
 * Pull-to-refresh, retry and every revisit after a first result send the same request again. The
 * host must be a SearchMainActivity, because result handling and item-child clicks cast mContext
 * to it.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StaSearchBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.StaFollowlAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyInfoActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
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

import java.util.List;

public class SearchStaFragment extends BaseFragment<SearchStaPresenter>
        implements SearchStaContract.View {
    /**
     * Same argument key string as the portfolio fragment.
     */
    public static final String KEYWORD = "keyword-search";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;

    private BaseQuickAdapter mAdapter;
    private final String mPageName = "搜索-策略";
    /**
     * Becomes true with the first result, success or failure, and enables the reload on revisit.
     */
    private boolean isLoaded;
    /**
     * Keeps statistics start and end paired across repeated visibility events.
     */
    private boolean hasStarted;

    private String keyword;

    /**
     * Affects only pull-to-refresh; initData replaces it with the argument value.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setmAdapter(BaseQuickAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    /**
     * Only the keyword goes into the arguments. The adapter is a plain field, so a fragment
     * rebuilt by the system gets the StaFollowlAdapter fallback in bindView.
     */
    public static SearchStaFragment newInstance(String keyword, BaseQuickAdapter adapter) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(SearchStaFragment.KEYWORD, keyword);
        SearchStaFragment fragment = new SearchStaFragment();
        fragment.setmAdapter(adapter);
        fragment.setArguments(bundle);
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
    public int getContentLayout() {
        return R.layout.fragment_etf_detail;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        if(mAdapter == null){
            mAdapter = new StaFollowlAdapter(mContext, null);
        }
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh can start only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.getData(keyword);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);

        // Items must be StaSearchBean; the numeric stid is turned into a string to open the
        // strategy info page.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            StaSearchBean bean = (StaSearchBean) adapter.getData().get(position);
            StrategyInfoActivity.launch(mContext, String.valueOf(bean.getStid()));
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Users without auth are sent to registration. Others have the click forwarded to
                // the activity with 2, where the portfolio fragment passes 1.
                if (!AuthUitls.hasAuth()) {
                    RegisterActivity.launch(mContext);
                    return;
                }
                ((SearchMainActivity) mContext).submitData(adapter, view, position, 2);
            }
        });
    }

    @Override
    public void initData() {
        // No arguments means no keyword, so no request is made.
        if (getArguments() == null)
            return;
        keyword = getArguments().getString(SearchStaFragment.KEYWORD);

        mPresenter.getData(keyword);
    }

    @Override
    public void onRetry() {
        initData();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Skipped until a result has come back, so only later showings reload from here.
        if (isLoaded) {
            initData();
        }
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
    public void loadSearchResult(List<StaSearchBean> list) {
        // When the activity's input type is 2, the keyboard is hidden and the type is reset to 1
        // after 100 ms.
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
        // Null stands for a failed request and shows the same no-data view as an empty list;
        // refreshComplete in each branch closes the pull header.
        if (list == null) {
            mPtrFrameLayout.refreshComplete();
            showNoData();
        } else {
            if (ObjectUtils.isEmpty(list)) {
                mPtrFrameLayout.refreshComplete();
                showNoData();
            } else {
                // The new list replaces the old one completely.
                mAdapter.setNewData(list);
                mPtrFrameLayout.refreshComplete();
                showSuccess();
            }
            // Runs for any non-null result, ending load-more with its footer hidden.
            mAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void loadFollowResult(ResultBean result) {
    }

}
