/*
 * Wires the per-strategy reward list fragment to its layout by assigning the recycler view,
 * refresh frame and order-flag image to its fields. Taps on the order button call onOrder through
 * a debouncing listener. unbind clears these references and then hands off to the base binding.
 */
package ai.tick.www.etfzhb.info.ui.reward;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;
import ai.tick.www.etfzhb.info.widget.FixScrollerPtrFrameLayout;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RewardListFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Non-null while bound; unbind nulls it and uses that to detect a second call.
     */
    private RewardListFragment target;
    private View orderBtnView;

    public RewardListFragment_ViewBinding(final RewardListFragment target, View source) {
        // Runs first so the base class binds its views before these.
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", FixScrollerPtrFrameLayout.class);
        target.orderFlagV = Utils.findRequiredViewAsType(source, R.id.order_flag, "field 'orderFlagV'", ImageView.class);
        // The view itself is not kept on the fragment; it is held here only so its listener can be
        // removed in unbind.
        orderBtnView = Utils.findRequiredView(source, R.id.order_btn, "method 'onOrder'");
        orderBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrder();
            }
        });
    }

    @Override
    public void unbind() {
        RewardListFragment target = this.target;
        // Unbinding twice throws instead of quietly returning.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mPtrFrameLayout = null;
        target.orderFlagV = null;

        // Removing the listener lets the fragment be released even if the button view lives on.
        orderBtnView.setOnClickListener(null);
        orderBtnView = null;

        super.unbind();
    }
}
