/*
 * Binds the user home screen's views and two back-arrow drawables to fields of a UserHomeActivity,
 * and routes clicks on six views to its handler methods. The constructor finds each view by
 * resource id under the source view, casting it where the field needs a specific type. It keeps
 * its own reference to every view that gets a click listener, so unbind can remove those listeners
 * later. unbind may run only once after construction; a second call throws because target is
 * nulled on the first.
 */
package ai.tick.www.etfzhb.info.ui.home;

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
import com.github.siyamed.shapeimageview.CircularImageView;

public class UserHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private UserHomeActivity target;

  /**
   * Kept only so unbind can detach this view's listener; the five view fields below serve the same
   * purpose for their own views.
   */
  private View topChannelView;

  private View followBtnView;

  private View sendMsgView;

  private View qzView;

  private View toFansView;

  private View backBtnView;

  public UserHomeActivity_ViewBinding(UserHomeActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must be reachable from
    // the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public UserHomeActivity_ViewBinding(final UserHomeActivity target, View source) {
    // The base class binds the fields it declares before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and the quoted text names the field in that
    // error message.
    target.lltop = Utils.findRequiredView(source, R.id.ll_top, "field 'lltop'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mStickyView = Utils.findRequiredViewAsType(source, R.id.StickyView, "field 'mStickyView'", HeaderScrollView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.followNum = Utils.findRequiredViewAsType(source, R.id.follow_num, "field 'followNum'", TextView.class);
    target.fansNum = Utils.findRequiredViewAsType(source, R.id.fans_num, "field 'fansNum'", TextView.class);
    target.titleIconIv = Utils.findRequiredViewAsType(source, R.id.iv_title_icon, "field 'titleIconIv'", ImageView.class);
    // Both btn_channel and follow_btn call commitFollow, so the handler gets the clicked view v
    // and must use it if it needs to tell the two apart.
    view = Utils.findRequiredView(source, R.id.btn_channel, "field 'topChannelBtn' and method 'commitFollow'");
    target.topChannelBtn = Utils.castView(view, R.id.btn_channel, "field 'topChannelBtn'", TextView.class);
    topChannelView = view;
    // The debouncing listener drops a second click that arrives in quick succession, so a double
    // tap does not call commitFollow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commitFollow(v);
      }
    });
    target.topDescTV = Utils.findRequiredViewAsType(source, R.id.iv_topDesc, "field 'topDescTV'", TextView.class);
    target.headView = Utils.findRequiredView(source, R.id.header_img, "field 'headView'");
    target.topNameTv = Utils.findRequiredViewAsType(source, R.id.iv_topName, "field 'topNameTv'", TextView.class);
    target.topLogoIv = Utils.findRequiredViewAsType(source, R.id.iv_topLogo, "field 'topLogoIv'", CircularImageView.class);
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtnTv' and method 'commitFollow'");
    target.followBtnTv = Utils.castView(view, R.id.follow_btn, "field 'followBtnTv'", TextView.class);
    followBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commitFollow(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_msg_iv, "field 'sendMsgIv' and method 'sendMsg'");
    target.sendMsgIv = Utils.castView(view, R.id.send_msg_iv, "field 'sendMsgIv'", ImageView.class);
    sendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_qz_v, "field 'qzV' and method 'toQz'");
    // qzV is stored as a plain View with no cast, because only the listener and the field are
    // needed.
    target.qzV = view;
    qzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toQz();
      }
    });
    target.qzavatorIM = Utils.findRequiredViewAsType(source, R.id.iv_qz_avator, "field 'qzavatorIM'", CircularImageView.class);
    target.qzNameTv = Utils.findRequiredViewAsType(source, R.id.iv_qz_name, "field 'qzNameTv'", TextView.class);
    target.qzNiacknameTv = Utils.findRequiredViewAsType(source, R.id.iv_qz_nickname, "field 'qzNiacknameTv'", TextView.class);
    target.mTabLayout_3 = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout_3'", CommonTabLayout.class);
    target.infoViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'infoViewPager'", CustomViewPager.class);
    // to_fans_v and back_btn have no field on the target, so only the local reference below keeps
    // them for unbind.
    view = Utils.findRequiredView(source, R.id.to_fans_v, "method 'toFans'");
    toFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toFans();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // The drawables are resolved once, through the source view's context, and stored on the
    // activity.
    Context context = source.getContext();
    target.back_dark = ContextCompat.getDrawable(context, R.drawable.back_dark);
    target.back_ligth = ContextCompat.getDrawable(context, R.drawable.back_light);
  }

  @Override
  public void unbind() {
    // Copies target to a local first, so the field can be cleared before the individual view
    // fields are nulled.
    UserHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a second unbind fail the null check above.
    this.target = null;

    target.lltop = null;
    target.mToolbar = null;
    target.mStickyView = null;
    target.titleTv = null;
    target.followNum = null;
    target.fansNum = null;
    target.titleIconIv = null;
    target.topChannelBtn = null;
    target.topDescTV = null;
    target.headView = null;
    target.topNameTv = null;
    target.topLogoIv = null;
    target.followBtnTv = null;
    target.sendMsgIv = null;
    target.qzV = null;
    target.qzavatorIM = null;
    target.qzNameTv = null;
    target.qzNiacknameTv = null;
    target.mTabLayout_3 = null;
    target.infoViewPager = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, so views
    // that outlive it no longer hold it.
    topChannelView.setOnClickListener(null);
    topChannelView = null;
    followBtnView.setOnClickListener(null);
    followBtnView = null;
    sendMsgView.setOnClickListener(null);
    sendMsgView = null;
    qzView.setOnClickListener(null);
    qzView = null;
    toFansView.setOnClickListener(null);
    toFansView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    // The base class clears its own bindings last, after this class's fields.
    super.unbind();
  }
}
