/*
 * Connects SearchMainActivity's title bar, keyword list, two plain views, tab layout, root layout
 * and view pager to their layout views. The one-argument constructor binds against the window's
 * decor view, so the content view must be set first; the two-argument form takes any root view.
 * Every lookup is required, so a missing id or a wrong type throws during binding. unbind clears
 * all seven fields once and then the base bindings.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SearchMainActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SearchMainActivity target;

    public SearchMainActivity_ViewBinding(SearchMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchMainActivity_ViewBinding(SearchMainActivity target, View source) {
        super(target, source);

        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
        target.kwRecyclerView = Utils.findRequiredViewAsType(source, R.id.keyword_rv, "field 'kwRecyclerView'", RecyclerView.class);
        // kv and sv are bound as plain View, so without a cast only View methods such as
        // visibility are available on them.
        target.kv = Utils.findRequiredView(source, R.id.keyword_v, "field 'kv'");
        target.sv = Utils.findRequiredView(source, R.id.search_result_v, "field 'sv'");
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.rootView = Utils.findRequiredView(source, R.id.root_layout, "field 'rootView'");
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        SearchMainActivity target = this.target;
        // Stops a second unbind, because target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.kwRecyclerView = null;
        target.kv = null;
        target.sv = null;
        target.mTabLayout = null;
        target.rootView = null;
        target.mViewpager = null;

        super.unbind();
    }
}
