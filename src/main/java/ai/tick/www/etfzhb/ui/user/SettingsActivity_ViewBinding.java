/*
 * Connects a `SettingsActivity` to three of its views and sends clicks on them to its methods
 * through `DebouncingOnClickListener`, so that a quick second tap is ignored. Only the logout view
 * is also stored in the activity's `btnV` field. The one-argument constructor uses the window's
 * decor view as the root to search. `unbind` undoes all of this; once it has run, the bindings
 * stay cleared and a second call throws.
 */
package ai.tick.www.etfzhb.ui.user;

import ai.tick.www.etfzhb.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View logoutBtnLayoutView;
  private View updateVersionLayoutView;
  private View feedbackLayoutView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws if the id is absent under `source`; the quoted text names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.logout_btn_layout, "field 'btnV' and method 'onlogout'");
    target.btnV = view;
    logoutBtnLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_version_layout, "method 'updateVersionClick'");
    updateVersionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateVersionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_layout, "method 'feedbackClick'");
    feedbackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedbackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // `target` being null shows that `unbind` has already run, which is why a repeat call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnV = null;

    // Listeners are cleared, and the view references dropped, so that the listeners no longer hold
    // the activity through `target`.
    logoutBtnLayoutView.setOnClickListener(null);
    logoutBtnLayoutView = null;
    updateVersionLayoutView.setOnClickListener(null);
    updateVersionLayoutView = null;
    feedbackLayoutView.setOnClickListener(null);
    feedbackLayoutView = null;
  }
}
