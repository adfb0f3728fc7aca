/*
 * ButterKnife binding for CreatePfActivity. After the base binding, it looks up the title bar and
 * both edit texts by id, throwing if one is missing or of the wrong type. It then resolves the two
 * button colours from the source view's context. unbind clears the view fields and then the base
 * bindings.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;
import ai.tick.www.etfzhb.info.widget.XMaterialEditText;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CreatePfActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CreatePfActivity target;

  public CreatePfActivity_ViewBinding(CreatePfActivity target) {
    // The single-argument form binds against the window's decor view, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CreatePfActivity_ViewBinding(CreatePfActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.descEt = Utils.findRequiredViewAsType(source, R.id.input_desc_et, "field 'descEt'", XMaterialEditText.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.input_name_et, "field 'nameEt'", XMaterialEditText.class);

    Context context = source.getContext();
    // Colours are read once here; unbind clears only the view references and leaves these int
    // fields as they are.
    target.disable_btn= ContextCompat.getColor(context, R.color.black_a4);
    target.able_btn = ContextCompat.getColor(context, R.color.org_c1);
  }

  @Override
  public void unbind() {
    CreatePfActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.descEt = null;
    target.nameEt = null;

    super.unbind();
  }
}
