/*
 * Butter Knife binding for BackTest1ResultActivity. The constructor finds the title bar and the
 * scroll view, attaches click listeners to the back and download buttons, and resolves five color
 * fields from the view's context. unbind runs once: it nulls the view fields, detaches both click
 * listeners and then defers to the base binding. A second call throws IllegalStateException.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class BackTest1ResultActivity_ViewBinding extends BaseActivity_ViewBinding {

    private BackTest1ResultActivity target;
    private View backBtnView;
    private View downloadBtnView;

    public BackTest1ResultActivity_ViewBinding(BackTest1ResultActivity target) {
        // The one-argument form roots every lookup at the window's decor view, so ids anywhere in
        // the activity layout are found.
        this(target, target.getWindow().getDecorView());
    }

    public BackTest1ResultActivity_ViewBinding(final BackTest1ResultActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
        target.allocLayout = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'allocLayout'", ScrollView.class);

        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onBack'");
        // Kept so unbind can detach this listener later.
        backBtnView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap calls onBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.download_btn, "method 'onDownload'");
        // Kept for the same reason as backBtnView; the same debouncing guards repeated capture
        // requests.
        downloadBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDownload();
            }
        });

        Context context = source.getContext();
        // Each color is resolved against the source view's context, so the current theme and night
        // mode apply.
        target.submit_disable = ContextCompat.getColor(context, R.color.text_org_white);
        target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
        target.text_gray_b = ContextCompat.getColor(context, R.color.black_a2);
        target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
        target.submit_able = ContextCompat.getColor(context, R.color.org_c1);

    }

    @Override
    public void unbind() {
        BackTest1ResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.allocLayout = null;

        backBtnView.setOnClickListener(null);
        backBtnView = null;
        downloadBtnView.setOnClickListener(null);
        downloadBtnView = null;

        super.unbind();
    }
}
