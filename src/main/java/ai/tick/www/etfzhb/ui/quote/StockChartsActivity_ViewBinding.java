/*
 * Wires StockChartsActivity's tab layout field and three click handlers to views found under a
 * root view, and undoes this on unbind. The one-argument constructor searches from the window's
 * decor view. The two-argument constructor looks up each view by id, keeps it, and attaches a
 * debounced listener that calls the matching activity method. unbind nulls the target, the field
 * and each listener, and a second call throws.
 */
package ai.tick.www.etfzhb.ui.quote;

import ai.tick.www.etfzhb.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

public class StockChartsActivity_ViewBinding implements Unbinder {
  private StockChartsActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View view2131624347;

  private View view2131624348;

  private View view2131624345;

  @UiThread
  public StockChartsActivity_ViewBinding(StockChartsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockChartsActivity_ViewBinding(final StockChartsActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing or the view is not a CommonTabLayout; the quoted text names the
    // field in that error.
    target.mTabLayout_3 = Utils.findRequiredViewAsType(source, R.id.qt_3, "field 'mTabLayout_3'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.pre_layout, "method 'preClick'");
    view2131624347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_layout, "method 'nextClick'");
    view2131624348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.chart_turn_plo_layout, "method 'onCreatePlo'");
    view2131624345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreatePlo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StockChartsActivity target = this.target;
    // target is cleared first, so a repeated unbind fails here and never touches the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout_3 = null;

    view2131624347.setOnClickListener(null);
    view2131624347 = null;
    view2131624348.setOnClickListener(null);
    view2131624348 = null;
    view2131624345.setOnClickListener(null);
    view2131624345 = null;
  }
}
