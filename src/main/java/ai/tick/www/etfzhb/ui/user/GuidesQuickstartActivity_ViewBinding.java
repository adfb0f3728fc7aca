/*
 * Wires GuidesQuickstartActivity's annotated fields and its click handler to views found by id.
 * The constructor assigns every field, then gives the three next buttons a debouncing listener.
 * That listener forwards the clicked view to the activity's single onClick, which tells the
 * buttons apart by id. The button handles are kept so unbind can detach their listeners and then
 * null every field; a second unbind throws.
 */
package ai.tick.www.etfzhb.ui.user;

import ai.tick.www.etfzhb.R;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class GuidesQuickstartActivity_ViewBinding implements Unbinder {
  private GuidesQuickstartActivity target;

  private View next1BtnView;

  private View next2BtnView;

  private View next3BtnView;

  public GuidesQuickstartActivity_ViewBinding(GuidesQuickstartActivity target) {
    // Searching the decor view means each id is resolved against the whole window rather than one
    // subtree.
    this(target, target.getWindow().getDecorView());
  }

  public GuidesQuickstartActivity_ViewBinding(final GuidesQuickstartActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the field or method when the id is
    // absent, so a layout missing any of these views fails at bind time, not on first use.
    target.qsV = Utils.findRequiredView(source, R.id.quickstart_detail_layout, "field 'qsV'");
    target.lvV = Utils.findRequiredView(source, R.id.quickstart_level_layout, "field 'lvV'");
    // The AsType lookups also fail when the view found is not an instance of the given class.
    target.sv = Utils.findRequiredViewAsType(source, R.id.quickstart_sv, "field 'sv'", ScrollView.class);
    target.trV = Utils.findRequiredView(source, R.id.trade_rule_layout, "field 'trV'");
    target.gbV = Utils.findRequiredView(source, R.id.quickstart_bonus_layout, "field 'gbV'");
    target.pdTV = Utils.findRequiredViewAsType(source, R.id.profit_detail_tv, "field 'pdTV'", TextView.class);
    target.sdTV = Utils.findRequiredViewAsType(source, R.id.star_detail_tv, "field 'sdTV'", TextView.class);
    target.fdTV = Utils.findRequiredViewAsType(source, R.id.friends_detail_tv, "field 'fdTV'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    view = Utils.findRequiredView(source, R.id.next1_btn, "method 'onClick'");
    next1BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through unchanged so onClick can switch on its id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.next2_btn, "method 'onClick'");
    next2BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.next3_btn, "method 'onClick'");
    next3BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GuidesQuickstartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so no activity code may touch them once
    // unbind has run.
    target.qsV = null;
    target.lvV = null;
    target.sv = null;
    target.trV = null;
    target.gbV = null;
    target.pdTV = null;
    target.sdTV = null;
    target.fdTV = null;
    target.titleBar = null;

    // Listeners are removed before the handles are dropped, so the buttons stop calling into the
    // released activity.
    next1BtnView.setOnClickListener(null);
    next1BtnView = null;
    next2BtnView.setOnClickListener(null);
    next2BtnView = null;
    next3BtnView.setOnClickListener(null);
    next3BtnView = null;
  }
}
