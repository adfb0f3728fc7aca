/*
 * Shows an index's valuation figures as a list. fetchData reads the code, name and IndexInfoBean
 * that newInstance put into the arguments, and loadIndexData turns the bean through toBean into
 * eight metric rows plus three closing entries for the adapter. Tapping a metric row or the first
 * footer opens the valuation detail for this code and name, and the second footer opens the
 * valuation overview. Scroll state is passed on to the parent IndexMKFragment through setStop.
 * Page statistics start when the fragment becomes visible and end when it is hidden, and
 * hasStarted pairs each start with one end.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.DetailInfoBean;
import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.adapter.DetailInfoAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment;
import ai.tick.www.etfzhb.info.ui.valuation.ValuationDetailActivity;
import ai.tick.www.etfzhb.info.ui.valuation.ValuationMainActivity;
import ai.tick.www.etfzhb.utils.MyUtils;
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

public class IndexValuationFragment extends BaseLazyFragment {
    public  static final String TAG = IndexValuationFragment.class.getSimpleName();

    public static final String BEAN = "indexinfo";
    public static final String CODE = "code";
    public static final String NAME = "name";

    /**
     * True from a startStatistics call until its matching endStatistics call, so repeated visible
     * or invisible callbacks don't send extra events.
     */
    private boolean hasStarted;
    private final String mPageName = "分时行情-指数估值";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private BaseQuickAdapter mAdapter;

    private IndexInfoBean infoBean;
    private String code;
    private String name;

    private float startY;
    private float endY;

    /**
     * The parent is kept only as a field, not in the arguments. After Android recreates the
     * fragment it stays null unless setParentFragment is called again, and scroll changes are then
     * not reported.
     */
    private IndexMKFragment parentFragment;

    public void setParentFragment(IndexMKFragment fragment){
        this.parentFragment = fragment;
    }

    /**
     * Code, name and bean go into the Bundle so fetchData can read them later. The parent is
     * attached directly.
     */
    public static IndexValuationFragment newInstance(String code, String name, IndexInfoBean infoBean, IndexMKFragment parentFragment) {
        Bundle args = new Bundle();
        args.putString(CODE, code);
        args.putString(NAME, name);
        args.putSerializable(BEAN, infoBean);
        IndexValuationFragment fragment = new IndexValuationFragment();
        fragment.setArguments(args);
        fragment.setParentFragment(parentFragment);
        return fragment;
    }

    /**
     * Left empty because this fragment takes its data from its arguments and injects nothing.
     */
    @Override
    public void initInjector(ApplicationComponent appComponent) {
        
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_index_info_tab;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The adapter is built only once and starts with no data. When the view is rebuilt, the
        // new RecyclerView gets the same adapter and whatever rows it already holds.
        if (mAdapter == null) {
            mAdapter = new DetailInfoAdapter(getActivity(), null);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        // While the list is being dragged or is settling, the parent gets setStop(false). In every
        // other state, including idle, it gets setStop(true).
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING|| newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if(parentFragment !=null){
                        parentFragment.setStop(false);
                    }
                }else{
                    if(parentFragment !=null){
                        parentFragment.setStop(true);
                    }
                }
            }

        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                DetailInfoBean item = (DetailInfoBean) baseQuickAdapter.getItem(i);
                // Only the eight metric rows built in toBean have type 8. Taps on the type -1 and
                // type 9 entries do nothing here.
                if (item.getItemType() == 8) {
                    ValuationDetailActivity.launch(mContext,code,name);
                }
            }
        });
        // Footer buttons route on subIndex: 0 opens the detail screen for this index, and 1 opens
        // the valuation overview activity with argument 0.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            DetailInfoBean item = (DetailInfoBean) adapter.getItem(position);
            if (view1.getId() == R.id.footer_btn) {
                int subIndex = item.getSubIndex();
                if (subIndex == 0) {
                    ValuationDetailActivity.launch(mContext,code,name);
                }
                if (subIndex == 1) {
                    ValuationMainActivity.launch(getActivity(),0);
                }
            }
        });
    }

    /**
     * Uses mAdapter, so bindView must already have run. A null bean, or one without data, leaves
     * the list as it is.
     */
    public void loadIndexData(IndexInfoBean bean){
        if(bean == null) {
            return;
        }
        if(bean.getData() != null) {
            List<DetailInfoBean> infoBeans = toBean(bean);
            if (infoBeans == null) {
                mAdapter.loadMoreFail();
                showFaild();
            } else {
                if(!ObjectUtils.isEmpty(infoBeans)) {
                    mAdapter.setNewData(infoBeans);
                    mAdapter.loadMoreEnd();
                    showSuccess();
                }else{
                    showNoData();
                }
                // Passing true to loadMoreEnd hides the load-more view once loading has ended.
                mAdapter.loadMoreEnd(true);
            }
        }
    }

    /**
     * Builds display rows in a fixed order, with "-" for any metric that is null. Dividend rate
     * and ROE are divided by 100 before percent formatting while the two percentiles are passed
     * unscaled, so a roe of 12.5 is formatted from 0.125.
     */
    private List<DetailInfoBean> toBean(IndexInfoBean infoBean) {
        List<DetailInfoBean> beans = new ArrayList<>();

        IndexInfoBean.Info data = infoBean.getData();
        String pettmStr = data.getPettm() == null ? "-" : MyUtils.getFormat2Price(data.getPettm().floatValue());
        String pepercentStr = data.getPepercent() == null ? "-" : MyUtils.getSimpleFormatPercent(data.getPepercent().floatValue());
        String pbmrqStr = data.getPbmrq() == null ? "-" : MyUtils.getFormat2Price(data.getPbmrq().floatValue());
        String pbpercentStr = data.getPbpercent() == null ? "-" : MyUtils.getSimpleFormatPercent(data.getPbpercent().floatValue());
        String dividendrateStr = data.getDividendrate() == null ? "-" : MyUtils.getSimpleFormatPercent(data.getDividendrate().floatValue() / 100.0F);
        String roeStr = data.getRoe() == null ? "-" : MyUtils.getSimpleFormatPercent(data.getRoe().floatValue() / 100.0F);
        String PSttmStr = data.getPsttm() == null ? "-" : MyUtils.getFormat2Price(data.getPsttm().floatValue());
        String PCfttmStr = data.getPcfttm() == null ? "-" : MyUtils.getFormat2Price(data.getPcfttm().floatValue());

        // All eight metric rows use item type 8, which the item click handler uses to open the
        // detail screen.
        beans.add(new DetailInfoBean("PE市盈率", pettmStr,  8));
        beans.add(new DetailInfoBean("PE百分位", pepercentStr,  8));
        beans.add(new DetailInfoBean("PB市净率", pbmrqStr,  8));
        beans.add(new DetailInfoBean("PB百分位", pbpercentStr,  8));
        beans.add(new DetailInfoBean("股息率", dividendrateStr,  8));
        beans.add(new DetailInfoBean("ROE", roeStr,  8));
        beans.add(new DetailInfoBean("PS市销率", PSttmStr,  8));
        beans.add(new DetailInfoBean("PCF市现率", PCfttmStr,  8));

        // A type -1 entry is placed ahead of the two type 9 footer buttons.
        DetailInfoBean footer = new DetailInfoBean(-1);
        // The last arguments, 0 and 1, match the subIndex values that the child click handler
        // routes on.
        DetailInfoBean footer2 = new DetailInfoBean(9, "查看估值历史走势", 0);
        DetailInfoBean footer3 = new DetailInfoBean(9, "查看更多指数估值", 1);
        beans.add(footer);
        beans.add(footer2);
        beans.add(footer3);

        return beans;
    }

    @Override
    public void initData() {

    }

    /**
     * Reads the arguments again each time it runs and reloads the list. Without arguments, nothing
     * is loaded and code and name stay unset.
     */
    @Override
    public void fetchData() {
        if(getArguments() == null){
            return;
        }

        Bundle bundle = getArguments();
        code = bundle.getString(CODE);
        name = bundle.getString(NAME);
        infoBean = (IndexInfoBean) bundle.getSerializable(BEAN);

        loadIndexData(infoBean);
    }

    /**
     * Starts statistics only on the first visible callback after a hidden one.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(getClass(), mPageName);
        }
    }

    /**
     * Ends statistics only if they were started, then resets the flag so the next visible callback
     * starts them again.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (hasStarted) {
            UmengUtils.endStatistics(getClass(), mPageName);
            hasStarted = false;
        }
    }
}
