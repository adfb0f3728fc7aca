/*
 * Binds CourseActivity's views, click handlers and drawables to its fields. The constructor looks
 * up each view in the source view with required lookups, which fail when an id is missing. It
 * wires the two subscribe buttons to commitFollow and the back button to back through debouncing
 * listeners, and keeps the clicked views so unbind can detach their listeners. unbind clears the
 * view fields and those listeners, and it works once: a second call throws.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;
import ai.tick.www.etfzhb.info.widget.CustomViewPager;
import ai.tick.www.etfzhb.info.widget.HeaderScrollView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

public class CourseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CourseActivity target;

  private View topChannelClick;

  private View followClick;

  private View backClick;

  @UiThread
  public CourseActivity_ViewBinding(CourseActivity target) {
    // Binds against the activity window's decor view, which contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseActivity_ViewBinding(final CourseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.lltop = Utils.findRequiredView(source, R.id.ll_top, "field 'lltop'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mStickyView = Utils.findRequiredViewAsType(source, R.id.StickyView, "field 'mStickyView'", HeaderScrollView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.titleIconIv = Utils.findRequiredViewAsType(source, R.id.iv_title_icon, "field 'titleIconIv'", ImageView.class);
    // btn_channel and follow_btn both route to commitFollow, so either button toggles the same
    // subscription.
    view = Utils.findRequiredView(source, R.id.btn_channel, "field 'topChannelBtn' and method 'commitFollow'");
    target.topChannelBtn = Utils.castView(view, R.id.btn_channel, "field 'topChannelBtn'", TextView.class);
    topChannelClick = view;
    // The debouncing listener ignores a click that comes right after another handled one, which
    // keeps a double tap from toggling the subscription twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.commitFollow(clicked);
      }
    });
    target.itdcTv = Utils.findRequiredViewAsType(source, R.id.introduce_tv, "field 'itdcTv'", TextView.class);
    target.headView = Utils.findRequiredView(source, R.id.header_img, "field 'headView'");
    target.topNameTv = Utils.findRequiredViewAsType(source, R.id.iv_topName, "field 'topNameTv'", TextView.class);
    target.topLogoIv = Utils.findRequiredViewAsType(source, R.id.iv_topLogo, "field 'topLogoIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtnTv' and method 'commitFollow'");
    target.followBtnTv = Utils.castView(view, R.id.follow_btn, "field 'followBtnTv'", TextView.class);
    followClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.commitFollow(clicked);
      }
    });
    target.mTabLayout_3 = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout_3'", CommonTabLayout.class);
    target.infoViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'infoViewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
    // Both back drawables are resolved through the source view's context.
    Context context = source.getContext();
    target.back_dark = ContextCompat.getDrawable(context, R.drawable.back_dark);
    target.back_ligth = ContextCompat.getDrawable(context, R.drawable.back_light);
  }

  @Override
  public void unbind() {
    CourseActivity target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lltop = null;
    target.mToolbar = null;
    target.mStickyView = null;
    target.titleTv = null;
    target.titleIconIv = null;
    target.topChannelBtn = null;
    target.itdcTv = null;
    target.headView = null;
    target.topNameTv = null;
    target.topLogoIv = null;
    target.followBtnTv = null;
    target.mTabLayout_3 = null;
    target.infoViewPager = null;

    // Listeners are removed from the kept views so that they no longer call into the activity
    // after unbinding.
    topChannelClick.setOnClickListener(null);
    topChannelClick = null;
    followClick.setOnClickListener(null);
    followClick = null;
    backClick.setOnClickListener(null);
    backClick = null;

    super.unbind();
  }
}
