/*
 * Stock page that takes a stock code and name from its arguments. It converts the code to its
 * system form and to its short form. initData titles the bar, embeds IncludeQuotesFragment for the
 * short code and asks the presenter for stock info. loadStockInfo then fills two tag grids:
 * concept tags in four columns and emind tags in three. Each grid splits the value on "|", drops
 * duplicates and tags with "_", and shows the no-data view when the value is blank. Visibility
 * callbacks open and close one statistics span per visible period. The contract's other callbacks
 * do nothing here.
 */
package ai.tick.www.etfzhb.info.ui.quotes.stock;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.bean.StockInfoBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.StockEmTagAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.StockTagsAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stock page of the quote pager for chart users (the fragment form of StockIncludeSCActivity):
 * the stock's concept and industry tags and the listed funds that hold it.
 */
public class StockIncludeSCFragment extends BaseFragment<StockIncludePresenter> implements StockIncludeContract.View {

    /**
     * Argument keys written by newInstance and read in initData.
     */
    private static final String CODE = "code";
    private static final String NAME = "name";

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.stock_etf_desc_tv)
    TextView etfDescTv;

    @BindView(R.id.mCepRecyclerView)
    RecyclerView mCepRecyclerView;
    private BaseQuickAdapter mCepAdapter;

    @BindView(R.id.mEmRecyclerView)
    RecyclerView mEmRecyclerView;
    private BaseQuickAdapter mEmAdapter;

    private String code;
    private String name;
    /**
     * Keeps start and end paired: a span starts only when none is open and ends only when one is,
     * so repeated visible or invisible calls don't count twice.
     */
    private boolean hasStarted;

    private static final String mPageName = "股票详情";

    public static StockIncludeSCFragment newInstance(String code, String name) {
        Bundle args = new Bundle();
        args.putString(CODE, code);
        args.putString(NAME, name);
        StockIncludeSCFragment fragment = new StockIncludeSCFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_stock_include_sc;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Both adapters start with no data; the grids stay empty until loadStockInfo fills them.
        mCepAdapter = new StockTagsAdapter(getActivity(), null);
        mCepRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mCepRecyclerView.setAdapter(mCepAdapter);
        // Tag lists arrive whole in one result, so paging is turned off.
        mCepAdapter.setEnableLoadMore(false);

        mEmAdapter = new StockEmTagAdapter(getActivity(), null);
        mEmRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mEmRecyclerView.setAdapter(mEmAdapter);
        mEmAdapter.setEnableLoadMore(false);
    }

    @Override
    protected void setListener() {
        super.setListener();
        titleBar.setListener((view, action, extra) -> {
            switch (action) {
                // The left button goes back through the host activity and the right button opens
                // search; other actions are ignored.
                case CommonTitleBar.ACTION_LEFT_BUTTON:
                    getActivity().onBackPressed();
                    break;
                case CommonTitleBar.ACTION_RIGHT_BUTTON:
                    SearchMainActivity.launch(getContext());
                    break;
            }
        });
    }

    @Override
    public void initData() {
        // Without arguments nothing is set or requested and both grids stay empty.
        if (getArguments() == null) return;
        name = getArguments().getString(NAME);
        // The request uses the system form of the code; getOldCode derives the short form used for
        // the embedded list and the subtitle.
        code = CodeUtitls.stock2SysCode(getArguments().getString(CODE));
        String shortCode = CodeUtitls.getOldCode(code);

        etfDescTv.setText(String.format("持仓包含“%s”的场内基金", name));
        // replace swaps out whatever fragment already sits in the container, so running initData
        // again leaves a single embedded list.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_include_etf, IncludeQuotesFragment.newInstance(0, shortCode))
                .commit();
        // The answer arrives later in loadStockInfo.
        mPresenter.stockinfo(code);

        titleBar.getCenterTextView().setText(name);
        titleBar.getCenterSubTextView().setText(shortCode);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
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

    /**
     * Shows the "|"-separated concept and industry tags once each, leaving out those with "_";
     * an empty list shows the no-data view.
     */
    @Override
    public void loadStockInfo(StockInfoBean stockInfoBean) {
        // hasData is false for a null or empty bean or null data; both grids then get null and
        // show the no-data view.
        boolean hasData = !ObjectUtils.isEmpty(stockInfoBean) && stockInfoBean.getData() != null;
        showTags(mCepAdapter, mCepRecyclerView, hasData ? stockInfoBean.getData().getConcept() : null);
        showTags(mEmAdapter, mEmRecyclerView, hasData ? stockInfoBean.getData().getEmind() : null);
    }

    private void showTags(BaseQuickAdapter adapter, RecyclerView recyclerView, String value) {
        // isTrimEmpty is true for null, "" and whitespace-only text, so all three show the empty
        // view.
        if (StringUtils.isTrimEmpty(value)) {
            adapter.setEmptyView(R.layout.no_data, recyclerView);
        } else {
            // The set drops repeats while the list keeps first-seen order; "A|B|A|x_y|C" becomes
            // [A, B, C].
            Set<String> set = new HashSet<>();
            List<String> tags = new ArrayList<>();
            // "|" is a regex metacharacter and needs escaping; an unescaped "|" would split
            // between every character.
            for (String str : value.split("\\|")) {
                // The "_" test runs first and && short-circuits, so a skipped tag is never added
                // to the set.
                if (!str.contains("_") && set.add(str)) {
                    tags.add(str);
                }
            }
            adapter.setNewData(tags);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRetry() {
    }

    /**
     * This page requests only stock info, so this callback and those below are left empty.
     */
    @Override
    public void stockQuotes(StockBean stockBean) {
    }

    @Override
    public void timerStockQuotes(StockBean stockBean) {
    }

    @Override
    public void loadActionResult(ResultBean resultBean) {
    }

    @Override
    public void loadGroupList(GroupList groupList) {
    }

    @Override
    public void updateSelectedData(ResultBean resultBean) {
    }

    @Override
    public void loadUpdateOpResult(ResultBean resultBean) {
    }
}
