/*
 * Connects a PfStatsSimpleFragment to its inflated layout. The constructor looks up each required
 * view under the source view and stores it on a fragment field. It attaches click listeners that
 * forward to fragment methods, and it reads color and drawable resources into fragment fields.
 * Views that carry a listener are also kept in this binding's own fields so that unbind can detach
 * them later. unbind may run only once after construction: it nulls the fragment's view fields,
 * removes the listeners, and then passes control to the base binding.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.flyco.tablayout.CommonTabLayout;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Holds the fragment as target from construction until unbind; a null target marks a binding that
 * has already been cleared.
 */
public class PfStatsSimpleFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PfStatsSimpleFragment target;

  /**
   * Each of these twelve fields holds a view that got a click listener in the constructor; they
   * exist so unbind can call setOnClickListener(null) on exactly those views.
   */
  private View nicknameClickView;
  private View followClickView;
  private View updatePfClickView;
  private View avatarurlClickView;
  private View qzClickView;
  private View turnPloClickView;
  private View morePbmBtnView;
  private View updatePfBtnView;
  private View levelRuleBtnView;
  private View sharePfBtnView;
  private View otherSharePfBtnView;
  private View backtestBtnView;

  /**
   * Every lookup runs against source, the root of the inflated layout. If any id is missing,
   * findRequiredView throws an IllegalStateException whose message includes the quoted
   * description, so construction stops rather than leaving the fragment with some fields bound and
   * others not. The base binding is built first, before this class adds its own bindings.
   */
  public PfStatsSimpleFragment_ViewBinding(final PfStatsSimpleFragment target, View source) {
    super(target, source);

    // Kept so unbind can reach the fragment later; the anonymous listeners below capture the final
    // parameter directly instead of this field.
    this.target = target;

    // Scratch variable reused for every view that needs both a field and a listener, or only a
    // listener.
    View view;
    // findRequiredViewAsType combines the lookup with a cast to the given class; a view of another
    // type fails with an exception that names the field from the description string.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mTabLayout_3 = Utils.findRequiredViewAsType(source, R.id.qc_3, "field 'mTabLayout_3'", CommonTabLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
    // Looked up with findRequiredView, which returns a plain View, so no type check is made for
    // this id.
    target.pfv = Utils.findRequiredView(source, R.id.pf_view, "field 'pfv'");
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
    // The view is found once and then cast, so the same instance becomes the field and carries the
    // listener; the description names both uses so an error message covers either.
    view = Utils.findRequiredView(source, R.id.pf_nickname_tv, "field 'mNicknameTv' and method 'toUserDetail'");
    target.mNicknameTv = Utils.castView(view, R.id.pf_nickname_tv, "field 'mNicknameTv'", TextView.class);
    nicknameClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap calls toUserDetail only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toUserDetail();
      }
    });
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.pf_desc_tv, "field 'mDescTv'", ExpandableTextView.class);
    target.mPfTradeBtn = Utils.findRequiredView(source, R.id.pf_trade_layout, "field 'mPfTradeBtn'");
    target.mPfFollowBtn = Utils.findRequiredView(source, R.id.pf_follow_layout, "field 'mPfFollowBtn'");
    // Kept as an untyped View on the fragment, and its taps go to follow().
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'mPfFollowv' and method 'follow'");
    target.mPfFollowv = view;
    followClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.follow();
      }
    });
    // updateDesc is reached from two views: this one and update_pf_btn further down.
    view = Utils.findRequiredView(source, R.id.other_update_pf_btn, "field 'other_update_V' and method 'updateDesc'");
    target.other_update_V = view;
    updatePfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateDesc();
      }
    });
    target.mFollowTextTv = Utils.findRequiredViewAsType(source, R.id.follow_text, "field 'mFollowTextTv'", TextView.class);
    target.mLevelTv = Utils.findRequiredViewAsType(source, R.id.pf_level_tv, "field 'mLevelTv'", TextView.class);
    target.mStyleTv = Utils.findRequiredViewAsType(source, R.id.pf_style_tv, "field 'mStyleTv'", TextView.class);
    // The avatar and the nickname both lead to toUserDetail, so tapping either runs the same
    // fragment method.
    view = Utils.findRequiredView(source, R.id.pf_avatarurl_iv, "field 'mAvatarurlIv' and method 'toUserDetail'");
    target.mAvatarurlIv = Utils.castView(view, R.id.pf_avatarurl_iv, "field 'mAvatarurlIv'", ImageView.class);
    avatarurlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toUserDetail();
      }
    });
    // The five level image views are bound one by one to separate fields; no array or list groups
    // them.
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
    // Tapping qzV calls toQz, and the three views bound just after it sit on the fragment as
    // separate fields.
    view = Utils.findRequiredView(source, R.id.top_qz_v, "field 'qzV' and method 'toQz'");
    target.qzV = view;
    qzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toQz();
      }
    });
    target.qzAvatorIV = Utils.findRequiredViewAsType(source, R.id.iv_qz_avator, "field 'qzAvatorIV'", CircularImageView.class);
    target.qzNameTV = Utils.findRequiredViewAsType(source, R.id.iv_qz_name, "field 'qzNameTV'", TextView.class);
    target.qzNicknameTV = Utils.findRequiredViewAsType(source, R.id.iv_qz_nickname, "field 'qzNicknameTV'", TextView.class);
    target.mPbmRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPbmRecyclerView, "field 'mPbmRecyclerView'", RecyclerView.class);
    // turnploV both gets stored on the fragment and forwards taps to onTurnPlo.
    view = Utils.findRequiredView(source, R.id.chart_turn_plo_layout, "field 'turnploV' and method 'onTurnPlo'");
    target.turnploV = view;
    turnPloClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTurnPlo();
      }
    });
    target.turnploTextV = Utils.findRequiredViewAsType(source, R.id.turn_plo_tv, "field 'turnploTextV'", TextView.class);
    // From here on, views are looked up only to attach listeners. No fragment field keeps them, so
    // the binding's fields are the only references unbind uses to detach them.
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
    view = Utils.findRequiredView(source, R.id.share_pf_btn, "method 'share'");
    sharePfBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    // A second entry point to share(), alongside share_pf_btn.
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
    // Resources are resolved once per binding through the context of the source view; the values
    // are copied into fragment fields, and unbind does not clear them.
    Context context = source.getContext();
    // Some colors are read into more than one field: black_a3 fills both text_gray_w and
    // blackColor, and black_a9 fills both pageBgColor and dialogBgColor.
    target.text_gray_b = ContextCompat.getColor(context, R.color.black_a2);
    target.pageBgColor = ContextCompat.getColor(context, R.color.black_a9);
    target.bg_press = ContextCompat.getColor(context, R.color.black_a6);
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
    target.comfrim_able = ContextCompat.getColor(context, R.color.confirm_btn);
    target.orgColor = ContextCompat.getColor(context, R.color.text_org);
    target.greenColor = ContextCompat.getColor(context, R.color.text_green);
    target.blackColor = ContextCompat.getColor(context, R.color.black_a3);
    target.dialogBgColor = ContextCompat.getColor(context, R.color.black_a9);
    target.blueColor = ContextCompat.getColor(context, R.color.blue_b1);
    target.text_Light_grey = ContextCompat.getColor(context, R.color.black_a4);
    // Drawables are fetched here as well, so the fragment can use them without resolving resources
    // itself.
    target.levelDrawable = ContextCompat.getDrawable(context, R.drawable.level);
    target.unlevelDrawable = ContextCompat.getDrawable(context, R.drawable.unlevel);
    target.button_selector = ContextCompat.getDrawable(context, R.drawable.button_selector);
  }

  /**
   * Undoes the constructor's view bindings and listeners in a fixed order: guard, fragment fields,
   * listeners, then the base class.
   */
  @Override
  public void unbind() {
    PfStatsSimpleFragment target = this.target;
    // The target is read into a local and the field is nulled before anything else, so a second
    // call fails here with IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields that the constructor filled with views are cleared here; the color ints and
    // drawables stay on the fragment.
    target.titleBar = null;
    target.mTabLayout_3 = null;
    target.mScrollView = null;
    target.pfv = null;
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
    target.shareCodeiv = null;
    target.mRecyclerView = null;
    target.tipLayout = null;
    target.dateTv = null;
    target.valueTv = null;
    target.bmTv = null;
    target.qzV = null;
    target.qzAvatorIV = null;
    target.qzNameTV = null;
    target.qzNicknameTV = null;
    target.mPbmRecyclerView = null;
    target.turnploV = null;
    target.turnploTextV = null;

    // Each listener is an anonymous class that captured the fragment, so removing it keeps these
    // views from holding the fragment after unbind.
    nicknameClickView.setOnClickListener(null);
    nicknameClickView = null;
    followClickView.setOnClickListener(null);
    followClickView = null;
    updatePfClickView.setOnClickListener(null);
    updatePfClickView = null;
    avatarurlClickView.setOnClickListener(null);
    avatarurlClickView = null;
    qzClickView.setOnClickListener(null);
    qzClickView = null;
    turnPloClickView.setOnClickListener(null);
    turnPloClickView = null;
    morePbmBtnView.setOnClickListener(null);
    morePbmBtnView = null;
    updatePfBtnView.setOnClickListener(null);
    updatePfBtnView = null;
    levelRuleBtnView.setOnClickListener(null);
    levelRuleBtnView = null;
    sharePfBtnView.setOnClickListener(null);
    sharePfBtnView = null;
    otherSharePfBtnView.setOnClickListener(null);
    otherSharePfBtnView = null;
    backtestBtnView.setOnClickListener(null);
    backtestBtnView = null;

    // The base binding is cleared last, after this class has released everything it set up.
    super.unbind();
  }
}
