/*
 * Connects a QuotesFragment to its inflated layout. The constructor looks up the title bar, tab
 * layout, view pager, image view and gradient view by id, wires three buttons to fragment methods
 * and loads three drawables. unbind undoes the view fields and click listeners so the fragment no
 * longer refers to those views. It is meant to run once per binding.
 */
package ai.tick.www.etfzhb.info.ui.quotes.list;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class QuotesFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private QuotesFragment target;

  /**
   * These views are kept only so unbind can detach their click listeners: the search button, the
   * modify/add button and the edit-group button.
   */
  private View view7f090693;

  private View view7f0904a0;

  private View view7f090203;

  public QuotesFragment_ViewBinding(final QuotesFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has another type, so a layout
    // change that breaks a binding fails at bind time rather than on first use.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.modify_add_iv = Utils.findRequiredViewAsType(source, R.id.modify_add_iv, "field 'modify_add_iv'", ImageView.class);
    target.gradientV = Utils.findRequiredView(source, R.id.gradient_v, "field 'gradientV'");
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'searchBtn'");
    view7f090693 = view;
    // The debouncing listener drops taps that land right after one it has just handled, so a quick
    // double tap runs searchBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_add_btn, "method 'editSelected'");
    view7f0904a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_group_btn, "method 'onManage'");
    view7f090203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onManage();
      }
    });
    // The drawables are resolved from the root view's context so they use that context's theme.
    // unbind does not clear them.
    Context context = source.getContext();
    target.betch_add = ContextCompat.getDrawable(context, R.drawable.batch_add);
    target.modify_add = ContextCompat.getDrawable(context, R.drawable.modify_add);
    target.filterImg = ContextCompat.getDrawable(context, R.drawable.filter_img);
  }

  @Override
  public void unbind() {
    QuotesFragment target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mTabLayout = null;
    target.mViewpager = null;
    target.modify_add_iv = null;
    target.gradientV = null;

    // Listeners are removed before the references are dropped, so the buttons can no longer call
    // into the fragment.
    view7f090693.setOnClickListener(null);
    view7f090693 = null;
    view7f0904a0.setOnClickListener(null);
    view7f0904a0 = null;
    view7f090203.setOnClickListener(null);
    view7f090203 = null;

    // Base-class bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
