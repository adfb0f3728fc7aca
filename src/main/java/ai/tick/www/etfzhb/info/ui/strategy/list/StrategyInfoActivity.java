package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.NoticeFollowedMessageEvent;
import ai.tick.www.etfzhb.event.PayJoinedMessageEvent;
import ai.tick.www.etfzhb.event.PayRewardMessageEvent;
import ai.tick.www.etfzhb.event.StrategyUpdateMessageEvent;
import ai.tick.www.etfzhb.event.TagsUpdateMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.ButtonBean;
import ai.tick.www.etfzhb.info.bean.NoticeConfigBean;
import ai.tick.www.etfzhb.info.bean.QzInfoBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StLevelInfoResult;
import ai.tick.www.etfzhb.info.bean.StTagList;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.bean.StrategyPara;
import ai.tick.www.etfzhb.info.bean.StrategyRun;
import ai.tick.www.etfzhb.info.bean.TagResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.Buttondapter;
import ai.tick.www.etfzhb.info.ui.adapter.NoticeCfgAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.TagsChooseAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.chat.MsgListActivity;
import ai.tick.www.etfzhb.info.ui.notice.StrategyNoticeActivity;
import ai.tick.www.etfzhb.info.ui.reward.RewardShowActivity;
import ai.tick.www.etfzhb.info.ui.reward.ThsAuthorActivity;
import ai.tick.www.etfzhb.info.ui.sim.SimMineActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model4.M4DebugIndActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.UpdateSTActivity;
import ai.tick.www.etfzhb.info.ui.strategy.report.StrategyInfoExpFragment;
import ai.tick.www.etfzhb.info.ui.strategy.report.StrategyInfoHoldFragment;
import ai.tick.www.etfzhb.info.ui.strategy.report.StrategyInfoSmyFragment;
import ai.tick.www.etfzhb.info.ui.strategy.report.StrategyInfoStatsTabFragment;
import ai.tick.www.etfzhb.info.ui.strategy.report.StrategyInfoUserFragment;
import ai.tick.www.etfzhb.info.ui.web.WebViewActivity;
import ai.tick.www.etfzhb.info.widget.DisplayUtil;
import ai.tick.www.etfzhb.info.widget.MaxHeightRecyclerView;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.ActivityUtils;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.DateUtils;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;
import ai.tick.www.etfzhb.utils.NumberUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.app.Dialog;
import android.content.Context;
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
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.tifezh.kchartlib.utils.DateUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hd.viewcapture.CaptureManager;
import com.hd.viewcapture.ViewCapture;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the View in the strategy-info contract, and also as its own screenshot saver callback
 * and bitmap processor, so capture() can hand itself to ViewCapture for both roles.
 */
