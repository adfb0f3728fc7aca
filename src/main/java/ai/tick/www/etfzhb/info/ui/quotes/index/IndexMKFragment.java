/*
 * Shows a market index's quote page: a title bar, a price block, a summary block, a pager of
 * intraday and K-line chart fragments, and a pager of info tabs. initData reads the arguments and
 * asks the presenter for index info. loadIndexInfoData then builds the info tabs and chart tabs
 * once and calls getData, which requests chart data for the tab position stored on the host
 * QuoteTabActivity. Presenter callbacks forward chart data to child fragments over EventBus and
 * cache price fields that setTitleNowPrice shows when the page is scrolled. Adding and removing
 * the index from the watchlist runs through userAction, loadActionResult, opSelected and
 * updateSelectedData, with groups supplied by loadGroupList.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.event.ExtOpMessageEvent;
import ai.tick.www.etfzhb.event.IndexMessageEvent;
import ai.tick.www.etfzhb.event.KLMessageEvent;
import ai.tick.www.etfzhb.event.MiniMessageEvent;
import ai.tick.www.etfzhb.event.SelectedOpMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
import ai.tick.www.etfzhb.info.bean.KLBean;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.SelectedOpBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.ETFRecNewsAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.info.widget.CustomViewPager;
import ai.tick.www.etfzhb.info.widget.DisplayUtil;
import ai.tick.www.etfzhb.info.widget.HeaderScrollHelper;
import ai.tick.www.etfzhb.info.widget.HeaderScrollView;
import ai.tick.www.etfzhb.info.widget.ManageSelectedDialog;
import ai.tick.www.etfzhb.info.widget.StickyViewPager;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.GroupsUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class IndexMKFragment extends BaseFragment<IndexMKPresenter> implements IndexMKContract.View, HeaderScrollHelper.ScrollableContainer {
    private String title, subTitle;
    private QuoteTabActivity activity;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindColor(R.color.k_d2)
    int decreasingColor;

    @BindColor(R.color.k_d1)
    int increasingColor;

    @BindColor(R.color.black_a1)
    int eqColor;

    private String name;
    /**
     * Each row holds a tab label and the type code sent to the presenter. The row index is the
     * chart tab position stored on the host activity. The "-1" row builds an IndexMiniFragment and
     * the others build an IndexKLNFragment. For example, chart tab 1 makes getData send "9".
     */
    private String[][] mPager = new String[][]{
            {"分时", "-1"},
            {"日线", "9"},
            {"周线", "5"},
            {"月线", "6"},
            {"60分", "3"},
            {"30分", "2"},
            {"15分", "1"},
            {"5分", "0"}
    };

    /**
     * Each row holds a label and a key that initNewsTabs matches. bindView replaces this array
     * before any tab is built. InfoPageAdapter takes its page count from this array's length, so
     * the rows must match the fragments that initNewsTabs creates.
     */
    private String[][] mNewsPager = new String[][]{

            {"文章", "new"},
            {"概况", "smy"},
            {"产品", "index_product"},
            {"成分股", "cd"},
            {"估值", "gz"},
    };

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<Fragment> newsFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<CustomTabEntity> mNewsTabEntities = new ArrayList<>();
    private String code;
    @BindView(R.id.qt_3)
    CommonTabLayout mChartTabLayout;

    @BindView(R.id.tablayout)
    CommonTabLayout mInfoTabLayout;

    @BindView(R.id.chart_viewpager)
    CustomViewPager chartViewPager;

    @BindView(R.id.info_viewpager)
    StickyViewPager infoViewPager;

    @BindView(R.id.etf_product_layout)
    View etf_product_layout;

    @BindView(R.id.chart_layout)
    View chartV;

    @BindView(R.id.read_btn_title)
    TextView readTitleTv;

    @BindView(R.id.StickyScrollView)
    HeaderScrollView stickyScrollView;

    @BindView(R.id.add_selected_btn)
    View addBtn;

    @BindView(R.id.added_selected)
    ImageView added_selected;

    @BindView(R.id.add_seleected)
    ImageView add_seleected;

    private String subTitleTip = "";
    private String nowPrice, low, high, nowRate, nowDPrice;
    /**
     * Together with canFlashChart, this gates every EventBus post of chart data. It is true unless
     * setStop changes it.
     */
    private boolean isStop = true;
    /**
     * Set by the scroll listener: false while scrollY is below 20, true from 20 up.
     * setTitleNowPrice reads it to choose between the price line and the name/code line.
     */
    private boolean isShowPrice;
    private List<String[]> stockList;
    /**
     * Follows the sticky scroll view's stickied state on each scroll event. The listener is only
     * installed on API 23 and later, so on older devices this stays true.
     */
    private boolean canFlashChart = true;
    /**
     * Cleared by loadMiniData when no quote can be shown.
     */
    private boolean hasQuotes = true;
    private IndexInfoBean indexInfoBean;

    private long lastScrollUpdate = -1;
    private boolean isSelected;
    private List<GroupList.Group> groups;
    private ManageSelectedDialog chooseGroupDialog;
    private boolean isLoaded = false;
    private String tab;

    /**
     * Guards initTab so it runs once. initTab appends to fragments and mTabEntities, so a second
     * run would duplicate every chart tab.
     */
    private boolean isQuoteLoaded = false;

    /**
     * Guards initNewsTabs so the info tabs are built once. onSupportVisible also reads it to avoid
     * pointing the scroll container at a pager that has no adapter yet.
     */
    private boolean isNewsLoaded = false;

    @Override
    public int getContentLayout() {
        return R.layout.contant_index_tab_sticky_charts;
    }

    /**
     * No other method in this class calls this. While isStop is false, loadKLineData, loadMiniData
     * and loadMiniIntervalData stop posting chart events.
     */
    public void setStop(boolean isStop) {
        this.isStop = isStop;
    }

    /**
     * Stores no "tab" argument, so initData leaves tab null and initNewsTabs restores the info tab
     * saved on the host activity.
     */
    public static IndexMKFragment newInstance(String code, String name) {

        Bundle args = new Bundle();
        args.putString("code", code);
        args.putString("name", name);

        IndexMKFragment fragment = new IndexMKFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A non-empty tab makes initNewsTabs open the second-to-last info tab. The value "3" also
     * makes initData scroll the page down past the chart after a delay.
     */
    public static IndexMKFragment newInstance(String code, String name, String tab) {

        Bundle args = new Bundle();
        args.putString("code", code);
        args.putString("name", name);
        args.putString("tab", tab);

        IndexMKFragment fragment = new IndexMKFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Exposes the bound sticky scroll view. It is null before views are bound.
     */
    public HeaderScrollView getStickyScrollView() {

        return stickyScrollView;
    }


    /**
     * When the page is scrolled, the subtitle shows price and rate, for example "3500.12" and
     * "1.2%" give "3500.12  1.2%" with two spaces. It is coloured by comparing nowDPrice with 0f,
     * using 0 when nowDPrice is empty. An empty now leaves the subtitle unchanged. Otherwise the
     * title returns to the name and the code from CodeUtitls.getOldCode.
     */
    public void setTitleNowPrice(String now, String rate) {
        if (isShowPrice) {

            if (!StringUtils.isEmpty(now)) {
                TextViewsUtils.setColor(titleBar.getCenterSubTextView(), StringUtils.isEmpty(nowDPrice) ? 0 : Float.parseFloat(nowDPrice), 0f, increasingColor, decreasingColor, eqColor);
                String txt = String.format("%s  %s", now, rate);
                titleBar.getCenterSubTextView().setText(txt);
            }
        } else {
            titleBar.getCenterTextView().setText(name);
            titleBar.getCenterSubTextView().setTextColor(eqColor);
            String oldCode = CodeUtitls.getOldCode(code);
            titleBar.getCenterSubTextView().setText(oldCode);

        }
    }

    @Override
    public void onRetry() {
        initData();
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the Dagger HTTP component on top of the application component and injects this
        // fragment.
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // hasNewsPermissions comes from the base class. It decides both the read-button label and
        // whether the article row exists, before initNewsTabs reads mNewsPager.
        if (!hasNewsPermissions) {
            readTitleTv.setText("概况");

            mNewsPager = new String[][]{

                    {"概况", "smy"},
                    {"产品", "index_product"},
                    {"成分股", "cd"},
                    {"估值", "gz"},
            };
        } else {
            readTitleTv.setText("文章");

            mNewsPager = new String[][]{

                    {"文章", "new"},
                    {"概况", "smy"},
                    {"产品", "index_product"},
                    {"成分股", "cd"},
                    {"估值", "gz"},
            };

        }
        // The host must be a QuoteTabActivity or this cast throws. The activity keeps the chart
        // and info tab positions shared across this fragment's visibility changes.
        activity = (QuoteTabActivity) getActivity();

        /**
         * 报价 block
         */
        initPriceFragment();
        // Runs after initPriceFragment because that method sets code from the arguments, and this
        // summary fragment is created with that code.
        initFragment();

    }

    @Override
    protected void setListener() {
        super.setListener();
        // Action 4 opens search and action 2 acts as back. All other actions are ignored.
        titleBar.setListener((view, action, extra) -> {
            switch (action) {
                // right button
                case 4:
                    SearchMainActivity.launch(getContext());
                    break;
                // left button
                case 2:
                    getActivity().onBackPressed();
                    break;
            }
        });

        // View.setOnScrollChangeListener needs API 23, so on older versions the title never
        // switches to the price line.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        stickyScrollView.setOnScrollChangeListener(
                (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // For example, scrollY 10 shows name and code, while scrollY 25 shows price
                    // and rate.
                    if (scrollY < 20) {
                        isShowPrice = false;
                    } else {
                        isShowPrice = true;
                    }
                    // Chart updates are posted only while the header is stickied. The title is
                    // then refreshed with the cached price on every scroll event.
                    boolean sticked = stickyScrollView.isStickied();
                    if (sticked) {
                        canFlashChart = true;
                    } else {
                        canFlashChart = false;
                    }
                    setTitleNowPrice(nowPrice, nowRate);
                });
    }

    @Override
    public void initData() {
        // Without arguments, no title is set and no request is made.
        if (getArguments() == null) return;
        Bundle bundle = getArguments();

        title = bundle.getString("title");
        code = bundle.getString("code");
        name = bundle.getString("name");
        tab = bundle.getString("tab");
        if ("3".equals(tab)) {
            // Delayed 1500 ms so chartV has been laid out and reports a real measured height.
            // Example: height 600, 2dp at density 3 is 6, so y = 594 and the scroll target is
            // 594.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(chartV!=null)
                    {
                        int y = chartV.getMeasuredHeight() - DisplayUtil.dip2px(getContext(), 2);

                        float density = getResources().getDisplayMetrics().density;
                        stickyScrollView.scrollTo(0,y);
                    }


                }
            }, 1500);

        }

        subTitle = bundle.getString("subTitle");


        // The title comes first from the "title" argument, then from the first stockList row
        // (name, code), then from name and code. subTitleTip is empty, so the subtitle is just the
        // converted code.
        if (!StringUtils.isEmpty(title)) {
            titleBar.getCenterTextView().setText(title);
            titleBar.getCenterSubTextView().setText(subTitle);
        } else if (!ObjectUtils.isEmpty(stockList)) {
            titleBar.getCenterTextView().setText(stockList.get(0)[0]);
            String centerTxt = String.format("%s%s", CodeUtitls.getOldCode(stockList.get(0)[1]), subTitleTip);
            titleBar.getCenterSubTextView().setText(centerTxt);

        } else {
            titleBar.getCenterTextView().setText(name);
            String centerTxt = String.format("%s%s", CodeUtitls.getOldCode(code), subTitleTip);

            titleBar.getCenterSubTextView().setText(centerTxt);

        }

        // The reply comes back in loadIndexInfoData, which builds the tabs and starts the chart
        // requests.
        mPresenter.getIndexInfo(code);

    }

    /**
     * Maps the host's chart tab position to a type code through mPager. The position must lie in
     * 0..7, the row range of mPager.
     */
    public void getData() {
        int currentTab = activity.getChartTab();
        String tab = mPager[currentTab][1];
        mPresenter.getData(code, tab, 1);
    }

    private void initPriceFragment() {
        if (getArguments() == null) return;
        // Reads code here because bindView runs this before initData sets code, and initFragment
        // depends on the value set here.
        code = getArguments().getString("code");
        IndexPriceTabFragment priceTabFragment = IndexPriceTabFragment.newInstance(code, this);
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_price, priceTabFragment).commit();
    }

    private void initFragment() {
        IndexProductSmyTabFragment smyTabFragment = IndexProductSmyTabFragment.newInstance(code, this);
        getChildFragmentManager().beginTransaction().replace(R.id.etf_product_layout, smyTabFragment).commit();
    }



    private void initTab() {

        // Each row adds one fragment and one tab entity in the same order. This keeps
        // ChartPagerAdapter positions aligned with mChartTabLayout. Only the "-1" code is parsed
        // as an int.
        for (String[] s : mPager) {
            if (s[1].equals("-1")) {
                IndexMiniFragment fragment = IndexMiniFragment.newInstance(Integer.parseInt(s[1]), code, 0, this);
                fragments.add(fragment);
            } else {
                IndexKLNFragment klnFragment = IndexKLNFragment.newInstance(s[1], code, 0, s[0], this);
                fragments.add(klnFragment);
            }
            mTabEntities.add(new TabEntity(s[0], 0, 0));
        }

        chartViewPager.setAdapter(new ChartPagerAdapter(getChildFragmentManager()));
        // Keeps two chart pages on each side of the current one alive.
        chartViewPager.setOffscreenPageLimit(2);

        mChartTabLayout.setTabData(mTabEntities);
        mChartTabLayout.setCurrentTab(activity.getChartTab());
        chartViewPager.setCurrentItem(activity.getChartTab());
        // Selecting a tab only moves the pager. onPageSelected then syncs the tab strip and
        // requests that tab's data, so each switch triggers one getData call.
        mChartTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                activity.setChartTab(position);
                chartViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        chartViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                activity.setChartTab(i);
                mChartTabLayout.setCurrentTab(i);
                // Leaving position 0 cancels the running intraday/K-line task through
                // cancelMIKLTask before getData requests the new tab's data.
                if (i != 0) {
                    mPresenter.cancelMIKLTask();
                }
                getData();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }

    /**
     * 新闻，概况，产品，成分股，估值
     */
    void initNewsTabs() {
        // Each recognised key adds one tab entity and one fragment together, keeping the indices
        // aligned. The "new" row gives a tab only with hasNewsPermissions. Unknown keys add
        // nothing.
        for (String[] s : mNewsPager) {
            if ("index_product".equals(s[1])) {
                IndexProductTabFragment productTabFragment = IndexProductTabFragment.newInstance(code, "ETF,LOF", this);

                mNewsTabEntities.add(new TabEntity(s[0], 0, 0));
                newsFragments.add(productTabFragment);
            } else if ("smy".equals(s[1])) {
                // indexInfoBean is set by loadIndexInfoData just before it calls this method, so
                // the summary and valuation tabs receive the fresh bean.
                IndexInfoTabFragment smyTabFragment = IndexInfoTabFragment.newInstance(code, indexInfoBean, this);
                newsFragments.add(smyTabFragment);
                mNewsTabEntities.add(new TabEntity(s[0], 0, 0));
            } else if ("new".equals(s[1])) {
                // 判断是否有权限
                if (hasNewsPermissions) {
                    IndexNewsTabFragment indexNewsTabFragment = IndexNewsTabFragment.newInstance(code, new ETFRecNewsAdapter(getContext(), null), this);
                    newsFragments.add(indexNewsTabFragment);
                    mNewsTabEntities.add(new TabEntity(s[0], 0, 0));
                }
            } else if ("cd".equals(s[1])) {
                IndexConstituentTabFragment indexConstituentTabFragment = IndexConstituentTabFragment.newInstance(code, this);
                newsFragments.add(indexConstituentTabFragment);
                mNewsTabEntities.add(new TabEntity(s[0], 0, 0));
            } else if ("gz".equals(s[1])) {
                IndexValuationFragment valuationFragment = IndexValuationFragment.newInstance(code,name, indexInfoBean, this);
                newsFragments.add(valuationFragment);
                mNewsTabEntities.add(new TabEntity(s[0], 0, 0));
            }
        }

        mInfoTabLayout.setTabData(mNewsTabEntities);
        infoViewPager.setAdapter(new InfoPageAdapter(getChildFragmentManager()));
        // A limit of 5 keeps every info page alive, so getFragment can find each one by its tag.
        infoViewPager.setOffscreenPageLimit(5);
        mInfoTabLayout.setCurrentTab(activity.getIndexInfoTab());
        infoViewPager.setCurrentItem(activity.getIndexInfoTab());

        mInfoTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                activity.setIndexInfoTab(position);
                infoViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        infoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                activity.setIndexInfoTab(i);
                mInfoTabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // With a tab argument, the second-to-last tab is chosen. Five tabs give index 3, the "cd"
        // row. Four tabs without articles give index 2, the "index_product" row.
        if (StringUtils.isEmpty(tab)) {
            mInfoTabLayout.setCurrentTab(activity.getIndexInfoTab());
            infoViewPager.setCurrentItem(activity.getIndexInfoTab());

        }else{
            mInfoTabLayout.setCurrentTab(mInfoTabLayout.getTabCount()-2);
            infoViewPager.setCurrentItem(mInfoTabLayout.getTabCount()-2);
        }

        // Makes the header scroll view ask getScrollableView for the inner list of the current
        // info page.
        stickyScrollView.setCurrentScrollableContainer(this);

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The check prevents registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // isLoadedData is static, so a load in any instance of this fragment makes this branch
        // restore the tabs and refetch chart data.
        if (isLoadedData) {
            mChartTabLayout.setCurrentTab(activity.getChartTab());
            chartViewPager.setCurrentItem(activity.getChartTab());
            infoViewPager.setCurrentItem(activity.getIndexInfoTab());

            mInfoTabLayout.setCurrentTab(activity.getIndexInfoTab());
            getData();
        }

        Log.e("testlife", "onResume");

        // Views may not be bound yet. Any exception here returns early and skips the
        // scroll-container reset.
        try {

            if (mInfoTabLayout != null) {
                mInfoTabLayout.setCurrentTab(activity.getIndexInfoTab());
                infoViewPager.setCurrentItem(activity.getIndexInfoTab());
            }
            if (mChartTabLayout != null) {
                mChartTabLayout.setCurrentTab(activity.getChartTab());
                chartViewPager.setCurrentItem(activity.getChartTab());
            }
        } catch (Exception e) {
            return;
        }

        // getScrollableView casts the info pager's adapter, which only exists after initNewsTabs,
        // so the reset waits for isNewsLoaded.
        if (isLoadedData && isNewsLoaded)
            stickyScrollView.setCurrentScrollableContainer(this);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // Stops the chart task so no updates run while the fragment is hidden.
        mPresenter.cancelMIKLTask();
    }

    @Override
    public View getScrollableView() {
        // Returns the view with id mRecyclerView from the current info page. It returns null if
        // that page was never instantiated, has no view yet, or has no such view.
        InfoPageAdapter adapter = (InfoPageAdapter) infoViewPager.getAdapter();
        int current = infoViewPager.getCurrentItem();
        Fragment fragment = adapter.getFragment(current);
        if (fragment == null || fragment.getView() == null) {
            return null;
        }
        RecyclerView rv = fragment.getView().findViewById(R.id.mRecyclerView);

        return rv;
    }

    private static boolean isLoadedData;

    @Override
    public void loadKLineData(KLBean data, String type) {
        // Marked loaded even when data is null. type and code go with the event so subscribers can
        // match their own chart.
        isLoadedData = true;
        if (data != null && canFlashChart && isStop) {
            EventBus.getDefault().post(new KLMessageEvent(data, type, code));
        }

    }

    @Override
    public void loadMiniData(JSONObject data) {
        // Posts the chart data before the permission check, so an intraday event can go out even
        // for a user without quote permission.
        if (data != null && canFlashChart && isStop) {
            EventBus.getDefault().post(new MiniMessageEvent(data, -1, code));
        }
        // hasPermissions comes from the base class. Without it the chart is hidden, the task is
        // cancelled, and an "empty" IndexMessageEvent is posted for this code.
        if (!hasPermissions) {
            chartV.setVisibility(View.GONE);
            mPresenter.cancelMIKLTask();
            hasQuotes = false;
            EventBus.getDefault().post(new IndexMessageEvent(null, "empty", code));
            return;
        }
        if (data != null && data.has("stock")) {
            JSONObject stock = data.optJSONObject("stock");

            if (stock != null) {
                // optString returns "" for a missing key, so setTitleNowPrice may receive empty
                // values. An empty nowDPrice is treated as 0.
                nowPrice = stock.optString("now");
                low = stock.optString("low");
                high = stock.optString("high");
                nowRate = stock.optString("rate");
                nowDPrice = stock.optString("d_price");
                chartV.setVisibility(View.VISIBLE);
            } else {
                chartV.setVisibility(View.GONE);
                mPresenter.cancelMIKLTask();
                hasQuotes = false;
                EventBus.getDefault().post(new IndexMessageEvent(null, "empty", code));
            }

        } else {

            // Non-null data without a "stock" key changes nothing. Only null data hides the chart
            // and posts the "empty" event.
            if (data == null) {
                chartV.setVisibility(View.GONE);
                mPresenter.cancelMIKLTask();
                hasQuotes = false;
                EventBus.getDefault().post(new IndexMessageEvent(null, "empty", code));
            }


        }
    }

    @Override
    public void loadMiniIntervalData(JSONObject data) {
        if (data != null && canFlashChart && isStop) {
            EventBus.getDefault().post(new MiniMessageEvent(data, -1, code));
        }
        if (data != null && data.has("stock")) {
            JSONObject stock = data.optJSONObject("stock");
            if (stock != null) {
                nowPrice = stock.optString("now");
                low = stock.optString("low");
                high = stock.optString("high");
                nowRate = stock.optString("rate");
                nowDPrice = stock.optString("d_price");
                chartV.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public void loadIndexInfoData(IndexInfoBean indexInfoBean) {
        this.indexInfoBean = indexInfoBean;
        if (!isNewsLoaded) {
            initNewsTabs();
            calcHeight();
            isNewsLoaded = true;
        }

        if (!ObjectUtils.isEmpty(indexInfoBean) && indexInfoBean.getData() != null && indexInfoBean.getData().getSelected() == 1) {
            added_selected.setVisibility(View.GONE);
            add_seleected.setVisibility(View.VISIBLE);
            isSelected = true;
        } else {
            added_selected.setVisibility(View.VISIBLE);
            add_seleected.setVisibility(View.GONE);
            isSelected = false;
        }
        if (!isQuoteLoaded) {
            initTab();
            isQuoteLoaded = true;

        }
        getData();
        isLoadedData = true;
    }


    @OnClick(R.id.add_selected_btn)
    void onClick(View view) {
        // Users without auth are sent to registration.
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(getContext());
            return;
        }
        updateSelected();
    }

    /**
     * Removal goes straight to opSelected. Adding first sends userAction with the logged-in UID
     * and 3, whose reply reaches loadActionResult. refreshSelect is set whatever the outcome.
     */
    private void updateSelected() {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(getContext());
            return;
        }
        if (isSelected) {
            opSelected();
        } else {
            mPresenter.userAction(UUIDUtils.getLoggedUID(), 3);
        }
        Constants.refreshSelect = true;
    }

    /**
     * Removal sends op 0 with the group ext id and flips the icons before the server replies.
     * updateSelectedData later toggles isSelected only on success and resets the icons to match.
     */
    private void opSelected() {
        if (isSelected) {
            String extid = GroupsUtils.getGroupExtId(groups);
            mPresenter.updateSelectedByCode(code, 0, extid);
            add_seleected.setVisibility(View.GONE);
            added_selected.setVisibility(View.VISIBLE);
        } else {
            // With more than one group the user picks in the dialog; otherwise the code is added to
            // the only group, and before the groups are loaded, or with none, to none. The icons are
            // flipped before the server replies.
            if (groups != null && groups.size() > 1) {
                chooseGroupDialog = new ManageSelectedDialog(mContext, code, groups);
                chooseGroupDialog.checkShow();
            } else if (!ObjectUtils.isEmpty(groups)) {
                mPresenter.updateSelectedByCode(code, 1, groups.get(0).getId() + "");
                add_seleected.setVisibility(View.VISIBLE);
                added_selected.setVisibility(View.GONE);

            }
        }

    }

    @Override
    public void loadActionResult(ResultBean data) {
        if (data != null && data.getStatus() == 1) {
            opSelected();
        } else if (data != null && data.getStatus() == 0) {
            //没有权限 去购买
            ShowPay.toPay(mContext, 3);
        }
    }

    /**
     * Toggles a list item's watchlist state. Selected items send op 0 and non-selected items send
     * op 1. For example, selected 1 sends opCode 0 and sets the item to 0 before refreshing the
     * adapter.
     */
    private void opSelected(RealtimeQuotesBean.Item item, BaseQuickAdapter adapter, int position) {
        if (ObjectUtils.isEmpty(item)) {
            return;
        }
        int opCode = item.getSelected() == 1 ? 0 : 1;
        String extid = null;
        if (item.getSelected() == 1) {
            if (!ObjectUtils.isEmpty(groups)) {
                extid = GroupsUtils.getGroupExtId(groups);
            }
            mPresenter.updateSelectedByCode(item.getCode(), opCode, extid);
            item.setSelected(item.getSelected() != 1 ? 1 : 0);

            //刷新自选股
            Constants.refreshSelect = true;
            adapter.notifyDataSetChanged();
        } else {
            //多组处理
            //如果有多组
            if (!ObjectUtils.isEmpty(groups) && groups.size() > 1) {
                String code = item.getCode();
                chooseGroupDialog = new ManageSelectedDialog(getContext(), code, groups, position);
                chooseGroupDialog.checkShow();
            }
            //只有一组
            else if (item.getSelected() == 0) {
                if (!ObjectUtils.isEmpty(groups) && groups.size() == 1) {
                    extid = groups.get(0).getId() + "";
                    mPresenter.updateSelectedByCode(item.getCode(), opCode, extid);
                    item.setSelected(item.getSelected() != 1 ? 1 : 0);
                    //刷新自选股
                    Constants.refreshSelect = true;
                    adapter.notifyDataSetChanged();
                }

            }
        }
    }

    @Override
    public void updateSelectedData(ResultBean data) {
        // isSelected flips only on status 1, but the icons are always reset to match it. For
        // example, if a removal fails after opSelected showed added_selected, isSelected is still
        // true and add_seleected shows again.
        boolean ok = data != null && data.getStatus() == 1;
        if (ok) {
            Constants.refreshSelect = true;
            isSelected = !isSelected;

        }
        if (isSelected) {
            if (ok) {
                T("已添加自选");
            }
            add_seleected.setVisibility(View.VISIBLE);
            added_selected.setVisibility(View.GONE);
        } else {
            if (ok) {
                T("已取消自选");
            }
            add_seleected.setVisibility(View.GONE);
            added_selected.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void loadGroupList(GroupList data) {
        // A null list is ignored. An open group dialog receives the refreshed groups.
        if (data != null) {
            groups = GroupsUtils.parserData(data);
            if (chooseGroupDialog != null) {
                chooseGroupDialog.reloadGroups(groups);
            }

        }
    }

    @Override
    public void loadUpdateOpResult(ResultBean data) {
        // Any result, including null, reloads the group list. The result itself is not inspected.
        mPresenter.grouplist();
    }

    /**
     * 添加自选股的操作
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SelectedOpMessageEvent event) {
        // Forwards the code, type and ext ids from the event unchanged. With ThreadMode.POSTING
        // this runs on the poster's thread.
        SelectedOpBean item = event.data;
        String code = item.code;
        int type = item.type;
        String extid = item.extids;
        mPresenter.updateSelectedByCode(code, type, extid);
    }

    /**
     * 删除或添加分组
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ExtOpMessageEvent event) {
        // Sends op 1 with a null second argument and the group name from the event.
        GroupList.Group group = event.group;
        mPresenter.updateExtOp(1, null, group.getName());
    }


    @OnClick(R.id.read_news_btn)
    public void readNews() {
        // Opens the first info tab, which holds the articles or, without news permission, the
        // summary.
        if (mInfoTabLayout != null) {
            mInfoTabLayout.setCurrentTab(0);
            infoViewPager.setCurrentItem(0);
        }

        // Scrolls so the chart sits just above the top edge. For example, a height of 900 minus
        // 2dp at density 2 (4) gives 896.
        int y = chartV.getMeasuredHeight() - DisplayUtil.dip2px(getContext(), 2);

        float density = getResources().getDisplayMetrics().density;
        stickyScrollView.scrollTo(0, y);

    }

    private void calcHeight() {
    }


    /**
     * The page count comes from fragments, which initTab fills, and titles come from mPager by the
     * same index.
     */
    private class ChartPagerAdapter extends FragmentPagerAdapter {

        public ChartPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {

            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mPager[position][0];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * FragmentPagerAdapter can reuse a fragment already held by the FragmentManager instead of the
     * newsFragments entry. So the tag of each instantiated page is recorded, and getFragment looks
     * the live instance up by that tag.
     */
    public class InfoPageAdapter extends FragmentPagerAdapter {
        private SparseArray<String> mFragmentTags = new SparseArray<>();

        public InfoPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {

            return mNewsPager.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mNewsPager[position][0];
        }

        @Override
        public Fragment getItem(int position) {
            return newsFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) {
                Fragment fragment = (Fragment) obj;
                String tag = fragment.getTag();
                mFragmentTags.put(position, tag);
            }
            return obj;
        }

        public Fragment getFragment(int position) {
            // Positions that were never instantiated have no tag and return null.
            String tag = mFragmentTags.get(position);
            if (tag == null)
                return null;
            return getChildFragmentManager().findFragmentByTag(tag);
        }
    }
}
