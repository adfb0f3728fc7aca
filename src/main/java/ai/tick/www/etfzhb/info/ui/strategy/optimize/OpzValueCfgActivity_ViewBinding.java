/*
 * Wires OpzValueCfgActivity's view fields, click handler and colors. The one-argument constructor
 * binds against the window's decor view. The two-argument one looks up the title bar, list and
 * submit button, failing if any is missing, hooks the button to onSubmit and resolves the enabled
 * and disabled colors. unbind clears those fields and the listener, and may run only once.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class OpzValueCfgActivity_ViewBinding extends BaseActivity_ViewBinding {
    private OpzValueCfgActivity target;

    private View submitBtnView;

    public OpzValueCfgActivity_ViewBinding(OpzValueCfgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OpzValueCfgActivity_ViewBinding(OpzValueCfgActivity target, View source) {
        super(target, source);

        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has a different type, so
        // the layout must contain all three views.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onSubmit'");
        target.submitBtn = view;
        submitBtnView = view;
        // A debouncing listener drops extra clicks that arrive before the first one is handled,
        // adding to the button disabling inside onSubmit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmit();
            }
        });

        Context context = source.getContext();
        // Resolved with the source view's context, giving the same colors that onSubmit and
        // loadData apply to the button.
        target.submit_disable = ContextCompat.getColor(context, R.color.org_c2);
        target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
    }

    @Override
    public void unbind() {
        OpzValueCfgActivity target = this.target;
        if (target == null) {
            // A second unbind throws, because target was nulled by the first.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.titleBar = null;
        target.mRecyclerView = null;
        // After this, submitBtn is null, which is why the activity's delayed re-enable checks it
        // before use.
        target.submitBtn = null;

        // The listener is removed so the button can no longer call onSubmit on an unbound
        // activity.
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;

        super.unbind();
    }
}
