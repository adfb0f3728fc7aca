/*
 * Binds BackTestDemo1Activity to its layout. It looks up the title bar, recycler view and
 * pull-to-refresh layout, and routes demo1 button clicks to OnDemoNews. The base binding runs
 * first through super; unbind clears the three view fields and the click listener before the base
 * unbind.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class BackTestDemo1Activity_ViewBinding extends BaseActivity_ViewBinding {
  private BackTestDemo1Activity target;

  private View viewDemo1Btn;

  public BackTestDemo1Activity_ViewBinding(BackTestDemo1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BackTestDemo1Activity_ViewBinding(final BackTestDemo1Activity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    View view;
    // The button is looked up only for its click; the activity has no field for it, so this
    // binding keeps the reference.
    view = Utils.findRequiredView(source, R.id.demo1_btn, "method 'OnDemoNews'");
    viewDemo1Btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnDemoNews();
      }
    });
  }

  @Override
  public void unbind() {
    BackTestDemo1Activity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;

    // The listener is removed so the view no longer calls back into the unbound activity.
    viewDemo1Btn.setOnClickListener(null);
    viewDemo1Btn = null;


    super.unbind();
  }
}
