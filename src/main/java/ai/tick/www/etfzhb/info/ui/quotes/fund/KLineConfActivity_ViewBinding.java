/*
 * Connects KLineConfActivity's title bar and recycler view to the layout and reads two colours
 * into int fields, after the base binding has done the inherited fields. unbind clears the two
 * view fields and then the base ones, and may run only once.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class KLineConfActivity_ViewBinding extends BaseActivity_ViewBinding {
  private KLineConfActivity target;

  public KLineConfActivity_ViewBinding(KLineConfActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public KLineConfActivity_ViewBinding(KLineConfActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    Context context = source.getContext();
    // Colours are resolved once, at bind time, from the source view's context; as ints they are
    // left as they are by unbind.
    target.gray_submit_disable = ContextCompat.getColor(context, R.color.gray_submit_disable);
    target.submit_able = ContextCompat.getColor(context, R.color.plo_submit_able);
  }

  @Override
  public void unbind() {
    KLineConfActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;

    // The base fields are cleared after this class's own fields.
    super.unbind();
  }
}
