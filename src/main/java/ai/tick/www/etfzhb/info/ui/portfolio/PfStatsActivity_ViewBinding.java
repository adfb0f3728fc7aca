/*
 * Binds PfStatsActivity's layout to the activity's fields with ButterKnife's Utils and routes
 * clicks on thirteen views to activity methods through debounced listeners. It also resolves
 * colours and drawables into activity fields once, from the root view's context. The constructor
 * has to run after the layout is in place, because a missing id or a wrong view type makes
 * findRequiredView or findRequiredViewAsType throw, and the description string ends up in that
 * error. unbind() undoes the work once: it nulls the view fields, detaches the listeners and then
 * lets the base binding clear its own fields.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;
import ai.tick.www.etfzhb.info.widget.HackyViewPager;
import ai.tick.www.etfzhb.info.widget.HeaderScrollView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.flyco.tablayout.CommonTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class PfStatsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only so unbind can reach the activity; setting it to null marks the bindings as cleared.
   */
  private PfStatsActivity target;

  /**
   * Each clickable view is kept in its own field, even when the activity field already holds it,
   * so unbind can detach the listener from views the activity has no field for.
   */
  private View followBtnView;

  private View otherUpdatePfBtnView;

  private View avatarView;

  private View sendMsgView;

  private View turnPloView;

  private View morePbmBtnView;

  private View updatePfBtnView;

  private View levelRuleBtnView;

  private View commentPfBtnView;

  private View otherCommentPfBtnView;

  private View sharePfBtnView;

  private View otherSharePfBtnView;

  private View backtestBtnView;

  /**
   * Uses the window's decor view as the root, so every id is looked up across the whole activity
   * window; setContentView must already have run.
   */
  public PfStatsActivity_ViewBinding(PfStatsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PfStatsActivity_ViewBinding(final PfStatsActivity target, View source) {
    // The base binding runs first and fills the fields the base activity declares before this
    // class binds its own.
    super(target, source);

    this.target = target;

    // A scratch variable reused for each view that needs both a field or holder and a click
    // listener.
    View view;
    // findRequiredViewAsType looks the view up and casts it to the given class in a single step.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", HeaderScrollView.class);
    // pfv, mPfTradeBtn, mPfFollowBtn, shareV and tipLayout are bound as plain View, so no type
    // check is made on them.
    target.pfv = Utils.findRequiredView(source, R.id.pf_view, "field 'pfv'");
    target.mTabLayout_3 = Utils.findRequiredViewAsType(source, R.id.qc_3, "field 'mTabLayout_3'", CommonTabLayout.class);
    target.mDizTabLayout_3 = Utils.findRequiredViewAsType(source, R.id.diz_qc_3, "field 'mDizTabLayout_3'", CommonTabLayout.class);
    target.mTabLayout_2 = Utils.findRequiredViewAsType(source, R.id.qc_2, "field 'mTabLayout_2'", CommonTabLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.pf_title_tv, "field 'mTitleTv'", TextView.class);
    target.mAnnualTv = Utils.findRequiredViewAsType(source, R.id.pf_annual_tv, "field 'mAnnualTv'", TextView.class);
    target.mAnnualPreTv = Utils.findRequiredViewAsType(source, R.id.pf_annual_per_tv, "field 'mAnnualPreTv'", TextView.class);
    target.mMmdTv = Utils.findRequiredViewAsType(source, R.id.pf_mmd_tv, "field 'mMmdTv'", TextView.class);
    target.mMmdPreTv = Utils.findRequiredViewAsType(source, R.id.pf_mmd_pre_tv, "field 'mMmdPreTv'", TextView.class);
    target.mTodayProfitTv = Utils.findRequiredViewAsType(source, R.id.pf_today_profit_tv, "field 'mTodayProfitTv'", TextView.class);
    target.mTodayProfitPreTv = Utils.findRequiredViewAsType(source, R.id.pf_today_profit_pre_tv, "field 'mTodayProfitPreTv'", TextView.class);
    target.mRunTumeTv = Utils.findRequiredViewAsType(source, R.id.pf_run_time_tv, "field 'mRunTumeTv'", TextView.class);
    target.mCumPorfitTv = Utils.findRequiredViewAsType(source, R.id.pf_cum_porfit_tv, "field 'mCumPorfitTv'", TextView.class);
    target.mFollowNumTv = Utils.findRequiredViewAsType(source, R.id.pf_follow_num_tv, "field 'mFollowNumTv'", TextView.class);
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.pf_nickname_tv, "field 'mNicknameTv'", TextView.class);
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.pf_desc_tv, "field 'mDescTv'", ExpandableTextView.class);
    target.mPfTradeBtn = Utils.findRequiredView(source, R.id.pf_trade_layout, "field 'mPfTradeBtn'");
    target.mPfFollowBtn = Utils.findRequiredView(source, R.id.pf_follow_layout, "field 'mPfFollowBtn'");
    // The follow button lands in both target.mPfFollowv and followBtnView; the second copy is the
    // one unbind uses to remove the listener.
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'mPfFollowv' and method 'follow'");
    target.mPfFollowv = view;
    followBtnView = view;
    // ButterKnife's DebouncingOnClickListener swallows a click that arrives before the previous
    // debounced click has been re-enabled, so a quick double tap calls follow() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.follow();
      }
    });
    // other_update_pf_btn and update_pf_btn both call updateDesc(); the comment and share buttons
    // likewise come in pairs that call the same method.
    view = Utils.findRequiredView(source, R.id.other_update_pf_btn, "field 'other_update_V' and method 'updateDesc'");
    target.other_update_V = view;
    otherUpdatePfBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateDesc();
      }
    });
    target.mFollowTextTv = Utils.findRequiredViewAsType(source, R.id.follow_text, "field 'mFollowTextTv'", TextView.class);
    target.mLevelTv = Utils.findRequiredViewAsType(source, R.id.pf_level_tv, "field 'mLevelTv'", TextView.class);
    target.mStyleTv = Utils.findRequiredViewAsType(source, R.id.pf_style_tv, "field 'mStyleTv'", TextView.class);
    // The raw view is kept for the listener, and castView separately checks that it is an
    // ImageView before it is assigned to mAvatarurlIv.
    view = Utils.findRequiredView(source, R.id.pf_avatarurl_iv, "field 'mAvatarurlIv' and method 'toUserDetail'");
    target.mAvatarurlIv = Utils.castView(view, R.id.pf_avatarurl_iv, "field 'mAvatarurlIv'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toUserDetail();
      }
    });
    target.level1_iv = Utils.findRequiredViewAsType(source, R.id.level1_iv, "field 'level1_iv'", ImageView.class);
    target.level2_iv = Utils.findRequiredViewAsType(source, R.id.level2_iv, "field 'level2_iv'", ImageView.class);
    target.level3_iv = Utils.findRequiredViewAsType(source, R.id.level3_iv, "field 'level3_iv'", ImageView.class);
    target.level4_iv = Utils.findRequiredViewAsType(source, R.id.level4_iv, "field 'level4_iv'", ImageView.class);
    target.level5_iv = Utils.findRequiredViewAsType(source, R.id.level5_iv, "field 'level5_iv'", ImageView.class);
    target.shareV = Utils.findRequiredView(source, R.id.share_v, "field 'shareV'");
    view = Utils.findRequiredView(source, R.id.send_msg_tv, "field 'sendMsgTv' and method 'sendMsg'");
    target.sendMsgTv = Utils.castView(view, R.id.send_msg_tv, "field 'sendMsgTv'", TextView.class);
    sendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMsg();
      }
    });
    target.shareCodeiv = Utils.findRequiredViewAsType(source, R.id.share_code_iv, "field 'shareCodeiv'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pf_list, "field 'mRecyclerView'", RecyclerView.class);
    target.tipLayout = Utils.findRequiredView(source, R.id.tip_layout, "field 'tipLayout'");
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTv'", TextView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'valueTv'", TextView.class);
    target.bmTv = Utils.findRequiredViewAsType(source, R.id.tv_bem, "field 'bmTv'", TextView.class);
    target.mPbmRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPbmRecyclerView, "field 'mPbmRecyclerView'", RecyclerView.class);
    target.infoViewPager = Utils.findRequiredViewAsType(source, R.id.info_viewpager, "field 'infoViewPager'", HackyViewPager.class);
    view = Utils.findRequiredView(source, R.id.chart_turn_plo_layout, "field 'turnploV' and method 'onTurnPlo'");
    target.turnploV = view;
    turnPloView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTurnPlo();
      }
    });
    target.turnploTextV = Utils.findRequiredViewAsType(source, R.id.turn_plo_tv, "field 'turnploTextV'", TextView.class);
    // more_pbm_btn has no field on the activity; morePbmBtnView is the only reference to it, and
    // it exists so the listener can be removed later.
    view = Utils.findRequiredView(source, R.id.more_pbm_btn, "method 'onPmb'");
    morePbmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPmb();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_pf_btn, "method 'updateDesc'");
    updatePfBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateDesc();
      }
    });
    view = Utils.findRequiredView(source, R.id.level_rule_btn, "method 'levelDesc'");
    levelRuleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.levelDesc();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_pf_btn, "method 'comment'");
    commentPfBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.comment();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_comment_pf_btn, "method 'comment'");
    otherCommentPfBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.comment();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_pf_btn, "method 'share'");
    sharePfBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_share_pf_btn, "method 'share'");
    otherSharePfBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.backtest_btn, "method 'onBackTest'");
    backtestBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackTest();
      }
    });

    // Colours and drawables come from the root view's context through ContextCompat, which works
    // the same on old and new API levels. The same colour resource fills more than one field:
    // black_a9 feeds dialogBgColor and indicatorColor, and black_a3 feeds text_gray_w and
    // blackColor.
    Context context = source.getContext();
    target.text_gray_b = ContextCompat.getColor(context, R.color.black_a2);
    target.dialogBgColor = ContextCompat.getColor(context, R.color.black_a9);
    target.bg_press = ContextCompat.getColor(context, R.color.black_a6);
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
    target.comfrim_able = ContextCompat.getColor(context, R.color.confirm_btn);
    target.orgColor = ContextCompat.getColor(context, R.color.text_org);
    target.greenColor = ContextCompat.getColor(context, R.color.text_green);
    target.blackColor = ContextCompat.getColor(context, R.color.black_a3);
    target.indicatorColor = ContextCompat.getColor(context, R.color.black_a9);
    target.blueColor = ContextCompat.getColor(context, R.color.blue_b1);
    target.text_Light_grey = ContextCompat.getColor(context, R.color.black_a4);
    // levelDrawable and unlevelDrawable sit next to the level1_iv to level5_iv image views bound
    // above.
    target.levelDrawable = ContextCompat.getDrawable(context, R.drawable.level);
    target.unlevelDrawable = ContextCompat.getDrawable(context, R.drawable.unlevel);
    target.button_selector = ContextCompat.getDrawable(context, R.drawable.button_selector);
  }

  @Override
  public void unbind() {
    PfStatsActivity target = this.target;
    // A second call fails here rather than reaching the listener fields, which are already null
    // and would throw a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared. The colour ints and drawables assigned in the constructor
    // stay on the activity.
    target.titleBar = null;
    target.mScrollView = null;
    target.pfv = null;
    target.mTabLayout_3 = null;
    target.mDizTabLayout_3 = null;
    target.mTabLayout_2 = null;
    target.mTitleTv = null;
    target.mAnnualTv = null;
    target.mAnnualPreTv = null;
    target.mMmdTv = null;
    target.mMmdPreTv = null;
    target.mTodayProfitTv = null;
    target.mTodayProfitPreTv = null;
    target.mRunTumeTv = null;
    target.mCumPorfitTv = null;
    target.mFollowNumTv = null;
    target.mNicknameTv = null;
    target.mDescTv = null;
    target.mPfTradeBtn = null;
    target.mPfFollowBtn = null;
    target.mPfFollowv = null;
    target.other_update_V = null;
    target.mFollowTextTv = null;
    target.mLevelTv = null;
    target.mStyleTv = null;
    target.mAvatarurlIv = null;
    target.level1_iv = null;
    target.level2_iv = null;
    target.level3_iv = null;
    target.level4_iv = null;
    target.level5_iv = null;
    target.shareV = null;
    target.sendMsgTv = null;
    target.shareCodeiv = null;
    target.mRecyclerView = null;
    target.tipLayout = null;
    target.dateTv = null;
    target.valueTv = null;
    target.bmTv = null;
    target.mPbmRecyclerView = null;
    target.infoViewPager = null;
    target.turnploV = null;
    target.turnploTextV = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // captures target, and a view that outlives the binding would otherwise keep the activity
    // reachable.
    followBtnView.setOnClickListener(null);
    followBtnView = null;
    otherUpdatePfBtnView.setOnClickListener(null);
    otherUpdatePfBtnView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    sendMsgView.setOnClickListener(null);
    sendMsgView = null;
    turnPloView.setOnClickListener(null);
    turnPloView = null;
    morePbmBtnView.setOnClickListener(null);
    morePbmBtnView = null;
    updatePfBtnView.setOnClickListener(null);
    updatePfBtnView = null;
    levelRuleBtnView.setOnClickListener(null);
    levelRuleBtnView = null;
    commentPfBtnView.setOnClickListener(null);
    commentPfBtnView = null;
    otherCommentPfBtnView.setOnClickListener(null);
    otherCommentPfBtnView = null;
    sharePfBtnView.setOnClickListener(null);
    sharePfBtnView = null;
    otherSharePfBtnView.setOnClickListener(null);
    otherSharePfBtnView = null;
    backtestBtnView.setOnClickListener(null);
    backtestBtnView = null;

    // The base binding is cleared last, after this class has released its own fields.
    super.unbind();
  }
}
