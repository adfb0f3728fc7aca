/*
 * Connects the activity's annotated fields and click handlers to the inflated layout. The
 * constructor looks up each view by id, attaches debounced listeners for share and back, and
 * decodes the share bitmap. `unbind` clears the view fields and listeners and may run only once
 * per binding.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;
import ai.tick.www.etfzhb.info.widget.ObservableWebView;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PushNewsReadActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PushNewsReadActivity target;

  private View view7f0904e7;

  private View view7f0903b2;

  public PushNewsReadActivity_ViewBinding(PushNewsReadActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public PushNewsReadActivity_ViewBinding(final PushNewsReadActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view has a different type. The quoted text names the
    // field in that error.
    target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPbProgress'", ProgressBar.class);
    target.mWebviewAdvert = Utils.findRequiredViewAsType(source, R.id.webview_advert, "field 'mWebviewAdvert'", ObservableWebView.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.topName = Utils.findRequiredViewAsType(source, R.id.tv_topname, "field 'topName'", TextView.class);
    view7f0904e7 = Utils.findRequiredView(source, R.id.news_share_btn, "method 'onShare'");
    // The debouncing listener drops extra clicks that arrive in quick succession, so `onShare` is
    // not opened twice.
    view7f0904e7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShare();
      }
    });
    view7f0903b2 = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0903b2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });

    Resources res = source.getContext().getResources();
    // Decoded once per binding. `unbind` does not clear this bitmap field.
    target.bitmapShare = BitmapFactory.decodeResource(res, R.drawable.share);
  }

  @Override
  public void unbind() {
    PushNewsReadActivity target = this.target;
    // A second `unbind` throws, because `target` was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPbProgress = null;
    target.mWebviewAdvert = null;
    target.mRlTop = null;
    target.mToolbar = null;
    target.topName = null;

    view7f0904e7.setOnClickListener(null);
    view7f0904e7 = null;
    view7f0903b2.setOnClickListener(null);
    view7f0903b2 = null;

    // The parent's bindings are released last, after this class's own references.
    super.unbind();
  }
}
