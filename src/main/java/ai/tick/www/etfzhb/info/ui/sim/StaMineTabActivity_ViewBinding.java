/*
 * Binds StaMineTabActivity's views and resources by id when constructed and clears the view fields
 * again in unbind. Every view lookup is a required lookup, which throws if the id is missing from
 * the layout or has the wrong type. The color and drawable are resolved once from the source
 * view's context. unbind may run only once, and it leaves the color and drawable fields set.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class StaMineTabActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StaMineTabActivity target;

  public StaMineTabActivity_ViewBinding(StaMineTabActivity target) {
    // With only the activity given, the window's decor view is the root that all ids are searched
    // under.
    this(target, target.getWindow().getDecorView());
  }

  public StaMineTabActivity_ViewBinding(StaMineTabActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws an IllegalStateException naming the field if the view is absent
    // or of another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mStockTabV = Utils.findRequiredView(source, R.id.st_tab_v, "field 'mStockTabV'");
    target.mSearchResultV = Utils.findRequiredView(source, R.id.search_result_v, "field 'mSearchResultV'");

    Context context = source.getContext();
    // Resolved through ContextCompat so the theme of the source view's context applies.
    target.text_gray_b = ContextCompat.getColor(context, R.color.black_a4);
    target.abkeSubmitbtn = ContextCompat.getDrawable(context, R.drawable.button_selector);
  }

  @Override
  public void unbind() {
    StaMineTabActivity target = this.target;
    // A second unbind fails here because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
    target.mTabLayout = null;
    target.mViewpager = null;
    target.mStockTabV = null;
    target.mSearchResultV = null;

    // Runs after the fields of this class are cleared, so the base class's bindings are released
    // last.
    super.unbind();
  }
}
