/*
 * Connects HzMiniFragment's annotated fields to the views in its layout, and routes clicks on the
 * settings button to onSettings. Binding happens in the constructor; unbind releases the views and
 * the listener.
 */
package ai.tick.www.etfzhb.info.ui.quotes.hz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.stockChart.OneDayChart;

public class HzMiniFragment_ViewBinding extends BaseFragment_ViewBinding {
    private HzMiniFragment target;

    private View settingBtnView;

    public HzMiniFragment_ViewBinding(final HzMiniFragment target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or has another type;
        // the string names the field in that error.
        target.mAvg = Utils.findRequiredViewAsType(source, R.id.avg, "field 'mAvg'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
        target.mRate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'mRate'", TextView.class);
        target.mVol = Utils.findRequiredViewAsType(source, R.id.vol, "field 'mVol'", TextView.class);
        target.mIOPVTilteTv = Utils.findRequiredViewAsType(source, R.id.iopv_title, "field 'mIOPVTilteTv'", TextView.class);
        target.mIOPVTv = Utils.findRequiredViewAsType(source, R.id.iopv, "field 'mIOPVTv'", TextView.class);
        target.tapInfoView = Utils.findRequiredViewAsType(source, R.id.tap_info, "field 'tapInfoView'", LinearLayout.class);
        target.betsLayout = Utils.findRequiredView(source, R.id.bets_layout, "field 'betsLayout'");
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", OneDayChart.class);
        View view = Utils.findRequiredView(source, R.id.setting_btn, "method 'onSettings'");
        settingBtnView = view;
        // The debouncing listener drops clicks that arrive too close together, so quick taps do
        // not launch the settings screen more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSettings();
            }
        });
    }

    @Override
    public void unbind() {
        HzMiniFragment target = this.target;
        // Clearing target marks the binding as released, so a second unbind fails here instead of
        // repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvg = null;
        target.mPrice = null;
        target.mRate = null;
        target.mVol = null;
        target.mIOPVTilteTv = null;
        target.mIOPVTv = null;
        target.tapInfoView = null;
        target.betsLayout = null;
        target.chart = null;

        // Removing the listener drops the button's reference back to the fragment.
        settingBtnView.setOnClickListener(null);
        settingBtnView = null;

        super.unbind();
    }
}
