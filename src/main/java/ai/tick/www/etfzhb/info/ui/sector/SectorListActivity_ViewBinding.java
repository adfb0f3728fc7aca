/*
 * Binds SectorListActivity's title bar, tab strip and pager by looking up each required view by id
 * in a root view and casting it to the field's type, after the base binding has run. unbind clears
 * those fields once and then lets the base class clear its own.
 */
package ai.tick.www.etfzhb.info.ui.sector;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SectorListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SectorListActivity target;

    public SectorListActivity_ViewBinding(SectorListActivity target) {
        // With no root given, looks the views up under the window's decor view, which contains the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public SectorListActivity_ViewBinding(SectorListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        SectorListActivity target = this.target;
        // A second unbind fails here, because the target reference is dropped on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.mTabLayout = null;
        target.mViewpager = null;

        // Runs after this class clears its fields, so the subclass fields are released before the
        // base class releases its own.
        super.unbind();
    }
}
