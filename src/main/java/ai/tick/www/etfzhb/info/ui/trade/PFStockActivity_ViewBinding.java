/*
 * Connects PFStockActivity fields to views in its layout and clears them again. The constructor
 * runs the base binding first, then looks up the title bar, recycler view and stock header under
 * the given root. unbind reverses this order, ending with the base unbind.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class PFStockActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PFStockActivity target;

    public PFStockActivity_ViewBinding(PFStockActivity target) {
        // With no root given, the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PFStockActivity_ViewBinding(PFStockActivity target, View source) {
        super(target, source);

        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.stockHead = Utils.findRequiredView(source, R.id.stock_head, "field 'stockHead'");
    }

    @Override
    public void unbind() {
        PFStockActivity target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.mRecyclerView = null;
        target.stockHead = null;

        super.unbind();
    }
}
