/*
 * Connects an OpzBatchReportActivity's views and click handlers to the activity after the base
 * binding has run, and undoes that wiring in unbind. The constructor puts the toolbar and scroll
 * view into the activity's fields. It also attaches listeners on the download and reset buttons
 * that call onDownload and onReset. The button views are kept in fields so unbind can detach those
 * listeners. unbind works once; a second call throws.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;
import android.widget.ScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class OpzBatchReportActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OpzBatchReportActivity target;

  private View downloadBtnView;

  private View resetBtnView;

  public OpzBatchReportActivity_ViewBinding(OpzBatchReportActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public OpzBatchReportActivity_ViewBinding(final OpzBatchReportActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup fails at bind time if the id is absent, naming the field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
	target.allocLayout = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'allocLayout'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.download_btn, "method 'onDownload'");
    downloadBtnView = view;
    // The debouncing listener collapses rapid repeated taps, so onDownload is not run twice for a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_btn, "method 'onReset'");
    resetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReset();
      }
    });
  }

  @Override
  public void unbind() {
    OpzBatchReportActivity target = this.target;
    // Clearing target before anything else makes any later unbind call hit this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
	target.allocLayout = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // handlers.
    downloadBtnView.setOnClickListener(null);
    downloadBtnView = null;
    resetBtnView.setOnClickListener(null);
    resetBtnView = null;

    // The base class is unbound last, after this class's own fields are cleared.
    super.unbind();
  }
}
