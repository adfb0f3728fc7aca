/*
 * Connects HzQuoteTabActivity to its layout. The one-argument constructor binds against the
 * window's decor view. The pager, list container and RecyclerView fields are filled as required
 * views, and hide_btn gets a click listener that calls onHide. unbind clears those fields and the
 * listener, then lets the base class unbind its own bindings.
 */
package ai.tick.www.etfzhb.info.ui.quotes.hz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;
import ai.tick.www.etfzhb.info.widget.LoopViewPager;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HzQuoteTabActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HzQuoteTabActivity target;

  /**
   * Kept so that unbind can detach the hide_btn listener.
   */
  private View view7f090311;

  @UiThread
  public HzQuoteTabActivity_ViewBinding(HzQuoteTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HzQuoteTabActivity_ViewBinding(final HzQuoteTabActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", LoopViewPager.class);
    target.stockListV = Utils.findRequiredView(source, R.id.stock_list_v, "field 'stockListV'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.hide_btn, "method 'onHide'");
    view7f090311 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap posts
    // a single hide event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHide();
      }
    });
  }

  @Override
  public void unbind() {
    HzQuoteTabActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.stockListV = null;
    target.mRecyclerView = null;

    view7f090311.setOnClickListener(null);
    view7f090311 = null;

    super.unbind();
  }
}
