/*
 * Binds the qz info screen's views onto QzInfoActivity: its header, toolbar, sticky scroll view,
 * tab layout and pager, each looked up by id. Nine clickable views are wired to the activity's
 * handlers through debounced listeners. Colors and drawables are resolved from the source view's
 * context at the end of the constructor. Each clickable view is also kept in its own field, so
 * that unbind can remove its listener after the activity's fields are cleared; unbind may run only
 * once.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;
import ai.tick.www.etfzhb.info.widget.CustomViewPager;
import ai.tick.www.etfzhb.info.widget.HeaderScrollView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

public class QzInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QzInfoActivity target;

  /**
   * One field per clickable view. These are the only references the binding keeps for detaching
   * listeners, including back_btn, which has no activity field.
   */
  private View numVClickView;

  private View warningVClickView;

  private View settingBtnClickView;

  private View payQzBtnClickView;

  private View cmtQzBtnClickView;

  private View topNameClickView;

  private View joinedBtnClickView;

  private View topLogoClickView;

  private View backBtnClickView;

  public QzInfoActivity_ViewBinding(QzInfoActivity target) {
    // Delegates with the decor view as root, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public QzInfoActivity_ViewBinding(final QzInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws when its id is missing, naming the field in the message; lltop
    // stays a plain View with no cast.
    target.lltop = Utils.findRequiredView(source, R.id.ll_top, "field 'lltop'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mStickyView = Utils.findRequiredViewAsType(source, R.id.StickyView, "field 'mStickyView'", HeaderScrollView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.titleTopTv = Utils.findRequiredViewAsType(source, R.id.iv_topTitle, "field 'titleTopTv'", TextView.class);
    target.numTV = Utils.findRequiredViewAsType(source, R.id.iv_num, "field 'numTV'", TextView.class);
    target.validityV = Utils.findRequiredView(source, R.id.validity_v, "field 'validityV'");
    target.validityTV = Utils.findRequiredViewAsType(source, R.id.validity_tv, "field 'validityTV'", TextView.class);
    // numV is assigned the uncast View, and numShow is attached as its click handler.
    view = Utils.findRequiredView(source, R.id.num_v, "field 'numV' and method 'numShow'");
    target.numV = view;
    numVClickView = view;
    // The debounced listener keeps a quick repeated tap from calling numShow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numShow();
      }
    });
    target.warningTV = Utils.findRequiredViewAsType(source, R.id.warming_tv, "field 'warningTV'", TextView.class);
    // The warning row's ids are spelled warming_v and warming_tv, while the field names use
    // warning.
    view = Utils.findRequiredView(source, R.id.warming_v, "field 'warningV' and method 'onWarning'");
    target.warningV = view;
    warningVClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWarning();
      }
    });
    target.titleIconIv = Utils.findRequiredViewAsType(source, R.id.iv_title_icon, "field 'titleIconIv'", ImageView.class);
    target.itdcTv = Utils.findRequiredViewAsType(source, R.id.introduce_tv, "field 'itdcTv'", TextView.class);
    // settingBtn, payQzBtn and cmtQzBtn are stored as plain Views, so they are not checked against
    // any widget type.
    view = Utils.findRequiredView(source, R.id.setting_btn, "field 'settingBtn' and method 'onSetting'");
    target.settingBtn = view;
    settingBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_qz_btn, "field 'payQzBtn' and method 'onPay'");
    target.payQzBtn = view;
    payQzBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPay();
      }
    });
    target.payQzTitleTv = Utils.findRequiredViewAsType(source, R.id.pay_btn_title, "field 'payQzTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pub_cmt_btn, "field 'cmtQzBtn' and method 'onPubCmt'");
    target.cmtQzBtn = view;
    cmtQzBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPubCmt();
      }
    });
    target.headView = Utils.findRequiredView(source, R.id.header_img, "field 'headView'");
    // castView checks the type and throws, naming the field, if iv_topName is not a TextView.
    view = Utils.findRequiredView(source, R.id.iv_topName, "field 'topNameTv' and method 'toUserHome'");
    target.topNameTv = Utils.castView(view, R.id.iv_topName, "field 'topNameTv'", TextView.class);
    topNameClickView = view;
    // topName and topLogo both route to toUserHome, so tapping either the name or the logo runs
    // the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserHome();
      }
    });
    // joinedBtn is cast to TextView, unlike payQzBtn, so its text can be set without a cast.
    view = Utils.findRequiredView(source, R.id.join_btn, "field 'joinedBtn' and method 'onJoinedPay'");
    target.joinedBtn = Utils.castView(view, R.id.join_btn, "field 'joinedBtn'", TextView.class);
    joinedBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJoinedPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_topLogo, "field 'topLogoIv' and method 'toUserHome'");
    target.topLogoIv = Utils.castView(view, R.id.iv_topLogo, "field 'topLogoIv'", ImageView.class);
    topLogoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserHome();
      }
    });
    target.mTabLayout_3 = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout_3'", CommonTabLayout.class);
    target.infoViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'infoViewPager'", CustomViewPager.class);
    // back_btn is bound only for its click; no activity field receives it, so unbind only detaches
    // its listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
    backBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });

    // Resources are resolved once, here. disableColor, disTextColor and text_gray_w all come from
    // black_a3, and ableTextColor and submit_able both come from org_c1, so several activity
    // fields hold the same value.
    Context context = source.getContext();
    target.disableColor = ContextCompat.getColor(context, R.color.black_a3);
    target.ableTextColor = ContextCompat.getColor(context, R.color.org_c1);
    target.disTextColor = ContextCompat.getColor(context, R.color.black_a3);
    target.submit_disable = ContextCompat.getColor(context, R.color.org_c2);
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_gray_b = ContextCompat.getColor(context, R.color.black_a2);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
    target.back_dark = ContextCompat.getDrawable(context, R.drawable.back_dark);
    target.back_ligth = ContextCompat.getDrawable(context, R.drawable.back_light);
    target.ableFollow = ContextCompat.getDrawable(context, R.drawable.pf_radius_btn_shape);
    target.disableFollow = ContextCompat.getDrawable(context, R.drawable.pf_radius_dis_btn_shape);
  }

  @Override
  public void unbind() {
    QzInfoActivity target = this.target;
    // Throws on a second call; this.target is cleared before anything else so a repeat call is
    // caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are nulled so the activity no longer holds the views; the saved click
    // views below still hold what is needed to detach listeners.
    target.lltop = null;
    target.mToolbar = null;
    target.mStickyView = null;
    target.titleTv = null;
    target.titleTopTv = null;
    target.numTV = null;
    target.validityV = null;
    target.validityTV = null;
    target.numV = null;
    target.warningTV = null;
    target.warningV = null;
    target.titleIconIv = null;
    target.itdcTv = null;
    target.settingBtn = null;
    target.payQzBtn = null;
    target.payQzTitleTv = null;
    target.cmtQzBtn = null;
    target.headView = null;
    target.topNameTv = null;
    target.joinedBtn = null;
    target.topLogoIv = null;
    target.mTabLayout_3 = null;
    target.infoViewPager = null;

    // Each listener is set to null before its field is cleared: nine in all, one for each click
    // binding made in the constructor.
    numVClickView.setOnClickListener(null);
    numVClickView = null;
    warningVClickView.setOnClickListener(null);
    warningVClickView = null;
    settingBtnClickView.setOnClickListener(null);
    settingBtnClickView = null;
    payQzBtnClickView.setOnClickListener(null);
    payQzBtnClickView = null;
    cmtQzBtnClickView.setOnClickListener(null);
    cmtQzBtnClickView = null;
    topNameClickView.setOnClickListener(null);
    topNameClickView = null;
    joinedBtnClickView.setOnClickListener(null);
    joinedBtnClickView = null;
    topLogoClickView.setOnClickListener(null);
    topLogoClickView = null;
    backBtnClickView.setOnClickListener(null);
    backBtnClickView = null;

    // The superclass unbind runs last, after this class's own fields are released.
    super.unbind();
  }
}
