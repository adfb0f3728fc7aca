/*
 * Connects SetStaMineTabActivity to its layout: the constructor finds each required view by id and
 * assigns it to the matching field, loads the gray color and the button drawable, and makes the
 * submit view call onAdd; unbind reverses this by clearing those view fields and the click
 * listener.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model5;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SetStaMineTabActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SetStaMineTabActivity target;

  private View view7f090760;

  public SetStaMineTabActivity_ViewBinding(SetStaMineTabActivity target) {
    // With no root view given, lookups start from the window's decor view, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SetStaMineTabActivity_ViewBinding(final SetStaMineTabActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws, naming the field, when the id is missing or the view has the
    // wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.add_stock_num_tv, "field 'countTv'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    View view = Utils.findRequiredView(source, R.id.submit_add_btn, "field 'submitBtnv' and method 'onAdd'");
    target.submitBtnv = view;
    view7f090760 = view;
    // The debouncing listener ignores a tap that arrives while an earlier click is still being
    // handled, so onAdd does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    target.mStockTabV = Utils.findRequiredView(source, R.id.st_tab_v, "field 'mStockTabV'");
    target.mSearchResultV = Utils.findRequiredView(source, R.id.search_result_v, "field 'mSearchResultV'");

    Context context = source.getContext();
    target.text_gray_b = ContextCompat.getColor(context, R.color.black_a4);
    target.abkeSubmitbtn = ContextCompat.getDrawable(context, R.drawable.button_selector);
  }

  @Override
  public void unbind() {
    SetStaMineTabActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
    target.countTv = null;
    target.mTabLayout = null;
    target.mViewpager = null;
    target.submitBtnv = null;
    target.mStockTabV = null;
    target.mSearchResultV = null;

    // The listener is removed so the view no longer holds a reference back to the activity.
    view7f090760.setOnClickListener(null);
    view7f090760 = null;

    super.unbind();
  }
}
