/*
 * Binds the activity's three view fields to views found by ID under a root view, and sets them
 * back to null on unbind. The one-argument constructor uses the window's decor view as that root.
 * findRequiredViewAsType fails when an ID is missing or has the wrong type, and its error names
 * the field.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class VipCourseActivity_ViewBinding extends BaseActivity_ViewBinding {
	private VipCourseActivity target;

	public VipCourseActivity_ViewBinding(VipCourseActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public VipCourseActivity_ViewBinding(VipCourseActivity target, View source) {
		super(target, source);

		this.target = target;

		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
		target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
		target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
	}

	@Override
	public void unbind() {
		VipCourseActivity target = this.target;
		// Unbind works only once: target is nulled here, so a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecyclerView = null;
		target.mPtrFrameLayout = null;
		target.titleBar = null;

		// The base class releases its own bindings after this class's fields are cleared.
		super.unbind();
	}
}
