/*
 * Connects a PortfoiloNoticeActivity to its layout. The constructor looks up seven views by id and
 * stores them in the activity's fields, wires two buttons to the activity's onPmb and onSave
 * handlers, and reads three colour resources into int fields. The base binding runs first through
 * super. unbind reverses the work: it clears the activity's view fields and both click listeners,
 * then calls the base unbind. The binding keeps the target until unbind, so calling unbind a
 * second time throws.
 */
package ai.tick.www.etfzhb.info.ui.notice;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class PortfoiloNoticeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PortfoiloNoticeActivity target;

    /**
     * Kept only so unbind can detach the click listeners set in the constructor.
     */
    private View morePbmBtnView;
    private View staBtnView;

    public PortfoiloNoticeActivity_ViewBinding(PortfoiloNoticeActivity target) {
        // Binds against the window's decor view, so any id in the activity's content view can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public PortfoiloNoticeActivity_ViewBinding(final PortfoiloNoticeActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each findRequired call throws if the id is absent or the view has the wrong type, and
        // the quoted text names the field in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
        target.mInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.mInfoRecyclerView, "field 'mInfoRecyclerView'", RecyclerView.class);
        // Stored as a plain View because no cast is requested for this field.
        target.mWxCfgV = Utils.findRequiredView(source, R.id.weixin_cfg_v, "field 'mWxCfgV'");
        target.mCfgRecyclerView = Utils.findRequiredViewAsType(source, R.id.mCfgRecyclerView, "field 'mCfgRecyclerView'", RecyclerView.class);
        target.mWXRecyclerView = Utils.findRequiredViewAsType(source, R.id.mWXRecyclerView, "field 'mWXRecyclerView'", RecyclerView.class);
        target.mPbmRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPbmRecyclerView, "field 'mPbmRecyclerView'", RecyclerView.class);
        target.saveDescTv = Utils.findRequiredViewAsType(source, R.id.save_text_tv, "field 'saveDescTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.more_pbm_btn, "method 'onPmb'");
        morePbmBtnView = view;
        // DebouncingOnClickListener drops a rapid repeat click, so a double tap calls onPmb once
        // instead of twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPmb();
            }
        });
        // Same pattern as the button above: the view is remembered for unbind, and clicks are
        // routed to onSave.
        view = Utils.findRequiredView(source, R.id.sta_btn, "method 'onSave'");
        staBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSave();
            }
        });

        // The colours are resolved once, at bind time, as packed ARGB ints taken through the
        // source view's context.
        Context context = source.getContext();
        target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
        target.text_gray_b = ContextCompat.getColor(context, R.color.black_a3);
        target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
    }

    @Override
    public void unbind() {
        PortfoiloNoticeActivity target = this.target;
        // this.target is nulled just below, so any repeat call reaches this check and fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.titleBar = null;
        target.mInfoRecyclerView = null;
        target.mWxCfgV = null;
        target.mCfgRecyclerView = null;
        target.mWXRecyclerView = null;
        target.mPbmRecyclerView = null;
        target.saveDescTv = null;

        // Clearing the listeners drops the anonymous classes that hold the activity, so the views
        // stop referencing it.
        morePbmBtnView.setOnClickListener(null);
        morePbmBtnView = null;
        staBtnView.setOnClickListener(null);
        staBtnView = null;

        // The base bindings are released last, after this class has cleared its own fields.
        super.unbind();
    }
}
