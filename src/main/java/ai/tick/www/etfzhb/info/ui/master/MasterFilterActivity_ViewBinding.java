/*
 * Connects a MasterFilterActivity to its layout. The constructor finds the title bar and recycler
 * view by id and stores them in the activity's fields. It also hooks the submit button to the
 * activity's submit method through a debounced click listener. unbind reverses all of this and may
 * run only once: a second call finds the target already cleared and throws.
 */
package ai.tick.www.etfzhb.info.ui.master;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MasterFilterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MasterFilterActivity target;

  private View submitBtnView;

  public MasterFilterActivity_ViewBinding(MasterFilterActivity target) {
    // With no source given, views are searched from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MasterFilterActivity_ViewBinding(final MasterFilterActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'submit'");
    // Kept so unbind can detach the click listener from the same button later.
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    MasterFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    super.unbind();
  }
}
