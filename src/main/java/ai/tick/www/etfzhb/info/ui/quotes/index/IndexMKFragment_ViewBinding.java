/*
 * Binds IndexMKFragment's layout. The constructor looks up each required view by id, assigns it to
 * the fragment's fields, wires the add-to-selected and read-news buttons to fragment methods, and
 * resolves three colours. unbind later clears those fields and listeners so the fragment no longer
 * holds the views.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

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

public class IndexMKFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private IndexMKFragment target;

  private View addSelectedView;

  private View readNewsView;

  public IndexMKFragment_ViewBinding(final IndexMKFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is absent from the layout,
    // so a layout change that drops one of these ids breaks binding at once.
    target.mChartTabLayout = Utils.findRequiredViewAsType(source, R.id.qt_3, "field 'mChartTabLayout'", CommonTabLayout.class);
    View view;
    // One view serves both as the addBtn field and as the click source forwarded to onClick.
    view = Utils.findRequiredView(source, R.id.add_selected_btn, "field 'addBtn' and method 'onClick'");
    target.addBtn = view;
    addSelectedView = view;
    // The debouncing listener drops a repeated click that lands before it re-enables, so a quick
    // double tap does not run the handler twice.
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
    target.stickyScrollView = Utils.findRequiredViewAsType(source, R.id.StickyScrollView, "field 'stickyScrollView'", HeaderScrollView.class);
    target.etf_product_layout = Utils.findRequiredView(source, R.id.etf_product_layout, "field 'etf_product_layout'");
    target.chartV = Utils.findRequiredView(source, R.id.chart_layout, "field 'chartV'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mInfoTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mInfoTabLayout'", CommonTabLayout.class);
    // This button has no fragment field and is tracked only in readNewsView, so that its listener
    // can be removed later.
    view = Utils.findRequiredView(source, R.id.read_news_btn, "method 'readNews'");
    readNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.readNews();
      }
    });
    // Colours are resolved once from the source view's context and stored on the fragment as plain
    // ints.
    Context context = source.getContext();
    target.increasingColor = ContextCompat.getColor(context, R.color.k_d1);
    target.decreasingColor = ContextCompat.getColor(context, R.color.k_d2);
    target.eqColor = ContextCompat.getColor(context, R.color.black_a1);
  }

  @Override
  public void unbind() {
    IndexMKFragment target = this.target;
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

    // Listeners are removed through the saved views because the fragment's addBtn was already
    // nulled above, and the read-news button was never stored on the fragment.
    addSelectedView.setOnClickListener(null);
    addSelectedView = null;
    readNewsView.setOnClickListener(null);
    readNewsView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
