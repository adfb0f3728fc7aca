/*
 * Binds StrategyReportM5ResultActivity's views, click handler and colours from its layout, and
 * releases the view bindings in unbind(). The constructor looks up the title bar and scroll view,
 * wires the download button to onDownload() through a debouncing listener, and resolves three
 * colour resources into int fields. unbind() clears the view fields and the listener, and can run
 * only once per binding.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class StrategyReportM5ResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StrategyReportM5ResultActivity target;

  private View downloadButton;

  @UiThread
  public StrategyReportM5ResultActivity_ViewBinding(StrategyReportM5ResultActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StrategyReportM5ResultActivity_ViewBinding(StrategyReportM5ResultActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.allocLayout = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'allocLayout'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.download_btn, "method 'onDownload'");
    downloadButton = view;
    // The debouncing listener drops a click that arrives while a previous one is still pending, so
    // a quick double tap does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownload();
      }
    });
    Context context = source.getContext();
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
  }

  @Override
  public void unbind() {
    StrategyReportM5ResultActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.allocLayout = null;

    // The listener is removed because it holds the target activity.
    downloadButton.setOnClickListener(null);
    downloadButton = null;

    super.unbind();
  }
}
