/*
 * Binds a StMineFragment to its layout. After the base binding, the constructor looks up the list,
 * pull-to-refresh frame, two spinners, filter label and tag container. It routes filter-button
 * clicks to onFilter and reads eight colour fields. unbind clears the views and the click
 * listener, then the base bindings, and fails on a second call.
 */
package ai.tick.www.etfzhb.info.ui.mainst;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;
import ai.tick.www.etfzhb.info.widget.MySpinner;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class StMineFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StMineFragment target;

  private View filterBtnView;

  public StMineFragment_ViewBinding(final StMineFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup fails at bind time if its id is missing from the layout, quoting the
    // field name, so a layout change shows up as soon as the fragment binds.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.mTypeSpinner = Utils.findRequiredViewAsType(source, R.id.type_sp, "field 'mTypeSpinner'", MySpinner.class);
    target.mSortSpinner = Utils.findRequiredViewAsType(source, R.id.sort_sp, "field 'mSortSpinner'", MySpinner.class);
    target.filterTV = Utils.findRequiredViewAsType(source, R.id.filter_text, "field 'filterTV'", TextView.class);
    target.mTagContainerLayou = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'mTagContainerLayou'", TagContainerLayout.class);
    View view = Utils.findRequiredView(source, R.id.filter_btn, "method 'onFilter'");
    // Kept so unbind can remove the listener from this exact view.
    filterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilter();
      }
    });

    // Colours are read once, at bind time, from the root view's context. text_gray_w and black_a3
    // both come from black_a3, so they hold the same value.
    Context context = source.getContext();
    target.defaultTagBackground = ContextCompat.getColor(context, R.color.black_a8);
    target.selectedTagBackground = ContextCompat.getColor(context, R.color.blue_b4);
    target.selectedTagTextColor = ContextCompat.getColor(context, R.color.blue_b1);
    target.manageTagBackground = ContextCompat.getColor(context, R.color.black_a9);
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
    target.black_a3 = ContextCompat.getColor(context, R.color.black_a3);
  }

  @Override
  public void unbind() {
    StMineFragment target = this.target;
    // Setting target to null before the teardown means a repeated call throws here rather than
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
    target.mTypeSpinner = null;
    target.mSortSpinner = null;
    target.filterTV = null;
    target.mTagContainerLayou = null;

    // Removing the listener drops the anonymous class's reference to the fragment it captured.
    filterBtnView.setOnClickListener(null);
    filterBtnView = null;

    // The base class's bindings are released last, after this class's own fields.
    super.unbind();
  }
}
