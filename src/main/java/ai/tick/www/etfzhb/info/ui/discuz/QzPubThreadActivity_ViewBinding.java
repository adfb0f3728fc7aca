/*
 * Binds a QzPubThreadActivity to its layout by finding the required toolbar view and reading two
 * colour resources into the disable_btn and able_btn fields. unbind clears only the toolbar
 * reference, since the colour fields hold plain ints rather than views.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class QzPubThreadActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QzPubThreadActivity target;

  public QzPubThreadActivity_ViewBinding(QzPubThreadActivity target) {
    // The decor view is the root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public QzPubThreadActivity_ViewBinding(QzPubThreadActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    Context context = source.getContext();
    target.disable_btn = ContextCompat.getColor(context, R.color.black_a4);
    target.able_btn = ContextCompat.getColor(context, R.color.channel_btn);
  }

  @Override
  public void unbind() {
    QzPubThreadActivity target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    super.unbind();
  }
}
