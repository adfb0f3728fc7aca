/*
 * Drives a single fund quote screen: a title bar, a pager of chart periods, a pager of info tabs,
 * a watchlist toggle, a strategy button and an alert button. initData reads the arguments and asks
 * the presenter for fund info and a rotation score. loadEtfInfo or loadIndexInfoData then builds
 * the info tabs and the chart tabs once each, and calls getData for the chart period at the stored
 * tab. Chart results come back through loadKLineData, loadMiniData and loadIntervalMiniData and
 * are posted on EventBus, tagged with the code, for the child chart fragments. The selected tab
 * indices live on the host QuoteTabActivity. EventBus registration follows the fragment's
 * visibility.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.event.ETFInfoMessageEvent;
import ai.tick.www.etfzhb.event.ExtOpMessageEvent;
import ai.tick.www.etfzhb.event.KLMessageEvent;
import ai.tick.www.etfzhb.event.MiniMessageEvent;
import ai.tick.www.etfzhb.event.QuoteMessageEvent;
import ai.tick.www.etfzhb.event.SelectedOpMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.EtfinfoBean;
import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
import ai.tick.www.etfzhb.info.bean.KLBean;
import ai.tick.www.etfzhb.info.bean.KLParamBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.RotationScore;
import ai.tick.www.etfzhb.info.bean.SelectedOpBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.ETFNoticeAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.ETFPositionNowAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.ETFRecNewsAdapter;
import ai.tick.www.etfzhb.info.ui.alarm.AlarmActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.filter.MasterQuotesFragment;
import ai.tick.www.etfzhb.info.ui.quotes.list.QuotesNewsTabFragment;
import ai.tick.www.etfzhb.info.ui.rotation.RotationScoreActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.info.widget.CustomViewPager;
import ai.tick.www.etfzhb.info.widget.DisplayUtil;
import ai.tick.www.etfzhb.info.widget.HeaderScrollHelper;
import ai.tick.www.etfzhb.info.widget.HeaderScrollView;
import ai.tick.www.etfzhb.info.widget.ManageSelectedDialog;
import ai.tick.www.etfzhb.info.widget.PfSelectedDialog;
import ai.tick.www.etfzhb.info.widget.StickyViewPager;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.DateUtils;
import ai.tick.www.etfzhb.utils.GroupsUtils;
import ai.tick.www.etfzhb.utils.KParasUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.os.Build;
import android.os.Bundle;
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
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import timber.log.Timber;

public class QuotesMKFragment extends BaseFragment<QuotesMKPresenter>  implements QuotesMKContract.View, HeaderScrollHelper.ScrollableContainer {
    private static boolean isOpen;
    /**
     * Host activity, cast in bindView. It stores the chart and info tab indices that this fragment
     * reads back whenever it rebuilds or shows its pagers.
     */
    private QuoteTabActivity activity;
    private String name;
    private String market;
    /**
     * low, high, nowRate, nowDPrice and nowPrice are filled from the "stock" object of a
     * minute-chart result. They feed the title subtitle and the alarm screen, and stay null until
     * such a result arrives.
     */
    private String low;
    private String high;
    private String nowRate;
    private String nowDPrice;
    private String nowPrice;


    @BindView(R.id.tablayout)
    CommonTabLayout mInfoTabLayout;
    @BindView(R.id.qt_3)
    CommonTabLayout mChartTabLayout;
    @BindView(R.id.info_viewpager)
    StickyViewPager infoViewPager;//资讯内容ViewPager
    @BindView(R.id.read_btn_title)
    TextView readTitleTv;
    @BindView(R.id.StickyScrollView)
    HeaderScrollView stickyScrollView;

    @BindView(R.id.chart_trade_layout)
    View tradeBtn;
    @BindView(R.id.chart_turn_plo_layout)
    View turnPloBg;
    @BindView(R.id.chart_turn_plo_tv)
    TextView turnPloTv;
    @BindView(R.id.chart_layout)
    View chartV;
    @BindView(R.id.chart_viewpager)
    CustomViewPager chartViewPager;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.etf_index_layout)
    View etf_index_layout;

    @BindView(R.id.etf_roscore_layout)
    View roscoreV;

    @BindView(R.id.add_selected_btn)
    View addBtn;
    @BindView(R.id.add_seleected)
    ImageView add_seleected;
    @BindView(R.id.added_selected)
    ImageView added_selected;

    @BindColor(R.color.black_a1)
    int eqColor;
    @BindColor(R.color.black_a4)
    int text_Light_grey;
    @BindColor(R.color.k_d1)
    int increasingColor;//增长
    @BindColor(R.color.k_d2)
    int decreasingColor;//降
    /**
     * Set by the scroll listener: true once the header has scrolled 20 px or more, which makes the
     * subtitle show price and rate instead of the code.
     */
    private boolean isShowPrice;
    boolean isSelected;
    /**
     * Each row is a tab title and the period type passed to presenter.getData. "-1" builds a
     * MiniFragment, and every other value builds a KLFragment. The row index is the chart tab
     * index stored on the activity, so tab 1 requests type "9".
     */
    private String[][] mPager = {{"分时", "-1"}, {"日线", "9"}, {"周线", "5"}, {"月线", "6"}, {"60分", "3"}, {"30分", "2"}, {"15分", "1"}, {"5分", "0"}};
    /**
     * Replaced in bindView according to hasNewsPermissions. The second value of each row selects
     * the page class that initNewsTabs creates for it.
     */
    private String[][] mNewsPager = {{"文章", "get_hot"}, {"概况", "get_summary"}, {"持仓", "get_pos"}, {"公告", "get_notice"}, {"对比", "get_corr"}, {"决策", "get_filter"}};
    private ArrayList<Fragment> fragments = new ArrayList<>();//K线周期
    private ArrayList<Fragment> newsFragments = new ArrayList<>();//资讯对象
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<CustomTabEntity> mNewsTabEntities = new ArrayList<>();
    private boolean isScrollStopped;
    private String code;
    private String title;
    private String subTitle;
    private boolean hasQuotes = true;
    private ManageSelectedDialog chooseGroupDialog;
    private PfSelectedDialog choosePfDialog;
    /**
     * isStop and canFlashChart must both be true for chart results to be posted to the chart
     * fragments. isStop is changed only through setStop.
     */
    private boolean isStop = true;
    /**
     * Follows the stickied state of the scroll view, but only on API 23 and later, where the
     * scroll listener is installed. On older devices it stays true.
     */
    private boolean canFlashChart = true;

    /**
     * isQuoteLoaded and isNewsLoaded make sure the chart pager and the info pager are each built
     * only once, whichever info callback arrives. isLoadedData lets onSupportVisible refresh the
     * data only after a first load.
     */
    private boolean isQuoteLoaded = false;//行情图表
    private boolean isNewsLoaded = false;//资讯消息
    private boolean isLoadedData;
    /**
     * Watchlist groups parsed in loadGroupList. The field is null until that callback runs, and
     * opSelected depends on it.
     */
    private List<GroupList.Group> groups;
    private EtfinfoBean etfinfoBean;

    public void setStop(boolean stop) {
        this.isStop = stop;
    }

    /**
     * The title argument is stored under "name", not "title". initData then finds no "title" and
     * shows the name with the code in the title bar.
     */
    public static QuotesMKFragment newInstance(String code, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putString("name", title);
        QuotesMKFragment fragment = new QuotesMKFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public HeaderScrollView getStickyScrollView() {
        return stickyScrollView;
    }

    /**
     * Runs the whole load again, which re-requests fund info and the rotation score, and through
     * them the chart data.
     */
    @Override
    public void onRetry() {
        initData();
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * The price fragment is set up first because it reads the raw "code" argument itself. The
     * activity cast requires a QuoteTabActivity host. The default info tab is 0 without the
     * article tab and 1 with it, so in both cases it points at the summary page.
     */
    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        initPriceFragment();
        activity = (QuoteTabActivity) getActivity();
        if (!hasNewsPermissions) {
            readTitleTv.setText("概况");
            activity.setInfoTab(0);
            mNewsPager = new String[][]{{"概况", "get_summary"}, {"持仓", "get_pos"}, {"公告", "get_notice"}, {"对比", "get_corr"}, {"决策", "get_filter"}};
        } else {
            readTitleTv.setText("文章");
            activity.setInfoTab(1);
            mNewsPager = new String[][]{{"文章", "get_hot"}, {"概况", "get_summary"}, {"持仓", "get_pos"}, {"公告", "get_notice"}, {"对比", "get_corr"}, {"决策", "get_filter"}};
        }

    }

    @Override
    protected void setListener() {
        super.setListener();
        titleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                getActivity().onBackPressed();
            } else if (action == CommonTitleBar.ACTION_RIGHT_BUTTON) {
                SearchMainActivity.launch(this.getContext());
            }

        });
        // Without this listener, isShowPrice stays false and canFlashChart stays true for the life
        // of the fragment.
        if (Build.VERSION.SDK_INT >= 23) {
            stickyScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY < 20) {
                        isShowPrice = false;
                    } else {
                        isShowPrice = true;
                    }

                    // While the sticky header is not stuck, canFlashChart is false and chart
                    // results are not posted, so the charts keep their last data.
                    if (stickyScrollView.isStickied()) {
                        canFlashChart = true;
                    } else {
                        canFlashChart = false;
                    }
                    setTitleNowPrice(nowPrice, nowRate);
                }
            });
        }
    }

    /**
     * Called with nowPrice and nowRate. With both values "1.23" and "0.5%", the subtitle becomes
     * "1.23  0.5%". The colour comes from nowDPrice compared with a baseline of 0, and an empty
     * nowDPrice counts as 0.
     */
    public void setTitleNowPrice(String totalMarketCap, String turnoverRate) {

        if (isShowPrice) {
            // An empty first value leaves the subtitle as it was, so the code stays visible until
            // a quote arrives.
            if (!StringUtils.isEmpty(totalMarketCap)) {
                TextViewsUtils.setColor(titleBar.getCenterSubTextView(), StringUtils.isEmpty(nowDPrice) ? 0 : Float.parseFloat(nowDPrice), 0, increasingColor, decreasingColor, eqColor);
                String[] strings = new String[2];
                strings[0] = totalMarketCap;
                strings[1] = turnoverRate;
                String formatDetailData = String.format("%s  %s", strings);
                titleBar.getCenterSubTextView().setText(formatDetailData);
            }
        } else {
            // Below the threshold, the name and the old-style code from CodeUtitls.getOldCode are
            // restored.
            titleBar.getCenterTextView().setText(name);
            titleBar.getCenterSubTextView().setTextColor(eqColor);
            String oldCode = CodeUtitls.getOldCode(code);
            titleBar.getCenterSubTextView().setText(oldCode);

        }
    }

    @Override
    public void initData() {

        // Without arguments nothing loads, and no presenter request is sent.
        if (getArguments() == null) return;
        Bundle args = getArguments();
        title = args.getString("title");
        code = args.getString("code");
        name = args.getString("name");
        market = args.getString("market");
        // A non-empty "market" argument rewrites the code with getNewEtfCode. From here on, every
        // request and event match uses the rewritten code, while the price fragment keeps the raw
        // argument.
        if(!StringUtils.isEmpty(market)){
            code = CodeUtitls.getNewEtfCode(code);
        }
        Timber.i("KM %s %s", "initData", code);
        subTitle = args.getString("subTitle");
        if (!StringUtils.isEmpty(title)) {
            titleBar.getCenterTextView().setText(title);
            titleBar.getCenterSubTextView().setText(subTitle);
        } else {
            titleBar.getCenterTextView().setText(name);
            String oldCode = CodeUtitls.getOldCode(code);
            titleBar.getCenterSubTextView().setText(oldCode);
        }

        // Both calls are asynchronous. Their results arrive in loadEtfInfo or loadIndexInfoData,
        // and in loadRoscore.
        mPresenter.getEtfInfoData(code);
        mPresenter.getRoscore(code);
    }

    /**
     * Needs activity to be set in bindView and mPresenter to be injected. It loads the K-line
     * settings, then requests data for the period of the current chart tab, for example tab 0
     * gives "-1".
     */
    public void getData() {
        String type = mPager[activity.getChartTab()][1];
        mPresenter.loadKlSettings();
        mPresenter.getData(code, type, "1", 0);
    }

    private void initPriceFragment() {
        if (getArguments() == null) return;
        code = getArguments().getString("code");
        PriceTabFragment index = PriceTabFragment.newInstance(code, this);
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_price, index).commit();

    }

    /**
     * Returns early when no fund info has arrived, so the index panel only appears through
     * loadEtfInfo and never through loadIndexInfoData.
     */
    private void initFragment() {
        if (etfinfoBean == null) return;
        EtfIndexFragment index = EtfIndexFragment.newInstance(code, etfinfoBean, this);
        getChildFragmentManager().beginTransaction().replace(R.id.etf_index_layout, index).commit();

    }


    @OnClick(R.id.chart_turn_plo_layout)
    void onCreatePlo() {
        // Any call for which ClickUtils.isFastClick() returns false is ignored.
        if (!ClickUtils.isFastClick()) {
            return;
        }

        // Signed-out users are sent to registration before any dialog is built.
        if (AuthUitls.hasAuth() == false) {
            RegisterActivity.launch(getContext());
            return;
        }
        choosePfDialog = new PfSelectedDialog(mContext, code, name);
        choosePfDialog.getData();
    }

    //价格提醒
    @OnClick(R.id.chart_remind_layout)
    void onRemind() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        AlarmActivity.launch(getContext(), code, name, nowPrice, nowDPrice, nowRate, high, low);
    }

    /**
     * Page count comes from fragments and titles from mPager by the same index, which holds
     * because initTab adds exactly one fragment per mPager row.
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
     * Guarded by isQuoteLoaded, so it runs once. Calling it again would append a second set of
     * pages and tab entities to the same lists.
     */
    private void initTab() {
        for (String[] strings : mPager) {
            Fragment fragment;
            if (strings[1].equals("-1")) {
                // Integer.parseInt("-1") passes -1 to the minute-chart page.
                fragment = MiniFragment.newInstance(Integer.parseInt(strings[1]), code, 0, this);
            } else {
                fragment = KLFragment.newInstance(strings[1], code, market, 0, strings[0], this);
            }
            fragments.add(fragment);
            mTabEntities.add(new TabEntity(strings[0], 0, 0));
        }
        chartViewPager.setAdapter(new ChartPagerAdapter(getChildFragmentManager()));
        // Keeps up to two pages on each side of the current one alive.
        chartViewPager.setOffscreenPageLimit(2);//最多加载两个界面内容
        mChartTabLayout.setTabData(mTabEntities);
        // Restores the tab stored on the activity in both the tab layout and the pager, so the
        // period survives a rebuild.
        mChartTabLayout.setCurrentTab(activity.getChartTab());
        chartViewPager.setCurrentItem(activity.getChartTab());

        // A tab click only moves the pager. The pager's onPageSelected then saves the index and
        // reloads the data, so the load happens in one place.
        mChartTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                chartViewPager.setCurrentItem(position);
                activity.setChartTab(position);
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
                // Leaving page 0 cancels the presenter's minute/K-line task before the new period
                // is requested.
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
     * Guarded by isNewsLoaded, so it runs once. It needs etfinfoBean for the summary and compare
     * pages, which is why both info callbacks call it. After loadIndexInfoData those pages receive
     * null info.
     */
    void initNewsTabs() {
        for (String[] strings : mNewsPager) {
            Fragment fragment;
            if ("get_corr".equals(strings[1])) {
                if (etfinfoBean != null && etfinfoBean.getData() != null) {
                    EtfinfoBean.Info info = etfinfoBean.getData();
                    String str = "";
                    if (!StringUtils.isEmpty(info.getTag())) {
                        // Uses the last comma-separated tag, so "a,b,c" gives "c". An empty tag
                        // leaves an empty string.
                        String[] tagArrays = info.getTag().split(",");
                        str = tagArrays[tagArrays.length - 1];
                    }
                    fragment = CompareProdFragment.newInstance(this, code, name, info.getIndexcode(), str, info.getAsset());
                } else {
                    fragment = CompareProdFragment.newInstance(this, code, name, null, null, null);
                }
                newsFragments.add(fragment);
            } else if ("get_hot".equals(strings[1])) {
                // Skipping with continue also skips the tab entity, so tabs and pages stay
                // aligned. bindView already drops this row when the permission is missing.
                if (!hasNewsPermissions) {
                    continue;
                }
                fragment = QuotesNewsTabFragment.newInstance(code, new ETFRecNewsAdapter(getContext(), null), this);
                newsFragments.add(fragment);
            } else if ("get_summary".equals(strings[1])) {
                fragment = FundInfoTabFragment.newInstance(code, etfinfoBean, this);
                newsFragments.add(fragment);
            } else if ("get_pos".equals(strings[1])) {
                fragment = FundPositionNowtFragment.newInstance(code, new ETFPositionNowAdapter(getContext(), null), this);
                newsFragments.add(fragment);
            } else if ("get_notice".equals(strings[1])) {
                fragment = FundNoticeTabFragment.newInstance(code, new ETFNoticeAdapter(getContext(), null), this);
                newsFragments.add(fragment);
            } else if ("get_filter".equals(strings[1])) {
                fragment = MasterQuotesFragment.newInstance(this, code, name);
                newsFragments.add(fragment);
            }
            // A row matching no branch would still add a tab with no page. Every row in both
            // mNewsPager versions matches a branch.
            mNewsTabEntities.add(new TabEntity(strings[0], 0, 0));
        }
        mInfoTabLayout.setTabData(mNewsTabEntities);

        infoViewPager.setAdapter(new InfoPagerAdapter(getChildFragmentManager()));
        // With six pages, a limit of 5 keeps every info page alive from any position.
        infoViewPager.setOffscreenPageLimit(5);
        mInfoTabLayout.setCurrentTab(activity.getInfoTab());
        infoViewPager.setCurrentItem(activity.getInfoTab());

        mInfoTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                activity.setInfoTab(position);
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
                activity.setInfoTab(position);
                mInfoTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Makes the header scroll view hand scrolling to the current info page's list through
        // getScrollableView.
        stickyScrollView.setCurrentScrollableContainer(this);
    }


    /**
     * getCount uses mNewsPager.length, so it relies on initNewsTabs having added one page per row.
     */
    public class InfoPagerAdapter extends FragmentPagerAdapter {
        private SparseArray<String> mFragmentTags;
        public InfoPagerAdapter(FragmentManager fm) {
            super(fm);
            mFragmentTags = new SparseArray<>();
        }

        @Override
        public Fragment getItem(int position) {
            return newsFragments.get(position);
        }

        @Override
        public int getCount() {
            return mNewsPager.length;
        }

        /**
         * Records the tag the FragmentManager gives each page. getFragment can then return the
         * instance actually attached, which after a restore may differ from the newsFragments
         * entry.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) {
                String tag = ((Fragment) obj).getTag();
                mFragmentTags.put(position, tag);
            }
            return obj;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mNewsPager[position][0];
        }

        /**
         * Returns null for a position that has not been instantiated yet.
         */
        public Fragment getFragment(int position) {
            String tag = mFragmentTags.get(position);
            if (tag == null) return null;
            return getChildFragmentManager().findFragmentByTag(tag);
        }
    }


    /**
     * Registering here, and unregistering in onSupportInvisible, limits event handling to the time
     * the fragment is visible. After the first load, the activity's stored tab indices are applied
     * again and the chart data is reloaded.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Timber.i("KM %s %s", "onSupportVisible", code);
        if(isLoadedData) {
            mChartTabLayout.setCurrentTab(activity.getChartTab());
            chartViewPager.setCurrentItem(activity.getChartTab());
            infoViewPager.setCurrentItem(activity.getInfoTab());
            mInfoTabLayout.setCurrentTab(activity.getInfoTab());
            getData();
        }
        if(isLoadedData) {
            stickyScrollView.setCurrentScrollableContainer(this);
        }

    }

    @Override
    public void onSupportInvisible() {
        Timber.i("KM %s %s", "onSupportInvisible", code);
        super.onSupportInvisible();

        // Unregistering and cancelling the presenter task stop event handling and chart loading
        // while the fragment is hidden.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mPresenter.cancelMIKLTask();
    }

    /**
     * Returns the view with id mRecyclerView from the current info page. It returns null when that
     * page or its view does not exist yet, or when its layout has no such id.
     */
    @Override
    public View getScrollableView() {
        InfoPagerAdapter adapter = (InfoPagerAdapter) infoViewPager.getAdapter();
        Fragment fragment = adapter.getFragment(infoViewPager.getCurrentItem());
        if (fragment == null || fragment.getView() == null) {
            return null;
        }
        RecyclerView recyclerView = fragment.getView().findViewById(R.id.mRecyclerView);
        return recyclerView;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ETFInfoMessageEvent event) {
        EtfinfoBean.Info info = event.info;
        String code1 = event.code;
        // The event applies only when both codes are non-empty and one contains the other, so a
        // code with and without an added prefix still matches.
        if (!StringUtils.isEmpty(code1) && !StringUtils.isEmpty(code)) {
            if (!ObjectUtils.isEmpty(info) && (code.contains(code1) || code1.contains(code))) {
                if (info.getListdate() == null) {//未上市
                    turnPloBg.setBackgroundColor(text_Light_grey);
                    turnPloTv.setText("未上市");
                    turnPloBg.setClickable(false);
                    turnPloBg.setEnabled(false);
                } else {
                    // Plain string comparison works as a date order because yyyy-MM-dd is
                    // zero-padded and fixed-width, provided the list date uses the same format.
                    String todayString = DateUtils.formatDate("yyyy-MM-dd", new Date());
                    int i = todayString.compareTo(info.getListdate());
                    if (i < 0) {//未上市
                        turnPloBg.setBackgroundColor(text_Light_grey);
                        turnPloTv.setText("未上市");
                        turnPloBg.setClickable(false);
                        turnPloBg.setEnabled(false);
                    }
                }

                // Checked after the listing date, so a delisted fund shows the delisted label even
                // when the unlisted label was set first.
                if (info.getDelistdate() != null) {//已退市
                    turnPloBg.setBackgroundColor(text_Light_grey);
                    turnPloTv.setText("已退市");
                    turnPloBg.setClickable(false);
                    turnPloBg.setEnabled(false);
                }

                // The button is shown in every matching case. Its disabled state is never undone
                // here.
                turnPloBg.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SelectedOpMessageEvent event) {
        SelectedOpBean s = event.data;
        String code = s.code;
        int type = s.type;
        String extIds = s.extids;
        mPresenter.updateSelectedByCode(code, type, extIds);
    }

    /**
     * Only the group name is forwarded, with the arguments 1 and null.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ExtOpMessageEvent event) {
        GroupList.Group s = event.group;
        mPresenter.updateExtOp(1, null, s.getName());
    }

    @Override
    public int getContentLayout() {
        return R.layout.contant_stock_tab_sticky_charts;
    }

    @Override
    public void loadKLineData(KLBean bean, String tp) {
        // The chart period tp travels with the event, so the KL pages can tell which period the
        // data belongs to.
        if (bean != null && canFlashChart && isStop) {
            EventBus.getDefault().post(new KLMessageEvent(bean, tp, code));
        }
    }

    /**
     * There are three outcomes. Without permission, or with a null result, or with a "stock" key
     * that is not an object, the chart area is hidden, polling is cancelled and an "empty" quote
     * event is posted. With a stock object, the price fields are stored and the chart is shown. A
     * non-null result without "stock" changes nothing.
     */
    @Override
    public void loadMiniData(JSONObject result) {
        if (result != null && canFlashChart && isStop) {
            EventBus.getDefault().post(new MiniMessageEvent(result, -1, code));
        }
        if (!hasPermissions) {
            chartV.setVisibility(View.GONE);
            hasQuotes = false;
            mPresenter.cancelMIKLTask();
            EventBus.getDefault().post(new QuoteMessageEvent(null, "empty", code));
        } else if(result != null && result.has("stock")){
            // optString yields an empty string for missing keys, so absent fields become "" rather
            // than null.
            JSONObject stock = result.optJSONObject("stock");
            if (stock != null) {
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
                EventBus.getDefault().post(new QuoteMessageEvent(null, "empty", code));
            }
        } else if (result == null) { //未获取到详情接口返回，不需显示下方行情
            chartV.setVisibility(View.GONE);
            hasQuotes = false;
            mPresenter.cancelMIKLTask();
            EventBus.getDefault().post(new QuoteMessageEvent(null, "empty", code));
        }
    }

    /**
     * Same field updates as loadMiniData, but this path never hides the chart or cancels the task
     * when data is missing.
     */
    @Override
    public void loadIntervalMiniData(JSONObject result) {
        if (result != null && canFlashChart && isStop) {
            EventBus.getDefault().post(new MiniMessageEvent(result, -1, code));
        }
        if(result != null && result.has("stock")){
            JSONObject stock = result.optJSONObject("stock");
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

    public EtfinfoBean getEtfinfoBean() {
        return etfinfoBean;
    }

    /**
     * Order matters here. The info tabs are built first, because they need etfinfoBean. The chart
     * tabs come later, once, and getData runs on every call. isLoadedData is set last, so
     * onSupportVisible refreshes only after this point.
     */
    @Override
    public void loadEtfInfo(EtfinfoBean etfinfoBean) {
        this.etfinfoBean = etfinfoBean;

        if (!isNewsLoaded) {
            initNewsTabs();
            isNewsLoaded = true;
        }

        // The fund counts as selected only when getSelected() is exactly 1. A missing bean or data
        // means not selected.
        if(ObjectUtils.isEmpty(etfinfoBean) || etfinfoBean.getData() == null || etfinfoBean.getData().getSelected() != 1) {
            added_selected.setVisibility(View.VISIBLE);
            add_seleected.setVisibility(View.GONE);
            isSelected = false;
        } else{
            added_selected.setVisibility(View.GONE);
            add_seleected.setVisibility(View.VISIBLE);
            isSelected = etfinfoBean!=null && etfinfoBean.getData()!=null && etfinfoBean.getData().getSelected() == 1;
        }

        if (this.etfinfoBean != null && etfinfoBean.getData() != null) {
            // The server's name replaces the argument name, and is used afterwards for the title,
            // dialogs and alarms.
            name = etfinfoBean.getData().getName();
        }

        if (!isQuoteLoaded) {
            initFragment();
            initTab();
            isQuoteLoaded = true;
        }
        getData();
        isLoadedData = true;
    }

    @OnClick(R.id.add_selected_btn)
    void onClick(View v) {
        updateSelected();
    }

    /**
     * Needs groups from loadGroupList. Removing uses the group ext id with type 0. Adding goes
     * through the dialog when there are several groups, and otherwise uses type 1 with the only
     * group's id; before the groups are loaded, or with none, nothing is added.
     */
    private void opSelected() {
        if (isSelected) {
            String groupId = GroupsUtils.getGroupExtId(groups);
            // The icons switch before the server answers. isSelected itself flips later, in
            // updateSelectedData.
            mPresenter.updateSelectedByCode(code, 0, groupId);
            add_seleected.setVisibility(View.GONE);
            added_selected.setVisibility(View.VISIBLE);
        } else {

            if (groups != null && groups.size() > 1) {
                chooseGroupDialog = new ManageSelectedDialog(mContext, code, groups);
                chooseGroupDialog.checkShow();
            } else if (!ObjectUtils.isEmpty(groups)) {
                mPresenter.updateSelectedByCode(code, 1, "" + groups.get(0).getId());
                add_seleected.setVisibility(View.VISIBLE);
                added_selected.setVisibility(View.GONE);
            }
        }

    }

    //添加自选
    private void updateSelected() {
        if (AuthUitls.hasAuth() == false) {
            RegisterActivity.launch(getContext());
            return;
        }
        if (!isSelected) {
            mPresenter.userAction(UUIDUtils.getLoggedUID(), 3);
        } else {
            opSelected();
        }
        // Set on every signed-in click, whether or not the update later succeeds.
        Constants.refreshSelect = true;
    }

    /**
     * Each successful update reloads the group list, so groups and any open dialog get fresh data.
     */
    @Override
    public void loadUpdateOpResult(ResultBean bean) {
        mPresenter.grouplist();
        Constants.GROUP_CHG = true;
    }

    @Override
    public void loadActionResult(ResultBean bean) {

        // Status 1 continues to opSelected, and status 0 opens the payment screen with 3. A null
        // bean or any other status does nothing.
        if (bean != null && bean.getStatus() == 1) {
            opSelected();
        } else if (bean != null && bean.getStatus() == 0) {
            ShowPay.toPay(mContext, 3);
        }
    }

    @Override
    public void updateSelectedData(ResultBean bean) {
        // isSelected flips only for a non-null result. With a null result the toast and icons
        // still refresh, reflecting the unchanged state, so a failed add shows the removed
        // message.
        if (bean != null) {
            Constants.refreshSelect = true;
            isSelected = !isSelected;
        }
        if (isSelected) {
            T("已添加自选");
            add_seleected.setVisibility(View.VISIBLE);
            added_selected.setVisibility(View.GONE);
        } else {
            T("已取消自选");
            add_seleected.setVisibility(View.GONE);
            added_selected.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void loadGroupList(GroupList bean) {
        // A null list keeps the previous groups. An open dialog is reloaded only when the new list
        // is non-empty.
        if (bean != null) {
            groups = GroupsUtils.parserData(bean);
            if (chooseGroupDialog != null && !ObjectUtils.isEmpty(groups)) {
                chooseGroupDialog.reloadGroups(groups);
            }
        }
    }

    @OnClick(R.id.read_news_btn)
    public void readNews() {
        if (mInfoTabLayout != null) {
            mInfoTabLayout.setCurrentTab(0);
            infoViewPager.setCurrentItem(0);
        }
        // Scrolls the header to the chart's measured height minus 2dp converted to pixels, so the
        // info tabs come to the top. Before layout the height is 0, and the view scrolls to a
        // small negative offset.
        int chartH = chartV.getMeasuredHeight();
        int dh = DisplayUtil.dip2px(getContext(), 2.0F);
        float density = getResources().getDisplayMetrics().density;
        stickyScrollView.scrollTo(0, chartH - dh);
    }

    @Override
    public void loadKLineParams(KLParamBean bean) {
        // A null result falls back to the default parameters in KParasUtils.
        if (bean == null) {
            KParasUtils.loadParas();
        } else {
            KParasUtils.loadParas(bean);
        }
    }

    @Override
    public void loadRoscore(RotationScore score) {
        // The score card shows only for a non-empty score. A null or empty result hides it.
        if (!ObjectUtils.isEmpty(score)) {
            roscoreV.setVisibility(View.VISIBLE);
        } else {
            roscoreV.setVisibility(View.GONE);
        }

    }

    /**
     * Mirrors loadEtfInfo for index data. The difference is that etfinfoBean stays untouched, the
     * index panel is not built, and the name is not updated.
     */
    @Override
    public void loadIndexInfoData(IndexInfoBean bean) {

        if (!isNewsLoaded) {
            initNewsTabs();
            isNewsLoaded = true;
        }

        if(ObjectUtils.isEmpty(bean) || bean.getData() == null || bean.getData().getSelected() != 1) {
            added_selected.setVisibility(View.VISIBLE);
            add_seleected.setVisibility(View.GONE);
            isSelected = false;
        } else{
            added_selected.setVisibility(View.GONE);
            add_seleected.setVisibility(View.VISIBLE);
            isSelected = true;
        }

        if (!isQuoteLoaded) {
            initTab();
            isQuoteLoaded = true;
        }
        getData();
        isLoadedData = true;
    }

    @OnClick(R.id.etf_roscore_layout)
    public void toRoscore() {
        // Opens the rotation score screen for the current, possibly rewritten, code.
        RotationScoreActivity.launch(mContext, code);
    }
}
