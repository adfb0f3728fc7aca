/*
 * Connects a MainPFFragment to its inflated layout. The constructor looks up the required views
 * and stores them in the fragment's fields, then attaches debounced click handlers that forward to
 * onBtn, and then resolves colors and one string from resources. unbind reverses this and may run
 * only once per binding.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainPFFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private MainPFFragment target;

  private View view2131297532;

  private View view2131298055;

  public MainPFFragment_ViewBinding(final MainPFFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.myploV = Utils.findRequiredView(source, R.id.my_plo, "field 'myploV'");
    View view;
    // Both bonus layouts call the same onBtn, so onBtn has to tell them apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.none_star_bonus_layout, "field 'nsbLayout' and method 'onBtn'");
    target.nsbLayout = view;
    // Kept so unbind can detach this listener later.
    view2131297532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.star_bonus_layout, "field 'sbLayout' and method 'onBtn'");
    target.sbLayout = view;
    view2131298055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtn(clicked);
      }
    });
    target.starTiplTv = Utils.findRequiredViewAsType(source, R.id.star_bonus_tip_tv, "field 'starTiplTv'", TextView.class);

    // Resources are resolved once at bind time and stored on the fragment as plain values.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.orgColor = ContextCompat.getColor(context, R.color.text_org);
    target.greenColor = ContextCompat.getColor(context, R.color.text_green);
    target.blackColor = ContextCompat.getColor(context, R.color.black_a1);
    target.blueColor = ContextCompat.getColor(context, R.color.main_blue);
    // blackColor and text_deep_black come from the same color resource.
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
    target.comfrim_able = ContextCompat.getColor(context, R.color.confirm_btn);
    target.starBonusStr = res.getString(R.string.main_star_bonus_tv);
  }

  @Override
  public void unbind() {
    MainPFFragment target = this.target;
    // A second unbind call fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.myploV = null;
    target.nsbLayout = null;
    target.sbLayout = null;
    target.starTiplTv = null;

    // Listeners are removed before the view references are dropped, so these views no longer hold
    // the fragment through their listeners.
    view2131297532.setOnClickListener(null);
    view2131297532 = null;
    view2131298055.setOnClickListener(null);
    view2131298055 = null;

    // Base bindings are released last.
    super.unbind();
  }
}
