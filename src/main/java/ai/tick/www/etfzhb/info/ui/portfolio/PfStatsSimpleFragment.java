/*
 * Shows one portfolio's report screen: headline return and drawdown figures, rating stars, the
 * holdings list, an optional circle banner, and two tab rows that host chart and statistics child
 * fragments. On the first resume it asks the presenter for getData. loadRequestResult then builds
 * the tabs and adapters once, guarded by isInit, and requests pfStatsInfo. loadStatsInfoResult
 * takes a combined stats-and-info bean, relays the stats to the child fragments over EventBus,
 * fills the views through setPfStats and setPfinfo, and swaps in a fresh history fragment. Later
 * resumes, retries and EventBus update events re-request pfStatsInfo. Follow, share, backtest,
 * position calculation and admin actions go through the presenter and come back through the view
 * callbacks further down.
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
import ai.tick.www.etfzhb.info.ui.notice.PortfoiloNoticeActivity;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.info.ui.strategy.report.StockCalcActivity;
import ai.tick.www.etfzhb.info.ui.trade.CreatePfActivity;
import ai.tick.www.etfzhb.info.ui.trade.TradeActivity;
import ai.tick.www.etfzhb.info.ui.web.WebViewActivity;
import ai.tick.www.etfzhb.info.widget.DisplayUtil;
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

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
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

/*
 * 组合详情
 */
public class PfStatsSimpleFragment extends BaseFragment<PfStatsPresenter> implements PfStatsContract.View, CaptureManager.OnSaveResultListener, CaptureManager.BitmapProcessor {
    /**
     * Bundle keys shared by the newInstance factories and initData; PFID_KEY holds an int or a
     * String depending on which factory created the fragment, and initData accepts either.
     */
    private static final String UID_KEY = "uid";
    private static final String PFID_KEY = "pfid";
    private static final String IS_CREATE_KEY = "isCreate";
    private static final String TURN = "turn";
    private static final String SHOW_COMMENT = "showComment";
    /**
     * REQUEST_CODE_COMMENT is matched in onActivityResult; REQUEST_CODE_TURN is passed when
     * TradeActivity is started from onTurnPlo.
     */
    public static final int REQUEST_CODE_COMMENT = 11;
    public static final int REQUEST_CODE_TURN = 12;
    @BindView(R.id.scrollview)
    ScrollView mScrollView;
    /**
     * Root of the report; capture turns it into the shared image, and onActivityResult uses its
     * measured height as the scroll target.
     */
    @BindView(R.id.pf_view)
    View pfv;
    /**
     * Footer holding the download QR image; initData hides it, and capture shows it only while the
     * screenshot is taken.
     */
    @BindView(R.id.share_v)
    View shareV;
    @BindView(R.id.share_code_iv)
    ImageView shareCodeiv;
    @BindView(R.id.pf_list)
    RecyclerView mRecyclerView;
    /**
     * Author uid taken from the loaded info, used for post counts and the circle lookup; it is
     * separate from uid, which comes from the fragment arguments.
     */
    private String pfUid;
    @BindView(R.id.pf_title_tv)
    TextView mTitleTv;
    @BindView(R.id.pf_desc_tv)
    ExpandableTextView mDescTv;
    @BindView(R.id.pf_level_tv)
    TextView mLevelTv;
    @BindView(R.id.pf_style_tv)
    TextView mStyleTv;
    @BindView(R.id.pf_mmd_pre_tv)
    TextView mMmdPreTv;
    @BindView(R.id.pf_mmd_tv)
    TextView mMmdTv;
    @BindView(R.id.pf_annual_tv)
    TextView mAnnualTv;
    @BindView(R.id.pf_annual_per_tv)
    TextView mAnnualPreTv;
    @BindView(R.id.pf_today_profit_tv)
    TextView mTodayProfitTv;
    @BindView(R.id.pf_today_profit_pre_tv)
    TextView mTodayProfitPreTv;
    @BindView(R.id.pf_run_time_tv)
    TextView mRunTumeTv;
    @BindView(R.id.pf_cum_porfit_tv)
    TextView mCumPorfitTv;
    @BindView(R.id.pf_follow_num_tv)
    TextView mFollowNumTv;
    @BindView(R.id.pf_nickname_tv)
    TextView mNicknameTv;
    @BindView(R.id.pf_avatarurl_iv)
    ImageView mAvatarurlIv;
    @BindView(R.id.follow_text)
    TextView mFollowTextTv;
    /**
     * follow_btn carries the subscribe label and background switched by setFollowStatus, while
     * mPfFollowBtn is the surrounding layout that isShowBtn shows or hides.
     */
    @BindView(R.id.follow_btn)
    View mPfFollowv;
    @BindView(R.id.pf_follow_layout)
    View mPfFollowBtn;
    /**
     * Trade entry shown only to the owner, in place of the follow layout.
     */
    @BindView(R.id.pf_trade_layout)
    View mPfTradeBtn;

    /**
     * Five rating stars repainted by setLevel, filled from the left up to the level.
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
    /**
     * Filled and empty star images swapped into level1_iv to level5_iv.
     */
    @BindDrawable(R.drawable.level)
    Drawable levelDrawable;
    @BindDrawable(R.drawable.unlevel)
    Drawable unlevelDrawable;
    /**
     * Label and container of the adjust button; setSubmitStyle greys it out and disables it once
     * the portfolio is closed.
     */
    @BindView(R.id.turn_plo_tv)
    TextView turnploTextV;
    @BindView(R.id.chart_turn_plo_layout)
    View turnploV;
    /**
     * Second entry to the bottom action menu; initData always makes it visible.
     */
    @BindView(R.id.other_update_pf_btn)
    View other_update_V;

    /**
     * Circle banner; it stays hidden unless setQzInfoToView finds a circle user and a circle
     * status of 1.
     */
    @BindView(R.id.top_qz_v)
    View qzV;
    @BindView(R.id.iv_qz_avator)
    CircularImageView qzAvatorIV;
    @BindView(R.id.iv_qz_nickname)
    TextView qzNicknameTV;
    @BindView(R.id.iv_qz_name)
    TextView qzNameTV;

    @BindDrawable(R.drawable.button_selector)
    Drawable button_selector;

    /**
     * Colours resolved by ButterKnife; orgColor, greenColor and blackColor are passed together as
     * the three sign colours for every return figure.
     */
    @BindColor(R.color.org_c1)
    int submit_able;

    @BindColor(R.color.text_org)
    int orgColor;

    @BindColor(R.color.confirm_btn)
    int comfrim_able;

    @BindColor(R.color.black_a3)
    int blackColor;
    @BindColor(R.color.text_green)
    int greenColor;
    @BindColor(R.color.black_a9)
    int dialogBgColor;

