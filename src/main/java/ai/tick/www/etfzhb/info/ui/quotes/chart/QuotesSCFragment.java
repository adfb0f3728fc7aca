/*
 * Shows one fund's quote page: a title with the fund's name and code or live price, a two-page
 * chart pager, a tabbed info pager, and buttons for the selected list, portfolio creation, similar
 * products and rotation score. initData reads the arguments, sets the title and asks the presenter
 * for fund info and rotation score. loadEtfInfo is the presenter's callback for the fund info: it
 * stores the bean, then builds the index, price, chart and info child fragments, so those need
 * that data first. Adding to or removing from the selected list runs through the presenter
 * callbacks loadActionResult, loadGroupList and updateSelectedData, which share isSelected and
 * groups. EventBus events are received only between onSupportVisible and onSupportInvisible.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.event.ETFInfoMessageEvent;
import ai.tick.www.etfzhb.event.ExtOpMessageEvent;
import ai.tick.www.etfzhb.event.SelectedOpMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.EtfinfoBean;
import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.RotationScore;
import ai.tick.www.etfzhb.info.bean.SelectedOpBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.ETFNoticeAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.ETFPositionSCAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.ETFRecNewsAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.info.ui.quotes.fund.SimilarKActivity;
import ai.tick.www.etfzhb.info.ui.rotation.RotationScoreActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.info.ui.web.WebViewQuotesActivity;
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
import ai.tick.www.etfzhb.utils.SysConfUitls;
import ai.tick.www.etfzhb.utils.TextViewsUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import timber.log.Timber;

/**
 * Implements ScrollableContainer so the HeaderScrollView can ask getScrollableView for the list
 * inside the current info page.
 */
public class QuotesSCFragment extends BaseFragment<QuotesSCPresenter> implements QuotesSCContract.View, HeaderScrollHelper.ScrollableContainer {
    private static final String ARG_CODE = "code";
    private static final String ARG_NAME = "name";
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindColor(R.color.k_d2)
    int decreasingColor;
    @BindColor(R.color.k_d1)
    int increasingColor;
    @BindColor(R.color.black_a1)
    int eqColor;
    @BindColor(R.color.black_a4)
    int text_Light_grey;

    @BindView(R.id.info_viewpager)
    StickyViewPager infoViewPager;
    @BindView(R.id.tablayout)
    CommonTabLayout mInfoTabLayout;

    @BindView(R.id.qt_3)
    CommonTabLayout mChartTabLayout;
    @BindView(R.id.chart_viewpager)
    CustomViewPager chartViewPager;

    @BindView(R.id.chart_layout)
    View chartV;
    //筛选
    @BindView(R.id.etf_filter_layout)
    View filterV;
    //综述
    @BindView(R.id.etf_index_layout)
    View etf_index_layout;

    @BindView(R.id.etf_roscore_layout)
    View roscoreV;

    @BindView(R.id.read_btn_title)
    TextView readTitleTv;
    @BindView(R.id.StickyScrollView)
    HeaderScrollView stickyScrollView;

    //自选
    @BindView(R.id.add_seleected)
    ImageView add_seleected;
    @BindView(R.id.added_selected)
    ImageView added_selected;

    @BindView(R.id.action_btn)
    View mActionBtn;

    @BindView(R.id.action_tv)
    TextView mActionTv;

    //对比产品
    @BindView(R.id.chart_similar_layout)
    View similarV;

    @BindView(R.id.chart_turn_plo_layout)
    View turnPloBg;

    @BindView(R.id.chart_turn_plo_tv)
    TextView turnPloTv;
    private PfSelectedDialog choosePfDialog;

    private String code;
    private String name;
    private String title;
    private String subTitle;
    private String market;
    private String nowDPrice; //当前涨跌

