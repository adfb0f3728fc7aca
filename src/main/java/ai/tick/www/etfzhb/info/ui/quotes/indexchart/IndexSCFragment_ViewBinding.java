/*
 * Binds IndexSCFragment to its inflated layout. The constructor finds the tab layouts, pagers,
 * title bar, scroll view, chart and product containers and selection icons by id, wires the add
 * button to onClick and the read button to readNews, and resolves three color resources. unbind
 * nulls every bound field and removes both listeners before the base binding is released. Several
 * of these views are also driven from IndexProductSmySCFragment, which reaches into this
 * fragment's fields directly.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;
import ai.tick.www.etfzhb.info.widget.CustomViewPager;
import ai.tick.www.etfzhb.info.widget.HeaderScrollView;
import ai.tick.www.etfzhb.info.widget.StickyViewPager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class IndexSCFragment_ViewBinding extends BaseFragment_ViewBinding {
  private IndexSCFragment target;

  private View addBtnView;

  private View readNewsView;

  public IndexSCFragment_ViewBinding(final IndexSCFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mChartTabLayout = Utils.findRequiredViewAsType(source, R.id.qt_3, "field 'mChartTabLayout'", CommonTabLayout.class);
    // The add button is stored both on the fragment and here, so its listener can be removed after
    // the fragment field is cleared.
    view = Utils.findRequiredView(source, R.id.add_selected_btn, "field 'addBtn' and method 'onClick'");
    target.addBtn = view;
    addBtnView = view;
    // Debouncing keeps rapid repeated taps from calling onClick more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.chartViewPager = Utils.findRequiredViewAsType(source, R.id.chart_viewpager, "field 'chartViewPager'", CustomViewPager.class);
    target.infoViewPager = Utils.findRequiredViewAsType(source, R.id.info_viewpager, "field 'infoViewPager'", StickyViewPager.class);
    target.readTitleTv = Utils.findRequiredViewAsType(source, R.id.read_btn_title, "field 'readTitleTv'", TextView.class);
    target.add_seleected = Utils.findRequiredViewAsType(source, R.id.add_seleected, "field 'add_seleected'", ImageView.class);
    target.added_selected = Utils.findRequiredViewAsType(source, R.id.added_selected, "field 'added_selected'", ImageView.class);
    // stickyScrollView and chartV are what the summary fragment's button uses to scroll to just
    // below the chart, so both must be bound before that click.
    target.stickyScrollView = Utils.findRequiredViewAsType(source, R.id.StickyScrollView, "field 'stickyScrollView'", HeaderScrollView.class);
    target.etf_product_layout = Utils.findRequiredView(source, R.id.etf_product_layout, "field 'etf_product_layout'");
    target.chartV = Utils.findRequiredView(source, R.id.chart_layout, "field 'chartV'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    // mInfoTabLayout and infoViewPager are switched together to index 3 from the summary
    // fragment's button.
    target.mInfoTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mInfoTabLayout'", CommonTabLayout.class);
    // read_news_btn is bound only for its click and no fragment field holds it; readNewsView keeps
    // it solely so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.read_news_btn, "method 'readNews'");
    readNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.readNews();
      }
    });
    // Colors are resolved once, from the view's context, at bind time.
    Context context = source.getContext();
    target.increasingColor = ContextCompat.getColor(context, R.color.k_d1);
    target.decreasingColor = ContextCompat.getColor(context, R.color.k_d2);
    target.eqColor = ContextCompat.getColor(context, R.color.black_a1);
  }

  @Override
  public void unbind() {
    IndexSCFragment target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChartTabLayout = null;
    target.addBtn = null;
    target.chartViewPager = null;
    target.infoViewPager = null;
    target.readTitleTv = null;
    target.add_seleected = null;
    target.added_selected = null;
    target.stickyScrollView = null;
    target.etf_product_layout = null;
    target.chartV = null;
    target.titleBar = null;
    target.mInfoTabLayout = null;

    // Listeners are removed after the fields are nulled, using the references kept on this
    // binding.
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    readNewsView.setOnClickListener(null);
    readNewsView = null;

    super.unbind();
  }
}
