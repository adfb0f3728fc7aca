/*
 * Binds StrategyMineActivity's title bar, list, pull-to-refresh layout, two spinners, filter text
 * and tag container from a source view, and resolves its tag and dialog colors once from that
 * view's context. It also routes clicks on the filter button to the activity's onFilter. Each
 * required lookup throws if the id is missing or the view has another type. unbind nulls the view
 * fields, detaches the click listener and drops the target, so calling it twice throws.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;
import ai.tick.www.etfzhb.info.widget.MySpinner;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class StrategyMineActivity_ViewBinding extends BaseActivity_ViewBinding {
    private StrategyMineActivity target;

    private View filterBtnView;


    public StrategyMineActivity_ViewBinding(StrategyMineActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public StrategyMineActivity_ViewBinding(StrategyMineActivity target, View source) {
        super(target, source);

        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
        target.mTypeSpinner = Utils.findRequiredViewAsType(source, R.id.type_sp, "field 'mTypeSpinner'", MySpinner.class);
        target.mSortSpinner = Utils.findRequiredViewAsType(source, R.id.sort_sp, "field 'mSortSpinner'", MySpinner.class);
        target.filterTV = Utils.findRequiredViewAsType(source, R.id.filter_text, "field 'filterTV'", TextView.class);
        target.mTagContainerLayou = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'mTagContainerLayou'", TagContainerLayout.class);


        filterBtnView = Utils.findRequiredView(source, R.id.filter_btn, "method 'onFilter'");
        // A debounced listener drops a click that follows another too closely, so a quick double
        // tap calls onFilter once.
        filterBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFilter();
            }
        });


        Context context = source.getContext();
        target.tagNormalBg = ContextCompat.getColor(context, R.color.black_a8);
        target.tagSelectedBg = ContextCompat.getColor(context, R.color.blue_b4);
        target.tagSelectedText = ContextCompat.getColor(context, R.color.blue_b1);

        target.manageTagColor = ContextCompat.getColor(context, R.color.black_a9);

        target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
        target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
        target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
        // Resolves the same color resource as text_gray_w, under a second field name.
        target.black_a3 = ContextCompat.getColor(context, R.color.black_a3);

    }

    @Override
    public void unbind() {
        StrategyMineActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.mRecyclerView = null;
        target.mPtrFrameLayout = null;

        target.mTypeSpinner = null;
        target.mSortSpinner = null;
        target.filterTV = null;
        target.mTagContainerLayou = null;


        // Detaching the listener stops the button from calling onFilter on a target this binding
        // no longer holds.
        filterBtnView.setOnClickListener(null);
        filterBtnView = null;

        super.unbind();
    }
}
