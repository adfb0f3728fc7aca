/*
 * Binds FundNoticeTabFragment's RecyclerView field to R.id.mRecyclerView under the given source
 * view, after the base binding has run. unbind() can succeed only once: it nulls target first, so
 * a second call throws. The field is cleared before the base class unbinds.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class FundNoticeTabFragment_ViewBinding extends BaseLazyFragment_ViewBinding {
    private FundNoticeTabFragment target;

    public FundNoticeTabFragment_ViewBinding(FundNoticeTabFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FundNoticeTabFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, mRecyclerView is null until the fragment's views are bound again.
        target.mRecyclerView = null;

        super.unbind();
    }
}
