/*
 * Butter Knife binding for the fragment. The constructor looks up the list and the three buttons
 * in the inflated view and stores them in the fragment's fields. Each button gets a debounced
 * click listener that passes the view to the fragment's onClick. unbind reverses all of this after
 * the base class's own bindings. findRequired calls throw if a view id is missing or has the wrong
 * type.
 */
package ai.tick.www.etfzhb.info.ui.quotes.manage;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ManageEditGroupFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ManageEditGroupFragment target;

  /**
   * The button views are kept here so unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  private View checkBtnView;
  private View moveBtnView;
  private View delBtnView;

  public ManageEditGroupFragment_ViewBinding(ManageEditGroupFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.check_btn, "field 'mCheckBtn' and method 'onClick'");
    target.mCheckBtn = Utils.castView(view, R.id.check_btn, "field 'mCheckBtn'", TextView.class);
    checkBtnView = view;
    // The debounced listener drops further clicks until the current one has been handled, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.move_btn, "field 'mMoveBtn' and method 'onClick'");
    target.mMoveBtn = Utils.castView(view, R.id.move_btn, "field 'mMoveBtn'", TextView.class);
    moveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_btn, "field 'mDelBtn' and method 'onClick'");
    target.mDelBtn = Utils.castView(view, R.id.del_btn, "field 'mDelBtn'", TextView.class);
    delBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ManageEditGroupFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCheckBtn = null;
    target.mMoveBtn = null;
    target.mDelBtn = null;

    checkBtnView.setOnClickListener(null);
    checkBtnView = null;
    moveBtnView.setOnClickListener(null);
    moveBtnView = null;
    delBtnView.setOnClickListener(null);
    delBtnView = null;

    // The base bindings are released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
