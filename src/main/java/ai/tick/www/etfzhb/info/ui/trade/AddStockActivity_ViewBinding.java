/*
 * Binds AddStockActivity's annotated fields to views in its layout, sets the submit button's click
 * handler, and loads the colours and drawable it uses. unbind clears the view fields and the click
 * listener, and may run only once per binding.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AddStockActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddStockActivity target;

  private View submitBtnView;

  public AddStockActivity_ViewBinding(AddStockActivity target) {
    // With no source view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AddStockActivity_ViewBinding(final AddStockActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws when the id is missing or has another type, naming the field in
    // the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.stockHead = Utils.findRequiredView(source, R.id.stock_head, "field 'stockHead'");
    target.stockHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.add_stock_title_tv, "field 'stockHeadTitleTv'", TextView.class);
    target.stockCountTv = Utils.findRequiredViewAsType(source, R.id.add_stock_num_tv, "field 'stockCountTv'", TextView.class);
    View view;
    // The same view fills the field and is kept here so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.submit_add_btn, "field 'submitBtnv' and method 'submitAdd'");
    target.submitBtnv = view;
    submitBtnView = view;
    // DebouncingOnClickListener ignores taps that arrive too soon after another, so one press
    // posts only one batch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitAdd();
      }
    });
    // Colours and the drawable are read once from the source view's context and are not cleared by
    // unbind.
    Context context = source.getContext();
    target.text_gray_7D = ContextCompat.getColor(context, R.color.black_a2);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
    target.text_gray_9d = ContextCompat.getColor(context, R.color.black_a3);
    target.text_gray_b = ContextCompat.getColor(context, R.color.black_a4);
    target.abkeSubmitbtn = ContextCompat.getDrawable(context, R.drawable.button_selector);
  }

  @Override
  public void unbind() {
    AddStockActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
    target.stockHead = null;
    target.stockHeadTitleTv = null;
    target.stockCountTv = null;
    target.submitBtnv = null;

    // Removing the listener drops its reference to the activity.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    super.unbind();
  }
}
