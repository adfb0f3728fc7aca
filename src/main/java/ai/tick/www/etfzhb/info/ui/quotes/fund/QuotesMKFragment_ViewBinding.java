package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;
import ai.tick.www.etfzhb.info.widget.CustomViewPager;
import ai.tick.www.etfzhb.info.widget.HeaderScrollView;
import ai.tick.www.etfzhb.info.widget.StickyViewPager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Connects a QuotesMKFragment to its layout. It looks up each required view under the source view,
 * stores most of them in fragment fields, and attaches click listeners that call fragment methods.
 * It also reads four colours into fragment fields. unbind undoes this: it nulls the fields,
 * removes the listeners and then clears the base bindings.
 */
public class QuotesMKFragment_ViewBinding extends BaseFragment_ViewBinding {
    private QuotesMKFragment target;

    /**
     * Kept so unbind can remove the add button's click listener.
     */
    private View addBtnView;

    private View turnPloBgView;

    private View roscoreView;

    /**
     * Kept only for listener removal; the remind layout has no matching fragment field.
     */
    private View remindView;

    /**
     * Kept only for listener removal; the read-news button has no matching fragment field.
     */
    private View readNewsView;

    public QuotesMKFragment_ViewBinding(QuotesMKFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws IllegalStateException when the id is missing or the view is not of
        // the requested class, so a layout without any of these views fails at bind time.
        target.mChartTabLayout = Utils.findRequiredViewAsType(source, R.id.qt_3, "field 'mChartTabLayout'", CommonTabLayout.class);
        target.chartViewPager = Utils.findRequiredViewAsType(source, R.id.chart_viewpager, "field 'chartViewPager'", CustomViewPager.class);
        target.tradeBtn = Utils.findRequiredView(source, R.id.chart_trade_layout, "field 'tradeBtn'");
        target.infoViewPager = Utils.findRequiredViewAsType(source, R.id.info_viewpager, "field 'infoViewPager'", StickyViewPager.class);
        target.mInfoTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mInfoTabLayout'", CommonTabLayout.class);
        target.readTitleTv = Utils.findRequiredViewAsType(source, R.id.read_btn_title, "field 'readTitleTv'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.add_selected_btn, "field 'addBtn' and method 'onClick'");
        target.addBtn = view;
        addBtnView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so rapid taps trigger the action once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Only this listener passes the clicked view on; the other four call fragment
                // methods that take no arguments.
                target.onClick(v);
            }
        });
        target.turnPloTv = Utils.findRequiredViewAsType(source, R.id.chart_turn_plo_tv, "field 'turnPloTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.chart_turn_plo_layout, "field 'turnPloBg' and method 'onCreatePlo'");
        target.turnPloBg = view;
        turnPloBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCreatePlo();
            }
        });
        target.add_seleected = Utils.findRequiredViewAsType(source, R.id.add_seleected, "field 'add_seleected'", ImageView.class);
        target.added_selected = Utils.findRequiredViewAsType(source, R.id.added_selected, "field 'added_selected'", ImageView.class);
        target.stickyScrollView = Utils.findRequiredViewAsType(source, R.id.StickyScrollView, "field 'stickyScrollView'", HeaderScrollView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
        target.chartV = Utils.findRequiredView(source, R.id.chart_layout, "field 'chartV'");
        view = Utils.findRequiredView(source, R.id.etf_roscore_layout, "field 'roscoreV' and method 'toRoscore'");
        target.roscoreV = view;
        roscoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toRoscore();
            }
        });
        target.etf_index_layout = Utils.findRequiredView(source, R.id.etf_index_layout, "field 'etf_index_layout'");
        // Looked up only so its click reaches onRemind; the fragment never receives the view
        // itself.
        view = Utils.findRequiredView(source, R.id.chart_remind_layout, "method 'onRemind'");
        remindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRemind();
            }
        });
        view = Utils.findRequiredView(source, R.id.read_news_btn, "method 'readNews'");
        readNewsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.readNews();
            }
        });
        // Colours are resolved from the source view's context, so they follow that context's
        // resources, including any night-mode colour variants.
        Context context = source.getContext();
        target.increasingColor = ContextCompat.getColor(context, R.color.k_d1);
        target.decreasingColor = ContextCompat.getColor(context, R.color.k_d2);
        target.eqColor = ContextCompat.getColor(context, R.color.black_a1);
        target.text_Light_grey = ContextCompat.getColor(context, R.color.black_a4);
    }

    @Override
    public void unbind() {
        QuotesMKFragment target = this.target;
        // Throws on a second call, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChartTabLayout = null;
        target.chartViewPager = null;
        target.tradeBtn = null;
        target.infoViewPager = null;
        target.mInfoTabLayout = null;
        target.readTitleTv = null;
        target.addBtn = null;
        target.turnPloTv = null;
        target.turnPloBg = null;
        target.add_seleected = null;
        target.added_selected = null;
        target.stickyScrollView = null;
        target.titleBar = null;
        target.chartV = null;
        target.roscoreV = null;
        target.etf_index_layout = null;

        // Listeners are removed so the views no longer call into the fragment after unbinding.
        addBtnView.setOnClickListener(null);
        addBtnView = null;
        turnPloBgView.setOnClickListener(null);
        turnPloBgView = null;
        roscoreView.setOnClickListener(null);
        roscoreView = null;
        remindView.setOnClickListener(null);
        remindView = null;
        readNewsView.setOnClickListener(null);
        readNewsView = null;

        // Called last, so the base class clears its own bindings after this class has cleared its
        // fields and listeners.
        super.unbind();
    }
}
