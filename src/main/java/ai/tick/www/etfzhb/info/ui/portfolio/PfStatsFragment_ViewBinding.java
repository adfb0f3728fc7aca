/*
 * Attaches the views, click handlers, colors and drawables of a portfolio statistics screen to a
 * PfStatsFragment, and later detaches them. The constructor looks up each required view in the
 * source hierarchy by resource id and stores it in the fragment's fields. It also attaches
 * debounced click listeners that call fragment methods. Every view that gets a listener is also
 * kept in a field of this object, so unbind can remove the listener even where the fragment has no
 * field for that view. unbind is meant to run once after the constructor; a second call throws.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;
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
import com.github.siyamed.shapeimageview.CircularImageView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class PfStatsFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * The fragment being bound. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private PfStatsFragment target;

  /**
   * This field and the ones below hold only views that got a click listener. Some of them, such as
   * the more, level rule, comment, share and backtest buttons, are stored nowhere else, so these
   * fields are the only way to reach those views again when clearing listeners.
   */
  private View nicknameTvView;

  private View qzView;

  private View followView;

  private View otherUpdateView;

  private View avatarurlView;

  private View sendMsgView;

  private View turnploView;

  private View morePbmBtnView;

  private View updatePfBtnView;

  private View levelRuleBtnView;

  private View commentPfBtnView;

  private View otherCommentPfBtnView;

  private View sharePfBtnView;

  private View otherSharePfBtnView;

  private View backtestBtnView;

  /**
   * Calls super first so the base binding wires its own views before this class fills the
   * fragment's fields. Every id looked up here must exist under source; otherwise the Utils lookup
   * fails with an exception whose message carries the quoted description string, and the
   * constructor stops at that view.
   */
  public PfStatsFragment_ViewBinding(final PfStatsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The quoted strings only appear in the error message when a lookup fails; they have no effect
    // on which view is found.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", HeaderScrollView.class);
    // pfv, shareV, tipLayout and the trade/follow layouts are kept as plain View, so no type cast
    // is checked for them.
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
    // The view is fetched as a plain View first and then cast. The uncast reference is still
    // needed both to register the listener and to keep it in nicknameTvView for unbind.
    view = Utils.findRequiredView(source, R.id.pf_nickname_tv, "field 'mNicknameTv' and method 'toUserDetail'");
    target.mNicknameTv = Utils.castView(view, R.id.pf_nickname_tv, "field 'mNicknameTv'", TextView.class);
    nicknameTvView = view;
    // The library's debouncing listener shares one enabled flag among all such listeners. After
    // one click is handled, further clicks on any debounced view are dropped until a posted reset
    // runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toUserDetail();
      }
    });
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.pf_desc_tv, "field 'mDescTv'", ExpandableTextView.class);
    // qzV is typed as a plain View, so it is assigned directly without castView.
    view = Utils.findRequiredView(source, R.id.top_qz_v, "field 'qzV' and method 'toQz'");
    target.qzV = view;
    qzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toQz();
      }
    });
    target.qzAvatorIV = Utils.findRequiredViewAsType(source, R.id.iv_qz_avator, "field 'qzAvatorIV'", CircularImageView.class);
    target.qzNameTV = Utils.findRequiredViewAsType(source, R.id.iv_qz_name, "field 'qzNameTV'", TextView.class);
    target.qzNicknameTV = Utils.findRequiredViewAsType(source, R.id.iv_qz_nickname, "field 'qzNicknameTV'", TextView.class);
    target.mPfTradeBtn = Utils.findRequiredView(source, R.id.pf_trade_layout, "field 'mPfTradeBtn'");
    target.mPfFollowBtn = Utils.findRequiredView(source, R.id.pf_follow_layout, "field 'mPfFollowBtn'");
    // follow_btn fills mPfFollowv. The nearby pf_follow_layout fills mPfFollowBtn and has no
    // listener here, so only follow_btn triggers follow().
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'mPfFollowv' and method 'follow'");
    target.mPfFollowv = view;
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.follow();
      }
    });
    // Both other_update_pf_btn and update_pf_btn call updateDesc(). Only this one is exposed to
    // the fragment as a field, so the fragment can change this button's state but not the other's.
    view = Utils.findRequiredView(source, R.id.other_update_pf_btn, "field 'other_update_V' and method 'updateDesc'");
    target.other_update_V = view;
    otherUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateDesc();
      }
    });
    target.mFollowTextTv = Utils.findRequiredViewAsType(source, R.id.follow_text, "field 'mFollowTextTv'", TextView.class);
    target.mLevelTv = Utils.findRequiredViewAsType(source, R.id.pf_level_tv, "field 'mLevelTv'", TextView.class);
    target.mStyleTv = Utils.findRequiredViewAsType(source, R.id.pf_style_tv, "field 'mStyleTv'", TextView.class);
    // The avatar image and the nickname text both lead to toUserDetail(), so either tap opens the
    // same action.
    view = Utils.findRequiredView(source, R.id.pf_avatarurl_iv, "field 'mAvatarurlIv' and method 'toUserDetail'");
    target.mAvatarurlIv = Utils.castView(view, R.id.pf_avatarurl_iv, "field 'mAvatarurlIv'", ImageView.class);
    avatarurlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toUserDetail();
      }
    });
    // The five level icons are bound as separate fields rather than as a list, so any code that
    // treats them as a group has to name all five.
    target.level1_iv = Utils.findRequiredViewAsType(source, R.id.level1_iv, "field 'level1_iv'", ImageView.class);
    target.level2_iv = Utils.findRequiredViewAsType(source, R.id.level2_iv, "field 'level2_iv'", ImageView.class);
    target.level3_iv = Utils.findRequiredViewAsType(source, R.id.level3_iv, "field 'level3_iv'", ImageView.class);
    target.level4_iv = Utils.findRequiredViewAsType(source, R.id.level4_iv, "field 'level4_iv'", ImageView.class);
    target.level5_iv = Utils.findRequiredViewAsType(source, R.id.level5_iv, "field 'level5_iv'", ImageView.class);
    target.shareV = Utils.findRequiredView(source, R.id.share_v, "field 'shareV'");
    target.shareCodeiv = Utils.findRequiredViewAsType(source, R.id.share_code_iv, "field 'shareCodeiv'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pf_list, "field 'mRecyclerView'", RecyclerView.class);
    target.tipLayout = Utils.findRequiredView(source, R.id.tip_layout, "field 'tipLayout'");
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTv'", TextView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'valueTv'", TextView.class);
    target.bmTv = Utils.findRequiredViewAsType(source, R.id.tv_bem, "field 'bmTv'", TextView.class);
    // sendMsgTv gets both a fragment field and a listener, following the same find-then-cast
    // pattern as the nickname text.
    view = Utils.findRequiredView(source, R.id.send_msg_tv, "field 'sendMsgTv' and method 'sendMsg'");
    target.sendMsgTv = Utils.castView(view, R.id.send_msg_tv, "field 'sendMsgTv'", TextView.class);
    sendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMsg();
      }
    });
    target.mPbmRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPbmRecyclerView, "field 'mPbmRecyclerView'", RecyclerView.class);
    target.infoViewPager = Utils.findRequiredViewAsType(source, R.id.info_viewpager, "field 'infoViewPager'", HackyViewPager.class);
    // chart_turn_plo_layout calls onTurnPlo(). The label inside it is bound separately as
    // turnploTextV just below, so the fragment can change the label text without touching the
    // clickable layout.
    view = Utils.findRequiredView(source, R.id.chart_turn_plo_layout, "field 'turnploV' and method 'onTurnPlo'");
    target.turnploV = view;
    turnploView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTurnPlo();
      }
    });
    target.turnploTextV = Utils.findRequiredViewAsType(source, R.id.turn_plo_tv, "field 'turnploTextV'", TextView.class);
    // more_pbm_btn has a listener but no fragment field. The "method 'onPmb'" string names only
    // the method in any lookup error.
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
    // comment_pf_btn and other_comment_pf_btn both call comment(). In the same way, share_pf_btn
    // and other_share_pf_btn below both call share().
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
    // Colors and drawables are resolved once, at bind time, from the source view's context.
    // Changes to the resources or theme after binding do not reach these fields.
    Context context = source.getContext();
    target.text_gray_b = ContextCompat.getColor(context, R.color.black_a2);
    // bg and black9Color both resolve R.color.black_a9, and text_gray_w and blackColor both
    // resolve R.color.black_a3. Editing one of those resources changes both fields of its pair.
    target.bg = ContextCompat.getColor(context, R.color.black_a9);
    target.bg_press = ContextCompat.getColor(context, R.color.black_a6);
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
    target.comfrim_able = ContextCompat.getColor(context, R.color.confirm_btn);
    target.orgColor = ContextCompat.getColor(context, R.color.text_org);
    target.greenColor = ContextCompat.getColor(context, R.color.text_green);
    target.blackColor = ContextCompat.getColor(context, R.color.black_a3);
    target.black9Color = ContextCompat.getColor(context, R.color.black_a9);
    target.blue1Color = ContextCompat.getColor(context, R.color.blue_b1);
    target.text_Light_grey = ContextCompat.getColor(context, R.color.black_a4);
    // Each getDrawable call returns its own Drawable object, stored in the fragment. unbind does
    // not clear these or the color ints; only view references are nulled.
    target.levelDrawable = ContextCompat.getDrawable(context, R.drawable.level);
    target.unlevelDrawable = ContextCompat.getDrawable(context, R.drawable.unlevel);
    target.button_selector = ContextCompat.getDrawable(context, R.drawable.button_selector);
  }

  /**
   * Order: check and clear target, null the fragment's view fields, remove each stored listener,
   * then let the base binding clear its part. The listeners are anonymous classes that capture
   * target, so removing them drops the views' references back to the fragment.
   */
  @Override
  public void unbind() {
    PfStatsFragment target = this.target;
    // The constructor always sets target, so null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so any later call fails at the check above even if
    // this call does not finish.
    this.target = null;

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
    target.qzV = null;
    target.qzAvatorIV = null;
    target.qzNameTV = null;
    target.qzNicknameTV = null;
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
    target.shareCodeiv = null;
    target.mRecyclerView = null;
    target.tipLayout = null;
    target.dateTv = null;
    target.valueTv = null;
    target.bmTv = null;
    target.sendMsgTv = null;
    target.mPbmRecyclerView = null;
    target.infoViewPager = null;
    target.turnploV = null;
    target.turnploTextV = null;

    // Each listener view is non-null here because the constructor either set all of them or threw.
    // Each field is cleared right after its listener is removed.
    nicknameTvView.setOnClickListener(null);
    nicknameTvView = null;
    qzView.setOnClickListener(null);
    qzView = null;
    followView.setOnClickListener(null);
    followView = null;
    otherUpdateView.setOnClickListener(null);
    otherUpdateView = null;
    avatarurlView.setOnClickListener(null);
    avatarurlView = null;
    sendMsgView.setOnClickListener(null);
    sendMsgView = null;
    turnploView.setOnClickListener(null);
    turnploView = null;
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

    // The base binding is cleared last, after this class has released everything it set up on top
    // of it.
    super.unbind();
  }
}
