/*
 * Connects FundNoticeReadActivity's four view fields to the views in its layout, and clears them
 * again. The one-argument constructor searches from the window's decor view. The two-argument one
 * lets the base binding run first, then finds each id and casts it to the field's type. A missing
 * id or a wrong view type makes the lookup fail.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;

public class FundNoticeReadActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FundNoticeReadActivity target;

    public FundNoticeReadActivity_ViewBinding(FundNoticeReadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FundNoticeReadActivity_ViewBinding(FundNoticeReadActivity target, View source) {
        super(target, source);

        this.target = target;

        target.pdf_root = Utils.findRequiredViewAsType(source, R.id.remote_pdf_root, "field 'pdf_root'", RelativeLayout.class);
        target.pb_bar = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'pb_bar'", ProgressBar.class);
        // This is the pager that setDownloadListener() later overwrites with a downloading one.
        target.remotePDFViewPager = Utils.findRequiredViewAsType(source, R.id.pdfViewPager, "field 'remotePDFViewPager'", RemotePDFViewPager.class);
        target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'commonTitleBar'", CommonTitleBar.class);
    }

    @Override
    public void unbind() {
        // Reading into a local and nulling this.target first makes a second unbind() throw instead
        // of clearing the fields twice.
        FundNoticeReadActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // These nulls are why the activity's download callbacks null-check pb_bar and
        // remotePDFViewPager.
        target.pdf_root = null;
        target.pb_bar = null;
        target.remotePDFViewPager = null;
        target.commonTitleBar = null;

        super.unbind();
    }
}
