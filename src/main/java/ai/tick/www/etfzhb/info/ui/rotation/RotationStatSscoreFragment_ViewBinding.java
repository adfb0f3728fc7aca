/*
 * Butter Knife binding for the stats fragment. It looks up the tab layout, the date range text,
 * the tip layout and its four text views, and attaches a debounced click listener on the more
 * button that calls toRo. unbind nulls every bound field, removes that listener and then calls the
 * base unbind.
 */
package ai.tick.www.etfzhb.info.ui.rotation;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

public class RotationStatSscoreFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RotationStatSscoreFragment target;

  private View moreView;

  public RotationStatSscoreFragment_ViewBinding(RotationStatSscoreFragment target, View source) {
    // The base binding runs first, so inherited fields are bound before these.
    super(target, source);

    this.target = target;

    // Each lookup throws if its view is missing from the fragment layout or has the wrong type.
    // The message names the field, so a layout change that drops an id fails at bind time.
    target.mTabLayout_3 = Utils.findRequiredViewAsType(source, R.id.qc_4, "field 'mTabLayout_3'", CommonTabLayout.class);
    target.dateRangeTv = Utils.findRequiredViewAsType(source, R.id.date2_range_tv, "field 'dateRangeTv'", TextView.class);
    // Bound as a plain View with no type check, since only its visibility is changed.
    target.tipLayout = Utils.findRequiredView(source, R.id.tip_layout, "field 'tipLayout'");
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTv'", TextView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'valueTv'", TextView.class);
    target.value2Tv = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'value2Tv'", TextView.class);
    target.bmTv = Utils.findRequiredViewAsType(source, R.id.tv_bem, "field 'bmTv'", TextView.class);
    View view;
    // The more button gets no field and only a click handler. Its view is kept in moreView so the
    // listener can be removed.
    view = Utils.findRequiredView(source, R.id.more_btn, "method 'toRo'");
    moreView = view;
    // Debounced, so quick repeated taps do not open the route more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRo();
      }
    });
  }

  @Override
  public void unbind() {
    RotationStatSscoreFragment target = this.target;
    // Unbinding twice throws instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of a destroyed view hierarchy.
    target.mTabLayout_3 = null;
    target.dateRangeTv = null;
    target.tipLayout = null;
    target.dateTv = null;
    target.valueTv = null;
    target.value2Tv = null;
    target.bmTv = null;

    // Removes the click listener so the old view no longer calls into the fragment.
    moreView.setOnClickListener(null);
    moreView = null;

    // The base binding is released last, after this class's own references are cleared.
    super.unbind();
  }
}
