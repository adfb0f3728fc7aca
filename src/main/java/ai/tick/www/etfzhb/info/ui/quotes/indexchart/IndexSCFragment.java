/*
 * Builds the quote page for one index: a title bar, a chart area with PE and PB valuation curve
 * tabs, and an info area with article, summary, constituent and listed-fund tabs. initData reads
 * the arguments, sets the title and asks the presenter for index info. loadIndexInfoData then
 * builds the info tabs once, sets the watchlist icons, adds the child fragments, requests chart
 * data through getData and builds the chart tabs once. Chart and minute data from the presenter
 * are re-posted on EventBus, but only while canFlashChart and isStop are both true. Selected tab
 * positions are kept on the host QuoteTabActivity, so they are restored each time the page becomes
 * visible.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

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

public class IndexSCFragment extends BaseFragment<IndexSCPresenter> implements IndexSCContract.View,
        HeaderScrollHelper.ScrollableContainer {

    /**
     * Per instance. Once this instance has loaded index info or K-line data, onSupportVisible
     * restores tab positions and refetches chart data.
     */
    private boolean isLoadedData;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.add_seleected)
    ImageView add_seleected;//添加自选 已添加状态
    @BindView(R.id.added_selected)
    ImageView added_selected;//未添加自选状态
    @BindView(R.id.tablayout)
    CommonTabLayout mInfoTabLayout;
    @BindView(R.id.qt_3)
    CommonTabLayout mChartTabLayout;
    @BindView(R.id.info_viewpager)
    StickyViewPager infoViewPager;
    @BindView(R.id.read_btn_title)
    TextView readTitleTv;
    @BindView(R.id.chart_viewpager)
    CustomViewPager chartViewPager;
    @BindView(R.id.chart_layout)
    View chartV;

    @BindView(R.id.StickyScrollView)
    HeaderScrollView stickyScrollView;
    @BindView(R.id.etf_product_layout)
    View etf_product_layout;
    /**
     * Rise, fall and flat colours, passed by setTitleNowPrice to TextViewsUtils.setColor together
     * with the sign of nowDPrice.
     */
    @BindColor(R.color.k_d1)
    int increasingColor;
    @BindColor(R.color.k_d2)
    int decreasingColor;
    @BindColor(R.color.black_a1)
    int eqColor;
    @BindView(R.id.add_selected_btn)
    View addBtn;

    /**
     * Kept as a field so that loadGroupList can push fresh groups into a dialog that is still
     * open.
     */
    private ManageSelectedDialog chooseGroupDialog;
    /**
     * Filled only by loadGroupList and null until then; the opSelected methods use it to choose
     * between the dialog, a single group or no action.
     */
    private List<GroupList.Group> groups;

    /**
     * isStop gates the KLMessageEvent and MiniMessageEvent posts in loadKLineData and
     * loadMiniData; it starts as true.
     */
    public void setStop(boolean stop) {
        isStop = stop;
    }

    /**
     * Each row is {tab title, type}. The type string is sent to presenter.getData and is also
     * parsed to the int passed to the curve fragments; "0" creates the PE fragment and any other
     * value the PB fragment. Rows are indexed by the host's chart tab position.
     */
    private String[][] mPager = {{"市盈率", "0"}, {"市净率", "1"}};
    /**
     * Each row is {tab title, key}, and the row order sets the info tab positions. bindView
     * replaces this array, dropping the "new" row when there is no news permission.
     */
    private String[][] mNewsPager = {{"文章", "new"}, {"概况", "smy"}, {"成分股", "cd"}, {"场内基金", "index_product"}};
    /**
     * Backing lists for ChartPagerAdapter and InfoPageAdapter; the two tab entity lists below hold
     * the matching tab labels in the same order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<Fragment> newsFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<CustomTabEntity> mNewsTabEntities = new ArrayList<>();

    /**
     * Appended after the code in the subtitle built by initData; it stays empty in this class.
     */
    private String subTitleTip = "";

    /**
     * Defaults to true, so chart events flow until setStop(false) is called.
     */
    private boolean isStop = true;
    /**
     * Price fields copied from the "stock" object in loadMiniData; nowPrice, nowRate and nowDPrice
     * feed the title subtitle, while low and high are only stored.
     */
    private String nowPrice;
    private String nowRate;
    private String nowDPrice;
    /**
     * Set by the scroll listener: true once scrollY reaches 20, which switches the subtitle from
     * the code to the live price.
     */
    private boolean isShowPrice;
    private String low;
    private String high;
    /**
     * Whether the index is on the user's watchlist. It picks which of the two icons is visible and
     * which branch opSelected takes.
     */
    private boolean isSelected;
    private IndexInfoBean indexInfoBean;

    /**
     * When non-empty, and no title argument is given, initData takes the title from its first row:
     * [0] is the name and [1] is the code.
     */
    private List<String[]> stockList;
    private String prodCode;

    public String getProdCode() {
        return prodCode;
    }

    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
    }

    /**
     * initData also reads "title" and "subTitle", which neither factory sets, so the title
     * normally falls back to name and code.
     */
    public static IndexSCFragment newInstance(String code, String name) {
        Bundle args = new Bundle();
        args.putString("code", code);
        args.putString("name", name);
        IndexSCFragment fragment = new IndexSCFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置打开tab
     */
    public static IndexSCFragment newInstance(String code, String name, String tab) {
        // Any non-empty tab makes initNewsTabs open the second-to-last info tab; the value "3"
        // also triggers the delayed scroll in initData.
        Bundle args = new Bundle();
        args.putString("code", code);
        args.putString("name", name);
        args.putString("tab", tab);
        IndexSCFragment fragment = new IndexSCFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public HeaderScrollView getStickyScrollView() {
        return stickyScrollView;
    }

    /**
     * When scrolled, shows "price  rate", e.g. "3125.40  +1.20%", coloured by nowDPrice against 0,
     * with an empty nowDPrice counting as 0; an empty price leaves the subtitle unchanged. When
     * not scrolled, shows the name and the old-style code in the flat colour.
     */
    public void setTitleNowPrice(String nowPrice, String rate) {
        if (isShowPrice) {
            if (!StringUtils.isEmpty(nowPrice)) {
                TextViewsUtils.setColor(titleBar.getCenterSubTextView(), StringUtils.isEmpty(nowDPrice) ? 0 : Float.parseFloat(nowDPrice), 0, increasingColor, decreasingColor, eqColor);
                String text = String.format("%s  %s", nowPrice, rate);
                titleBar.getCenterSubTextView().setText(text);
            }
        } else {
            titleBar.getCenterTextView().setText(name);
            titleBar.getCenterSubTextView().setTextColor(eqColor);
            String code2 = CodeUtitls.getOldCode(code);
            titleBar.getCenterSubTextView().setText(code2);
        }
    }

    private String name;
    private String title;
    private String subTitle;
    private String tab;
    private String code;
    private QuoteTabActivity activity;

    /**
     * Rerunning initData refetches index info and replaces the price curve fragment.
     */
    @Override
    public void onRetry() {
        initData();
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);

    }

    /**
     * hasNewsPermissions decides both the button label and whether the article row exists, so
     * mNewsPager must be settled here, before initNewsTabs reads it.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        /**
         * 如果有内容权限
         */
        if (!hasNewsPermissions) {
            readTitleTv.setText("概况");
            mNewsPager = new String[][]{{"概况", "smy"}, {"成分股", "cd"}, {"场内基金", "index_product"}};
        } else {
            readTitleTv.setText("文章");
            mNewsPager = new String[][]{{"文章", "new"}, {"概况", "smy"}, {"成分股", "cd"}, {"场内基金", "index_product"}};
        }
        // Requires the host to be a QuoteTabActivity; its getters and setters hold the chart and
        // info tab positions used throughout this class.
        activity = (QuoteTabActivity) getActivity();
        // Added once per view binding, before any index info has arrived.
        initFragment();

    }

    @Override
    protected void setListener() {
        super.setListener();
        titleBar.setListener((view, action, extra) -> {
            switch (action) {
                case 2: // 左侧返回按钮
                    getActivity().onBackPressed();
                    break;
                case 4: // 右侧按钮
                    SearchMainActivity.launch(getContext());
                    break;
                default:
                    break;
            }
        });
        // Below API 23 no listener is set, so isShowPrice stays false and canFlashChart stays
        // true: the title always shows name and code, and chart events are never blocked by
        // scrolling.
        if (Build.VERSION.SDK_INT >= 23) {
            stickyScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Example: scrollY 19 shows the code, and scrollY 20 shows the price.
                    if (scrollY < 20) {
                        isShowPrice = false;
                    } else {
                        isShowPrice = true;
                    }
                    // Chart updates are forwarded only while the header is stickied, so scrolling
                    // it back un-sticks it and mutes loadKLineData and loadMiniData.
                    if (stickyScrollView.isStickied()) {
                        canFlashChart = true;
                    } else {
                        canFlashChart = false;
                    }
                    // Re-renders the subtitle on every scroll event with the last prices received.
                    setTitleNowPrice(nowPrice, nowRate);
                }
            });
        }
    }

    @Override
    public void initData() {
        // Without arguments nothing is fetched, so loadIndexInfoData never runs and no tabs are
        // built.
        if (getArguments() == null) return;

        Bundle bundle = getArguments();
        title = bundle.getString("title");
        code = bundle.getString("code");
        name = bundle.getString("name");
        tab = bundle.getString("tab");

        // With tab "3" the page scrolls to just below the chart after 1500 ms. The delay lets
        // chartV be measured first, since its measured height is 0 before layout. Example: height
        // 600 px, density 3: h = 600 - 6 = 594, scrolled to 594.
        if ("3".equals(tab)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Guards against chartV being null when the delayed runnable fires.
                    if (chartV != null) {
                        int h = chartV.getMeasuredHeight() - DisplayUtil.dip2px(getContext(), 2);
                        float scale = getResources().getDisplayMetrics().density;
                        stickyScrollView.scrollTo(0, h);
                    }
                }
            }, 1500);

        }

        subTitle = bundle.getString("subTitle");

        // Title precedence: the title argument first, then the first stockList row, then the name
        // and code arguments.
        if (!StringUtils.isEmpty(title)) {
            titleBar.getCenterTextView().setText(title);
            titleBar.getCenterSubTextView().setText(subTitle);
        } else if (!ObjectUtils.isEmpty(stockList)) {
            titleBar.getCenterTextView().setText(stockList.get(0)[0]);
            String name = String.format("%s%s", CodeUtitls.getOldCode(stockList.get(0)[1]), subTitleTip);
            titleBar.getCenterSubTextView().setText(name);
        } else {
            titleBar.getCenterTextView().setText(name);
            String text = String.format("%s%s", CodeUtitls.getOldCode(code), subTitleTip);
            titleBar.getCenterSubTextView().setText(text);
        }

        // The reply arrives in loadIndexInfoData, which builds the tabs and triggers the first
        // chart fetch.
        mPresenter.getIndexInfo(code);

        // Replaced on every initData call, including retries.
        initChartFragment();
    }

    /**
     * Controlled by the scroll listener; see its stickied check.
     */
    private boolean canFlashChart = true;

    /**
     * Chart tab 0 requests type "0" and tab 1 requests type "1". activity must already be set by
     * bindView.
     */
    public void getData() {
        String type = mPager[activity.getChartTab()][1];
        mPresenter.getData(code, type, 1);

    }

    /**
     * Set to false whenever loadMiniData finds no quote to show.
     */
    private boolean hasQuotes = true;

    private long lastScrollUpdate = -1L;

    /**
     * Runs on every index info result, so the price fragment is recreated with the latest bean
     * each time.
     */
    private void initPriceFragment() {
        if (getArguments() == null) return;
        code = getArguments().getString("code");
        IndexBaseInfoFragment priceFragment = IndexBaseInfoFragment.newInstance(code, indexInfoBean);
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_price, priceFragment).commit();

    }

    /**
     * The product summary goes into etf_product_layout, and this fragment is passed along as its
     * parent.
     */
    private void initFragment() {
        if (getArguments() == null) return;
        code = getArguments().getString("code");
        IndexProductSmySCFragment priceFragment = IndexProductSmySCFragment.newInstance(code, this);
        getChildFragmentManager().beginTransaction().replace(R.id.etf_product_layout, priceFragment).commit();
    }

    /**
     * Called only while fragments is empty, so tabs and pages are never added twice. Example: row
     * {"市净率","1"} builds a PB fragment with index 1 and a tab labelled with row[0].
     */
    private void initTab() {
        for (String[] info : mPager) {
            if (info[1].equals("0")) {
                ValuationISCPeCurveTabFragment fragment = ValuationISCPeCurveTabFragment.newInstance(Integer.parseInt(info[1]), code, indexInfoBean, this);
                fragments.add(fragment);
            } else {
                ValuationISCPbCurveTabFragment fragment = ValuationISCPbCurveTabFragment.newInstance(Integer.parseInt(info[1]), code, indexInfoBean, this);
                fragments.add(fragment);
            }
            mTabEntities.add(new TabEntity(info[0], 0, 0));
        }
        ChartPagerAdapter pagerAdapter = new ChartPagerAdapter(getChildFragmentManager());
        chartViewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both curve pages alive while the other one is showing.
        chartViewPager.setOffscreenPageLimit(2);

        mChartTabLayout.setTabData(mTabEntities);
        // Restores the host's saved chart tab without going through the listeners below.
        mChartTabLayout.setCurrentTab(activity.getChartTab());
        chartViewPager.setCurrentItem(activity.getChartTab());
        mChartTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moving the pager fires onPageSelected below, which syncs the tab and fetches
                // data; selecting the page already shown fires no page change.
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
            public void onPageSelected(int position) {
                activity.setChartTab(position);
                mChartTabLayout.setCurrentTab(position);
                // Leaving page 0 cancels the presenter's MIKL task before the new type is fetched.
                if (position != 0) {
                    mPresenter.cancelMIKLTask();
                }
                getData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }


    /**
     * Tab positions follow mNewsPager. With the news permission they are 0 articles, 1 summary, 2
     * constituents and 3 funds; without it, 0 summary, 1 constituents and 2 funds. The "new" check
     * matches bindView, which keeps InfoPageAdapter.getCount equal to the size of newsFragments.
     */
    void initNewsTabs() {
        for (String[] info : mNewsPager) {
            if ("index_product".equals(info[1])) {
                //场内场外对应基金
                IndexProductSCFragment priceFragment = IndexProductSCFragment.newInstance(code, "ETF,LOF", this);
                mNewsTabEntities.add(new TabEntity(info[0], 0, 0));
                newsFragments.add(priceFragment);
            } else if ("smy".equals(info[1])) {
                IndexInfoSCFragment priceFragment = IndexInfoSCFragment.newInstance(code, indexInfoBean);
                newsFragments.add(priceFragment);
                mNewsTabEntities.add(new TabEntity(info[0], 0, 0));
            } else if ("new".equals(info[1])) {
                if (hasNewsPermissions) {
                    IndexNewsSCFragment priceFragment = IndexNewsSCFragment.newInstance(code, new ETFRecNewsAdapter(getContext(), null));
                    newsFragments.add(priceFragment);
                    mNewsTabEntities.add(new TabEntity(info[0], 0, 0));
                }
            } else if ("cd".equals(info[1])) {
                IndexConstituentSCFragment priceFragment = IndexConstituentSCFragment.newInstance(code);
                newsFragments.add(priceFragment);
                mNewsTabEntities.add(new TabEntity(info[0], 0, 0));
            }
        }
        mInfoTabLayout.setTabData(mNewsTabEntities);
        InfoPageAdapter pagerAdapter = new InfoPageAdapter(getChildFragmentManager());
        infoViewPager.setAdapter(pagerAdapter);
        // A limit of 5 covers all four possible tabs, so each page keeps its view for
        // getScrollableView.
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
            public void onPageSelected(int position) {
                activity.setIndexInfoTab(position);
                mInfoTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        /**
         * 如果指定了tab，跳转到倒数第二个tab
         */
        if (StringUtils.isEmpty(tab)) {
            mInfoTabLayout.setCurrentTab(activity.getIndexInfoTab());
            infoViewPager.setCurrentItem(activity.getIndexInfoTab());
        } else {
            // This overrides the restore above. With 4 tabs it picks index 2 and with 3 tabs index
            // 1, so both layouts land on the constituents tab.
            mInfoTabLayout.setCurrentTab(mInfoTabLayout.getTabCount() - 2);
            infoViewPager.setCurrentItem(mInfoTabLayout.getTabCount() - 2);
        }
        // From here the HeaderScrollView asks getScrollableView which list to track.
        stickyScrollView.setCurrentScrollableContainer(this);
    }

    private boolean isLoaded = false;
    private boolean isQuoteLoaded = false;//行情信息是否加载过
    private boolean isNewsLoaded = false;//内容是否加载
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Only after a first load: restores both tab positions and refetches chart data for the
        // current chart tab.
        if(isLoadedData){
            mChartTabLayout.setCurrentTab(activity.getChartTab());
            chartViewPager.setCurrentItem(activity.getChartTab());

            infoViewPager.setCurrentItem(activity.getIndexInfoTab());
            mInfoTabLayout.setCurrentTab(activity.getIndexInfoTab());

            getData();
        }
        Log.e("testlife", "onResume");
        // Any exception here, such as activity still being null before bindView, returns early and
        // skips re-registering the scroll container.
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
        if(isLoadedData){
            stickyScrollView.setCurrentScrollableContainer(this);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mPresenter.cancelMIKLTask();
    }

    @Override
    public View getScrollableView() {
        // Every info tab fragment's layout must contain a RecyclerView with id mRecyclerView.
        // getFragment returns null until the current page has been instantiated; until then there
        // is no list to track.
        InfoPageAdapter pageAdapter = ((InfoPageAdapter) infoViewPager.getAdapter());
        Fragment fragment = pageAdapter.getFragment(infoViewPager.getCurrentItem());
        if (fragment == null || fragment.getView() == null) {
            return null;
        }
        return (RecyclerView) fragment.getView().findViewById(R.id.mRecyclerView);
    }

    @Override
    public void loadKLineData(KLBean bean, String type) {
        isLoadedData = true;
        if (bean != null && canFlashChart) {
            if (isStop) {
                EventBus.getDefault().post(new KLMessageEvent(bean, type, code));
            }
        }
    }

    @Override
    public void loadMiniData(JSONObject miniData) {
        if (miniData != null && canFlashChart) {
            if (isStop) {
                EventBus.getDefault().post(new MiniMessageEvent(miniData, -1, code));
            }
        }
        if (!hasPermissions) {
            chartV.setVisibility(View.GONE);
            mPresenter.cancelMIKLTask();
            hasQuotes = false;
            EventBus.getDefault().post(new IndexMessageEvent(null, "empty", code));
        } else {
            if (miniData != null && miniData.has("stock")) {
                JSONObject stock = miniData.optJSONObject("stock");
                if (stock != null) {
                    // optString returns "" for a missing key, so an absent d_price becomes an
                    // empty nowDPrice, which setTitleNowPrice treats as 0.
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
                if (miniData == null) {
                    chartV.setVisibility(View.GONE);
                    mPresenter.cancelMIKLTask();
                    hasQuotes = false;
                    EventBus.getDefault().post(new IndexMessageEvent(null, "empty", code));
                }
            }
        }
    }

    private void initInfoFragment() {
        // Recreated with the latest bean on every index info result.
        IndexValuationInfoFragment priceFragment = IndexValuationInfoFragment.newInstance(code, name, indexInfoBean);
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_info_fl, priceFragment).commit();
    }

    private void initChartFragment() {
        // Only the code is passed; the chart's data arrives later through the EventBus events
        // posted by this fragment.
        PriceCurveISCFragment priceFragment = PriceCurveISCFragment.newInstance(code);
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_chart_fl, priceFragment).commit();
    }

    @Override
    public void loadIndexInfoData(IndexInfoBean indexInfoBean) {
        this.indexInfoBean = indexInfoBean;
        // The info and chart tabs are built only once per fragment instance. The other steps
        // below this block run on every index info result.
        if (!isNewsLoaded) {
            initNewsTabs();
            calcHeight();
            isNewsLoaded = true;
        }
        // Only getSelected() == 1 counts as on the watchlist; a null bean, null data or any other
        // value shows the "not added" icon.
        if (!ObjectUtils.isEmpty(indexInfoBean)
                && indexInfoBean.getData() != null
                && indexInfoBean.getData().getSelected() == 1) {
            added_selected.setVisibility(View.GONE);
            add_seleected.setVisibility(View.VISIBLE);
            isSelected = true;
        } else {
            added_selected.setVisibility(View.VISIBLE);
            add_seleected.setVisibility(View.GONE);
            isSelected = false;
        }
        if (!isQuoteLoaded) {
            isQuoteLoaded = true;
        }
        // The order matters: indexInfoBean is stored first so that the child fragments created
        // here receive it.
        initPriceFragment();
        getData();
        isLoadedData = true;
        // Chart pages are built only on the first result; later results do not reach the curve
        // fragments already created.
        if (fragments.isEmpty()) {
            initTab();
        }
        initInfoFragment();
    }

    @OnClick(R.id.add_selected_btn)
    void onClick(View view) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(getContext());
        } else {
            updateSelected();
        }
    }

    /**
     * 更新自选
     */
    private void updateSelected() {
        // Removal goes straight to opSelected. Adding first sends userAction(uid, 3), whose reply
        // in loadActionResult either adds through opSelected (status 1) or opens the payment
        // screen (status 0). refreshSelect is set in both cases.
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(getContext());
        } else {
            if (isSelected) {
                opSelected();
            } else {
                mPresenter.userAction(UUIDUtils.getLoggedUID(), 3);
            }
            Constants.refreshSelect = true;
        }
    }

    /**
     * Removal sends the ext ids of all loaded groups. Adding opens a dialog when there are several
     * groups, otherwise it adds to the single group; before the groups are loaded, or with none,
     * nothing is added. Icons are switched before the server replies.
     */
    private void opSelected() {
        if (isSelected) {
            String extids = GroupsUtils.getGroupExtId(groups);
            mPresenter.updateSelectedByCode(code, 0, extids);
            add_seleected.setVisibility(View.GONE);
            added_selected.setVisibility(View.VISIBLE);
        } else {
            // Several groups open the chooser dialog, and its choice comes back as a
            // SelectedOpMessageEvent.
            if (groups != null && groups.size() > 1) {
                chooseGroupDialog = new ManageSelectedDialog(mContext, code, groups);
                chooseGroupDialog.checkShow();
            } else if (!ObjectUtils.isEmpty(groups)) {
                // The single group's numeric id is sent as a string, e.g. 12 becomes "12".
                mPresenter.updateSelectedByCode(code, 1, groups.get(0).getId() + "");
                add_seleected.setVisibility(View.VISIBLE);
                added_selected.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void loadActionResult(ResultBean bean) {
        if (bean != null && bean.getStatus() == 1) {
            opSelected();
        } else if (bean != null && bean.getStatus() == 0) {
            ShowPay.toPay(mContext, 3);
        }
    }

    /**
     * Toggles a list item: 1 becomes 0 and any other value becomes 1. Removal sends all group ext
     * ids, or null when there are no groups. Adding uses the dialog, which carries the adapter
     * position, when there are several groups, and the single group when there is one. Direct
     * changes flip the item and refresh the adapter before the server replies.
     */
    private void opSelected(RealtimeQuotesBean.Item item, BaseQuickAdapter adapter, int position) {
        if (!ObjectUtils.isEmpty(item)) {
            int updateIt = item.getSelected() == 1 ? 0 : 1;
            if (item.getSelected() == 1) {
                String groupExtId = null;
                if (!ObjectUtils.isEmpty(groups)) {
                    groupExtId = GroupsUtils.getGroupExtId(groups);
                }
                mPresenter.updateSelectedByCode(item.getCode(), updateIt, groupExtId);
                item.setSelected(item.getSelected() == 1 ? 0 : 1);
                Constants.refreshSelect = true;
                adapter.notifyDataSetChanged();
            } else {
                if (!ObjectUtils.isEmpty(groups) && groups.size() > 1) {
                    String code = item.getCode();
                    chooseGroupDialog = new ManageSelectedDialog(getContext(), code, groups, position);
                    chooseGroupDialog.checkShow();
                } else {
                    if (item.getSelected()==0&&!ObjectUtils.isEmpty(groups) && groups.size() == 1) {
                        String groupExtId = groups.get(0).getId() + "";
                        mPresenter.updateSelectedByCode(item.getCode(), updateIt, groupExtId);
                        item.setSelected(item.getSelected() == 1 ? 0 : 1);
                        Constants.refreshSelect = true;
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void updateSelectedData(ResultBean bean) {
        boolean ok = bean != null && bean.getStatus() == 1;
        if (ok) {
            Constants.refreshSelect = true;
            // Only a result with status 1 flips isSelected. The icons then follow the state, and
            // the toast is shown only for such a result.
            isSelected = !isSelected;
        }
        // On failure the icons are reset to the unchanged isSelected, undoing opSelected's early
        // switch. Example: the index is on the watchlist and removal shows the "not added" icon;
        // the request fails, isSelected stays true, and the "added" icon returns.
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
    public void loadGroupList(GroupList groupList) {
        if (groupList != null) {
            groups = GroupsUtils.parserData(groupList);
            if (chooseGroupDialog != null) {
                chooseGroupDialog.reloadGroups(groups);
            }
        }
    }

    @Override
    public void loadUpdateOpResult(ResultBean ops) {
        //更新完了 重新查询一下分组数据
        mPresenter.grouplist();
    }

    @Override
    public int getContentLayout() {
        return R.layout.contant_index_sc_sticky_charts;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SelectedOpMessageEvent event) {
        SelectedOpBean data = event.data;
        String code = data.code;
        int op = data.type;
        String extid = data.extids;
        mPresenter.updateSelectedByCode(code, op, extid);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ExtOpMessageEvent event) {
        GroupList.Group group = event.group;
        mPresenter.updateExtOp(1, null, group.getName());
    }


    @OnClick(R.id.read_news_btn)
    public void readNews() {
        if (mInfoTabLayout != null) {
            mInfoTabLayout.setCurrentTab(0);
            infoViewPager.setCurrentItem(0);
        }
        // Same scroll as the tab "3" path, done immediately, so chartV must already be laid out. h
        // is in pixels, e.g. 594.
        int h = chartV.getMeasuredHeight() - DisplayUtil.dip2px(getContext(), 2);
        float scale = getResources().getDisplayMetrics().density;
        stickyScrollView.scrollTo(0, h);
    }

    private void calcHeight() {
    }

    /**
     * Page titles return the type strings "0" and "1"; the visible labels come from mTabEntities
     * in mChartTabLayout.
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
            return mPager[position][1];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Records each page's fragment tag when it is instantiated. FragmentPagerAdapter may reattach
     * an existing fragment instead of calling getItem, so the tag lookup returns the fragment that
     * is actually attached.
     */
    public class InfoPageAdapter extends FragmentPagerAdapter {
        private SparseArray<String> mFragmentTags;

        public InfoPageAdapter(FragmentManager fm) {
            super(fm);
            mFragmentTags = new SparseArray<>();
        }

        @Override
        public Fragment getItem(int position) {
            return newsFragments.get(position);
        }

        @Override
        public int getCount() {
            // Must equal newsFragments.size(); bindView and initNewsTabs drop the "new" row and
            // its fragment together.
            return mNewsPager.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) {
                // record the fragment tag here.
                Fragment f = (Fragment) obj;
                String tag = f.getTag();
                mFragmentTags.put(position, tag);
            }
            return obj;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mNewsPager[position][0];
        }

        public Fragment getFragment(int position) {
            // A null tag means the page has not been instantiated yet, and getScrollableView then
            // returns null.
            String tag = mFragmentTags.get(position);

            if (tag == null)
                return null;
            return (getChildFragmentManager().findFragmentByTag(tag));
        }
    }
}
