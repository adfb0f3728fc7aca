/*
 * Connects StrategyM3ViewActivity's fields to its views and colours, and clears them again. The
 * constructor finds the title bar, the bottom layout, the submit button and the RecyclerView by id
 * within source, failing if any is missing. It then resolves five colours through ContextCompat.
 * unbind nulls the four view fields and drops the target, so it may run only once.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model3;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class StrategyM3ViewActivity_ViewBinding extends BaseActivity_ViewBinding {
	private StrategyM3ViewActivity target;

	public StrategyM3ViewActivity_ViewBinding(StrategyM3ViewActivity target) {
		// Uses the window's decor view as the root, so the content layout must already be set.
		this(target, target.getWindow().getDecorView());
	}

	public StrategyM3ViewActivity_ViewBinding(StrategyM3ViewActivity target, View source) {
		super(target, source);

		this.target = target;

		target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
		// The bottom layout and submit button are bound as plain Views, so no type check is made
		// on them.
		target.bottomView = Utils.findRequiredView(source, R.id.backtest_bottom_layout, "field 'bottomView'");
		target.submitBtn = Utils.findRequiredView(source, R.id.submit_backtest_btn, "field 'submitBtn'");
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);

		Context context = source.getContext();
		// Five colour ints are resolved from source's context; unbind leaves them set because they
		// hold no view.
		target.submit_disable = ContextCompat.getColor(context, R.color.text_org_white);
		target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
		target.text_gray_b = ContextCompat.getColor(context, R.color.black_a2);
		target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
		target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
	}

	@Override
	public void unbind() {
		StrategyM3ViewActivity target = this.target;
		// A second unbind finds target null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleBar = null;
		target.bottomView = null;
		target.submitBtn = null;
		target.mRecyclerView = null;

		super.unbind();
	}
}
