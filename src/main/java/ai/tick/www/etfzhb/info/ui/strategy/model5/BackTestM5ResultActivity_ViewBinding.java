/*
 * Binds BackTestM5ResultActivity's views, click handlers and colors to the activity's fields, and
 * releases them again. The constructor looks up each required view in the source view and throws
 * if one is missing. It wires the save and cancel buttons to onSave and onCancel through
 * debouncing listeners and resolves five color resources into int fields. unbind can run only once
 * after construction: it nulls the target's view fields, detaches both listeners, and then lets
 * the base class clean up its own bindings.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model5;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class BackTestM5ResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BackTestM5ResultActivity target;

  private View saveBtnView;

  private View cancelBtnView;

  public BackTestM5ResultActivity_ViewBinding(BackTestM5ResultActivity target) {
    // Using the window's decor view as the root means every id is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public BackTestM5ResultActivity_ViewBinding(final BackTestM5ResultActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.allocLayout = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'allocLayout'", ScrollView.class);
    target.save_tv = Utils.findRequiredViewAsType(source, R.id.save_tv, "field 'save_tv'", TextView.class);
    target.cancel_tv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onSave'");
    // The activity has no field for this button, so the binding keeps its own reference for unbind
    // to detach the listener.
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onCancel'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    // The colors are resolved once, here, against the source view's context, so later theme
    // changes do not alter these ints.
    Context context = source.getContext();
    target.submit_disable = ContextCompat.getColor(context, R.color.text_org_white);
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_gray_b = ContextCompat.getColor(context, R.color.black_a2);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
  }

  @Override
  public void unbind() {
    BackTestM5ResultActivity target = this.target;
    // A second unbind finds target already null and throws rather than touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.allocLayout = null;
    target.save_tv = null;
    target.cancel_tv = null;

    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;

    super.unbind();
  }
}
