/*
 * Binds SimModifyActivity's views and resources from a view tree. The constructor looks up the
 * title bar, four recycler views and the save button, wires the button to saveAction, and reads
 * seven colors into int fields. unbind undoes the view part and may run only once per binding;
 * afterwards the activity's view fields are null.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SimModifyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SimModifyActivity target;

  private View staBtnView;

  public SimModifyActivity_ViewBinding(SimModifyActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SimModifyActivity_ViewBinding(final SimModifyActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, so a layout
    // missing any of these ids fails here rather than later on first use.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.mInfoRecyclerView, "field 'mInfoRecyclerView'", RecyclerView.class);
    target.mFeeRecyclerView = Utils.findRequiredViewAsType(source, R.id.mFeeRecyclerView, "field 'mFeeRecyclerView'", RecyclerView.class);
    target.mPriceRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPriceRecyclerView, "field 'mPriceRecyclerView'", RecyclerView.class);
    target.mDataRecyclerView = Utils.findRequiredViewAsType(source, R.id.mDataRecyclerView, "field 'mDataRecyclerView'", RecyclerView.class);
    // The button view is kept in a field only so unbind can remove its listener.
    View view = Utils.findRequiredView(source, R.id.sta_btn, "method 'saveAction'");
    staBtnView = view;
    // The debouncing listener filters rapid repeated clicks before calling saveAction.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveAction();
      }
    });

    Context context = source.getContext();
    // Colors are resolved once from the source view's context and stored as plain ints; unbind
    // does not clear them.
    target.gray_submit_disable = ContextCompat.getColor(context, R.color.gray_submit_disable);
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_gray_b = ContextCompat.getColor(context, R.color.black_a2);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
    target.bg = ContextCompat.getColor(context, R.color.black_a9);
    target.bg_press = ContextCompat.getColor(context, R.color.black_a6);
  }

  @Override
  public void unbind() {
    SimModifyActivity target = this.target;
    // Nulling target before clearing the fields makes a second unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mInfoRecyclerView = null;
    target.mFeeRecyclerView = null;
    target.mPriceRecyclerView = null;
    target.mDataRecyclerView = null;

    staBtnView.setOnClickListener(null);
    staBtnView = null;

    super.unbind();
  }
}
