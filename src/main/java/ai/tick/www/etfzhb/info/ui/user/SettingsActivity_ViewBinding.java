/*
 * Connects SettingsActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's package-visible fields. It hooks debounced click listeners that
 * forward to the activity's handler methods, and it loads three share icons as drawables. unbind
 * undoes this: it clears the activity fields, detaches every listener, and then lets the base
 * binding clear its own part. The binding is built once after the layout is set and can be unbound
 * only once, because a second unbind throws.
 */
package ai.tick.www.etfzhb.info.ui.user;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Extends the base binding so that fields declared on BaseActivity are bound by the superclass
 * before this class binds the settings-specific ones.
 */
public class SettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind, which nulls it and then uses that null to detect a repeated unbind.
   */
  private SettingsActivity target;

  /**
   * Each of these keeps a clicked view so that unbind can remove its listener. Several of these
   * views are never stored on the activity, so this field is the only reference to them.
   */
  private View logoutLayoutView;
  private View appIdView;
  private View indexSettingsView;
  private View updateVersionView;
  private View privacyPolicyView;
  private View sdkView;
  private View profileView;
  private View userView;
  private View noticeView;
  private View feedbackView;
  private View kSettingsView;
  private View inviteLayoutView;
  private View inviteCodeLayoutView;

  /**
   * Uses the window's decor view as the search root, so any id inside the activity's content can
   * be found.
   */
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    // Runs first so that base fields are in place before the settings views are looked up.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field and the method in that error message.
    view = Utils.findRequiredView(source, R.id.logout_btn_layout, "field 'btnV' and method 'onlogout'");
    target.btnV = view;
    logoutLayoutView = view;
    // The debouncing listener ignores repeat clicks that arrive before the previous one has been
    // handled, so a double tap does not call onlogout twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onlogout();
      }
    });
    // findRequiredViewAsType also checks the view's class and fails if, for example, night_btn is
    // not a Switch.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.nightBtn = Utils.findRequiredViewAsType(source, R.id.night_btn, "field 'nightBtn'", Switch.class);
    target.inviteDescTv = Utils.findRequiredViewAsType(source, R.id.invite_desc_tv, "field 'inviteDescTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.app_id_bn_tv, "field 'appIdTv' and method 'onAppIdBa'");
    target.appIdTv = view;
    appIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAppIdBa();
      }
    });
    target.inviteCodeDescTv = Utils.findRequiredViewAsType(source, R.id.invitecode_desc_tv, "field 'inviteCodeDescTv'", TextView.class);
    target.indexStyleTV = Utils.findRequiredViewAsType(source, R.id.index_style_tv, "field 'indexStyleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.index_settings_layout, "field 'indexStyleV' and method 'onIndexSetting'");
    target.indexStyleV = view;
    indexSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIndexSetting();
      }
    });
    target.inviteView = Utils.findRequiredView(source, R.id.invite_all_layout, "field 'inviteView'");
    // Views bound only for a method are kept in this binding but are not assigned to the activity.
    view = Utils.findRequiredView(source, R.id.update_version_layout, "method 'updateVersionClick'");
    updateVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateVersionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy_layout, "method 'onpolicy'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onpolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.sdk_layout, "method 'tosdk'");
    sdkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tosdk();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_layout, "method 'toprofile'");
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toprofile();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_layout, "method 'edituser'");
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.edituser();
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_layout, "method 'notice'");
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.notice();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_layout, "method 'feedbackClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.feedbackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.k_settings_layout, "method 'kSettingsClick'");
    kSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.kSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_layout, "method 'invite'");
    inviteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.invite();
      }
    });
    view = Utils.findRequiredView(source, R.id.invitecode_layout, "method 'invitecode'");
    inviteCodeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.invitecode();
      }
    });

    // The drawables are resolved from the source view's context, so they follow the same theme and
    // configuration as the bound layout.
    Context context = source.getContext();
    target.wechatIcon = ContextCompat.getDrawable(context, R.drawable.wx);
    target.wechatCircleIcon = ContextCompat.getDrawable(context, R.drawable.wxc);
    target.copyLinkIcon = ContextCompat.getDrawable(context, R.drawable.fzlj);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled before the clearing work begins.
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first so the activity stops holding views once the binding is
    // released.
    target.btnV = null;
    target.titleBar = null;
    target.nightBtn = null;
    target.inviteDescTv = null;
    target.appIdTv = null;
    target.inviteCodeDescTv = null;
    target.indexStyleTV = null;
    target.indexStyleV = null;
    target.inviteView = null;

    // Removing each listener drops the anonymous listener's reference to the activity, which the
    // view would otherwise keep.
    logoutLayoutView.setOnClickListener(null);
    logoutLayoutView = null;
    appIdView.setOnClickListener(null);
    appIdView = null;
    indexSettingsView.setOnClickListener(null);
    indexSettingsView = null;
    updateVersionView.setOnClickListener(null);
    updateVersionView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    sdkView.setOnClickListener(null);
    sdkView = null;
    profileView.setOnClickListener(null);
    profileView = null;
    userView.setOnClickListener(null);
    userView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    kSettingsView.setOnClickListener(null);
    kSettingsView = null;
    inviteLayoutView.setOnClickListener(null);
    inviteLayoutView = null;
    inviteCodeLayoutView.setOnClickListener(null);
    inviteCodeLayoutView = null;

    // Base bindings are released last, which reverses the constructor's order.
    super.unbind();
  }
}
