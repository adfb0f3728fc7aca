/*
 * Shows one portfolio's statistics page: header figures, a holdings list, profit-curve and detail
 * charts, trade history and a discussion pager, with actions to follow, trade, message the owner,
 * back-test, compute share counts and share a screenshot. Data moves through the presenter in a
 * fixed order. On the first resume getData leads to loadRequestResult, which builds the period
 * tabs and then requests pfStatsInfo. loadStatsInfoResult sends the stats to the chart fragments
 * over EventBus, fills the header through setPfinfo and, once, requests the post counts that build
 * the discussion tabs. Later resumes, retries and update events only call pfStatsInfo again. The
 * access fields limitfollow, isFollow, isMember and isSelf are filled by setPfinfo and gate list
 * clicks, the lock overlay, subscribing, back-testing and the holdings calculator.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.event.ChartsDetailMessageEvent;
import ai.tick.www.etfzhb.event.ChartsMessageEvent;
import ai.tick.www.etfzhb.event.NoticeFollowedMessageEvent;
import ai.tick.www.etfzhb.event.NoticeFollowedPfMessageEvent;
import ai.tick.www.etfzhb.event.PayJoinedMessageEvent;
import ai.tick.www.etfzhb.event.PfChgMessageEvent;
import ai.tick.www.etfzhb.event.PfUpdateMessageEvent;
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
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.Buttondapter;
import ai.tick.www.etfzhb.info.ui.adapter.NoticeCfgAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.PfHistoryAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.PfListAdapter;
import ai.tick.www.etfzhb.info.ui.backtest.BackTestConfigActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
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
import ai.tick.www.etfzhb.utils.NumberUtils;
import ai.tick.www.etfzhb.utils.PaserUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.app.Activity;
import android.app.Dialog;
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
import androidx.fragment.app.FragmentTransaction;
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
import com.github.siyamed.shapeimageview.CircularImageView;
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

public class PfStatsFragment extends BaseFragment<PfStatsPresenter> implements PfStatsContract.View,
        CaptureManager.OnSaveResultListener, CaptureManager.BitmapProcessor, HeaderScrollHelper.ScrollableContainer {
    /**
     * Argument keys read back in initData. PFID_KEY holds an int or a String, depending on which
     * factory built the fragment.
     */
    private static final String UID_KEY = "uid";
    private static final String IS_CREATE_KEY = "isCreate";
    private static final String PFID_KEY = "pfid";
    /**
     * The three-argument factory stores false under this key, and initData reads it into
     * turnedPlo.
     */
    private static final String TURN = "turn";
    private final String mPageName = "组合统计报告";
    /**
     * Stores pfId as an int. initData uses this int only when no String is found under the same
     * key.
     */
    public static PfStatsFragment newInstance(String uid, int pfId) {

        Bundle args = new Bundle();
        args.putString(UID_KEY, uid);
        args.putInt(PFID_KEY, pfId);
        PfStatsFragment fragment = new PfStatsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Also records whether the portfolio was just created; initData then shows the prompt to fill
     * in a description.
     */
    public static PfStatsFragment newInstance(String uid, int pfId, boolean isCreate) {

        Bundle args = new Bundle();
        args.putString(UID_KEY, uid);
        args.putInt(PFID_KEY, pfId);
        args.putBoolean(IS_CREATE_KEY, isCreate);
        args.putBoolean(TURN, false);
        PfStatsFragment fragment = new PfStatsFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Stores pfId as a String. initData parses it with Integer.parseInt, so a non-numeric value
     * throws NumberFormatException there.
     */
    public static PfStatsFragment newInstance(String uid, String pfId) {

        Bundle args = new Bundle();
        args.putString(UID_KEY, uid);
        args.putString(PFID_KEY, pfId);
        PfStatsFragment fragment = new PfStatsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.pf_annual_per_tv)
    TextView mAnnualPreTv;

    @BindView(R.id.pf_annual_tv)
    TextView mAnnualTv;
    @BindView(R.id.pf_follow_num_tv)
    TextView mFollowNumTv;
    @BindView(R.id.pf_cum_porfit_tv)
    TextView mCumPorfitTv;
    @BindView(R.id.pf_today_profit_tv)
    TextView mTodayProfitTv;
    @BindView(R.id.pf_today_profit_pre_tv)
    TextView mTodayProfitPreTv;

    @BindView(R.id.pf_mmd_tv)
    TextView mMmdTv;
    @BindView(R.id.pf_mmd_pre_tv)
    TextView mMmdPreTv;
    @BindView(R.id.pf_run_time_tv)
    TextView mRunTumeTv;
    /**
     * Colors and drawables bound by ButterKnife for button states, dialog text and tab indicators.
     */
    @BindColor(R.color.org_c1)
    int submit_able;
    @BindColor(R.color.black_a3)
    int text_gray_w;
    @BindColor(R.color.confirm_btn)
    int comfrim_able;

    @BindDrawable(R.drawable.button_selector)
    Drawable button_selector;
    @BindColor(R.color.black_a4)
    int text_Light_grey;
    @BindColor(R.color.black_a2)
    int text_gray_b;

    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.black_a9)
    int bg;
    @BindColor(R.color.black_a9)
    int black9Color;

    @BindColor(R.color.black_a6)
    int bg_press;

    @BindView(R.id.other_update_pf_btn)
    View other_update_V;

    /**
     * Circle banner views. setQzInfoToView shows them only when the circle status is 1.
     */
    @BindView(R.id.top_qz_v)
    View qzV;
    @BindView(R.id.iv_qz_avator)
    CircularImageView qzAvatorIV;
    @BindView(R.id.iv_qz_name)
    TextView qzNameTV;
    @BindView(R.id.iv_qz_nickname)
    TextView qzNicknameTV;

    @BindView(R.id.share_code_iv)
    ImageView shareCodeiv;

    /**
     * Five star images. setLevel fills them from the left with levelDrawable and marks the rest
     * with unlevelDrawable.
     */
    @BindView(R.id.level1_iv)
    ImageView level1_iv;
    @BindView(R.id.level2_iv)
    ImageView level2_iv;
    @BindView(R.id.level3_iv)
    ImageView level3_iv;
    @BindView(R.id.level4_iv)
    ImageView level4_iv;
    @BindView(R.id.level5_iv)
    ImageView level5_iv;

    @BindView(R.id.turn_plo_tv)
    TextView turnploTextV;

    @BindView(R.id.pf_nickname_tv)
    TextView mNicknameTv;

    @BindView(R.id.pf_desc_tv)
    ExpandableTextView mDescTv;

    @BindView(R.id.pf_level_tv)
    TextView mLevelTv;
    @BindView(R.id.pf_style_tv)
    TextView mStyleTv;
    @BindView(R.id.pf_title_tv)
    TextView mTitleTv;
    @BindView(R.id.pf_avatarurl_iv)
    ImageView mAvatarurlIv;
    @BindView(R.id.follow_text)
    TextView mFollowTextTv;
    /**
     * Tab strip for the discussion pager infoViewPager. Listeners set in initTab and initSingleTab
     * keep the two in step both ways.
     */
    @BindView(R.id.diz_qc_3)
    CommonTabLayout mDizTabLayout_3;
    @BindView(R.id.share_v)
    View shareV;

    @BindColor(R.color.blue_b1)
    int blue1Color;

    @BindDrawable(R.drawable.level)
    Drawable levelDrawable;

    @BindDrawable(R.drawable.unlevel)
    Drawable unlevelDrawable;

    @BindView(R.id.pf_follow_layout)
    View mPfFollowBtn;
    @BindView(R.id.follow_btn)
    View mPfFollowv;

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    /**
     * Header scroll container; it asks getScrollableView for the inner list of the current
     * discussion page.
     */
    @BindView(R.id.scrollview)
    HeaderScrollView mScrollView;
    @BindView(R.id.pf_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPbmRecyclerView)
    RecyclerView mPbmRecyclerView;

    @BindView(R.id.info_viewpager)
    HackyViewPager infoViewPager;

    @BindView(R.id.pf_trade_layout)
    View mPfTradeBtn;
    /**
     * mTabLayout_3 switches ProfitCurveFragment pages in fl_change, and mTabLayout_2 switches
     * StatsInfoFragment pages in fl_change2.
     */
    @BindView(R.id.qc_2)
    CommonTabLayout mTabLayout_2;
    @BindView(R.id.qc_3)
    CommonTabLayout mTabLayout_3;

    @BindView(R.id.chart_turn_plo_layout)
    View turnploV;

    @BindView(R.id.send_msg_tv)
    TextView sendMsgTv;
    /**
     * Root of the captured share image. Its measured height also sets the scroll offset used to
     * reach the comments.
     */
    @BindView(R.id.pf_view)
    View pfv;

    @BindView(R.id.tv_date)
    TextView dateTv;

    @BindView(R.id.tv_value)
    TextView valueTv;

    /**
     * Overlay that the ResultSelectorMessageEvent handler fills with the date and values of a
     * chart point.
     */
    @BindView(R.id.tip_layout)
    View tipLayout;

    @BindView(R.id.tv_bem)
    TextView bmTv;

    /**
     * Holdings adapter. Its rows are String arrays, and setPfinfo appends the cash row as the last
     * entry.
     */
    private PfListAdapter mAdapter;
    private BaseQuickAdapter mPmbAdapter;

    /**
     * Stays true until loadRequestResult runs once. It decides whether onResume and onRetry load
     * everything with getData or only refresh with pfStatsInfo.
     */
    private boolean isInit = true;
    private boolean LoadHis = true;
    /**
     * Each pair is a tab label and the month count sent to the presenter. "0" is the
     * since-inception tab at index 3, which both strips select by default.
     */
    private String[][] mPager = new String[][]{{"近一个月", "1"}, {"近三个月", "3"},
            {"最近一年", "12"}, {"成立至今", "0"},};
    /**
     * Label and tag for each discussion tab. Tag "1" lists every thread; other tags list only the
     * owner's threads. mDizcuzSinglePager is used when only the all-comments tab is shown.
     */
    private String[][] mDizcuzPager = new String[][]{{"所有评论", "1"}, {"主理人", "3"}};
    private String[][] mDizcuzSinglePager = new String[][]{{"所有评论", "1"}};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private ArrayList<CustomTabEntity> mDiscuzTabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<Fragment> fragments2 = new ArrayList<>();
    private ArrayList<Fragment> discuzFragments = new ArrayList<>();

    /**
     * Last portfolio info set by setPfinfo; loadQzResult reads its membership flag from here.
     */
    private PortfolioInfoBean.Info info;

    /**
     * uid is the owner id from the arguments, and comparing it with the logged-in id decides
     * isSelf and which buttons show. pfUid comes from server data and filters the owner's threads.
     */
    private String uid;
    private int pfid;
    private String pfUid;
    private QzInfoBean qzInfo;
    private boolean isCreate;
    private boolean turnedPlo;
    private int pos;
    private String desc;
    private String title;
    private boolean isDelete;
    /**
     * Follow state as shown on the button, where 0 means not followed. opFollow flips it.
     */
    private int mFollowOpValue;
    BottomSheetDialog mBottomSheetDialog;
    protected ImmersionBar mImmersionBar;
    private boolean isSelf;

    /**
     * Lets loadStatsInfoResult request post counts only on the first successful load. Later counts
     * come from ReloadMessageEvent and from the comment result.
     */
    private boolean hasReloadDiscuz;
    /**
     * Server access flags copied in setPfinfo. With limitfollow 1, a viewer who is not the owner
     * needs isMember 1 to subscribe, back-test or compute holdings; row clicks also need isFollow
     * non-zero.
     */
    private int limitfollow;
    private int isFollow;
    private int isMember;




    /**
     * Request codes for the comment flow, handled in onActivityResult, and for the trade screen.
     */
    public static final int REQUEST_CODE_COMMENT = 11;
    public static final int REQUEST_CODE_TURN = 12;
    /**
     * When the argument under this key is "1", initTab scrolls to the comments after it builds the
     * tabs.
     */
    private static final String SHOW_COMMENT = "showComment";
    private String showComment;


    /**
     * 盈亏
     */
    @BindColor(R.color.text_org)
    int orgColor;
    @BindColor(R.color.text_green)
    int greenColor;
    @BindColor(R.color.black_a3)
    int blackColor;


    @Override
    public void bindView(View v, Bundle savedInstanceState) {


        // Fixed help list with two entries. The click handler below maps positions 0 and 1 to
        // their pages, so its order must match this list.
        List<NoticeConfigBean> pmbadata = new ArrayList<>();
        pmbadata.add(new NoticeConfigBean(6,"如何创建和调整组合？"));
        pmbadata.add(new NoticeConfigBean(6,"组合是如何评级的？"));

        mPmbAdapter = new NoticeCfgAdapter(mContext, pmbadata);
        mPbmRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mPbmRecyclerView.addItemDecoration(new RecycleViewDivider(mContext,
                LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));
        mPbmRecyclerView.setAdapter(mPmbAdapter);
        mPmbAdapter.setEnableLoadMore(false);
        mPmbAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0) {
                    WebViewActivity.launch(mContext, "如何创建和调整组合", "http://i.portal.example/content.php?id=571&course_name=ETF组合宝新手指南&course_id=3&uid="+UUIDUtils.getUID());
                } else if (position == 1){
                    WebViewActivity.launch(mContext, "组合是如何评级的", "http://i.portal.example/content.php?id=577&course_name=组合是如何评级的&course_id=3&uid="+UUIDUtils.getUID());

                }
            }
        });


        getArguments().getString(PFID_KEY);
    }

    @OnClick(R.id.send_msg_tv)
    public void sendMsg() {
        // If both isSVip and isVip are below zero, the viewer has neither membership, and a pay
        // prompt replaces the permission check.
        if (VipUtitls.isSVip()<0&&VipUtitls.isVip() < 0) {

            ShowPay.toPay(mContext, 20, "给主理人发消息", "为避免骚扰信息，本功能只对会员开放", true);
            return;
        }

        // The answer arrives in loadImPermResult, which opens the chat only on status 0.
        mPresenter.imPerm(UUIDUtils.getLoggedUID(), this.uid);

    }


    @OnClick(R.id.more_pbm_btn)
    void onPmb() {
        Routers.open(mContext, "myetf://course/info?course_id=3");
    }

    /**
     * Builds the two-tab discussion pager from post counts. countBeans must hold at least two
     * entries, because entry i-1 gives the count for tab i. For example, counts 5 and 2 append 5
     * and 2 to the two labels. Both lists are cleared first, so each call from loadPostNums
     * replaces the tabs instead of adding to them.
     */
    private void initTab(List<CountBean> countBeans) {

        mDiscuzTabEntities.clear();
        discuzFragments.clear();
        int index = 0;
        for (String[] content : mDizcuzPager) {
            index++;
            int num = countBeans.get(index - 1).getNum();
            String title = String.format("%s %s", content[0], num);
            mDiscuzTabEntities.add(new TabEntity(title, 0, 0));
            // "1".endsWith("1") is true and "1".endsWith("3") is false. The first tab therefore
            // has no uid filter, and the second shows only pfUid's threads.
            if ("1".endsWith(content[1])) {
                ThreadListFragment threadListFragment = ThreadListFragment.newInstance(pfid + ".zh", null);
                discuzFragments.add(threadListFragment);
            } else {
                ThreadListFragment threadListFragment = ThreadListFragment.newInstance(pfid + ".zh", pfUid);
                discuzFragments.add(threadListFragment);
            }
            mDizTabLayout_3.setIndicatorColor(blue1Color);
        }
        mDizTabLayout_3.setTabData(mDiscuzTabEntities);
        // A new adapter on each call makes the pager read the rebuilt discuzFragments. An
        // offscreen limit of 2 keeps both pages alive.
        infoViewPager.setAdapter(new InfoPagerAdapter(getChildFragmentManager()));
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

        // Tab and pager each update the other, so swiping and tapping stay in step. These
        // listeners are added again on every rebuild.
        infoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mDizTabLayout_3.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Registers this fragment as the source of getScrollableView for nested scrolling.
        mScrollView.setCurrentScrollableContainer(this);
        // Waits 100 ms so pfv has been measured, then scrolls to 2 dp short of its height to bring
        // the comment tabs to the top.
        if ("1".equals(showComment)) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    int height = pfv.getMeasuredHeight() - DisplayUtil.dip2px(mContext, 2);
                    float density = getResources().getDisplayMetrics().density;
                    mScrollView.scrollTo(0, height);
                }
            }, 100);

        }
    }

    /**
     * Works like initTab but with the single all-comments tab, a title with no count, offscreen
     * limit 1 and a grey indicator. countBeans needs at least one entry, because entry 0 is read.
     */
    private void initSingleTab(List<CountBean> countBeans) {
        mDiscuzTabEntities.clear();
        discuzFragments.clear();
        int index = 0;
        for (String[] content : mDizcuzSinglePager) {
            int num = countBeans.get(index).getNum();
            index++;
            String title = String.format("%s", content[0], num);
            mDiscuzTabEntities.add(new TabEntity(title, 0, 0));
            ThreadListFragment fragment = ThreadListFragment.newInstance(pfid + ".zh", null);
            discuzFragments.add(fragment);
            mDizTabLayout_3.setIndicatorColor(black9Color);
        }
        mDizTabLayout_3.setTabData(mDiscuzTabEntities);
        infoViewPager.setAdapter(new InfoPagerAdapter(getChildFragmentManager()));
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mDizTabLayout_3.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        mScrollView.setCurrentScrollableContainer(this);


    }

    /**
     * onResume and onRetry use this handler to run getData after the current message.
     */
    private Handler handler = new Handler();


    /**
     * Shows a closable note on how idle cash in the portfolio is handled. A child click on any
     * holdings row opens it.
     */
    @SuppressWarnings("NewApi")
    private void showAlerDialog(View view) {

        // CircleColor.divider is a shared static value, so every dialog builder in this class sets
        // it just before building.
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setBodyView(R.layout.view_dlg_start, dialogView -> {

                    TextView dlgTv = dialogView.findViewById(R.id.dlg_tv);
                    dlgTv.setText("\t\t\t\t组合中没有购买 ETF 的剩余资金，将在每日盘后自动模拟购买货币基金，次日盘前到账，在不影响模拟交易的前提下，获取更高收益。建议除非极度看好未来行情，否则尽量持有部分现金以对冲 ETF 交易风险。\n" +
                            "\t\t\t\t组合中购买货币ETF的每日分红收益也会在次日计入现金的当前收益中。");
                    dialogView.setBackgroundColor(getResources().getColor(R.color.black_a12));
                    dlgTv.setTextColor(getResources().getColor(R.color.black_a1));

                })
                .configDialog(params -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                })
                .configText(params -> {
                    params.textSize = 14;
                    params.textColor = text_deep_black;

                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = comfrim_able;
                })
                .setPositive("关闭", v -> {

                })
                .show(getChildFragmentManager());
    }

    /**
     * Reads the arguments and resolves pfid: a String under PFID_KEY is parsed, otherwise the int
     * is used with 1 as the default. With no arguments nothing is set and uid stays null.
     */
    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }
        uid = getArguments().getString(UID_KEY);
        isCreate = getArguments().getBoolean(IS_CREATE_KEY, false);
        turnedPlo = getArguments().getBoolean(TURN, false);
        showComment = getArguments().getString(SHOW_COMMENT);

        // Loads the QR image into the hidden share block so it is ready when capture makes that
        // block visible.
        ImageLoaderUtil.LoadImage(mContext, "http://www.downloads.example/app/images/app_dwn_qr.png", shareCodeiv);

        shareV.setVisibility(View.GONE);

        String pfidStr = getArguments().getString(PFID_KEY);
        if (StringUtils.isEmpty(pfidStr)) {
            pfid = getArguments().getInt(PFID_KEY, 1);
        } else {
            pfid = Integer.parseInt(pfidStr);
        }


        // After creation, offers to write a description; the positive button sends signed-in users
        // to UpdatePfActivity with the current title, desc and limitfollow. PfChgMessageEvent(200)
        // is posted right away, whether or not the dialog is answered.
        if (isCreate) {
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(true)
                    .configDialog(params -> {
                        params.backgroundColor = bg;
                        params.backgroundColorPress = bg_press;

                    })
                    .setText("组合创建成功！是否现在填写组合简介，让大家更了解你的组合。")
                    .configText(params -> {
                        params.padding = new int[]{10, 20, 10, 15};
                        params.textSize = 16;
                        params.textColor = text_deep_black;
                    })

                    .configNegative(params -> {
                        params.textSize = 17;
                        params.textColor = text_deep_black;
                    })
                    .configPositive(params -> {
                        params.textSize = 17;
                        params.textColor = submit_able;
                    })
                    .setNegative("不用了", null)
                    .setPositive("填写简介", v -> {
                        if (!AuthUitls.hasAuth()) {
                            RegisterActivity.launch(mContext);
                            return;
                        }
                        UpdatePfActivity.launch(mContext, uid, pfid, String.valueOf(mTitleTv.getText()), desc,limitfollow);
                    })
                    .show(((BaseActivity) mContext).getSupportFragmentManager());
            EventBus.getDefault().post(new PfChgMessageEvent(200));
        }


        other_update_V.setVisibility(View.VISIBLE);

    }

    /**
     * The owner, whose uid matches the logged-in id, sees the trade button; everyone else sees the
     * follow button. An empty uid counts as not the owner.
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


    /**
     * The owner goes to the own profile screen; other users open the owner's home page through the
     * router.
     */
    @OnClick({R.id.pf_avatarurl_iv, R.id.pf_nickname_tv})
    protected void toUserDetail() {

        if (!StringUtils.isEmpty(uid) && uid.equals(UUIDUtils.getLoggedUID())) {
            Intent intent = new Intent(mContext, UserDetailActivity.class);
            startActivity(intent);
        } else {
            String url = String.format("myetf://user/home?uid=%s", uid);
            Routers.open(mContext, url);
        }

    }

    /**
     * Runs after the first getData. It builds the four period tabs with one curve fragment and one
     * stats fragment each, sets up the holdings list, selects tab 3 on both strips, then requests
     * pfStatsInfo, whose result fills the page. The isInit check stops fragments and tab entries
     * from being added twice.
     */
    @Override
    public void loadRequestResult(String uid, int pfid, int followStatus) {
        for (String[] content : mPager) {
            if (isInit) {
                ProfitCurveFragment pf = ProfitCurveFragment.newInstance(Integer.parseInt(content[1]));
                StatsInfoFragment sf = StatsInfoFragment.newInstance(Integer.parseInt(content[1]));
                fragments.add(pf);
                fragments2.add(sf);
                mTabEntities.add(new TabEntity(content[0], 0, 0));
            }
        }
        mAdapter = new PfListAdapter(mContext, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext,
                LinearLayoutManager.VERTICAL, R.drawable.divider_f, false, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        // A click does nothing when limitfollow is 1, the viewer is not the owner or staff, and
        // either isFollow is 0 or isMember is below 1. The last row is the cash row, so a click on
        // it is ignored and that row is cut off before rows become quote items. position then
        // points to the same row in the shorter list.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                {
                    if (limitfollow == 1&&
                            (isFollow == 0||isMember<1) && !isSelf
                    && !AuthUitls.isStaff()) {
                        return;
                    }

                    List<String[]> codes = adapter.getData();
                    if (position == adapter.getData().size()-1) {
                        return;
                    }
                    List<String[]> subCodes = codes.subList(0, codes.size() - 1);
                    if (adapter.getData().size() > 1) {
                        ArrayList<RealtimeQuotesBean.Item> spinnerDatas = PaserUtils.arrToQuoteBean(subCodes, 0, 1, true);
                        QuoteTabActivity.launch(mContext, spinnerDatas, position);
                    }
                }

        );

        // Any child click on a row opens the cash note dialog.
        mAdapter.setOnItemChildClickListener((adapter, view, position) ->{
            showAlerDialog(view);
        });


        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The tab strips place fragments directly in the given containers; index 3 is the
        // since-inception tab.
        mTabLayout_3.setTabData(mTabEntities, (BaseActivity) mContext, R.id.fl_change, 3, fragments);
        mTabLayout_3.setCurrentTab(3);

        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                pos = position;
                // Stores the tab index and requests stats for its month count. The result returns
                // through loadStatsResult as a ChartsMessageEvent.
                mPresenter.pfstats(uid, pfid, Integer.parseInt(mPager[pos][1]));
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mTabLayout_2.setTabData(mTabEntities, (BaseActivity) mContext, R.id.fl_change2, 3, fragments2);
        mTabLayout_2.setCurrentTab(3);

        mTabLayout_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // Detail stats for the chosen period return through loadInfoDetailResult.
                mPresenter.pfStatsDetail(uid, pfid, Integer.parseInt(mPager[position][1]));
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mPresenter.pfStatsInfo(uid, pfid, 0);
        isShowBtn();


        isInit = false;

    }

    /**
     * A payment with status 0 reloads the page so the new access rights take effect.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PayJoinedMessageEvent event) {

        if (event.status == 0) {
            mPresenter.pfStatsInfo(uid, pfid, 0);


        }

    }




    /**
     * These two callbacks pass stats to the period fragments by event, and pos tells receivers
     * which period the data is for. A null result is dropped.
     */
    @Override
    public void loadInfoDetailResult(PortfolioStatsBean result, int pos) {
        if (result != null) {
            EventBus.getDefault().post(new ChartsDetailMessageEvent(result, pos));

        }
    }


    @Override
    public void loadStatsResult(PortfolioStatsBean result, int pos) {
        if (result != null) {
            EventBus.getDefault().post(new ChartsMessageEvent(result, pos));
        }
    }


    /**
     * Builds the action sheet. Owners get edit and close-portfolio, staff get
     * cancel-recommendation and block, and every user gets push settings. Each call creates a new
     * sheet in mBottomSheetDialog, which the item handler and loadAdminResult later close.
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    private void showBottomDialog() {

        List<ButtonBean> data = new ArrayList<>();
        if (isSelf) {
            data.add(new ButtonBean(R.drawable.edit_st, "修改描述", "edit"));
        }

        data.add(new ButtonBean(R.drawable.push_cfg, "推送设置", "push"));

        if (isSelf) {
            data.add(new ButtonBean(R.drawable.pbwz, "关停组合", "del_pf"));
        }

        if (AuthUitls.isStaff()) {
            data.add(new ButtonBean(R.drawable.qxtj, "取消推荐", "cancel"));
            data.add(new ButtonBean(R.drawable.pbwz, "屏蔽推荐", "close"));
        }

        mBottomSheetDialog = new BottomSheetDialog(mContext);
        mBottomSheetDialog.setContentView(R.layout.dialog_pf_buttom_sheet);

        initButtomData(mBottomSheetDialog, data);

        mBottomSheetDialog.findViewById(R.id.cancel_btn).setOnClickListener(v -> mBottomSheetDialog.cancel());

        mBottomSheetDialog.show();
    }

    private void initButtomData(Dialog dialog, List<ButtonBean> data) {

        Buttondapter adapter = new Buttondapter(mContext, data);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Maps each button key to an action code, then runs that action. An unknown key
                // leaves -1, which only closes the sheet.
                String key = ((ButtonBean) adapter.getItem(position)).getKey();
                int action = -1;
                switch (key) {
                    case "edit":
                        action = 2;
                        break;
                    case "cancel":
                        action = 0;
                        break;
                    case "close":
                        action = 1;
                        break;
                    case "add_pf":
                        action = 3;
                        break;
                    case "del_pf":
                        action = 4;
                        break;
                    case "push":
                        action = 5;
                        break;
                }
                switch (action) {
                    case 0:
                        // Staff actions send admin code 1 to cancel a recommendation or 2 to block
                        // it. loadAdminResult shows the outcome and dismisses the sheet.
                        mPresenter.admin(uid, pfid, 1);

                        break;
                    case 1:
                        mPresenter.admin(uid, pfid, 2);
                        break;
                    case 2:
                        // Each return after the redirect to registration skips the cancel at the
                        // end, so the sheet stays open.
                        if (!AuthUitls.hasAuth()) {
                            RegisterActivity.launch(mContext);
                            return;
                        }
                        UpdatePfActivity.launch(mContext, uid, pfid, String.valueOf(mTitleTv.getText()), desc,limitfollow);


                        break;
                    case 3:
                        if (!AuthUitls.hasAuth()) {
                            RegisterActivity.launch(mContext);
                            return;
                        }
                        CreatePfActivity.launch(mContext);
                        break;
                    case 4:
                        if (!AuthUitls.hasAuth()) {
                            RegisterActivity.launch(mContext);
                            return;
                        }
                        if (isSelf) {
                            confirmDelete();
                        }
                        break;
                    case 5:

                        if (!AuthUitls.hasAuth()) {
                            RegisterActivity.launch(mContext);
                            return;
                        }

                        //订阅转发
                        if (!isSelf && limitfollow == 1 &&
                                isMember!= 1) {
                            // Uses the same circle gate as follow. For a limited portfolio,
                            // non-owners who are not members are asked to join the circle before
                            // push settings open.
                            ShowPay.toQzPay(mContext, qzInfo.getQzid(), "作者设置需要加入其圈子后才能订阅", true);
                            return;
                        }
                        PortfoiloNoticeActivity.launch(mContext, pfid + "");
                        break;
                }
                mBottomSheetDialog.cancel();
            }
        });


        // Three-column grid capped at 300 dp, so a long list scrolls inside the sheet.
        MaxHeightRecyclerView view = dialog.findViewById(R.id.list_view);
        view.setLayoutManager(new GridLayoutManager(mContext, 3));
        view.setMaxHeight(DisplayUtil.dip2px(mContext, 300));
        view.setAdapter(adapter);

    }

    /**
     * Copies server info into the header, access flags, description, level and holdings, and does
     * nothing if result or its data is null. The flags are set first because setFollowStatus,
     * addHeaderView and setPfListValue read them.
     */
    private void setPfinfo(PortfolioInfoBean result) {
        if (result != null && result.getData() != null) {
            info = result.getData();
            mFollowNumTv.setText(String.format("%s 人关注", info.getFollow_num()));
            pfid = info.getPfid();

            limitfollow = info.getLimitfollow();
            isFollow = info.getIs_follow();
            isMember = info.getIs_member();
            Integer qzid = info.getQzid();

            pfUid = info.getUid();
            setFollowStatus(mFollowOpValue = info.getIs_follow());
            titleBar.getRightCustomView().findViewById(R.id.news_share_btn);

            // Returns arrive as fractions. Multiplying by 100 turns 0.1234 into 12.34, shown as
            // "+12.34" and colored by sign.
            Float totalRet = result.getData().getTotal_ret();
            if (!ObjectUtils.isEmpty(totalRet)) {
                Float temp = totalRet * 100;
                TextViewsUtils.setColorValueFormat(mCumPorfitTv, temp, 0, "+#0.00;-#0.00", orgColor, greenColor, blackColor);
                TextViewsUtils.setColor(mAnnualPreTv, temp, 0, orgColor, greenColor, blackColor);
            }
            Float toady_ret = info.getToday_ret();
            if (!ObjectUtils.isEmpty(toady_ret)) {
                Float temp = toady_ret * 100;
                TextViewsUtils.setColorValueFormat(mTodayProfitTv, temp, 0, "+#0.00;-#0.00", orgColor, greenColor, blackColor);
                TextViewsUtils.setColor(mTodayProfitPreTv, temp, 0, orgColor, greenColor, blackColor);
            }

            // Uses "<nickname>'s portfolio" when there is no title.
            if (!ObjectUtils.isEmpty(info.getTitle())) {
                String infoTitle = info.getTitle();
                mTitleTv.setText(infoTitle);
            } else {
                String nametitle = String.format("%s的组合", info.getNickname());
                mTitleTv.setText(nametitle);

            }
            String url = info.getAvatarurl();
            ImageLoaderUtil.LoadImage(mContext, url, mAvatarurlIv);

            String name = info.getNickname();
            if (!StringUtils.isEmpty(name)) {
                mNicknameTv.setText(name);
            }

            String d = info.getDesc();
            // The owner's description gets an inline edit link with target open_edit, which the
            // listener below matches. The desc field keeps the raw text so the editor opens with
            // it.
            if (!StringUtils.isEmpty(uid) && uid.equals(UUIDUtils.getLoggedUID())) {

                isSelf = true;
                sendMsgTv.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(d)) {
                    mDescTv.setContent(d.trim() + " [编辑](open_edit) ");
                    mDescTv.setExpandableLineCount(3);
                    desc = d;
                } else {
                    mDescTv.setContent("没有组合简介哦 [编辑](open_edit) ");
                }
                mDescTv.setLinkClickListener(new ExpandableTextView.OnLinkClickListener() {
                    @Override
                    public void onLinkClickListener(LinkType type, String content, String selfContent) {
                        if ("open_edit".equals(selfContent)) {

                            UpdatePfActivity.launch(mContext, uid, pfid, String.valueOf(mTitleTv.getText()), desc,limitfollow);

                        }

                    }
                });

            } else {
                if (!StringUtils.isEmpty(d)) {
                    mDescTv.setContent(d.trim());
                    mDescTv.setExpandableLineCount(3);
                    desc = d;
                } else {
                    mDescTv.setText("没有组合简介哦");
                }
            }

            // The style is shown only for levels above 1.
            setLevel(info.getLevel());
            mLevelTv.setText(String.format("%s 级", info.getLevel()));
            if (info.getLevel() > 1) {
                mStyleTv.setText(String.format("（%s）", toStyle(info.getStyle())));
            }


            String[] remain = info.getCash();
            List<String[]> stock = info.getStock();
            if (ObjectUtils.isEmpty(stock)) {
                stock = new ArrayList<>();
            }

            // Drops rows whose weight in column 2 is below 0.000001 in absolute value, treating
            // them as empty positions. parseFloat throws on a non-numeric weight.
            Iterator<String[]> iterator = stock.iterator();
            while (iterator.hasNext()) {
                String[] s = iterator.next();
                float f = Float.parseFloat(s[2]);
                if (Math.abs(f) < 0.000001) {
                    iterator.remove();
                }
            }
            // Only the owner's costs go into the shared TRADE_COST, and this happens before the
            // cash row is added.
            if (!StringUtils.isEmpty(uid) && uid.equals(UUIDUtils.getLoggedUID())) {
                setCost(stock);
            }
            // The cash row is added after filtering, so it always stays and is always last. The
            // row click handler and onBackTest depend on that.
            stock.add(remain);
            setPfList(stock);

            // Status 0 marks a closed portfolio. This disables the adjust button and makes
            // onTurnPlo return early.
            isDelete = info.getStatus() == 0;
            setSubmitStyle(isDelete);

            setPfListValue();


            // Circle info is requested only when a circle id is present; the answer arrives in
            // loadQzResult.
            if (qzid != null) {
                mPresenter.getQzByUid(this.pfUid, qzid);
            }


        }
    }


    /**
     * Passes the access flags to the adapter so rows render by the same lock rules. It is skipped
     * until loadRequestResult creates the adapter.
     */
    private void setPfListValue(){
        if(mAdapter!=null){
            mAdapter.setIsFollow(isFollow);
            mAdapter.setSelf(isSelf);
            mAdapter.setIsMember(isMember);
            mAdapter.setLimitfollow(limitfollow);
        }
    }


    /**
     * true shows the closed label on a grey, disabled button; false restores the enabled adjust
     * button.
     */
    private void setSubmitStyle(boolean status) {
        if (status) {
            turnploTextV.setText("已关停");
            turnploV.setBackgroundColor(text_Light_grey);
            turnploV.setEnabled(false);

        } else {
            turnploTextV.setText("调整组合");
            turnploV.setBackground(button_selector);
            turnploV.setEnabled(true);
        }
    }

    /**
     * After a comment is posted, refreshes the post counts and scrolls to just under pfv so the
     * discussion is in view.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_COMMENT && resultCode == Activity.RESULT_OK) {
            mPresenter.postnums(pfUid, pfid + ".zh");


            int height = pfv.getMeasuredHeight() - DisplayUtil.dip2px(mContext, 2);
            float density = getResources().getDisplayMetrics().density;
            mScrollView.scrollTo(0, height);
        }
    }

    /**
     * Fills stars 1 to level, then empties the others from the right. i counts down from 5-level,
     * with i=1 mapped to star 5 and i=2 to star 4. For level 3, stars 1-3 fill, then i=2 empties
     * star 4 and i=1 empties star 5. Level 0 empties all five, and i=0 matches no branch.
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

        for (int i = 5 - level; i >= 0; i--) {
            if (i == 1) {
                level5_iv.setImageDrawable(unlevelDrawable);
            } else if (i == 2) {
                level4_iv.setImageDrawable(unlevelDrawable);
            } else if (i == 3) {
                level3_iv.setImageDrawable(unlevelDrawable);

            } else if (i == 4) {
                level2_iv.setImageDrawable(unlevelDrawable);

            } else if (i == 5) {
                level1_iv.setImageDrawable(unlevelDrawable);

            }
        }


    }


    /**
     * Rebuilds TRADE_COST from scratch, keyed by column 1 with the float from column 3. If a key
     * appears twice, the last row's cost is kept.
     */
    private void setCost(List<String[]> stocks) {
        Constants.TRADE_COST.clear();
        for (String[] stock : stocks) {

            Constants.TRADE_COST.put(stock[1], Float.parseFloat(stock[3]));
        }
    }


    /**
     * An empty list leaves the old rows, header and footer as they were. Otherwise the rows are
     * replaced and the header and footer rebuilt.
     */
    private void setPfList(List<String[]> stocks) {
        if (!ObjectUtils.isEmpty(stocks)) {
            mAdapter.setNewData(stocks);
            addHeaderView();
            mAdapter.loadMoreEnd();
        }
    }

    /**
     * Old header and footer views are removed first, so repeated loads don't stack them. The lock
     * overlay shows for a non-owner of a limited portfolio who has not followed or whose isMember
     * is not 1.
     */
    private void addHeaderView() {
        mAdapter.removeAllHeaderView();
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_pf_list_header, (ViewGroup) (mRecyclerView.getParent()), false);
        View viewLockV = headerView.findViewById(R.id.vip_lock_v);
        if (!isSelf && limitfollow == 1 && (isFollow == 0||isMember != 1)) {
            viewLockV.setVisibility(View.VISIBLE);
        } else {
            viewLockV.setVisibility(View.GONE);
        }

        mAdapter.addHeaderView(headerView);

        mAdapter.removeAllFooterView();
        View footView = LayoutInflater.from(mContext).inflate(R.layout.layout_pf_hold_footer, (ViewGroup) (mRecyclerView.getParent()), false);
        // The footer opens the holdings calculator. After fast-click filtering and the circle
        // gate, it sends the joined codes and weights to moneyLimit, and the answer arrives in
        // loadMoneyLimit.
        footView.setOnClickListener((v) -> {
            if (!ClickUtils.isFastClick()) return;

            if(!AuthUitls.isStaff()&&!isSelf && limitfollow == 1 &&
                    isMember != 1)  {

                ShowPay.toQzPay(mContext,qzInfo.getQzid(),"作者设置加入其圈子后才能计算当前持仓",true);
                return;
            }

            String[] codesAndPoss = getAllCodesAndPos();
            // Both joined strings must be non-blank. A list with only the cash row gives two empty
            // strings and stops here.
            if (codesAndPoss.length != 2 || StringUtils.isTrimEmpty(codesAndPoss[0]) || StringUtils.isTrimEmpty(codesAndPoss[1])) {
                T("无法计算当前持仓的持股数量");
                return;
            }
            Timber.tag("moneyLimit").i("%s,%s", codesAndPoss[0], codesAndPoss[1]);
            mPresenter.moneyLimit(codesAndPoss[0], codesAndPoss[1]);
        });
        mAdapter.addFooterView(footView);

    }


    /**
     * Joins codes built by getNewEtfCode from column 1 and weights from column 2 with "|",
     * skipping rows whose first column is the cash label, then removes the trailing separator. For
     * example, two rows with weights 0.4 and 0.6 give the weight string "0.4|0.6". The result
     * always has two elements.
     */
    private String[] getAllCodesAndPos() {

        StringBuffer codes = new StringBuffer();
        StringBuffer poss = new StringBuffer();
        List<String[]> strings = mAdapter.getData();
        for (String[] item : strings) {
            String code = item[0];
            String name = item[1];
            String pos = item[2];
            if ("现金".equals(code))
                continue;

            codes.append(CodeUtitls.getNewEtfCode(name));
            codes.append("|");
            poss.append(pos);
            poss.append("|");
        }
        if (codes.length() > 0)
            codes.deleteCharAt(codes.length() - 1);
        if (poss.length() > 0)
            poss.deleteCharAt(poss.length() - 1);
        return new String[]{codes.toString(), poss.toString()};
    }

    /**
     * Max drawdown is negated and scaled, so 0.15 is shown as -15.00 and colored as a loss. The
     * annual rate goes to the formatter unscaled, with a percent pattern. The run time is the span
     * from the first to the last chart date.
     */
    private void setPfStats(PortfolioStatsBean statsBean) {
        Float mmd = statsBean.getMax_drawdowm();
        if (!ObjectUtils.isEmpty(mmd)) {
            mmd = -mmd * 100;
            TextViewsUtils.setColorValueFormat(mMmdTv, mmd, 0, "+#0.00;-#0.00", orgColor, greenColor, blackColor);
            TextViewsUtils.setColor(mMmdPreTv, mmd, 0, orgColor, greenColor, blackColor);
        }

        // getCharts() must not be null. Its date array feeds fomartBetweenDate.
        List<String> dates = Arrays.asList(statsBean.getCharts().getDate());
        mRunTumeTv.setText(fomartBetweenDate(dates));

        if (!ObjectUtils.isEmpty(statsBean.getAnnual_rate())) {
            float annual_rate = statsBean.getAnnual_rate();
            TextViewsUtils.setColorValueFormat(mAnnualTv,
                    annual_rate, 0, "+#0.00%;-#0.00%"
                    , orgColor, greenColor, blackColor);
        }
    }

    /**
     * 按首尾日期间隔输出天数；满 31 天按 30 天一月（不足一月进一）输出月数，满 12 个月输出年和月。
     */
    private String fomartBetweenDate(List<String> dates) {

        // Worked values: 20 days gives 20 days. 45 days is one full month with 15 left over,
        // rounded up to 2 months. 360 days is exactly 12 months, shown as 1 year. 400 days is 13
        // months with 10 left, so 14 months, shown as 1 year 2 months.
        if (ObjectUtils.isEmpty(dates)) {
            return "0 天";
        } else {
            int cnt = DateUtils.daysBetween(dates.get(0), dates.get(dates.size() - 1));
            if (cnt < 31) {
                return String.format("%s 天", cnt);
            } else {
                int remain = cnt % 30;  //剩余
                int m = cnt / 30;
                if (remain > 0)
                    m += 1;
                if (m < 12) {
                    return String.format("%s 月", m);
                } else {
                    int r = m % 12; //剩余
                    int y = (m - r) / 12;
                    if (r == 0) {
                        return String.format("%s 年", y);
                    } else {

                        return String.format("%s 年 %s 月", y, r);

                    }

                }

            }
        }

    }


    /**
     * Main refresh path. It sends the since-inception stats to both sets of chart fragments, fills
     * stats and info, and replaces the history fragment. A null result shows the failure state.
     */
    @Override
    public void loadStatsInfoResult(PfInfoStatsBean infoStatsBean, int pos) {
        if (infoStatsBean != null) {
            EventBus.getDefault().post(new ChartsMessageEvent(infoStatsBean.getStats(), pos));
            EventBus.getDefault().post(new ChartsDetailMessageEvent(infoStatsBean.getStats(), pos));
            setPfStats(infoStatsBean.getStats());
            setPfinfo(infoStatsBean.getInfo());
            // Info status 501 sends the user to create a portfolio and closes this activity.
            if (infoStatsBean.getInfo().getStatus() == 501) {
                CreatePfActivity.launch(mContext);
                ((BaseActivity) mContext).finish();
            }

            initFragment();
            LoadHis = false;

            // Post counts are requested only once here. Later updates come from ReloadMessageEvent
            // and the comment result.
            if (!hasReloadDiscuz) {
                mPresenter.postnums(pfUid, pfid + ".zh");
                hasReloadDiscuz = true;
            }

            showSuccess();
        } else {
            showFaild();
        }
    }


    /**
     * reloadType 1 requests fresh post counts, and those rebuild the discussion tabs.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ReloadMessageEvent event) {

        if (event.reloadType == 1) {
            mPresenter.postnums(pfUid, pfid + ".zh");
        }
    }

    /**
     * Opens the trade screen for this portfolio unless the click is a fast repeat, the user is not
     * signed in, or the portfolio is closed.
     */
    @OnClick(R.id.chart_turn_plo_layout)
    void onTurnPlo() {
        if (!ClickUtils.isFastClick()) return;
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(mContext);
            return;
        }
        if (isDelete) {
            return;
        }
        Intent intent = new Intent(mContext, TradeActivity.class);
        intent.putExtra("pfid", pfid);
        intent.putExtra("is_self", true);
        startActivityForResult(intent, REQUEST_CODE_TURN);
        LoadHis = true;

    }

    /**
     * Both description buttons open the action sheet.
     */
    @OnClick({R.id.other_update_pf_btn, R.id.update_pf_btn})
    void updateDesc() {
        showBottomDialog();
    }

    @OnClick(R.id.level_rule_btn)
    void levelDesc() {
        LevelDescActivity.launch(mContext);
    }

    /**
     * Unfollowing, or acting on one's own portfolio, toggles at once. Otherwise a limited
     * portfolio first requires circle membership, and then userAction checks permission;
     * loadActionResult toggles on status 1 or opens the pay screen on status 0.
     */
    @OnClick(R.id.follow_btn)
    void follow() {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(mContext);
            return;
        }
        if (mFollowOpValue == 1 || UUIDUtils.getLoggedUID().equals(uid)) {
            opFollow(mFollowOpValue);
        } else {

            //订阅转发
            if (!isSelf && limitfollow == 1 &&
                    isMember != 1) {
                ShowPay.toQzPay(mContext, qzInfo.getQzid(), "作者设置需要加入其圈子后才能订阅", true);
                return;
            }

            mPresenter.userAction(UUIDUtils.getLoggedUID(), 1);
        }
    }

    /**
     * Threads for this portfolio are filed under "<pfid>.zh", the same id used for post counts and
     * thread lists.
     */
    @OnClick({R.id.comment_pf_btn, R.id.other_comment_pf_btn})
    void comment() {

        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(mContext);
            return;
        }
        String fid = String.format("%s.%s", pfid, "zh");
        PubThreadActivity.launch((BaseActivity) mContext, fid);
    }

    /**
     * Both share buttons capture pfv, and the result returns in onSaveResult.
     */
    @OnClick({R.id.other_share_pf_btn, R.id.share_pf_btn})
    void share() {
        capture(pfv);
    }

    private void grant() {
        capture(pfv);
    }


    /**
     * 0 shows the subscribe label with the active background; any other value shows the cancel
     * label on grey.
     */
    private void setFollowStatus(int isFollow) {
        mFollowOpValue = isFollow;
        if (isFollow == 0) {
            mFollowTextTv.setText("订阅组合");
            mPfFollowv.setBackground(button_selector);
        } else {
            mFollowTextTv.setText("取消订阅");
            mPfFollowv.setBackgroundColor(text_Light_grey);
        }
    }

    /**
     * Shows the server message only for status 0, with a generic error when it is empty. It always
     * posts PfUpdateMessageEvent, which this fragment also receives and answers with a pfStatsInfo
     * reload.
     */
    @Override
    public void loadFollowResult(ResultBean result) {
        if (result != null && result.getStatus() == 0) {

            String desc = result.getDesc();
            if (StringUtils.isEmpty(desc)) {
                T("网络或服务异常");
            } else {
                T(desc);
            }


        }
        EventBus.getDefault().post(new PfUpdateMessageEvent(200));

    }


    /**
     * Same as the one-argument version, but action 1 also offers the owner's circle portfolios
     * through toAdQz.
     */
    @Override
    public void loadFollowResult(ResultBean result, int action) {
        if (result != null && result.getStatus() == 0) {

            String desc = result.getDesc();
            if (StringUtils.isEmpty(desc)) {
                T("网络或服务异常");
            } else {
                T(desc);
            }


        }
        if (action == 1) {
            toAdQz();
        }

        EventBus.getDefault().post(new PfUpdateMessageEvent(200));

    }


    /**
     * Status 1 lets the follow go ahead and status 0 opens the pay screen. Any other value,
     * including null, does nothing.
     */
    @Override
    public void loadActionResult(ResultBean result) {
        if (result != null && result.getStatus() == 1) {
            opFollow(mFollowOpValue);
        } else if (result != null && result.getStatus() == 0) {
            ShowPay.toPay(mContext, 1);
        }
    }

    /**
     * Always dismisses the sheet, so mBottomSheetDialog must already have been created by
     * showBottomDialog.
     */
    @Override
    public void loadAdminResult(ResultBean result) {
        if (result == null) {
            T("网络或服务异常");
        } else if (result != null && result.getStatus() == 0) {
            String desc = result.getDesc();
            if (StringUtils.isEmpty(desc)) {
                T("网络或服务异常");
            } else {
                T(desc);
            }
        } else if (result != null && result.getStatus() == 1) {
            T(result.getDesc());
        }
        mBottomSheetDialog.dismiss();
    }

    /**
     * Any non-null result counts as success: it shows a message, closes the activity and posts
     * PfChgMessageEvent.
     */
    @Override
    public void loadDeleteResult(ResultBean result) {

        if (result != null) {

            T("组合已关停");

            ((BaseActivity) mContext).finish();

            EventBus.getDefault().post(new PfChgMessageEvent(200));
        } else {
            T("网络或服务异常");
        }
    }

    /**
     * The amount dialog opens only when both bounds are present.
     */
    @Override
    public void loadMoneyLimit(MoneyLimit moneyLimit) {
        if (moneyLimit != null) {
            if (moneyLimit.getMin() != null && moneyLimit.getMax() != null) {
                onStockCalc(moneyLimit);
            } else {
                T("无法计算当前持仓的持股数量");
            }
        } else {
            T("网络或服务异常");
        }

    }

    /**
     * Two tabs need more than one count and a positive first count; otherwise the single tab is
     * used. Counts [5, 2] give two tabs, while [0, 3] or a single entry give one. An empty or null
     * list changes nothing.
     */
    @Override
    public void loadPostNums(List<CountBean> data) {
        if (!ObjectUtils.isEmpty(data)) {

            if (data.size() > 1 && data.get(0).getNum() > 0) {
                initTab(data);
            } else {
                initSingleTab(data);
            }
        }
    }

    /**
     * Status 0 opens the chat with the owner, titled with the shown nickname. Status 1 shows the
     * too-frequent notice, and anything else shows a generic error.
     */
    @Override
    public void loadImPermResult(ResultBean result) {
        if (result != null && result.getStatus() == 0)

        {
            MsgListActivity.launch(mContext, uid, mNicknameTv.getText().toString());
        } else if (result != null && result.getStatus() == 1)

        {

            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, dialogView -> {

                        TextView dlgTv = dialogView.findViewById(R.id.dlg_tv);
                        dlgTv.setText("发送消息过于频繁，请稍后重试，本站禁止发送推广信息。");
                        dialogView.setBackgroundColor(getResources().getColor(R.color.black_a12));
                        dlgTv.setTextColor(getResources().getColor(R.color.black_a1));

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
                    .show(((BaseActivity) mContext).getSupportFragmentManager());


        } else {
            T("网络或服务异常");
        }
    }

    /**
     * Two-button dialog whose positive button sends signed-in users to the circle payment route
     * for qzInfo.
     */
    private void showQzExpired(String error, String word) {
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a9);
                    params.backgroundColorPress = bg_press;

                })
                .setText(error)
                .configText(params -> {
                    params.padding = new int[]{15, 20, 15, 15};
                    params.textSize = 16;
                    params.gravity = Gravity.TOP;
                    params.textColor = text_deep_black;
                })

                .configNegative(params -> {
                    params.textSize = 17;
                    params.textColor = text_deep_black;
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = submit_able;
                })
                .setNegative("取消", null)
                .setPositive(word, v -> {
                    if (!AuthUitls.hasAuth()) {
                        RegisterActivity.launch(mContext);
                        return;
                    }

                    toPayQz();
                })
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }

    /**
     * qzInfo must already be set by loadQzResult.
     */
    private void toPayQz() {
        String redirect = String.format("myetf://qz/join/pay?qzid=%s", qzInfo.getQzid());
        Routers.open(mContext, redirect);
    }

    /**
     * Stores the circle info and updates the banner. A limited portfolio whose viewer has
     * is_member below 0, is not the owner and has circle status 1 gets the renewal prompt. A null
     * answer stores an empty QzInfoBean and hides the banner, so later reads of qzInfo still find
     * an object.
     */
    @Override
    public void loadQzResult(QzInfoBean qzInfo) {
        if (qzInfo != null) {
            this.qzInfo = qzInfo;
            setQzInfoToView();
            if (limitfollow == 1
                    && this.info.getIs_member() < 0 && !isSelf) {

                if (this.qzInfo.getStatus() == 1) {
                    String error = "您加入的圈子已经到期，不能订阅该圈子的组合，续费后即可正常使用。";
                    String word = "立即续费";
                    showQzExpired(error, word);
                }
            }
        } else {
            this.qzInfo = new QzInfoBean();
            qzV.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.top_qz_v)
    public void toQz() {
        Routers.open(mContext, String.format("myetf://qz/info?qzid=%s", qzInfo.getQzid()));
    }


    /**
     * The banner shows only when AuthUitls.isQz() holds and the circle status is 1.
     */
    private void setQzInfoToView() {
        if (AuthUitls.isQz() && this.qzInfo.getStatus() == 1) {

            qzV.setVisibility(View.VISIBLE);
            qzNameTV.setText(qzInfo.getName());
            qzNicknameTV.setText(qzInfo.getNickname());
            ImageLoaderUtil.LoadImage(mContext, qzInfo.getAvatarurl(), qzAvatorIV);
        } else {
            qzV.setVisibility(View.GONE);
        }
    }


    /**
     * Amount dialog for the holdings calculator. min is cut to a whole number, and max is parsed
     * back from the text of formatCapaNum. The last accepted amount is cached under
     * "pfid_<uid>_<pfid>" and filled into the field next time. builder starts with that cached
     * value.
     */
    private void onStockCalc(MoneyLimit limit) {


        // If the output of formatCapaNum cannot be parsed as a float, this line throws.
        final float min = limit.getMin().longValue();
        float max = Float.parseFloat(MyUtils.formatCapaNum(limit.getMax()));
        String pfcfg = String.format("pfid_%s_%s", uid, pfid);

        String defaut = ConfCacheUtils.getString(pfcfg) == null ? "" : ConfCacheUtils.getString(pfcfg);
        StringBuilder builder = new StringBuilder();
        CircleColor.divider = getResources().getColor(R.color.black_a7);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setTitle("本策略计划投入资金")
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .setBodyView(R.layout.view_dlg_tip_input, view -> {
                    EditText editText = view.findViewById(R.id.dlg_tv);
                    TextView tip = view.findViewById(R.id.desc_tv);
                    tip.setText(String.format("可输入资金范围：%s ~ %s", MyUtils.getFormatVol(min), MyUtils.formatCapaNum(limit.getMax().longValue())));
                    editText.setBackground(getResources().getDrawable(R.drawable.radius_expr_btn_shape));
                    editText.setHint("请输入具体金额，如100000");
                    editText.setText(defaut);
                    editText.setSelection(defaut.length());
                    if (!StringUtils.isTrimEmpty(defaut)) {

                        builder.append(defaut);

                    }
                    editText.setHintTextColor(getResources().getColor(R.color.black_a3));
                    view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                    editText.setTextColor(getResources().getColor(R.color.black_a1));
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // keep the entered amount for the confirm button
                            builder.delete(0, builder.length());
                            builder.append(s.toString());
                        }
                    });

                })
                .configDialog(params -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                })
                .configText(params -> {

                    params.textSize = 14;
                    params.textColor = getResources().getColor(R.color.black_a1);
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = getResources().getColor(R.color.org_c1);
                })
                .configNegative(params -> {
                    params.textSize = 17;
                    params.textColor = getResources().getColor(R.color.black_a4);
                })
                .setWidth(0.9f)
                .setNegative("取消", null)
                .setPositive("确定",
                        v -> {

                            // Accepts only a whole number between min and max inclusive. With min
                            // 1000 and max 500000, "2000" is cached and passed with the joined
                            // codes and weights to StockCalcActivity; "abc" and "500" only show a
                            // message.
                            String money = builder.toString();
                            if (!StringUtils.isTrimEmpty(money)) {
                                long l;
                                try {
                                    l = Long.parseLong(money.trim());
                                } catch (NumberFormatException e) {
                                    T("请输入具体金额");
                                    return;
                                }
                                if (l < min) {
                                    T("输入金额的不能小于" + (int) min);
                                } else if (l > max) {
                                    T("输入金额的不能大于" + (int) max);
                                } else {

                                    ConfCacheUtils.setString(pfcfg, l + "");

                                    String[] poss = getAllCodesAndPos();

                                    StockCalcActivity.launch(mContext, null, pfid + "", uid, poss[0], poss[1], l);

                                }

                            } else {
                                T("请输入具体金额");
                            }


                        })
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }


    /**
     * 切换订阅状态，本人的组合还会刷新历史记录。
     */
    private void opFollow(int type) {
        // Type 0, not following, requests 1, and any other value requests 0. The button changes
        // before the server answers in loadFollowResult, and the owner's history fragment is
        // rebuilt.
        int isFollow = 0;

        if (type == 0) {
            isFollow = 1;
        }


        //订阅转发
        mPresenter.follow(uid, pfid, UUIDUtils.getLoggedUID(), isFollow);
        setFollowStatus(isFollow);
        if (uid.equals(UUIDUtils.getLoggedUID())) {
            initFragment();
        }
    }


    /**
     * On API 22 and below only the status bar is colored, with fitsSystemWindows; newer versions
     * also color the navigation bar. Icons are dark in day mode and light otherwise.
     */
    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.fitsSystemWindows(true)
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
     * Replaces the history container with a new HistoryFragment that carries the current access
     * flags. It uses the activity's fragment manager, and commitAllowingStateLoss avoids an
     * exception when called after state is saved.
     */
    private void initFragment() {
        HistoryFragment historyFragment = HistoryFragment.newInstance(uid, pfid, limitfollow, isSelf,isMember,isFollow,new PfHistoryAdapter(mContext, null));

        FragmentManager fragmentManager = ((BaseActivity) mContext).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction().replace(R.id.fragment_history_fl, historyFragment);
        transaction.commitAllowingStateLoss();
    }

    private void initLockFragment() {
        HistoryLockFragment historyFragment = HistoryLockFragment.newInstance(uid, pfid);
        ((BaseActivity) mContext).getSupportFragmentManager()
                .beginTransaction().replace(R.id.fragment_history_fl, historyFragment).commit();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Title bar action 2 goes back. The scroll listener switches the bar title based on scroll
     * position.
     */
    @Override
    protected void setListener() {
        super.setListener();
        titleBar.setListener((view, action, extra) -> {
            if (action == 2) {
                ((BaseActivity) mContext).onBackPressedSupport();
            }
        });

        mScrollView.setOnScrollListener(new HeaderScrollView.OnScrollListener() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onScroll(int left, int top) {

                // Once the reported scroll value passes 50, the bar shows the portfolio title in
                // bold; otherwise the title is cleared. The right custom view is hidden on every
                // scroll.
                if (left > 50 && mTitleTv != null) {
                    titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    titleBar.getCenterTextView().setText(mTitleTv.getText());
                } else {
                    titleBar.getCenterTextView().setText("");
                }
                View view = titleBar.getRightCustomView();
                view.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Type 0 events carry the date, portfolio value and benchmark value. Empty data hides the
     * overlay and shows the tabs again.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ResultSelectorMessageEvent event) {
        if (event != null && event.type == 0) {
            String[] codes = event.data;

            if (ObjectUtils.isEmpty(codes)) {
                tipLayout.setVisibility(View.GONE);
                mTabLayout_3.setVisibility(View.VISIBLE);
            } else {
                dateTv.setText(codes[0]);
                valueTv.setText(String.format("组合：%s", codes[1]));

                bmTv.setText(String.format("沪深300：%s", codes[2]));
                tipLayout.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the space of the tab strip, so the overlay does not shift the
                // layout.
                mTabLayout_3.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Starts page statistics. The first time, getData runs through the handler; after that, the
     * page refreshes and both strips return to tab 3, and any exception from the strips is
     * ignored.
     */
    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(mContext, this.getClass(), mPageName);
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

    /**
     * Every update event triggers a full refresh, including the ones this fragment's follow
     * callbacks post.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PfUpdateMessageEvent event) {

        mPresenter.pfStatsInfo(uid, pfid, 0);
    }

    /**
     * EventBus registration lasts from onCreate to onDestroy, so the handlers also run while the
     * fragment is paused.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(mContext, this.getClass(), mPageName);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_pf_statistics_info_fm;
    }


    public boolean isAutoHideSoftInput() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Empty implementations required by the view contract.
     */
    @Override
    public void loadHistoryResult(PortfolioHistoryBean portfolioHistoryBean) {

    }


    @Override
    public void loadCaccelResult(OrderBean o, ErrorBean result, int occupy) {

    }


    /**
     * After the circle gate, joins codes and weights from every row except the last (cash) row
     * with "|" and opens the back-test setup with a fixed benchmark and zero rebalance settings.
     * Fewer than two rows means only cash, which shows the no-holdings message.
     */
    @OnClick(R.id.backtest_btn)
    public void onBackTest() {

        List<String[]> codes = mAdapter.getData();
        if (!isSelf && limitfollow == 1 &&
                isMember != 1) {
            ShowPay.toQzPay(mContext, qzInfo.getQzid(), "作者设置需要加入其圈子后才能回测", true);
            return;
        }
        if (codes.size() > 1){
            StringBuffer code = new StringBuffer();
            StringBuffer pos = new StringBuffer();
            for (int i = 0;i < codes.size()-1;i++){
                String[] codeAndPos = codes.get(i);
                String temp1 = CodeUtitls.getNewEtfCode(codeAndPos[1]);
                String temp2 = codeAndPos[2];

                code.append(temp1);
                code.append("|");
                pos.append(temp2);
                pos.append("|");
            }
            // deleteCharAt trims the trailing separator from the buffer itself; the toString
            // result is not used.
            code.deleteCharAt(code.length()-1).toString();
            pos.deleteCharAt(pos.length()-1).toString();


            BackTestDemo1.Item item = new BackTestDemo1.Item();
            item.setCode(code.toString());
            item.setPosition(pos.toString());
            item.setRebalanceband("0");
            item.setRebalancetime("0");
            item.setBenchmark("000300.SH");
            BackTestConfigActivity.launch(((BaseActivity)mContext), item);
        } else {
            T("当前无持仓");
        }



    }


    /**
     * Uses the same split as onResume, but resets the tabs before the refresh and does not catch
     * exceptions.
     */
    @Override
    public void onRetry() {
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


    /**
     * Builds the HTTP component from the application component and injects this fragment's
     * dependencies.
     */
    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * Copies the captured bitmap into a new bitmap of the same size. API 26 and up use RGBA_F16,
     * older versions ARGB_8888. The copy is drawn at the origin with a default Paint.
     */
    @Override
    public Bitmap process(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Bitmap.Config config;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            config = Bitmap.Config.ARGB_8888;
        } else {
            config = Bitmap.Config.RGBA_F16;
        }
        Bitmap newb = Bitmap.createBitmap(w, h, config);
        // 创建一个新的和SRC长度宽度一样的位图
        Canvas cv = new Canvas(newb);
        cv.drawBitmap(bitmap, 0, 0, new Paint());
        return newb;
    }

    /**
     * Hides the loading dialog. On success it opens the saved image in a viewer and grants read
     * access to its content URI.
     */
    @Override
    public void onSaveResult(boolean success, String filePath, Uri contentUri) {
        hideLoadingDialog();
        if (!success || contentUri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(contentUri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * Hides the level-rule button, the back-test button and the dzq_v section, and shows the share
     * block with the QR image before the capture.
     */
    public void capture(View v) {
        showLoadingDialog();
        v.findViewById(R.id.level_rule_btn).setVisibility(View.GONE);
        v.findViewById(R.id.backtest_btn).setVisibility(View.GONE);
        v.findViewById(R.id.dzq_v).setVisibility(View.GONE);
        v.findViewById(R.id.share_v).setVisibility(View.VISIBLE);
        // A 500 ms delay lets the layout settle, then saves a quality-80 JPG named with a
        // timestamp into Pictures/Screenshots. The hidden views come back right after save() is
        // called.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewCapture.with(v)
                        .asJPG(80)
                        .setFileName("pf_" + DateUtil.simpLongDateFormat.format(new Date()))
                        .setDirectoryName(Environment.DIRECTORY_PICTURES + File.separator + "Screenshots")
                        .setOnSaveResultListener(PfStatsFragment.this)
                        .setBitmapProcessor(PfStatsFragment.this)
                        .save();
                v.findViewById(R.id.level_rule_btn).setVisibility(View.VISIBLE);
                v.findViewById(R.id.backtest_btn).setVisibility(View.VISIBLE);
                v.findViewById(R.id.dzq_v).setVisibility(View.VISIBLE);
                v.findViewById(R.id.share_v).setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * The positive button sends delete with the logged-in id, and loadDeleteResult handles the
     * answer.
     */
    private void confirmDelete() {

        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a9);
                    params.backgroundColorPress = bg_press;

                })
                .setText("组合关停后将无法恢复，确定关停组合？")
                .configText(params -> {
                    params.padding = new int[]{10, 20, 10, 15};
                    params.textSize = 16;
                    params.textColor = text_deep_black;
                })

                .configNegative(params -> {
                    params.textSize = 17;
                    params.textColor = text_gray_w;
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = submit_able;
                })
                .setNegative("取消", null)
                .setPositive("确定", v -> mPresenter.delete(UUIDUtils.getLoggedUID(), pfid))
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }


    /**
     * Follow succeeded on another screen: marks the portfolio as followed, shows the message
     * (which also posts an update) and rebuilds the history fragment in either branch.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NoticeFollowedMessageEvent event) {
        setFollowStatus(1);
        loadFollowResult(event.resultBean);
        if (uid.equals(UUIDUtils.getLoggedUID())) {
            initFragment();
        } else {
            initFragment();
        }
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NoticeFollowedPfMessageEvent event) {
        toAdQz();
    }

    /**
     * Shown only when circle info exists, its pfpubreturn is above 0 and isQz holds; pfpubreturn
     * must not be null. The positive button opens the circle page with show=2.
     */
    private void toAdQz() {

        if (this.qzInfo != null
                && NumberUtils.gt(this.qzInfo.getPfpubreturn().floatValue(), 0)
                && AuthUitls.isQz()) {
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(true)
                    .configDialog(params -> {
                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);

                    })
                    .setText(String.format("主理人还有些不错的圈子专享组合，要不要看看？"))
                    .configText(params -> {
                        params.padding = new int[]{10, 20, 10, 15};
                        params.textSize = 16;
                        params.textColor = text_deep_black;
                    })

                    .configNegative(params -> {
                        params.textSize = 17;
                        params.textColor = text_gray_w;
                    })
                    .configPositive(params -> {
                        params.textSize = 17;
                        params.textColor = submit_able;
                    })
                    .setNegative("暂时不用", null)
                    .setPositive("确定", v -> Routers.open(mContext, String.format("myetf://qz/info?qzid=%s&show=2", this.qzInfo.getQzid())))
                    .show(((BaseActivity) mContext).getSupportFragmentManager());
        }
    }

    /**
     * Returns the list with id mRecyclerView from the current discussion page, or null before that
     * page or its view exists. The cast needs an InfoPagerAdapter already set by initTab or
     * initSingleTab.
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


    /**
     * 1：进取型
     * 2：稳健型
     * 3：全能型
     * 其他：无
     */
    private String toStyle(int style) {
        return style == 1 ? "进取型" : (style == 2 ? "稳健型" : (style == 3 ? "全能型" : "无"));
    }

    /**
     * Reads discuzFragments at call time, so each rebuild in initTab or initSingleTab sets a new
     * adapter.
     */
    public class InfoPagerAdapter extends FragmentPagerAdapter {

        private SparseArray<String> mFragmentTags = new SparseArray<>();

        public InfoPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            return discuzFragments.get(position);
        }

        @Override
        public int getCount() {
            return discuzFragments.size();
        }


        /**
         * Records each page's tag, since super may return a fragment restored by the fragment
         * manager instead of calling getItem. getFragment uses the tag to find the live instance.
         */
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

        /**
         * Titles come from mDizcuzPager even in single-tab mode, where position 0 gives the same
         * label.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return mDizcuzPager[position][0];
        }

        /**
         * Returns null until instantiateItem has recorded a tag for that position.
         */
        public Fragment getFragment(int position) {
            String tag = mFragmentTags.get(position);
            if (tag == null)
                return null;
            return getChildFragmentManager().findFragmentByTag(tag);

        }


    }


}
