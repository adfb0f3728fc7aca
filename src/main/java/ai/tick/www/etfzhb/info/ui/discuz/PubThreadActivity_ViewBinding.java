/*
 * Binds the title bar of the thread-posting activity and resolves two button colours. The
 * one-argument constructor uses the window's decor view as the root for the lookup. The colours
 * are read from resources once, when binding, and unbind leaves them alone because they are plain
 * ints. Only the title bar reference is cleared, and a second unbind throws.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class PubThreadActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PubThreadActivity target;

  @UiThread
  public PubThreadActivity_ViewBinding(PubThreadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PubThreadActivity_ViewBinding(PubThreadActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    Context context = source.getContext();
    // disable_btn and able_btn hold resolved colour values, not resource ids.
    target.disable_btn = ContextCompat.getColor(context, R.color.black_a4);
    target.able_btn = ContextCompat.getColor(context, R.color.channel_btn);
  }

  @Override
  public void unbind() {
    PubThreadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    super.unbind();
  }
}
