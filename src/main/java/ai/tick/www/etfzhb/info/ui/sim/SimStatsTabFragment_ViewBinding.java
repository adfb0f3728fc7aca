/*
 * Connects SimStatsTabFragment to its layout. The constructor looks up each annotated view by id
 * and stores it in the fragment's fields, wires the reset button to onRest through a debouncing
 * listener, and resolves the seven color resources into the int fields. unbind reverses this by
 * clearing the view fields and the click listener, and it can run only once per binding.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

public class SimStatsTabFragment_ViewBinding extends BaseFragment_ViewBinding{
    private SimStatsTabFragment target;

    private View resetBtnView;

    public SimStatsTabFragment_ViewBinding(SimStatsTabFragment target, View source) {
        super(target, source);
        this.target = target;

        // Each required lookup throws an IllegalStateException naming the field if the id is
        // missing under source or the view has the wrong type.
        target.mTabLayout_3 = Utils.findRequiredViewAsType(source, R.id.qc_4, "field 'mTabLayout_3'", CommonTabLayout.class);
        target.dateRangeTv = Utils.findRequiredViewAsType(source, R.id.date2_range_tv, "field 'dateRangeTv'", TextView.class);
        target.tipLayout = Utils.findRequiredView(source, R.id.tip_layout, "field 'tipLayout'");
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTv'", TextView.class);
        target.valueTv = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'valueTv'", TextView.class);
        target.value2Tv = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'value2Tv'", TextView.class);
        target.bmTv = Utils.findRequiredViewAsType(source, R.id.tv_bem, "field 'bmTv'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.reset_btn, "field 'resetTv' and method 'onRest'");
        target.resetTv = Utils.castView(view, R.id.reset_btn, "field 'resetTv'", TextView.class);
        // Kept so unbind can remove the click listener set on it.
        resetBtnView = view;
        // The debouncing listener ignores clicks that arrive before the previous one has finished
        // posting, so a double tap runs onRest once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRest();

            }
        });
        // Colors are resolved through the view's context, so they follow that context's theme and
        // configuration.
        Context context = source.getContext();
        target.gray_submit_disable =ContextCompat.getColor(context, R.color.gray_submit_disable);
        target.text_gray_w =ContextCompat.getColor(context, R.color.black_a3);
        target.text_gray_b =ContextCompat.getColor(context, R.color.black_a2);
        target.text_deep_black =ContextCompat.getColor(context, R.color.black_a1);
        target.submit_able =ContextCompat.getColor(context, R.color.org_c1);
        target.bg =ContextCompat.getColor(context, R.color.black_a9);
        target.bg_press =ContextCompat.getColor(context, R.color.black_a6);

    }

    @Override
    public void unbind() {
        SimStatsTabFragment target = this.target;
        // target is cleared on the first call, so a second unbind throws here before touching
        // resetBtnView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout_3 = null;
        target.dateRangeTv = null;
        target.tipLayout = null;
        target.dateTv = null;
        target.valueTv = null;
        target.value2Tv = null;
        target.bmTv = null;
        target.resetTv = null;

        resetBtnView.setOnClickListener(null);
        resetBtnView = null;

        super.unbind();
    }
}
