/*
 * Binds SimTradeInfoActivity's title bar, recycler view and pull-to-refresh layout to its fields.
 * The views are looked up under the window's decor view unless another root is given, and unbind
 * clears the fields again.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SimTradeInfoActivity_ViewBinding extends BaseActivity_ViewBinding {

	private SimTradeInfoActivity target;

	public SimTradeInfoActivity_ViewBinding(SimTradeInfoActivity target) {
		// Uses the whole window's view tree as the search root.
		this(target, target.getWindow().getDecorView());
	}

	public SimTradeInfoActivity_ViewBinding(SimTradeInfoActivity target, View source) {
		super(target, source);
		this.target = target;

		target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
		target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);

	}

	@Override
	public void unbind() {
		SimTradeInfoActivity target = this.target;
		// target is cleared on the first call, so unbinding twice throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleBar = null;
		target.mRecyclerView = null;
		target.mPtrFrameLayout = null;

		super.unbind();
	}
}
