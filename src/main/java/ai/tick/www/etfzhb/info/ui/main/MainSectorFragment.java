/*
 * Shows hot sectors in a horizontal list. initData calls hotSector, and the presenter answers
 * through loadData, which stores the bean, fills the adapter and starts timerQuotes. Each timer
 * emission arrives in loadTimerData, which redraws from the bean stored by loadData. Becoming
 * visible again refetches once initData has run, and becoming invisible cancels the timer. Inside
 * a SubMainFragment, a touch listener stops the parent's header pager from taking horizontal
 * drags.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.HotSectorBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.HotSectorAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.info.ui.sector.QuotesSectorActivity;
import ai.tick.www.etfzhb.info.widget.FixScrollerRecyclerView;
import ai.tick.www.etfzhb.utils.PaserUtils;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import timber.log.Timber;

public class MainSectorFragment extends BaseFragment<MainSectorPresenter> implements MainSectorContract.View {
    public static final String TAG = "MainSectorFragment";

    private BaseQuickAdapter mAdapter;

    @BindView(R.id.mRecyclerView)
    FixScrollerRecyclerView mRecyclerView;
    /**
     * Coordinates of the previous event seen by the intercept listener, so each MOVE can be
     * measured against it.
     */
    private int lastXIntercepted;
    private int lastYIntercepted;

    /**
     * Bean from the last non-empty loadData, which both the quotes button and timer refreshes
     * read. It stays null until that first load.
     */
    private HotSectorBean data;
    /**
     * Set after the first initData, so onSupportVisible refetches only once the initial request
     * has been made.
     */
    private boolean isInitData;


    /**
     * An empty but non-null bundle is attached because initData returns early when getArguments is
     * null.
     */
    public static MainSectorFragment newInstance() {
        Bundle bundle = new Bundle();
        MainSectorFragment fragment = new MainSectorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent mApplicationComponent) {
        // Injection fills mPresenter through the generated MainSectorFragment_MembersInjector.
        DaggerHttpComponent.builder()
                .applicationComponent(mApplicationComponent)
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
        // The adapter starts without items; they arrive in loadData.
        mAdapter = new HotSectorAdapter(mContext, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener(){

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HotSectorBean.Info info = (HotSectorBean.Info) adapter.getItem(position);

                switch (view.getId()) {
                   case R.id.stock_quotes_btn:
                       // Passes the whole stored sector list, converted by PaserUtils, plus the
                       // clicked position. Clickable items exist only after loadData has set data.
                       QuoteTabActivity.launch(getContext(), PaserUtils.sector2SimpleBean(data.getData()), position);
                       break;
                    case R.id.tag_search_btn:
                        QuotesSectorActivity.launch(getContext(), info.getTag());
                        break;
                }


            }
        });

        if (getParentFragment() instanceof SubMainFragment) {
            // Horizontal swipes on the list must not be taken over by the parent's header pager
            mRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

                    int x = (int) e.getX();
                    int y = (int) e.getY();
                    switch (e.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            // Example: moving from (100,50) to (112,53) gives deltaX 12 and deltaY
                            // 3, so the drag counts as horizontal and the pager is told not to
                            // intercept. A tie or a mostly vertical move lets it intercept again.
                            int deltaX = x - lastXIntercepted;
                            int deltaY = y - lastYIntercepted;
                            if (Math.abs(deltaX) > Math.abs(deltaY)) {
                                ((SubMainFragment) getParentFragment()).getStickyScrollView().requestHeaderViewPagerDisallowInterceptTouchEvent(true);
                            } else {
                                ((SubMainFragment) getParentFragment()).getStickyScrollView().requestHeaderViewPagerDisallowInterceptTouchEvent(false);
                            }
                            break;
                    }

                    // Every action is recorded, including DOWN, so the first MOVE measures from
                    // the touch-down point.
                    lastXIntercepted = x;
                    lastYIntercepted = y;
                    // Returning false never consumes the event, so the list still scrolls itself.
                    return false;


                }

                @Override
                public void onTouchEvent(RecyclerView rv, MotionEvent e) {

                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                }
            });
        }

    }


    @Override
    public void initData() {
        if (getArguments() == null)return;
        Timber.tag("getRecPfs").d("RxNetwork");
        mPresenter.hotSector();
        isInitData = true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRetry() {
        this.initData();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_main_sector_list;
    }

    @Override
    public void loadData(HotSectorBean data) {
        // A null result, which the presenter sends on failure, or an empty list leaves the current
        // items and timer untouched.
        if (data != null && data.getData().size() > 0) {
            this.data = data;
            mAdapter.setNewData(data.getData());
            mAdapter.loadMoreEnd();
            // timerQuotes cancels any earlier timer first, so a reload replaces the running
            // refresh.
            mPresenter.timerQuotes(this.data);
        }
    }

    @Override
    public void loadTimerData(HotSectorBean data) {
        if (data != null && data.getData().size() > 0) {
            // Redraws from the bean stored by loadData, not from the argument.
            mAdapter.setNewData(this.data.getData());
            mAdapter.loadMoreEnd();
        }
    }



    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (isInitData) {
            Timber.tag("getRecPfs").d("onSupportVisible");
            mPresenter.hotSector();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // The timer stops while hidden and restarts through hotSector, loadData and timerQuotes
        // when visible again.
        mPresenter.cancelTask();
    }
}
