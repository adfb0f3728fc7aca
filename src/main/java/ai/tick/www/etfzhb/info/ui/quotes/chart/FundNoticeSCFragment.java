/*
 * Shows a fund's announcement list in a lazily loaded fragment and opens a tapped announcement in
 * a reader screen. The fund code travels in the argument Bundle, and the adapter may be passed in
 * through newInstance. bindView wires the list before fetchData asks the FundPresenter for notices
 * by code, and the presenter answers through loadFundData(FundNoticeBean), while the other
 * FundContract.View callbacks do nothing here. Visibility callbacks open and close one
 * page-statistics session at a time, tracked by hasStarted.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.EtfinfoBean;
import ai.tick.www.etfzhb.info.bean.FundNoticeBean;
import ai.tick.www.etfzhb.info.bean.FundPositionBean;
import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.ETFNoticeAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.FundContract;
import ai.tick.www.etfzhb.info.ui.quotes.fund.FundNoticeReadActivity;
import ai.tick.www.etfzhb.info.ui.quotes.fund.FundPresenter;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class FundNoticeSCFragment extends BaseLazyFragment<FundPresenter> implements FundContract.View {

    public final static String TAG = FundNoticeSCFragment.class.getSimpleName();
    public static final String CODE = "code";
    public static final String MARKET = "market";
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private String code;
    /**
     * Set either by newInstance or, when still null at bindView, replaced by a fresh
     * ETFNoticeAdapter; its items must be FundNoticeBean.Notice because the click handler casts
     * them.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * True while a statistics session is open, so start and end calls stay paired even if
     * visibility callbacks repeat.
     */
    private boolean hasStarted;

    private float startY;
    private float endY;

    private final String mPageName = "分时行情-公告";

    public void setmAdapter(BaseQuickAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    /**
     * The adapter is stored on the instance rather than in the Bundle, so a fragment the system
     * recreates from its arguments comes back with no adapter and bindView builds a default one.
     */
    public static FundNoticeSCFragment newInstance(String code, BaseQuickAdapter adapter) {
        Bundle bundle = new Bundle();
        bundle.putString(CODE, code);
        FundNoticeSCFragment fragment = new FundNoticeSCFragment();
        fragment.setmAdapter(adapter);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_fund_news;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        if (mAdapter == null) {
            mAdapter = new ETFNoticeAdapter(getActivity(), null);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false ));
        // Reads the tapped row's url and title from the adapter item and hands both to the reader
        // activity.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            String noticeUrl = ((FundNoticeBean.Notice)adapter.getItem(position)).getUrl();
            String noticeTitle = ((FundNoticeBean.Notice)adapter.getItem(position)).getTitle();
            FundNoticeReadActivity.launch(getContext(), noticeUrl, noticeTitle);
        });
    }

    @Override
    public void loadFundData(EtfinfoBean etfInfoBean) {

    }

    @Override
    public void loadFundData(EtfinfoBean etfInfoBean, IndexInfoBean indexInfoBean) {

    }

    @Override
    public void loadFundData(FundPositionBean fundPositionBean) {

    }

    @Override
    public void loadIndexInfoData(IndexInfoBean indexInfoBean) {

    }

    /**
     * A null bean marks load-more as failed and shows the empty state. A bean with an empty or
     * null list also shows the empty state, and load-more is closed in both non-null cases so no
     * further page is requested.
     */
    @Override
    public void loadFundData(FundNoticeBean fundNoticeBean) {
        if (fundNoticeBean == null) {
            mAdapter.loadMoreFail();
            showNoData();
            return;
        } else {
            if (!ObjectUtils.isEmpty(fundNoticeBean.getData())) {
                mAdapter.setNewData(fundNoticeBean.getData());
                mAdapter.loadMoreEnd();
                showSuccess();
            } else {
                showNoData();
            }
            mAdapter.loadMoreEnd(true);
        }
    }

    /**
     * Runs on lazy load. With no arguments nothing is requested; otherwise the code from the
     * Bundle is sent to the presenter, whose reply arrives in loadFundData.
     */
    @Override
    public void fetchData() {
        if (getArguments() == null) {
            return;
        }
        code = getArguments().getString(CODE);
        mPresenter.getFundNotice(code);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(this.getClass(), mPageName);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (hasStarted) {
            UmengUtils.endStatistics(this.getClass(), mPageName);
            hasStarted = false;
        }
    }



}
