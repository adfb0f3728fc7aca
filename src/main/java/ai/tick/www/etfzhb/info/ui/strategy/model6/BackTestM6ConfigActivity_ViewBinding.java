/*
 * Binds the title bar, bottom layout, submit button and list of the backtest config screen into
 * BackTestM6ConfigActivity fields. Submit clicks go to onBtn, and five colours are read from
 * resources into int fields. Construction calls the base binding first. unbind clears the four
 * view fields, detaches the click listener, then calls the base unbind, and it throws if called
 * twice.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model6;

import ai.tick.www.etfzhb.R;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class BackTestM6ConfigActivity_ViewBinding extends
        ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding {
    private BackTestM6ConfigActivity target;
    /**
     * Kept apart from target.submitBtn so the click listener can still be removed after the
     * activity's field is cleared.
     */
    private View viewSubmitBacktestBtn;

    public BackTestM6ConfigActivity_ViewBinding(BackTestM6ConfigActivity target) {
        // Uses the window's decor view as the search root, so the ids resolve against the whole
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    public BackTestM6ConfigActivity_ViewBinding(final BackTestM6ConfigActivity target,
                                          View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view has another class; the quoted text
        // names the field in that message.
        target.titleBar = Utils
                .findRequiredViewAsType(source, R.id.toolbar,
                "field 'titleBar'", CommonTitleBar.class);
        target.bottomView = Utils.findRequiredViewAsType(source, R.id.backtest_bottom_layout,
                "field 'bottomView'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.submit_backtest_btn,
                "field 'submitBtn' and method 'onBtn'");
        target.submitBtn = view;
        viewSubmitBacktestBtn = view;
        // Clicks that come in quick succession are debounced, so onBtn runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtn();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView,
                "field 'mRecyclerView'", RecyclerView.class);
        // The colours are plain ints with no view reference, which is why unbind leaves them set.
        Context context = source.getContext();
        target.submit_disable = ContextCompat.getColor(context, R.color.org_c2);
        target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
        target.text_gray_b = ContextCompat.getColor(context, R.color.black_a2);
        target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
        target.submit_able = ContextCompat.getColor(context, R.color.org_c1);

    }

    @Override
    public void unbind() {
        BackTestM6ConfigActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.bottomView = null;
        target.submitBtn = null;
        target.mRecyclerView = null;

        viewSubmitBacktestBtn.setOnClickListener(null);
        viewSubmitBacktestBtn = null;

        super.unbind();
    }
}
