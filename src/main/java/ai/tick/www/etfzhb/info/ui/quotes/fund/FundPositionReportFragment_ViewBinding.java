/*
 * Binds FundPositionReportFragment to its inflated layout. It assigns the list, the header label,
 * both sort arrows and the date text, and resolves the two text colors once. It also attaches
 * debounced click listeners on the two sort column headers, which call onRateSort and onDateSort.
 * unbind reverses this by nulling the view fields and detaching the listeners.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FundPositionReportFragment_ViewBinding extends BaseFragment_ViewBinding {

    private FundPositionReportFragment target;

    /**
     * The clickable column headers are kept so unbind can remove the listeners set on them.
     */
    private View colRateView;
    private View colDateView;

    public FundPositionReportFragment_ViewBinding(final FundPositionReportFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup is required: a layout missing one of these ids fails at bind time, with the
        // quoted field name in the message, instead of later with a null view.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.positionName = Utils.findRequiredViewAsType(source, R.id.position_name_tv, "field 'positionName'", TextView.class);
        target.sortPriceIv = Utils.findRequiredViewAsType(source, R.id.sort_flag_iv, "field 'sortPriceIv'", ImageView.class);
        target.sortDateIv = Utils.findRequiredViewAsType(source, R.id.sort_date_flag_iv, "field 'sortDateIv'", ImageView.class);
        target.positionUpTime = Utils.findRequiredViewAsType(source, R.id.position_update_time_tv, "field 'positionUpTime'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.col_3, "method 'onRateSort'");
        colRateView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // does not flip the sort twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRateSort();
            }
        });
        view = Utils.findRequiredView(source, R.id.col_4, "method 'onDateSort'");
        colDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDateSort();
            }
        });

        // The colors are resolved once with the source view's context, so the int fields hold the
        // values current at bind time.
        Context context = source.getContext();
        target.black_a1 = ContextCompat.getColor(context, R.color.black_a1);
        target.black_a3 = ContextCompat.getColor(context, R.color.black_a3);
    }

    @Override
    public void unbind() {
        FundPositionReportFragment target = this.target;
        // A repeat unbind throws because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.positionName = null;
        target.sortPriceIv = null;
        target.sortDateIv = null;
        target.positionUpTime = null;

        // Listeners are removed before the references are dropped, so the header views no longer
        // call into the fragment.
        colRateView.setOnClickListener(null);
        colRateView = null;
        colDateView.setOnClickListener(null);
        colDateView = null;

        super.unbind();
    }
}