public class StrategyInfoActivity extends BaseActivity<StrategyInfoPresenter> implements StrategyInfoContract.View, CaptureManager.OnSaveResultListener,
        CaptureManager.BitmapProcessor {
    private static final String DATA = "DATA";
    /**
     * Static and shared by every instance: loadModelPara stores the last non-empty parameter
     * string fetched from the presenter here before passing it on to toSave.
     */
    public static String para;
    @BindView(R.id.scrollView)
    public ScrollView allocLayout;
    @BindView(R.id.perm_sub_desc_tv)
    TextView permSubDescTv;
    @BindView(R.id.para_btn_v)
    View paraBtnV;
    @BindView(R.id.perm_desc_tv)
    TextView permDescTv;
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
    @BindView(R.id.level_tv)
    TextView levelTv;
    @BindColor(ai.tick.www.etfzhb.R.color.black_a1)
    int black_a1;
    @BindColor(R.color.org_c4)
    int c4;
    @BindColor(R.color.org_c1)
    int text_org_1;
    @BindDrawable(R.drawable.button_selector)
    Drawable button_selector;
    @BindColor(R.color.black_a9)
    int bg;
    @BindColor(R.color.black_a6)
    int bg_press;
    @BindColor(R.color.black_a3)
    int text_gray_9D;
    @BindColor(R.color.black_a2)
    int text_gray_b;
    @BindColor(R.color.black_a3)
    int text_gray_w;
    @BindColor(R.color.black_a4)
    int text_Light_grey;
    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.org_c1)
    int submit_able;
    @BindView(R.id.mPbmRecyclerView)
    RecyclerView mPbmRecyclerView;
    @BindDrawable(R.drawable.level)
    Drawable levelDrawable;
    @BindDrawable(R.drawable.unlevel)
    Drawable unlevelDrawable;
    @BindView(R.id.share_code_iv)
    ImageView shareCodeiv;
    @BindView(R.id.nexttradetime_v)
    public View mNextTradeTimeBtn;
    private BaseQuickAdapter mPmbAdapter;
    @BindView(R.id.strategy_info_layout)
    View stv;
    /**
     * Set only by loadStrategyInfo when the result is non-null. The click handlers and callbacks
     * that read it assume a strategy has already been loaded.
     */
    private StrategyInfo strategyInfo;
    /**
     * Kept from loadStrategyRun. The same object is also placed in Constants.sRunMap under the
     * strategy id.
     */
    private StrategyRun strategyRun;

    /**
     * Becomes true in setValues when the strategy's uid equals the logged-in uid. Nothing in this
     * class sets it back to false.
     */
    private boolean isSelf;

    /**
     * Marks that the next parameter fetch is for cloning. loadModelPara reads it to pick save type
     * 1 (clone) over the save-as dialog (type 2).
     */
    private boolean isClone;

    /**
     * Guards against a second force update while one is pending. updateComfirm sets it and
     * loadForceResult clears it.
     */
    private boolean isForceUpdate;

    /**
     * Set by StrategyUpdateMessageEvent and by successful pay events, cleared in loadStrategyInfo.
     * onResume reloads all data only while it is true.
     */
    private boolean isRefreh;

    /**
     * Read from the intent in initData. It is the key for every presenter request, route and
     * Constants cache entry on this screen.
     */
    private String stid;

    /**
     * Created in initInfoFragment. loadFollowResult calls setFollowNum/setFollowStyle on it, so a
     * follow result that arrives before the first info load would find it null.
     */
    private StrategyInfoUserFragment suf;

    private StrategyInfoExpFragment sef;

    private StrategyInfoHoldFragment shf;

    private StrategyInfoStatsTabFragment ssf;

    private StrategyInfoSmyFragment sisf;

    @BindDrawable(R.drawable.dl)
    Drawable dl;

    @BindDrawable(R.drawable.ok)
    Drawable ok;
    @BindView(R.id.ths_iv)
    public ImageView thsIv;

    @BindView(R.id.save_text_tv)
    public TextView mSaveTexttv;
    @BindDrawable(R.drawable.clone_st)
    Drawable cloneSt;

    @BindDrawable(R.drawable.clone_st_dis)
    Drawable cloneStDis;

    @BindDrawable(R.drawable.edit_st)
    Drawable editSt;
    @BindDrawable(R.drawable.edit_st_dis)
    Drawable editStDis;

    @BindView(R.id.clone_img)
    public ImageView mCloneiv;

    @BindView(R.id.clone_tv)
    public TextView mClonetv;

    @BindView(R.id.follow_num_tv)
    public TextView mFollowNumtv;

    @BindView(R.id.modify_img)
    public ImageView mModifyiv;

    @BindView(R.id.updatetime_tv)
    public TextView mUpdateTimeTv;

    @BindView(R.id.follow_btn)
    public View mSaveTextBtn;

    @BindView(R.id.next_tradetime_tv)
    public TextView mNextTradeTimeTv;

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    private final String mPageName = "策略详情";

    @BindView(R.id.st_share_title_tv)
    TextView shareTitleTv;
    // 模拟分享的view
    @BindView(R.id.share_v)
    View shareV;

    /**
     * Built anew by initGroupData each time the tag sheet opens. submitTags reads the checked
     * state of its items.
     */
    public TagsChooseAdapter chooseAdapter;
    /**
     * Kept in a field so onAddClick can close the open tag sheet and flag it for reopening once
     * the new tag list arrives.
     */
    public BottomSheetDialog mTagsBottomSheetDialog;
    /**
     * Set when a tag is created from inside the open tag sheet. loadTagList consumes it to reopen
     * the sheet with the refreshed tags.
     */
    private boolean hasCreateTag;
    /**
     * Maps tagid to tag name for every tag that already contains this strategy. It is rebuilt in
     * loadTagList and used both to pre-check items and as the full delete list in submitTags.
     */
    private Map<Integer, String> stTagMap = new HashMap<>();
    /**
     * All of the user's tags from the last loadTagList. An empty list makes showTagsBottomDialog
     * jump straight to creating a tag.
     */
    private List<StTagList.Item> tags = new ArrayList<>();

    @BindView(R.id.top_qz_v)
    View qzV;

    @BindView(R.id.iv_qz_name)
    TextView qzNameTV;

    @BindView(R.id.iv_qz_nickname)
    TextView qzNicknameTV;

    @BindView(R.id.iv_qz_avator)
    CircularImageView qzAvatorIV;

    @BindView(R.id.show_perm_btn)
    TextView showPermBtn;
    /**
     * Filled by loadQzResult, which falls back to an empty QzInfoBean when the result is null, so
     * toQz and the dialogs can read it once that callback has run. toPayQz still checks it for
     * null because it may run before any result.
     */
    private QzInfoBean qzInfo;

    @OnClick(R.id.more_pbm_btn)
    void onPmb() {
        // Opens the course page through the app's router scheme rather than a web link.
        Routers.open(this, "myetf://course/info?course_id=3");
    }

    /**
     * Any strategy update posted elsewhere, including this screen's own delete, only marks the
     * page stale; the reload happens in onResume.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StrategyUpdateMessageEvent event) {
        isRefreh = true;
    }

    /**
     * Posted after a subscription is set up elsewhere. It records the follow locally and reuses
     * loadFollowResult to update the button and the follower count.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NoticeFollowedMessageEvent event) {
        strategyInfo.setIs_follow(1);
        loadFollowResult(event.resultBean);
        // The prompt appears only when qz info has arrived, its stpubreturn is above zero and the
        // user passes AuthUitls.isQz(). Its positive button opens the qz page with show=1.
        if (qzInfo != null && NumberUtils.gt(qzInfo.getStpubreturn().floatValue(), 0.0F) && AuthUitls.isQz()) {
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(true)
                    .configDialog(params -> {
                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);

                    })
                    .setText("作者还有些不错的圈子专享策略，要不要看看？")
                    .configText(params -> {
                        params.padding = new int[]{10, 20, 10, 15};
                        params.textSize = 16;
                        params.textColor = text_deep_black;
                    })
                    .configNegative(params -> {
                        //取消按钮字体大小和颜色
                        params.textSize = 17;
                        params.textColor = text_gray_w;
                    })
                    .configPositive(params -> {
                        //确定按钮字体大小和颜色
                        params.textSize = 17;
                        params.textColor = submit_able;
                    })
                    .setNegative("暂时不用", null)
                    .setPositive("确定", view -> {
                        Routers.open(this, String.format("myetf://qz/info?qzid=%s&show=1", qzInfo.getQzid()));
                    })
                    .show(getSupportFragmentManager());
        }
    }

    /**
     * Users without auth are sent to registration instead. The id travels as the "stid" extra that
     * initData reads.
     */
    public static void launch(Context starter, String id) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(starter);
            return;
        }
        Intent intent = new Intent(starter, StrategyInfoActivity.class);
        intent.putExtra("stid", id);
        starter.startActivity(intent);
    }

    /**
     * Applies a status bar colour and font shade that depend on whether the app is forced into day
     * mode (MODE_NIGHT_NO), so the font contrasts with the bar in either theme.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // On API 22 and below the bar is only fitted to system windows. Newer versions also colour
        // the navigation bar and set its icon shade.
        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }
    }

    /**
     * Handles the subscribe button in four ways. If already followed, it confirms and then
     * unfollows. The owner, or a member when limitfollow is 1, goes straight to notice settings. A
     * non-member blocked by limitfollow gets the join prompt. Everyone else triggers userAction
     * with code 2.
     */
    @OnClick(R.id.follow_btn)
    public void onFollowBtn() {
        int isFollow = strategyInfo.getIs_follow();
        String uid = strategyInfo.getUid();
        // An is_follow of 1 is the followed state; opFollow(1) sends flag 0 to undo it.
        if (isFollow == 1) {
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(true)
                    .configDialog(params -> {
                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);

                    })
                    .setText("确认取消订阅策略？")
                    .configText(params -> {
                        params.padding = new int[]{10, 20, 10, 15};
                        params.textSize = 16;
                        params.textColor = text_deep_black;
                    })
                    .configNegative(params -> {
                        //取消按钮字体大小和颜色
                        params.textSize = 17;
                        params.textColor = text_gray_w;
                    })
                    .configPositive(params -> {
                        //确定按钮字体大小和颜色
                        params.textSize = 17;
                        params.textColor = submit_able;
                    })
                    .setNegative("取消", null)
                    .setPositive("确认", view -> {
                        opFollow(isFollow);
                    })
                    .show(getSupportFragmentManager());
        } else {
            // The owner skips the follow-limit checks and edits notifications directly.
            if (UUIDUtils.getLoggedUID().equals(uid)) {
                StrategyNoticeActivity.launch(StrategyInfoActivity.this, this.stid);
            } else {
                if (strategyInfo.getLimitfollow() == 1 && strategyInfo.getIs_member() == 1) {
                    StrategyNoticeActivity.launch(StrategyInfoActivity.this, this.stid);
                } else {
                    // is_member below 1 is treated as not a member, so limitfollow 1 with
                    // is_member 0 or -1 lands here.
                    if (strategyInfo.getLimitfollow() == 1 && strategyInfo.getIs_member() < 1) {
                        CircleColor.divider = getResources().getColor(R.color.black_a11);
                        new CircleDialog.Builder()
                                .setCanceledOnTouchOutside(false)
                                .setCancelable(true)
                                .configDialog(params -> {
                                    params.backgroundColor = getResources().getColor(R.color.black_a12);
                                    params.backgroundColorPress = getResources().getColor(R.color.black_a6);

                                })
                                .setText("作者设置需要加入其圈子后才能订阅")
                                .configText(params -> {
                                    params.padding = new int[]{10, 20, 10, 15};
                                    params.textSize = 16;
                                    params.textColor = text_deep_black;
                                })
                                .configNegative(params -> {
                                    //取消按钮字体大小和颜色
                                    params.textSize = 17;
                                    params.textColor = text_gray_w;
                                })
                                .configPositive(params -> {
                                    //确定按钮字体大小和颜色
                                    params.textSize = 17;
                                    params.textColor = submit_able;
                                })
                                .setNegative("取消", null)
                                .setPositive("加入圈子", view -> {
                                    toPayQz();
                                })
                                .show(getSupportFragmentManager());
                    } else {
                        // The result comes back through loadActionResult with code 2, which opens
                        // notice settings on status 1 or a pay prompt on status 0.
                        mPresenter.userAction(UUIDUtils.getLoggedUID(), 2);
                    }
                }
            }
        }
    }

    /**
     * Cloning needs an active strategy (status not 0) and passing hasPerms. It then fetches the
     * parameters with isClone set, so loadModelPara forwards them to the save screen as type 1.
     */
    @OnClick(R.id.clone_btn)
    public void onCloneBtn() {
        if (strategyInfo.getStatus() == 0) {
            return;
        }
        // hasPerms shows its own blocking dialog when it returns false, so nothing else needs to
        // happen here.
        if (!hasPerms()) return;
        isClone = true;
        mPresenter.strategyPara(this.stid);
    }

    @OnClick(R.id.level_info_fl)
    public void onLevelBtn() {
        Routers.open(this, "myetf://st/level/tab?stid=" + stid);
    }

    @OnClick(R.id.ths_btn)
    public void onThsBtn() {
        // Returns early once the user has already rewarded (is_reward above 0), so the reward
        // screen cannot be opened twice.
        if (strategyInfo.getIs_reward() > 0) return;
        ThsAuthorActivity.launch(this, strategyInfo.getTitle(), strategyInfo.getNickname(), Integer.parseInt(strategyInfo.getStid()), strategyInfo.getPrice());
    }

    @OnClick(R.id.more_btn)
    public void onMoreBtn() {
        showBottomDialog();
    }

    /**
     * Draws five level icons, filled for positions up to level and empty for the rest. For level 3
     * the first loop fills icons 1–3, then the second loop runs i = 2, 1, 0 and empties icons 4
     * and 5. Level 0 empties all five, and 5 or more fills all five.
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
        // Counts down from the number of empty slots. i == 1 maps to icon 5 and i == 5 maps to
        // icon 1, so the slots empty from the right; a level above 5 makes the loop run zero
        // times.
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
     * Gates the "view parameters" action. limitst 1 blocks outright, limitpara 2 needs membership
     * and limitpara 3 needs a reward. The owner and staff pass every gate, and anything left over
     * goes to onModifyPara, which checks hasPerms again.
     */
    @OnClick(R.id.modify_btn)
    public void onModifyBtn() {
        if (strategyInfo.getStatus() == 0) return;
        int limitst = strategyInfo.getLimitst();
        int limitpara = strategyInfo.getLimitpara();
        strategyInfo.getLimitfollow();
//        1 - 禁止查看；
        if (limitst == 1
                && !isSelf && !AuthUitls.isStaff()
        ) {
            // This dialog only informs; it has a single acknowledge button and no route onward.
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, view -> {
                        TextView dlg_tv = view.findViewById(R.id.dlg_tv);
                        dlg_tv.setText(String.format("由于作者设置限制，当前策略参数无法查看。"));
                        view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                        dlg_tv.setTextColor(getResources().getColor(R.color.black_a1));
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
                        params.textColor = getResources().getColor(R.color.org_c1);
                    })
                    .setPositive("我知道了", null)
                    .show(getSupportFragmentManager());
            return;
        }
//       2 限制精华：加入圈子可见，订阅者加入圈子后可见
        else if (limitpara == 2 && strategyInfo.getIs_member() < 1 && !isSelf && !AuthUitls.isStaff()) {
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(true)
                    .configDialog(params -> {
                        params.backgroundColor = bg;
                        params.backgroundColorPress = bg_press;

                    })
                    .setText("作者设置需要加入其圈子后才能查看参数")
                    .configText(params -> {
                        params.padding = new int[]{10, 20, 10, 15};
                        params.textSize = 16;
                        params.textColor = text_deep_black;
                    })
                    .configNegative(params -> {
                        //取消按钮字体大小和颜色
                        params.textSize = 17;
                        params.textColor = text_gray_w;
                    })
                    .configPositive(params -> {
                        //确定按钮字体大小和颜色
                        params.textSize = 17;
                        params.textColor = submit_able;
                    })
                    .setNegative("取消", null)
                    .setPositive("加入圈子", view -> {
                        toPayQz();
                    })
                    .show(getSupportFragmentManager());
            return;
        }
