/*
 * Binds the activity's views and colours from a root view; the one-argument constructor uses the
 * window's decor view. findRequiredViewAsType fails if the toolbar or list is missing or of the
 * wrong type, and the two colours are resolved through ContextCompat.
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

public class KLineSubConfActivity_ViewBinding extends BaseActivity_ViewBinding {
  private KLineSubConfActivity target;

  public KLineSubConfActivity_ViewBinding(KLineSubConfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KLineSubConfActivity_ViewBinding(KLineSubConfActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);

    Context context = source.getContext();
    target.gray_submit_disable = ContextCompat.getColor(context, R.color.gray_submit_disable);
    target.submit_able = ContextCompat.getColor(context, R.color.plo_submit_able);
  }

  @Override
  public void unbind() {
    KLineSubConfActivity target = this.target;
    // target is cleared first, so a second unbind throws. Only the two view fields are reset,
    // because the colours are plain ints, and the base bindings are released last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
