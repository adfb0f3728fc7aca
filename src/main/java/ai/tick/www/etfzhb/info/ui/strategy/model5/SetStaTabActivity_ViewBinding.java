/*
 * Finds the views that a SetStaTabActivity needs in its layout and writes them into the activity's
 * fields. It wires the submit button's click to onAdd and loads one colour and one drawable from
 * resources. The base binding runs first through super. unbind reverses the work: it clears each
 * view field, detaches the click listener and then calls the base unbind. Calling unbind a second
 * time throws, because target is already null.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model5;

import ai.tick.www.etfzhb.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SetStaTabActivity_ViewBinding extends
        ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding {
    private SetStaTabActivity target;

    /**
     * Holds the submit button apart from target.submitBtnv so that unbind can still detach its
     * listener after the activity field has been cleared.
     */
    private View viewSubmitAddBtn;

    public SetStaTabActivity_ViewBinding(SetStaTabActivity target) {
        // With no explicit root, the window's decor view becomes the search root, so each id is
        // looked up across the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    public SetStaTabActivity_ViewBinding(final SetStaTabActivity target,
                                          View source) {
        super(target, source);

        this.target = target;

        // Each findRequired call throws if the id is absent, and the AsType form also throws if
        // the view has another class; the quoted text names the field in that error.
        target.titleBar = Utils.findRequiredViewAsType(source,
                R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.countTv = Utils.findRequiredViewAsType(source,
                R.id.add_stock_num_tv, "field 'countTv'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source,
                R.id.tablayout, "field 'mTabLayout'", com.flyco.tablayout.SlidingTabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source,
                R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        View view = Utils.findRequiredView(source, R.id.submit_add_btn,
                "field 'submitBtnv' and method 'onAdd'");
        target.submitBtnv = view;
        viewSubmitAddBtn = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession,
        // so a burst of taps reaches onAdd once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAdd();
            }
        });
        target.mStockTabV = Utils.findRequiredView(source, R.id.st_tab_v,
                "field 'mStockTabV'");
        target.mSearchResultV = Utils.findRequiredView(source, R.id.search_result_v,
                "field 'mSearchResultV'");

        // Resources are resolved through the view's own context; unbind leaves these two fields
        // set.
        Context context = source.getContext();
        target.text_gray_b = ContextCompat.getColor(context, R.color.black_a4);
        target.abkeSubmitbtn = ContextCompat.getDrawable(context, R.drawable.button_selector);

    }

    @Override
    public void unbind() {
        SetStaTabActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a repeated unbind fail at the check above
        // instead of touching the fields twice.
        this.target = null;

        target.titleBar = null;
        target.mRecyclerView = null;
        target.countTv = null;
        target.mTabLayout = null;
        target.mViewpager = null;
        target.submitBtnv = null;
        target.mStockTabV = null;
        target.mSearchResultV = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        viewSubmitAddBtn.setOnClickListener(null);
        viewSubmitAddBtn = null;

        super.unbind();
    }
}
