/*
 * Finds the activity's title bar and scroll view in the given view tree and assigns them to its
 * fields, then nulls them again on unbind. The parent binding runs first when binding and last
 * when unbinding.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;
import android.widget.ScrollView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class StockCalcActivity_ViewBinding extends BaseActivity_ViewBinding {
    private StockCalcActivity target;

    public StockCalcActivity_ViewBinding(StockCalcActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StockCalcActivity_ViewBinding(StockCalcActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so the
        // layout must contain both views.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
        target.allocLayout = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'allocLayout'", ScrollView.class);
    }

    @Override
    public void unbind() {
        StockCalcActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.allocLayout = null;

        super.unbind();
    }
}
