/*
 * Connects a RelatedResultFragment layout to that fragment's fields and detaches them again. The
 * constructor looks up the header list, its width container and the horizontal row list by id,
 * after the base binding has run. unbind nulls the same three fields and the target, then calls
 * the base unbind.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class RelatedResultFragment_ViewBinding extends BaseFragment_ViewBinding {

    private RelatedResultFragment target;

    /**
     * Each lookup fails with a message that names the field if the id is missing or the view is
     * not of the expected type.
     */
    public RelatedResultFragment_ViewBinding(RelatedResultFragment target, View source) {
        super(target, source);
        this.target = target;
        target.mHeaderRecyclerView = Utils.findRequiredViewAsType(source, R.id.desc_list, "field 'mHeaderRecyclerView'", RecyclerView.class);
        target.descLayout = Utils.findRequiredViewAsType(source, R.id.desc_layout, "field 'descLayout'", LinearLayout.class);
        target.mRecyclerView =
                Utils.findRequiredViewAsType(source, R.id.mRelatedRecyclerView, "field 'mRecyclerView'",
                        RecyclerView.class);
    }

    @Override
    public void unbind() {
        RelatedResultFragment target = this.target;
        // A second unbind throws, because the target has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mHeaderRecyclerView = null;
        target.descLayout = null;
        target.mRecyclerView = null;
        super.unbind();
    }
}
