/*
 * Connects a ModifyThreadActivity to its layout. The constructor finds the title bar inside the
 * given root view and resolves five colour resources into int fields on the activity. unbind
 * clears the view reference again. The one-argument constructor uses the window's decor view as
 * the root, so the layout must already be set when it runs.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ModifyThreadActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModifyThreadActivity target;

  public ModifyThreadActivity_ViewBinding(ModifyThreadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyThreadActivity_ViewBinding(ModifyThreadActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);

    Context context = source.getContext();
    // Colours are resolved through the root view's context once, at bind time, so later theme
    // changes are not picked up here.
    target.disable_btn = ContextCompat.getColor(context, R.color.black_a4);
    target.able_btn = ContextCompat.getColor(context, R.color.channel_btn);
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
  }

  @Override
  public void unbind() {
    ModifyThreadActivity target = this.target;
    // A second unbind fails loudly instead of quietly clearing an already detached target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view field is cleared; the colour fields are plain ints and hold no view.
    target.titleBar = null;

    super.unbind();
  }
}
