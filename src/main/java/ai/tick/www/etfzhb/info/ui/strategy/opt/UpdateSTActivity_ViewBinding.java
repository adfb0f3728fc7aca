/*
 * Ties UpdateSTActivity's fields to views in its layout, routes three click targets to its
 * handlers, and copies seven resource colors into int fields at bind time. Both checkbox rows
 * share onCheckbox and pass the clicked view, while the add button calls onAdd. unbind nulls every
 * view field and detaches the three listeners. The color ints are left as they are.
 */
package ai.tick.www.etfzhb.info.ui.strategy.opt;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;
import ai.tick.www.etfzhb.info.widget.AutoHeightRecyclerView;
import ai.tick.www.etfzhb.info.widget.XMaterialEditText;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.refactor.library.SmoothCheckBox;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class UpdateSTActivity_ViewBinding extends BaseActivity_ViewBinding {
	private UpdateSTActivity target;

	/**
	 * These references are kept only so that unbind can remove the listeners set in the
	 * constructor.
	 */
	private View viewAddUrlBtn;
	private View viewCheckboxPra;
	private View viewCheckboxPub;

	public UpdateSTActivity_ViewBinding(UpdateSTActivity target) {
		// Views are looked up under the window's decor view, so the content layout must already be
		// set when this runs.
		this(target, target.getWindow().getDecorView());
	}

	public UpdateSTActivity_ViewBinding(final UpdateSTActivity target, View source) {
		super(target, source);

		this.target = target;

		target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
		target.descEt = Utils.findRequiredViewAsType(source, R.id.input_desc_et, "field 'descEt'", XMaterialEditText.class);
		target.nameEt = Utils.findRequiredViewAsType(source, R.id.input_name_et, "field 'nameEt'", XMaterialEditText.class);
		target.payCfgV = Utils.findRequiredView(source, R.id.pay_cfg_v, "field 'payCfgV'");
		target.followV = Utils.findRequiredView(source, R.id.follow_v, "field 'followV'");
		target.paraV = Utils.findRequiredView(source, R.id.para_v, "field 'paraV'");
		View view;
		// Both rows get the same handler. onCheckbox receives the clicked row, so it has to tell
		// the two rows apart by the view itself, for example by its id.
		view = Utils.findRequiredView(source, R.id.checkbox_pub_v, "field 'checkPubV' and method 'onCheckbox'");
		target.checkPubV = view;
		viewCheckboxPub = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onCheckbox(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.checkbox_pra_v, "field 'checkPraV' and method 'onCheckbox'");
		target.checkPraV = view;
		viewCheckboxPra = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onCheckbox(v);
			}
		});
		// The SmoothCheckBox widgets are bound separately from the clickable rows above, and no
		// listener is set on them here. Clicks arrive through the rows.
		target.checkPub = Utils.findRequiredViewAsType(source, R.id.checkbox_pub, "field 'checkPub'", SmoothCheckBox.class);
		target.checkPra = Utils.findRequiredViewAsType(source, R.id.checkbox_pra, "field 'checkPra'", SmoothCheckBox.class);
		target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroller_v, "field 'scrollView'", ScrollView.class);
		// This list is cast to AutoHeightRecyclerView and the other three to plain RecyclerView.
		// If the layout uses a different widget type here, binding fails.
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", AutoHeightRecyclerView.class);
		target.mFolRecyclerView = Utils.findRequiredViewAsType(source, R.id.mFolRecyclerView, "field 'mFolRecyclerView'", RecyclerView.class);
		target.mPayRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPayRecyclerView, "field 'mPayRecyclerView'", RecyclerView.class);
		target.mPbmRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPbmRecyclerView, "field 'mPbmRecyclerView'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.add_url_btn, "method 'onAdd'");
		viewAddUrlBtn = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onAdd();
			}
		});

		// Colors are resolved once from the layout's context. able_btn and submit_able both read
		// org_c1, so they hold the same value.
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
		UpdateSTActivity target = this.target;
		// Calling unbind twice throws, since the first call cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleBar = null;
		target.descEt = null;
		target.nameEt = null;
		target.payCfgV = null;
		target.followV = null;
		target.paraV = null;
		target.checkPubV = null;
		target.checkPraV = null;
		target.checkPub = null;
		target.checkPra = null;
		target.scrollView = null;
		target.mRecyclerView = null;
		target.mFolRecyclerView = null;
		target.mPayRecyclerView = null;
		target.mPbmRecyclerView = null;

		// Detaching the listeners releases the anonymous classes' hold on the activity.
		viewCheckboxPub.setOnClickListener(null);
		viewCheckboxPub = null;
		viewCheckboxPra.setOnClickListener(null);
		viewCheckboxPra = null;
		viewAddUrlBtn.setOnClickListener(null);
		viewAddUrlBtn = null;

		super.unbind();
	}
}
