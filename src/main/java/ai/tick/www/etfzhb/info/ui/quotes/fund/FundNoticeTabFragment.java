/*
 * Lists a fund's notices and opens the tapped notice in FundNoticeReadActivity. newInstance()
 * stores the fund code in the arguments, and hands over an optional adapter and the parent
 * QuotesMKFragment. fetchData() reads the code back and asks the injected FundPresenter for
 * notices. These return through loadFundData(FundNoticeBean), which shows either the list or the
 * no-data state. While the list moves, the parent gets setStop(false), and setStop(true) once it
 * is idle. The other FundContract.View callbacks do nothing here.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.EtfinfoBean;
import ai.tick.www.etfzhb.info.bean.FundNoticeBean;
import ai.tick.www.etfzhb.info.bean.FundPositionBean;
import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.ETFNoticeAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class FundNoticeTabFragment extends BaseLazyFragment<FundPresenter> implements
        FundContract.View

{


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private final String mPageName = "分时行情-公告";
    /**
     * May come from newInstance(). The click handler casts every item to FundNoticeBean.Notice, so
     * a supplied adapter must hold those.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * Keeps the statistics start and end calls paired across repeated visibility changes.
     */
    private boolean hasStarted;

    public void setmAdapter(BaseQuickAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    private QuotesMKFragment parentFragment;

    public void setParentFragment(QuotesMKFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    private float startY;

    private float endY;

    public final static String TAG = FundNoticeTabFragment.class.getSimpleName();

    public static final String CODE = "code";

    public static final String MARKET = "market";


    private String code;


    /**
     * Only the code goes into the arguments. The adapter and the parent fragment are held only in
     * plain fields, and either may be null.
     */
    public static FundNoticeTabFragment newInstance(String code, BaseQuickAdapter mAdapter, QuotesMKFragment quotesMKFragment) {
        Bundle bundle = new Bundle();
        bundle.putString(CODE, code);
        FundNoticeTabFragment fundNewsFragment = new FundNoticeTabFragment();
        fundNewsFragment.setmAdapter(mAdapter);
        fundNewsFragment.setArguments(bundle);
        fundNewsFragment.setParentFragment(quotesMKFragment);
        return fundNewsFragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_fund_news;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Falls back to an empty ETFNoticeAdapter when none was supplied.
        if (mAdapter == null) {
            mAdapter = new ETFNoticeAdapter(getActivity(), null);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // Paging is off. The list is filled once by loadFundData().
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext
                , LinearLayoutManager.VERTICAL
                , R.drawable.divider_15dp, true, false));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging and settling both mark the parent as not stopped. Idle and any other
                // state mark it stopped.
                switch (newState) {

                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        if (parentFragment != null) {
                            parentFragment.setStop(false);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (parentFragment != null) {
                            parentFragment.setStop(false);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (parentFragment != null) {
                            parentFragment.setStop(true);

                        }
                        break;
                    default:
                        if (parentFragment != null) {
                            parentFragment.setStop(true);
                        }
                        break;
                }
            }
        });

        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // The notice's URL and title go to the reader unchecked. A null URL reaches the
            // reader's pager as it is.
            FundNoticeBean.Notice notice = (FundNoticeBean.Notice) adapter.getItem(position);
            String url = notice.getUrl();
            String title = notice.getTitle();
            FundNoticeReadActivity.launch(getContext(),url,title);
        });


    }

    @Override
    public void loadFundData(FundNoticeBean data) {
        // A null response counts as a failure and shows the no-data state.
        if (data == null) {
            mAdapter.loadMoreFail();
            showNoData();
        } else {

            // An empty or null list shows no-data, but the adapter keeps any items it already
            // held.
            if (!ObjectUtils.isEmpty(data.getData())) {
                mAdapter.setNewData(data.getData());
                mAdapter.loadMoreEnd();
                showSuccess();
            } else {
                showNoData();
            }

            // Runs in both branches, so after a successful load loadMoreEnd() is called twice. The
            // true argument is the library's gone flag, which hides the end-of-list footer.
            mAdapter.loadMoreEnd(true);
        }
    }


    @Override
    public void fetchData() {
        // With no arguments no request is made, and the list keeps its current state.
        if (getArguments() == null) {
            return;
        }

        code = getArguments().getString(CODE);

        mPresenter.getFundNotice(code);
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Starts statistics only on the first visible call. onSupportInvisible ends them only if
        // they were started.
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
    public void initData() {
    }

    @Override
    public void loadFundData(EtfinfoBean data) {

    }


    @Override
    public void loadFundData(FundPositionBean data) {

    }

    @Override
    public void loadFundData(EtfinfoBean data, IndexInfoBean indexBean) {

    }

    @Override
    public void loadIndexInfoData(IndexInfoBean data) {

    }
}
