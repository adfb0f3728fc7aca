/*
 * Shows one circle's detail screen: a header with owner and membership state, above four tabbed
 * lists in a pager that scroll together with it. initData reads the circle id (and an optional
 * starting tab) from the intent and asks the presenter for info. The presenter answers through
 * loadQzInfo, which stores infoBean, picks the header layout for creator, member, non-member or
 * expired member, then rebuilds the tabs. The click handlers all read infoBean, so they rely on a
 * non-null bean having been loaded first. Event-bus events only set isRefreh, and onResume turns
 * that flag into one fresh info request.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.event.PayJoinedMessageEvent;
import ai.tick.www.etfzhb.event.UpdateQzMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.CourseBean;
import ai.tick.www.etfzhb.info.bean.QzInfoBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.chat.MsgListActivity;
import ai.tick.www.etfzhb.info.ui.discuz.QZThreadListFragment;
import ai.tick.www.etfzhb.info.ui.discuz.QzPubThreadActivity;
import ai.tick.www.etfzhb.info.widget.CustomViewPager;
import ai.tick.www.etfzhb.info.widget.HeaderScrollHelper;
import ai.tick.www.etfzhb.info.widget.HeaderScrollView;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.anthonycr.grant.PermissionsManager;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;
import com.mylhyl.circledialog.res.values.CircleColor;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter type fixes which contract calls arrive here. As a ScrollableContainer, the
 * activity answers the sticky view's question of which inner list is currently scrolling.
 */
public class QzInfoActivity extends BaseActivity<QzInfoPresenter> implements QzInfoContract.View, View.OnClickListener, HeaderScrollHelper.ScrollableContainer {

