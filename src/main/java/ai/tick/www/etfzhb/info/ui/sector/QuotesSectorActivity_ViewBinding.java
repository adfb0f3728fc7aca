/*
 * Ties QuotesSectorActivity's three annotated fields to views in its layout and releases them
 * again. Construction looks up the title bar, tab strip and pager by id and assigns them straight
 * into the activity. unbind clears those fields, then hands off to the base binding, and it may
 * run only once per binding.
 */
package ai.tick.www.etfzhb.info.ui.sector;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class QuotesSectorActivity_ViewBinding extends BaseActivity_ViewBinding {
    private QuotesSectorActivity target;


    public QuotesSectorActivity_ViewBinding(QuotesSectorActivity target) {
        // With no explicit root, the whole window's decor view is searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    public QuotesSectorActivity_ViewBinding(QuotesSectorActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type, so a layout
        // change surfaces here, not later as a null field.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewpager =  Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);

    }


    @Override
    public void unbind() {
        QuotesSectorActivity target = this.target;
        // A second unbind fails fast, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.mTabLayout = null;
        target.mViewpager = null;

        // The subclass fields are cleared first, then the base class releases whatever it bound.
        super.unbind();
    }
}
