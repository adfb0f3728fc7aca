/*
 * Binds the four views PFRecActivity reads (title bar, description text, list and refresh frame)
 * from a root view after the base binding has run; the one-argument constructor uses the window's
 * decor view, and unbind clears them again.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;
import ai.tick.www.etfzhb.info.widget.FixScrollerPtrFrameLayout;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class PFRecActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PFRecActivity target;

    public PFRecActivity_ViewBinding(PFRecActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PFRecActivity_ViewBinding(PFRecActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws when its id is missing or the view has another type, and the message
        // names the field.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", FixScrollerPtrFrameLayout.class);
    }

    @Override
    public void unbind() {
        PFRecActivity target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.descTv = null;
        target.mRecyclerView = null;
        target.mPtrFrameLayout = null;

        super.unbind();
    }
}
