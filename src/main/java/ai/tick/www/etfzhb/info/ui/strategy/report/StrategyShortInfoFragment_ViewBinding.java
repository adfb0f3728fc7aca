/*
 * Binds a StrategyShortInfoFragment to its RecyclerView by id and releases it again. unbind clears
 * the field and throws IllegalStateException when called a second time, because the target
 * reference is nulled on the first call.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class StrategyShortInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
    private StrategyShortInfoFragment target;

    public StrategyShortInfoFragment_ViewBinding(StrategyShortInfoFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StrategyShortInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        super.unbind();
    }
}