    //用户自选信息分组
    private List<GroupList.Group> groups;
    private ManageSelectedDialog chooseGroupDialog;
    /**
     * Each row is a tab label and a key; in initTab the key "0" builds the price curve page and
     * any other key builds the valuation page.
     */
    private String[][] mPager = {{"收益曲线", "0"}, {"指数估值", "1"}};
    /**
     * Each row is a tab label and a key; initNewsTabs picks the page fragment by the key. bindView
     * replaces this whole table depending on hasNewsPermissions.
     */
    private String[][] mNewsPager = {{"文章", "get_hot"}, {"概况", "get_summary"}, {"持仓", "get_pos"},{"公告","get_notice"},{"对比","get_corr"}};

    private ArrayList<CustomTabEntity> mNewsTabEntities = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Filled in the same order as mNewsTabEntities, so a tab index is also a page index in
     * infoViewPager.
     */
    private ArrayList<Fragment> newsFragments = new ArrayList<>();
    /**
     * Filled in the same order as mTabEntities, so a chart tab index is also a page index in
     * chartViewPager.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The host activity stores the last chosen chart and info tab indices; both pagers restore
     * them when they are built.
     */
    private QuoteTabActivity activity;

    private boolean isShowPrice  ;
    private EtfinfoBean etfinfoBean;
    private boolean isNewsLoaded = false;

    /**
     * True while the fund is in the user's selected list; it is set from the fund info and flipped
     * by updateSelectedData after each non-null update result.
     */
    boolean isSelected;
    /**
     * Holds the filter child fragment once initFilterFragment has run; hideCodeFilterFragment does
     * nothing before then.
     */
    CodeFilterFragment priceTabFragment = null;

