/*
 * Shows a swipeable pager of quote pages, one page for each item in a list of realtime quote
 * items, and opens it at a chosen position. The static launch methods put the list, the start
 * index and an optional tab or chart-tab value into intent extras. initData reads them back, or
 * builds a one-item list from plain "code" and "name" extras. It then builds a PagerAdapter over
 * the list and keeps index in step with the selected page. The inner adapter picks a fragment
 * class for each item from the item's type and from whether AuthUitls reports a chart user.
 * Getters and setters expose the list, the current index and the tab values to other code.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.chart.QuotesSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.index.IndexMKFragment;
import ai.tick.www.etfzhb.info.ui.quotes.indexchart.IndexSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.stock.StockIncludeFragment;
import ai.tick.www.etfzhb.info.ui.quotes.stock.StockIncludeSCFragment;
import ai.tick.www.etfzhb.info.widget.LoopViewPager;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ListUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class QuoteTabActivity extends BaseActivity {

    private static boolean isOpen;
    /**
     * Label given to the statistics helper in both onResume and onPause, so start and end events
     * carry the same page name.
     */
    private final String mPageName = "分时行情";
    @BindView(R.id.viewpager)
    public LoopViewPager mViewpager;
    /**
     * Created in initData over data and attached to mViewpager there.
     */
    PagerAdapter mPagerAdapter;

    /**
     * List behind the pager; the adapter holds this same reference once initData has run.
     */
    private ArrayList<RealtimeQuotesBean.Item> data;
    /**
     * Starts as the launch index and is then updated on every page selection.
     */
    private int index;
    /**
     * Optional tab value; only type 0 pages receive it.
     */
    private String tab;

    /**
     * Upper bound for list launches. A list longer than this is shortened, and an index at or above it
     * opens only the tapped item.
     */
    public static final int MAX_COUNT = 200;

    /**
     * Intent extra holding the item list as a serializable ArrayList; initData casts it back to
     * that type.
     */
    public static final String DATA_KEY = "data_key";
    public static final String INDEX_KEY = "index_key";

    /**
     * Written only by the five-argument launch. When it is absent or empty, type 0 pages are built
     * with the factory overload that takes no tab.
     */
    public static final String TAB_KEY = "tab_key";

    /**
     * Written only by the four-argument list launch; initData reads it with a default of 0 on
     * every launch path.
     */
    public static final String CHART_TAB = "chart_tab";

    /**
     * Overwritten in initData from the CHART_TAB extra.
     */
    private int chartTab = 0;
    private int infoTab = 1;
    private int indexInfoTab = 1; // 指数页面tab


    public int getChartTab() {
        return chartTab;
    }

    public void setChartTab(int chartTab) {
        this.chartTab = chartTab;
    }

    public int getInfoTab() {
        return infoTab;
    }

    public void setInfoTab(int infoTab) {
        this.infoTab = infoTab;
    }

    public int getIndexInfoTab() {
        return indexInfoTab;
    }

    public void setIndexInfoTab(int indexInfoTab) {
        this.indexInfoTab = indexInfoTab;
    }

    public ViewPager getViewpager() {
        return this.mViewpager;
    }


    /**
     * Example: with 350 items and index 120, the list is cut to its first 200 entries and 120
     * still points at the same item. With index 250, only item 250 opens, as a one-item list at
     * index 0. The index is checked before the list is cut, so any index that is kept is below
     * MAX_COUNT.
     */
    public static void launch(Context context, ArrayList<RealtimeQuotesBean.Item> data, int index) {
        if (index >= MAX_COUNT) {
            RealtimeQuotesBean.Item item = data.get(index);
            launch(context, item.getCode(), item.getName(), item.getType());
            return;
        } else {
            // A null or empty list skips the cut and is passed on unchanged.
            if (!ObjectUtils.isEmpty(data) && data.size() > MAX_COUNT) {
                data = ListUtils.subList(data, 0, MAX_COUNT);
            }
            Intent intent = new Intent(context, QuoteTabActivity.class);
            intent.putExtra(DATA_KEY, data);
            intent.putExtra(INDEX_KEY, index);
            context.startActivity(intent);
        }
    }

    /**
     * Wraps one code in a single-item list at index 0, so the pager shows exactly one page; no tab
     * or chart-tab extra is set.
     */
    public static void launch(Context context, String code, String name, int type) {
        ArrayList<RealtimeQuotesBean.Item> data = new ArrayList<>();
        data.add(new RealtimeQuotesBean.Item(code, name, 0, type));
        Intent intent = new Intent(context, QuoteTabActivity.class);
        intent.putExtra(DATA_KEY, data);
        intent.putExtra(INDEX_KEY, 0);
        context.startActivity(intent);
    }

    /**
     * Works like the three-argument list launch but also sets CHART_TAB. The over-limit path falls
     * back to the single-item launch, which does not pass chartTab on.
     */
    public static void launch(Context context, ArrayList<RealtimeQuotesBean.Item> data, int index, int chartTab) {
        if (index >= MAX_COUNT) {
            RealtimeQuotesBean.Item item = data.get(index);
            launch(context, item.getCode(), item.getName(), item.getType());
            return;
        } else {
            if (!ObjectUtils.isEmpty(data) && data.size() > MAX_COUNT) {
                data = ListUtils.subList(data, 0, MAX_COUNT);
            }
            Intent intent = new Intent(context, QuoteTabActivity.class);
            intent.putExtra(DATA_KEY, data);
            intent.putExtra(INDEX_KEY, index);
            intent.putExtra(CHART_TAB, chartTab);
            context.startActivity(intent);
        }
    }

    /**
     * Single-item launch that also sets TAB_KEY; initData stores it in tab and the adapter passes
     * it to type 0 pages.
     */
    public static void launch(Context context, String code, String name, int type, String tab) {
        ArrayList<RealtimeQuotesBean.Item> data = new ArrayList<>();
        data.add(new RealtimeQuotesBean.Item(code, name, 0, type));
        Intent intent = new Intent(context, QuoteTabActivity.class);
        intent.putExtra(DATA_KEY, data);
        intent.putExtra(INDEX_KEY, 0);
        intent.putExtra(TAB_KEY, tab);
        context.startActivity(intent);
    }

    public ArrayList<RealtimeQuotesBean.Item> getData() {
        return data;
    }

    public void setData(ArrayList<RealtimeQuotesBean.Item> data) {
        this.data = data;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.content_quote_tab;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String code = intent.getStringExtra("code");
        // A non-empty "code" extra takes priority: it builds a one-item list with type 1 at index
        // 0, and DATA_KEY, INDEX_KEY and TAB_KEY are not read. Type 1 is neither 0 nor 3, so the
        // adapter opens a plain quote fragment for it.
        if (!StringUtils.isEmpty(code)) {
            String name = intent.getStringExtra("name");
            data = new ArrayList<>();
            data.add(new RealtimeQuotesBean.Item(code, name, 0, 1));
            index = 0;
        } else {
            index = getIntent().getIntExtra(INDEX_KEY, 0);
            tab = getIntent().getStringExtra(TAB_KEY);
            data = (ArrayList<RealtimeQuotesBean.Item>) getIntent().getSerializableExtra(DATA_KEY);
        }
        // Read after both branches, so chartTab is 0 whenever the launch did not set CHART_TAB.
        chartTab = getIntent().getIntExtra(CHART_TAB, 0);
        // The adapter keeps the data reference, so data must be filled before this line.
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), data);
        mViewpager.setAdapter(mPagerAdapter);
        // Has to come after setAdapter, because it selects a page of that adapter.
        mViewpager.setCurrentItem(index);
        // Keeps up to three pages on each side of the current one alive, so nearby quote fragments
        // are not rebuilt on every swipe.
        mViewpager.setOffscreenPageLimit(3);
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int currentPostion) {
                index = currentPostion;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // On API 22 and below, only the status bar is styled and the content fits system windows;
        // newer versions also colour the navigation bar and set its icon shade.
        if (android.os.Build.VERSION.SDK_INT <= 22) {
            //android版本不支持导航栏图标变色
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        } else {
            // Dark status-bar text is used only when the default night mode is exactly
            // MODE_NIGHT_NO. Follow-system or auto settings fall into the light-text branch.
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with endStatistics in onPause, so each resume-to-pause span is recorded under the
        // same page name.
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onRetry() {

    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isAutoHideSoftInput() {
        return false;
    }


    /**
     * Builds each page's fragment on demand from its list item. As a FragmentStatePagerAdapter it
     * can destroy pages that are out of range and later restore their saved state.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        private List<RealtimeQuotesBean.Item> items;

        public PagerAdapter(FragmentManager fm, List<RealtimeQuotesBean.Item> items) {
            super(fm);
            this.items = items;
        }

        /**
         * Only swaps the list reference; the pager reads the new list after notifyDataSetChanged
         * is called.
         */
        public void setData(List<RealtimeQuotesBean.Item> newData) {
            items = newData;
        }

        @Override
        public BaseFragment getItem(int position) {
            // The raw pager position is mapped through LoopViewPager.toRealPosition with the item
            // count before it is used to index items.
            int actualPosition = LoopViewPager.toRealPosition(position, getCount());
            RealtimeQuotesBean.Item item = items.get(actualPosition);
            String code = item.getCode();
            String name = item.getName();
            // Type 0 opens index fragments, type 3 opens stock-include fragments, and any other
            // type opens quote fragments. In each case chart users get the SC variant and everyone
            // else the MK variant.
            if (item.getType() == 0) {
                if (AuthUitls.isChartUser()) {
                    return StringUtils.isEmpty(tab) ? IndexSCFragment.newInstance(code, name) : IndexSCFragment.newInstance(code, name, tab);
                } else {
                    return StringUtils.isEmpty(tab) ? IndexMKFragment.newInstance(code, name) : IndexMKFragment.newInstance(code, name, tab);
                }
            } else if (item.getType() == 3) {
                if (AuthUitls.isChartUser()) {
                    return StockIncludeSCFragment.newInstance(code, name);
                } else {
                    return StockIncludeFragment.newInstance(code, name);
                }
            } else {
                if (AuthUitls.isChartUser()) {
                    return QuotesSCFragment.newInstance(code, name);
                } else {
                    return QuotesMKFragment.newInstance(code, name);
                }
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return items.get(position).getName();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every existing page as removed on
            // notifyDataSetChanged, so all pages are rebuilt from the current list.
            return POSITION_NONE;
        }
    }
}
