/*
 * Connects SubMainFragment to its layout. The constructor looks up each bound view by id and
 * stores it in the fragment's fields. It also attaches click listeners that call setNet, toQuotes,
 * readPfRecMore and readStyMore. Views carrying listeners are kept here as well, so unbind can
 * detach them; after that, the fragment's view fields are null.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;
import ai.tick.www.etfzhb.info.widget.HeaderScrollView;
import ai.tick.www.etfzhb.info.widget.StickyViewPager;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SubMainFragment_ViewBinding extends BaseFragment_ViewBinding {
    private SubMainFragment target;

    private View noNetworkView;
    private View quotesMoreView;
    private View readPfMoreView;
    private View readStrategyMoreView;

    /**
     * Each findRequired lookup throws an exception naming the field or method if the id is absent;
     * the typed lookups also throw if the view has another class. The superclass binds its own
     * views first.
     */
    public SubMainFragment_ViewBinding(SubMainFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
        target.noNetwork = Utils.findRequiredView(source, R.id.no_network_v, "field 'noNetwork' and method 'setNet'");
        noNetworkView = target.noNetwork;

        // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
        // double tap runs the handler once.
        noNetworkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setNet();
            }
        });

        target.mainQuotesLayout = Utils.findRequiredView(source, R.id.hot_sector_v, "field 'mainQuotesLayout'");

        target.stickyScrollView = Utils.findRequiredViewAsType(source, R.id.StickyScrollView, "field 'stickyScrollView'", HeaderScrollView.class);

        target.mTabLayout_3 = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout_3'", CommonTabLayout.class);
        target.tabV = Utils.findRequiredView(source, R.id.tab_v, "field 'tabV'");
        target.gyploV = Utils.findRequiredView(source, R.id.plo_v, "field 'gyploV'");
        target.infoViewPager = Utils.findRequiredViewAsType(source, R.id.info_viewpager, "field 'infoViewPager'", StickyViewPager.class);

        // The same local variable holds each button while its listener is attached; only the field
        // copy is kept for unbind.
        view = Utils.findRequiredView(source, R.id.quotes_more_btn, "method 'toQuotes'");
        quotesMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toQuotes();
            }
        });

        view = Utils.findRequiredView(source, R.id.read_pf_more_btn, "method 'readPfRecMore'");
        readPfMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.readPfRecMore();
            }
        });
        view = Utils.findRequiredView(source, R.id.read_strategy_more_btn, "method 'readStyMore'");
        readStrategyMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.readStyMore();
            }
        });

    }

    /**
     * Can run only once: a second call finds target null and throws. Fragment fields are cleared
     * before the listeners are removed, and the superclass unbinds last.
     */
    @Override
    public void unbind() {
        SubMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.noNetwork = null;
        target.mainQuotesLayout = null;
        target.stickyScrollView = null;

        target.mTabLayout_3 = null;
        target.tabV = null;
        target.gyploV = null;
        target.infoViewPager = null;

        noNetworkView.setOnClickListener(null);
        noNetworkView = null;
        quotesMoreView.setOnClickListener(null);
        quotesMoreView = null;
        readPfMoreView.setOnClickListener(null);
        readPfMoreView = null;
        readStrategyMoreView.setOnClickListener(null);
        readStrategyMoreView = null;


        super.unbind();
    }
}
