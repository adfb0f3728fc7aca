/*
 * Connects InviteActivity's annotated view fields and its onBtn handler to views found under a
 * root view, and undoes this in unbind. Each lookup is required, so a missing id throws at bind
 * time with a message naming the field or method. Both buttons call onBtn through debouncing
 * listeners, which drop rapid repeat clicks.
 */
package ai.tick.www.etfzhb.info.ui.bonus;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class InviteActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InviteActivity target;

  private View copyCodeView;

  private View ruleView;

  /**
   * Searches from the window's decor view, so the activity's content layout must already be set
   * when this runs.
   */
  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    super(target, source);

    this.target = target;

    target.inviteCodeTv = Utils.findRequiredViewAsType(source, R.id.invitecode_tv, "field 'inviteCodeTv'", TextView.class);
    target.qrcodeIv = Utils.findRequiredViewAsType(source, R.id.qrcode_iv, "field 'qrcodeIv'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.copy_code_btn, "method 'onBtn'");
    copyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rule_btn, "method 'onBtn'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may succeed only once; a second call finds target null and throws. Clearing the
    // fields and listeners stops the views and the activity from being held after unbinding.
    InviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteCodeTv = null;
    target.qrcodeIv = null;
    target.titleBar = null;

    copyCodeView.setOnClickListener(null);
    copyCodeView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;

    super.unbind();
  }
}
