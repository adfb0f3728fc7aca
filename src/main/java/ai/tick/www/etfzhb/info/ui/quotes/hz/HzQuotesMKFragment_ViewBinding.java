/*
 * Binds HzQuotesMKFragment's views, click handlers and colours from its inflated layout. The
 * constructor looks up each required view by id, casts the typed ones, and attaches debouncing
 * click listeners that call onClick, onNext and onPrev. It also resolves four colours through
 * ContextCompat. unbind reverses this by nulling the fragment's view fields and detaching the
 * listeners, and it may run only once per binding.
 */
package ai.tick.www.etfzhb.info.ui.quotes.hz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;
import ai.tick.www.etfzhb.info.widget.CustomViewPager;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

public class HzQuotesMKFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HzQuotesMKFragment target;

  /**
   * Each clickable view is kept so unbind can detach its listener after the fragment's own fields
   * are cleared.
   */
  private View view7f090062;

  private View view7f0904eb;

  private View view7f0905a4;

  /**
   * findRequiredView fails at once, with a message naming the field or method, when an id is
   * missing from the layout.
   */
  public HzQuotesMKFragment_ViewBinding(final HzQuotesMKFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mChartTabLayout = Utils.findRequiredViewAsType(source, R.id.qt_3, "field 'mChartTabLayout'", CommonTabLayout.class);
    target.chartViewPager = Utils.findRequiredViewAsType(source, R.id.chart_viewpager, "field 'chartViewPager'", CustomViewPager.class);
    target.fl_change = Utils.findRequiredView(source, R.id.fl_change, "field 'fl_change'");
    View view = Utils.findRequiredView(source, R.id.add_selected_btn, "field 'addSelectBtn' and method 'onClick'");
    target.addSelectBtn = Utils.castView(view, R.id.add_selected_btn, "field 'addSelectBtn'", TextView.class);
    view7f090062 = view;
    // The debouncing listener drops a second click that lands in the same frame as one already
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.chartV = Utils.findRequiredView(source, R.id.chart_layout, "field 'chartV'");
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'onNext'");
    view7f0904eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prev_btn, "method 'onPrev'");
    view7f0905a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrev(p0);
      }
    });
    Context context = source.getContext();
    target.increasingColor = ContextCompat.getColor(context, R.color.k_d1);
    target.decreasingColor = ContextCompat.getColor(context, R.color.k_d2);
    target.eqColor = ContextCompat.getColor(context, R.color.black_a1);
    target.text_Light_grey = ContextCompat.getColor(context, R.color.black_a4);
  }

  @Override
  public void unbind() {
    HzQuotesMKFragment target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChartTabLayout = null;
    target.chartViewPager = null;
    target.fl_change = null;
    target.addSelectBtn = null;
    target.chartV = null;

    view7f090062.setOnClickListener(null);
    view7f090062 = null;
    view7f0904eb.setOnClickListener(null);
    view7f0904eb = null;
    view7f0905a4.setOnClickListener(null);
    view7f0905a4 = null;

    // The base class clears its own bindings last, after this class's fields and listeners.
    super.unbind();
  }
}
