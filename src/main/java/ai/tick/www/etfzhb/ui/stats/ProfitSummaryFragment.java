/*
 * Inflates fragment_profit_summary and binds its three profit TextViews with ButterKnife. The
 * views are package fields, so code in the same package can set the total, stock and cash figures.
 */
package ai.tick.www.etfzhb.ui.stats;

import ai.tick.www.etfzhb.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

/** Profit summary (total, stock and cash profit) of the old statistics screen. */
public class ProfitSummaryFragment extends Fragment {

    @BindView(R.id.stats_total_profit_tv)
    TextView totalProfitTv;
    @BindView(R.id.stats_stock_profit_tv)
    TextView stockProfitTv;
    @BindView(R.id.stats_cash_profit_tv)
    TextView cashProfitTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profit_summary, container, false);
        // Binding has to follow inflation because the @BindView fields are looked up in the
        // returned view; before this call the fields are null.
        ButterKnife.bind(this, view);
        return view;
    }
}
