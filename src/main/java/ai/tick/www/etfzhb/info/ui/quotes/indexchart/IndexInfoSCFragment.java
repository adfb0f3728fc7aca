/*
 * Shows an index's profile as label and value rows, followed by a block of period-return rows.
 * newInstance stores the code and a serializable info bean in the arguments. fetchData reads both
 * back and feeds the bean directly to loadIndexData, without a request. List scroll states are
 * reported to a parent fragment when one is set, and tapping a return row opens a stats screen for
 * that period. Page statistics are paired with visibility through hasStarted.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ConstituentBean;
import ai.tick.www.etfzhb.info.bean.DetailInfoBean;
import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.DetailInfoAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment;
import ai.tick.www.etfzhb.info.ui.quotes.index.IndexContract;
import ai.tick.www.etfzhb.info.ui.quotes.index.IndexMKFragment;
import ai.tick.www.etfzhb.info.ui.quotes.index.IndexPresenter;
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

public class IndexInfoSCFragment extends BaseLazyFragment<IndexPresenter> implements IndexContract.View {
    public final static String TAG = IndexInfoSCFragment.class.getSimpleName();

    private boolean hasStarted;
    private final String mPageName="分时行情-指数概况";

    public static final String BEAN = "indexinfo";
    public static final String CODE = "code";
    private String code;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;
    private IndexInfoBean infoBean;
    /**
     * While this is null the scroll listener makes no calls.
     */
    private IndexMKFragment parentFragment;

    public IndexInfoSCFragment() {
    }

    public static IndexInfoSCFragment newInstance(String code, IndexInfoBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString(CODE, code);
        bundle.putSerializable(BEAN, bean);
        IndexInfoSCFragment fundFragment = new IndexInfoSCFragment();
        fundFragment.setArguments(bundle);
        return fundFragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_index_info_tab;
    }

    @Override
    public void initInjector(ApplicationComponent component) {
        DaggerHttpComponent.builder()
                .applicationComponent(component)
                .build()
                .inject(this);
    }

    @Override
    public void initData() {

    }
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(getClass(),mPageName);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (hasStarted) {
            UmengUtils.endStatistics(getClass(),mPageName);
            hasStarted = false;
        }
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        // Keeps the same adapter, and its rows, if bindView runs again for a recreated view.
        if (mAdapter == null) {
            mAdapter = new DetailInfoAdapter(getActivity(), null);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        // Tells the parent fragment whether to stop. Dragging and settling clear the stop flag, and
        // idle sets it.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // default falls through into the idle case, so any state other than dragging or
                // settling sets stop.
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
                DetailInfoBean item = (DetailInfoBean)adapter.getItem(position);
                int itemType = item.getItemType();
                // 6 is the rate row type
                if(itemType==6){
                    // Sub-indexes set in toRateItems become 1-based here. For example, the first
                    // rate row carries 5 and opens the stats screen with 6, and the second carries
                    // 0 and opens it with 1.
                    int subIndex = item.getSubIndex();
                    QuotesStatsActivity.launch(mContext,subIndex+1,1);
                }

            }
        });
    }

    /**
     * This tab gets its data from arguments, so this contract callback and loadQuotes do nothing
     * here.
     */
    @Override
    public void loadIndexData(ConstituentBean bean) {

    }

    @Override
    public void loadQuotes(List<ConstituentBean.Detail> details) {

    }

    @Override
    public void loadIndexData(IndexInfoBean bean) {
        // A null bean or null payload returns without changing the status view, so whatever state
        // was shown before stays.
        if(bean==null||bean.getData()==null)
            return;
        List<DetailInfoBean> list = toBean(bean);
        if(list==null){
            mAdapter.loadMoreFail();
            showFaild();
            return;
        }
        if (!ObjectUtils.isEmpty(list)) {
            mAdapter.setNewData(list);
            mAdapter.loadMoreEnd();
            showSuccess();
        } else {
            showNoData();
        }
        // Passing true as the gone flag also hides the load-more footer.
        mAdapter.loadMoreEnd(true);
    }

    /**
     * Builds seven label rows of type 0 and then the rate block. Values are passed through as
     * given, nulls included. The code row uses the code from the arguments, not from the bean, so
     * fetchData must have set code first, which it does.
     */
    private List<DetailInfoBean> toBean(IndexInfoBean infoBean) {
        List<DetailInfoBean> list=new ArrayList<>();
        IndexInfoBean.Info data = infoBean.getData();
        String code2= CodeUtitls.getOldCode(this.code);
        list.add(new DetailInfoBean("指数代码",code2,0));
        list.add(new DetailInfoBean("指数全称",data.getZsqc(),0));
        list.add(new DetailInfoBean("发布公司",data.getFbgs(),0));
        list.add(new DetailInfoBean("基期",data.getJq(),0));
        list.add(new DetailInfoBean("基点",data.getJd(),0));
        list.add(new DetailInfoBean("成分股",data.getGpsl(),0));
        list.add(new DetailInfoBean("指数简介",data.getZsjj(),0));
        toRateItems(list, "INDEX",data.getWeek1(),data.getMonth1(),data.getThisyear(),data.getYear1(),data.getYear3(),data.getYear5());
        return list;
    }

    /**
     * Appends nine rows: a spacer of type -1, a header of type 7, six rate rows of type 6, and a
     * closing spacer. Each rate row carries its period's value, the source tag and a sub-index.
     * The sub-indexes go 5, 0, 1, 2, 3, 4 in display order, so the display position does not match
     * the number sent to the stats screen.
     */
    private void toRateItems(List<DetailInfoBean> list, String source, Float week1, Float month1, Float thisyear, Float year1, Float year3, Float year5) {
        list.add(new DetailInfoBean(-1));
        list.add(new DetailInfoBean("区间涨幅",7));
        list.add(new DetailInfoBean(6,new DetailInfoBean.RateItem("最近一周",week1,source),5));
        list.add(new DetailInfoBean(6,new DetailInfoBean.RateItem("最近一月",month1,source),0));
        list.add(new DetailInfoBean(6,new DetailInfoBean.RateItem("年初至今",thisyear,source),1));
        list.add(new DetailInfoBean(6,new DetailInfoBean.RateItem("最近一年",year1,source),2));
        list.add(new DetailInfoBean(6,new DetailInfoBean.RateItem("最近三年",year3,source),3));
        list.add(new DetailInfoBean(6,new DetailInfoBean.RateItem("最近五年",year5,source),4));
        list.add(new DetailInfoBean(-1));
    }

    @Override
    public void fetchData() {
        if (getArguments() == null) {
            return;
        }
        Bundle bundle = getArguments();
        code = bundle.getString(CODE);
        // If no bean was stored this is null, and loadIndexData returns early with nothing shown.
        infoBean = (IndexInfoBean) bundle.getSerializable(BEAN);
        loadIndexData(infoBean);
    }
}
