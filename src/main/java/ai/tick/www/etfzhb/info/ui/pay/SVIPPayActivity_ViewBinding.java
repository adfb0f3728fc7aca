/*
 * Butter Knife binding for the activity: the constructor looks up the toolbar and pager by id into
 * the activity's fields and resolves the org_c1 colour into submit_able. unbind clears the view
 * fields once and then chains to the base binding.
 */
package ai.tick.www.etfzhb.info.ui.pay;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SVIPPayActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SVIPPayActivity target;

    @UiThread
    public SVIPPayActivity_ViewBinding(SVIPPayActivity target) {
        // Uses the window's decor view as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SVIPPayActivity_ViewBinding(SVIPPayActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws with the quoted field name in the message if the view is absent or of the wrong
        // type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'",
                CommonTitleBar.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'",
                ViewPager.class);
        target.submit_able = ContextCompat.getColor(source.getContext(), R.color.org_c1);
    }

    @Override
    public void unbind() {
        SVIPPayActivity target = this.target;
        // Clearing target first makes a second unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // submit_able is a plain int with no view reference, so it is left alone.
        target.titleBar = null;
        target.mViewpager = null;

        super.unbind();
    }
}
