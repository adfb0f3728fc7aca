/*
 * Binds the quote-detail fragment's views, click handlers and colour resources from its inflated
 * layout. The constructor first lets the base binding run, then looks up each required view and
 * stores it on the fragment. For clickable views it also keeps the view in a private field so
 * unbind can detach the listener later. Each click goes through a debouncing listener that
 * forwards to a fragment method. unbind reverses this work: it nulls the fragment's view fields,
 * removes each listener, and then calls the base unbind.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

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

public class QuotesSCFragment_ViewBinding extends BaseFragment_ViewBinding {
  private QuotesSCFragment target;

  /**
   * These views are kept apart from the fragment fields so unbind can remove listeners even from
   * views the fragment does not hold, such as the read-news and add-to-selected buttons.
   */
  private View turnPloBgView;

  private View actionBtnView;

  private View roscoreView;

  private View similarView;

  private View readNewsView;

  private View addSelectedBtnView;

  public QuotesSCFragment_ViewBinding(final QuotesSCFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws an exception naming this field and method if the layout lacks
    // the id, so a missing or renamed id shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.chart_turn_plo_layout, "field 'turnPloBg' and method 'onCreatePlo'");
    target.turnPloBg = view;
    this.turnPloBgView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has handled
    // the first, so a fast double tap runs onCreatePlo only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreatePlo();
      }
    });
    target.turnPloTv = Utils.findRequiredViewAsType(source, R.id.chart_turn_plo_tv, "field 'turnPloTv'", TextView.class);
    target.infoViewPager = Utils.findRequiredViewAsType(source, R.id.info_viewpager, "field 'infoViewPager'", StickyViewPager.class);
    target.readTitleTv = Utils.findRequiredViewAsType(source, R.id.read_btn_title, "field 'readTitleTv'", TextView.class);
    target.mInfoTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mInfoTabLayout'", CommonTabLayout.class);
    target.stickyScrollView = Utils.findRequiredViewAsType(source, R.id.StickyScrollView, "field 'stickyScrollView'", HeaderScrollView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.etf_index_layout = Utils.findRequiredView(source, R.id.etf_index_layout, "field 'etf_index_layout'");
    target.mChartTabLayout = Utils.findRequiredViewAsType(source, R.id.qt_3, "field 'mChartTabLayout'", CommonTabLayout.class);
    target.chartViewPager = Utils.findRequiredViewAsType(source, R.id.chart_viewpager, "field 'chartViewPager'", CustomViewPager.class);
    target.chartV = Utils.findRequiredView(source, R.id.chart_layout, "field 'chartV'");
    target.filterV = Utils.findRequiredView(source, R.id.etf_filter_layout, "field 'filterV'");
    // add_seleected and added_selected are separate image views; the click is bound to the
    // add_selected_btn view further down.
    target.add_seleected = Utils.findRequiredViewAsType(source, R.id.add_seleected, "field 'add_seleected'", ImageView.class);
    target.added_selected = Utils.findRequiredViewAsType(source, R.id.added_selected, "field 'added_selected'", ImageView.class);
    target.mActionTv = Utils.findRequiredViewAsType(source, R.id.action_tv, "field 'mActionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_btn, "field 'mActionBtn' and method 'actionBtn'");
    target.mActionBtn = view;
    this.actionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.etf_roscore_layout, "field 'roscoreV' and method 'toRoscore'");
    target.roscoreV = view;
    this.roscoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRoscore();
      }
    });
    view = Utils.findRequiredView(source, R.id.chart_similar_layout, "field 'similarV' and method 'onSimilar'");
    target.similarV = view;
    this.similarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSimilar();
      }
    });
    // This view and the add button are bound only for their clicks, and the fragment gets no field
    // for either of them.
    view = Utils.findRequiredView(source, R.id.read_news_btn, "method 'readNews'");
    this.readNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readNews();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_selected_btn, "method 'onClick'");
    this.addSelectedBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, onClick receives the tapped view as its argument.
        target.onClick(p0);
      }
    });

    // Colours are resolved once here from the source view's context, so later theme changes do not
    // update them.
    Context context = source.getContext();
    target.increasingColor = ContextCompat.getColor(context, R.color.k_d1);
    target.decreasingColor = ContextCompat.getColor(context, R.color.k_d2);
    target.eqColor = ContextCompat.getColor(context, R.color.black_a1);
    target.text_Light_grey = ContextCompat.getColor(context, R.color.black_a4);
  }

  @Override
  public void unbind() {
    QuotesSCFragment target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.turnPloBg = null;
    target.turnPloTv = null;
    target.infoViewPager = null;
    target.readTitleTv = null;
    target.mInfoTabLayout = null;
    target.stickyScrollView = null;
    target.titleBar = null;
    target.etf_index_layout = null;
    target.mChartTabLayout = null;
    target.chartViewPager = null;
    target.chartV = null;
    target.filterV = null;
    target.add_seleected = null;
    target.added_selected = null;
    target.mActionTv = null;
    target.mActionBtn = null;
    target.roscoreV = null;
    target.similarV = null;

    // Listeners are cleared before the references are dropped, so the anonymous listeners, which
    // capture the fragment, no longer keep it reachable from the views.
    this.turnPloBgView.setOnClickListener(null);
    this.turnPloBgView = null;
    this.actionBtnView.setOnClickListener(null);
    this.actionBtnView = null;
    this.roscoreView.setOnClickListener(null);
    this.roscoreView = null;
    this.similarView.setOnClickListener(null);
    this.similarView = null;
    this.readNewsView.setOnClickListener(null);
    this.readNewsView = null;
    this.addSelectedBtnView.setOnClickListener(null);
    this.addSelectedBtnView = null;

    // The base unbind runs last, after this class has released its own fields.
    super.unbind();
  }
}