    @BindColor(R.color.black_a6)
    int bg_press;

    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.black_a4)
    int text_Light_grey;
    @BindColor(R.color.black_a3)
    int text_gray_w;
    @BindColor(R.color.black_a2)
    int text_gray_b;

    @BindColor(R.color.blue_b1)
    int blueColor;

    @BindColor(R.color.black_a9)
    int pageBgColor;


    /**
     * Last non-empty description from the server, passed to UpdatePfActivity; setPfinfo overwrites
     * it only when the server sends non-empty text.
     */
    private String desc;
    private String title;

    /**
     * Access flags copied from the portfolio info; the test isSelf || limitfollow != 1 || isMember
     * == 1 decides whether the viewer may subscribe, calculate positions or backtest without
     * joining the author's circle.
     */
    private int limitfollow;
    private int isFollow;
    private int isMember;


    /**
     * Latest info bean; loadQzResult reads its member flag, so it must have been filled by
     * setPfinfo before a circle reply arrives.
     */
    private PortfolioInfoBean.Info info;

    private PfListAdapter mAdapter;

    /**
     * Status bar helper built in initImmersionBar.
     */
    protected ImmersionBar mImmersionBar;

    @BindView(R.id.mPbmRecyclerView)
    RecyclerView mPbmRecyclerView;
    /**
     * Adapter of the two help links built in bindView.
     */
    private BaseQuickAdapter mPmbAdapter;

    /**
     * True when the info status is 0; onTurnPlo then refuses to open trading.
     */
    private boolean isDelete;

    private int pfid;
    /**
     * Current follow state: 0 means not followed, and setFollowStatus treats every other value as
     * followed, while follow() tests for exactly 1.
     */
    private int mFollowOpValue;
    private String uid;
    /**
     * Set to true in setPfinfo when the argument uid matches the logged-in user; nothing shown
     * here sets it back to false.
     */
    private boolean isSelf;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.qc_2)
    CommonTabLayout mTabLayout_2;

    @BindView(R.id.qc_3)
    CommonTabLayout mTabLayout_3;
    /**
     * Rebuilt on every showBottomDialog call; item handlers cancel it, and loadAdminResult
     * dismisses it after an admin reply.
     */
    BottomSheetDialog mBottomSheetDialog;
    @BindView(R.id.tv_value)
    TextView valueTv;

    @BindView(R.id.tv_date)
    TextView dateTv;
    @BindView(R.id.tip_layout)
    View tipLayout;

    @BindView(R.id.tv_bem)
    TextView bmTv;
    /**
     * Stays true until loadRequestResult finishes once; it prevents duplicate tab and fragment
     * entries, and makes onResume and onRetry choose getData rather than pfStatsInfo.
     */
    private boolean isInit = true;
    /**
     * Cleared after a stats load and set again when the trade screen is opened.
     */
    private boolean LoadHis = true;
    /**
     * turnedPlo comes from the TURN argument, which only the isCreate factory sets; isCreate
     * triggers the "write a description" prompt in initData.
     */
    private boolean turnedPlo;
    private boolean isCreate;
    private String showComment;

    /**
     * Factory for an int portfolio id; isCreate and TURN are left absent, so both read as false.
     */
    public static PfStatsSimpleFragment newInstance(String uid, int pfid) {
        Bundle args = new Bundle();
        args.putString(UID_KEY, uid);
        args.putInt(PFID_KEY, pfid);
        PfStatsSimpleFragment fragment = new PfStatsSimpleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory used after creating a portfolio; it also marks TURN true so initData records
     * turnedPlo.
     */
    public static PfStatsSimpleFragment newInstance(String uid, int pfid, boolean isCreate) {
        Bundle args = new Bundle();
        args.putString(UID_KEY, uid);
        args.putInt(PFID_KEY, pfid);
        args.putBoolean(IS_CREATE_KEY, isCreate);
        args.putBoolean(TURN, true);
        PfStatsSimpleFragment fragment = new PfStatsSimpleFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Factory for a string portfolio id; initData parses it with Integer.parseInt, so it must be a
     * decimal integer.
     */
    public static PfStatsSimpleFragment newInstance(String uid, String pfid) {
        Bundle args = new Bundle();
        args.putString(UID_KEY, uid);
        args.putString(PFID_KEY, pfid);
        PfStatsSimpleFragment fragment = new PfStatsSimpleFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Index of the tab last selected on mTabLayout_3, used to look up its month count.
     */
    private int pos;
    /**
     * Each entry is a tab label and a month count; the count is parsed as an int and sent as the
     * range, with 0 on index 3 meaning the whole history, the tab both rows select by default.
     */
    private String[][] mPager = {{"近一个月", "1"}, {"近三个月", "3"}, {"最近一年", "12"}, {"成立至今", "0"}};
    /**
     * One tab entity per mPager row, shared by both tab layouts.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<CustomTabEntity> mDiscuzTabEntities = new ArrayList<>();
    /**
     * Per-range ProfitCurveFragment pages for mTabLayout_3, and StatsInfoFragment pages in
     * fragments2 for mTabLayout_2, both in mPager order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<Fragment> fragments2 = new ArrayList<>();
    private ArrayList<Fragment> discuzFragments = new ArrayList<>();

    /**
     * Circle details, null until loadQzResult runs; a null reply is replaced with an empty bean so
     * later getQzid calls still have an object to call.
     */
    private QzInfoBean qzInfo;
    /**
     * Page name passed to the analytics start and end calls in onResume and onPause.
     */
    private final String mPageName = "组合统计报告";

    @Override
    public void bindView(View rootView, Bundle savedInstanceState) {
        // Two fixed help entries; the click handler below maps position 0 and position 1 to their
        // web pages.
        List<NoticeConfigBean> list = new ArrayList<>();
        list.add(new NoticeConfigBean(6, "如何创建和调整组合？" ));
        list.add(new NoticeConfigBean(6, "组合是如何评级的？" ));
        mPmbAdapter = new NoticeCfgAdapter(mContext, list);
        mPbmRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mPbmRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));
        mPbmRecyclerView.setAdapter(mPmbAdapter);
        mPmbAdapter.setEnableLoadMore(false);
        mPmbAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Each help page is opened in the in-app web view with the device's UUID appended
                // as a query parameter.
                if (position == 0) {
                    WebViewActivity.launch(mContext, "如何创建和调整组合", "http://i.content.example/content.php?id=571&course_name=ETF组合宝新手指南&course_id=3&uid=" + UUIDUtils.getUID());
                } else if (position == 1) {

                    WebViewActivity.launch(mContext, "组合是如何评级的", "http://i.content.example/content.php?id=577&course_name=组合是如何评级的&course_id=3&uid=" + UUIDUtils.getUID());
                }

            }
        });
        getArguments().getString(PFID_KEY);
    }

    /**
     * Opens the full course list through the app's router scheme.
     */
    @OnClick(R.id.more_pbm_btn)
    void onPmb() {
        Routers.open(mContext, "myetf://course/info?course_id=3");
    }

    /**
     * Explains how idle cash in the portfolio is handled; any child click on a holdings row opens
     * it.
     */
    private void showAlerDialog(View v) {
        // CircleColor.divider is static shared state, so each dialog builder in this fragment sets
        // it again before building.
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setBodyView(R.layout.view_dlg_start, dialogView -> {
                    TextView tv = dialogView.findViewById(R.id.dlg_tv);
                    tv.setText("\t\t\t\t组合中没有购买 ETF 的剩余资金，将在每日盘后自动模拟购买货币基金，次日盘前到账，在不影响模拟交易的前提下，获取更高收益。建议除非极度看好未来行情，否则尽量持有部分现金以对冲 ETF 交易风险。\n" +
                            "\t\t\t\t组合中购买货币ETF的每日分红收益也会在次日计入现金的当前收益中。");
                    dialogView.setBackgroundColor(getResources().getColor(R.color.black_a12));
                    tv.setTextColor(getResources().getColor(R.color.black_a1));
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
                .setPositive("关闭", v1 -> {
                })
                .show(getChildFragmentManager());

    }

    @Override
    public void initData() {
        // Without arguments uid stays null and pfid stays 0, and no dialog or request is set up
        // here.
        if (getArguments() == null) {
            return;
        }
        uid = getArguments().getString(UID_KEY);
        isCreate = getArguments().getBoolean(IS_CREATE_KEY, false);
        turnedPlo = getArguments().getBoolean(TURN, false);
        showComment = getArguments().getString(SHOW_COMMENT);

        // Loads the QR image into the share footer now, so it is ready when capture shows the
        // footer.
        ImageLoaderUtil.LoadImage(mContext, "http://www.portal.example/app/images/app_dwn_qr.png", shareCodeiv);
        shareV.setVisibility(View.GONE);

        // Tries the String form first; Bundle.getString returns null for an int entry, so
        // newInstance(uid, 7) falls through to getInt and gives 7, while newInstance(uid, "42")
        // gives 42; with no entry at all pfid becomes 1.
        String pfidStr = getArguments().getString(PFID_KEY);
        if (StringUtils.isEmpty(pfidStr)) {
            pfid = getArguments().getInt(PFID_KEY, 1);
        } else {
            pfid = Integer.parseInt(pfidStr);
        }
        // After creating a portfolio the user is offered to write a description; the positive
        // button asks logged-out users to register, and otherwise opens the editor with the title
        // currently shown.
        if (isCreate) {
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(true)
                    .configDialog(params -> {
                        params.backgroundColor = dialogBgColor;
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
                        UpdatePfActivity.launch(mContext, uid, pfid, String.valueOf(mTitleTv.getText()), desc, limitfollow);
                    })
                    .show(((BaseActivity) mContext).getSupportFragmentManager());
            // 刷新组合列表
            EventBus.getDefault().post(new PfChgMessageEvent(200));
        }

        // Posting PfChgMessageEvent(200) just above tells other screens to refresh their portfolio
        // lists.
        other_update_V.setVisibility(View.VISIBLE);
    }

    /**
     * Owner sees the trade entry, everyone else sees the follow entry; an empty uid counts as not
     * the owner.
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
     * The owner's own profile opens the account screen, and any other author opens through the
     * router with their uid.
     */
    @OnClick({R.id.pf_avatarurl_iv, R.id.pf_nickname_tv})
    protected void toUserDetail() {
        if (!StringUtils.isEmpty(uid) && uid.equals(UUIDUtils.getLoggedUID())) {
            startActivity(new Intent(mContext, UserDetailActivity.class));
        } else {
            String uri = String.format("myetf://user/home?uid=%s", uid);
            Routers.open(mContext, uri);
        }
    }

    @Override
    public void loadRequestResult(String uid, int pfid, int id) {
        // Only the first call fills the three lists, one curve page, one stats page and one tab
        // per mPager row, so a repeat call leaves each list at four entries.
        for (String[] info : mPager) {
            if (isInit) {

                fragments.add(ProfitCurveFragment.newInstance(Integer.parseInt(info[1])));
                fragments2.add(StatsInfoFragment.newInstance(Integer.parseInt(info[1])));
                mTabEntities.add(new TabEntity(info[0], 0, 0));
            }

        }
        // A fresh adapter is created each call; setPfinfo later fills it, with the cash row always
        // last.
        mAdapter = new PfListAdapter(mContext, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_f, false, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        // The last row is cash and is ignored; for other rows the cash row is cut off and the
        // quote pager opens at the tapped index, so for rows [A, B, cash], tapping 1 opens quotes
        // [A, B] at B.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<String[]> pfs = adapter.getData();
            if (position == adapter.getData().size() - 1) {
                return;
            }
            pfs = pfs.subList(0, pfs.size() - 1);
            if (adapter.getData().size() > 1) {
                ArrayList<RealtimeQuotesBean.Item> quotes = PaserUtils.arrToQuoteBean(pfs, 0, 1, true);
                QuoteTabActivity.launch(mContext, quotes, position);
            }

        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> showAlerDialog(view));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        // Curve pages live in fl_change with the whole-history tab selected; choosing a tab
        // records pos and requests pfstats for that month count, and loadStatsResult rebroadcasts
        // PortfolioStatsBean replies to the charts.
        mTabLayout_3.setTabData(mTabEntities, (BaseActivity) mContext, R.id.fl_change, 3, fragments);
        mTabLayout_3.setCurrentTab(3);
        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                pos = position;
                mPresenter.pfstats(uid, pfid, Integer.parseInt(mPager[pos][1]));
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Same layout for the statistics pages in fl_change2; choosing a tab requests
        // pfStatsDetail with that tab's month count.
        mTabLayout_2.setTabData(mTabEntities, (BaseActivity) mContext, R.id.fl_change2, 3, fragments2);
        mTabLayout_2.setCurrentTab(3);
        mTabLayout_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mPresenter.pfStatsDetail(uid, pfid, Integer.parseInt(mPager[position][1]));
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        // Requests the combined stats and info for the whole history; the fields that the click
        // handlers read are filled from that reply.
        mPresenter.pfStatsInfo(uid, pfid, 0);

        isShowBtn();
        isInit = false;
    }

    /**
     * Null replies are dropped; otherwise the detail stats go to the statistics pages over
     * EventBus together with the range index.
     */
    @Override
    public void loadInfoDetailResult(PortfolioStatsBean portfolioStatsBean, int pos) {
        if (portfolioStatsBean != null)
            EventBus.getDefault().post(new ChartsDetailMessageEvent(portfolioStatsBean, pos));
    }

    /**
     * Same relay for curve data, posted as ChartsMessageEvent.
     */
    @Override
    public void loadStatsResult(PortfolioStatsBean portfolioStatsBean, int pos) {
        if (portfolioStatsBean != null)
            EventBus.getDefault().post(new ChartsMessageEvent(portfolioStatsBean, pos));
    }


    /**
     * Builds the action menu: the owner gets edit and close, everyone gets push settings, and
     * staff also get the two recommendation actions; for example a non-staff owner sees edit, push
     * and close.
     */
    private void showBottomDialog() {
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

        mBottomSheetDialog = new BottomSheetDialog(mContext);
        mBottomSheetDialog.setContentView(R.layout.dialog_pf_buttom_sheet);
        initButtomData(mBottomSheetDialog, list);
        mBottomSheetDialog.findViewById(R.id.cancel_btn).setOnClickListener(v -> {
            mBottomSheetDialog.cancel();
        });
        mBottomSheetDialog.show();
    }

    /**
     * Maps each button key to a type code and then runs that action; owner-only actions first ask
     * logged-out users to register.
     */
    private void initButtomData(Dialog dialog, List<ButtonBean> list) {

        Buttondapter adapter = new Buttondapter(mContext, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int type = -1;
                switch (((ButtonBean) adapter.getItem(position)).getKey()) {
                    case "edit":
                        type = 2;
                        break;
                    case "close":
                        type = 1;
                        break;
                    case "cancel":
                        type = 0;
                        break;
                    case "add_pf":
                        type = 3;
                        break;
                    case "del_pf":
                        type = 4;
                        break;
                    case "push":
                        type = 5;
                        break;
                }

                // Type 0 sends admin code 1 and type 1 sends admin code 2; loadAdminResult shows
                // the reply and closes the sheet.
                switch (type) {
                    case 0:
                        mPresenter.admin(uid, pfid, 1);
                        break;
                    case 1:
                        mPresenter.admin(uid, pfid, 2);
                        break;
                    case 2:
                        if (!AuthUitls.hasAuth()) {
                            RegisterActivity.launch(mContext);
                            return;
                        }
                        UpdatePfActivity.launch(mContext, uid, pfid, String.valueOf(mTitleTv.getText()), desc, limitfollow);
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

                        // Push settings open directly for viewers who pass the access test; others
                        // are sent to join the circle and the sheet stays open.
                        if (isSelf || limitfollow != 1 || isMember == 1) {
                            PortfoiloNoticeActivity.launch(mContext, "" + pfid);
                        } else {

                            ShowPay.toQzPay(mContext, qzInfo.getQzid(), "作者设置需要加入其圈子后才能订阅", true);
                            return;
                        }
                        break;
                }
                // Reached only when no branch returned early, so register and pay redirects leave
                // the sheet showing.
                mBottomSheetDialog.cancel();

            }
        });

        MaxHeightRecyclerView recyclerView = dialog.findViewById(R.id.list_view);
        // Three-column grid, capped at 300dp so long menus scroll.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setMaxHeight(DisplayUtil.dip2px(mContext, 300));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Fills every info-driven view and field; a null bean or null data changes nothing.
     */
    private void setPfinfo(PortfolioInfoBean bean) {
        if (bean != null && bean.getData() != null) {
            info = bean.getData();
            int followNum = info.getFollow_num();
            mFollowNumTv.setText(String.format("%s 人关注", followNum));
            // pfid is replaced by the server's value, so later requests use the id the server
            // returned.
            pfid = info.getPfid();
            limitfollow = info.getLimitfollow();
            isFollow = info.getIs_follow();
            isMember = info.getIs_member();
            Integer qzid = info.getQzid();


            pfUid = info.getUid();

            // Follow state seeds both mFollowOpValue and the button look before any user action.
            mFollowOpValue = info.getIs_follow();

            setFollowStatus(mFollowOpValue);

            titleBar.getRightCustomView().findViewById(R.id.news_share_btn);


            // Returns arrive as ratios and are shown as percentages: 0.1234 becomes 12.34 and is
            // formatted as +12.34 by the signed DecimalFormat pattern, with the colour picked by
            // comparing against 0.
            Float totalRet = bean.getData().getTotal_ret();
            if (!ObjectUtils.isEmpty(totalRet)) {
                Float data1 = totalRet * 100;
                TextViewsUtils.setColorValueFormat(mCumPorfitTv, data1.floatValue(), 0, "+#0.00;-#0.00", orgColor, greenColor, blackColor);
                // The annual marker is coloured from the cumulative return, not from the annual
                // rate.
                TextViewsUtils.setColor(mAnnualPreTv, data1, 0, orgColor, greenColor, blackColor);
            }

            Float daily = info.getToday_ret();
            if (!ObjectUtils.isEmpty(daily)) {
                Float data = daily * 100;
                TextViewsUtils.setColorValueFormat(mTodayProfitTv, data.floatValue(), 0, "+#0.00;-#0.00", orgColor, greenColor, blackColor);
                TextViewsUtils.setColor(mTodayProfitPreTv, data, 0, orgColor, greenColor, blackColor);
            }

            // Without a title the author's nickname plus a fixed suffix is shown.
            if (!ObjectUtils.isEmpty(info.getTitle())) {
                String title = info.getTitle();
                mTitleTv.setText(title);
            } else {
                String title = String.format("%s的组合", info.getNickname());
                mTitleTv.setText(title);
            }
            String avatarurl = info.getAvatarurl();
            ImageLoaderUtil.LoadImage(mContext, avatarurl, mAvatarurlIv);

            String nickname = info.getNickname();
            if (!StringUtils.isEmpty(nickname)) {
                mNicknameTv.setText(nickname);
            }
            String desc = info.getDesc();
            // The owner's description gets an inline link with target open_edit, and the link
            // listener opens the editor with the stored description; other viewers see plain text
            // collapsed to three lines.
            if (!StringUtils.isEmpty(uid) && uid.equals(UUIDUtils.getLoggedUID())) {
                isSelf = true;
                if (!StringUtils.isEmpty(desc)) {
                    mDescTv.setContent(desc.trim() + " [编辑](open_edit) ");
                    mDescTv.setExpandableLineCount(3);
                    this.desc = desc;
                } else {
                    mDescTv.setContent("没有组合简介哦 [编辑](open_edit) ");
                }
                mDescTv.setLinkClickListener((linkType, content, selfContent) -> {
                    if ("open_edit".equals(selfContent)) {
                        UpdatePfActivity.launch(mContext, uid, pfid, String.valueOf(mTitleTv.getText()), this.desc, limitfollow);
                    }
                });
            } else if (!StringUtils.isEmpty(desc)) {
                mDescTv.setContent(desc.trim());
                mDescTv.setExpandableLineCount(3);
                this.desc = desc;
            } else {
                mDescTv.setText("没有组合简介哦");
            }

            // Style is shown only above level 1.
            setLevel(info.getLevel());
            mLevelTv.setText(String.format("%s 级", info.getLevel()));
            if (info.getLevel() > 1) {
                mStyleTv.setText(String.format("（%s）", toStyle(info.getStyle())));
            }

            String[] cash = info.getCash();
            List<String[]> stocks = info.getStock();
            if (ObjectUtils.isEmpty(stocks)) {
                stocks = new ArrayList<>();
            }
            /**
             * 去掉持股为0 的
             */
            Iterator<String[]> iterator = stocks.iterator();
            while (iterator.hasNext()) {
                String[] value = iterator.next();
                float aFloat = Float.parseFloat(value[2]);
                if (Math.abs(aFloat) < 0.000001) {
                    iterator.remove();
                }
            }

            // For the owner, the global cost map is filled before the cash row is appended, so
            // cash never gets a cost entry.
            if (!StringUtils.isEmpty(uid) && uid.equals(UUIDUtils.getLoggedUID())) {
                setCost(stocks);
            }

            // Cash must stay the last row: the row click handler and onBackTest both treat the
            // final element as cash.
            stocks.add(cash);
            setPfList(stocks);
            // Status 0 marks a closed portfolio.
            isDelete = info.getStatus() == 0;
            setSubmitStyle(isDelete);

            // Copies the access flags into the adapter so its rows can apply the same member
            // gating.
            setPfListValue();
            // The circle lookup runs only when the portfolio is linked to a circle; otherwise
            // qzInfo keeps its previous value.
            if (qzid != null) {
                mPresenter.getQzByUid(pfUid, qzid);
            }
        }
    }

    /**
     * Does nothing until loadRequestResult has created the adapter.
     */
    private void setPfListValue() {
        if (mAdapter != null) {
            mAdapter.setIsFollow(isFollow);
            mAdapter.setSelf(isSelf);
            mAdapter.setIsMember(isMember);
            mAdapter.setLimitfollow(limitfollow);
        }
    }

    /**
     * A closed portfolio shows a grey, disabled button labelled as closed; an open one gets the
     * selector background and stays clickable.
     */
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

        // After a comment screen returns OK, the post count is refreshed and the scroll view jumps
        // to 2dp above the bottom of the report.
        if (requestCode == REQUEST_CODE_COMMENT && resultCode == Activity.RESULT_OK) {
            mPresenter.postnums(pfUid, "" + pfid + ".zh");
            int y = pfv.getMeasuredHeight() - DisplayUtil.dip2px(mContext, 2);
            final float scale = getResources().getDisplayMetrics().density;
            mScrollView.scrollTo(0, y);
        }
    }

    @Override
    public void loadCaccelResult(OrderBean bean, ErrorBean error, int position) {
    }

    /**
     * The first loop fills stars 1 to level; the second maps i to star 6 - i and empties stars 5
     * down to level + 1. For level 3, stars 1 to 3 are filled, then i = 2 and 1 empty stars 4 and
     * 5; level 0 empties all five; levels above 5 leave the empty loop with nothing to do.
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
     * Rebuilds the global Constants.TRADE_COST map from scratch, keyed by code in column 1 with
     * the float cost from column 3; a later duplicate code overwrites an earlier one.
     */
    private void setCost(List<String[]> stocks) {
        Constants.TRADE_COST.clear();
        for (String[] stock : stocks) {
            Constants.TRADE_COST.put(stock[1], Float.parseFloat(stock[3]));
        }
    }

    /**
     * setPfinfo always passes at least the cash row, so the list reaching here is never empty;
     * header and footer are rebuilt with each new list.
     */
    private void setPfList(List<String[]> stocks) {
        if (!ObjectUtils.isEmpty(stocks)) {
            mAdapter.setNewData(stocks);
            addHeaderView();

            mAdapter.loadMoreEnd();
        }
    }

    /**
     * Removing the old header and footer first keeps repeated refreshes from stacking copies; the
     * lock overlay shows for viewers who fail the access test.
     */
    private void addHeaderView() {
        mAdapter.removeAllHeaderView();
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_pf_list_header, (ViewGroup) mRecyclerView.getParent(), false);
        View vipLockV = headerView.findViewById(R.id.vip_lock_v);
        if (isSelf || limitfollow != 1 || isMember == 1) {
            vipLockV.setVisibility(View.GONE);
        } else {
            vipLockV.setVisibility(View.VISIBLE);
        }
        mAdapter.addHeaderView(headerView);


        // 持仓
        mAdapter.removeAllFooterView();
        View footerHodlView = LayoutInflater.from(mContext).inflate(R.layout.layout_pf_hold_footer, (ViewGroup) mRecyclerView.getParent(), false);
        // Returns early when ClickUtils.isFastClick reports false; staff pass the access test in
        // addition to the usual viewers.
        footerHodlView.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (AuthUitls.isStaff() || isSelf || limitfollow != 1 || isMember == 1) {
                // 请求数据
                String[] res = getAllCodesAndPos();
                // Both the code list and the weight list must be non-blank, so a portfolio holding
                // only cash gets the "cannot calculate" toast.
                if (res.length == 2 && !StringUtils.isTrimEmpty(res[0]) && !StringUtils.isTrimEmpty(res[1])) {
                    Timber.tag("moneyLimit").i("%s,%s", res[0], res[1]);
                    mPresenter.moneyLimit(res[0], res[1]);
                } else {
                    T("无法计算当前持仓的持股数量");
                }
            } else {

                ShowPay.toQzPay(mContext, qzInfo.getQzid(), "作者设置加入其圈子后才能计算当前持仓", true);

            }
        });
        mAdapter.addFooterView(footerHodlView);
    }

    /**
     * Joins the non-cash rows into two pipe-separated strings of converted codes and weights,
     * skipping the row named cash; rows [X, c1, 0.6], [Y, c2, 0.4] give "new(c1)|new(c2)" and
     * "0.6|0.4", and no holdings give two empty strings.
     */
    private String[] getAllCodesAndPos() {
        StringBuffer sb = new StringBuffer();
        StringBuffer posSb = new StringBuffer();
        for (String[] item : mAdapter.getData()) {
            String name = item[0];
            String code = item[1];
            String pos = item[2];
            if ("现金".equals(name)) {

            } else {
                String newEtfCode = CodeUtitls.getNewEtfCode(code);
                sb.append(newEtfCode);
                sb.append("|");
                posSb.append(pos);
                posSb.append("|");
            }
        }
        // Drops the trailing separator that the loop leaves after the last item.
        if (sb.length() > 0) {
            sb = sb.deleteCharAt(sb.length() - 1);
        }
        if (posSb.length() > 0) {
            posSb = posSb.deleteCharAt(posSb.length() - 1);
        }


        return new String[]{sb.toString(), posSb.toString()};
    }

    @Override
    public void loadHistoryResult(PortfolioHistoryBean bean) {
    }


    /**
     * A null reply means a network or service failure; a reply missing either bound cannot size
     * positions; only a reply with both bounds opens the amount dialog.
     */
    @Override
    public void loadMoneyLimit(MoneyLimit limit) {
        if (limit != null) {
            if (limit.getMin() == null || limit.getMax() == null) {
                T("无法计算当前持仓的持股数量");
            } else {

                onStockCalc(limit);

            }
        } else {
            T("网络或服务异常");
        }


    }

    /**
     * Order matters: the charts get their data first, setPfStats and setPfinfo then set the access
     * flags, and initFragment reads those flags when it builds the history fragment.
     */
    @Override
    public void loadStatsInfoResult(PfInfoStatsBean pfInfoStatsBean, int pos) {
        if (pfInfoStatsBean != null) {

            EventBus.getDefault().post(new ChartsMessageEvent(pfInfoStatsBean.getStats(), pos));
            EventBus.getDefault().post(new ChartsDetailMessageEvent(pfInfoStatsBean.getStats(), pos));
            setPfStats(pfInfoStatsBean.getStats());
            setPfinfo(pfInfoStatsBean.getInfo());
            // Status 501 sends the user to create a portfolio and finishes the host activity.
            if (pfInfoStatsBean.getInfo().getStatus() == 501) {
                CreatePfActivity.launch(mContext);
                ((BaseActivity) mContext).finish();
            }

            initFragment();
            LoadHis = false;
            // Post counts are requested only once per fragment instance here; onActivityResult
            // refreshes them after a new comment.
            if (!hasReloadDiscuz) {
                mPresenter.postnums(pfUid, "" + pfid + ".zh");
                hasReloadDiscuz = true;
            }
            // showSuccess and showFaild switch the base fragment between content and error state,
            // and the error state leads to onRetry.
            showSuccess();
        } else {
            showFaild();
        }
    }

    private boolean hasReloadDiscuz;

    /**
     * Drawdown is negated and scaled, so 0.153 shows as -15.30; the annual rate uses a percent
     * pattern, which scales by 100 itself, so 0.085 shows as +8.50%.
     */
    private void setPfStats(PortfolioStatsBean bean) {
        Float data = bean.getMax_drawdowm();
        if (!ObjectUtils.isEmpty(data)) {
            data = -data * 100;

            TextViewsUtils.setColorValueFormat(mMmdTv, data, 0, "+#0.00;-#0.00", orgColor, greenColor, blackColor);
            TextViewsUtils.setColor(mMmdPreTv, data, 0, orgColor, greenColor, blackColor);
        }

        // Run time spans the first to the last date of the chart series.
        List<String> dateList = Arrays.asList(bean.getCharts().getDate());
        mRunTumeTv.setText(fomartBetweenDate(dateList));
        if (!ObjectUtils.isEmpty(bean.getAnnual_rate())) {
            float data2 = bean.getAnnual_rate();

            TextViewsUtils.setColorValueFormat(mAnnualTv, data2, 0, "+#0.00%;-#0.00%", orgColor, greenColor, blackColor);
        }

    }

    /**
     * Under 31 days the count is shown in days; otherwise months are days / 30 rounded up, and
     * from 12 months on the text is years plus leftover months. 45 days gives 2 months, 360 days
     * gives 1 year, 400 days gives 14 months, shown as 1 year 2 months; an empty list shows 0
     * days.
     */
    private String fomartBetweenDate(List<String> list) {
        String text;
        if (ObjectUtils.isEmpty(list)) {
            text = "0 天";
        } else {
            String s = list.get(0);
            String e = list.get(list.size() - 1);
            int days = DateUtils.daysBetween(s, e);
            if (days < 31) {
                text = String.format("%s 天", days);
            } else {
                int monthRemainder = days % 30;
                int monunt = days / 30;
                if (monthRemainder > 0) {
                    monunt = monunt + 1;
                }
                if (monunt < 12) {
                    text = String.format("%s 月", monunt);
                } else {
                    int year = monunt % 12;
                    int years = (monunt - year) / 12;
                    text = year == 0 ? String.format("%s 年", years) : String.format("%s 年 %s 月", years, year);
                }

            }
        }

        return text;
    }


    /**
     * Full reload; loadFollowResult posts this event too, so every follow reply refreshes the
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PfUpdateMessageEvent event) {
        mPresenter.pfStatsInfo(uid, pfid, 0);
    }

    /**
     * Reloads only when the payment event reports status 0.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PayJoinedMessageEvent event) {
        if (event.status == 0) {
            mPresenter.pfStatsInfo(uid, pfid, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ReloadMessageEvent event) {
        int reloadType = event.reloadType;
    }


    /**
     * Guards run in order: click throttle, login, closed portfolio; the trade screen always opens
     * with is_self set to true.
     */
    @OnClick(R.id.chart_turn_plo_layout)
    void onTurnPlo() {

        if (!ClickUtils.isFastClick()) {
            return;
        }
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
     * Both edit buttons open the same bottom menu, whose items depend on ownership and staff role.
     */
    @OnClick({R.id.update_pf_btn, R.id.other_update_pf_btn})
    void updateDesc() {
        showBottomDialog();
    }

    @OnClick(R.id.level_rule_btn)
    void levelDesc() {
        LevelDescActivity.launch(mContext);
    }


    /**
     * When not following, the owner follows directly; other viewers who pass the access test go
     * through userAction, whose reply in loadActionResult decides between following and paying;
     * gated viewers are sent to the circle pay screen only if circle data has loaded. When
     * following, the tap unfollows.
     */
    @OnClick(R.id.follow_btn)
    void follow() {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(mContext);
            return;
        }
        if (mFollowOpValue != 1) {
            if (UUIDUtils.getLoggedUID().equals(uid)) {
                opFollow(mFollowOpValue);
            } else {

                if (isSelf || limitfollow != 1 || isMember == 1) {
                    mPresenter.userAction(UUIDUtils.getLoggedUID(), 1);
                } else if (qzInfo != null) {

                    ShowPay.toQzPay(mContext, qzInfo.getQzid(), "作者设置需要加入其圈子后才能订阅", true);

                }
            }

        } else {

            opFollow(mFollowOpValue);
        }
    }

    /**
     * Both share buttons capture the report view; the saved image is opened by onSaveResult.
     */
    @OnClick({R.id.share_pf_btn, R.id.other_share_pf_btn})
    void share() {
        capture(pfv);
    }

    private void grant() {
        capture(pfv);
    }

    /**
     * Stores the state and switches the label: 0 shows subscribe with the selector background, any
     * other value shows cancel on grey.
     */
    private void setFollowStatus(int isFollowOp) {
        mFollowOpValue = isFollowOp;
        if (mFollowOpValue == 0) {
            mFollowTextTv.setText("订阅组合");
            mPfFollowv.setBackground(button_selector);
        } else {
            mFollowTextTv.setText("取消订阅");
            mPfFollowv.setBackgroundColor(text_Light_grey);
        }
    }

    /**
     * Toasts the server message only for status 0, falling back to a generic error text when that
     * message is empty; the update event is posted whatever the reply.
     */
    @Override
    public void loadFollowResult(ResultBean bean) {
        if (bean != null && bean.getStatus() == 0) {
            String desc = bean.getDesc();
            if (StringUtils.isEmpty(desc)) {
                T("网络或服务异常");
            } else {
                T(desc);
            }
        }
        EventBus.getDefault().post(new PfUpdateMessageEvent(200));
    }

    /**
     * Same as the single-argument form, and a type of 1 also offers the author's circle portfolios
     * through toAdQz.
     */
    @Override
    public void loadFollowResult(ResultBean bean, int type) {

        if (bean != null && bean.getStatus() == 0) {
            String desc = bean.getDesc();
            if (StringUtils.isEmpty(desc)) {
                T("网络或服务异常");
            } else {
                T(desc);
            }
        }
        if (type == 1) {
            toAdQz();
        }
        EventBus.getDefault().post(new PfUpdateMessageEvent(200));
    }

    /**
     * Status 1 lets the follow go ahead with the current state, status 0 opens the membership
     * payment screen, and a null reply does nothing.
     */
    @Override
    public void loadActionResult(ResultBean bean) {

        if (bean != null && bean.getStatus() == 1) {

            opFollow(mFollowOpValue);

        } else if (bean != null && bean.getStatus() == 0) {

            ShowPay.toPay(mContext, 1);

        }
    }

    @Override
    public void loadImPermResult(ResultBean bean) {
    }

    @Override
    public void loadPostNums(List<CountBean> list) {
    }

    /**
     * Shows the server message for status 0 or 1 and a generic error when the reply is null; it
     * then dismisses the sheet that sent the admin request.
     */
    @Override
    public void loadAdminResult(ResultBean bean) {

        if (bean == null) {
            T("网络或服务异常");
        } else if (bean != null && bean.getStatus() == 0) {
            String desc = bean.getDesc();
            if (StringUtils.isEmpty(desc)) {
                T("网络或服务异常");
            } else {
                T(desc);
            }

        } else if (bean != null && bean.getStatus() == 1) {
            T(bean.getDesc());
        }
        mBottomSheetDialog.dismiss();
    }

    @Override
    public void loadDeleteResult(ResultBean bean) {
        // A non-null reply with a status other than 0 is treated as closed: the host activity
        // finishes and portfolio lists are told to refresh.
        if (bean != null && bean.getStatus() != 0) {
            T("组合已关停");
            ((BaseActivity) mContext).finish();
            EventBus.getDefault().post(new PfChgMessageEvent(200));
        } else {
            T("网络或服务异常");
        }


    }

    /**
     * Stores the circle and refreshes the banner; an expired member of a follow-limited portfolio
     * who is not the owner, with circle status 1, gets a renewal prompt.
     */
    @Override
    public void loadQzResult(QzInfoBean qzEntity) {
        if (qzEntity != null) {
            qzInfo = qzEntity;
            setQzInfoToView();
            if (limitfollow == 1 && info.getIs_member() < 0 && !isSelf && qzInfo.getStatus() == 1) {
                showQzExpired("您加入的圈子已经到期，不能订阅该圈子的组合，续费后即可正常使用。", "立即续费");
            }

        } else {
            qzInfo = new QzInfoBean();
            qzV.setVisibility(View.GONE);
        }
    }


    /**
     * Confirmation prompt whose positive button asks logged-out users to register and sends
     * everyone else to the circle payment route.
     */
    private void showQzExpired(String text, String ok) {
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a9);
                    params.backgroundColorPress = bg_press;
                })
                .setText(text)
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
                .setPositive(ok, v -> {
                    if (!AuthUitls.hasAuth()) {
                        RegisterActivity.launch(mContext);
                        return;
                    }

                    toPayQz();

                })
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }

    /**
     * Circle payment page opened through the app router.
     */
    private void toPayQz() {
        String uri = String.format("myetf://qz/join/pay?qzid=%s", qzInfo.getQzid());
        Routers.open(mContext, uri);
    }

    @OnClick(R.id.top_qz_v)
    public void toQz() {
        String uri = String.format("myetf://qz/info?qzid=%s", qzInfo.getQzid());
        Routers.open(mContext, uri);
    }

    /**
     * The banner shows only for circle users and a circle status of 1; every other case hides it.
     */
    private void setQzInfoToView() {

        if (AuthUitls.isQz() && qzInfo.getStatus() == 1) {
            qzV.setVisibility(View.VISIBLE);
            qzNameTV.setText(qzInfo.getName());
            qzNicknameTV.setText(qzInfo.getNickname());
            ImageLoaderUtil.LoadImage(mContext, qzInfo.getAvatarurl(), qzAvatorIV);
        } else {
            qzV.setVisibility(View.GONE);
        }


    }

    /**
     * The lower bound is the long value of the minimum, and the upper bound is the maximum passed
     * through formatCapaNum and parsed back to a float, so the check uses whatever value that
     * formatting produces.
     */
    private void onStockCalc(MoneyLimit limit) {

        float minMoney = limit.getMin().longValue();
        float maxMoney = Float.parseFloat(MyUtils.formatCapaNum(limit.getMax()));
        // The last accepted amount is cached per uid and portfolio, and the input box is
        // pre-filled with it.
        String cacheKey = String.format("pfid_%s_%s", uid, pfid);

        String cachedMoney = ConfCacheUtils.getString(cacheKey) == null ? "" : ConfCacheUtils.getString(cacheKey);

        // sb mirrors the text box: it is seeded with the cached amount and replaced on every edit,
        // and the positive button reads from it.
        StringBuilder sb = new StringBuilder();

        CircleColor.divider = getResources().getColor(R.color.black_a7);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setTitle("本策略计划投入资金")
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .setBodyView(R.layout.view_dlg_tip_input, dialogView -> {
                    EditText tv = dialogView.findViewById(R.id.dlg_tv);
                    TextView tv3 = dialogView.findViewById(R.id.desc_tv);
                    tv3.setText(String.format("可输入资金范围：%s ~ %s", MyUtils.getFormatVol(minMoney), MyUtils.formatCapaNum(limit.getMax().longValue())));

                    tv.setBackground(getResources().getDrawable(R.drawable.radius_expr_btn_shape));
                    tv.setHint("请输入具体金额，如100000");
                    tv.setText(cachedMoney);
                    tv.setSelection(cachedMoney.length());
                    if (!StringUtils.isTrimEmpty(cachedMoney)) {
                        sb.append(cachedMoney);
                    }
                    tv.setHintTextColor(getResources().getColor(R.color.black_a3));
                    dialogView.setBackgroundColor(getResources().getColor(R.color.black_a12));
                    tv.setTextColor(getResources().getColor(R.color.black_a1));
                    tv.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {


                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (sb.length() > 0) {
                                sb.delete(0, sb.length());
                            }
                            sb.append(s.toString());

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
                .setPositive("确定", view -> {
                    // Long.parseLong accepts only an optional sign and digits after trimming. An
                    // amount within the bounds is cached and the calculator opens with the current
                    // codes and weights; for example min 5000, max 200000 and input 100000 passes.
                    String s = sb.toString();
                    if (!StringUtils.isEmpty(s)) {
                        long input = Long.parseLong(s.trim());
                        if (input < minMoney) {
                            T("输入金额的不能小于" + (int) minMoney);
                        } else if (input > maxMoney) {
                            T("输入金额的不能大于" + (int) maxMoney);
                        } else {

                            ConfCacheUtils.setString(cacheKey, input + "");
                            String[] codes = getAllCodesAndPos();

                            StockCalcActivity.launch(mContext, null, pfid + "", uid, codes[0], codes[1], input);


                        }
                    } else {
                        T("请输入具体金额");
                    }

                })
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }

    /**
     * 订阅关注操作
     */
    private void opFollow(int action) {
        // Toggles the follow state: 0 sends type 1 to follow, any other value sends type 0 to
        // unfollow, and the button is switched at once without waiting for the reply.
        int type;

        if (action == 0) {
            type = 1;
        } else {
            type = 0;
        }

        mPresenter.follow(uid, pfid, UUIDUtils.getLoggedUID(), type);
        setFollowStatus(type);
        // When the owner toggles their own portfolio, the history fragment is rebuilt straight
        // away.
        if (uid.equals(UUIDUtils.getLoggedUID())) {
            initFragment();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_pf_statistics_info_sm_fm;
    }

    public boolean isAutoHideSoftInput() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * API 22 and below only colour the status bar and fit system windows; newer versions also
     * colour the navigation bar. Dark icons are used only when the default night mode is
     * MODE_NIGHT_NO.
     */
    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {

            int mode = AppCompatDelegate.getDefaultNightMode();
            if (mode == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        } else {
            int mode = AppCompatDelegate.getDefaultNightMode();
            if (mode == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }

        }

    }

    /**
     * Replaces the history container in the activity's fragment manager with a new fragment built
     * from the current access flags; commitAllowingStateLoss keeps calls from network callbacks
     * after state saving from throwing.
     */
    private void initFragment() {

        HistoryFragment historyFragment = HistoryFragment.newInstance(uid, pfid, limitfollow, isSelf, isMember, isFollow, new PfHistoryAdapter(mContext, null));
        ((BaseActivity) mContext).getSupportFragmentManager().beginTransaction().replace(R.id.fragment_history_fl, historyFragment).commitAllowingStateLoss();


    }

    /**
     * Variant that passes only uid and pfid, committed with the normal commit.
     */
    private void initLockFragment() {

        HistoryLockFragment historyFragment = HistoryLockFragment.newInstance(uid, pfid);
        ((BaseActivity) mContext).getSupportFragmentManager().beginTransaction().replace(R.id.fragment_history_fl, historyFragment).commit();

    }

    /**
     * EventBus registration is paired with onCreate, so events are delivered for the fragment's
     * whole life, including while the view is off screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Title-bar action code 2 triggers the host activity's back handling.
     */
    @Override
    protected void setListener() {
        super.setListener();
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    ((BaseActivity) mContext).onBackPressedSupport();

                }
            }
        });
    }

    /**
     * A type 0 event with data shows the touched point's date, portfolio value and benchmark value
     * from data[0] to data[2], and hides the range tabs with INVISIBLE so the layout keeps its
     * space; empty data restores the tabs.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ResultSelectorMessageEvent event) {
        if (event != null && event.type == 0) {
            String[] data = event.data;


            if (ObjectUtils.isEmpty(data)) {
                tipLayout.setVisibility(View.GONE);
                mTabLayout_3.setVisibility(View.VISIBLE);
            } else {
                dateTv.setText(data[0]);
                String valText = String.format("组合：%s", data[1]);
                valueTv.setText(valText);
                String bmText = String.format("沪深300：%s", data[2]);
                bmTv.setText(bmText);
                tipLayout.setVisibility(View.VISIBLE);
                mTabLayout_3.setVisibility(View.INVISIBLE);

            }


        }
    }

    /**
     * On the first resume the getData request is posted to the handler, so it runs after the
     * current main-thread work; later resumes reload the info and reset both tab rows to the
     * whole-history tab, ignoring any exception those calls throw.
     */
    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(mContext, getClass(), mPageName);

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
        UmengUtils.endStatistics(mContext, getClass(), mPageName);
    }

    /**
     * A no-argument Handler uses the looper of the thread that constructs the fragment.
     */
    private Handler handler = new Handler();

    /**
     * Viewers who fail the access test are sent to join the circle. Otherwise every row but the
     * last, which is cash, is joined into codes and weights, so [A 0.6, B 0.4, cash] becomes "a|b"
     * and "0.6|0.4"; rebalance settings are 0 and the benchmark is fixed at 000300.SH.
     */
    @OnClick(R.id.backtest_btn)
    public void onBackTest() {
        if (!isSelf && limitfollow == 1 && isMember != 1) {
            ShowPay.toQzPay(mContext, qzInfo.getQzid(), "作者设置需要加入其圈子后才能回测", true);
            return;
        }

        List<String[]> data = mAdapter.getData();
        if (data.size() > 1) {
            StringBuffer sb_code = new StringBuffer();
            StringBuffer sb_pos = new StringBuffer();

            for (int i = 0; i < data.size() - 1; i++) {
                String[] item = data.get(i);
                String newEtfCode = CodeUtitls.getNewEtfCode(item[1]);
                String pos = item[2];
                sb_code.append(newEtfCode);
                sb_code.append("|");
                sb_pos.append(pos);
                sb_pos.append("|");
            }

            sb_code = sb_code.deleteCharAt(sb_code.length() - 1);
            sb_pos = sb_pos.deleteCharAt(sb_pos.length() - 1);
            BackTestDemo1.Item backTestBean = new BackTestDemo1.Item();
            String rebalanceband = "0";
            String rebalancetime = "0";
            String benchmark = "000300.SH";
            backTestBean.setCode(sb_code.toString());
            backTestBean.setPosition(sb_pos.toString());
            backTestBean.setRebalanceband(rebalanceband);
            backTestBean.setRebalancetime(rebalancetime);
            backTestBean.setBenchmark(benchmark);
            BackTestConfigActivity.launch((BaseActivity) mContext, backTestBean);

        } else {
            T("当前无持仓");
        }
    }

    /**
     * Same branching as onResume, except the tabs are reset before the info request.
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
     * Builds the Dagger HTTP component on top of the application component and injects this
     * fragment's fields.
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
     * 生成Bitmap后的图片处理回调
     *
     * @param bitmap 生成的Bitmap
     * @return 处理后的Bitmap
     */
    @Override
    public Bitmap process(Bitmap bitmap) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        Bitmap bmRet = null;
        if (Build.VERSION.SDK_INT < 26) {
            bmRet = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } else {
            bmRet = Bitmap.createBitmap(width, height, Bitmap.Config.RGBA_F16);
        }

        Canvas canvas = new Canvas(bmRet);
        canvas.drawBitmap(bitmap, 0, 0, new Paint());
        return bmRet;

    }

    /**
     * 保存完成后回调，打开保存的图片
     *
     * @param result         是否成功
     * @param filePathPrefix 保存路径
     * @param URI            图片的Uri
     */
    @Override
    public void onSaveResult(boolean result, String filePathPrefix, Uri URI) {
        hideLoadingDialog();
        if (!result || URI == null) {
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_VIEW);
        shareIntent.setDataAndType(URI, "image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(shareIntent);
    }


    /**
     * 截取视图并保存为图片
     */
    public void capture(View linearLayout) {
        showLoadingDialog();
        linearLayout.findViewById(R.id.level_rule_btn).setVisibility(View.GONE);
        linearLayout.findViewById(R.id.backtest_btn).setVisibility(View.GONE);
        linearLayout.findViewById(R.id.share_v).setVisibility(View.VISIBLE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewCapture.with(linearLayout)
                        .asJPG(80)
                        .setFileName("pf_" + DateUtil.simpLongDateFormat.format(new Date()))
                        .setDirectoryName(Environment.DIRECTORY_PICTURES + File.separator + "Screenshots")
                        .setOnSaveResultListener(PfStatsSimpleFragment.this)
                        .setBitmapProcessor(PfStatsSimpleFragment.this)
                        .save();
                linearLayout.findViewById(R.id.level_rule_btn).setVisibility(View.VISIBLE);
                linearLayout.findViewById(R.id.backtest_btn).setVisibility(View.VISIBLE);
                linearLayout.findViewById(R.id.share_v).setVisibility(View.GONE);

            }
        }, 500);

    }

    /**
     * The positive button asks the presenter to close the portfolio as the logged-in user, and
     * loadDeleteResult handles the reply.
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
                .setPositive("确定", v -> {

                    mPresenter.delete(UUIDUtils.getLoggedUID(), pfid);


                })
                .show(((BaseActivity) mContext).getSupportFragmentManager());

    }

    /**
     * Marks the portfolio as followed and reuses loadFollowResult for the toast and the update
     * event, which reloads the screen; the history fragment is then rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NoticeFollowedMessageEvent event) {
        // 订阅接口
        setFollowStatus(1);
        loadFollowResult(event.resultBean);

        if (uid.equals(UUIDUtils.getLoggedUID())) {
            initFragment();
        } else {

            initFragment();
        }
    }

    /**
     * Shown only when circle data is present, its published-return figure is above zero and the
     * user is a circle user; confirming opens the circle page with show=2.
     */
    private void toAdQz() {
        // 引导去专属圈子订阅
        if (qzInfo != null && NumberUtils.gt(qzInfo.getPfpubreturn().floatValue(), 0f) && AuthUitls.isQz()) {
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(true)
                    .configDialog(params -> {
                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                    })
                    .setText("主理人还有些不错的圈子专享组合，要不要看看？")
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
                    .setPositive("确定", v -> {
                        Routers.open(mContext, String.format("myetf://qz/info?qzid=%s&show=2", qzInfo.getQzid()));
                    })
                    .show(((BaseActivity) mContext).getSupportFragmentManager());
        }
    }

    /**
     * A follow notice from elsewhere offers the author's circle portfolios.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NoticeFollowedPfMessageEvent event) {
        // 订阅接口
        toAdQz();
    }


    /**
     * Style codes 1 to 3 map to their labels; any other code shows the label for none.
     */
    private String toStyle(int style) {
        if (style == 1) {
            return "进取型";
        } else if (style == 2) {
            return "稳健型";
        } else if (style == 3) {
            return "全能型";
        } else {
            return "无";
        }
    }
}