    /**
     * Holds the header and the pager. Its scroll position drives lltop in setListener, and it asks
     * getScrollableView for the list below the header.
     */
    @BindView(R.id.StickyView)
    HeaderScrollView mStickyView;
    @BindView(R.id.header_img)
    View headView;
    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.black_a3)
    int text_gray_w;
    @BindColor(R.color.black_a2)
    int text_gray_b;
    @BindColor(R.color.org_c2)
    int submit_disable;
    @BindColor(R.color.org_c1)
    int submit_able;
    /**
     * ableTextColor with ableFollow, and disableColor with disableFollow, are the two looks of
     * joinedBtn: the joinable look is used only for is_member 0, the joined look otherwise.
     */
    @BindColor(R.color.org_c1)
    int ableTextColor;
    @BindColor(R.color.black_a3)
    int disTextColor;
    @BindColor(R.color.black_a3)
    int disableColor;
    @BindView(R.id.join_btn)
    TextView joinedBtn;
    @BindDrawable(R.drawable.back_dark)
    Drawable back_dark;
    @BindDrawable(R.drawable.back_light)
    Drawable back_ligth;
    @BindDrawable(R.drawable.pf_radius_dis_btn_shape)

    Drawable disableFollow;
    @BindDrawable(R.drawable.pf_radius_btn_shape)
    Drawable ableFollow;

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // SDK 22 and below only gets the status bar tinted. Newer versions also tint the
        // navigation bar and set its icon shade.
        if (android.os.Build.VERSION.SDK_INT <= 22) {
            // Only MODE_NIGHT_NO counts as day here. Every other default mode, including
            // follow-system, gets light status text.
            if(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f) //根据状态栏是亮色还是暗色，来设置状态栏 字母 的颜色。
                        .init();
            } else {
                mImmersionBar
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f) //根据状态栏是亮色还是暗色，来设置状态栏 字母 的颜色。
                        .init();
            }
        } else {
            if(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f) //根据状态栏是亮色还是暗色，来设置状态栏 字母 的颜色。
                        .init();
            } else {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f) //根据状态栏是亮色还是暗色，来设置状态栏 字母 的颜色。
                        .init();
            }
        }
    }

    /**
     * Only QZ_ID is put in the intent, so this entry always opens on tab 0. initData reads SHOW
     * only when another caller has added it.
     */
    public static void launch(@NonNull Context context, String qzid) {
        Intent intent = new Intent(context, QzInfoActivity.class);
        intent.putExtra(QZ_ID, qzid);
        context.startActivity(intent);
    }

    @BindView(R.id.tablayout)
    CommonTabLayout mTabLayout_3;
    @BindView(R.id.iv_title_icon)
    ImageView titleIconIv;
    @BindView(R.id.iv_topLogo)
    ImageView topLogoIv;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.iv_topTitle)
    TextView titleTopTv;
    @BindView(R.id.introduce_tv)
    TextView itdcTv;
    @BindView(R.id.iv_topName)
    TextView topNameTv;
    @BindView(R.id.viewpager)
    CustomViewPager infoViewPager;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.num_v)
    View numV;
    @BindView(R.id.iv_num)
    TextView numTV;
    @BindView(R.id.pub_cmt_btn)
    View cmtQzBtn;
    @BindView(R.id.pay_btn_title)
    TextView payQzTitleTv;
    @BindView(R.id.setting_btn)
    View settingBtn;
    @BindView(R.id.ll_top)
    View lltop;
    @BindView(R.id.validity_v)
    View validityV;
    @BindView(R.id.validity_tv)
    TextView validityTV;
    @BindView(R.id.pay_qz_btn)
    View payQzBtn;
    @BindView(R.id.warming_v)
    View warningV;

    @BindView(R.id.warming_tv)
    TextView warningTV;

    private boolean isShowTitle;

    public ViewPager getInfoViewPager() {
        return infoViewPager;
    }

    private int bannerHeight;

    public QzInfoBean getInfoBean() {
        return infoBean;
    }

    public void setInfoBean(QzInfoBean infoBean) {
        this.infoBean = infoBean;
    }

    /**
     * Null until the first successful loadQzInfo, then replaced on every refresh. onJoinedPay,
     * onPay, onWarning, isLock and checkPerms all dereference it.
     */
    QzInfoBean infoBean;
    private CourseBean.Course bean;
    public static final String QZ_ID = "qzid";
    public static final String NEW = "new";
    public static final String ST = "st";
    public static final String PF = "pf";
    public static final String OPI = "opinion";

    public static final String SHOW = "show";
    /**
     * Tab index that initTab selects. It starts from the SHOW extra and is updated on tab taps
     * only, not on pager swipes. A refresh therefore reopens the last tapped tab.
     */
    private int defautIndex = 0;
    /**
     * Each row is {tab title, key}. Row order fixes pager positions 0 to 3, getCount, and the
     * meaning of the SHOW index. For example, show "2" opens the PF row.
     */
    private String[][] mPager = {{"最新动态", NEW}, {"圈主策略", ST}, {"圈主组合", PF}, {"圈主观点", OPI}};

    private String qzid;
    private String show;
    private ArrayList<Fragment> fragments;
    /**
     * Set only when the logged-in uid equals the circle owner's uid in loadQzInfo. It unlocks the
     * settings button and skips lock and membership checks.
     */
    private boolean isSelf;
    /**
     * Raised by either event subscriber and consumed in onResume. Several events before a resume
     * therefore cause only one reload.
     */
    private boolean isRefreh;
    private ViewPager.OnPageChangeListener mPageChangeListener;

    /**
     * POSTING runs on the poster's thread. The handler only sets a flag and touches no view, and
     * the reload waits until onResume.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UpdateQzMessageEvent event) {
        if (event.status == 1) {
            isRefreh = true;
        }
    }

    private ArrayList<CustomTabEntity> mTabEntities;
    private BaseQuickAdapter mAdapter;
    private ArrayList<CustomTabEntity> mNewsTabEntities = new ArrayList<>();
    private int pageNum = 1;
    private long lastScrollUpdate = -1L;
    private final String mPageName;

    public QzInfoActivity() {
        super();
        mPageName = "圈子详情";
    }

    /**
     * Builds the HTTP Dagger component on top of the application component and injects this
     * activity.
     */
    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public void bindView(View view, @Nullable Bundle savedInstanceState) {
        // Lets ImmersionBar adjust the toolbar for the status bar height, so the toolbar is not
        // drawn under the immersive status bar.
        ImmersionBar.setTitleBar(this, mToolbar);
    }

    /**
     * A null bean is ignored, leaving the previous header and tabs as they were.
     */
    @Override
    public void loadQzInfo(QzInfoBean infoBean) {
        if (null != infoBean) {
            this.infoBean = infoBean;
            ImageLoaderUtil.LoadImage(QzInfoActivity.this, infoBean.getAvatarurl(), titleIconIv);
            ImageLoaderUtil.LoadImage(QzInfoActivity.this, infoBean.getAvatarurl(), topLogoIv);
            titleTv.setText(infoBean.getName());
            titleTopTv.setText(infoBean.getName());
            topNameTv.setText(infoBean.getNickname());
            if (StringUtils.isEmpty(infoBean.getDesc())) {
                itdcTv.setText("暂无");
            } else {
                itdcTv.setText(infoBean.getDesc());
            }

            // Calls equals on the logged-in uid, so that value must be non-null. The creator view
            // shows the member count and settings, hides the pay button, and puts the join button
            // in the joined look.
            if (UUIDUtils.getLoggedUID().equals(infoBean.getUid())) {//判断是否是创建者！
                isSelf = true;
                numV.setVisibility(View.VISIBLE);
                validityV.setVisibility(View.GONE);
                numTV.setText(infoBean.getNum() + "");
                settingBtn.setVisibility(View.VISIBLE);
                payQzBtn.setVisibility(View.GONE);
                cmtQzBtn.setVisibility(View.VISIBLE);
                joinedBtn.setText("已加入");
                joinedBtn.setTextColor(disableColor);
                joinedBtn.setBackground(disableFollow);
            } else if (infoBean.getIs_member() == 1) {//如果不是创建者，而且已经加入圈子，则显示已加入
                numV.setVisibility(View.GONE);
                validityV.setVisibility(View.VISIBLE);
                validityTV.setText("有效期至" + infoBean.getValidity());
                validityV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the qzid from the intent rather than infoBean's id. Both are
                        // expected to name the same circle.
                        String router = String.format("myetf://qz/join/pay?qzid=%s", qzid);
                        Routers.open(QzInfoActivity.this, router);
                    }
                });
                settingBtn.setVisibility(View.GONE);
                payQzBtn.setVisibility(View.GONE);
                cmtQzBtn.setVisibility(View.VISIBLE);
                joinedBtn.setText("已加入");
                joinedBtn.setTextColor(disableColor);
                joinedBtn.setBackground(disableFollow);
            } else if (infoBean.getIs_member() == 0) {//如果在可付款范围内。
                settingBtn.setVisibility(View.GONE);
                payQzBtn.setVisibility(View.VISIBLE);
                cmtQzBtn.setVisibility(View.GONE);
                numV.setVisibility(View.GONE);
                validityV.setVisibility(View.GONE);
                payQzTitleTv.setText("加入圈子");
                joinedBtn.setText("+ 加入");
                joinedBtn.setTextColor(ableTextColor);
                joinedBtn.setBackground(ableFollow);
            } else if (infoBean.getIs_member() == -1) {//以前加入过，后来过期
                settingBtn.setVisibility(View.GONE);
                payQzBtn.setVisibility(View.VISIBLE);
                cmtQzBtn.setVisibility(View.GONE);
                numV.setVisibility(View.GONE);
                validityTV.setText("有效期至" + infoBean.getValidity());
                validityV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String router = String.format("myetf://qz/join/pay?qzid=%s", qzid);
                        Routers.open(QzInfoActivity.this, router);
                    }
                });
                validityV.setVisibility(View.VISIBLE);
                payQzTitleTv.setText("立即续费");
                joinedBtn.setText("已加入");
                joinedBtn.setTextColor(disableColor);
                joinedBtn.setBackground(disableFollow);
            }

            // Runs after the membership branches, so staff see the member count even when a branch
            // above hid numV.
            if (AuthUitls.isStaff()) {
                numTV.setText(infoBean.getNum() + "");
                numV.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(infoBean.getWarning())) {
                warningV.setVisibility(View.VISIBLE);
                warningTV.setText(infoBean.getWarning());
            } else {
                warningV.setVisibility(View.GONE);
            }
            // The setup prompt appears on every load for a creator whose circle has setok 0,
            // including each reload after onResume.
            if (isSelf && infoBean.getSetok() == 0) {
                showSetting();
            }

            // Tabs are rebuilt on every successful load because the ST, PF and opinion pages need
            // infoBean's owner uid.
            initTab();
        }
    }

    @OnClick(R.id.num_v)
    public void numShow() {
        // Opens the member list through a router URI built from the loaded bean.
        String router = String.format("myetf://qz/member?qzid=%s&uid=%s", infoBean.getQzid(), infoBean.getUid());
        Routers.open(QzInfoActivity.this, router);
    }


    @OnClick({R.id.iv_topName, R.id.iv_topLogo})
    public void toUserHome() {
        String router = String.format("myetf://user/home?uid=%s", infoBean.getUid());
        Routers.open(QzInfoActivity.this, router);
    }

    /**
     * Receives the presenter's answer to the imPerm request made in onWarning. optype carries the
     * circle status sent there.
     */
    @Override
    public void loadImPermResult(ResultBean bean, int optype) {
        if (null != bean && bean.getStatus() == 0) {
            String toId = infoBean.getUid();
            String toName = infoBean.getNickname();
            // optype -1 is a locked circle. The chat goes to account "1" under the helper's name
            // instead of the owner, matching the toId that onWarning chose.
            if (optype == -1) {
                toId = "1";
                toName = "官方小组手";
            }
            MsgListActivity.launch(this, toId, toName);
        } else if (bean != null && bean.getStatus() == 1) {
            // CircleColor.divider is a static field, so every dialog in this class sets it before
            // building to keep a shared divider colour.
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, view -> {
                        TextView dlgTv = view.findViewById(R.id.dlg_tv);
                        dlgTv.setText("发送消息过于频繁，请稍后重试，本站禁止发送推广信息。");
                        view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                        dlgTv.setTextColor(getResources().getColor(R.color.black_a1));
                    })
                    .setCancelable(true)
                    .configDialog(params -> {
                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                    })
                    .configText((TextParams params) -> {
                        params.textSize = 15;
                        params.textColor = getResources().getColor(R.color.black_a1);
                    })
                    .configPositive((ButtonParams params) -> {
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
     * Overrides the contract's showError with a join confirmation: the text varies, the positive
     * button opens the pay route. Plain lock messages call super.showError to reach the base
     * behaviour instead.
     */
    @Override
    public void showError(String content) {
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        // A tap outside does not close the dialog, but back does, since cancelable stays true.
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                })
                .setText(content)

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
                // 负时间按钮
                .setNegative("暂不加入", null)
                // 正时间按钮
                .setPositive("立即加入", view -> {
                    String router = String.format("myetf://qz/join/pay?qzid=%s", qzid);
                    Routers.open(QzInfoActivity.this, router);
                })

                .show(getSupportFragmentManager());
    }

    /**
     * Shown only to the creator from loadQzInfo. The positive button opens the edit route for this
     * circle.
     */
    public void showSetting() {
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                })
                .setText("还没有设置圈子专属策略或组合，是否现在设置？")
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
                // 负时间按钮
                .setNegative("暂不设置", null)
                // 正时间按钮
                .setPositive("立即设置", view -> {
                    String router = String.format("myetf://qz/modify?qzid=%s", qzid);
                    Routers.open(QzInfoActivity.this, router);
                })

                .show(getSupportFragmentManager());
    }

    /**
     * Payment success uses status 0 to request a reload. The update event uses status 1.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PayJoinedMessageEvent event) {
        if (event.status == 0) {
            isRefreh = true;
        }
    }

    /**
     * Status is three-way: 1 open, 0 locked by the owner, -1 locked. Joining proceeds only for an
     * open circle, a non-member and a non-owner. With setok 0 it first shows the confirmation
     * dialog from showError. Other combinations, such as an open circle for a member, do nothing.
     */
    @OnClick(R.id.join_btn)
    public void onJoinedPay() {
        if (infoBean.getStatus() == 1 && infoBean.getIs_member() == 0 && !isSelf) {
            if (infoBean.getSetok() == 0) {
                showError("当前圈子不包含任何策略和组合，可能尚未完善，请确认是否加入?");
                return;
            }
            String router = String.format("myetf://qz/join/pay?qzid=%s", qzid);
            Routers.open(QzInfoActivity.this, router);
        } else if (infoBean.getStatus() == 0 && !isSelf) {
            super.showError("本圈子已被圈主锁定");
        } else if (infoBean.getStatus() == -1) {
            super.showError("本圈子已被锁定");

        }
    }

    /**
     * No membership check is needed because loadQzInfo shows this button only for is_member 0 or
     * -1. Both joining and renewal go to the pay route.
     */
    @OnClick(R.id.pay_qz_btn)
    public void onPay() {
        if (infoBean.getStatus() == 1) {
            if (infoBean.getSetok() == 0) {
                showError("当前圈子不包含任何策略和组合，可能尚未完善，请确认是否加入?");
                return;
            }
            String router = String.format("myetf://qz/join/pay?qzid=%s", qzid);
            Routers.open(QzInfoActivity.this, router);
        } else if (infoBean.getStatus() == 0 && !isSelf) {
            super.showError("本圈子已被圈主锁定");
        } else if (infoBean.getStatus() == -1) {
            super.showError("本圈子已被锁定");

        }
    }

    /**
     * When the circle is open, the warning banner behaves like the pay button. When it is locked,
     * it offers messaging: users with isVip() of 0 or more ask the presenter for permission, and
     * anyone else gets the membership upsell.
     */
    @OnClick(R.id.warming_v)
    public void onWarning() {
        if (infoBean.getStatus() == 1) {
            if (infoBean.getSetok() == 0) {
                showError("当前圈子不包含任何策略和组合，可能尚未完善，请确认是否加入?");
                return;
            }
            String router = String.format("myetf://qz/join/pay?qzid=%s", qzid);
            Routers.open(QzInfoActivity.this, router);
        } else if (VipUtitls.isVip() >= 0) {
            // A status -1 circle is addressed to account "1". Status 0 goes to the owner. The
            // status is passed on so loadImPermResult can pick the display name.
            String toId = infoBean.getStatus() == -1 ? "1" : infoBean.getUid();
            mPresenter.imPerm(UUIDUtils.getLoggedUID(), toId, infoBean.getStatus());
        } else {
            ShowPay.toPay(QzInfoActivity.this, 20, "给主理人发消息", "为避免骚扰信息，本功能只对会员开放", true);
        }
    }

    @OnClick(R.id.setting_btn)
    public void onSetting() {
        // A circle with status -1 blocks even the owner. For status 0 the owner still reaches the
        // edit route.
        if (infoBean.getStatus() == -1) {
            super.showError("本圈子已被锁定");
            return;
        }
        if (isSelf) {
            Routers.open(QzInfoActivity.this, "myetf://qz/modify?qzid=" + qzid);
        }
    }

    /**
     * The lock check runs first, so a locked circle reports the lock instead of prompting
     * non-members to pay. Each check shows its own message and returns true to stop.
     */
    @OnClick(R.id.pub_cmt_btn)
    public void onPubCmt() {
        if (isLock()) {
            return;
        }
        if (checkPerms()) {
            return;
        }
        QzPubThreadActivity.launch(QzInfoActivity.this, qzid + ".qz");
    }

    public boolean isOwner() {
        return isSelf;
    }

    /**
     * Returns true only after showing a lock message. An owner of a status 0 circle and any
     * unknown status both pass as unlocked.
     */
    public boolean isLock() {
        if (infoBean.getStatus() == 1) {
            return false;
        }
        if (infoBean.getStatus() == 0 && !isSelf) {
            super.showError("本圈子已被圈主锁定");
            return true;
        } else if (infoBean.getStatus() == -1) {
            super.showError("本圈子已被锁定");
            return true;
        }
        return false;
    }

    @Override
    protected void setListener() {
        // View.setOnScrollChangeListener needs API 23, so older devices keep lltop in its
        // layout-defined visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mStickyView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The compact top bar appears once the sticky view has scrolled 130 px. For
                    // example, scrollY 129 hides it and 130 shows it.
                    if (scrollY < 130) {
                        lltop.setVisibility(View.GONE);
                    } else {
                        lltop.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Returns true when posting is blocked and the join prompt has been shown. Owners, staff and
     * current members get false; expired members (is_member -1) are blocked.
     */
    public boolean checkPerms() {
        if (isSelf || AuthUitls.isStaff() || infoBean.getIs_member() == 1) {
            return false;
        }

        ShowPay.toQzPay(QzInfoActivity.this, infoBean.getQzid(), "加入圈子才能发表评论", true);
        return true;
    }

    /**
     * With no intent nothing is requested and no tabs are built.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        qzid = intent.getStringExtra(QZ_ID);
        show = intent.getStringExtra(SHOW);
        // SHOW must be a decimal tab index into mPager, because Integer.parseInt throws on any
        // other text.
        if (!StringUtils.isEmpty(show)) {
            defautIndex = Integer.parseInt(show);
        }
        mPresenter.getQzInfo(qzid);
    }

    /**
     * Re-reads the intent, so a retry also resets defautIndex to the SHOW extra, or leaves it
     * unchanged when the extra is absent.
     */
    @Override
    public void onRetry() {
        initData();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, this.getClass(), "圈子详情");
        // The flag is cleared right after requesting, so later resumes without a new event do not
        // reload.
        if (isRefreh) {
            mPresenter.getQzInfo(qzid);
            isRefreh = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans create to destroy, so events posted while the pay or edit screen is
        // in front still set isRefreh for the next resume.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the statistics session started with the same page label in onResume.
        UmengUtils.endStatistics(this, this.getClass(), "圈子详情");
    }

    @OnClick(R.id.back_btn)
    void back() {
        onBackPressed();
    }


    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_qz_stickyview_info;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * Builds one tab entity and one fragment per mPager row, so fragments stays index-aligned with
     * mPager and with the adapter's getCount.
     */
    private void initTab() {
        mTabEntities = new ArrayList<>();
        fragments = new ArrayList<>();
        for (String[] strings : mPager) {
            String tabName = strings[0];
            mTabEntities.add(new TabEntity(tabName, 0, 0));
            Fragment fragment;
            // NEW lists all threads of the circle's forum key (qzid plus ".qz") with no uid
            // filter. OPI and the fallback branch use the same key filtered to the owner's uid,
            // while ST and PF list the owner's strategies and portfolios.
            if (NEW.equals(strings[1])) {
                fragment = QZThreadListFragment.newInstance(qzid + ".qz",null);
                fragments.add(fragment);
            } else if (ST.equals(strings[1])) {
                fragment = QzStListFragment.newInstance(infoBean.getUid());
                fragments.add(fragment);
            }else if (PF.equals(strings[1])) {
                fragment = QzPfListFragment.newInstance(infoBean.getUid());
                fragments.add(fragment);
            }else if(OPI.equals(strings[1])) {
                fragment = QZThreadListFragment.newInstance(qzid + ".qz",infoBean.getUid());
                fragments.add(fragment);


            }else {
                fragment = QZThreadListFragment.newInstance(qzid + ".qz",infoBean.getUid());
                fragments.add(fragment);
            }
        }

        mTabLayout_3.setTabData(mTabEntities);
        // FragmentPagerAdapter looks up a fragment already added under a position's tag before
        // calling getItem. On a reload, positions added earlier keep their existing fragment, and
        // the new instances fill only positions not yet added.
        infoViewPager.setAdapter(new InfoPagerAdapter(getSupportFragmentManager()));
        // Keeps one page on each side of the current page alive.
        infoViewPager.setOffscreenPageLimit(1);
        // Tab strip and pager start on the same index. The two listeners below keep them in step
        // afterwards.
        mTabLayout_3.setCurrentTab(defautIndex);
        infoViewPager.setCurrentItem(defautIndex);
        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                infoViewPager.setCurrentItem(position);
                defautIndex = position;
                // After a tab switch, the sticky view must ask getScrollableView again, or it
                // would keep tracking the previous page's list.
                mStickyView.setCurrentScrollableContainer(QzInfoActivity.this);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // initTab runs on every load, so the previous page listener is removed first; otherwise
        // one listener per reload would pile up.
        if (mPageChangeListener != null) {
            infoViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout_3.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        infoViewPager.addOnPageChangeListener(mPageChangeListener);

        // Points the sticky view at this activity once the pager and its adapter exist.
        mStickyView.setCurrentScrollableContainer(QzInfoActivity.this);
    }

    @Override
    public View getScrollableView() {
        // getFragment returns null for a position whose tag was never recorded: until the current
        // page has been instantiated there is no list to track. The page's view must contain
        // R.id.mRecyclerView for the sticky header to track it.
        Fragment fragment = ((InfoPagerAdapter) infoViewPager.getAdapter()).getFragment(infoViewPager.getCurrentItem());
        if (fragment == null || fragment.getView() == null) {
            return null;
        }
        return (RecyclerView) fragment.getView().findViewById(R.id.mRecyclerView);
    }

    /**
     * Inner, non-static class, so it reads the activity's current fragments and mPager directly.
     */
    public class InfoPagerAdapter extends FragmentPagerAdapter {
        /**
         * Maps pager position to the tag the FragmentManager gave that page when it was
         * instantiated. getFragment needs this map to find pages the adapter does not hold itself.
         */
        private SparseArray<String> mFragmentTags = new SparseArray<>();

        public InfoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Equal to fragments.size(), because initTab adds exactly one fragment per mPager row.
         */
        @Override
        public int getCount() {
            return mPager.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Super returns either the fragment already in the FragmentManager or a newly added
            // one. The tag is recorded each time, so the map always holds the latest tag.
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) {
                // 记录每个位置的Fragment tag
                Fragment f = (Fragment) obj;
                String tag = f.getTag();
                mFragmentTags.put(position, tag);
            }
            return obj;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mPager[position][0];
        }

        /**
         * Returns null for a position never instantiated, or when the manager no longer holds a
         * fragment under the recorded tag.
         */
        public Fragment getFragment(int position) {
            String tag = mFragmentTags.get(position);
            if (tag == null) {
                return null;
            }
            return getSupportFragmentManager().findFragmentByTag(tag);
        }
    }
}
