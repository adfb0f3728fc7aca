/*
 * Connects KtrainMainActivity's restart button to its onBtn handler through a debounced click
 * listener, and removes that listener in unbind.
 */
package ai.tick.www.etfzhb.ui.ktrain;

import ai.tick.www.etfzhb.R;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class KtrainMainActivity_ViewBinding implements Unbinder {
  private KtrainMainActivity target;

  private View restartBtnView;

  public KtrainMainActivity_ViewBinding(KtrainMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KtrainMainActivity_ViewBinding(final KtrainMainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks train_restart_btn.
    view = Utils.findRequiredView(source, R.id.train_restart_btn, "method 'onBtn'");
    restartBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    restartBtnView.setOnClickListener(null);
    restartBtnView = null;
  }
}
