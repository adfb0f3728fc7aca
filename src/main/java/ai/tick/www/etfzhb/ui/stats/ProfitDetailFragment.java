/*
 * Shows portfolio statistics as text, filled from StatsMessageEvent on the EventBus: start date,
 * annual rate, max drawdown, daily win rate, excess profit, trade count, Sharpe ratio and Calmar
 * ratio. onCreateView inflates the layout and registers with the bus only once per instance,
 * binding the views on each call. onDestroy unregisters.
 */
package ai.tick.www.etfzhb.ui.stats;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.StatsEntity;
import ai.tick.www.etfzhb.event.StatsMessageEvent;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfitDetailFragment extends Fragment {

    @BindView(R.id.bg_date_tv)
    TextView bgDate;
    @BindView(R.id.annual_rate_tv)
    TextView annualRate;
    @BindView(R.id.calmar_tv)
    TextView calmar;
    @BindView(R.id.sharpe_ratio_tv)
    TextView sharpeRatio;
    @BindView(R.id.trade_times_tv)
    TextView tradeTimes;
    @BindView(R.id.max_dd_tv)
    TextView maxDD;
    @BindView(R.id.daily_win_tv)
    TextView daliyWin;
    @BindView(R.id.excess_Profit_tv)
    TextView excess;

    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached, so registration happens once per instance and pairs with the
        // unregister in onDestroy.
        if(view == null) {
            view = inflater.inflate(R.layout.fragment_profit_detail, container, false);
            EventBus.getDefault().register(this);
        }

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the posting thread, so the event must come from the main thread for these view
     * updates. Only status 200 is handled, and data is cast to StatsEntity with no check.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StatsMessageEvent event){
        int status = event.status;
        if(200 == status){
            StatsEntity se = (StatsEntity) event.data;
            int times = se.getTradeTimes();
            annualRate.setText(MyUtils.getFormatPercent(se.getAnnualRate()));
            // The start date is shown as the raw string, with no formatting.
            bgDate.setText(se.getBgDate());
            maxDD.setText(MyUtils.getFormatPercent(se.getMaxDrawdowm()));
            daliyWin.setText(MyUtils.getFormatPercent(se.getDailyWin()));
            excess.setText(MyUtils.getFormatPercent(se.getExcessProfit()));
            tradeTimes.setText(MyUtils.getIntFormatPercent(times));

            // With fewer than one trade the two ratios show "-" instead of a number; every other
            // field is filled either way.
            if(times < 1){
                calmar.setText("-");
                sharpeRatio.setText("-");
            }else {
                sharpeRatio.setText(MyUtils.getFormatVol(se.getSharpeRatio()));
                calmar.setText(MyUtils.getFormatVol(se.getCalmar()));
            }
        }
    }
}
