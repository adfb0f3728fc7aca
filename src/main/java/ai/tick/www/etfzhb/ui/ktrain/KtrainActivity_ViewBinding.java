/*
 * Wires KtrainActivity's views, click handlers and colors by resource id, and undoes the wiring in
 * unbind. The constructor finds each view under the given root and stores it in the activity's
 * fields. It attaches debounced click listeners that call onFinish or onBtn, and resolves four
 * colors once from the root's context.
 */
package ai.tick.www.etfzhb.ui.ktrain;

import ai.tick.www.etfzhb.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.tifezh.kchartlib.chart.KChartView;

import de.hdodenhof.circleimageview.CircleImageView;

public class KtrainActivity_ViewBinding implements Unbinder {
  private KtrainActivity target;

  private View indexClickView;
  private View upClickView;
  private View downClickView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  public KtrainActivity_ViewBinding(KtrainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KtrainActivity_ViewBinding(final KtrainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so a layout change fails here
    // rather than as a later null.
    view = Utils.findRequiredView(source, R.id.progressbar_index, "field 'indexTv' and method 'onFinish'");
    target.indexTv = Utils.castView(view, R.id.progressbar_index, "field 'indexTv'", TextView.class);
    indexClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap settles or trades only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish();
      }
    });
    target.avaIv = Utils.findRequiredViewAsType(source, R.id.stats_user_avatarurl, "field 'avaIv'", CircleImageView.class);
    target.spTv = Utils.findRequiredViewAsType(source, R.id.sum_profit_tv, "field 'spTv'", TextView.class);
    target.nkTv = Utils.findRequiredViewAsType(source, R.id.ktrain_nickname_tv, "field 'nkTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ktrain_up, "field 'upTv' and method 'onBtn'");
    target.upTv = Utils.castView(view, R.id.ktrain_up, "field 'upTv'", TextView.class);
    upClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ktrain_down, "field 'downTv' and method 'onBtn'");
    target.downTv = Utils.castView(view, R.id.ktrain_down, "field 'downTv'", TextView.class);
    downClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn(p0);
      }
    });
    target.mKChartView = Utils.findRequiredViewAsType(source, R.id.kchart_view, "field 'mKChartView'", KChartView.class);
    // Colors are read once at bind time; chart_green comes from k_d2 and chart_white from
    // black_a9.
    Context context = source.getContext();
    target.chart_red = ContextCompat.getColor(context, R.color.chart_red);
    target.chart_green = ContextCompat.getColor(context, R.color.k_d2);
    target.background_deep = ContextCompat.getColor(context, R.color.background_deep);
    target.chart_white = ContextCompat.getColor(context, R.color.black_a9);
  }

  @Override
  public void unbind() {
    KtrainActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexTv = null;
    target.avaIv = null;
    target.spTv = null;
    target.nkTv = null;
    target.upTv = null;
    target.downTv = null;
    target.mKChartView = null;

    // Listeners are removed so the views no longer reference the activity.
    indexClickView.setOnClickListener(null);
    indexClickView = null;
    upClickView.setOnClickListener(null);
    upClickView = null;
    downClickView.setOnClickListener(null);
    downClickView = null;
  }
}
