/*
 * Binds a smaller set of views than the UpdateSTActivity binding: no checkbox rows, no follow or
 * para views, and two lists instead of four, with mRecyclerView typed as a plain RecyclerView. The
 * add button calls onAdd through a debounced listener, and the same seven colors are copied into
 * int fields. unbind clears the six view fields and that one listener.
 */
package ai.tick.www.etfzhb.info.ui.strategy.opt;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;
import ai.tick.www.etfzhb.info.widget.XMaterialEditText;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class UpdateStrategyActivity_ViewBinding extends BaseActivity_ViewBinding {
	private UpdateStrategyActivity target;

	private View viewAddUrlBtn;

	public UpdateStrategyActivity_ViewBinding(UpdateStrategyActivity target) {
		// The decor view is used as the root, so the activity's content must be set before
		// binding.
		this(target, target.getWindow().getDecorView());
	}

	public UpdateStrategyActivity_ViewBinding(final UpdateStrategyActivity target, View source) {
		super(target, source);

		this.target = target;

		target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
		target.descEt = Utils.findRequiredViewAsType(source, R.id.input_desc_et, "field 'descEt'", XMaterialEditText.class);
		target.nameEt = Utils.findRequiredViewAsType(source, R.id.input_name_et, "field 'nameEt'", XMaterialEditText.class);
		// findRequiredView throws if pay_cfg_v is absent from the layout.
		target.payCfgV = Utils.findRequiredView(source, R.id.pay_cfg_v, "field 'payCfgV'");
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
		target.mPayRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPayRecyclerView, "field 'mPayRecyclerView'", RecyclerView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.add_url_btn, "method 'onAdd'");
		viewAddUrlBtn = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onAdd();
			}
		});

		// Colors are resolved once at bind time. able_btn and submit_able both come from org_c1.
		Context context = source.getContext();
		target.disable_btn = ContextCompat.getColor(context, R.color.black_a4);
		target.able_btn = ContextCompat.getColor(context, R.color.org_c1);
		target.main_btn = ContextCompat.getColor(context, R.color.main_btn);
		target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
		target.text_gray_b = ContextCompat.getColor(context, R.color.text_gray_8F);
		target.text_gray_7d = ContextCompat.getColor(context, R.color.black_a2);
		target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
	}

	@Override
	public void unbind() {
		UpdateStrategyActivity target = this.target;
		// A repeated unbind throws because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleBar = null;
		target.descEt = null;
		target.nameEt = null;
		target.payCfgV = null;
		target.mRecyclerView = null;
		target.mPayRecyclerView = null;

		// Clearing the listener drops its reference to the activity.
		viewAddUrlBtn.setOnClickListener(null);
		viewAddUrlBtn = null;

		super.unbind();
	}
}
