/*
 * Connects NextTradeActivity's fields and click handlers to views found under a root view, and
 * undoes this in unbind. The title bar and the two lists are assigned to the activity, and sta_btn
 * and more_btn get debouncing listeners that call onSta and onMore.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class NextTradeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NextTradeActivity target;

  private View staBtnView;
  private View moreBtnView;

  public NextTradeActivity_ViewBinding(NextTradeActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public NextTradeActivity_ViewBinding(final NextTradeActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup throws if the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.mInfoRecyclerView, "field 'mInfoRecyclerView'", RecyclerView.class);
    target.mPlanRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPlanRecyclerView, "field 'mPlanRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sta_btn, "method 'onSta'");
    staBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSta();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_btn, "method 'onMore'");
    moreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMore();
      }
    });
  }

  @Override
  public void unbind() {
    NextTradeActivity target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mInfoRecyclerView = null;
    target.mPlanRecyclerView = null;

    // The listeners are removed so these views no longer keep a reference to the activity.
    staBtnView.setOnClickListener(null);
    staBtnView = null;
    moreBtnView.setOnClickListener(null);
    moreBtnView = null;

    super.unbind();
  }
}
