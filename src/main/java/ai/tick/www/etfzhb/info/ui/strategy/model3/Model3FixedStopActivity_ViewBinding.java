/*
 * Connects the fixed-stop screen's fields to its views and colours, and clears them again. The
 * constructor looks up the title bar, both number fields and the switch by id inside source, and
 * fails if any is missing or of the wrong type. It also reads three colours through ContextCompat.
 * unbind nulls the view fields and drops the target, so it can run only once.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model3;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class Model3FixedStopActivity_ViewBinding extends BaseActivity_ViewBinding {
  private Model3FixedStopActivity target;

  public Model3FixedStopActivity_ViewBinding(Model3FixedStopActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public Model3FixedStopActivity_ViewBinding(Model3FixedStopActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mXev = Utils.findRequiredViewAsType(source, R.id.stop_x_ev, "field 'mXev'", EditText.class);
    target.mYev = Utils.findRequiredViewAsType(source, R.id.stop_y_ev, "field 'mYev'", EditText.class);
    target.mOffBtn = Utils.findRequiredViewAsType(source, R.id.off_btn, "field 'mOffBtn'", Switch.class);

    Context context = source.getContext();
    // Colours are stored as resolved ints; unbind leaves them in place because they hold no view.
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
  }

  @Override
  public void unbind() {
    Model3FixedStopActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mXev = null;
    target.mYev = null;
    target.mOffBtn = null;

    super.unbind();
  }
}
