/*
 * Connects BackTestM3ResultActivity's annotated fields and click handlers to the views under
 * source, reads eight colours from source's context into the activity, and undoes the view links
 * in unbind. The save button is stored both in the activity's savebtn field and here; the cancel
 * button is kept only here, to detach its listener later. The constructor must run before the
 * activity touches any bound field.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model3;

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

/**
 * Binds the views, click handlers and colours of BackTestM3ResultActivity. Each findRequired call
 * throws if the layout lacks that id.
 */
public class BackTestM3ResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BackTestM3ResultActivity target;

  private View view2131297914;

  private View view2131296516;

  /**
   * Uses the window's decor view as the root for the lookups.
   */
  public BackTestM3ResultActivity_ViewBinding(BackTestM3ResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BackTestM3ResultActivity_ViewBinding(final BackTestM3ResultActivity target, View source) {
    // The base binding fills the BaseActivity fields before this class fills its own.
    super(target, source);

    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.allocLayout = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'allocLayout'", ScrollView.class);
    target.save_tv = Utils.findRequiredViewAsType(source, R.id.save_tv, "field 'save_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'savebtn' and method 'onSave'");
    target.savebtn = view;
    view2131297914 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // does not call onSave twice and launch UpdateSTActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    target.cancel_tv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
    // The cancel button has no activity field, only a click handler.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onCancel'");
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });

    // Colours are read once when binding; unbind leaves them in place.
    Context context = source.getContext();
    target.submit_disable = ContextCompat.getColor(context, R.color.text_org_white);
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_gray_b = ContextCompat.getColor(context, R.color.black_a2);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
    target.bg = ContextCompat.getColor(context, R.color.black_a9);
    target.bg_press = ContextCompat.getColor(context, R.color.black_a6);
    target.c4 = ContextCompat.getColor(context, R.color.org_c4);
  }

  @Override
  public void unbind() {
    BackTestM3ResultActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.allocLayout = null;
    target.save_tv = null;
    target.savebtn = null;
    target.cancel_tv = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    view2131297914.setOnClickListener(null);
    view2131297914 = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;

    super.unbind();
  }
}
