/*
 * Butter Knife binding that fills ProposalActivity's annotated fields. Views are found under the
 * given root and checked for type, and colours and drawables are resolved once from resources. The
 * one-argument constructor uses the window's decor view, so it must run after the content view is
 * set. unbind clears the view fields and the target, and a second call throws.
 */
package ai.tick.www.etfzhb.ui.user;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;
import ai.tick.www.etfzhb.info.widget.XMaterialEditText;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ProposalActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProposalActivity target;

  @UiThread
  public ProposalActivity_ViewBinding(ProposalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProposalActivity_ViewBinding(ProposalActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if its id is missing or has the wrong type, naming the field in
    // the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.proposalEt = Utils.findRequiredViewAsType(source, R.id.input_proposal_et, "field 'proposalEt'", XMaterialEditText.class);
    target.contactEt = Utils.findRequiredViewAsType(source, R.id.input_contact_et, "field 'contactEt'", XMaterialEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.footerView = Utils.findRequiredView(source, R.id.choose_pic_btn, "field 'footerView'");
    target.stateView = Utils.findRequiredViewAsType(source, R.id.choose_pic_iv, "field 'stateView'", ImageView.class);
    Context context = source.getContext();
    // Colours and drawables are read from the view's context at bind time and are not cleared
    // again by unbind.
    target.disable_btn = ContextCompat.getColor(context, R.color.black_a4);
    target.able_btn = ContextCompat.getColor(context, R.color.channel_btn);
    target.attach = ContextCompat.getDrawable(context, R.drawable.attach);
    target.xiangce = ContextCompat.getDrawable(context, R.drawable.xiangce);
  }

  @Override
  public void unbind() {
    ProposalActivity target = this.target;
    // Clearing target first is what makes a second unbind fail instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.proposalEt = null;
    target.contactEt = null;
    target.mRecyclerView = null;
    target.footerView = null;
    target.stateView = null;

    super.unbind();
  }
}
