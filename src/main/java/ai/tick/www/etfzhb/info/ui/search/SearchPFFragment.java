/*
 * Shows portfolio search results for one keyword in a pull-to-refresh list inside the search
 * activity. The keyword travels in the fragment arguments. initData reads it and asks the
 * presenter for data, and the presenter answers through loadSearchResult, which fills the adapter
 * and switches between the list and the no-data view. Pull-to-refresh, retry and each return to
 * the page after a first result all repeat the same request. The host must be a
 * SearchMainActivity, since result handling and item-child clicks cast mContext to it.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.PfSearchBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.PfFollowlAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.portfolio.PFStatsMainActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;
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

public class SearchPFFragment extends BaseFragment<SearchPFPresenter>
        implements SearchPFContract.View {
    /**
     * Argument key for the search keyword; the strategy fragment uses the same string.
     */
    public static final String KEYWORD = "keyword-search";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;

    private BaseQuickAdapter mAdapter;
    private final String mPageName = "搜索-组合";
    /**
     * Set by the first loadSearchResult call, whether it succeeded or failed; until then
     * onSupportVisible does not refetch.
     */
    private boolean isLoaded;
    /**
     * True between a statistics start and its matching end, so repeated visibility events never
     * start or end the page twice.
     */
    private boolean hasStarted;

    private String keyword;

    /**
     * Only changes the keyword used by pull-to-refresh; initData, onRetry and each revisit read it
     * again from the arguments and overwrite it.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setmAdapter(BaseQuickAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    /**
     * The adapter lives only in a field, not in the arguments. A fragment rebuilt by the system
     * from its arguments therefore has none, and bindView makes a PfFollowlAdapter for it.
     */
    public static SearchPFFragment newInstance(String keyword, BaseQuickAdapter adapter) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(KEYWORD, keyword);
        SearchPFFragment fragment = new SearchPFFragment();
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
        // A caller-supplied adapter wins; the fallback starts with no data.
        if(mAdapter == null){
            mAdapter = new PfFollowlAdapter(mContext, null);
        }
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.getData(keyword);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // Results arrive as one list, so paging stays off.
        mAdapter.setEnableLoadMore(false);

        // Items must be PfSearchBean; the uid and pfid of the tapped item open its portfolio stats
        // page.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            PfSearchBean bean = (PfSearchBean) adapter.getData().get(position);
            PFStatsMainActivity.launch(getActivity(), bean.getUid(), bean.getPfid());
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks need a logged-in user; without one the register screen opens
                // instead. Otherwise the click goes to the activity with 1, where the strategy
                // fragment passes 2.
                if (!AuthUitls.hasAuth()) {
                    RegisterActivity.launch(mContext);
                    return;
                }
                ((SearchMainActivity) mContext).submitData(adapter, view, position, 1);
            }
        });
    }

    @Override
    public void initData() {
        // Without arguments there is no keyword, so nothing is requested.
        if (getArguments() == null)
            return;
        keyword = getArguments().getString(KEYWORD);

        mPresenter.getData(keyword);
    }

    @Override
    public void onRetry() {
        initData();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reload on revisit only once a result has come back, so the first showing sends no extra
        // request from here.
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
    public void loadSearchResult(List<PfSearchBean> list) {
        // When the activity reports input type 2, the keyboard is hidden and the type is set back
        // to 1 after a 100 ms delay.
        if(((SearchMainActivity)mContext).getInputType() == 2){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseActivity.closeSoftInput(mContext);
                    ((SearchMainActivity)mContext).setInputType(1);
                }
            }, 100);
        }
        isLoaded = true;
        // A null list is how the presenter reports a failed request, and it shows the same no-data
        // view as an empty list. Every branch ends the refresh so the pull header never stays
        // open.
        if(list == null){
            mPtrFrameLayout.refreshComplete();
            showNoData();
        } else {
            if (ObjectUtils.isEmpty(list)) {
                mPtrFrameLayout.refreshComplete();
                showNoData();
            } else {
                // setNewData replaces the whole list rather than appending to it.
                mAdapter.setNewData(list);
                mPtrFrameLayout.refreshComplete();
                showSuccess();
            }
            // Ends load-more for any non-null result; true hides the end footer.
            mAdapter.loadMoreEnd(true);
        }
    }

    private void opFollow(PfSearchBean bean){
        // Flips follow: 0 becomes 1, and any other value becomes 0. The item is updated and
        // redrawn at once, before the server answers; for example, follow 0 sends 1 and shows the
        // item as followed immediately.
        int follow = bean.getFollow() == 0 ? 1 : 0;
        mPresenter.follow(bean.getUid(), bean.getPfid(), UUIDUtils.getLoggedUID(), follow);
        bean.setFollow(follow);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadFollowResult(ResultBean result) {
    }
}
