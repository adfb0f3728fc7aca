/*
 * Shows one portfolio's report screen: header figures, holdings list, profit-curve and statistics
 * tabs, trade history, and a discussion pager. The static launch methods send users without auth
 * to registration, and otherwise pass uid and pfid as extras that initData reads. On the first
 * onResume the presenter's getData reply reaches loadRequestResult, which builds the chart tabs
 * and holdings adapter once and then asks for pfStatsInfo. loadStatsInfoResult posts chart events
 * on EventBus, fills the header and list, replaces the history fragment and requests post counts
 * once. loadPostNums then builds the discussion tabs. Later resumes only call pfStatsInfo again,
 * and the isInit flag chooses between the two paths.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.event.ChartsDetailMessageEvent;
import ai.tick.www.etfzhb.event.ChartsMessageEvent;
import ai.tick.www.etfzhb.event.NoticeFollowedMessageEvent;
import ai.tick.www.etfzhb.event.PfChgMessageEvent;
import ai.tick.www.etfzhb.event.ReloadMessageEvent;
import ai.tick.www.etfzhb.event.ResultSelectorMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.BackTestDemo1;
import ai.tick.www.etfzhb.info.bean.ButtonBean;
import ai.tick.www.etfzhb.info.bean.CountBean;
import ai.tick.www.etfzhb.info.bean.ErrorBean;
import ai.tick.www.etfzhb.info.bean.MoneyLimit;
import ai.tick.www.etfzhb.info.bean.NoticeConfigBean;
import ai.tick.www.etfzhb.info.bean.OrderBean;
import ai.tick.www.etfzhb.info.bean.PfInfoStatsBean;
import ai.tick.www.etfzhb.info.bean.PortfolioHistoryBean;
import ai.tick.www.etfzhb.info.bean.PortfolioInfoBean;
import ai.tick.www.etfzhb.info.bean.PortfolioStatsBean;
import ai.tick.www.etfzhb.info.bean.QzInfoBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.Buttondapter;
import ai.tick.www.etfzhb.info.ui.adapter.NoticeCfgAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.PfHistoryAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.PfListAdapter;
import ai.tick.www.etfzhb.info.ui.backtest.BackTestConfigActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.chat.MsgListActivity;
import ai.tick.www.etfzhb.info.ui.discuz.PubThreadActivity;
import ai.tick.www.etfzhb.info.ui.discuz.ThreadListFragment;
import ai.tick.www.etfzhb.info.ui.notice.PortfoiloNoticeActivity;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.info.ui.strategy.report.StockCalcActivity;
import ai.tick.www.etfzhb.info.ui.trade.CreatePfActivity;
import ai.tick.www.etfzhb.info.ui.trade.TradeActivity;
import ai.tick.www.etfzhb.info.ui.web.WebViewActivity;
import ai.tick.www.etfzhb.info.widget.DisplayUtil;
import ai.tick.www.etfzhb.info.widget.HackyViewPager;
import ai.tick.www.etfzhb.info.widget.HeaderScrollHelper;
import ai.tick.www.etfzhb.info.widget.HeaderScrollView;
import ai.tick.www.etfzhb.info.widget.MaxHeightRecyclerView;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.ui.user.UserDetailActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.ConfCacheUtils;
import ai.tick.www.etfzhb.utils.DateUtils;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.PaserUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ctetin.expandabletextviewlibrary.app.LinkType;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mzule.activityrouter.router.Routers;
import com.github.tifezh.kchartlib.utils.DateUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.hd.viewcapture.CaptureManager;
import com.hd.viewcapture.ViewCapture;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * As the view of the presenter contract, the activity receives every load* reply here. The capture
 * library calls process and onSaveResult during a share, and the header scroll view asks
 * getScrollableView for the list inside the discussion page on screen.
 */
public class PfStatsActivity extends BaseActivity<PfStatsPresenter> implements PfStatsContract.View, CaptureManager.OnSaveResultListener, CaptureManager.BitmapProcessor, HeaderScrollHelper.ScrollableContainer {

    /**
     * Extra key for the owner's uid. Several checks compare the value stored under it with the
     * logged-in uid to tell the owner apart from visitors.
     */
    private static final String UID_KEY = "uid";

    /**
     * onActivityResult handles a RESULT_OK under this code by recounting posts and scrolling to
     * the comments. REQUEST_CODE_TURN is the code onTurnPlo uses when it opens the trade screen.
     */
    public static final int REQUEST_CODE_COMMENT = 11;
    public static final int REQUEST_CODE_TURN = 12;

