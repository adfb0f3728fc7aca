/*
 * Binds the activity's views and colours by resource id. The one-argument constructor uses the
 * window's decor view as the root. The recycler view and title bar must exist with matching types,
 * or findRequiredViewAsType fails. unbind clears only the two view fields.
 */
package ai.tick.www.etfzhb.info.ui.quotes.filter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class FilterListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FilterListActivity target;

  public FilterListActivity_ViewBinding(FilterListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FilterListActivity_ViewBinding(FilterListActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    // Colours are read once here, so later theme changes do not update these fields.
    Context context = source.getContext();
    target.gray_submit_disable = ContextCompat.getColor(context, R.color.gray_submit_disable);
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_gray_b = ContextCompat.getColor(context, R.color.black_a2);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.comfirm_able = ContextCompat.getColor(context, R.color.org_c1);
    target.submit_able = ContextCompat.getColor(context, R.color.main_btn);
  }

  @Override
  public void unbind() {
    FilterListActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.titleBar = null;

    super.unbind();
  }
}
