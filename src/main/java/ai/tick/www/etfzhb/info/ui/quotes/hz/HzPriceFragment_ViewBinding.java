/*
 * Binds HzPriceFragment's views. It puts the name, code and list-button views into its fields and
 * attaches debounced click listeners that call showListBtn and onClose; unbind undoes all of it.
 */
package ai.tick.www.etfzhb.info.ui.quotes.hz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HzPriceFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HzPriceFragment target;

  private View showListBtnView;

  private View closeBtnView;

  public HzPriceFragment_ViewBinding(final HzPriceFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing view makes the lookup throw, naming the field or method in the message.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.show_list_btn, "field 'showListBtn' and method 'showListBtn'");
    target.showListBtn = view;
    showListBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showListBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onClose'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    HzPriceFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.codeTv = null;
    target.showListBtn = null;

    // Clearing the listeners stops the views from holding the fragment.
    showListBtnView.setOnClickListener(null);
    showListBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;

    super.unbind();
  }
}
