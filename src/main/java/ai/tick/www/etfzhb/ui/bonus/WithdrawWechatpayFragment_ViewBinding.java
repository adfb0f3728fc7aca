/*
 * Binds WithdrawWechatpayFragment for ButterKnife. It fills the three EditTexts and both button
 * views by id, failing fast when a view is absent or of the wrong type. It attaches debounced
 * click listeners that call paySubmit, amountAll and onBtnStrategy, and loads the two button
 * drawables. submit_btn serves as both a bound field and a click target from a single lookup.
 * unbind nulls the view fields, detaches every listener and can succeed only once.
 */
package ai.tick.www.etfzhb.ui.bonus;

import ai.tick.www.etfzhb.R;

import android.content.Context;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithdrawWechatpayFragment_ViewBinding implements Unbinder {
    private WithdrawWechatpayFragment target;

    /**
     * The three click views are kept so unbind can detach their listeners. amount_all_btn and
     * btn_strategy_tv have no field on the fragment.
     */
    private View paySubmitView;
    private View amountAllView;
    private View btnStrategyView;

    @UiThread
    public WithdrawWechatpayFragment_ViewBinding(final WithdrawWechatpayFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view is not an EditText. The
        // quoted text names the field in that error.
        target.idEv = Utils.findRequiredViewAsType(source, R.id.wechatpay_id_ev, "field 'idEv'", EditText.class);
        target.nameEv = Utils.findRequiredViewAsType(source, R.id.wechatpay_name_ev, "field 'nameEv'", EditText.class);
        target.dis_submit_btn = Utils.findRequiredView(source, R.id.wechatpay_dis_submit_btn, "field 'dis_submit_btn'");
        view = Utils.findRequiredView(source, R.id.wechatpay_submit_btn, "field 'submit_btn' and method 'paySubmit'");
        target.submit_btn = view;
        paySubmitView = view;
        // DebouncingOnClickListener drops clicks that arrive right after another, which adds to
        // the fragment's own isRequesting guard against repeated submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.paySubmit();
            }
        });
        target.amountEv = Utils.findRequiredViewAsType(source, R.id.wechatpay_amount_ev, "field 'amountEv'", EditText.class);
        // The local view variable is reused. Each click view's reference is copied to its own
        // field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.amount_all_btn, "method 'amountAll'");
        amountAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.amountAll();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_strategy_tv, "method 'onBtnStrategy'");
        btnStrategyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnStrategy();
            }
        });

        Context context = source.getContext();
        // Both drawables are resolved with the source view's context. setBtnStatus switches the
        // submit background between them.
        target.disableDrawable = ContextCompat.getDrawable(context, R.drawable.disable_btn_shape);
        target.ableDrawable = ContextCompat.getDrawable(context, R.drawable.submit_btn_shape);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawWechatpayFragment target = this.target;
        // The first unbind nulls target, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idEv = null;
        target.nameEv = null;
        target.dis_submit_btn = null;
        target.submit_btn = null;
        target.amountEv = null;

        // Each click view has its listener cleared before its reference is dropped, so the views
        // no longer call into the fragment.
        paySubmitView.setOnClickListener(null);
        paySubmitView = null;
        amountAllView.setOnClickListener(null);
        amountAllView = null;
        btnStrategyView.setOnClickListener(null);
        btnStrategyView = null;
    }
}
