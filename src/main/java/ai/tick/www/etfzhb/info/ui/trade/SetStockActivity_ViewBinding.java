/*
 * Binds the SetStockActivity layout to its fields using ButterKnife. The constructors look up the
 * toolbar, both recycler views and the two list containers, then resolve five colors and one
 * drawable from the view's Context. unbind() clears only the view fields and must run exactly
 * once, because a second call finds target null and throws.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SetStockActivity_ViewBinding  extends BaseActivity_ViewBinding {
  private SetStockActivity target;

  /**
   * With no explicit root, the window's decor view is used, so every id below must exist somewhere
   * in the activity's full view tree.
   */
  public SetStockActivity_ViewBinding(SetStockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetStockActivity_ViewBinding(SetStockActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view is not of the
    // given class; the quoted string names the field in that failure message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.optRecyclerView = Utils.findRequiredViewAsType(source, R.id.optRecyclerView, "field 'optRecyclerView'", RecyclerView.class);
    target.existsV = Utils.findRequiredView(source, R.id.exists_list, "field 'existsV'");
    target.selectedV = Utils.findRequiredView(source, R.id.selected_list, "field 'selectedV'");

    // Colors and the drawable are resolved once, here, from the source view's Context; field names
    // do not match ids (text_gray_b holds R.color.black_a4), so look values up by id.
    Context context = source.getContext();
    target.text_gray_7D = ContextCompat.getColor(context, R.color.black_a2);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
    target.text_gray_9d = ContextCompat.getColor(context, R.color.black_a3);
    target.text_gray_b = ContextCompat.getColor(context, R.color.black_a4);
    target.abkeSubmitbtn = ContextCompat.getDrawable(context, R.drawable.button_selector);
  }

  @Override
  public void unbind() {
    SetStockActivity target = this.target;
    // A repeated unbind() fails here instead of quietly touching a detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
    target.optRecyclerView = null;
    target.existsV = null;
    target.selectedV = null;

    // The parent's bindings are cleared last, after this class has released its own views.
    super.unbind();
  }
}
