/*
 * Connects the views of the fragment's layout to its fields and the settings button to onSettings,
 * and unbind reverses that. The constructor looks up both views as required, and the base class
 * binds its own views first. unbind must be called at most once: it clears the target before it
 * releases the fields, the click listener and the base bindings.
 */
package ai.tick.www.etfzhb.info.ui.quotes.hz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.stockChart.KLineChart;

public class HzKLNFragment_ViewBinding extends BaseFragment_ViewBinding {
    private HzKLNFragment target;

    private View settingBtnView;

    public HzKLNFragment_ViewBinding(final HzKLNFragment target, View source) {
        super(target, source);

        this.target = target;

        // Both views are required, so a layout missing either id fails here rather than later in
        // the fragment.
        target.fqTextbtn = Utils.findRequiredViewAsType(source, R.id.fq_btn, "field 'fqTextbtn'", TextView.class);
        target.combinedchart = Utils.findRequiredViewAsType(source, R.id.combinedchart, "field 'combinedchart'", KLineChart.class);

        View view;
        view = Utils.findRequiredView(source, R.id.setting_btn, "method 'onSettings'");
        settingBtnView = view;
        // The debouncing listener drops repeated clicks that come too quickly, so the settings
        // screen isn't launched twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSettings();
            }
        });
    }

    @Override
    public void unbind() {
        HzKLNFragment target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fqTextbtn = null;
        target.combinedchart = null;

        // The listener is removed so the button no longer refers to the fragment after unbinding.
        settingBtnView.setOnClickListener(null);
        settingBtnView = null;

        super.unbind();
    }
}
