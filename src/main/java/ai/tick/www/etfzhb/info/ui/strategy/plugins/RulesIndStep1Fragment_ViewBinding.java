/*
 * Connects the fragment's annotated view fields to the inflated layout and wires the picker button
 * to onBtnClick. unbind later clears those fields and the listener before the base class unbinds
 * its own views.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RulesIndStep1Fragment_ViewBinding extends BaseFragment_ViewBinding {
    private RulesIndStep1Fragment target;

    /**
     * Kept so that unbind can still remove the click listener after the fragment's own field is
     * set to null.
     */
    private View ruleAllocView;

    /**
     * Each findRequired call throws if its id is missing from the layout, so a layout without one
     * of these views fails as soon as it is bound.
     */
    public RulesIndStep1Fragment_ViewBinding(final RulesIndStep1Fragment target, View source) {
        super(target, source);
        this.target = target;

        target.nameTv = Utils.findRequiredViewAsType(source, R.id.key, "field 'nameTv'", TextView.class);
        target.codeTv = Utils.findRequiredViewAsType(source, R.id.value, "field 'codeTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rule_alloc_v, "field 'rule_alloc_v' and method 'onBtnClick'");
        target.rule_alloc_v = view;
        ruleAllocView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap opens the picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBtnClick();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mVipRecyclerView = Utils.findRequiredViewAsType(source, R.id.mVipRecyclerView, "field 'mVipRecyclerView'", RecyclerView.class);
        target.mTestRecyclerView = Utils.findRequiredViewAsType(source, R.id.mTestRecyclerView, "field 'mTestRecyclerView'", RecyclerView.class);
        target.testDescTv = Utils.findRequiredView(source, R.id.testDescTv, "field 'testDescTv'");
    }

    @Override
    public void unbind() {
        RulesIndStep1Fragment target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTv = null;
        target.codeTv = null;
        target.rule_alloc_v = null;
        target.mRecyclerView = null;
        target.mVipRecyclerView = null;
        target.mTestRecyclerView = null;
        target.testDescTv = null;

        // Removing the listener drops its reference to the fragment.
        ruleAllocView.setOnClickListener(null);
        ruleAllocView = null;

        super.unbind();
    }
}
