/*
 * Connects the activity's annotated fields and click handlers to its layout. The constructor finds
 * the title bar, scroll view, two labels and save button by id. It wires save_btn and cancel_btn
 * to onSave and onCancel, and resolves the eight bound colours from the source view's context.
 * unbind clears the view fields, removes both click listeners and then lets the base binding clean
 * up, so after unbind the activity's view fields are null.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model1;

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

public class BackTestM1ResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BackTestM1ResultActivity target;

  private View view7f09067a;

  private View view7f090104;

  public BackTestM1ResultActivity_ViewBinding(BackTestM1ResultActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public BackTestM1ResultActivity_ViewBinding(BackTestM1ResultActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The required lookups fail on a missing id or wrong type; the quoted text names the field for
    // that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.allocLayout = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'allocLayout'", ScrollView.class);
    target.save_tv = Utils.findRequiredViewAsType(source, R.id.save_tv, "field 'save_tv'", TextView.class);
    target.cancel_tv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'savebtn' and method 'onSave'");
    target.savebtn = view;
    view7f09067a = view;
    // Debouncing collapses rapid repeated taps, so onSave runs once per burst rather than
    // launching UpdateSTActivity several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSave();
      }
    });
    // cancel_btn has no field on the activity; only the view reference kept here lets unbind
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onCancel'");
    view7f090104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });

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
    BackTestM1ResultActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.allocLayout = null;
    target.save_tv = null;
    target.cancel_tv = null;
    target.savebtn = null;

    view7f09067a.setOnClickListener(null);
    view7f09067a = null;
    view7f090104.setOnClickListener(null);
    view7f090104 = null;

    super.unbind();
  }
}
