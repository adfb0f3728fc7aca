/*
 * Binds SetStaActivity's views, submit handler and resources to its fields, and clears them on
 * unbind. The submit button is looked up once and stored both as the activity's submitBtnv field
 * and in this binding; its debounced click calls onAdd. The gray color and the button drawable are
 * resolved here, so both are ready before setCountTvStyle switches the button background between
 * them.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model5;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SetStaActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SetStaActivity target;

  private View submitAddBtnView;

  public SetStaActivity_ViewBinding(SetStaActivity target) {
    // Searching from the decor view covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SetStaActivity_ViewBinding(final SetStaActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // mineTitleV is declared as a plain View, so any view type under this id satisfies the lookup.
    target.mineTitleV = Utils.findRequiredView(source, R.id.mine_sta_title, "field 'mineTitleV'");
    target.countTv = Utils.findRequiredViewAsType(source, R.id.add_stock_num_tv, "field 'countTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_add_btn, "field 'submitBtnv' and method 'onAdd'");
    target.submitBtnv = view;
    submitAddBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    Context context = source.getContext();
    target.text_gray_b = ContextCompat.getColor(context, R.color.black_a4);
    // Resolved against the source view's context at bind time; the activity reuses this one
    // drawable every time the count becomes nonzero.
    target.abkeSubmitbtn = ContextCompat.getDrawable(context, R.drawable.button_selector);
  }

  @Override
  public void unbind() {
    SetStaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
    target.mineTitleV = null;
    target.countTv = null;
    target.submitBtnv = null;

    // The binding's own reference is needed here because target.submitBtnv was already set to null
    // above.
    submitAddBtnView.setOnClickListener(null);
    submitAddBtnView = null;

    super.unbind();
  }
}
