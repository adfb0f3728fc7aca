/*
 * ButterKnife binding that looks up the activity's message list, title bar, emoticon keyboard and
 * pull-to-refresh layout from a root view, after the base class binds its own fields. unbind
 * clears these fields and then the base bindings, and it may run only once per binding.
 */
package ai.tick.www.etfzhb.info.ui.chat;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import butterknife.internal.Utils;

import com.stfalcon.chatkit.messages.MessagesList;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MsgListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MsgListActivity target;

  public MsgListActivity_ViewBinding(MsgListActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MsgListActivity_ViewBinding(MsgListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // provide all four views.
    target.messagesList = Utils.findRequiredViewAsType(source, R.id.messagesList, "field 'messagesList'", MessagesList.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.ekBar = Utils.findRequiredViewAsType(source, R.id.ek_bar, "field 'ekBar'", ChatEmoticonsKeyBoard.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    MsgListActivity target = this.target;
    // A second unbind throws rather than passing silently, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messagesList = null;
    target.titleBar = null;
    target.ekBar = null;
    target.mPtrFrameLayout = null;

    super.unbind();
  }
}
