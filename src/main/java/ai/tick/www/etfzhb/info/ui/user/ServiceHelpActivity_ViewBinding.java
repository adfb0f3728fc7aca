/*
 * Connects ServiceHelpActivity to its layout. It binds the title bar, gives each of the five rows
 * a debouncing click listener that forwards to the activity's onClick switch, and loads three
 * drawables from the source view's context. Each clickable view is kept in a field so unbind can
 * detach its listener and drop the reference after nulling the activity's title bar.
 */
package ai.tick.www.etfzhb.info.ui.user;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ServiceHelpActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ServiceHelpActivity target;

  /**
   * Kept only so unbind can remove the user_layout listener. The next four fields do the same for
   * the notice, style, k_settings and user agreement rows.
   */
  private View view7f090883;

  private View view7f090500;

  private View view7f090759;

  private View view7f0903d2;

  private View view7f09087f;

  public ServiceHelpActivity_ViewBinding(ServiceHelpActivity target) {
    // With no explicit root, the decor view is searched, so the content layout must be set before
    // this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceHelpActivity_ViewBinding(final ServiceHelpActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    // findRequiredView throws if the id is missing from the layout, and names onClick in its
    // message. The debouncing listener drops extra clicks that arrive in quick succession, so a
    // double tap does not open a destination twice.
    view = Utils.findRequiredView(source, R.id.user_layout, "method 'onClick'");
    view7f090883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_layout, "method 'onClick'");
    view7f090500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.style_layout, "method 'onClick'");
    view7f090759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.k_settings_layout, "method 'onClick'");
    view7f0903d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement_layout, "method 'onClick'");
    view7f09087f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // The drawables are resolved against the source view's context, so they follow that context's
    // theme and configuration.
    Context context = source.getContext();
    target.wx = ContextCompat.getDrawable(context, R.drawable.wx);
    target.wxc = ContextCompat.getDrawable(context, R.drawable.wxc);
    target.fzlj = ContextCompat.getDrawable(context, R.drawable.fzlj);
  }

  @Override
  public void unbind() {
    ServiceHelpActivity target = this.target;
    // A second unbind throws, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    // Each listener is removed before its reference is dropped, so the rows no longer call back
    // into the activity once it is unbound.
    view7f090883.setOnClickListener(null);
    view7f090883 = null;
    view7f090500.setOnClickListener(null);
    view7f090500 = null;
    view7f090759.setOnClickListener(null);
    view7f090759 = null;
    view7f0903d2.setOnClickListener(null);
    view7f0903d2 = null;
    view7f09087f.setOnClickListener(null);
    view7f09087f = null;

    super.unbind();
  }
}
