/*
 * ButterKnife binding for RankingFragment: the constructor finds the update-time TextView and the
 * four "more" buttons, and wires each button to its fragment method through a debouncing listener.
 * The button views are kept in fields so that unbind can detach their listeners and drop every
 * reference, including the fragment.
 */
package ai.tick.www.etfzhb.info.ui.mainpf;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RankingFragment_ViewBinding extends BaseFragment_ViewBinding {
    private RankingFragment target;

    /**
     * Kept only so that unbind can remove this button's listener.
     */
    private View m1MoreBtnView;
    private View m3MoreBtnView;
    private View m12MoreBtnView;
    private View allMoreBtnView;

    public RankingFragment_ViewBinding(final RankingFragment target, View source) {
        super(target, source);

        this.target = target;

        // This throws if the layout has no view with that id, or if that view is not a TextView.
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.ranking_update_time_lv, "field 'timeTv'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.m1_more_btn, "method 'm1Btn'");
        m1MoreBtnView = view;
        // ButterKnife's debouncing listener ignores clicks that come right after one it has just
        // handled, so a double tap opens only one activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.m1Btn();
            }
        });

        view = Utils.findRequiredView(source, R.id.m3_more_btn, "method 'm3Btn'");
        m3MoreBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.m3Btn();
            }
        });

        view = Utils.findRequiredView(source, R.id.m12_more_btn, "method 'm12Btn'");
        m12MoreBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.m12Btn();
            }
        });

        view = Utils.findRequiredView(source, R.id.all_more_btn, "method 'allBtn'");
        allMoreBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.allBtn();
            }
        });
    }

    @Override
    public void unbind() {
        RankingFragment target = this.target;
        // A second unbind fails here because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeTv = null;

        // Removing the listeners breaks the link from the button views back to the fragment
        // captured in the listeners.
        m1MoreBtnView.setOnClickListener(null);
        m1MoreBtnView = null;
        m3MoreBtnView.setOnClickListener(null);
        m3MoreBtnView = null;
        m12MoreBtnView.setOnClickListener(null);
        m12MoreBtnView = null;
        allMoreBtnView.setOnClickListener(null);
        allMoreBtnView = null;

        super.unbind();
    }
}
