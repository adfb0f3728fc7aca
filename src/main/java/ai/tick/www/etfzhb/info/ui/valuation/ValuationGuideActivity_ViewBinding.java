/*
 * ButterKnife binding for ValuationGuideActivity. The constructor assigns the title bar and three
 * text views into the activity. It also attaches a debounced click listener to the more-news
 * button that calls readMore. unbind reverses all of this before the base binding runs.
 */
package ai.tick.www.etfzhb.info.ui.valuation;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ValuationGuideActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ValuationGuideActivity target;

  /**
   * Kept so that unbind can detach the click listener, since the activity has no field for this
   * button.
   */
  private View moreNewBtn;

  public ValuationGuideActivity_ViewBinding(ValuationGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ValuationGuideActivity_ViewBinding(final ValuationGuideActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.indValuationTv = Utils.findRequiredViewAsType(source, R.id.ind_valuation_tv, "field 'indValuationTv'", TextView.class);
    target.indRuletionTv = Utils.findRequiredViewAsType(source, R.id.valuation_rule, "field 'indRuletionTv'", TextView.class);
    target.backtestTv = Utils.findRequiredViewAsType(source, R.id.valuation_backtest, "field 'backtestTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_new_btn, "method 'readMore'");
    moreNewBtn = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not run
    // readMore twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.readMore();
      }
    });
  }

  @Override
  public void unbind() {
    ValuationGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.indValuationTv = null;
    target.indRuletionTv = null;
    target.backtestTv = null;

    // Removing the listener drops its captured reference to target, so the view no longer holds
    // the activity.
    moreNewBtn.setOnClickListener(null);
    moreNewBtn = null;

    super.unbind();
  }
}
