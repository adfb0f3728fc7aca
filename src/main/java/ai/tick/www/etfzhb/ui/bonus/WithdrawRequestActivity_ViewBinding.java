/*
 * Binds WithdrawRequestActivity for ButterKnife. The constructor looks up mTabLayout, balanceTB
 * and pcdTV by id, failing when one is missing or of the wrong type, and loads cds from string
 * resources. unbind clears the three view fields and can succeed only once. The single-argument
 * constructor binds against the window's decor view.
 */
package ai.tick.www.etfzhb.ui.bonus;

import ai.tick.www.etfzhb.R;

import android.content.Context;
import android.content.res.Resources;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

public class WithdrawRequestActivity_ViewBinding implements Unbinder {
    private WithdrawRequestActivity target;

    @UiThread
    public WithdrawRequestActivity_ViewBinding(WithdrawRequestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawRequestActivity_ViewBinding(WithdrawRequestActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_withdraw, "field 'mTabLayout'", CommonTabLayout.class);
        target.balanceTB = Utils.findRequiredViewAsType(source, R.id.detail_list_balance_tv, "field 'balanceTB'", TextView.class);
        target.pcdTV = Utils.findRequiredViewAsType(source, R.id.plo_create_date_tv, "field 'pcdTV'", TextView.class);
        // cds is read through the source view's context, so the string follows that context's
        // resources.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.cds = res.getString(R.string.plo_create_date_v);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawRequestActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.balanceTB = null;
        target.pcdTV = null;
    }
}
