/*
 * Connects the activity's layout to its fields and buttons. The constructor looks up the title
 * bar, scroll view and two text views, then sets click listeners on the save and cancel buttons
 * that call onSave and onCancel. When no view is given, the window's decor view is the search
 * root. unbind reverses all of this and can run only once per binding.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model6;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class BackTestM6ResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BackTestM6ResultActivity target;

  private View cancelBtnView;

  private View saveBtnView;

  public BackTestM6ResultActivity_ViewBinding(BackTestM6ResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BackTestM6ResultActivity_ViewBinding(BackTestM6ResultActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or has another view
    // type, so the layout must contain each of these ids.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.allocLayout = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'allocLayout'", ScrollView.class);
    target.save_tv = Utils.findRequiredViewAsType(source, R.id.save_tv, "field 'save_tv'", TextView.class);
    target.cancel_tv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onSave'");
    saveBtnView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a quick double tap runs onSave once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onCancel'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    BackTestM6ResultActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.allocLayout = null;
    target.save_tv = null;
    target.cancel_tv = null;

    // Listeners are cleared before the view references are dropped, so the buttons stop calling
    // into the activity.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;

    super.unbind();
  }
}
