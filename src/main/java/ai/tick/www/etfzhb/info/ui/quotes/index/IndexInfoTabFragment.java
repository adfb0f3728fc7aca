/*
 * Shows an index's profile as one list of label/value rows followed by a block of interval-return
 * rows. newInstance stores the code and IndexInfoBean in the arguments and keeps a direct
 * reference to the parent IndexMKFragment. bindView sets up the adapter and its listeners, then
 * fetchData reads the arguments back and passes the bean to loadIndexData, which turns it into
 * rows with toBean. Scroll state is relayed to the parent through setStop, and visibility changes
 * open and close one analytics page session at a time.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ConstituentBean;
import ai.tick.www.etfzhb.info.bean.DetailInfoBean;
import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.DetailInfoAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment;
import ai.tick.www.etfzhb.info.ui.quotes.list.QuotesStatsActivity;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 指数概况
 */
public class IndexInfoTabFragment extends BaseLazyFragment<IndexPresenter> implements IndexContract.View {
    public final static String TAG = IndexInfoTabFragment.class.getSimpleName();
    public final static String BEAN = "indexinfo";
    public final static String CODE = "code";
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;
    private float startY;
    private float endY;
    private IndexInfoBean infoBean;
    private String code;
    /**
     * True between a startStatistics call and its matching endStatistics call, so repeated visible
     * or invisible events never send an unpaired start or end.
     */
    private boolean hasStarted;

    private IndexMKFragment parentFragment;
    private final String mPageName="分时行情-指数概况";
    public void setParentFragment(IndexMKFragment indexMKFragment) {
        this.parentFragment = indexMKFragment;
    }

    public IndexInfoTabFragment() {
    }

    public static IndexInfoTabFragment newInstance(String code, IndexInfoBean infoBean, IndexMKFragment indexMKFragment) {
        Bundle args = new Bundle();
        args.putString(CODE, code);
        args.putSerializable(BEAN, infoBean);
        IndexInfoTabFragment fragment = new IndexInfoTabFragment();
        fragment.setArguments(args);
        // The parent is held in a field, not in the arguments Bundle, so it is only present on
        // instances built through this method.
        fragment.setParentFragment(indexMKFragment);

        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_index_info_tab;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if(!hasStarted){
            hasStarted=true;
            UmengUtils.startStatistics(getClass(),mPageName);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if(hasStarted){
            UmengUtils.endStatistics(getClass(),mPageName);
            hasStarted=false;
        }
    }

    @Override
    public void bindView(View view, Bundle bundle) {
        // The adapter is created once per fragment and attached again to each new RecyclerView, so
        // rows already loaded stay in it.
        if (mAdapter == null) {
            mAdapter = new DetailInfoAdapter(getActivity(), null);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // The content is one fixed list, so the load-more footer is turned off.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging and settling clear the parent's stop flag. Idle, or an unlisted state,
                // sets it.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:

                        if (parentFragment != null) {
                            parentFragment.setStop(false);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                    default:
                        if (parentFragment != null) {
                            parentFragment.setStop(true);
                        }
                        break;
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DetailInfoBean constituentBean = (DetailInfoBean) adapter.getItem(position);
                // Only rows of type 6 open the stats screen. These are the interval-return rows
                // built in toRateItems. The row's sub-index plus one is passed as the first launch
                // argument, so a sub-index of 2 launches with 3.
                if(constituentBean.getItemType()==6){
                    int pos=constituentBean.getSubIndex();
                    QuotesStatsActivity.launch(mContext, pos+1,1);
                }
            }
        });
    }

    @Override
    public void fetchData() {
        // Without arguments nothing is loaded and the list stays empty.
        if (getArguments() == null) {
            return;
        }
        Bundle bundle = getArguments();
        code = bundle.getString(CODE);
        infoBean = (IndexInfoBean) bundle.getSerializable(BEAN);
        loadIndexData(infoBean);
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadQuotes(List<ConstituentBean.Detail> detailS) {

    }

    @Override
    public void loadIndexData(IndexInfoBean zs) {

        // A missing bean or missing data returns early, leaving the current rows and page state
        // unchanged.
        if (zs == null || zs.getData() == null) {
            return;
        }
        List<DetailInfoBean> beans = toBean(zs);

        if (beans == null) {
            mAdapter.loadMoreFail();
            showFaild();
        } else {
            // A non-empty list replaces the adapter data and shows the content. An empty list
            // shows the no-data state instead. Both cases then end load-more, with true so that no
            // end footer is shown.
            if (!ObjectUtils.isEmpty(beans)) {
                mAdapter.setNewData(beans);
                mAdapter.loadMoreEnd();
                showSuccess();
            } else {
                showNoData();
            }
            mAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void loadIndexData(ConstituentBean zs) {

    }

    private List<DetailInfoBean> toBean(IndexInfoBean zs) {
        List<DetailInfoBean> res = new ArrayList<>();
        IndexInfoBean.Info data = zs.getData();

        // this.code is set in fetchData, so this row depends on fetchData having read the
        // arguments first. The code is shown after conversion by CodeUtitls.getOldCode, not as the
        // raw argument.
        String oldCode = CodeUtitls.getOldCode(this.code);
        // Row type 0 is used for the seven plain rows: code, full name, publisher, base period,
        // base point, constituent count and introduction. The returns block is added after them.
        res.add(new DetailInfoBean("指数代码", oldCode, 0));
        res.add(new DetailInfoBean("指数全称", data.getZsqc(), 0));
        res.add(new DetailInfoBean("发布公司", data.getFbgs(), 0));
        res.add(new DetailInfoBean("基期", data.getJq(), 0));
        res.add(new DetailInfoBean("基点", data.getJd(), 0));
        res.add(new DetailInfoBean("成分股", data.getGpsl(), 0));
        res.add(new DetailInfoBean("指数简介", data.getZsjj(), 0));

        toRateItems(res, "INDEX", data.getWeek1(), data.getMonth1(), data.getThisyear(), data.getYear1(), data.getYear3(), data.getYear5());
        return res;
    }

    /**
     * Adds nine rows to res: a type -1 row, a type-7 header, six type-6 rows for one week, one
     * month, year to date, and one, three and five years, then a closing type -1 row. The symbol
     * is passed into every RateItem.
     */
    private void toRateItems(List<DetailInfoBean> res, String symbol, Float weekRate, Float monthRate, Float yearRate, Float year1, Float year3, Float year5) {
        res.add(new DetailInfoBean(-1));
        res.add(new DetailInfoBean("区间涨幅", 7));
        // The last constructor argument differs for each period: 5 for the week row and 0 to 4 for
        // the others, in the order shown.
        res.add(new DetailInfoBean(6, new DetailInfoBean.RateItem("最近一周", weekRate, symbol), 5));
        res.add(new DetailInfoBean(6, new DetailInfoBean.RateItem("最近一月", monthRate, symbol), 0));
        res.add(new DetailInfoBean(6, new DetailInfoBean.RateItem("年初至今", yearRate, symbol), 1));
        res.add(new DetailInfoBean(6, new DetailInfoBean.RateItem("最近一年", year1, symbol), 2));
        res.add(new DetailInfoBean(6, new DetailInfoBean.RateItem("最近三年", year3, symbol), 3));
        res.add(new DetailInfoBean(6, new DetailInfoBean.RateItem("最近五年", year5, symbol), 4));
        res.add(new DetailInfoBean(-1));
    }
}