    /**
     * The button's label tells the two modes apart: the chart tab listener in initTab sets the
     * price label for tab 0 and the valuation label for tab 1.
     */
    @OnClick(R.id.action_btn)
    public void actionBtn() {
        if ("查看分时K线".equals(mActionTv.getText())) {
            // popup() == 0 opens the quote page in the in-app web view; any other value hands the
            // same address to an external app through ACTION_VIEW.
            if (SysConfUitls.popup() == 0) {
                String oldCode = CodeUtitls.getOldCode(code);
                String url = "https://quotes.example/etf/ext/quotes?code=" + oldCode;
                WebViewQuotesActivity.launch(mContext, name, oldCode, url);
            } else {
                Uri uri = Uri.parse("https://quotes.example/etf/ext/quotes?code=" + CodeUtitls.getOldCode(code));
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        } else {
            // The valuation mode needs the fund info; it opens the tracked index's quote screen at
            // tab 0 if either the index code or the index name is present.
            if (etfinfoBean == null) {
                return;
            }
            String indexname_e = etfinfoBean.getData().getIndexname();
            String indexcode = etfinfoBean.getData().getIndexcode();
            if (StringUtils.isEmpty(indexcode) && StringUtils.isEmpty(indexname_e)) {
                return;
            }
            QuoteTabActivity.launch(mContext, indexcode, indexname_e, 0);
        }
    }

    /**
     * Shows the live price only when isShowPrice is true; otherwise it resets the title to the
     * name and the subtitle to the code from getOldCode, in the neutral colour.
     */
    public void setTitleNowPrice(String nowPrice, String nowPr) {
        if (isShowPrice ) {
            //当前处于显示交易数据，并且加载了最新的数据
            if (!StringUtils.isEmpty(nowPrice)) {
                // The subtitle colour comes from TextViewsUtils given nowDPrice (taken as 0 when
                // empty) against 0; a non-numeric nowDPrice would make parseFloat throw. With
                // nowPrice "1.234" and nowPr "+0.5%" the subtitle reads "1.234  +0.5%", with two
                // spaces.
                TextViewsUtils.setColor(titleBar.getCenterSubTextView(), StringUtils.isEmpty(nowDPrice) ? 0 : Float.parseFloat(nowDPrice), 0, increasingColor, decreasingColor, eqColor);
                String pr = String.format("%s  %s", nowPrice, nowPr);
                titleBar.getCenterSubTextView().setText(pr);
            }
        } else {
            //当前处于非交易状态，则显示code
            titleBar.getCenterTextView().setText(name);
            titleBar.getCenterSubTextView().setTextColor(eqColor);
            String show_code = CodeUtitls.getOldCode(code);
            titleBar.getCenterSubTextView().setText(show_code);
        }

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_quotes_s_c;
    }

    /**
     * Arguments are read back in initData; callers may also put "title", "subTitle" and "market"
     * into the same bundle.
     */
    public static QuotesSCFragment newInstance(String code, String name) {
        QuotesSCFragment fragment = new QuotesSCFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CODE, code);
        args.putString(ARG_NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public HeaderScrollView getStickyScrollView() {
        return stickyScrollView;
    }

    /**
     * Only builds the index summary page when the fund info has loaded; replace swaps out any
     * earlier instance in the container.
     */
    private void initFragment(){
        if (etfinfoBean != null) {
            EtfIndexSCFragment etfIndexFragment = EtfIndexSCFragment.newInstance(code, etfinfoBean,this);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.etf_index_layout, etfIndexFragment)
                    .commit();
        }
    }

    /**
     * isFastClick returning false drops the tap. Users who are not logged in go to registration
     * instead of the portfolio dialog.
     */
    @OnClick(R.id.chart_turn_plo_layout)
    void onCreatePlo() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(getContext());
        } else {
            choosePfDialog = new PfSelectedDialog(mContext, code, name);
            choosePfDialog.getData();
        }
    }

    @OnClick(R.id.chart_similar_layout)
    void onSimilar() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(getContext());
        } else {
            SimilarKActivity.launch(getContext(), code, name);
        }
    }

    private void initPriceFragment()
    {
        if (getArguments() == null) {
            return;
        }
        // code keeps the value initData set, converted by getNewEtfCode when a market argument
        // is present.
        BaseInfoFragment priceTabFragment = BaseInfoFragment.newInstance(code, etfinfoBean);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_price, priceTabFragment)
                .commit();
    }

    private void initFilterFragment()
    {
        if (getArguments() == null) {
            return;
        }
        // Re-reads name from arguments; code keeps the value initData converted.
        name = getArguments().getString(ARG_NAME);
        priceTabFragment = CodeFilterFragment.newInstance(code, name, this);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.etf_filter_layout, priceTabFragment)
                .commit();
    }

    /**
     * Hides the whole filter container, which the filter fragment can call through the reference
     * passed to it in initFilterFragment.
     */
    public void hideCodeFilterFragment() {
        if (priceTabFragment != null) {
            filterV.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The left title button acts as back and the right one opens search.
        titleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                getActivity().onBackPressed();
            } else if (action == CommonTitleBar.ACTION_RIGHT_BUTTON) {
                SearchMainActivity.launch(getContext());
            }
        });
    }


    /**
     * Updates the portfolio button for the fund named in the event. POSTING runs the handler on
     * the poster's thread, so events that touch the views here have to be posted from the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ETFInfoMessageEvent event) {
        EtfinfoBean.Info info = event.info;
        String passCode = event.code;
        if (StringUtils.isEmpty(passCode) && StringUtils.isEmpty(this.code)) {
            return;
        }

        if (ObjectUtils.isEmpty(info)) {
            return;
        }

        // Codes match if either contains the other, so a code with extra prefix or suffix
        // characters still matches.
        if (this.code.contains(passCode) || passCode.contains(this.code)) {
            if (info.getListdate() == null) {
                turnPloBg.setBackgroundColor(text_Light_grey);
                turnPloTv.setText("未上市");
                turnPloBg.setClickable(false);
                turnPloBg.setEnabled(false);
            } else {
                // Both dates are compared as strings; with the zero-padded "yyyy-MM-dd" form,
                // string order equals date order, so a listdate after today counts as not yet
                // listed.
                String nowDate = DateUtils.formatDate("yyyy-MM-dd", new Date());
                if (nowDate.compareTo(info.getListdate()) < 0) {
                    turnPloBg.setBackgroundColor(text_Light_grey);
                    turnPloTv.setText("未上市");
                    turnPloBg.setClickable(false);
                    turnPloBg.setEnabled(false);
                }
            }


            // Checked after the listing check, so a delisted fund shows the delisted text even if
            // the listing branch ran too.
            if (info.getDelistdate() != null) {
                turnPloBg.setBackgroundColor(text_Light_grey);
                turnPloTv.setText("已退市");
                turnPloBg.setClickable(false);
                turnPloBg.setEnabled(false);


            }
            // The button becomes visible for any matching event, whether or not it was disabled
            // above.
            turnPloBg.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The host must be a QuoteTabActivity, or this cast throws; the activity is used later to
        // store tab positions.
        activity = (QuoteTabActivity) getActivity();

        if (SysConfUitls.popup() == -1) {
            mActionBtn.setVisibility(View.GONE);
        }



        // The similar-products entry is shown only to staff or when isSVip() returns 0 or more.
        if (!AuthUitls.isStaff() && VipUtitls.isSVip() < 0) {
            similarV.setVisibility(View.GONE);
        } else {
            similarV.setVisibility(View.VISIBLE);
        }
        // Without news permissions the article tab is dropped from the table and the saved info
        // tab becomes 0 (the summary); with them it becomes 1, so the summary tab still opens
        // first in both cases.
        if (!hasNewsPermissions) {
            readTitleTv.setText("概况");
            activity.setInfoTab(0);
            mNewsPager = new String[][] { { "概况", "get_summary" }, { "持仓", "get_pos" }, { "公告", "get_notice" },{"对比","get_corr"}};
        } else {
            readTitleTv.setText("文章");
            activity.setInfoTab(1);
            mNewsPager = new String[][] { { "文章", "get_hot" }, { "概况", "get_summary" }, { "持仓", "get_pos" }, { "公告", "get_notice" },{"对比","get_corr"} };
        }
    }

    /**
     * Builds one fragment and one tab entity per row of mNewsPager, in row order, then wires the
     * tab bar and pager so each follows the other and the host activity stores the choice.
     */
    void initNewsTabs() {
        //根据是否是收费用户,产品类型 初始化新闻pager
        for (String[] pager : mNewsPager) {
            if ("get_corr".equals(pager[1])) {
                if (etfinfoBean != null) {
                    EtfinfoBean.Info info = etfinfoBean.getData();
                    // The comparison page gets the last comma-separated tag: "a,b,c" gives "c"; an
                    // empty tag string stays "".
                    String tag = "";
                    if (!StringUtils.isEmpty(info.getTag())) {
                        String[] tags = info.getTag().split(",");
                        tag = tags[tags.length - 1];
                    }
                    CompareProdSCFragment compareProdFragment = CompareProdSCFragment.newInstance(code, name, info.getIndexcode(), tag, info.getAsset());
                    newsFragments.add(compareProdFragment);
                }else {
                    // Without fund info the comparison page is still built, with no index code,
                    // tag or asset.
                    CompareProdSCFragment compareProdFragment = CompareProdSCFragment.newInstance(code, name, null, null, null);
                    newsFragments.add(compareProdFragment);
                }
            } else if ("get_hot".equals(pager[1])) {
                //判断用户是否是收费客户
                if (!hasNewsPermissions) {
                    // continue skips both the fragment and its tab entity, so the two lists stay
                    // aligned.
                    continue;
                }
                ETFRecNewsAdapter recNewsAdapter = new ETFRecNewsAdapter(getContext(), null);
                QuotesNewsSCFragment newsFragment = QuotesNewsSCFragment.newInstance(code, recNewsAdapter);

                newsFragments.add(newsFragment);
            } else if ("get_summary".equals(pager[1])) {
                FundInfoSCFragment fundInfoFragment = FundInfoSCFragment.newInstance(code, etfinfoBean);
                newsFragments.add(fundInfoFragment);
            } else if ("get_pos".equals(pager[1])) {
                FundPositionSCFragment fundPositionFragment = FundPositionSCFragment.newInstance(code, new ETFPositionSCAdapter(getContext(), null), etfinfoBean);
                newsFragments.add(fundPositionFragment);
            } else if ("get_notice".equals(pager[1])) {
                FundNoticeSCFragment fundNoticeFragment = FundNoticeSCFragment.newInstance(code, new ETFNoticeAdapter(getContext(), null));
                newsFragments.add(fundNoticeFragment);
            }
            mNewsTabEntities.add(new TabEntity(pager[0], 0, 0));
        }

        //初始化文章，概况等tab
        mInfoTabLayout.setTabData(mNewsTabEntities);
        infoViewPager.setAdapter(new InfoPagerAdapter(getChildFragmentManager()));
        // A limit of 5 keeps all the info pages alive once created, so switching tabs does not
        // rebuild them.
        infoViewPager.setOffscreenPageLimit(5);
        // Both the tab bar and the pager are moved to the saved index; the two listeners below
        // then keep them in step.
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

        // Registered only after the info pager has an adapter, because getScrollableView casts and
        // reads that adapter.
        stickyScrollView.setCurrentScrollableContainer(this);

    }

    @Override
    public View getScrollableView() {
        // Before the current info page is instantiated there is no list to track; its layout holds
        // a view with id mRecyclerView.
        InfoPagerAdapter adapter = ((InfoPagerAdapter) infoViewPager.getAdapter());
        // Looks the fragment up through the tag recorded in instantiateItem, because the fragment
        // manager may hold a different instance than the one in newsFragments.
        Fragment fragment = adapter.getFragment(infoViewPager.getCurrentItem());
        if (fragment == null || fragment.getView() == null) {
            return null;
        }
        View view =fragment.getView().findViewById(R.id.mRecyclerView);
        return (RecyclerView) view;
    }


    @Override
    public void loadEtfInfo(EtfinfoBean etfinfoBean) {
        // Stored before the child fragments are built, since initFragment, initPriceFragment,
        // initTab and initNewsTabs all read it.
        this.etfinfoBean = etfinfoBean;
        if (etfinfoBean != null) {
            // The name from the arguments wins; the fund info only fills it in when the arguments
            // carried none.
            if (StringUtils.isEmpty(name)) {
                name = etfinfoBean.getData().getName();
                titleBar.getCenterTextView().setText(name);
            }
        }

        // getSelected() == 1 means the fund is already in the user's selected list; the two icons
        // swap visibility to match.
        if (!ObjectUtils.isEmpty(etfinfoBean) && etfinfoBean.getData()!= null && etfinfoBean.getData().getSelected()==1 ) {
            added_selected.setVisibility(View.GONE);
            add_seleected.setVisibility(View.VISIBLE);
            isSelected = etfinfoBean.getData().getSelected() == 1;
        } else {
            added_selected.setVisibility(View.VISIBLE);
            add_seleected.setVisibility(View.GONE);
            isSelected = false;
        }
        initFragment();
        initPriceFragment();
        initTab();
        initNewsTabs();
        // Groups are fetched last; opSelected needs them to add the fund, and adds nothing while
        // they are still null.
        mPresenter.grouplist();
    }

    /**
     * indexcode stays null without fund info; the valuation page is still built with that null.
     */
    private void initTab() {

        String indexcode = null;
        if (etfinfoBean != null && etfinfoBean.getData() != null) {
            indexcode = etfinfoBean.getData().getIndexcode();
        }
        for (String[] pager : mPager) {
            if (pager[1].equals("0")) {
                PriceCurveTabFragment curveTabFragment = PriceCurveTabFragment.newInstance(code);
                fragments.add(curveTabFragment);
            } else {
                ValuationSCCurveTabFragment valuationFragment = ValuationSCCurveTabFragment.newInstance(0, indexcode);
                fragments.add(valuationFragment);
            }
            mTabEntities.add(new TabEntity(pager[0], 0, 0));
        }

        chartViewPager.setAdapter(new ChartPagerAdapter(getChildFragmentManager()));
        // Two pages and a limit of 2, so both chart pages stay alive.
        chartViewPager.setOffscreenPageLimit(2);
        mChartTabLayout.setTabData(mTabEntities);
        mChartTabLayout.setCurrentTab(activity.getChartTab());
        chartViewPager.setCurrentItem(activity.getChartTab());
        mChartTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                chartViewPager.setCurrentItem(position);
                activity.setChartTab(position);
                // Tab 0 shows the price-chart action unless popup() is -1; tab 1 shows the
                // full-valuation action only when the fund has an index code.
                if (position == 0) {
                    if (SysConfUitls.popup() == -1) {
                        mActionBtn.setVisibility(View.GONE);
                    } else {
                        mActionBtn.setVisibility(View.VISIBLE);
                        mActionTv.setText("查看分时K线");
                    }

                } else {
                    if (etfinfoBean != null && etfinfoBean.getData().getIndexcode() != null) {
                        mActionBtn.setVisibility(View.VISIBLE);
                        mActionTv.setText("完整估值数据");
                    } else {
                        mActionBtn.setVisibility(View.GONE);
                    }
                }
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
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SelectedOpMessageEvent event) {
        SelectedOpBean data = event.data;
        String code = data.code;
        int type = data.type;
        String extids = data.extids;

        mPresenter.updateSelectedByCode(code, type, extids);
    }



    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ExtOpMessageEvent event) {
        GroupList.Group group = event.group;
        // Forwards the group name from the event to the presenter with type 1 and no ids.
        mPresenter.updateExtOp(1, null, group.getName());
    }

    @OnClick(R.id.etf_roscore_layout)
    public void toRoscore() {
        RotationScoreActivity.launch(mContext, code);
    }

    @OnClick(R.id.read_news_btn)
    public void readNews() {
        // The null check covers a click arriving before the views are bound; the scroll below runs
        // either way.
        if (mInfoTabLayout != null) {
            mInfoTabLayout.setCurrentTab(0);
            infoViewPager.setCurrentItem(0);
        }
        // Worked example: a measured height of 600 px at density 3 gives 600 - 6 = 594, and the
        // scroll target becomes 594.
        int height = chartV.getMeasuredHeight() - DisplayUtil.dip2px(getContext(), 2f);
        float density = getResources().getDisplayMetrics().density;
        stickyScrollView.scrollTo(0, height);
    }

    @OnClick(R.id.add_selected_btn)
    void onClick(View view) {
        updateSelected();
    }

    /**
     * Users who are not logged in are sent to registration and refreshSelect is left as it was. A
     * selected fund is removed at once; adding first asks the presenter for permission through
     * userAction with action 3, answered in loadActionResult.
     */
    private void updateSelected() {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(getContext());
            return;
        } else {

            if (isSelected) {
                //从组合中删除
                opSelected();
            } else {
                //先检查是否付费用户，
                String uuid = UUIDUtils.getLoggedUID();
                mPresenter.userAction(uuid, 3);
            }
        }
        Constants.refreshSelect = true;
    }

    @Override
    public void loadUpdateOpResult(ResultBean ret) {
        mPresenter.grouplist();
        Constants.GROUP_CHG = true;
    }

    @Override
    public void loadActionResult(ResultBean resultBean) {
        // Status 1 allows the add and status 0 opens the payment flow for action 3; a null result
        // or any other status does nothing.
        if (resultBean != null && resultBean.getStatus() == 1) {
            opSelected();
        } else if (resultBean != null && resultBean.getStatus() == 0) {
            //执行付费函数
            ShowPay.toPay(mContext, 3);
        }
    }

    @Override
    public void loadRoscore(RotationScore rotationScore) {
        if (!ObjectUtils.isEmpty(rotationScore)) {
            roscoreV.setVisibility(View.VISIBLE);
        } else {
            roscoreV.setVisibility(View.GONE);
        }

    }

    // 自选操作
    private void opSelected() {
        // Removal sends type 0 with the ext ids GroupsUtils builds from all loaded groups; adding
        // sends type 1 with one group id as a string. The icons change at once, before
        // updateSelectedData gets the result.
        if (isSelected) {
            String extIds = GroupsUtils.getGroupExtId(groups);
            mPresenter.updateSelectedByCode(code, 0, extIds);
            add_seleected.setVisibility(View.GONE);
            added_selected.setVisibility(View.VISIBLE);
        } else {
            // With more than one group the user picks one in a dialog. Otherwise the product goes
            // straight into the first group; before the groups are loaded, or with none, nothing
            // is added.
            if (groups != null && groups.size() > 1) {
                chooseGroupDialog =  new ManageSelectedDialog(mContext, code, groups);
                chooseGroupDialog.checkShow();
            } else if (!ObjectUtils.isEmpty(groups)) {
                mPresenter.updateSelectedByCode(code, 1, "" + groups.get(0).getId());
                add_seleected.setVisibility(View.VISIBLE);
                added_selected.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateSelectedData(ResultBean resultData) {
        if (resultData != null) {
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
    public void loadGroupList(GroupList groupList) {
        // Keeps the previous groups when the result is null. An open group dialog is refreshed
        // only when the new list is not empty.
        if (groupList != null) {
            groups = GroupsUtils.parserData(groupList);
            if (chooseGroupDialog != null && !ObjectUtils.isEmpty(groups)) {
                chooseGroupDialog.reloadGroups(groups);
            }
        }
    }

    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }
        Bundle arguments = getArguments();
        // code may be rewritten by getNewEtfCode below when a market argument is present; every
        // later request and child fragment uses the converted value.
        code = getArguments().getString(ARG_CODE);
        name = getArguments().getString(ARG_NAME);
        title = arguments.getString("title");
        market = arguments.getString("market");
        if (!StringUtils.isEmpty(market)) {
            code = CodeUtitls.getNewEtfCode(code);
        }

        Timber.i("KM %s %s", "initData",code);

        subTitle = arguments.getString("subTitle");
        // A non-empty title argument replaces the name and code in the title bar with the given
        // title and subtitle.
        if (!StringUtils.isEmpty(title)) {
            titleBar.getCenterTextView().setText(title);
            titleBar.getCenterSubTextView().setText(subTitle);
        } else {
            titleBar.getCenterTextView().setText(name);
            String old_code = CodeUtitls.getOldCode(code);
            titleBar.getCenterSubTextView().setText(old_code);
        }
        mPresenter.getEtfInfoData(code);
        mPresenter.getRoscore(code);
       initFilterFragment();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The isRegistered guard is needed because EventBus throws when an object registers twice,
        // and this callback can run on every return to the screen.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Timber.i("KM %s %s", "onSupportVisible",code);
    }


    @Override
    public void onSupportInvisible() {
        Timber.i("KM %s %s", "onSupportInvisible",code);
        super.onSupportInvisible();
        // Unregistering here means events posted while the fragment is hidden are not delivered to
        // it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }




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
            // Returns the key column of mPager, not the label.
            return mPager[position][1];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    public class InfoPagerAdapter extends FragmentPagerAdapter {

        /**
         * Maps each page position to the fragment manager tag of the fragment created for it,
         * filled by instantiateItem.
         */
        private SparseArray<String> mFragmentTags = new SparseArray<String>();

        public InfoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return newsFragments.get(position);
        }

        @Override
        public int getCount() {
            // Counts rows in mNewsPager rather than built fragments, so the table and
            // newsFragments have to hold the same number of entries.
            return mNewsPager.length;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // FragmentPagerAdapter reuses a fragment already in the manager under its tag, so the
            // tag is read from the object actually returned.
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) {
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

        /**
         * Returns null for a page never instantiated; otherwise the fragment the manager holds
         * under the recorded tag, which may itself be null.
         */
        public Fragment getFragment(int position) {
            String tag = mFragmentTags.get(position);
            if (tag == null) {
                return null;
            }
            return getChildFragmentManager().findFragmentByTag(tag);
        }
    }

    @Override
    public void loadIndexInfoData(IndexInfoBean indexInfoBean) {

    }

}
