/*
 * Connects UpdatePfActivity's fields and click handlers to views in its layout and detaches them
 * again. The constructor looks up each required view by id, wires the two checkbox wrapper rows to
 * onPubV and onPraV, and resolves the two button colours from the source view's context; unbind
 * reverses this and may run only once.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;
import ai.tick.www.etfzhb.info.widget.XMaterialEditText;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.refactor.library.SmoothCheckBox;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class UpdatePfActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UpdatePfActivity target;

  private View view7f090134;

  private View view7f090132;

  public UpdatePfActivity_ViewBinding(UpdatePfActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePfActivity_ViewBinding(final UpdatePfActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when an id is missing from the layout, so
    // a layout change that drops one of these views fails at bind time rather than later.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.descEt = Utils.findRequiredViewAsType(source, R.id.input_desc_et, "field 'descEt'", XMaterialEditText.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.input_name_et, "field 'nameEt'", XMaterialEditText.class);
    target.followOptV = Utils.findRequiredView(source, R.id.follow_opt_v, "field 'followOptV'");
    target.pubCk = Utils.findRequiredViewAsType(source, R.id.checkbox_pub, "field 'pubCk'", SmoothCheckBox.class);
    target.praCk = Utils.findRequiredViewAsType(source, R.id.checkbox_pra, "field 'praCk'", SmoothCheckBox.class);
    view = Utils.findRequiredView(source, R.id.checkbox_pub_v, "method 'onPubV'");
    // The wrapper views are kept in these fields only so unbind can clear their click listeners.
    view7f090134 = view;
    // DebouncingOnClickListener ignores further clicks until it re-arms, so a rapid double tap
    // reaches onPubV once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPubV();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_pra_v, "method 'onPraV'");
    view7f090132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPraV();
      }
    });
    Context context = source.getContext();
    target.disable_btn = ContextCompat.getColor(context, R.color.black_a4);
    target.able_btn = ContextCompat.getColor(context, R.color.blue_b1);
  }

  @Override
  public void unbind() {
    UpdatePfActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.descEt = null;
    target.nameEt = null;
    target.followOptV = null;
    target.pubCk = null;
    target.praCk = null;

    view7f090134.setOnClickListener(null);
    view7f090134 = null;
    view7f090132.setOnClickListener(null);
    view7f090132 = null;

    // Base bindings are released last, after this class's own.
    super.unbind();
  }
}
