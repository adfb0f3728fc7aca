/*
 * Binds a NewsReadActivity's views, click handlers and resources to its fields, and later undoes
 * that. The constructor looks up each view by id, assigns it to the activity and attaches
 * debounced click listeners that call the activity's handler methods. It also loads colours and
 * drawables from the view's context. unbind() nulls the view fields and removes the listeners, and
 * it may be called only once.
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

public class NewsReadActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept until unbind() so it can clear the activity's fields. It is null afterwards, which is how
   * a second unbind() is detected.
   */
  private NewsReadActivity target;

  /**
   * The clickable views are kept here, apart from the activity's fields, so unbind() can remove
   * their listeners. The back button has no activity field at all.
   */
  private View rlTopView;

  private View btnChannelView;

  private View shareBtnView;

  private View backBtnView;

  public NewsReadActivity_ViewBinding(NewsReadActivity target) {
    // With only an activity given, lookups start from the window's decor view, so every id in the
    // activity's layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  public NewsReadActivity_ViewBinding(final NewsReadActivity target, View source) {
    super(target, source);

    this.target = target;

    // The lookups are "required": a missing id or a wrong view type fails binding at once, and the
    // quoted text names the field in that error.
    target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPbProgress'", ProgressBar.class);
    target.mWebviewAdvert = Utils.findRequiredViewAsType(source, R.id.webview_advert, "field 'mWebviewAdvert'", ObservableWebView.class);
    View view = Utils.findRequiredView(source, R.id.rl_top, "field 'mRlTop' and method 'topBtn'");
    target.mRlTop = Utils.castView(view, R.id.rl_top, "field 'mRlTop'", LinearLayout.class);
    rlTopView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the first one is handled, so
    // topBtn runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topBtn();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.topLogo = Utils.findRequiredViewAsType(source, R.id.iv_topLogo, "field 'topLogo'", CircleImageView.class);
    target.topName = Utils.findRequiredViewAsType(source, R.id.tv_topname, "field 'topName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_channel, "field 'btnChannel' and method 'onFollowBtn'");
    target.btnChannel = Utils.castView(view, R.id.btn_channel, "field 'btnChannel'", TextView.class);
    btnChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onFollowBtn is the only handler here that receives the clicked view.
        target.onFollowBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_share_btn, "field 'mShareBtn' and method 'onShare'");
    target.mShareBtn = view;
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });

    // Colours and drawables are resolved once, from the root view's context, and stored on the
    // activity. unbind() leaves them in place.
    Context context = source.getContext();
    target.gray_submit_disable = ContextCompat.getColor(context, R.color.gray_submit_disable);
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_gray_b = ContextCompat.getColor(context, R.color.black_a2);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
    target.wechatIcon = ContextCompat.getDrawable(context, R.drawable.wx);
    target.wechatMomentsIcon = ContextCompat.getDrawable(context, R.drawable.wxc);
    target.blockArticleIcon = ContextCompat.getDrawable(context, R.drawable.pbwz);
    target.blockAuthorIcon = ContextCompat.getDrawable(context, R.drawable.pbzz);
    target.cancelRecommendIcon = ContextCompat.getDrawable(context, R.drawable.qxtj);
    target.pinRecommendIcon = ContextCompat.getDrawable(context, R.drawable.zdtj);
    target.cancelPinIcon = ContextCompat.getDrawable(context, R.drawable.qxzd);
    target.copyLinkIcon = ContextCompat.getDrawable(context, R.drawable.fzlj);
    target.openInBrowserIcon = ContextCompat.getDrawable(context, R.drawable.dkllq);
    target.favoriteIcon = ContextCompat.getDrawable(context, R.drawable.unselected_btn);
    target.unfavoriteIcon = ContextCompat.getDrawable(context, R.drawable.del);
  }

  @Override
  public void unbind() {
    NewsReadActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPbProgress = null;
    target.mWebviewAdvert = null;
    target.mRlTop = null;
    target.mToolbar = null;
    target.topLogo = null;
    target.topName = null;
    target.btnChannel = null;
    target.mShareBtn = null;

    // Listeners are removed so the views no longer hold handlers that call into the activity.
    rlTopView.setOnClickListener(null);
    rlTopView = null;
    btnChannelView.setOnClickListener(null);
    btnChannelView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
