/*
 * Binds `CourseReadActivity`'s views and resources. The constructor finds the title bar, progress
 * bar and web view by id under the given root, and fails if any is missing or of the wrong type.
 * It also resolves the colors and drawables once from that root's Context. `unbind` clears the
 * three views and its own target reference, so a second call throws.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;
import ai.tick.www.etfzhb.info.widget.ObservableWebView;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CourseReadActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CourseReadActivity target;

  public CourseReadActivity_ViewBinding(CourseReadActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public CourseReadActivity_ViewBinding(CourseReadActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws an exception naming the field when the id is absent or the view is not of the given
    // class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPbProgress'", ProgressBar.class);
    target.mWebviewAdvert = Utils.findRequiredViewAsType(source, R.id.webview_advert, "field 'mWebviewAdvert'", ObservableWebView.class);
    Context context = source.getContext();
    // Values are read through the source view's Context, so they follow that Context's theme and
    // configuration at bind time.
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
    target.sc = ContextCompat.getDrawable(context, R.drawable.unselected_btn);
  }

  @Override
  public void unbind() {
    CourseReadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so any repeat call hits the check above.
    this.target = null;

    // Only the view fields are released; the color and drawable fields keep their values.
    target.titleBar = null;
    target.mPbProgress = null;
    target.mWebviewAdvert = null;

    super.unbind();
  }
}
