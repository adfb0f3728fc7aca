/*
 * Looks up the activity's title bar, tab layout and view pager in the given root view and assigns
 * them to its fields. The one-argument constructor uses the window's decor view as that root.
 * unbind clears those fields, throws if called a second time, and then lets the base binding
 * release its own.
 */
package ai.tick.www.etfzhb.info.ui.valuation;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ValuationMainActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ValuationMainActivity target;

    public ValuationMainActivity_ViewBinding(ValuationMainActivity target) {
        // The decor view spans the whole window, so ids from the content layout can be found under
        // it.
        this(target, target.getWindow().getDecorView());
    }

    public ValuationMainActivity_ViewBinding(ValuationMainActivity target, View source) {
        super(target, source);

        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ValuationMainActivity target = this.target;
        // The first unbind nulls the target, so a repeat call fails here rather than clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.mTabLayout = null;
        target.mViewpager = null;

        super.unbind();
    }
}
