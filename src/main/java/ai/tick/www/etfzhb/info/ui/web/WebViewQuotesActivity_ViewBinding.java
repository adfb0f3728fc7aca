/*
 * Looks up the title bar, progress bar and web view in a root view and assigns them to the
 * activity's annotated fields. unbind nulls them again. The activity's null checks on mPbProgress
 * and mWebviewAdvert rely on that clearing. The base binding is set up first and released last.
 */
package ai.tick.www.etfzhb.info.ui.web;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;
import ai.tick.www.etfzhb.info.widget.ObservableWebView;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class WebViewQuotesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebViewQuotesActivity target;

  public WebViewQuotesActivity_ViewBinding(WebViewQuotesActivity target) {
    // Uses the window's decor view as the root, so the views are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewQuotesActivity_ViewBinding(WebViewQuotesActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message if the id is missing
    // or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPbProgress'", ProgressBar.class);
    target.mWebviewAdvert = Utils.findRequiredViewAsType(source, R.id.webview_advert, "field 'mWebviewAdvert'", ObservableWebView.class);
  }

  @Override
  public void unbind() {
    WebViewQuotesActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mPbProgress = null;
    target.mWebviewAdvert = null;

    super.unbind();
  }
}
