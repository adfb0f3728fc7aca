/*
 * Binds the three required views of DialogsActivity by id after the base class binds its own
 * views; unbind sets them back to null.
 */
package ai.tick.www.etfzhb.info.ui.chat;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;
import ai.tick.www.etfzhb.info.widget.DialogPageList;

import android.view.View;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class DialogsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DialogsActivity target;

    public DialogsActivity_ViewBinding(DialogsActivity target) {
        // Uses the window's decor view as the root to search, so the activity's content must
        // already be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public DialogsActivity_ViewBinding(DialogsActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or if the view has a different type.
        target.dialogsList = Utils.findRequiredViewAsType(source, R.id.dialogsList, "field 'dialogsList'", DialogPageList.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    }

    @Override
    public void unbind() {
        DialogsActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogsList = null;
        target.titleBar = null;
        target.mPtrFrameLayout = null;

        super.unbind();
    }
}
