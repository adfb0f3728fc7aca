/*
 * Wires a TurnListViewAdapter.ViewHolder to one row layout. It fills the text, image and layout
 * fields, resolves the gray color into tab_gray and routes help clicks to helpClick. unbind nulls
 * the view fields and detaches the click listener, and may run only once.
 */
package ai.tick.www.etfzhb.ui.portfolio;

import ai.tick.www.etfzhb.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TurnListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TurnListViewAdapter.ViewHolder target;

  /**
   * Kept in this object so unbind can still remove the click listener after target.help has been
   * set to null.
   */
  private View helpView;

  @UiThread
  public TurnListViewAdapter$ViewHolder_ViewBinding(final TurnListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", TextView.class);
    target.pos = Utils.findRequiredViewAsType(source, R.id.pos, "field 'pos'", TextView.class);
    target.opt = Utils.findRequiredViewAsType(source, R.id.opt, "field 'opt'", ImageView.class);
    // The help view is required both as a field and as the click source, so a layout without it
    // fails here.
    View view = Utils.findRequiredView(source, R.id.help, "field 'help' and method 'helpClick'");
    target.help = view;
    helpView = view;
    // The debouncing listener ignores further clicks until the first one has been processed, so a
    // quick double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpClick(p0);
      }
    });
    target.availableLayout = Utils.findRequiredView(source, R.id.available_layout, "field 'availableLayout'");
    // Color is resolved from the row view's context at bind time; unbind leaves this int
    // unchanged.
    target.tab_gray = ContextCompat.getColor(source.getContext(), R.color.text_Light_grey);
  }

  @Override
  @CallSuper
  public void unbind() {
    TurnListViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.code = null;
    target.rate = null;
    target.pos = null;
    target.opt = null;
    target.help = null;
    target.availableLayout = null;

    // Removing the listener drops the anonymous class's reference to target, which was captured
    // when the binding was created.
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
