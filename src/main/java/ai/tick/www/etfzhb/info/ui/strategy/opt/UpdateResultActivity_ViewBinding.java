/*
 * Connects UpdateResultActivity's toolbar field and its two buttons to the inflated layout, and
 * undoes this in unbind. The one-argument constructor uses the window's decor view as the lookup
 * root. Each button gets a debounced listener that calls detailClick or closeClick on the
 * activity.
 */
package ai.tick.www.etfzhb.info.ui.strategy.opt;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class UpdateResultActivity_ViewBinding extends BaseActivity_ViewBinding {
	private UpdateResultActivity target;

	private View viewResultCloseBtn;
	private View viewResultDetailBtn;

	public UpdateResultActivity_ViewBinding(UpdateResultActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public UpdateResultActivity_ViewBinding(final UpdateResultActivity target, View source) {
		super(target, source);

		this.target = target;

		target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
		View view;
		// findRequiredView throws if the layout lacks this id, naming the method in its message.
		view = Utils.findRequiredView(source, R.id.result_detail_btn, "method 'detailClick'");
		viewResultDetailBtn = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.detailClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.result_close_btn, "method 'closeClick'");
		viewResultCloseBtn = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.closeClick();
			}
		});
	}

	@Override
	public void unbind() {
		UpdateResultActivity target = this.target;
		// A second unbind throws, because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleBar = null;

		// Removing the listeners drops the references to the activity held by the anonymous
		// classes.
		viewResultDetailBtn.setOnClickListener(null);
		viewResultDetailBtn = null;
		viewResultCloseBtn.setOnClickListener(null);
		viewResultCloseBtn = null;

		super.unbind();
	}
}
