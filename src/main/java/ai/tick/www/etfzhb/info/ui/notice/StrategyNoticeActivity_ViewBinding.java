/*
 * Attaches a StrategyNoticeActivity to its layout. The constructor runs the base binding, then
 * fills seven view fields on the activity by id, routes two buttons to onPmb and onSave, and loads
 * three colour ints from resources. unbind undoes the work in reverse: it nulls the activity's
 * view fields and detaches both click listeners before releasing the base bindings. The target is
 * cleared on the first unbind, so a second call throws.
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

public class StrategyNoticeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private StrategyNoticeActivity target;

    /**
     * Held only so unbind can remove the listeners attached in the constructor.
     */
    private View morePbmBtnView;
    private View staBtnView;

    public StrategyNoticeActivity_ViewBinding(StrategyNoticeActivity target) {
        // Uses the window's decor view as the search root, covering every id in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public StrategyNoticeActivity_ViewBinding(final StrategyNoticeActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // A missing id or a view of the wrong type makes findRequired throw, with the quoted text
        // naming the field.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
        target.mInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.mInfoRecyclerView, "field 'mInfoRecyclerView'", RecyclerView.class);
        // No type is given for this field, so the raw View is stored.
        target.mWxCfgV = Utils.findRequiredView(source, R.id.weixin_cfg_v, "field 'mWxCfgV'");
        target.mCfgRecyclerView = Utils.findRequiredViewAsType(source, R.id.mCfgRecyclerView, "field 'mCfgRecyclerView'", RecyclerView.class);
        target.mWXRecyclerView = Utils.findRequiredViewAsType(source, R.id.mWXRecyclerView, "field 'mWXRecyclerView'", RecyclerView.class);
        target.mPbmRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPbmRecyclerView, "field 'mPbmRecyclerView'", RecyclerView.class);
        target.saveDescTv = Utils.findRequiredViewAsType(source, R.id.save_text_tv, "field 'saveDescTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.more_pbm_btn, "method 'onPmb'");
        morePbmBtnView = view;
        // The debouncing listener ignores a rapid second click, so onPmb runs once per burst of
        // taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPmb();
            }
        });
        // The view is kept for unbind, and its clicks go to onSave through the same debouncing
        // wrapper.
        view = Utils.findRequiredView(source, R.id.sta_btn, "method 'onSave'");
        staBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSave();
            }
        });

        // The colours are read once, when binding, as ARGB ints through the source view's context.
        Context context = source.getContext();
        target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
        target.text_gray_b = ContextCompat.getColor(context, R.color.black_a3);
        target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
    }

    @Override
    public void unbind() {
        StrategyNoticeActivity target = this.target;
        // target is set to null right after this check, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.titleBar = null;
        target.mInfoRecyclerView = null;
        target.mWxCfgV = null;
        target.mCfgRecyclerView = null;
        target.mWXRecyclerView = null;
        target.mPbmRecyclerView = null;
        target.saveDescTv = null;

        // Removing the listeners releases the anonymous classes that capture the activity.
        morePbmBtnView.setOnClickListener(null);
        morePbmBtnView = null;
        staBtnView.setOnClickListener(null);
        staBtnView = null;

        // The base bindings are cleared only after this class's own fields.
        super.unbind();
    }
}
