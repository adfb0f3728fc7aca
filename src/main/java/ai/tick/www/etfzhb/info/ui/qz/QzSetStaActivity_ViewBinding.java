/*
 * Butter Knife binding for the activity. The constructor finds each bound view in the source view
 * and assigns it to the activity's fields. It also resolves the bound colour and drawable, and
 * wires the submit button to onAdd through a debouncing listener. unbind clears the view fields
 * and the listener.
 */
package ai.tick.www.etfzhb.info.ui.qz;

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

public class QzSetStaActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QzSetStaActivity target;

  private View view7f090760;

  public QzSetStaActivity_ViewBinding(QzSetStaActivity target) {
    // This form searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public QzSetStaActivity_ViewBinding(final QzSetStaActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mineTitleV = Utils.findRequiredView(source, R.id.mine_sta_title, "field 'mineTitleV'");
    target.countTv = Utils.findRequiredViewAsType(source, R.id.add_stock_num_tv, "field 'countTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_add_btn, "field 'submitBtnv' and method 'onAdd'");
    target.submitBtnv = view;
    // The button is also kept here so unbind can detach its click listener.
    view7f090760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    Context context = source.getContext();
    // Colour and drawable are resolved once from the source view's context at bind time.
    target.text_gray_b = ContextCompat.getColor(context, R.color.black_a4);
    target.abkeSubmitbtn = ContextCompat.getDrawable(context, R.drawable.button_selector);
  }

  @Override
  public void unbind() {
    QzSetStaActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
    target.mineTitleV = null;
    target.countTv = null;
    target.submitBtnv = null;

    view7f090760.setOnClickListener(null);
    view7f090760 = null;

    super.unbind();
  }
}
