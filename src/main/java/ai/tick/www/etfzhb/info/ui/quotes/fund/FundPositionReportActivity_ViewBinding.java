/*
 * Connects FundPositionReportActivity to its layout. The base class binds its own views first,
 * then this looks up the title bar inside the given root view and assigns it to the activity's
 * field; unbind clears that field and then the base bindings.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class FundPositionReportActivity_ViewBinding extends BaseActivity_ViewBinding {

    private FundPositionReportActivity target;

    public FundPositionReportActivity_ViewBinding(FundPositionReportActivity target) {
        // Without an explicit root the window's decor view is searched, so the activity's content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public FundPositionReportActivity_ViewBinding(FundPositionReportActivity target, View source) {
        super(target, source);

        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    }

    @Override
    public void unbind() {
        FundPositionReportActivity target = this.target;
        // A second unbind fails fast here because the first call nulled the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;

        super.unbind();
    }
}
