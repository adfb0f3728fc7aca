/*
 * Wires a ManageEditTagsFragment to its inflated layout. The constructor looks up required views
 * by id and stores them in the fragment's fields. It also attaches debounced click listeners that
 * forward to the fragment's onClick, onAddClick, onEditClick or onDelClick. Each clicked view is
 * kept in a private field so unbind can detach its listener and clear the fragment's references;
 * unbind works once, and a second call throws.
 */
package ai.tick.www.etfzhb.info.ui.strategy.tag;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ManageEditTagsFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment whose fields are filled here; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private ManageEditTagsFragment target;

  /**
   * Each *View field holds a view that got a click listener, kept only so unbind can remove that
   * listener again.
   */
  private View checkBtnView;

  private View moveBtnView;

  private View delBtnView;

  private View stAddTagBtnView;

  private View stEditTagBtnView;

  private View stDelTagBtnView;

  public ManageEditTagsFragment_ViewBinding(final ManageEditTagsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Check, move and delete all call the same target.onClick(v), so the fragment must tell them
    // apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.check_btn, "field 'mCheckBtn' and method 'onClick'");
    target.mCheckBtn = Utils.castView(view, R.id.check_btn, "field 'mCheckBtn'", TextView.class);
    checkBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.move_btn, "field 'mMoveBtn' and method 'onClick'");
    target.mMoveBtn = Utils.castView(view, R.id.move_btn, "field 'mMoveBtn'", TextView.class);
    moveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_btn, "field 'mDelBtn' and method 'onClick'");
    target.mDelBtn = Utils.castView(view, R.id.del_btn, "field 'mDelBtn'", TextView.class);
    delBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View with no listener, so unbind only has to clear the field.
    target.batchOpV = Utils.findRequiredView(source, R.id.batch_op, "field 'batchOpV'");
    // The three tag buttons below are bound for clicks only; the fragment keeps no field for them,
    // and their handlers take no view argument.
    view = Utils.findRequiredView(source, R.id.st_add_tag_btn, "method 'onAddClick'");
    stAddTagBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.st_edit_tag_btn, "method 'onEditClick'");
    stEditTagBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.st_del_tag_btn, "method 'onDelClick'");
    stDelTagBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelClick();
      }
    });
  }

  @Override
  public void unbind() {
    ManageEditTagsFragment target = this.target;
    // Reading target into a local first lets the check and the clearing below work on one
    // consistent reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCheckBtn = null;
    target.mMoveBtn = null;
    target.mDelBtn = null;
    target.batchOpV = null;

    checkBtnView.setOnClickListener(null);
    checkBtnView = null;
    moveBtnView.setOnClickListener(null);
    moveBtnView = null;
    delBtnView.setOnClickListener(null);
    delBtnView = null;
    stAddTagBtnView.setOnClickListener(null);
    stAddTagBtnView = null;
    stEditTagBtnView.setOnClickListener(null);
    stEditTagBtnView = null;
    stDelTagBtnView.setOnClickListener(null);
    stDelTagBtnView = null;

    // The base class unbinds last, after this subclass has cleared its own references and
    // listeners.
    super.unbind();
  }
}