    /**
     * A second entry to the bottom action sheet. initData makes it visible only for members or
     * staff.
     */
    @BindView(R.id.other_update_pf_btn)
    View other_update_V;

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.tv_date)
    TextView dateTv;

    @BindView(R.id.tv_value)
    TextView valueTv;

    @BindView(R.id.tv_bem)
    TextView bmTv;

    /**
     * Holds the date, portfolio value and benchmark value of a selected chart point. While it is
     * visible it takes the place of mTabLayout_3.
     */
    @BindView(R.id.tip_layout)
    View tipLayout;

    /**
     * Pages through discuzFragments using InfoPagerAdapter. The discussion tab layout and this
     * pager keep each other's current index in step.
     */
    @BindView(R.id.info_viewpager)
    HackyViewPager infoViewPager;

    @BindColor(R.color.black_a9)
    int indicatorColor;

    @BindColor(R.color.blue_b1)
    int blueColor;

    @BindColor(R.color.text_org)
    int orgColor;

    @BindColor(R.color.text_green)
    int greenColor;

    @BindColor(R.color.black_a3)
    int blackColor;

    /**
     * pfid travels here as an int extra. initData tries the string form first and falls back to
     * this int, with a default of 1.
     */
    public static void launch(Context context,String uid,int pfid){
        if(!AuthUitls.hasAuth()){
            RegisterActivity.launch(context);
        }else{
            Intent intent = new Intent(context, PfStatsActivity.class);
            intent.putExtra(UID_KEY,uid);
            intent.putExtra(PFID_KEY,pfid);
            context.startActivity(intent);
        }

    }

    /**
     * Always sets TURN to true, so when isCreate is false, initData opens the "write a note about
     * this adjustment" dialog.
     */
    public static void launch(Context context, String uid, int pfid, boolean isCreate) {
        if(!AuthUitls.hasAuth()){
            RegisterActivity.launch(context);
        }else{
            Intent intent = new Intent(context, PfStatsActivity.class);
            intent.putExtra(UID_KEY,uid);
            intent.putExtra(PFID_KEY,pfid);
            intent.putExtra(IS_CREATE_KEY, isCreate);
            intent.putExtra(TURN, true);
            context.startActivity(intent);
        }
    }

    /**
     * pfid travels as a String here. initData passes it to Integer.parseInt, so a non-numeric
     * value throws NumberFormatException.
     */
    public static void launch(Context mContext, String uid, String pfid) {
        if(!AuthUitls.hasAuth()){
            RegisterActivity.launch(mContext);
        }else{
            Intent intent = new Intent(mContext, PfStatsActivity.class);
            intent.putExtra(UID_KEY,uid);
            intent.putExtra(PFID_KEY,pfid);
            mContext.startActivity(intent);
        }
    }

    private static final String PFID_KEY = "pfid";
    private static final String IS_CREATE_KEY = "isCreate";

    protected ImmersionBar mImmersionBar;
    private String uid;
    private int pfid;
    private String title;
    /**
     * Stays true until loadRequestResult has run once. It decides whether the tab fragments get
     * built and whether onResume and onRetry call getData or only pfStatsInfo.
     */
    private boolean isInit = true;
    private boolean LoadHis = true;
    private static final String TURN = "turn";
    @BindView(R.id.pf_title_tv)
    TextView mTitleTv;
    @BindView(R.id.pf_desc_tv)
    ExpandableTextView mDescTv;
    @BindView(R.id.pf_run_time_tv)
    TextView mRunTumeTv;
    @BindView(R.id.pf_annual_tv)
    TextView mAnnualTv;
    @BindView(R.id.pf_list)
    RecyclerView mRecyclerView;
    /**
     * Index of the last tab chosen on mTabLayout_3. It selects the row of mPager whose month
     * window is sent to pfstats.
     */
    private int pos;
    @BindView(R.id.pf_mmd_tv)
    TextView mMmdTv;
    @BindView(R.id.pf_annual_per_tv)
    TextView mAnnualPreTv;
    @BindView(R.id.pf_mmd_pre_tv)
    TextView mMmdPreTv;
    @BindView(R.id.pf_cum_porfit_tv)
    TextView mCumPorfitTv;
    @BindView(R.id.pf_today_profit_tv)
    TextView mTodayProfitTv;
    @BindView(R.id.pf_today_profit_pre_tv)
    TextView mTodayProfitPreTv;
    @BindView(R.id.pf_view)
    View pfv;
    @BindView(R.id.pf_level_tv)
    TextView mLevelTv;

    /**
     * Each row holds a tab label and the month window sent to the presenter as an int; "0" covers
     * the whole history. Index 3 is the tab both chart layouts select by default.
     */
    private String[][] mPager = {      //Tab数组
            {"近一个月", "1"},
            {"近三个月", "3"},
            {"最近一年", "12"},
            {"成立至今", "0"},
    };

    /**
     * Code "1" builds a thread list with no author filter. Any other code filters by pfUid, the
     * owner. getPageTitle also reads labels from this array.
     */
    private String[][] mDizcuzPager = {      //Tab数组
            {"所有评论", "1"},
            {"主理人", "3"},
    };

    /**
     * Used when there are too few posts to justify a separate owner tab.
     */
    private String[][] mDizcuzSinglePager = {      //Tab数组
            {"所有评论", "1"},
    };

    /**
     * Filled once, in loadRequestResult, and shared by both chart tab layouts, which therefore
     * show the same four labels.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private ArrayList<CustomTabEntity> mDiscuzTabEntities = new ArrayList<>();

    /**
     * Holds one ProfitCurveFragment per mPager window, hosted by mTabLayout_3. fragments2 holds
     * the matching StatsInfoFragment list, hosted by mTabLayout_2.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private ArrayList<Fragment> fragments2 = new ArrayList<>();

    /**
     * Cleared and rebuilt each time post counts arrive. InfoPagerAdapter reads this list directly
     * for getItem and getCount.
     */
    private ArrayList<Fragment> discuzFragments = new ArrayList<>();

    @BindView(R.id.qc_3)
    CommonTabLayout mTabLayout_3;

    @BindView(R.id.qc_2)
    CommonTabLayout mTabLayout_2;

    @BindView(R.id.diz_qc_3)
    CommonTabLayout mDizTabLayout_3;

    /**
     * Holds the holdings rows as String arrays: [0] name, [1] code, [2] position, [3] cost.
     * setPfinfo appends the cash row as the last element, and the click handler, onBackTest and
     * getAllCodesAndPos all rely on that.
     */
    private BaseQuickAdapter mAdapter;

    private BaseQuickAdapter mPmbAdapter;

    /**
     * Intent extra read in initData. The value "1" makes initTab scroll down to the comment area.
     */
    private static final String SHOW_COMMENT = "showComment";
    private String showComment;

    @BindView(R.id.level1_iv)
    ImageView level1_iv;

    @BindDrawable(R.drawable.level)
    Drawable levelDrawable;

    @BindView(R.id.level2_iv)
    ImageView level2_iv;

    @BindView(R.id.level3_iv)
    ImageView level3_iv;

    @BindView(R.id.level4_iv)
    ImageView level4_iv;

    @BindView(R.id.level5_iv)
    ImageView level5_iv;

    @BindDrawable(R.drawable.unlevel)
    Drawable unlevelDrawable;

    @BindView(R.id.pf_style_tv)
    TextView mStyleTv;

    @BindView(R.id.scrollview)
    HeaderScrollView mScrollView;

    @BindColor(R.color.black_a9)
    int dialogBgColor;

    @BindColor(R.color.black_a6)
    int bg_press;
    @BindColor(R.color.black_a3)
    int text_gray_w;

    @BindColor(R.color.black_a1)
    int text_deep_black;

    @BindColor(R.color.confirm_btn)
    int comfrim_able;

    @BindColor(R.color.org_c1)
    int submit_able;

    private String desc;

    /**
     * Only ever assigned true, in setPfinfo, when the intent's uid equals the logged-in uid. It
     * adds the owner-only buttons to the action sheet and is passed to HistoryFragment.
     */
    private boolean isSelf;

    @BindColor(R.color.black_a2)
    int text_gray_b;

    @BindView(R.id.chart_turn_plo_layout)
    View turnploV;

    @BindView(R.id.turn_plo_tv)
    TextView turnploTextV;

    @BindColor(R.color.black_a4)
    int text_Light_grey;

    /**
     * True when the server status is 0. It greys out and disables the adjust button, and makes
     * onTurnPlo return early.
     */
    private boolean isDelete;

    @BindDrawable(R.drawable.button_selector)
    Drawable button_selector;

    @BindView(R.id.share_v)
    View shareV;

    @BindView(R.id.share_code_iv)
    ImageView shareCodeiv;

    @BindView(R.id.pf_follow_num_tv)
    TextView mFollowNumTv;
    @BindView(R.id.follow_text)
    TextView mFollowTextTv;

    @BindView(R.id.pf_follow_layout)
    View mPfFollowBtn;

    @BindView(R.id.pf_trade_layout)
    View mPfTradeBtn;

    @BindView(R.id.follow_btn)
    View mPfFollowv;
    @BindView(R.id.pf_avatarurl_iv)
    ImageView mAvatarurlIv;
    @BindView(R.id.pf_nickname_tv)
    TextView mNicknameTv;
    @BindView(R.id.send_msg_tv)
    TextView sendMsgTv;
    /**
     * Holds the server's is_follow value. 0 means not following, and setFollowStatus treats any
     * other value as following.
     */
    private int mFollowOpValue;
    /**
     * The owner uid as reported by the server. It keys the post-count request and filters the
     * owner-only discussion tab.
     */
    private String pfUid;
    /**
     * Taken from the server info and passed on to UpdatePfActivity and HistoryFragment.
     */
    private int limitfollow;

    @BindView(R.id.mPbmRecyclerView)
    RecyclerView mPbmRecyclerView;

    private final String mPageName = "组合统计报告";
    private boolean isCreate;
    private boolean turnedPlo;
    /**
     * Lets loadStatsInfoResult request post counts only on the first successful load. Later
     * recounts come from onActivityResult.
     */
    private boolean hasReloadDiscuz;

    /**
     * Created together with the activity, so posted runnables run on the thread that built it.
     * onResume and onRetry use it to defer getData.
     */
    private Handler handler = new Handler();

    /**
     * Fills the help list with two fixed topics. The child-click handler maps positions 0 and 1 to
     * web pages whose query ends with the current UUIDUtils uid, so adding a topic needs a new
     * branch there as well.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        List<NoticeConfigBean> list = new ArrayList<>();
        list.add(new NoticeConfigBean(6, "如何创建和调整组合？"));
        list.add(new NoticeConfigBean(6, "组合是如何评级的？"));

        mPmbAdapter = new NoticeCfgAdapter(this, list);

        mPbmRecyclerView.setLayoutManager(new LinearLayoutManager(PfStatsActivity.this));
        mPbmRecyclerView.addItemDecoration(new RecycleViewDivider(PfStatsActivity.this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));
        mPbmRecyclerView.setAdapter(mPmbAdapter);
        mPmbAdapter.setEnableLoadMore(false);
        mPmbAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (position == 0) {
                String url = "http://i.course.example/content.php?id=571&course_name=ETF组合宝新手指南&course_id=3&uid=" + UUIDUtils.getUID();
                WebViewActivity.launch(PfStatsActivity.this, "如何创建和调整组合", url);
            } else if (position == 1) {
                String url = "http://i.course.example/content.php?id=577&course_name=组合是如何评级的&course_id=3&uid=" + UUIDUtils.getUID();
                WebViewActivity.launch(PfStatsActivity.this, "组合是如何评级的", url);
            }
        });

        String tempPfid = getIntent().getStringExtra(PFID_KEY);
    }

    @OnClick(R.id.more_pbm_btn)
    void onPmb() {
        Routers.open(this, "myetf://course/info?course_id=3");
    }

    @OnClick(R.id.send_msg_tv)
    public void sendMsg() {
        // A non-negative result from either membership check lets the presenter check messaging
        // permission against the owner uid. Anyone else gets the payment prompt with code 20.
        if (VipUtitls.isSVip() >= 0 || VipUtitls.isVip() >= 0) {
            mPresenter.imPerm(UUIDUtils.getLoggedUID(), uid);
        } else {
            ShowPay.toPay(this, 20, "给主理人发消息", "为避免骚扰信息，本功能只对会员开放", true);
        }
    }

    /**
     * Builds the two-tab discussion pager from the counts: num.get(0) labels the unfiltered tab
     * and num.get(1) the owner tab. For example, counts 12 and 3 give the labels "所有评论 12" and
     * "主理人 3". The caller must supply at least two counts, which loadPostNums checks before
     * choosing this path.
     */
    private void initTab(List<CountBean> num) {

        int count = 0;

        mDiscuzTabEntities.clear();
        discuzFragments.clear();
        for (String[] tab : mDizcuzPager) {
            Integer numInt = num.get(count++).getNum();
            String lableStr = String.format("%s %s", tab[0], numInt);
            mDiscuzTabEntities.add(new TabEntity(lableStr, 0, 0));

            if ("1".endsWith(tab[1])) {
                // The thread key is the pfid plus ".zh"; pfid 42 gives "42.zh". postnums and
                // PubThreadActivity use the same key, so the counts and posts stay in step.
                ThreadListFragment fragment = ThreadListFragment.newInstance(pfid + ".zh", null);
                discuzFragments.add(fragment);
            } else {
                ThreadListFragment fragment = ThreadListFragment.newInstance(pfid + ".zh", pfUid);
                discuzFragments.add(fragment);
            }

            mDizTabLayout_3.setIndicatorColor(blueColor);
        }

        mDizTabLayout_3.setTabData(mDiscuzTabEntities);

        // A new adapter on each call makes the pager rebuild its pages from the freshly filled
        // discuzFragments.
        InfoPagerAdapter adapter = new InfoPagerAdapter(getSupportFragmentManager());
        infoViewPager.setAdapter(adapter);
        // With a limit of 2, both discussion pages stay alive when the user switches tabs.
        infoViewPager.setOffscreenPageLimit(2);

        mDizTabLayout_3.setCurrentTab(0);
        infoViewPager.setCurrentItem(0);


        mDizTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                infoViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        infoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                mDizTabLayout_3.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Makes the header scroll view call getScrollableView, so scrolling passes to the
        // discussion list once the header is scrolled away.
        mScrollView.setCurrentScrollableContainer(this);
        // Only when the intent asked for comments ("1"). The scroll is delayed 100 ms so pfv has
        // been measured. The target is pfv's height minus 2 dp, both in pixels. At
        // density 3 with pfv 1200 px high: 1200 - 6 = 1194.
        if ("1".equals(showComment)) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    int scrollToY = pfv.getMeasuredHeight() - DisplayUtil.dip2px(PfStatsActivity.this, 2);
                    float displayDensity = getResources().getDisplayMetrics().density;
                    mScrollView.scrollTo(0, scrollToY);
                }
            }, 100);
        }
    }


    /**
     * Single-tab variant, used when fewer than two counts arrive or the all-posts count is 0. The
     * label carries no number and the list has no author filter.
     */
    private void initSingleTab(List<CountBean> num) {

        int count = 0;

        mDiscuzTabEntities.clear();
        discuzFragments.clear();
        for (String[] tab : mDizcuzSinglePager) {
            Integer numInt = num.get(count++).getNum();
            String lableStr = tab[0];
            mDiscuzTabEntities.add(new TabEntity(lableStr, 0, 0));

            ThreadListFragment fragment = ThreadListFragment.newInstance(pfid + ".zh", null);
            discuzFragments.add(fragment);

            mDizTabLayout_3.setIndicatorColor(indicatorColor);
        }

        mDizTabLayout_3.setTabData(mDiscuzTabEntities);

        InfoPagerAdapter adapter = new InfoPagerAdapter(getSupportFragmentManager());
        infoViewPager.setAdapter(adapter);
        infoViewPager.setOffscreenPageLimit(1);

        mDizTabLayout_3.setCurrentTab(0);
        infoViewPager.setCurrentItem(0);


        mDizTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                infoViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        infoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                mDizTabLayout_3.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mScrollView.setCurrentScrollableContainer(this);

    }

    /**
     * Opened from a child click on the holdings list. It explains how idle cash is placed
     * overnight and how dividends from money-market holdings are credited.
     */
    private void showAlerDialog(View view) {
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder().setCanceledOnTouchOutside(true).setCancelable(true).setBodyView(R.layout.view_dlg_start, bodyView -> {
            TextView view1 = bodyView.findViewById(R.id.dlg_tv);
            view1.setText("\t\t\t\t组合中没有购买 ETF 的剩余资金，将在每日盘后自动模拟购买货币基金，次日盘前到账，在不影响模拟交易的前提下，获取更高收益。建议除非极度看好未来行情，否则尽量持有部分现金以对冲 ETF 交易风险。\n" +
                    "\t\t\t\t组合中购买货币ETF的每日分红收益也会在次日计入现金的当前收益中。");
            bodyView.setBackgroundColor(getResources().getColor(R.color.black_a12));
            view1.setTextColor(getResources().getColor(R.color.black_a1));
        }).configDialog(params -> {
            params.backgroundColor = getResources().getColor(R.color.black_a12);
            params.backgroundColorPress = getResources().getColor(R.color.black_a6);
        }).configText(params -> {
            params.textSize = 14;
            params.textColor = text_deep_black;
        }).configPositive(params -> {
            params.textSize = 17;
            params.textColor = comfrim_able;
        }).setPositive("关闭", view12 -> {

        }).show(getSupportFragmentManager());
    }

    /**
     * Reads the launch extras and loads the share QR image. After a creation it asks the user to
     * write a description; after an adjustment launch it asks for a trade note. It also sets which
     * update button members and staff can see.
     */
    @Override
    public void initData() {
        if (getIntent() == null) return;
        uid = getIntent().getStringExtra(UID_KEY);

        isCreate = getIntent().getBooleanExtra(IS_CREATE_KEY, false);

        turnedPlo = getIntent().getBooleanExtra(TURN,false);

        showComment = getIntent().getStringExtra(SHOW_COMMENT);

        ImageLoaderUtil.LoadImage(this, "http://www.share.example/app/images/app_dwn_qr.png", shareCodeiv);
        // The share footer stays hidden except during the delay inside capture.
        shareV.setVisibility(View.GONE);

        // getStringExtra gives null when the extra was stored as an int, so the int path runs
        // then. "42" as a string gives 42, and no pfid at all gives 1.
        String tempPfid = getIntent().getStringExtra(PFID_KEY);
        if (StringUtils.isEmpty(tempPfid)) {
            pfid = getIntent().getIntExtra(PFID_KEY, 1);
        } else {
            pfid = Integer.parseInt(tempPfid);
        }


        // After creation, the "write description" button opens UpdatePfActivity with the title as
        // the screen shows it at that moment. Event code 200 tells subscribers the portfolio list
        // changed.
        if (isCreate) {
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder().setCanceledOnTouchOutside(false).setCancelable(true).configDialog(params -> {
                params.backgroundColor = dialogBgColor;
                params.backgroundColorPress = bg_press;
            }).setText("组合创建成功！是否现在填写组合简介，让大家更了解你的组合。").configText(params -> {
                params.padding = new int[]{10, 20, 10, 15};
                params.textSize = 16;
                params.textColor = text_deep_black;
            }).configNegative(params -> {
                params.textSize = 17;
                params.textColor = text_deep_black;
            }).configPositive(params -> {
                params.textSize = 17;
                params.textColor = submit_able;
            }).setNegative("不用了", null).setPositive("填写简介", view -> {
                if (!AuthUitls.hasAuth()) {
                    RegisterActivity.launch(PfStatsActivity.this);
                } else {
                    UpdatePfActivity.launch(PfStatsActivity.this, uid, pfid, String.valueOf(mTitleTv.getText()), desc, limitfollow);
                }

            }).show(getSupportFragmentManager());

            EventBus.getDefault().post(new PfChgMessageEvent(200));
        } else if (turnedPlo) {
            showWriteComment();
        }

        // The same membership convention as sendMsg applies: a non-negative isVip result, or staff
        // status, shows the extra update button.
        if (VipUtitls.isVip() >= 0 || AuthUitls.isStaff()) {
            other_update_V.setVisibility(View.VISIBLE);
        } else {
            other_update_V.setVisibility(View.GONE);
        }
    }

    /**
     * The owner gets the trade button and everyone else the follow button. An empty uid counts as
     * a visitor.
     */
    private void isShowBtn() {
        if (!StringUtils.isEmpty(uid) && uid.equals(UUIDUtils.getLoggedUID())) {
            mPfTradeBtn.setVisibility(View.VISIBLE);
            mPfFollowBtn.setVisibility(View.GONE);
        } else {
            mPfTradeBtn.setVisibility(View.GONE);
            mPfFollowBtn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.pf_avatarurl_iv)
    protected void toUserDetail() {
        // Only the owner's own avatar opens the profile screen. Tapping another user's avatar does
        // nothing.
        if (!StringUtils.isEmpty(uid) && uid.equals(UUIDUtils.getLoggedUID())) {
            Intent intent = new Intent(PfStatsActivity.this, UserDetailActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Runs once per screen instance while isInit is true. It builds four curve fragments and four
     * info fragments from mPager, sets up the holdings list, and wires both tab layouts. It then
     * requests whole-history stats with window 0 through pfStatsInfo, and reads the uid and pfid
     * fields, not the parameters.
     */
    @Override
    public void loadRequestResult(String uid, int pfid, int totality) {

        for (String[] tab : mPager) {
            if (isInit) {
                ProfitCurveFragment profitCurveFragment = ProfitCurveFragment.newInstance(Integer.parseInt(tab[1]));
                StatsInfoFragment pfInfoFragment = StatsInfoFragment.newInstance(Integer.parseInt(tab[1]));
                fragments.add(profitCurveFragment);
                fragments2.add(pfInfoFragment);
                mTabEntities.add(new TabEntity(tab[0], 0, 0));
            }
        }

        mAdapter = new PfListAdapter(PfStatsActivity.this, null);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(PfStatsActivity.this, LinearLayoutManager.VERTICAL, R.drawable.divider_f, false, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);

        // The last row is the cash row, so tapping it does nothing. Any other row opens the quote
        // pager over every row except cash, starting at the tapped index; with three holdings plus
        // cash, rows 0 to 2 open quotes and row 3 returns.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            List adapterData = adapter.getData();

            if (position == adapter.getData().size() - 1) {
                return;
            }
            List quoteLists = adapterData.subList(0, adapterData.size() - 1);
            if (adapter.getData().size() > 1) {
                QuoteTabActivity.launch(PfStatsActivity.this, PaserUtils.arrToQuoteBean(quoteLists, 0, 1, true), position);
            }

        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> showAlerDialog(view));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);


        mTabLayout_3.setTabData(mTabEntities, this, R.id.fl_change, 3, fragments);
        // Index 3 is the "成立至今" tab, matching the window 0 that pfStatsInfo loads below.
        mTabLayout_3.setCurrentTab(3);
        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 1 maps to "3", so pfstats asks for three months. The reply comes back
                // through loadStatsResult as a ChartsMessageEvent.
                pos = position;
                mPresenter.pfstats(uid, pfid, Integer.parseInt(mPager[pos][1]));
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mTabLayout_2.setTabData(mTabEntities, this, R.id.fl_change2, 3, fragments2);
        mTabLayout_2.setCurrentTab(3);
        mTabLayout_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The statistics tabs use pfStatsDetail, whose reply arrives in
                // loadInfoDetailResult as a ChartsDetailMessageEvent, kept apart from the curve
                // tabs' events.
                mPresenter.pfStatsDetail(uid, pfid, Integer.parseInt(mPager[position][1]));
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mPresenter.pfStatsInfo(uid, pfid, 0);
        isShowBtn();

        // From now on onResume and onRetry only refresh through pfStatsInfo and do not rebuild
        // fragments.
        isInit = false;
    }

    @Override
    public void loadInfoDetailResult(PortfolioStatsBean pfStatsBean, int totality) {
        // Null replies are dropped. Otherwise the stats and window go to bus subscribers as a
        // detail event.
        if (pfStatsBean != null) {
            EventBus.getDefault().post(new ChartsDetailMessageEvent(pfStatsBean, totality));
        }
    }

    @Override
    public void loadStatsResult(PortfolioStatsBean pfStatsBean, int totality) {
        if (pfStatsBean != null) {
            EventBus.getDefault().post(new ChartsMessageEvent(pfStatsBean, totality));

        }
    }

    /**
     * Holds the sheet most recently opened by showBottomDialog. The item handler and
     * loadAdminResult close it through this field.
     */
    BottomSheetDialog mBottomSheetDialog;

    /**
     * The owner gets edit and shut-down, staff get the two recommendation actions, and everyone
     * gets push settings. Each button's key must match a case in initButtomData.
     */
    private void showBottomDialog() { //底部弹窗
        List<ButtonBean> list = new ArrayList<>();

        if (isSelf) {
            list.add(new ButtonBean(R.drawable.edit_st, "修改描述", "edit"));
        }

        list.add(new ButtonBean(R.drawable.push_cfg, "推送设置", "push"));

        if (isSelf) {
            list.add(new ButtonBean(R.drawable.pbwz, "关停组合", "del_pf"));
        }

        if (AuthUitls.isStaff()) {
            list.add(new ButtonBean(R.drawable.qxtj, "取消推荐", "cancel"));
            list.add(new ButtonBean(R.drawable.pbwz, "屏蔽推荐", "close"));
        }

        mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(R.layout.dialog_pf_buttom_sheet);
        initButtomData(mBottomSheetDialog, list);
        mBottomSheetDialog.findViewById(R.id.cancel_btn).setOnClickListener((view) -> {
            mBottomSheetDialog.cancel();
        });
        mBottomSheetDialog.show();

    }

    private void initButtomData(Dialog dialog, List<ButtonBean> list) {
        Buttondapter buttonAdapter = new Buttondapter(PfStatsActivity.this, list);
        buttonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Cases that need auth return without closing the sheet, so it stays open behind
                // the registration screen. Every other path falls through to the cancel below.
                String key = ((ButtonBean) adapter.getItem(position)).getKey();
                switch (key) {
                    case "edit": {
                        if (!AuthUitls.hasAuth()) {
                            RegisterActivity.launch(PfStatsActivity.this);
                            return;
                        } else {
                            UpdatePfActivity.launch(PfStatsActivity.this, uid, pfid, String.valueOf(mTitleTv.getText()), desc, limitfollow);
                        }
                        break;
                    }
                    case "push": {
                        if (!AuthUitls.hasAuth()) {
                            RegisterActivity.launch(PfStatsActivity.this);
                            return;
                        } else {
                            PortfoiloNoticeActivity.launch(PfStatsActivity.this, "" + pfid);
                        }
                        break;
                    }
                    case "cancel": {
                        // The admin call takes op 1 to cancel a recommendation and op 2 to block
                        // it. loadAdminResult reports the outcome.
                        mPresenter.admin(uid, pfid, 1);
                        break;
                    }
                    case "close": {
                        mPresenter.admin(uid, pfid, 2);
                        break;
                    }
                    case "del_pf": {
                        if (!AuthUitls.hasAuth()) {
                            RegisterActivity.launch(PfStatsActivity.this);
                            return;
                        } else {
                            if (isSelf) {
                                confirmDelete();
                            }
                        }
                        break;
                    }
                    case "add_pf": {
                        if (!AuthUitls.hasAuth()) {
                            RegisterActivity.launch(PfStatsActivity.this);
                            return;
                        } else {
                            CreatePfActivity.launch(PfStatsActivity.this);
                        }
                        break;
                    }
                }


                mBottomSheetDialog.cancel();
            }
        });


        // Lays the actions out three per row and caps the list at 300 dp, after which it scrolls.
        MaxHeightRecyclerView recyclerView = dialog.findViewById(R.id.list_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(PfStatsActivity.this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setMaxHeight(DisplayUtil.dip2px(this, 300));
        recyclerView.setAdapter(buttonAdapter);
    }

    /**
     * Fills the header from server info: follow count and state, returns, title, avatar, nickname,
     * description, level and style. It then rebuilds the holdings list and the shut-down state.
     * pfid is overwritten with the server's value, so later requests use it.
     */
    private void setPfinfo(PortfolioInfoBean pfInfoBean) {
        if (pfInfoBean == null || pfInfoBean.getData() == null) {
            return;
        }
        PortfolioInfoBean.Info info = pfInfoBean.getData();
        int followNum = info.getFollow_num();
        mFollowNumTv.setText(String.format("%s 人关注", followNum));
        this.pfid = info.getPfid();
        this.limitfollow = info.getLimitfollow();
        pfUid = info.getUid();

        mFollowOpValue = info.getIs_follow();
        setFollowStatus(mFollowOpValue);
        titleBar.getRightCustomView().findViewById(R.id.news_share_btn);


        // The return is a fraction shown as a percentage with a sign. 0.1234 becomes 12.34 and is
        // shown as "+12.34", coloured by its sign against 0.
        Float totalRet = pfInfoBean.getData().getTotal_ret();
        if (!ObjectUtils.isEmpty(totalRet)) {
            float totalRetF = totalRet * 100;
            TextViewsUtils.setColorValueFormat(mCumPorfitTv, totalRetF, 0f, "+#0.00;-#0.00", orgColor, greenColor, blackColor);
            TextViewsUtils.setColor(mAnnualPreTv, totalRetF, 0f, orgColor, greenColor, blackColor);
        }

        Float todayRet = info.getToday_ret();
        if (!ObjectUtils.isEmpty(todayRet)) {
            float todayRetF = todayRet * 100;
            TextViewsUtils.setColorValueFormat(mTodayProfitTv, todayRetF, 0f, "+#0.00;-#0.00", orgColor, greenColor, blackColor);
            TextViewsUtils.setColor(mTodayProfitPreTv, todayRetF, 0f, orgColor, greenColor, blackColor);
        }

        // With no title, the screen shows "<nickname>的组合".
        if (!ObjectUtils.isEmpty(info.getTitle())) {
            String title = info.getTitle();
            mTitleTv.setText(title);
        } else {
            String title = String.format("%s的组合", info.getNickname());
            mTitleTv.setText(title);
        }

        ImageLoaderUtil.LoadImage(PfStatsActivity.this, info.getAvatarurl(), mAvatarurlIv);

        String nickname = info.getNickname();
        if (!StringUtils.isEmpty(nickname)) {
            mNicknameTv.setText(nickname);
        }

        String desc = info.getDesc();

        // The owner's description ends with the link markup "[编辑](open_edit)". ExpandableTextView
        // turns it into a link whose URL "open_edit" the listener below matches to open the
        // editor. this.desc changes only when the text is non-empty.
        if (!StringUtils.isEmpty(uid) && uid.equals(UUIDUtils.getLoggedUID())) {
            isSelf = true;
            sendMsgTv.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(desc)) {
                mDescTv.setContent(desc.trim() + " [编辑](open_edit) ");
                mDescTv.setExpandableLineCount(3);
                this.desc = desc;
            } else {
                mDescTv.setContent("没有组合简介哦 [编辑](open_edit) ");
            }

            mDescTv.setLinkClickListener(new ExpandableTextView.OnLinkClickListener() {
                @Override
                public void onLinkClickListener(LinkType type, String linkText, String linkUrl) {
                    if ("open_edit".equals(linkUrl)) {
                        UpdatePfActivity.launch(PfStatsActivity.this, uid, PfStatsActivity.this.pfid, String.valueOf(mTitleTv.getText()), PfStatsActivity.this.desc, limitfollow);
                    }
                }
            });
        } else {
            if (!StringUtils.isEmpty(desc)) {
                mDescTv.setContent(desc.trim());
                mDescTv.setExpandableLineCount(3);
                this.desc = desc;
            } else {
                mDescTv.setText("没有组合简介哦");
            }
        }

        int level = info.getLevel();
        setLevel(level);
        mLevelTv.setText(String.format("%s 级", level));
        // The style suffix appears only from level 2 up. toStyle shows "无" for any code outside 1
        // to 3.
        if (info.getLevel() > 1) {
            mStyleTv.setText(String.format("（%s）", toStyle(info.getStyle())));
        }

        String[] cash = info.getCash();
        List<String[]> stockList = info.getStock();
        // A missing list becomes an empty one, so the cash row is still added and the list still
        // renders.
        if(ObjectUtils.isEmpty(stockList)){
            stockList = new ArrayList<>();
        }

        // Drops rows whose position is within 1e-6 of zero. "0.0000001" is removed and "0.01"
        // kept. A non-numeric position throws NumberFormatException.
        Iterator<String[]> iterator = stockList.iterator();
        while (iterator.hasNext()) {
            String[] stringsArray = iterator.next();
            String posStr = stringsArray[2];
            if(Math.abs(Float.parseFloat(posStr))<0.000001){
                iterator.remove();
            }
        }

        // Costs are stored only for the owner, and before the cash row is appended, so cash never
        // enters the cost map.
        if (!StringUtils.isEmpty(uid) && uid.equals(UUIDUtils.getLoggedUID())) {
            setCost(stockList);
        }
        stockList.add(cash);
        setPfList(stockList);

        // Status 0 means shut down. loadStatsInfoResult checks separately for status 501.
        isDelete = info.getStatus() == 0;
        setSubmitStyle(isDelete);
    }

    private void setSubmitStyle(boolean isDelete) {
        if (isDelete) {
            turnploTextV.setText("已关停");
            turnploV.setBackgroundColor(text_Light_grey);
            turnploV.setEnabled(false);
        } else {
            turnploTextV.setText("调整组合");
            turnploV.setBackground(button_selector);
            turnploV.setEnabled(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_COMMENT && resultCode == RESULT_OK) {
            mPresenter.postnums(pfUid, pfid + ".zh");
            // Recounts posts so the tab labels show the new number, then scrolls down to the
            // comment area. Same arithmetic as in initTab: measured height - 2 dp, both in
            // pixels.
            int scrollToY = pfv.getMeasuredHeight() - DisplayUtil.dip2px(PfStatsActivity.this, 2);
            float displayDensity = getResources().getDisplayMetrics().density;
            mScrollView.scrollTo(0, scrollToY);
        } else if (requestCode == REQUEST_CODE_TURN && resultCode == RESULT_OK) {
            showWriteComment();
        }
    }

    /**
     * Shown after an adjustment, either from the TURN launch flag or a successful return from the
     * trade screen. Confirming opens the composer on the portfolio's "pfid.zh" thread with the
     * "交易笔记" label.
     */
    private void showWriteComment() {
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder().setCanceledOnTouchOutside(false).setCancelable(true).configDialog(params -> {
            params.backgroundColor = getResources().getColor(R.color.black_a9);
            params.backgroundColorPress = bg_press;
        }).setText("调整组合已经完成，是否记录一下这次操作的想法？").configText(params -> {
            params.padding = new int[]{15, 20, 15, 15};
            params.textSize = 16;
            params.gravity = Gravity.TOP;
            params.textColor = text_deep_black;
        }).configNegative(params -> {
            params.textSize = 17;
            params.textColor = text_deep_black;
        }).configPositive(params -> {
            params.textSize = 17;
            params.textColor = submit_able;
        }).setNegative("不用了", null).setPositive("记录一下", view -> {
            if (!AuthUitls.hasAuth()) {
                RegisterActivity.launch(this);
            } else {

                PubThreadActivity.launch(PfStatsActivity.this, String.format("%s.zh", pfid), "交易笔记");
            }
        }).show(getSupportFragmentManager());
    }

    /**
     * The first loop fills stars 1 to level. The second runs j from 5 - level down to 0, and j
     * empties star 6 - j. Level 3 fills stars 1 to 3 and empties 5 and 4. Level 5 empties none,
     * and level 0 empties all five.
     */
    private void setLevel(int level) {

        for (int i = 1; i <= level; i++) {
            if (i == 1) {
                level1_iv.setImageDrawable(levelDrawable);
            } else if (i == 2) {
                level2_iv.setImageDrawable(levelDrawable);
            } else if (i == 3) {
                level3_iv.setImageDrawable(levelDrawable);
            } else if (i == 4) {
                level4_iv.setImageDrawable(levelDrawable);
            } else if (i == 5) {
                level5_iv.setImageDrawable(levelDrawable);
            }
        }

        int totality = 5 - level;
        for (int j = totality; j >= 0; j--) {
            if (j == 1) {
                level5_iv.setImageDrawable(unlevelDrawable);
            } else if (j == 2) {
                level4_iv.setImageDrawable(unlevelDrawable);
            } else if (j == 3) {
                level3_iv.setImageDrawable(unlevelDrawable);
            } else if (j == 4) {
                level2_iv.setImageDrawable(unlevelDrawable);
            } else if (j == 5) {
                level1_iv.setImageDrawable(unlevelDrawable);
            }
        }
    }

    /**
     * Maps style codes 1, 2 and 3 to labels; any other code shows "无".
     */
    private String toStyle(int style) {
        return style == 1 ? "进取型" : style == 2 ? "稳健型" : style == 3 ? "全能型" : "无";
    }

    /**
     * Replaces the app-wide cost map with this portfolio's code-to-cost pairs from columns 1 and
     * 3. Each row needs four columns, and column 3 must parse as a float.
     */
    private void setCost(List<String[]> stockList) {
        Constants.TRADE_COST.clear();
        for (String[] etf : stockList) {
            Constants.TRADE_COST.put(etf[1], Float.parseFloat(etf[3]));
        }
    }

    /**
     * An empty list leaves the previous rows, header and footer in place.
     */
    private void setPfList(List<String[]> stockList) {
        if (!ObjectUtils.isEmpty(stockList)) {
            mAdapter.setNewData(stockList);
            addHeaderView();
            mAdapter.loadMoreEnd();
        }
    }

    private void addHeaderView() {
        // Headers and footers are removed before being added, so repeated loads on every resume do
        // not stack them.
        mAdapter.removeAllHeaderView();
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_pf_list_header, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.addHeaderView(headerView);
        mAdapter.removeAllFooterView();

        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_pf_hold_footer, (ViewGroup) mRecyclerView.getParent(), false);
        footerView.setOnClickListener((view) -> {
            // The click goes on only when ClickUtils.isFastClick returns true.
            if (!ClickUtils.isFastClick()) return;

            String[] codesAndPoss = getAllCodesAndPos();

            // An array without two non-blank parts means there are no non-cash holdings, so the
            // money limits cannot be requested.
            if (codesAndPoss.length != 2 || StringUtils.isTrimEmpty(codesAndPoss[0]) || StringUtils.isTrimEmpty(codesAndPoss[1])) {
                T("无法计算当前持仓的持股数量");
                return;
            }

            Timber.tag("moneyLimit").i("%s,%s", codesAndPoss[0], codesAndPoss[1]);
            mPresenter.moneyLimit(codesAndPoss[0], codesAndPoss[1]);
        });
        mAdapter.addFooterView(footerView);
    }

    /**
     * Joins the code (after CodeUtitls.getNewEtfCode) and position of every non-cash row with "|".
     * Two holdings with positions 0.6 and 0.4 give positions "0.6|0.4". The trailing separators
     * are trimmed, and with cash only both strings come back empty.
     */
    private String[] getAllCodesAndPos() {
        StringBuffer codes = new StringBuffer();
        StringBuffer pos = new StringBuffer();
        List<String[]> mDatas = mAdapter.getData();
        for (String[] code : mDatas) {
            String name = code[0];
            String etfCode = code[1];
            String posStr = code[2];
            if ("现金".equals(name)) continue;
            codes.append(CodeUtitls.getNewEtfCode(etfCode));
            codes.append("|");
            pos.append(posStr);
            pos.append("|");
        }

        if (codes.length() > 0) {
            codes.deleteCharAt(codes.length() - 1);
        }

        if (pos.length() > 0) {
            pos.deleteCharAt(pos.length() - 1);
        }

        return new String[]{codes.toString(), pos.toString()};
    }

    /**
     * The max drawdown is shown as a negative percentage, so 0.25 becomes -25.00. The run time
     * comes from the chart dates, so getCharts() must be non-null.
     */
    private void setPfStats(PortfolioStatsBean pfStatsBean) {
        Float maxDrawdowm = pfStatsBean.getMax_drawdowm();

        if (!ObjectUtils.isEmpty(maxDrawdowm)) {
            maxDrawdowm = -(maxDrawdowm * 100);
            TextViewsUtils.setColorValueFormat(mMmdTv, maxDrawdowm, 0f, "+#0.00;-#0.00", orgColor, greenColor, blackColor);
            TextViewsUtils.setColor(mMmdPreTv, maxDrawdowm, 0f, orgColor, greenColor, blackColor);
        }

        List<String> dates = Arrays.asList(pfStatsBean.getCharts().getDate());
        mRunTumeTv.setText(fomartBetweenDate(dates));

        if (!ObjectUtils.isEmpty(pfStatsBean.getAnnual_rate())) {
            float anaual = pfStatsBean.getAnnual_rate();
            TextViewsUtils.setColorValueFormat(mAnnualTv, anaual, 0f, "+#0.00%;-#0.00%", orgColor, greenColor, blackColor);
        }

    }

    /**
     * Counts days from the first to the last date. Under 31 days it shows days; otherwise months
     * are days / 30 rounded up. 45 days gives 2 months, 360 gives "1 年", and 400 gives 14 months,
     * shown as "1 年 2 月".
     */
    private String fomartBetweenDate(List<String> dates) {
        String dateStr;
        if (ObjectUtils.isEmpty(dates)) {
            dateStr = "0 天";
        } else {
            int days = DateUtils.daysBetween(dates.get(0), dates.get(dates.size() - 1));
            if (days < 31) {
                dateStr = String.format("%s 天", days);
            } else {
                int daysRem = days % 30;
                int month = days / 30;
                if (daysRem > 0) {
                    month += 1;
                }
                if (month < 12) {
                    dateStr = String.format("%s 月", month);
                } else {
                    int monthRem = month % 12;
                    int monOfYear = (month - monthRem) / 12;
                    if (monthRem == 0) {
                        dateStr = String.format("%s 年", monOfYear);
                    } else {
                        dateStr = String.format("%s 年 %s 月", monOfYear, monthRem);
                    }
                }

            }

        }

        return dateStr;
    }

    /**
     * The same whole-history stats go out as both event types, so the curve and info tabs fill
     * together. The header and holdings are then filled and the history fragment rebuilt. Post
     * counts are requested once per screen, and a null reply switches to the failure view.
     */
    @Override
    public void loadStatsInfoResult(PfInfoStatsBean pfInfoStatsBean, int totality) {
        if (pfInfoStatsBean != null) {
            EventBus.getDefault().post(new ChartsMessageEvent(pfInfoStatsBean.getStats(), totality));
            EventBus.getDefault().post(new ChartsDetailMessageEvent(pfInfoStatsBean.getStats(), totality));
            setPfStats(pfInfoStatsBean.getStats());
            setPfinfo(pfInfoStatsBean.getInfo());
            PortfolioInfoBean info = pfInfoStatsBean.getInfo();
            // Status 501 opens the creation screen and finishes this one. The rest of the method
            // still runs in this call.
            if (info != null && info.getStatus() == 501) {
                CreatePfActivity.launch(PfStatsActivity.this);
                finish();
            }
            initFragment();
            LoadHis = false;

            if (!hasReloadDiscuz) {
                mPresenter.postnums(pfUid, pfid + ".zh");
                hasReloadDiscuz = true;
            }
            showSuccess();
        } else {
            showFaild();
        }

    }

    @Override
    public void loadCaccelResult(OrderBean orderBean, ErrorBean errorBean, int totality) {
    }

    @Override
    public void loadQzResult(QzInfoBean qzInfoBean) {

    }

    @Override
    public void loadHistoryResult(PortfolioHistoryBean pfHistoryBean) {

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ReloadMessageEvent event) {
        int type = event.reloadType;
    }

    /**
     * After auth and shut-down checks, opens the trade screen for a result with the pfid and
     * is_self set. A RESULT_OK reply under REQUEST_CODE_TURN leads to showWriteComment.
     */
    @OnClick(R.id.chart_turn_plo_layout)
    void onTurnPlo() {

        if (!ClickUtils.isFastClick()) return;

        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(PfStatsActivity.this);
        } else {
            if (isDelete) {
                return;
            }

            Intent intent = new Intent(this, TradeActivity.class);
            intent.putExtra(PFID_KEY, pfid);
            intent.putExtra("is_self", true);
            startActivityForResult(intent, REQUEST_CODE_TURN);
            LoadHis = true;
        }
    }

    @OnClick({R.id.update_pf_btn, R.id.other_update_pf_btn})
    void updateDesc() {
        showBottomDialog();
    }

    @OnClick(R.id.level_rule_btn)
    void levelDesc() {
        LevelDescActivity.launch(PfStatsActivity.this);
    }

    @OnClick(R.id.follow_btn)
    void follow() {
        if (AuthUitls.hasAuth()) {
            // A visitor who is not yet following goes through the userAction check first, and
            // loadActionResult follows up. Someone already following, or the owner, toggles
            // straight away through opFollow.
            if (mFollowOpValue != 1 && !UUIDUtils.getLoggedUID().equals(uid)) {
                mPresenter.userAction(UUIDUtils.getLoggedUID(), 1);
            } else {
                opFollow(mFollowOpValue);
            }
        } else {
            RegisterActivity.launch(PfStatsActivity.this);
        }
    }

    @OnClick({R.id.other_comment_pf_btn, R.id.comment_pf_btn})
    void comment() {
        if (AuthUitls.hasAuth()) {
            // Formats the same "pfid.zh" thread key that initTab and postnums use.
            PubThreadActivity.launch(PfStatsActivity.this, String.format("%s.%s", pfid, "zh"));
        } else {
            RegisterActivity.launch(PfStatsActivity.this);
        }
    }

    @OnClick({R.id.other_share_pf_btn, R.id.share_pf_btn})
    void share() {
        // Both share buttons capture pfv, the report area that also provides the comment scroll
        // offset.
        capture(pfv);
    }

    private void grant() {
        capture(pfv);
    }

    /**
     * Only 0 shows the subscribe label with the normal button background. Any other value shows
     * unsubscribe on a grey background.
     */
    private void setFollowStatus(int followOpValue) {
        mFollowOpValue = followOpValue;
        if (followOpValue == 0) {
            mFollowTextTv.setText("订阅组合");
            mPfFollowv.setBackground(button_selector);
        } else {
            mFollowTextTv.setText("取消订阅");
            mPfFollowv.setBackgroundColor(text_Light_grey);
        }
    }

    @Override
    public void loadFollowResult(ResultBean resultBean) {
        // Only status 0 is reported. A success stays silent because opFollow has already switched
        // the button.
        if (resultBean != null) {
            if (resultBean.getStatus() == 0) {
                String message = resultBean.getDesc();
                if (StringUtils.isEmpty(message)) {
                    T("网络或服务异常");
                } else {
                    T(message);
                }
            }
        }
    }

    @Override
    public void loadFollowResult(ResultBean resultBean, int totality) {
        if (resultBean != null) {
            if (resultBean.getStatus() == 0) {
                String message = resultBean.getDesc();
                if (StringUtils.isEmpty(message)) {
                    T("网络或服务异常");
                } else {
                    T(message);
                }
            }
        }
    }

    @Override
    public void loadActionResult(ResultBean resultBean) {
        // Status 1 lets the follow go ahead. Status 0 opens the payment prompt with code 1, and
        // any other reply is ignored.
        if (resultBean != null && resultBean.getStatus() == 1) {
            opFollow(mFollowOpValue);
        } else if (resultBean != null && resultBean.getStatus() == 0) {
            ShowPay.toPay(this, 1);
        }
    }

    /**
     * Status 0 shows the server's message, or a generic error when it is empty, and status 1 shows
     * the description. The sheet is closed in every case; admin actions are reached only from it,
     * so the field is set.
     */
    @Override
    public void loadAdminResult(ResultBean resultBean) {
        if (resultBean == null) {
            T("网络或服务异常");
        } else if (resultBean != null && resultBean.getStatus() == 0) {
            String resultStr = resultBean.getDesc();
            if (StringUtils.isEmpty(resultStr)) {
                T("网络或服务异常");
            } else {
                T(resultStr);
            }
        } else if (resultBean != null && resultBean.getStatus() == 1) {
            T(resultBean.getDesc());
        }
        mBottomSheetDialog.dismiss();
    }

    /**
     * A non-null result with a status other than 0 counts as closed. Other screens are notified
     * with code 200, the same event sent after creation.
     */
    @Override
    public void loadDeleteResult(ResultBean resultBean) {
        if (resultBean != null && resultBean.getStatus() != 0) {
            T("组合已关停");
            finish();
            EventBus.getDefault().post(new PfChgMessageEvent(200));
        } else if (resultBean != null && !StringUtils.isEmpty(resultBean.getDesc())) {
            T(resultBean.getDesc());
        } else {
            T("网络或服务异常");
        }
    }

    @Override
    public void loadMoneyLimit(MoneyLimit moneyLimit) {
        if (moneyLimit != null) {
            // Both bounds are needed to open the amount dialog. A null reply or a missing bound
            // shows a toast instead.
            if (moneyLimit.getMin() == null || moneyLimit.getMax() == null) {
                T("无法计算当前持仓的持股数量");
            } else {
                onStockCalc(moneyLimit);
            }

        } else {
            T("网络或服务异常");
        }
    }

    @Override
    public void loadPostNums(List<CountBean> num) {
        // Counts [12, 3] give two tabs. [0, 0] or a single count give one tab, and an empty list
        // changes nothing.
        if (!ObjectUtils.isEmpty(num)) {
            if (num.size() > 1 && num.get(0).getNum() > 0) {
                initTab(num);
            } else {
                initSingleTab(num);
            }
        }
    }

    @Override
    public void loadImPermResult(ResultBean resultBean) {
        // Status 0 opens a chat with the owner under the nickname on screen. Status 1 shows a
        // rate-limit notice, and anything else a generic error.
        if (resultBean != null && resultBean.getStatus() == 0) {
            MsgListActivity.launch(PfStatsActivity.this, uid, mNicknameTv.getText().toString());
        } else if (resultBean != null && resultBean.getStatus() == 1) {
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, view -> {
                        TextView view1 = view.findViewById(R.id.dlg_tv);
                        view1.setText("发送消息过于频繁，请稍后重试，本站禁止发送推广信息。");
                        view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                        view1.setTextColor(getResources().getColor(R.color.black_a1));
                    })
                    .setCancelable(true)
                    .configDialog(params -> {
                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                    })
                    .configText(params -> {
                        params.textSize = 15;
                        params.textColor = getResources().getColor(R.color.black_a1);
                    })
                    .configPositive(params -> {
                        params.textSize = 17;
                        params.textColor = getResources().getColor(R.color.blue_b1);
                    })
                    .setPositive("我知道了", null)
                    .show(getSupportFragmentManager());
        } else {
            T("网络或服务异常");
        }
    }

    /**
     * Asks for the amount to invest and checks it against the server's limits. min1 is the minimum
     * cut to a whole number. max1 is parsed from MyUtils.formatCapaNum's text, which must
     * therefore be numeric. The last accepted amount is cached under "pfid_<uid>_<pfid>", for
     * example "pfid_u1_42", and refills the field next time.
     */
    private void onStockCalc(MoneyLimit moneyLimit) {
        float min1 = moneyLimit.getMin().longValue();
        float max1 = Float.parseFloat(MyUtils.formatCapaNum(moneyLimit.getMax()));

        String pfKey = String.format("pfid_%s_%s", uid, pfid);
        String input = ConfCacheUtils.getString(pfKey) == null ? "" : ConfCacheUtils.getString(pfKey);

        // The lambdas cannot reassign a local, so this builder mirrors the field's text. It starts
        // with the cached input and is replaced on every edit.
        StringBuilder builder = new StringBuilder();
        CircleColor.divider = getResources().getColor(R.color.black_a7);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setTitle("本策略计划投入资金")
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .setBodyView(R.layout.view_dlg_tip_input, view -> {
                    EditText view1 = view.findViewById(R.id.dlg_tv);
                    TextView desc_tv = view.findViewById(R.id.desc_tv);

                    desc_tv.setText(String.format("可输入资金范围：%s ~ %s", MyUtils.getFormatVol(min1),
                            MyUtils.formatCapaNum(moneyLimit.getMax().longValue())));

                    Drawable btnSelector = getResources().getDrawable(R.drawable.radius_expr_btn_shape);
                    view1.setBackground(btnSelector);
                    view1.setHint("请输入具体金额，如100000");
                    view1.setText(input);
                    view1.setSelection(input.length());
                    if (!StringUtils.isTrimEmpty(input)) {
                        builder.append(input);
                    }
                    view1.setHintTextColor(getResources().getColor(R.color.black_a3));
                    view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                    view1.setTextColor(getResources().getColor(R.color.black_a1));

                    view1.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (builder.length() > 0) {
                                builder.delete(0, builder.length());
                            }

                            builder.append(editable.toString());
                        }
                    });

                }).configDialog(params -> {
            params.backgroundColor = getResources().getColor(R.color.black_a12);
            params.backgroundColorPress = getResources().getColor(R.color.black_a6);
        }).configText(params -> {
            params.textSize = 14;
            params.textColor = getResources().getColor(R.color.black_a1);
        }).configPositive(params -> {
            params.textSize = 17;
            params.textColor = getResources().getColor(R.color.org_c1);
        }).configNegative(params -> {
            params.textSize = 17;
            params.textColor = getResources().getColor(R.color.black_a4);
        }).setWidth(0.9f)
                .setNegative("取消", null)
                .setPositive("确定", view -> {
                    // Long.parseLong throws on anything but digits after trimming. With min 5000
                    // and max 1000000, an entry of 3000 shows "不能小于5000". A valid amount is cached
                    // and opens the calculator with the current codes and positions.
                    String mINnum = builder.toString();
                    if (!StringUtils.isEmpty(mINnum)) {
                        long capaUnit = Long.parseLong(mINnum.trim());
                        if (capaUnit < min1) {
                            T("输入金额的不能小于" + (int) min1);
                        } else if (capaUnit > max1) {
                            T("输入金额的不能大于" + (int) max1);
                        } else {
                            ConfCacheUtils.setString(pfKey, capaUnit + "");
                            String[] codesAndPos = getAllCodesAndPos();
                            StockCalcActivity.launch(PfStatsActivity.this, null, pfid + "", uid, codesAndPos[0], codesAndPos[1], capaUnit);
                        }
                    } else {
                        T("请输入具体金额");
                    }
                }).show(getSupportFragmentManager());
    }

    /**
     * Sends the opposite of the current state: 0 becomes action 1, any other value action 0. The
     * button changes before the server answers. uid must be non-null, and for the owner the
     * history fragment is rebuilt.
     */
    private void opFollow(int followOpValue) {
        int action = 0;
        if (followOpValue == 0) {
            action = 1;
        }
        mPresenter.follow(uid, pfid, UUIDUtils.getLoggedUID(), action);
        setFollowStatus(action);
        if (uid.equals(UUIDUtils.getLoggedUID())) {
            initFragment();
        }
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // Up to API 22 only the status bar is styled, with fitsSystemWindows. Later versions also
        // colour the navigation bar. Icons are dark in the day theme and light otherwise.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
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

    /**
     * Replaces the history pane with a fresh fragment built from the current pfid, limitfollow and
     * isSelf. commitAllowingStateLoss keeps a reply that arrives after state saving from throwing.
     */
    private void initFragment() {
        Fragment fragment = HistoryFragment.newInstance(uid, pfid, limitfollow, isSelf, 0, 0, new PfHistoryAdapter(PfStatsActivity.this, null));
        getSupportFragmentManager().
                beginTransaction()
                .replace(R.id.fragment_history_fl, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Puts a lock fragment in the same container. Plain commit throws if it runs after the
     * activity state has been saved.
     */
    private void initLockFragment() {
        Fragment fragment = HistoryLockFragment.newInstance(uid, pfid);
        getSupportFragmentManager().
                beginTransaction()
                .replace(R.id.fragment_history_fl, fragment)
                .commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate. Because registration spans the whole lifecycle,
        // events posted while the screen is paused still reach it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    protected void setListener() {
        super.setListener();
        // Only the left button is handled, as back. Other title bar actions are ignored.
        titleBar.setListener((view, action, content) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressedSupport();
            }
        });

        mScrollView.setOnScrollListener(new HeaderScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY, int oldY) {
                // Past 50 px of scroll the bar shows the portfolio title in bold. Back near the
                // top it clears.
                if (scrollY > 50 && mTitleTv != null) {
                    titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    titleBar.getCenterTextView().setText(mTitleTv.getText());

                } else {
                    titleBar.getCenterTextView().setText("");

                }
                titleBar.getRightCustomView().setVisibility(View.GONE);
            }
        });
    }

    /**
     * Only type-0 events with data are handled. data holds [date, portfolio value, benchmark
     * value]. INVISIBLE, unlike GONE, keeps the tab row's space, so the layout does not jump while
     * the tip shows.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ResultSelectorMessageEvent event) {

        if (event != null && event.type == 0) {
            String[] data = event.data;
            if (ObjectUtils.isEmpty(data)) {
                tipLayout.setVisibility(View.GONE);
                mTabLayout_3.setVisibility(View.VISIBLE);
            } else {
                String datStr = data[0];
                String valueStr = data[1];
                String bmStr = data[2];

                dateTv.setText(datStr);
                valueStr = String.format("组合：%s", valueStr);
                valueTv.setText(valueStr);

                bmStr = String.format("沪深300：%s", bmStr);
                bmTv.setText(bmStr);

                tipLayout.setVisibility(View.VISIBLE);
                mTabLayout_3.setVisibility(View.INVISIBLE);

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, getClass(), mPageName);
        // The first load is posted to the handler so it runs after onResume returns. Later resumes
        // refresh the stats and reset both tab layouts to index 3, ignoring any exception from
        // that reset.
        if (isInit) {
            handler.post(new Runnable() {
                @Override
                public void run() {

                    mPresenter.getData(uid, pfid, 0);

                }
            });
        } else {
            mPresenter.pfStatsInfo(uid, pfid, 0);
            try {
                mTabLayout_3.setCurrentTab(3);
                mTabLayout_2.setCurrentTab(3);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);

    }

    @OnClick(R.id.backtest_btn)
    public void onBackTest() {
        // Sends every row except the last (cash) to back-test setup as pipe-joined codes and
        // positions, with rebalancing fields "0". Two holdings plus cash give three rows and two
        // codes. Cash alone shows "当前无持仓".
        List<String[]> datas = mAdapter.getData();
        if (datas.size() > 1) {
            StringBuffer codes = new StringBuffer();
            StringBuffer pos = new StringBuffer();
            for (int i = 0; i < datas.size() - 1; i++) {
                String[] etf = datas.get(i);
                String etfCode = etf[1];
                String posStr = etf[2];

                etfCode = CodeUtitls.getNewEtfCode(etfCode);
                codes.append(etfCode);
                codes.append("|");
                pos.append(posStr);
                pos.append("|");
            }

            codes.deleteCharAt(codes.length() - 1);
            pos.deleteCharAt(pos.length() - 1);

            String codeStr = codes.toString();
            String posStr = pos.toString();

            BackTestDemo1.Item item = new BackTestDemo1.Item();
            item.setCode(codeStr);
            item.setPosition(posStr);
            item.setRebalanceband("0");
            item.setRebalancetime("0");
            item.setBenchmark("000300.SH");
            BackTestConfigActivity.launch(PfStatsActivity.this, item);
        } else {
            T("当前无持仓");
        }
    }

    @Override
    public void onRetry() {
        // Repeats onResume's choice between first load and refresh, but resets the tabs before the
        // request and does not catch exceptions.
        if (isInit) {
            handler.post(new Runnable() {
                @Override
                public void run() {

                    mPresenter.getData(uid, pfid, 0);

                }
            });
        } else {

            mTabLayout_3.setCurrentTab(3);
            mTabLayout_2.setCurrentTab(3);

            mPresenter.pfStatsInfo(uid, pfid, 0);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_pf_statistics_info;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public boolean isAutoHideSoftInput() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * Draws the captured bitmap at the origin of a new bitmap of the same size. RGBA_F16 needs API
     * 26, so older devices get ARGB_8888.
     */
    @Override
    public Bitmap process(Bitmap sourceBitmap) {
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();

        Bitmap bitmap = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGBA_F16);
        }

        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(sourceBitmap, 0, 0, new Paint());

        return bitmap;
    }

    @Override
    public void onSaveResult(boolean result, String path, Uri uri) {

        // The loading dialog from capture is hidden whether or not the save worked. Only a
        // successful save opens the image in a viewer, with read permission granted on its Uri.
        hideLoadingDialog();
        if (!result) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * Hides the rule button, back-test button and dzq_v, and shows the QR footer for the image.
     * After 500 ms, so the changed layout can be drawn, it saves a JPG at quality 80 named "pf_"
     * plus a timestamp under Pictures/Screenshots. It then restores the views.
     */
    public void capture(View linearLayout) {

        showLoadingDialog();

        linearLayout.findViewById(R.id.level_rule_btn).setVisibility(View.GONE);
        linearLayout.findViewById(R.id.backtest_btn).setVisibility(View.GONE);
        linearLayout.findViewById(R.id.dzq_v).setVisibility(View.GONE);
        linearLayout.findViewById(R.id.share_v).setVisibility(View.VISIBLE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewCapture.with(linearLayout)
                        .asJPG(80)
                        .setFileName("pf_" + DateUtil.simpLongDateFormat.format(new Date()))
                        .setDirectoryName(Environment.DIRECTORY_PICTURES + File.separator + "Screenshots")
                        .setOnSaveResultListener(PfStatsActivity.this)
                        .setBitmapProcessor(PfStatsActivity.this)
                        .save();

                linearLayout.findViewById(R.id.level_rule_btn).setVisibility(View.VISIBLE);
                linearLayout.findViewById(R.id.backtest_btn).setVisibility(View.VISIBLE);
                linearLayout.findViewById(R.id.dzq_v).setVisibility(View.VISIBLE);
                linearLayout.findViewById(R.id.share_v).setVisibility(View.GONE);
            }
        }, 500);

    }

    /**
     * Confirming sends the logged-in uid and pfid to delete. loadDeleteResult closes the screen on
     * success.
     */
    private void confirmDelete() {

        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder().setCanceledOnTouchOutside(false).setCancelable(true).configDialog(params -> {
            params.backgroundColor = getResources().getColor(R.color.black_a9);
            params.backgroundColorPress = bg_press;
        }).setText("组合关停后将无法恢复，确定关停组合？").configText(params -> {
            params.padding = new int[]{10, 20, 10, 15};
            params.textSize = 16;
            params.textColor = text_deep_black;
        }).configNegative(params -> {
            params.textSize = 17;
            params.textColor = text_gray_w;
        }).configPositive(params -> {
            params.textSize = 17;
            params.textColor = submit_able;
        }).setNegative("取消", null).setPositive("确定", view -> {
            mPresenter.delete(UUIDUtils.getLoggedUID(), pfid);
        }).show(getSupportFragmentManager());
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NoticeFollowedMessageEvent event) {
        // Marks the portfolio as followed, reports any failure status from the event's result, and
        // rebuilds the history fragment.
        setFollowStatus(1);
        loadFollowResult(event.resultBean);

        if (uid.equals(UUIDUtils.getLoggedUID())) {
            initFragment();
        } else {
            initFragment();
        }
    }

    /**
     * Returns the list of the discussion page on screen, found by id in its fragment view. It
     * gives null when that page's fragment is not yet tracked or has no view.
     */
    @Override
    public View getScrollableView() {
        InfoPagerAdapter adapter = (InfoPagerAdapter) infoViewPager.getAdapter();
        Fragment targetFragment = adapter.getFragment(infoViewPager.getCurrentItem());
        if (targetFragment == null || targetFragment.getView() == null) {
            return null;
        }
        View rootView = targetFragment.getView();

        return rootView.findViewById(R.id.mRecyclerView);
    }

    /**
     * Serves discuzFragments to the pager and records each page's fragment tag, so getFragment can
     * find the instance the FragmentManager actually holds.
     */
    public class InfoPagerAdapter extends FragmentPagerAdapter {

        private SparseArray<String> mFragmentTags = new SparseArray<>();

        public InfoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = discuzFragments.get(position);
            return fragment;
        }

        @Override
        public int getCount() {
            return discuzFragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter reuses a fragment already added under its tag instead of
            // calling getItem. The recorded tag therefore points to the live instance, even when
            // it is not the one in discuzFragments.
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
            // Titles come from mDizcuzPager even in the single-tab layout. That works because its
            // only position, 0, is also the first row here.
            return mDizcuzPager[position][0];
        }

        public Fragment getFragment(int position) {
            String tag = mFragmentTags.get(position);
            if (tag == null)
                return null;
            return getSupportFragmentManager().findFragmentByTag(tag);
        }
    }
}
