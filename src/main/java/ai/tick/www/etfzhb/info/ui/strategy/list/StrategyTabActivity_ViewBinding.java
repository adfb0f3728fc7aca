/*
 * Binds the toolbar view from the activity's layout into StrategyTabActivity.titleBar and clears
 * it on unbind, letting BaseActivity_ViewBinding handle the base class fields in both steps. The
 * one-argument constructor binds against the window's decor view.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class StrategyTabActivity_ViewBinding extends BaseActivity_ViewBinding {

    private StrategyTabActivity target;

    public StrategyTabActivity_ViewBinding(StrategyTabActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StrategyTabActivity_ViewBinding(StrategyTabActivity target, View source) {
        super(target, source);

        this.target = target;
        target.titleBar=Utils.findRequiredViewAsType(source,R.id.toolbar,
                "field 'titleBar'",CommonTitleBar.class);
    }

    @Override
    public void unbind() {
        StrategyTabActivity target = this.target;
        // Bindings can be released only once; target is nulled below, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBar = null;

        super.unbind();
    }

}
