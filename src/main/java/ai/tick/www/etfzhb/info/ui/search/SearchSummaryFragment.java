/*
 * Shows the combined first page of search results for a keyword in a pull-to-refresh list, and
 * lets the user add a stock from those results to the watchlist. The keyword and flag arrive in
 * the arguments Bundle. initData, and every later return to visibility, asks the presenter for
 * page 1. The presenter answers through loadResult or loadMoreResult, which fill the adapter and
 * end the refresh. A SelectedOpMessageEvent records the tapped stock's position and sends the
 * change to the presenter, and updateSelectedData marks that stock once the server confirms it.
 * EventBus registration and page statistics start in onSupportVisible and stop in
 * onSupportInvisible.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.SelectedOpMessageEvent;
import ai.tick.www.etfzhb.info.bean.NewsBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.SelectedOpBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.SearchAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchSummaryFragment extends
        BaseFragment<SearchSummaryPresenter> implements
        SearchSummaryContract.View {

    /**
     * Bundle keys. newInstance writes the same literal strings, so changing a key here means
     * changing it there too.
     */
    public static final String KEYWORD = "keyword-search";
    public static final String FLAG = "keyword-flag";
    private final String mPageName = "搜索-综合";
    private String keyword; //搜索关键字
    /**
     * Read from the arguments in initData and passed unchanged to every presenter request.
     */
    private int flag;
    /**
     * Set only after initData has read the arguments and sent the first request, so
     * onSupportVisible reloads only when keyword and flag are known.
     */
    private boolean isLoaded;
    /**
     * Keeps page statistics from being started or ended twice when visibility callbacks repeat.
     */
    private boolean hasStarted;

    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.root_layout)
    View rootV;

    /**
     * Either supplied through newInstance or created in initNewsViews. The data callbacks write
     * into it, so it must exist before any result arrives.
     */
    private BaseQuickAdapter mAdapter;
    private View headerView;
    private View footerView;
    /**
     * The next page to request. It is reset to 1 on refresh and on visibility, and raised by one
     * after each successful load.
     */
    private int pageNum = 1;
    /**
     * Index in the stocks list of the stock being added, or -1 when no add is waiting for the
     * server.
     */
    private int selected_ipos_chg = -1;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Takes effect only if called before bindView, because initNewsViews hands the adapter to the
     * RecyclerView once.
     */
    public void setAdapter (BaseQuickAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The adapter is kept in a field, not in the Bundle. A fragment rebuilt by the system from its
     * arguments therefore falls back to a new SearchAdapter.
     */
    public static SearchSummaryFragment newInstance(String keyword, int flag, BaseQuickAdapter adapter) {
        Bundle args = new Bundle();
        args.putCharSequence("keyword-search", keyword);
        args.putInt("keyword-flag", flag);
        SearchSummaryFragment fragment = new SearchSummaryFragment();
        fragment.setAdapter(adapter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the component that sets mPresenter through SearchSummaryFragment_MembersInjector.
        // Every mPresenter call below depends on this having run.
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        initNewsViews();
    }

    private void initNewsViews() {
        if (mAdapter == null)
            mAdapter = new SearchAdapter(mContext, null);
        // Stops horizontal swipes from starting a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                             View content,
                                             View header) {
                // A refresh may start only when the RecyclerView is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(
                        frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //重置页码
                pageNum = 1;
                // The frame keeps showing its refresh header until loadResult calls
                // refreshComplete.
                mPresenter.getData(keyword, flag, pageNum);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // Load-more stays off, so the list is filled only by page-1 requests.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
    }

    @Override
    public void initData() {
        // Without arguments no keyword is known: no request is sent and isLoaded stays false.
        if (getArguments() == null)
            return;
        keyword = getArguments().getString(KEYWORD);
        flag = getArguments().getInt(FLAG);

        mPresenter.getData(keyword, flag, pageNum);
        isLoaded = true;
    }

    @Override
    public void onRetry() {
        // Reads the arguments again and repeats the first-page request.
        initData();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_search_summary;
    }

    @Override
    public void loadResult(NewsBean newsBean) {
        // mContext must be a SearchMainActivity, or this cast throws ClassCastException. For input
        // type 2, the keyboard is closed and the type set to 1 after a 100 ms delay.
        if (((SearchMainActivity) mContext).getInputType() == 2) {
            //软键盘收起后再切换状态
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseActivity.closeSoftInput(mContext);
                    ((SearchMainActivity) mContext).setInputType(1);
                }
            }, 100);
        }
        // Null means the request failed. Calling refreshComplete before showNoData stops the
        // refresh header from spinning on.
        if (newsBean == null) {
            mPtrFrameLayout.refreshComplete();
            showNoData();
            return;
        }

        if (newsBean.getTotal() == 0) {
            mPtrFrameLayout.refreshComplete();
            showNoData();
            return;
        }

        // After a first page loads, pageNum becomes 2. setNewData replaces the list rather than
        // appending to it.
        pageNum++;
        mAdapter.setNewData(newsBean.getData());
        mPtrFrameLayout.refreshComplete();
        showSuccess();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SelectedOpMessageEvent event) {

        // data.pos is an index into the stocks list of the type-5 item, as updateSelectedData uses
        // it.
        SelectedOpBean data = event.data;
        String code = data.code;
        int type = data.type;
        String extids = data.extids;
        //选中状态
        selected_ipos_chg = data.pos;
        // The server's answer arrives in updateSelectedData.
        mPresenter.updateSelectedByCode(code, type, extids);
    }

    @Override
    public void updateSelectedData(ResultBean resultBean) {
        // Only status 1 counts as success. On failure the waiting index stays set until a later
        // success.
        if (resultBean == null || resultBean.getStatus() != 1) {
            return;
        }

        if (selected_ipos_chg != -1) {
            // Each item of type 5 gets the stock at the waiting index marked; for example, index 2
            // marks stocks[2]. The toast and the redraw run once per such item.
            for (NewsBean.PostsBean bean : (List<NewsBean.PostsBean>) mAdapter.getData()) {
                if (bean.getItemType() == 5){
                    bean.getStocks().get(selected_ipos_chg).setSelected(1);
                    T("已添加自选");
                    mAdapter.notifyDataSetChanged();
                }
            }
            // Tells other screens that the watchlist changed, then clears the waiting index.
            Constants.refreshSelect = true;
            selected_ipos_chg = -1;
        }
    }

    @Override
    public void loadMoreResult(NewsBean newsBean) {
        // Null means the request failed, and the adapter switches to its load-more failure state.
        if (newsBean == null) {
            mAdapter.loadMoreFail();
            return;
        }

        List<NewsBean.PostsBean> posts = newsBean.getData();
        // Missing posts or a total of 0 or less ends paging, and the true argument hides the end
        // view.
        if (posts == null || newsBean.getTotal() <= 0) {
            mAdapter.loadMoreEnd(true);
            return;
        }

        pageNum++;
        mAdapter.addData(posts);
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Each return to visibility fetches page 1 again, but only once initData has read the
        // arguments.
        if (isLoaded) {
            pageNum = 1;
            mPresenter.getData(keyword, flag, pageNum);
        }
        // Registration is checked first because visibility callbacks can repeat. Unregistering in
        // onSupportInvisible stops events from reaching a hidden page.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!hasStarted){
            hasStarted = true;
            UmengUtils.startStatistics(getClass(), mPageName);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Ends statistics only if a start was recorded, so each start is paired with exactly one
        // end.
        if (hasStarted){
            UmengUtils.endStatistics(getClass(), mPageName);
            hasStarted = false;
        }
    }
}
