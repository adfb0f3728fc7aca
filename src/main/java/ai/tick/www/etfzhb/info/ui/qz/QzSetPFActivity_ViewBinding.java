/*
 * Wires QzSetPFActivity's annotated fields to views and resources, and clears them again on
 * unbind. The constructor finds each required view under the given root and fails at once if an id
 * is missing or has the wrong type. It also reads the gray colour and the button drawable from the
 * context and hooks the submit view to onAdd.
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

public class QzSetPFActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QzSetPFActivity target;

  private View submitBtnView;

  public QzSetPFActivity_ViewBinding(QzSetPFActivity target) {
    // With no root given, the window's decor view is used, so the activity's content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public QzSetPFActivity_ViewBinding(final QzSetPFActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mineTitleV = Utils.findRequiredView(source, R.id.mine_sta_title, "field 'mineTitleV'");
    target.countTv = Utils.findRequiredViewAsType(source, R.id.add_stock_num_tv, "field 'countTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit_add_btn, "field 'submitBtnv' and method 'onAdd'");
    target.submitBtnv = view;
    submitBtnView = view;
    // The debouncing listener ignores repeated taps that arrive together, so a fast double tap
    // opens the confirmation dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdd();
      }
    });
    Context context = source.getContext();
    target.text_gray_b = ContextCompat.getColor(context, R.color.black_a4);
    target.abkeSubmitbtn = ContextCompat.getDrawable(context, R.drawable.button_selector);
  }

  @Override
  public void unbind() {
    QzSetPFActivity target = this.target;
    // A second unbind throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
    target.mineTitleV = null;
    target.countTv = null;
    target.submitBtnv = null;

    // Removing the listener drops the submit view's reference to the activity.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    super.unbind();
  }
}
