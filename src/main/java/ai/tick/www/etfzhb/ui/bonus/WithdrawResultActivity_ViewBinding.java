/*
 * Binds WithdrawResultActivity for ButterKnife. Clicking withdraw_cancel_layout calls closeClick
 * through a debouncing listener that drops rapid repeat taps. unbind detaches that listener and
 * drops the view reference.
 */
package ai.tick.www.etfzhb.ui.bonus;

import ai.tick.www.etfzhb.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithdrawResultActivity_ViewBinding implements Unbinder {
    private WithdrawResultActivity target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View withdrawCancelLayoutView;

    @UiThread
    public WithdrawResultActivity_ViewBinding(WithdrawResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawResultActivity_ViewBinding(final WithdrawResultActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.withdraw_cancel_layout, "method 'closeClick'");
        withdrawCancelLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The first unbind nulls target, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        withdrawCancelLayoutView.setOnClickListener(null);
        withdrawCancelLayoutView = null;
    }
}
