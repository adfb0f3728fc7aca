/*
 * Connects UserProfileFragment to its inflated layout. The constructor looks up each required view
 * by id, stores it in the fragment's fields, and attaches debouncing click listeners that call the
 * fragment's handler methods. It keeps its own reference to every clickable view so that unbind
 * can remove the listeners later. It also decodes the fragment's bitmap from a drawable using the
 * layout's context. unbind clears the fragment's view fields and every listener, and it can run
 * only once.
 */
package ai.tick.www.etfzhb.ui.user;

import ai.tick.www.etfzhb.R;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which clears it first so that a second unbind fails.
   */
  private UserProfileFragment target;

  /**
   * Each clickable view is held here because several of them, such as settings_layout, have no
   * field on the fragment, and unbind still needs a reference to remove their listeners.
   */
  private View inviteView;

  private View guideLayoutView;

  private View myFollowView;

  private View adjustPloView;

  private View statsPloView;

  private View incomeLayoutView;

  private View withdrawRequestLayoutView;

  private View profitStrategyLayoutView;

  private View userAvatarView;

  private View settingsLayoutView;

  private View inputInviteCodeView;

  private View logoutLayoutView;

  public UserProfileFragment_ViewBinding(final UserProfileFragment target, View source) {
    this.target = target;

    // Reused for each view that gets a click listener, whether or not it also fills a fragment
    // field.
    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted text names the field in that error message.
    target.loginTv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'loginTv'", TextView.class);
    target.registerTv = Utils.findRequiredViewAsType(source, R.id.register_tv, "field 'registerTv'", TextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
    target.todaybonusTv = Utils.findRequiredViewAsType(source, R.id.todaybonus_tv, "field 'todaybonusTv'", TextView.class);
    target.cdTv = Utils.findRequiredViewAsType(source, R.id.friends_code_desc_tv, "field 'cdTv'", TextView.class);
    target.fcdTv = Utils.findRequiredViewAsType(source, R.id.friends_invite_desc_tv, "field 'fcdTv'", TextView.class);
    target.nkTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nkTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    // One lookup serves both the avIv field and the onUserDetail listener. castView then checks
    // that the view is a CircleImageView.
    view = Utils.findRequiredView(source, R.id.user_avatarurl, "field 'avIv' and method 'onUserDetail'");
    target.avIv = Utils.castView(view, R.id.user_avatarurl, "field 'avIv'", CircleImageView.class);
    userAvatarView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
    // opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_layout, "field 'logoutView' and method 'onForwordLogin'");
    target.logoutView = view;
    logoutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForwordLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.input_invitecode_v, "field 'inputCodeV' and method 'onInviteCode'");
    target.inputCodeV = view;
    inputInviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInviteCode();
      }
    });
    // loggedView and titleBar have no click handlers, so they are not kept in listener fields.
    target.loggedView = Utils.findRequiredView(source, R.id.Logged_layout, "field 'loggedView'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    // From here on, the views exist only to carry click listeners and fill no fragment field.
    view = Utils.findRequiredView(source, R.id.settings_layout, "method 'onSettings'");
    settingsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_v, "method 'onInvite'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_layout, "method 'onGuide'");
    guideLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGuide();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_follow_v, "method 'onMyFollow'");
    myFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyFollow();
      }
    });
    view = Utils.findRequiredView(source, R.id.adjust_plo, "method 'onAdjustPlo'");
    adjustPloView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdjustPlo();
      }
    });
    view = Utils.findRequiredView(source, R.id.stats_plo, "method 'onStatsPlo'");
    statsPloView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatsPlo();
      }
    });
    view = Utils.findRequiredView(source, R.id.income_layout, "method 'clickIncomeDetails'");
    incomeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIncomeDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_request_layout, "method 'clickWithDrawRequest'");
    withdrawRequestLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWithDrawRequest();
      }
    });
    view = Utils.findRequiredView(source, R.id.profit_strategy_layout, "method 'onProfitStrategy'");
    profitStrategyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfitStrategy();
      }
    });

    // Uses the layout's context to decode a new bitmap on every binding. unbind does not clear
    // this field.
    Context context = source.getContext();
    target.user_login_bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.user_login);
  }

  @Override
  public void unbind() {
    UserProfileFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginTv = null;
    target.registerTv = null;
    target.balanceTv = null;
    target.todaybonusTv = null;
    target.cdTv = null;
    target.fcdTv = null;
    target.nkTv = null;
    target.descTv = null;
    target.avIv = null;
    target.logoutView = null;
    target.inputCodeV = null;
    target.loggedView = null;
    target.titleBar = null;

    // Removes each listener so the views no longer hold callbacks into the fragment.
    userAvatarView.setOnClickListener(null);
    userAvatarView = null;
    logoutLayoutView.setOnClickListener(null);
    logoutLayoutView = null;
    inputInviteCodeView.setOnClickListener(null);
    inputInviteCodeView = null;
    settingsLayoutView.setOnClickListener(null);
    settingsLayoutView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    guideLayoutView.setOnClickListener(null);
    guideLayoutView = null;
    myFollowView.setOnClickListener(null);
    myFollowView = null;
    adjustPloView.setOnClickListener(null);
    adjustPloView = null;
    statsPloView.setOnClickListener(null);
    statsPloView = null;
    incomeLayoutView.setOnClickListener(null);
    incomeLayoutView = null;
    withdrawRequestLayoutView.setOnClickListener(null);
    withdrawRequestLayoutView = null;
    profitStrategyLayoutView.setOnClickListener(null);
    profitStrategyLayoutView = null;
  }
}
