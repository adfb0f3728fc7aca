/*
 * Connects TurnPloActivity's annotated fields to views and drawables found in a root view, and
 * routes clicks on the submit and login views to the activity's submit and onLogin methods. unbind
 * clears those fields and detaches both click listeners, and may be called only once.
 */
package ai.tick.www.etfzhb.ui.portfolio;

import ai.tick.www.etfzhb.R;

import android.content.Context;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TurnPloActivity_ViewBinding implements Unbinder {
    private TurnPloActivity target;

    /**
     * Kept so unbind can remove the click listeners after the activity fields are cleared.
     */
    private View submitView;
    private View loginView;

    @UiThread
    public TurnPloActivity_ViewBinding(TurnPloActivity target) {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TurnPloActivity_ViewBinding(TurnPloActivity target, View source) {
        this.target = target;

        // The required lookups throw if a view is missing, and the description string names the
        // field and method in that error.
        target.listView = Utils.findRequiredViewAsType(source, R.id.turn_plo_lsv, "field 'listView'", ListView.class);
        View view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
        target.submit = view;
        submitView = view;
        // The debouncing listener drops a second click that arrives during the same dispatch, so
        // one tap on submit cannot send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.submit(clickedView);
            }
        });
        target.turnPloView = Utils.findRequiredView(source, R.id.turn_plo, "field 'turnPloView'");
        view = Utils.findRequiredView(source, R.id.login_plo_view, "field 'loginPloView' and method 'onLogin'");
        target.loginPloView = view;
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLogin();
            }
        });
        target.couldTradeTv = Utils.findRequiredView(source, R.id.could_trade_tv, "field 'couldTradeTv'");
        target.couldEmptyTradeTv = Utils.findRequiredView(source, R.id.could_empty_trade_tv, "field 'couldEmptyTradeTv'");

        Context context = source.getContext();
        target.ableBtnShape = ContextCompat.getDrawable(context, R.drawable.submit_btn_shape);
        target.disableBtnShape = ContextCompat.getDrawable(context, R.drawable.disable_btn_shape);
    }

    @Override
    @CallSuper
    public void unbind() {
        TurnPloActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws here instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.submit = null;
        target.turnPloView = null;
        target.loginPloView = null;
        target.couldTradeTv = null;
        target.couldEmptyTradeTv = null;

        submitView.setOnClickListener(null);
        submitView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
