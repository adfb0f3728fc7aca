/*
 * Connects a pay screen's layout to its activity: the constructor looks up the required views by
 * id and stores them on the target, attaches a debounced click handler that calls submitPay, and
 * resolves colour resources once into int fields. unbind reverses the view and listener part, and
 * the bindings must exist before unbind is called.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class QzJoinPayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QzJoinPayActivity target;

  private View submitPayView;

  public QzJoinPayActivity_ViewBinding(QzJoinPayActivity target) {
    // With no root view given, lookups start from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public QzJoinPayActivity_ViewBinding(final QzJoinPayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The string is the description used in the error thrown when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.qz_pay_btn, "field 'submitPayBtn' and method 'submitPay'");
    target.submitPayBtn = view;
    // Kept so that unbind can detach the listener after the target's reference has been cleared.
    submitPayView = view;
    // The debouncing listener drops extra clicks that arrive right after an accepted one, so a
    // double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submitPay(clickedView);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    Context context = source.getContext();
    // Colours are read once at bind time, so a later theme change does not update these ints;
    // several fields share the same resource.
    target.payChannel = ContextCompat.getColor(context, R.color.pay_channel);
    target.colorBlackA2 = ContextCompat.getColor(context, R.color.black_a2);
    target.colorOrangeC2 = ContextCompat.getColor(context, R.color.org_c2);
    target.colorOrangeC1 = ContextCompat.getColor(context, R.color.org_c1);
    target.submit_disable = ContextCompat.getColor(context, R.color.org_c2);
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_gray_b = ContextCompat.getColor(context, R.color.black_a2);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
  }

  @Override
  public void unbind() {
    QzJoinPayActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitPayBtn = null;
    target.titleBar = null;
    target.mRecyclerView = null;

    // Removing the listener lets the view stop holding a reference to the activity.
    submitPayView.setOnClickListener(null);
    submitPayView = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
