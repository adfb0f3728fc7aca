/*
 * Connects ChannelReadActivity to its layout. It finds the required views, assigns them to fields
 * and wires four click targets to activity methods. It also resolves colors and drawables from the
 * views' context. unbind reverses this: it clears the fields, removes the click listeners and
 * drops its own references, and it may run only once.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;
import ai.tick.www.etfzhb.info.widget.ObservableWebView;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChannelReadActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChannelReadActivity target;

  private View viewBtnChannel;

  private View viewRlTop;

  private View viewShareBtn;

  private View viewBack;

  public ChannelReadActivity_ViewBinding(ChannelReadActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ChannelReadActivity_ViewBinding(final ChannelReadActivity target, View source) {
    super(target, source);

    this.target = target;

    // One local is reused for each clickable lookup, and each result is also copied into a
    // dedicated field for unbind.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPbProgress'", ProgressBar.class);
    target.mWebviewAdvert = Utils.findRequiredViewAsType(source, R.id.webview_advert, "field 'mWebviewAdvert'", ObservableWebView.class);
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'mRlTop' and method 'topBtn'");
    target.mRlTop = Utils.castView(view, R.id.rl_top, "field 'mRlTop'", LinearLayout.class);
    // Kept here because the back button has no matching field on the activity, and unbind still
    // needs each view to remove its listener.
    viewRlTop = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // calls topBtn only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topBtn();
      }
    });
    target.topLogo = Utils.findRequiredViewAsType(source, R.id.iv_topLogo, "field 'topLogo'", CircleImageView.class);
    target.topName = Utils.findRequiredViewAsType(source, R.id.tv_topname, "field 'topName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_channel, "field 'btnChannel' and method 'onFoloowBtn'");
    target.btnChannel = Utils.castView(view, R.id.btn_channel, "field 'btnChannel'", TextView.class);
    viewBtnChannel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so onFoloowBtn receives the follow button itself.
        target.onFoloowBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_share_btn, "field 'mShareBtn' and method 'onShare'");
    target.mShareBtn = view;
    viewShareBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShare();
      }
    });
    // Bound only for its click handler, so the activity has no field for this view and nothing on
    // the activity is cleared for it in unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });

    // Colors and drawables are resolved once, from the same context as the views, and stored as
    // plain fields on the activity. unbind leaves them in place.
    Context context = source.getContext();
    target.gray_submit_disable = ContextCompat.getColor(context, R.color.gray_submit_disable);
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_gray_b = ContextCompat.getColor(context, R.color.black_a2);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
    target.wx = ContextCompat.getDrawable(context, R.drawable.wx);
    target.wxc = ContextCompat.getDrawable(context, R.drawable.wxc);
    target.pbwz = ContextCompat.getDrawable(context, R.drawable.pbwz);
    target.pbzz = ContextCompat.getDrawable(context, R.drawable.pbzz);
    target.qxtj = ContextCompat.getDrawable(context, R.drawable.qxtj);
    target.zdtj = ContextCompat.getDrawable(context, R.drawable.zdtj);
    target.qxzd = ContextCompat.getDrawable(context, R.drawable.qxzd);
    target.fzlj = ContextCompat.getDrawable(context, R.drawable.fzlj);
    target.dkllq = ContextCompat.getDrawable(context, R.drawable.dkllq);
    // The field sc holds the unselected_btn drawable.
    target.sc = ContextCompat.getDrawable(context, R.drawable.unselected_btn);
  }

  @Override
  public void unbind() {
    ChannelReadActivity target = this.target;
    // Calling unbind a second time throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPbProgress = null;
    target.mWebviewAdvert = null;
    target.mRlTop = null;
    target.topLogo = null;
    target.topName = null;
    target.btnChannel = null;
    target.mShareBtn = null;

    // Each stored view has its listener removed before its reference is dropped, so the views no
    // longer point back to the activity.
    viewRlTop.setOnClickListener(null);
    viewRlTop = null;
    viewBtnChannel.setOnClickListener(null);
    viewBtnChannel = null;
    viewShareBtn.setOnClickListener(null);
    viewShareBtn = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    super.unbind();
  }
}
