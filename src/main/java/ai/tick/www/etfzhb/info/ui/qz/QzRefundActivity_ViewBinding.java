/*
 * Wires a QzRefundActivity to its layout. It fills the title bar, list and refresh-layout fields
 * from a source view, routes refund button clicks to refundSubmit, and resolves three colour
 * resources. unbind reverses this: it clears the fields and the click listener, then calls the
 * base unbind.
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

import in.srain.cube.views.ptr.PtrFrameLayout;

public class QzRefundActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QzRefundActivity target;

  private View refundBtnView;

  public QzRefundActivity_ViewBinding(QzRefundActivity target) {
    // With no source view given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public QzRefundActivity_ViewBinding(final QzRefundActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    // A missing refund_btn in the layout makes this lookup fail at bind time, not on the first
    // click.
    View view = Utils.findRequiredView(source, R.id.refund_btn, "method 'refundSubmit'");
    refundBtnView = view;
    // The debouncing listener drops clicks that come too quickly after the previous one; the
    // activity's isSubmit flag adds a second guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.refundSubmit();
      }
    });
    Context context = source.getContext();
    // Colours are resolved once, using the source view's context.
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
  }

  @Override
  public void unbind() {
    QzRefundActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;

    refundBtnView.setOnClickListener(null);
    refundBtnView = null;

    super.unbind();
  }
}