//        3  支付可见，打赏可见
        else if (strategyInfo.getLimitpara() == 3 && strategyInfo.getIs_reward() != 1
                && !isSelf && !AuthUitls.isStaff()
        ) {
            // The reward prompt passes the stid through Integer.parseInt, so it expects a numeric
            // stid.
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(true)
                    .configDialog(params -> {
                        params.backgroundColor = bg;
                        params.backgroundColorPress = bg_press;
                    })
                    .setText("作者设置需要打赏后才能查看参数")
                    .configText(params -> {
                        params.padding = new int[]{10, 20, 10, 15};
                        params.textSize = 16;
                        params.textColor = text_deep_black;
                    })
                    .configNegative(params -> {
                        //取消按钮字体大小和颜色
                        params.textSize = 17;
                        params.textColor = text_gray_w;
                    })
                    .configPositive(params -> {
                        //确定按钮字体大小和颜色
                        params.textSize = 17;
                        params.textColor = submit_able;
                    })
                    .setNegative("不打赏", null)
                    .setPositive("打赏作者", view -> {
                        RewardShowActivity.launch(this, strategyInfo.getTitle(), strategyInfo.getNickname(), Integer.parseInt(strategyInfo.getStid()), strategyInfo.getPrice());
                    })
                    .show(getSupportFragmentManager());
        } else {
            // Reached for the owner, staff, or a viewer who meets the strategy's limit. Staff who
            // are not owners also get here but still face hasPerms inside onModifyPara.
            onModifyPara();
        }
    }

    /**
     * Returns true, with no dialog, for the owner, for a strategy with both limits at 0, for
     * staff, for a user with is_reward 1, or for a member when limitpara is 2. Otherwise it shows
     * the "parameters can't be viewed" dialog and returns false. Example: limitpara 3 with
     * is_reward 0 for a non-owner shows the dialog and returns false.
     */
    private boolean hasPerms() {
        int limitst = strategyInfo.getLimitst();
        int limitpara = strategyInfo.getLimitpara();
        int isReward = strategyInfo.getIs_reward();
        int isMember = strategyInfo.getIs_member();
        // Every condition must hold to block. A member with limitpara 3 is still blocked, because
        // the member exemption applies only to limitpara 2.
        if (!isSelf && (limitpara != 0 || limitst != 0)
                && !AuthUitls.isStaff() && isReward != 1 && !(isMember == 1 && limitpara == 2)
        ) {
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, view -> {
                        TextView dlg_tv = view.findViewById(R.id.dlg_tv);
                        dlg_tv.setText(String.format("由于作者设置限制，当前策略参数无法查看。"));
                        view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                        dlg_tv.setTextColor(getResources().getColor(R.color.black_a1));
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
                        params.textColor = getResources().getColor(R.color.org_c1);
                    })
                    .setPositive("我知道了", null)
                    .show(getSupportFragmentManager());
            return false;
        }
        return true;
    }

    /**
     * Shows the server-supplied warning text from loadStrategyInfo in a dialog that is dismissed
     * with one button.
     */
    private void hasWarning(String warning) {
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(true)
                .setBodyView(R.layout.view_dlg_start, view -> {
                    TextView dlg_tv = view.findViewById(R.id.dlg_tv);
                    dlg_tv.setText(warning);
                    dlg_tv.setTextSize(16f);
                    view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                    dlg_tv.setTextColor(getResources().getColor(R.color.black_a1));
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
                    params.textColor = getResources().getColor(R.color.org_c1);
                })
                .setPositive("我知道了", null)
                .show(getSupportFragmentManager());
    }

    /**
     * Checks hasPerms first, then chooses between fetching parameters and opening the model
     * editor.
     */
    public void onModifyPara() {
        if (!hasPerms()) return;
        // An owner's strategy that already has followers cannot be edited in place. The parameters
        // are fetched with isClone false, so loadModelPara offers "save as" instead. Staff skip
        // this and edit directly.
        if (isSelf && strategyInfo.getFollownum() > 0 && !AuthUitls.isStaff()) {
            mPresenter.strategyPara(this.stid);
        } else {
            Routers.open(this, "myetf://strategy/model" + strategyInfo.getModel() + "?op=" + (isSelf ? 3 : 0) + "&stid=" + stid);
        }

    }

    /**
     * Hands the model, title and parameters to UpdateSTActivity and closes this screen. type 1
     * comes from cloning and type 2 from "save as".
     */
    private void toSave(String para, int type) {
        int model = strategyInfo.getModel();
        String title = strategyInfo.getTitle();
        UpdateSTActivity.launch(this, stid, model, para, title, type);
        // Finishing here means onDestroy removes this stid's entries from the Constants caches.
        finish();
    }

    @Override
    public void loadModelPara(StrategyPara strategyPara) {
        // An empty parameter string stops here, so neither the clone nor the save-as dialog
        // appears.
        if (StringUtils.isEmpty(para = strategyPara.getPara())) return;
        // isClone is set only by the clone button and the clone menu item. The other path to here
        // is onModifyPara on an owner's strategy with followers.
        if (isClone) {
            toSave(para, 1);
        } else {
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(true)
                    .configDialog(params -> {
                        params.backgroundColor = bg;
                        params.backgroundColorPress = bg_press;
                    })
                    .setText(String.format("已有用户订阅当前策略，无法修改策略参数，只能另存为新策略"))
                    .configText(params -> {
                        params.padding = new int[]{10, 20, 10, 15};
                        params.textSize = 16;
                        params.textColor = text_deep_black;
                    })
                    .configNegative(params -> {
                        //取消按钮字体大小和颜色
                        params.textSize = 17;
                        params.textColor = text_gray_w;
                    })
                    .configPositive(params -> {
                        //确定按钮字体大小和颜色
                        params.textSize = 17;
                        params.textColor = submit_able;
                    })
                    .setNegative("取消", null)
                    .setPositive("另存为", view -> {
                        toSave(para, 2);
                    })
                    .show(getSupportFragmentManager());
        }
    }

    /**
     * Flips the follow state: isFollow 0 sends flag 1 and anything else sends flag 0. The same op
     * call with flag 2 is what the delete confirmations use.
     */
    private void opFollow(int isFollow) {
        int flag = 0;
        if (isFollow == 0) flag = 1;
        mPresenter.op(this.stid, UUIDUtils.getLoggedUID(), flag);
        // The local state is updated before any server answer, so loadFollowResult reads the new
        // value.
        strategyInfo.setIs_follow(flag);
        // Disabled until loadFollowResult re-enables it, which keeps a second tap from sending
        // another toggle.
        mSaveTextBtn.setEnabled(false);
    }

    /**
     * code says which action the result belongs to. Status 1 with code 2 opens notice settings.
     * Status 0 shows an SVIP pay prompt when forbidden text is present, or the code-2 pay prompt
     * otherwise. Code 7 with status 0 adds a pay prompt named "stid|title".
     */
    @Override
    public void loadActionResult(ResultBean resultBean, int code) {
        if (resultBean != null && resultBean.getStatus() == 1) {
            if (2 == code) {
                StrategyNoticeActivity.launch(this, this.stid);
            }
        } else if (resultBean != null && resultBean.getStatus() == 0) {
            // The inner null check repeats the outer one; the forbidden text takes priority over
            // the plain code-2 pay prompt.
            if (resultBean != null && resultBean.getForbidden() != null) {
                ShowPay.toSvipPay(this, 2, resultBean.getForbidden(), true);
            } else {
                if (2 == code) {
//                    订阅限制
                    ShowPay.toPay(this, 2);
                }
            }
            // This runs after the branch above, so code 7 with forbidden text can produce two pay
            // prompts.
            if (7 == code) {
                ShowPay.toPay(this, 7, strategyInfo != null ? String.format("%s|%s", strategyInfo.getStid(), strategyInfo.getTitle()) : null, "精华策略为会员可见，加入会员后即可解除此限制。", false);
            }
        }
    }

    /**
     * Rounds the level for the icons but shows it with one decimal. For example, 3.6 shows "3.6"
     * with four icons filled, and a null level shows "0.0" with all icons empty.
     */
    @Override
    public void loadLevelInfo(StLevelInfoResult resultBean) {
        // A null result falls back to "1.0" and one filled icon, which differs from a result that
        // only has a null level.
        if (resultBean == null) {
            levelTv.setText(String.format("%.1f", 1.0));
            setLevel((int) 1.0);
            return;
        }
        // Math.round on a double gives a long, so the cast to int is needed before setLevel.
        int level = resultBean.getLevel() == null ? 0 : (int) Math.round(resultBean.getLevel().doubleValue());
        levelTv.setText(String.format("%.1f", resultBean.getLevel() == null ? 0.0 : resultBean.getLevel().doubleValue()));
        setLevel(level);
    }

    /**
     * Stores the qz info and updates the header. For a non-owner whose is_member is below 0 and
     * whose qz status is 1, it shows the renewal prompt, checking the follow limit before the
     * parameter limit.
     */
    @Override
    public void loadQzResult(QzInfoBean qzInfoBean) {
        if (qzInfoBean != null) {
            this.qzInfo = qzInfoBean;
            setQzInfoToView();
            // Returns after the first prompt, so a strategy with both limitfollow 1 and limitpara
            // 2 shows only one renewal dialog.
            if (strategyInfo.getLimitfollow() == 1 && strategyInfo.getIs_member() < 0 && !isSelf) {
                if (qzInfo.getStatus() == 1) {
                    showQzExpired("您加入的圈子已经到期，不能订阅该圈子的策略，续费后即可正常使用。", "立即续费");
                    return;
                }
            }
            if (strategyInfo.getLimitpara() == 2 && strategyInfo.getIs_member() < 0 && !isSelf) {
                if (qzInfo.getStatus() == 1) {
                    showQzExpired("您加入的圈子已经到期，不能查看该圈子的策略参数，续费后即可正常使用。", "立即续费");
                    return;
                }
            }

        } else {
            // Keeps qzInfo non-null after a failed lookup and hides the header, so later reads of
            // qzInfo do not hit null.
            qzInfo = new QzInfoBean();
            qzV.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds tags and stTagMap from scratch. A tag goes into stTagMap when its stid list
     * contains this screen's stid. A null result leaves both empty.
     */
    @Override
    public void loadTagList(StTagList data) {
        if (data == null) {
            stTagMap = new HashMap<>();
            tags = new ArrayList<>();
        } else {
            List<StTagList.Item> list = data.getData();
            tags = new ArrayList<>();
            stTagMap = new HashMap<>();
            if (CollectionUtils.isNotEmpty(list)) {
                for (StTagList.Item item : list) {
                    tags.add(item);
                    String[] stids = item.getList();
                    if (stids != null && stids.length > 0) {
                        for (String stid : stids) {
                            // The loop variable shadows the field, hence this.stid. Comparing the
                            // field against each entry keeps the check safe when a list holds null
                            // ids.
                            if (this.stid.equals(stid)) {
                                stTagMap.put(item.getTagid(), item.getName());
                            }
                        }
                    }
                }
            }
        }
        // Reopens the sheet only after a tag was created from inside it, so it now lists the new
        // tag.
        if (hasCreateTag) {
            hasCreateTag = false;
            showTagsBottomDialog();
        }
    }

    /**
     * After a tag is created: when the user had no tags before and an id came back, the strategy
     * is moved straight into the new tag. Otherwise listeners are told the tags changed and the
     * list is fetched again.
     */
    @Override
    public void opTagsResult(TagResultBean resultBean) {
        // tags is still the list from before the creation here, so size 0 means this was the
        // user's first tag.
        if (resultBean.getTagid() != null && tags.size() == 0) {
            String stid = strategyInfo.getStid();
            String tagid = resultBean.getTagid() + "";
            mPresenter.tagStLisMv(stid, null, tagid);
        } else {
            EventBus.getDefault().post(new TagsUpdateMessageEvent("分组更新", 200));
            mPresenter.getTagList();
        }
    }

    /**
     * A successful move tells other screens through TagsUpdateMessageEvent and reloads the list,
     * so stTagMap matches the server for the next edit.
     */
    @Override
    public void opTagsUpdateResult(ResultBean resultBean) {
        if (resultBean.getStatus() == 1) {
            EventBus.getDefault().post(new TagsUpdateMessageEvent("分组更新", 200));
            mPresenter.getTagList();
            T("操作成功");
        } else {
            T("操作失败");
        }
    }

    /**
     * The header appears only when AuthUitls.isQz() holds; otherwise it stays hidden even when qz
     * info arrived.
     */
    private void setQzInfoToView() {
        if (AuthUitls.isQz()) {
            qzV.setVisibility(View.VISIBLE);
            qzNameTV.setText(qzInfo.getName());
            qzNicknameTV.setText(qzInfo.getNickname());
            ImageLoaderUtil.LoadImage(this, qzInfo.getAvatarurl(), qzAvatorIV);
        } else {
            qzV.setVisibility(View.GONE);
        }
    }

    /**
     * Uses qzInfo.getQzid() directly, so the header can only be tapped after loadQzResult has
     * filled qzInfo.
     */
    @OnClick(R.id.top_qz_v)
    public void toQz() {
        Routers.open(this, String.format("myetf://qz/info?qzid=%s", qzInfo.getQzid()));
    }

    /**
     * Renewal prompt whose positive button sends an unauthenticated user to registration and
     * everyone else to toPayQz.
     */
    private void showQzExpired(String content, String okBtn) {
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a9);
                    params.backgroundColorPress = bg_press;

                })
                .setText(content)
                .configText(params -> {
                    params.padding = new int[]{15, 20, 15, 15};
                    params.textSize = 16;
                    params.gravity = Gravity.TOP;
                    params.textColor = text_deep_black;
                })
                .configNegative(params -> {
                    //取消按钮字体大小和颜色
                    params.textSize = 17;
                    params.textColor = text_deep_black;
                })
                .configPositive(params -> {
                    //确定按钮字体大小和颜色
                    params.textSize = 17;
                    params.textColor = submit_able;
                })
                .setNegative("取消", null)
                .setPositive(okBtn, dialog -> {
                    // Auth is checked again when the button is tapped, because the dialog may
                    // outlive the login state.
                    if (!AuthUitls.hasAuth()) {
                        RegisterActivity.launch(this);
                        return;
                    }
                    toPayQz();
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Attaches a TagsChooseAdapter over the given items. Tapping an item's child view toggles its
     * checked flag on the shared item object itself, which submitTags later reads.
     */
    private void initGroupData(Dialog dialog, List<StTagList.Item> items) {
        chooseAdapter = new TagsChooseAdapter(this, items);
        chooseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                StTagList.Item item = (StTagList.Item) adapter.getItem(position);
                // The item objects are the same ones held in tags, so the checked state stays on
                // them after the sheet closes.
                item.setChecked(!item.isChecked());
                adapter.notifyItemChanged(position);
            }
        });
        MaxHeightRecyclerView tagList = dialog.findViewById(R.id.list_view);
        tagList.setLayoutManager(new LinearLayoutManager(this));
        // Caps the list at 450dp so a long tag list scrolls instead of pushing the buttons off
        // screen.
        tagList.setMaxHeight(DisplayUtil.dip2px(this, 450));
        tagList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));
        tagList.setAdapter(chooseAdapter);

    }

    /**
     * Opens the tag sheet with this strategy's current tags pre-checked. With no tags at all it
     * opens the create-tag dialog instead.
     */
    private void showTagsBottomDialog() {
        // mTagsBottomSheetDialog is still null on this path, so onAddClick will not set
        // hasCreateTag and the sheet is not reopened. opTagsResult then puts the strategy into the
        // first tag directly.
        if (tags.size() == 0) {
            onAddClick();
            return;
        }
        mTagsBottomSheetDialog = new BottomSheetDialog(this);
        List<StTagList.Item> choices = new ArrayList<>();
        // Every item's checked flag is reset from stTagMap, which clears any toggles left from a
        // sheet that was cancelled earlier.
        for (StTagList.Item item : tags) {
            if (stTagMap.containsKey(item.getTagid())) {
                item.setChecked(true);
            } else {
                item.setChecked(false);
            }
            choices.add(item);
        }
        mTagsBottomSheetDialog.setContentView(R.layout.dialog_tags_choose_sheet);
        TextView title = mTagsBottomSheetDialog.findViewById(R.id.title_dlg);
        title.setText("设置分组");
        initGroupData(mTagsBottomSheetDialog, (List) choices);
        // Cancel only closes the sheet; toggled flags stay on the items until the next open resets
        // them.
        mTagsBottomSheetDialog.findViewById(R.id.cancel_btn).setOnClickListener(view -> mTagsBottomSheetDialog.cancel());
        mTagsBottomSheetDialog.findViewById(R.id.submit_btn).setOnClickListener(view -> {
            submitTags(mTagsBottomSheetDialog);
        });
        mTagsBottomSheetDialog.findViewById(R.id.add_group_btn).setOnClickListener(view -> {
            onAddClick();
        });
        mTagsBottomSheetDialog.show();
    }

    /**
     * Sends one move request that removes the strategy from all of its current tags and adds it to
     * every checked tag. For example, current {3,5} with checked {5,8} sends del "3,5" and add
     * "5,8". An empty side is sent as null.
     */
    private void submitTags(BottomSheetDialog bottomSheetDialog) {
        List<StTagList.Item> dataList = chooseAdapter.getData();
        List<StTagList.Item> addList = new ArrayList<>();

        for (StTagList.Item item : dataList) {
            if (item.isChecked()) {
                addList.add(item);
            }
        }

        // The tagid keys are turned into strings so they can be joined with commas.
        List<String> delTagIds = new ArrayList<>(stTagMap.keySet()).stream().map((o) -> String.valueOf(o)).collect(Collectors.toList());

        String stid = strategyInfo.getStid();
        List<String> addIds = addList.stream().map(StTagList.Item::getTagid).map((o) -> String.valueOf(o)).collect(Collectors.toList());

        // A strategy that is unchecked from every tag sends add as null, i.e. a removal only.
        String addIdsStr = CollectionUtils.isEmpty(addIds) ? null : String.join(",", addIds);
        String delIdsStr = CollectionUtils.isEmpty(delTagIds) ? null : String.join(",", delTagIds);

        // The result arrives at opTagsUpdateResult, which refreshes stTagMap from the server.
        mPresenter.tagStLisMv(stid, delIdsStr, addIdsStr);
        bottomSheetDialog.cancel();
    }

    /**
     * Create-tag dialog. A name longer than 8 characters or blank is rejected and the dialog stays
     * open. A valid name calls tagOp with type 1.
     */
    void onAddClick() {
        CircleColor.divider = getResources().getColor(R.color.black_a7);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setTitle("新建分组（仅个人可见）")
                .setInputHint(" 请输入分组名（不超过8个字）")
                .setInputText("")
                .setInputShowKeyboard(true)
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .setInputEmoji(false)
                .configDialog(params -> {
                            params.backgroundColor = getResources().getColor(R.color.black_a12);
                            params.backgroundColorPress = getResources().getColor(R.color.black_a6);

                        }
                )
                .configInput(params -> {
                            params.gravity = Gravity.CENTER_VERTICAL;
                            params.textColor = getResources().getColor(R.color.black_a1);
                            params.strokeColor = getResources().getColor(R.color.black_a5);
                            params.textSize = 13;
                        }
                )
                .setNegative("取消", null)
                .setPositiveInput("确定", (text, v) -> {
//                            判断长度
                            if (text.length() > 8) {
                                // Returning false from the input callback keeps the dialog open so
                                // the user can correct the name.
                                T("不超过8个字");
                                return false;
                            }
                            if (StringUtils.isTrimEmpty(text)) {
                                T("请输入分组名");
                                return false;
                            }
                            // The create result is handled by opTagsResult, which either moves the
                            // strategy into the new tag or refreshes the list.
                            mPresenter.tagOp(text, null, 1);
                            // Only when the tag sheet exists: it is closed and marked for
                            // reopening once loadTagList receives the new list.
                            if (mTagsBottomSheetDialog != null) {
                                hasCreateTag = true;
                                mTagsBottomSheetDialog.cancel();
                            }
                            return true;
                        }
                )
                .configNegative(params -> {
                    //取消按钮字体大小和颜色
                    params.textSize = 17;
                    params.textColor = getResources().getColor(R.color.text_gray_8F);
                })
                .configPositive(params -> {
                    //确定按钮字体大小和颜色
                    params.textSize = 17;
                    params.textColor = getResources().getColor(R.color.org_c1);
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Pan mode moves the window up for the keyboard instead of resizing it, so the create-tag
     * input stays visible.
     */
    @Override
    protected void setListener() {
        super.setListener();
        //防止布局被遮挡
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {//左边按钮被点击了
                    onBackPressed();
                }
            }
        });
    }

    /**
     * Builds the "more" sheet's button list from the strategy status, reward, membership, staff,
     * SVIP and owner checks. Each key must match a case in initButtomData's switch.
     */
    private void showBottomDialog() {
        List<ButtonBean> list = new ArrayList<>();
        // A strategy with status 0 offers only push settings from this block, never cloning.
        if (strategyInfo.getStatus() == 0) {
            list.add(new ButtonBean(R.drawable.push_cfg, "推送设置", "push"));
        } else {
            // Rewarded users get push settings, plus clone when VipUtitls.isVip() is 0 or more.
            if (strategyInfo.getIs_reward() == 1) {
                list.add(new ButtonBean(R.drawable.push_cfg, "推送设置", "push"));
                if (VipUtitls.isVip() >= 0)
                    list.add(new ButtonBean(R.drawable.clone_st, "克隆策略", "clone_st"));
            } else {
                // Members of a limitpara 2 strategy, staff, and anyone facing limitpara 0 or
                // viewing their own strategy get both push and clone. A non-owner with another
                // limit gets push only.
                if (strategyInfo.getLimitpara() == 2 && strategyInfo.getIs_member() == 1) {
                    list.add(new ButtonBean(R.drawable.push_cfg, "推送设置", "push"));
                    list.add(new ButtonBean(R.drawable.clone_st, "克隆策略", "clone_st"));
                } else {
                    if (AuthUitls.isStaff()) {
                        list.add(new ButtonBean(R.drawable.push_cfg, "推送设置", "push"));
                        list.add(new ButtonBean(R.drawable.clone_st, "克隆策略", "clone_st"));
                    } else if (strategyInfo.getLimitpara() != 0 && !isSelf)
                        list.add(new ButtonBean(R.drawable.push_cfg, "推送设置", "push"));
                    else {
                        list.add(new ButtonBean(R.drawable.push_cfg, "推送设置", "push"));
                        list.add(new ButtonBean(R.drawable.clone_st, "克隆策略", "clone_st"));
                    }
                }
            }
        }

        // Owner-only items: edit description, permission settings and tags. The tag option is
        // therefore reachable only for one's own strategies.
        if (isSelf) {
            list.add(new ButtonBean(R.drawable.news_btn, "修改描述", "edit_desc"));
            list.add(new ButtonBean(R.drawable.setting, "权限设置", "edit_perm"));
            list.add(new ButtonBean(R.drawable.edit_tag, "设置分组", "tag_st"));

        }
        // Indicator debugging is offered only for model 4, and only to staff or the owner.
        if (strategyInfo.getModel() == 4 && (AuthUitls.isStaff() || isSelf)) {
            list.add(new ButtonBean(R.drawable.debug_st, "指标数据", "inds"));
        }
        // Force update and share are added for every viewer.
        list.add(new ButtonBean(R.drawable.to, "强制更新", "update_st"));
        list.add(new ButtonBean(R.drawable.sh, "分享策略", "share"));
        // Staff always get batch optimise and the task list. Non-staff owners get them when
        // isSVip() is 0 or more and the model is below 5.
        if (AuthUitls.isStaff()) {
            list.add(new ButtonBean(R.drawable.batch_opt, "批量优化", "bacth"));
            list.add(new ButtonBean(R.drawable.stats_report, "任务列表", "tasklist"));

        } else if (VipUtitls.isSVip() >= 0 && strategyInfo.getModel() < 5) {
            // 至少Svip 才可以
            if (isSelf) {
                list.add(new ButtonBean(R.drawable.batch_opt, "批量优化", "bacth"));
                list.add(new ButtonBean(R.drawable.stats_report, "任务列表", "tasklist"));
            }
        }
        // The simulation entry needs isSVip() of 0 or more, or staff.
        if ((VipUtitls.isSVip() >= 0 || AuthUitls.isStaff())) {
            list.add(new ButtonBean(R.drawable.filter, "模拟交易", "sim"));
        }

        // Delete is added last, so it appears at the end of the grid.
        if (isSelf) {
            list.add(new ButtonBean(R.drawable.delete_group_btn, "删除策略", "del_st"));
        }
        // A fresh sheet is built on each tap, so the button list reflects the current
        // strategyInfo.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.dialog_pf_buttom_sheet);
        initButtomData(bottomSheetDialog, list);
        bottomSheetDialog.findViewById(R.id.cancel_btn).setOnClickListener(view -> bottomSheetDialog.cancel());
        bottomSheetDialog.show();
    }

    /**
     * Lays the buttons out four to a row, capped at 300dp. A click closes the sheet first and then
     * acts on the button's key.
     */
    private void initButtomData(Dialog dialog, List<ButtonBean> list) {
        Buttondapter adapter = new Buttondapter(this, list);
        //设置观察者
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ButtonBean bean = (ButtonBean) adapter.getItem(position);
                String key = bean.getKey();
                // The sheet is cancelled before the action, so any dialog opened by the action is
                // not stacked under it.
                dialog.cancel();
                // The key strings must match those added in showBottomDialog; an unknown key falls
                // through to default and does nothing.
                switch (key) {
                    case "edit_desc":
                        String localUri = "myetf://strategy/update?stid=" + stid;
                        Routers.open(StrategyInfoActivity.this, localUri);
                        break;
                    case "edit_perm":
                        String localUri2 = "myetf://strategy/update/perm?stid=" + stid;
                        Routers.open(StrategyInfoActivity.this, localUri2);
                        break;
                    case "share":
                        getGrant();
                        break;
                    case "tag_st":
                        showTagsBottomDialog();
                        break;
                    case "bacth":
                        String st = strategyInfo.getTitle();
                        int model = strategyInfo.getModel();
                        // The title is URI-encoded because it may contain spaces or non-ASCII
                        // characters that would break the route's query.
                        String batchRouterUrl = "myetf://strategy/optimize?stid=" + stid + "&title=" + Uri.encode(st) + "&model=" + model;
                        Routers.open(StrategyInfoActivity.this, batchRouterUrl);
                        break;
                    case "tasklist":
                        String listUrl = "myetf://strategy/batch/list";
                        Routers.open(StrategyInfoActivity.this, listUrl);
                        break;
                    case "update_st":
                        // Uses UUIDUtils.getUID() here, unlike the follow and delete calls, which
                        // use getLoggedUID().
                        updateComfirm(stid, UUIDUtils.getUID());
                        break;
                    case "push":
                        // Same gate as the subscribe button: limitfollow 1 for a non-member shows
                        // the join prompt, and anything else asks the presenter with code 2.
                        if (strategyInfo.getLimitfollow() == 1 && strategyInfo.getIs_member() < 1) {
                            CircleColor.divider = getResources().getColor(R.color.black_a11);
                            new CircleDialog.Builder()
                                    .setCanceledOnTouchOutside(false)
                                    .setCancelable(true)
                                    .configDialog(params -> {
                                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);

                                    })
                                    .setText("作者设置需要加入其圈子后才能订阅")
                                    .configText(params -> {
                                        params.padding = new int[]{10, 20, 10, 15};
                                        params.textSize = 16;
                                        params.textColor = text_deep_black;
                                    })
                                    .configNegative(params -> {
                                        //取消按钮字体大小和颜色
                                        params.textSize = 17;
                                        params.textColor = text_gray_w;
                                    })
                                    .configPositive(params -> {
                                        //确定按钮字体大小和颜色
                                        params.textSize = 17;
                                        params.textColor = submit_able;
                                    })
                                    .setNegative("取消", null)
                                    .setPositive("加入圈子", view1 -> {
                                        toPayQz();
                                    })
                                    .show(getSupportFragmentManager());
                        } else {
                            mPresenter.userAction(UUIDUtils.getLoggedUID(), 2);
                        }
                        break;
                    case "sim":
                        SimMineActivity.launch(StrategyInfoActivity.this);
                        break;
                    case "clone_st":
                        // Repeats onCloneBtn's checks because this menu path bypasses that
                        // handler; return leaves only the listener.
                        if (strategyInfo.getStatus() == 0) return;
                        if (!hasPerms()) return;
                        isClone = true;
                        mPresenter.strategyPara(StrategyInfoActivity.this.stid);
                        break;
                    case "inds":
                        M4DebugIndActivity.launch(StrategyInfoActivity.this, strategyInfo.getTitle(), strategyInfo.getStid(), strategyInfo.getUid());
                        break;
                    case "del_st":

                        deleteComfirm(stid);
                        break;
                    default:
                        break;
                }
            }
        });

        MaxHeightRecyclerView recyclerView = dialog.findViewById(R.id.list_view);
        //设置管理器
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // 300dp keeps the sheet short when many buttons are present.
        recyclerView.setMaxHeight(DisplayUtil.dip2px(this, 300));
        //设置适配器
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sharing captures the strategy info layout as an image through capture().
     */
    void getGrant() {
        capture(stv);
    }

    /**
     * Same capture as getGrant.
     */
    private void grant() {
        capture(stv);
    }


    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_strategy_info;
    }

    /**
     * Dagger injection supplies the presenter and its dependencies before the base class uses
     * mPresenter.
     */
    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * Registers the activity with ActivityUtils and fills the help list with two fixed entries.
     * The click handler relies on that order: position 0 opens the subscription guide and position
     * 1 the audience guide.
     */
    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        ActivityUtils.add(this);
        List<NoticeConfigBean> list = new ArrayList<>();
        list.add(new NoticeConfigBean(7, "怎么订阅策略？"));
        list.add(new NoticeConfigBean(7, "策略功能适合哪些人使用？"));


        // NoticeCfgAdapter is reused here for the static help entries; load-more is turned off
        // because the list never grows.
        mPmbAdapter = new NoticeCfgAdapter(this, list);
        mPbmRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mPbmRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                R.drawable.divider_15dp, true, false));
        mPbmRecyclerView.setAdapter(mPmbAdapter);
        mPmbAdapter.setEnableLoadMore(false);

        mPmbAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions are matched by index, so reordering the list above also requires
                // changing these branches.
                if (position == 0) {
                    WebViewActivity.launch(StrategyInfoActivity.this, "怎么订阅策略？", "http://i.app.example/content.php?id=583&course_name=ETF组合宝新手指南&course_id=3&uid=" + UUIDUtils.getUID());
                } else if (position == 1) {
                    WebViewActivity.launch(StrategyInfoActivity.this, "策略功能适合哪些人使用？", "http://i.app.example/content.php?id=580&course_name=ETF组合宝新手指南&course_id=3&uid=" + UUIDUtils.getUID());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration pairs with the unregister in onDestroy. The follow, update and pay event
        // handlers only receive events while registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this strategy's cached info and run so stale entries do not outlive the screen.
        Constants.sRunMap.remove(stid);
        Constants.sInfoMap.remove(stid);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Confirms deletion. When substrategy is 1 the text warns that other strategies reference this
     * one. Both paths send op with flag 2, and loadDelResult handles the answer.
     */
    private void deleteComfirm(String stid) {
        if (strategyInfo.getSubstrategy() == 1) {
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(true)
                    .configDialog(params -> {
                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);

                    })
                    .setText("当前策略被其他策略引用，删除后其他策略将会失效，是否删除？")
                    .configText(params -> {
                        params.padding = new int[]{10, 20, 10, 15};
                        params.textSize = 16;
                        params.textColor = text_deep_black;
                    })
                    .configNegative(params -> {
                        //取消按钮字体大小和颜色
                        params.textSize = 17;
                        params.textColor = text_gray_w;
                    })
                    .configPositive(params -> {
                        //确定按钮字体大小和颜色
                        params.textSize = 17;
                        params.textColor = submit_able;
                    })
                    .setNegative("取消", null)
                    .setPositive("删除", view -> {
                        mPresenter.op(stid, UUIDUtils.getLoggedUID(), 2);
                    })
                    .show(getSupportFragmentManager());
        } else {
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(true)
                    .configDialog(params -> {
                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);

                    })
                    .setText("删除策略操作无法恢复，确定删除？")
                    .configText(params -> {
                        params.padding = new int[]{10, 20, 10, 15};
                        params.textSize = 16;
                        params.textColor = text_deep_black;
                    })
                    .configNegative(params -> {
                        //取消按钮字体大小和颜色
                        params.textSize = 17;
                        params.textColor = text_gray_w;
                    })
                    .configPositive(params -> {
                        //确定按钮字体大小和颜色
                        params.textSize = 17;
                        params.textColor = submit_able;
                    })
                    .setNegative("取消", null)
                    .setPositive("删除", view -> {
                        mPresenter.op(stid, UUIDUtils.getLoggedUID(), 2);
                    })
                    .show(getSupportFragmentManager());
        }
    }

    /**
     * Confirms a priority update. The button ignores repeat taps while isForceUpdate is set, shows
     * a loading dialog and calls forceupdate; loadForceResult clears the flag and the dialog.
     */
    private void updateComfirm(final String stid, String uid) {
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = getResources().getColor(R.color.black_a6);

                })
                .setText("通常策略将在服务器闲时自动更新，选择强制更新，则将优先更新当前策略。")
                .configText(params -> {
                    params.padding = new int[]{10, 20, 10, 15};
                    params.textSize = 16;
                    params.textColor = text_deep_black;
                })
                .configNegative(params -> {
                    //取消按钮字体大小和颜色
                    params.textSize = 17;
                    params.textColor = text_gray_w;
                })
                .configPositive(params -> {
                    //确定按钮字体大小和颜色
                    params.textSize = 17;
                    params.textColor = submit_able;
                })
                .setNegative("取消", null)
                .setPositive("立即更新", view -> {
                    // The dialog can be opened again from the menu while a request is running, so
                    // the flag rather than the dialog prevents a duplicate.
                    if (isForceUpdate) {
                        T("策略正在更新，请勿重复提交");
                        return;
                    }
                    showLoadingDialog("策略正在更新，请稍后");
                    isForceUpdate = true;
                    mPresenter.forceupdate(stid, uid);
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Starts loading: strategy data, the tag list and, when stid is present, the level. onResume
     * calls it again whenever isRefreh is set.
     */
    @Override
    public void initData() {
        // Without an intent there is no stid, so nothing is requested.
        if (getIntent() == null) {
            return;
        }
        //展示分享二维码
        ImageLoaderUtil.LoadImage(this, "http://www.app.example/app/images/app_dwn_qr.png", shareCodeiv);

        shareV.setVisibility(View.GONE);
        // The extra key "stid" must match the one that launch() puts.
        stid = getIntent().getStringExtra("stid");
        mPresenter.getData(stid);
        mPresenter.getTagList();
        // getLevelInfo takes an int, so a non-numeric stid would throw in parseInt; an empty one
        // is skipped.
        if (!StringUtils.isEmpty(stid)) {
            mPresenter.getLevelInfo(Integer.parseInt(stid));
        }
    }

    /**
     * Page statistics start here and stop in onPause. A page marked stale by an event is reloaded
     * here.
     */
    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
        if (isRefreh) initData();

    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);

    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onRetry() {

    }

    /**
     * Uses replace rather than add, so a reload swaps the old user and summary fragments instead
     * of stacking new ones.
     */
    private void initInfoFragment() {
        suf = StrategyInfoUserFragment.newInstance(stid);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_user_info_fl, suf).commit();
        sisf = StrategyInfoSmyFragment.newInstance(stid);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_st_smy_fl, sisf).commit();
    }

    /**
     * Called from loadStrategyRun once run data has been cached, so the stats, curve and holdings
     * fragments are created after their data is in place.
     */
    private void initStatsFragment() {
        sef = StrategyInfoExpFragment.newInstance(stid);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_st_exp_fl, sef).commit();
        ssf = StrategyInfoStatsTabFragment.newInstance(1, stid);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_st_curve_fl, ssf).commit();
        shf = StrategyInfoHoldFragment.newInstance(stid);

        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_positions_fl, shf).commit();

    }

    /**
     * Main data callback. It stores the info and sets views through setValues, caches the info,
     * and asks for qz info when a qzid exists. It then builds the permission panel, shows any
     * warning, attaches the info fragments, requests an update when there is no update time, and
     * finally shows a paywall for non-staff users when forbidden text is present.
     */
    @Override
    public void loadStrategyInfo(StrategyInfo resultBean) {
        // Cleared first so that an onResume during this pass does not trigger another reload.
        isRefreh = false;
        hideLoadingDialog();
        if (resultBean != null) {
            strategyInfo = resultBean;
            // setValues must run before the permission panel below, because the panel reads
            // isSelf, which setValues computes.
            setValues();

            // Cached under the strategy's own id, which onDestroy later removes using the intent's
            // stid.
            Constants.sInfoMap.put(resultBean.getStid(), resultBean);
            int vip = resultBean.getVip();
            String title = resultBean.getTitle();
            shareTitleTv.setText(title);
            titleBar.getCenterTextView().setText(title);
            TextView tvName = titleBar.getRightCustomView().findViewById(R.id.name_tv);
            Integer qzid = strategyInfo.getQzid();

            // The qz lookup is asynchronous; its answer comes to loadQzResult.
            if (qzid != null)
                mPresenter.getQzByUid(strategyInfo.getUid(), qzid);
            if (vip == 1) {
                tvName.setVisibility(View.VISIBLE);
            } else {
                tvName.setVisibility(View.GONE);
            }
            // The SVIP label's visibility is set after the VIP check and overrides it.
            int svip = resultBean.getSvip();
            if (svip == 1) {
                tvName.setVisibility(View.VISIBLE);
                tvName.setText("SVIP");
            } else {
                tvName.setVisibility(View.GONE);
                tvName.setText("SVIP");
            }
//            进行权限判断
            int limitst = strategyInfo.getLimitst();
            int limitpara = strategyInfo.getLimitpara();
            int isReward = strategyInfo.getIs_reward();
            int isMember = strategyInfo.getIs_member();
            // is_reward above 0 chooses thsIv's image between ok and dl.
            if (isReward > 0)
                thsIv.setImageDrawable(ok);
            else
                thsIv.setImageDrawable(dl);
            // The panel branches are tested in order, and the first match wins. A rewarded user
            // always sees "view parameters" here, whatever the limits.
            if (isReward == 1) {
                permDescTv.setText("作者设置打赏后可见");
                permSubDescTv.setText("打赏后可查看参数，克隆策略");
                showPermBtn.setText("已打赏，查看参数");
                showPermBtn.setTextColor(black_a1);
                paraBtnV.setVisibility(View.VISIBLE);
                paraBtnV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onModifyBtn();
                    }
                });
            } else if ((isSelf || isMember == 1) && limitst == 0 && limitpara == 2) {
                // Reached by the owner or a member when limitst is 0 and limitpara is 2; both open
                // onModifyBtn.
                permDescTv.setText("作者设置加入圈子后可见");
                permSubDescTv.setText("加入圈子后可查看参数，克隆策略");
                showPermBtn.setText("已加入圈子，查看参数");
                showPermBtn.setTextColor(black_a1);
                paraBtnV.setVisibility(View.VISIBLE);
                paraBtnV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onModifyBtn();
                    }
                });
            } else if (limitst == 0 && limitpara == 3) {
                // An unrewarded viewer of a limitpara 3 strategy gets a price button. For example,
                // a price of 9.9 shows "打赏9.9元" and opens the reward screen.
                permDescTv.setText("作者设置打赏后可见");
                permSubDescTv.setText("打赏后可查看参数或克隆策略");
                showPermBtn.setText(String.format("打赏%s元", resultBean.getPrice()));
                showPermBtn.setTextColor(text_org_1);
                paraBtnV.setVisibility(View.VISIBLE);
                paraBtnV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RewardShowActivity.launch(StrategyInfoActivity.this, resultBean.getTitle(), resultBean.getNickname(), Integer.parseInt(resultBean.getStid()), resultBean.getPrice());
                    }
                });
            } else if (limitst == 0 && limitpara == 2) {
                // A non-member of a limitpara 2 strategy gets a join button that calls toPayQz.
                permDescTv.setText("作者设置加入圈子后可见");
                permSubDescTv.setText("加入圈子后可查看参数或克隆策略");
                showPermBtn.setText("加入圈子");
                showPermBtn.setTextColor(text_org_1);
                paraBtnV.setVisibility(View.VISIBLE);
                paraBtnV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toPayQz();
                    }
                });
            } else if (limitst == 0 && limitpara == 0) {
                // Free strategy: the button shows the parameters through onModifyBtn.
                permDescTv.setText("作者设置免费公开");
                permSubDescTv.setText("免费查看策略参数或克隆策略");
                showPermBtn.setText("查看参数");
                showPermBtn.setTextColor(black_a1);
                paraBtnV.setVisibility(View.VISIBLE);
                paraBtnV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onModifyBtn();
                    }
                });
            } else {
                // Any other combination, such as limitst 1 or an unrecognised limitpara, hides the
                // parameter button.
                permDescTv.setText("作者设置禁止查看");
                permSubDescTv.setText("禁止查看策略参数或克隆策略");
                paraBtnV.setVisibility(View.GONE);
            }

            // Blank or whitespace-only warnings are not shown.
            if (!StringUtils.isTrimEmpty(resultBean.getWarning())) hasWarning(resultBean.getWarning());

            // The fragments are created on every successful load, which is how a reload refreshes
            // them.
            initInfoFragment();

            // A missing update time means the strategy has not run yet, so an update is requested
            // right away.
            if (resultBean.getUpdatetime() == null) {
                mPresenter.ansyncUpdate(stid);
            }
            // Staff stop here and never see the paywall below.
            if (AuthUitls.isStaff())
                return;
            if (!StringUtils.isTrimEmpty(resultBean.getForbidden())) {
                // Forbidden text is split on '|'. A two-part value such as "text|9" shows text
                // with code 9. Any other shape falls back to the default SVIP or pay prompt.
                String[] forbbiden = resultBean.getForbidden().split("\\|");
                String name = String.format("%s|%s", resultBean.getStid(), resultBean.getTitle());
                // svip holds the strategy's own SVIP flag read above, and it decides which pay
                // flow is offered.
                if (svip == 1) {
                    if (forbbiden.length == 2)
                        ShowPay.toSvipPay(this, Integer.parseInt(forbbiden[1]), name, forbbiden[0], false);
                    else
                        ShowPay.toSvipPay(this, 17, false);
                } else {
                    if (forbbiden.length == 2)
                        ShowPay.toPay(this, Integer.parseInt(forbbiden[1]), name, forbbiden[0], false);
                    else
                        ShowPay.toPay(this, 7, false);
                }
            }
        } else {
            // With no info returned, an update is requested so a later load may succeed.
            mPresenter.ansyncUpdate(stid);
        }
    }

    /**
     * Caches the run and builds the stats fragments on success. On failure it shows the empty
     * state and, for the owner, may offer deletion.
     */
    @Override
    public void loadStrategyRun(StrategyRun strategyRun) {
        if (strategyRun != null) {
            this.strategyRun = strategyRun;
            // The key comes from strategyInfo, so the info must have loaded before the run.
            Constants.sRunMap.put(strategyInfo.getStid(), strategyRun);
            initStatsFragment();
            showSuccess();
        } else {
            // The empty state appears even when strategyInfo is missing; the delete check below
            // needs it.
            showNoData();
            if (strategyInfo != null) {
                if (strategyInfo.getUpdatetime() == null && isSelf) {
                    // 创建超过3小时且更新时间仍为空时才提示删除
                    String createTime = strategyInfo.getCreatetime();
                    Date date = DateUtils.parseDate("yyyy-MM-dd HH:mm:ss", createTime);
                    Date now = new Date();
                    long diff = DateUtils.secondBetween(date, now);
                    // Deletion is offered only more than 10800 s (3 hours) after creation without
                    // an update. For example, 4 hours gives 14400 s and shows the dialog. Math.abs
                    // makes the order of the two dates irrelevant.
                    if (Math.abs(diff) > 3 * 60 * 60) {
                        showDeleteDlg("当前策略无法正常显示，是否删除？");
                    }
                }
            }
        }
    }

    /**
     * Shows the given text; the confirm button goes to deleteComfirm, which asks a second time
     * before deleting.
     */
    public void showDeleteDlg(String IntroDlg) {
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(true)
                .setBodyView(R.layout.view_dlg_start, view -> {
                    TextView dlg_tv = view.findViewById(R.id.dlg_tv);
                    dlg_tv.setText(IntroDlg);
                    dlg_tv.setTextSize(16f);
                    view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                    dlg_tv.setTextColor(getResources().getColor(R.color.black_a1));
                })
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = getResources().getColor(R.color.black_a6);

                })
                .configNegative(params -> {
                    params.textSize = 17;
                    params.textColor = getResources().getColor(R.color.black_a3);
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = getResources().getColor(R.color.org_c1);
                })
                .setNegative("取消", view -> {

                })
                .setPositive("确定", view -> {
                            deleteComfirm(stid);
                        }
                )
                .show(getSupportFragmentManager());
    }

    /**
     * Refreshes the follow button and re-enables it. For non-owners it moves the follower count by
     * one in the direction of the new follow state, e.g. 10 becomes 11 on follow and 9 on
     * unfollow, and pushes the count into the user fragment.
     */
    @Override
    public void loadFollowResult(ResultBean resultBean) {

        setFollowStatus(strategyInfo.getIs_follow());
        mSaveTextBtn.setEnabled(true);

        // The count is derived locally from the last loaded value, not taken from resultBean.
        int fowNum = strategyInfo.getFollownum();

        // The owner's own follow does not change the displayed count.
        if (strategyInfo.getIs_follow() == 1) {
            if (!isSelf) {
                fowNum++;
                strategyInfo.setFollownum(fowNum);
                suf.setFollowNum(fowNum);
            }

        } else {
            if (!isSelf) {
                fowNum--;
                strategyInfo.setFollownum(fowNum);
                suf.setFollowNum(fowNum);
            }
        }
        // Needs suf from initInfoFragment; both event and click paths assume info has loaded.
        suf.setFollowStyle();
    }

    /**
     * Ends the force update by clearing the flag and the loading dialog. Status 0 explains the
     * refusal, and status 1 reloads the data. A null result passes the busy message to T.
     */
    @Override
    public void loadForceResult(ResultBean resultBean) {
        // The flag is cleared before any checks, so a retry is possible after every outcome.
        isForceUpdate = false;
        hideLoadingDialog();

        if (resultBean != null && resultBean.getStatus() == 0) {
            // A forbidden text gets a dialog that cannot be cancelled; acknowledging it reloads
            // the strategy. A plain desc or the fallback message goes to T.
            if (!StringUtils.isEmpty(resultBean.getForbidden())) {
                CircleColor.divider = getResources().getColor(R.color.black_a11);
                new CircleDialog.Builder()
                        .setCanceledOnTouchOutside(true)
                        .setBodyView(R.layout.view_dlg_start, view -> {
                            TextView dlg_tv = view.findViewById(R.id.dlg_tv);
                            dlg_tv.setText(resultBean.getForbidden());
                            view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                            dlg_tv.setTextColor(getResources().getColor(R.color.black_a1));
                        })
                        .setCancelable(false)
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
                            params.textColor = getResources().getColor(R.color.org_c1);
                        })
                        .setPositive("我知道了", view -> {
                            mPresenter.getData(stid);
                        })
                        .show(getSupportFragmentManager());
            } else if (!StringUtils.isEmpty(resultBean.getDesc())) {
                T(resultBean.getDesc());
            } else
                T("服务器繁忙，请稍后再试");
        } else if (resultBean != null && resultBean.getStatus() == 1) {
            // A successful update reloads the info, which then fills the views, fragments and
            // caches again.
            T("策略更新完成");
            mPresenter.getData(stid);
        } else T("服务器繁忙，请稍后再试");
    }

    /**
     * On success it broadcasts StrategyUpdateMessageEvent so list screens can refresh, then
     * closes.
     */
    @Override
    public void loadDelResult(ResultBean resultBean) {
        if (resultBean.getStatus() == 1) {
            T("删除成功");
            // This activity also receives the event and sets isRefreh, which does not matter once
            // it finishes.
            EventBus.getDefault().post(new StrategyUpdateMessageEvent(200));
            finish();
        } else T("无法删除");
    }

    /**
     * Status 0 after a reward payment marks the page stale so the new reward state is loaded on
     * return.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PayRewardMessageEvent event) {
        if (event.status == 0) isRefreh = true;
    }

    /**
     * Status 0 after joining marks the page stale so membership-based access updates on return.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PayJoinedMessageEvent event) {
        if (event.status == 0) isRefreh = true;
    }

    /**
     * Opens the join/pay route for the current qz. It does nothing before loadQzResult has set
     * qzInfo.
     */
    private void toPayQz() {
        if (qzInfo == null) return;
        Routers.open(this, String.format("myetf://qz/join/pay?qzid=%s", qzInfo.getQzid()));
    }

    /**
     * Status 0 opens a message thread with the author, status 1 shows a rate-limit notice, and a
     * null or other status passes a network error message to T.
     */
    @Override
    public void loadImPermResult(ResultBean resultBean) {
        if (resultBean != null && resultBean.getStatus() == 0) {
            MsgListActivity.launch(this, strategyInfo.getUid(), strategyInfo.getNickname());
        } else if (resultBean != null && resultBean.getStatus() == 1) {
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, view -> {
                        TextView dlg_tv = view.findViewById(R.id.dlg_tv);
                        dlg_tv.setText("发送消息过于频繁，请稍后重试，本站禁止发送推广信息。");
                        view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                        dlg_tv.setTextColor(getResources().getColor(R.color.black_a1));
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
                        params.textColor = getResources().getColor(R.color.org_c1);
                    })
                    .setPositive("我知道了", null)
                    .show(getSupportFragmentManager());
        } else {
            T("网络或服务异常");
        }
    }

    /**
     * Asks whether the logged-in user may message the author; loadImPermResult is the view
     * callback that handles this check's answer.
     */
    public void inPerm() {
        mPresenter.imPerm(UUIDUtils.getLoggedUID(), strategyInfo.getUid());
    }

    /**
     * Fills the header from strategyInfo: it computes isSelf, the next-trade row, the update time,
     * the clone and parameter button styles, and the follow button.
     */
    private void setValues() {
        if (strategyInfo == null) return;
        String uid = UUIDUtils.getLoggedUID();
        // isSelf only ever turns true here; it is never reset for a different strategy.
        if (!StringUtils.isEmpty(strategyInfo.getUid()) && strategyInfo.getUid().equals(uid)) {
            isSelf = true;
        }
        // The next trade time is hidden from non-owner, non-staff viewers who are not members of a
        // limitfollow 1 strategy, and its button is disabled.
        if (!isSelf
                && !AuthUitls.isStaff()
                && strategyInfo.getIs_member() < 1
                && strategyInfo.getLimitfollow() == 1) {
            mNextTradeTimeTv.setTextColor(text_gray_9D);
            mNextTradeTimeTv.setText("订阅后可见");
            mNextTradeTimeBtn.setEnabled(false);
        } else if (!StringUtils.isEmpty(strategyInfo.getNexttradetime())) {
            // Only a non-empty time makes the row tappable to open NextTradeActivity.
            mNextTradeTimeTv.setText(strategyInfo.getNexttradetime());
            mNextTradeTimeTv.setTextColor(text_org_1);
            mNextTradeTimeBtn.setEnabled(true);
            mNextTradeTimeBtn.setOnClickListener(view -> {
                        NextTradeActivity.launch(this, this.stid);
                    }
            );
        } else {
            // With no time known, the row shows a pending label and stays disabled.
            mNextTradeTimeTv.setText("待定");
            mNextTradeTimeTv.setTextColor(text_gray_9D);
            mNextTradeTimeBtn.setEnabled(false);
        }
        // Keeps the first 16 characters, which for a "yyyy-MM-dd HH:mm:ss" value drops the
        // seconds, so the stored time needs at least 16 characters.
        if (!StringUtils.isEmpty(strategyInfo.getUpdatetime()))
            mUpdateTimeTv.setText(String.format("页面最后更新时间：%s", strategyInfo.getUpdatetime().substring(0, 16)));

//        进行权限判断
        int limitst = strategyInfo.getLimitst();
        int limitpara = strategyInfo.getLimitpara();
        // Status 0 greys out clone and edit for everyone.
        if (strategyInfo.getStatus() == 0) {
            mCloneiv.setImageDrawable(cloneStDis);
            mModifyiv.setImageDrawable(editStDis);
            mFollowNumtv.setTextColor(text_gray_w);
            mClonetv.setTextColor(text_gray_w);
        } else {
            // Branches run in order. Rewarded users, or members with limitpara 2, get active icons
            // labelled "参数". A non-owner with limitpara 2 or 3 gets active icons labelled with the
            // price marker "参数(¥)".
            if (strategyInfo.getIs_reward() == 1) {
                mCloneiv.setImageDrawable(cloneSt);
                mModifyiv.setImageDrawable(editSt);
                mFollowNumtv.setTextColor(text_deep_black);
                mClonetv.setTextColor(text_deep_black);
                mFollowNumtv.setText("参数");
            } else if (strategyInfo.getIs_member() == 1 && limitst == 0 && limitpara == 2) {
                mCloneiv.setImageDrawable(cloneSt);
                mModifyiv.setImageDrawable(editSt);
                mFollowNumtv.setTextColor(text_deep_black);
                mClonetv.setTextColor(text_deep_black);
                mFollowNumtv.setText("参数");
            } else if ((limitst == 0 && limitpara == 2) && !isSelf) {
                mCloneiv.setImageDrawable(cloneSt);
                mModifyiv.setImageDrawable(editSt);
                mFollowNumtv.setTextColor(text_deep_black);

                mFollowNumtv.setText("参数(¥)");
                mClonetv.setTextColor(text_deep_black);
            } else if ((limitst == 0 && limitpara == 3) && !isSelf) {
                mCloneiv.setImageDrawable(cloneSt);
                mModifyiv.setImageDrawable(editSt);
                mFollowNumtv.setTextColor(text_deep_black);

                mFollowNumtv.setText("参数(¥)");
                mClonetv.setTextColor(text_deep_black);
            } else if (limitst == 0 && limitpara != 0 && !isSelf) {
                // Any other non-zero limitpara for a non-owner, with limitst 0, greys the controls
                // out.
                mCloneiv.setImageDrawable(cloneStDis);
                mModifyiv.setImageDrawable(editStDis);
                mFollowNumtv.setTextColor(text_gray_w);
                mClonetv.setTextColor(text_gray_w);
            } else if (!isSelf && limitst == 1) {
                // limitst 1 greys them out for non-owners, whatever limitpara is.
                mCloneiv.setImageDrawable(cloneStDis);
                mModifyiv.setImageDrawable(editStDis);
                mFollowNumtv.setTextColor(text_gray_w);
                mClonetv.setTextColor(text_gray_w);
            } else {
                // The owner and free strategies get active icons with the plain label.
                mFollowNumtv.setText("参数");
                mCloneiv.setImageDrawable(cloneSt);
                mModifyiv.setImageDrawable(editSt);
                mFollowNumtv.setTextColor(text_deep_black);
                mClonetv.setTextColor(text_deep_black);

            }
        }
        // The follow button is styled on every refresh from the stored is_follow.
        setFollowStatus(strategyInfo.getIs_follow());
    }

    /**
     * Any non-zero isFollow shows the unsubscribe label on a plain grey background; only 0 shows
     * the subscribe label with the selector background.
     */
    private void setFollowStatus(int isFollow) {
        if (isFollow == 0) {
            mSaveTexttv.setText("订阅调仓");
            mSaveTextBtn.setBackground(button_selector);

        } else {
            mSaveTexttv.setText("取消订阅");
            mSaveTextBtn.setBackgroundColor(text_Light_grey);
        }
    }

    /**
     * Draws the captured bitmap onto a new bitmap of the same size before it is saved.
     */
    @Override
    public Bitmap process(Bitmap bitmap) {
        int width, height;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        Bitmap newbmp = null;
        // Below API 26 it uses ARGB_8888 (4 bytes per pixel). From API 26 it uses RGBA_F16 (8
        // bytes per pixel), so a 1080×4000 capture needs about 34.6 MB instead of about 17.3 MB.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            newbmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } else {
            newbmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGBA_F16);
        }
        Canvas cv = new Canvas(newbmp);
        cv.drawBitmap(bitmap, 0, 0, new Paint());
        return newbmp;
    }

    /**
     * Nothing is opened when saving failed or no URI came back. The returned URI is opened in an
     * image viewer with read permission granted.
     */
    @Override
    public void onSaveResult(boolean success, String message, Uri fileUri) {
        // This closes the loading dialog that capture() opened, whether or not the save worked.
        hideLoadingDialog();
        if (!success || fileUri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(fileUri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * Makes the share overlay and title visible, waits 500 ms so they can lay out, and then saves
     * the view as an 80-quality JPEG in Pictures/Screenshots under a name built from the current
     * time. onSaveResult and process are the callbacks.
     */
    public void capture(View bit) {
        // The overlay and title are found through the captured view, so they must be inside it to
        // appear in the image.
        bit.findViewById(R.id.share_v).setVisibility(View.VISIBLE);
        bit.findViewById(R.id.st_share_title_tv).setVisibility(View.VISIBLE);
        // The loading dialog stays up until onSaveResult hides it.
        showLoadingDialog();
        // 考虑到UI的展示，延迟500ms
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The Handler posts to the thread that created it, which is the UI thread here, so
                // the capture runs there after the delay.
                ViewCapture.with(bit)
                        .asJPG(80)                            //设置保存格式（PNG、JPEG），以及画质
                        .setFileName("st_" + DateUtil.simpLongDateFormat.format(new Date()))                   //设置文件名，不要带后缀
                        .setDirectoryName(Environment.DIRECTORY_PICTURES + File.separator + "Screenshots")   //设置保存目录
                        .setOnSaveResultListener(StrategyInfoActivity.this)
                        .setBitmapProcessor(StrategyInfoActivity.this)
                        .save();
                //记得隐藏
                bit.findViewById(R.id.share_v).setVisibility(View.GONE);
                // The overlay is hidden again right after save() is called, so the page returns to
                // its normal look.
                bit.findViewById(R.id.st_share_title_tv).setVisibility(View.GONE);
            }
        }, 500);
    }
}
