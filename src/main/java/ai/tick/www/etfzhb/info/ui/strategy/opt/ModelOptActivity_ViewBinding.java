/*
 * Binds ModelOptActivity's layout views and button clicks to the activity. The constructor looks
 * up four required views into activity fields and wires three buttons to onNews, oOnDemo and
 * onGuide through debouncing click listeners. unbind undoes all of this, and it may run only once
 * per binding.
 */
package ai.tick.www.etfzhb.info.ui.strategy.opt;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ModelOptActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModelOptActivity target;

  private View view7f0904e4;

  private View view7f0901a4;

  private View view7f0902fc;

  /**
   * Uses the window's decor view as the root from which all ids are looked up.
   */
  public ModelOptActivity_ViewBinding(ModelOptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModelOptActivity_ViewBinding(final ModelOptActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is absent or of the wrong type, and the quoted text names the
    // field in that failure. The mPmbRecyclerView id fills the mPbmRecyclerView field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSvipRecyclerView = Utils.findRequiredViewAsType(source, R.id.mSvipRecyclerView, "field 'mSvipRecyclerView'", RecyclerView.class);
    target.mPbmRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPmbRecyclerView, "field 'mPbmRecyclerView'", RecyclerView.class);
    View view;
    // Button views are kept in fields so that unbind can detach their listeners later.
    view = Utils.findRequiredView(source, R.id.news_btn, "method 'onNews'");
    view7f0904e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNews();
      }
    });
    view = Utils.findRequiredView(source, R.id.demo_btn, "method 'oOnDemo'");
    view7f0901a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oOnDemo();
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_btn, "method 'onGuide'");
    view7f0902fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGuide();
      }
    });
  }

  @Override
  public void unbind() {
    ModelOptActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
    target.mSvipRecyclerView = null;
    target.mPbmRecyclerView = null;

    // Listeners are removed before the view references are dropped, so the buttons stop calling
    // into the activity.
    view7f0904e4.setOnClickListener(null);
    view7f0904e4 = null;
    view7f0901a4.setOnClickListener(null);
    view7f0901a4 = null;
    view7f0902fc.setOnClickListener(null);
    view7f0902fc = null;

    super.unbind();
  }
}
