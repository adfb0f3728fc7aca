/*
 * Connects ChannelActivity's layout to its fields. The constructor finds each required view under
 * source, casts it where a type is needed, attaches debounced click listeners for btn_channel and
 * back_btn, and loads the two back drawables. unbind nulls those fields and removes the listeners,
 * and it may run only once per binding.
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

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

public class ChannelActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChannelActivity target;

  private View view7f0900e7;

  private View view7f0900b4;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public ChannelActivity_ViewBinding(ChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChannelActivity_ViewBinding(final ChannelActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field in the
    // error message.
    target.lltop = Utils.findRequiredView(source, R.id.ll_top, "field 'lltop'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.stickyScrollView = Utils.findRequiredViewAsType(source, R.id.StickyScrollView, "field 'stickyScrollView'", HeaderScrollView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.titleIconIv = Utils.findRequiredViewAsType(source, R.id.iv_title_icon, "field 'titleIconIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_channel, "field 'topChannelBtn' and method 'onFoloowBtn'");
    target.topChannelBtn = Utils.castView(view, R.id.btn_channel, "field 'topChannelBtn'", TextView.class);
    // Keeps the view so unbind can remove its click listener.
    view7f0900e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFoloowBtn();
      }
    });
    target.headView = Utils.findRequiredView(source, R.id.header_img, "field 'headView'");
    target.mTabLayout_3 = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout_3'", CommonTabLayout.class);
    target.infoViewPager = Utils.findRequiredViewAsType(source, R.id.info_viewpager, "field 'infoViewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
    view7f0900b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });

    Context context = source.getContext();
    target.back_dark = ContextCompat.getDrawable(context, R.drawable.back_dark);
    target.back_ligth = ContextCompat.getDrawable(context, R.drawable.back_light);
  }

  @Override
  public void unbind() {
    ChannelActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lltop = null;
    target.mToolbar = null;
    target.stickyScrollView = null;
    target.titleTv = null;
    target.titleIconIv = null;
    target.topChannelBtn = null;
    target.headView = null;
    target.mTabLayout_3 = null;
    target.infoViewPager = null;

    view7f0900e7.setOnClickListener(null);
    view7f0900e7 = null;
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;

    super.unbind();
  }
}
