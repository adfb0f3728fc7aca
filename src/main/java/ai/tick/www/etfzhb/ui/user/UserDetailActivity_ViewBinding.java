/*
 * Connects the user detail layout to UserDetailActivity. The constructor finds each required view
 * by id and stores it in the activity's fields. It attaches click listeners that forward to the
 * activity's handler methods and loads one bitmap and a set of colours into activity fields. The
 * clickable rows are also kept in this object's own fields so that unbind can later detach their
 * listeners. unbind undoes this work once: it nulls the activity's view fields and this object's
 * references, then hands off to BaseActivity_ViewBinding, and a second call throws. The base
 * binding runs first in the constructor and is released last in unbind.
 */
package ai.tick.www.etfzhb.ui.user;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * This is the activity being bound. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private UserDetailActivity target;

  /**
   * These rows are held only so unbind can remove their listeners. Of them, only this one is also
   * exposed to the activity, as wxBtn.
   */
  private View wxidLayout;

  private View nicknameLayout;

  private View tradeAgeLayout;

  private View tradeStyleLayout;

  private View descLayout;

  private View bdLayout;

  private View sexLayout;

  private View avatarurlLayout;

  private View msisdnLayout;

  private View closeLayout;

  private View homeLayout;

  /**
   * The window's decor view is the root, so each id below is searched for across the activity's
   * whole view tree.
   */
  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    // The base binding runs first, so whatever it binds is in place before this class does its own
    // lookups.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the message names the field. A layout that drops one of these ids therefore fails as
    // soon as the binding is built, not at first use.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.avaIv = Utils.findRequiredViewAsType(source, R.id.detail_avatarurl_iv, "field 'avaIv'", CircleImageView.class);
    target.nkTv = Utils.findRequiredViewAsType(source, R.id.detail_nickname_tv, "field 'nkTv'", TextView.class);
    target.msisdnTv = Utils.findRequiredViewAsType(source, R.id.detail_msisdn_tv, "field 'msisdnTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.detail_desc_tv, "field 'descTv'", TextView.class);
    target.sexTV = Utils.findRequiredViewAsType(source, R.id.detail_sex_tv, "field 'sexTV'", TextView.class);
    target.bdTv = Utils.findRequiredViewAsType(source, R.id.detail_birthday_tv, "field 'bdTv'", TextView.class);
    target.uidTv = Utils.findRequiredViewAsType(source, R.id.hidden_uid_tv, "field 'uidTv'", TextView.class);
    target.sharesAgeTv = Utils.findRequiredViewAsType(source, R.id.detail_trade_age_tv, "field 'sharesAgeTv'", TextView.class);
    target.tradeStyleTv = Utils.findRequiredViewAsType(source, R.id.detail_trade_style_tv, "field 'tradeStyleTv'", TextView.class);
    target.wxidTv = Utils.findRequiredViewAsType(source, R.id.detail_wxid__tv, "field 'wxidTv'", TextView.class);
    // One lookup serves two purposes here: the row is stored as wxBtn and it also gets the onAuth
    // click handler.
    view = Utils.findRequiredView(source, R.id.wxid_layout, "field 'wxBtn' and method 'onAuth'");
    target.wxBtn = view;
    wxidLayout = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a rapid double tap runs onAuth only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAuth();
      }
    });
    // From here on the rows are only click targets. The activity gets no field for them; only this
    // object keeps each one, for unbind.
    view = Utils.findRequiredView(source, R.id.nickname_layout, "method 'onSetNickName'");
    nicknameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetNickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_age_layout, "method 'onTradeAge'");
    tradeAgeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTradeAge();
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_style_layout, "method 'onTradeStyle'");
    tradeStyleLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTradeStyle();
      }
    });
    view = Utils.findRequiredView(source, R.id.desc_layout, "method 'onSetDesc'");
    descLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetDesc();
      }
    });
    view = Utils.findRequiredView(source, R.id.bd_layout, "method 'onSetBD'");
    bdLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetBD();
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_layout, "method 'onSetSex'");
    sexLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.avatarurl_layout, "method 'onSetAvatarurl'");
    avatarurlLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetAvatarurl();
      }
    });
    view = Utils.findRequiredView(source, R.id.msisdn_layout, "method 'onResetMsisdn'");
    msisdnLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetMsisdn();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_layout, "method 'onClose'");
    closeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_layout, "method 'onHome'");
    homeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHome();
      }
    });

    // These resources are resolved once, when the binding is built, using the context of the
    // source view.
    Context context = source.getContext();
    // decodeResource returns a new Bitmap held by the activity, and unbind does not clear this
    // field.
    target.user_login_bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.user_login);
    target.text_gray_b = ContextCompat.getColor(context, R.color.black_a2);
    target.bg = ContextCompat.getColor(context, R.color.black_a9);
    target.bg_press = ContextCompat.getColor(context, R.color.black_a6);
    // text_gray_w and text_gray_black both resolve R.color.black_a3, so the two fields hold the
    // same colour.
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
    target.comfrim_able = ContextCompat.getColor(context, R.color.confirm_btn);
    target.tvColor = ContextCompat.getColor(context, R.color.user_detail_be_perfected);
    target.text_gray_black = ContextCompat.getColor(context, R.color.black_a3);
  }

  @Override
  public void unbind() {
    UserDetailActivity target = this.target;
    // A second unbind finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the remaining work, so the guard above will stop a later call even
    // if the rest of this method throws.
    this.target = null;

    target.titleBar = null;
    target.avaIv = null;
    target.nkTv = null;
    target.msisdnTv = null;
    target.descTv = null;
    target.sexTV = null;
    target.bdTv = null;
    target.uidTv = null;
    target.sharesAgeTv = null;
    target.tradeStyleTv = null;
    target.wxidTv = null;
    target.wxBtn = null;

    // The anonymous listeners capture the activity, so they are removed before the references are
    // dropped. Otherwise the views would keep the activity reachable.
    wxidLayout.setOnClickListener(null);
    wxidLayout = null;
    nicknameLayout.setOnClickListener(null);
    nicknameLayout = null;
    tradeAgeLayout.setOnClickListener(null);
    tradeAgeLayout = null;
    tradeStyleLayout.setOnClickListener(null);
    tradeStyleLayout = null;
    descLayout.setOnClickListener(null);
    descLayout = null;
    bdLayout.setOnClickListener(null);
    bdLayout = null;
    sexLayout.setOnClickListener(null);
    sexLayout = null;
    avatarurlLayout.setOnClickListener(null);
    avatarurlLayout = null;
    msisdnLayout.setOnClickListener(null);
    msisdnLayout = null;
    closeLayout.setOnClickListener(null);
    closeLayout = null;
    homeLayout.setOnClickListener(null);
    homeLayout = null;

    // The base binding is released last, in the reverse order of the constructor.
    super.unbind();
  }
}
