/*
 * Binds a StrategyReportResultActivity to its layout. It looks up the toolbar and the scroll view,
 * routes taps on the download button through a debounced listener to onDownload, and reads three
 * colours from resources. The target and the button are kept so that unbind can clear the
 * activity's view fields and detach the listener. A second unbind throws IllegalStateException.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class StrategyReportResultActivity_ViewBinding extends BaseActivity_ViewBinding {
    private StrategyReportResultActivity target;

    private View downloadBtnView;

    public StrategyReportResultActivity_ViewBinding(StrategyReportResultActivity target) {
        // Without an explicit root, the activity window's decor view is searched, which covers the
        // whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public StrategyReportResultActivity_ViewBinding(final StrategyReportResultActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
        target.allocLayout = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'allocLayout'", ScrollView.class);
        // The local view is needed only to attach the listener; downloadBtnView keeps it so unbind
        // can reach it.
        view = Utils.findRequiredView(source, R.id.download_btn, "method 'onDownload'");
        downloadBtnView = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap does not start two
        // captures.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDownload();
            }
        });

        Context context = source.getContext();
        target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
        target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
        target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
    }

    @Override
    public void unbind() {
        StrategyReportResultActivity target = this.target;
        // Clearing target first marks the binding as released, which makes a repeated unbind throw
        // instead of touching null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.allocLayout = null;

        downloadBtnView.setOnClickListener(null);
        downloadBtnView = null;

        super.unbind();
    }
}
