/*
 * Shows the headline backtest figures for one strategy. Its id comes from the fragment arguments,
 * and initData looks up the matching run and info in the static maps on Constants before setValues
 * fills the text views. Annualized return, max drawdown and Sharpe ratio come from the first stats
 * group and cumulative return from the last. The publish-age label comes from the strategy info
 * and the N-year label from the first group's range. The report button opens a result screen
 * chosen by the strategy's model number.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.bean.StrategyRun;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.utils.DateUtils;
import ai.tick.www.etfzhb.utils.NumberUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;

import java.util.Date;

public class StrategyInfoExpFragment extends BaseFragment {

    /**
     * Read from the arguments in initData and passed on to the report screen when the button is
     * clicked.
     */
    private String stid;

    public static StrategyInfoExpFragment newInstance(String stockId) {
        Bundle args = new Bundle();
        args.putString("stid", stockId);
        StrategyInfoExpFragment fragment = new StrategyInfoExpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.year_profit_tv)
    TextView mYearProfitTv;     //近N年年化收益

    @BindView(R.id.annual_tv)
    TextView mAnnualTv;         //年化收益

    /**
     * Unlabelled companion of mAnnualTv: it gets the same colour for the same value, but no text.
     */
    @BindView(R.id.annual_per_tv)
    TextView mAnnualPreTv;

    @BindView(R.id.mmd_tv)
    TextView mMmdTv;            //最大回撤

    @BindView(R.id.mmd_pre_tv)
    TextView mMmdPreTv;

    @BindView(R.id.sharpe_ratio_tv)
    TextView mSharpeTv;         //夏普比率

    @BindView(R.id.pub_time_tv)
    TextView mPubTimeTv;        //发布时间

    @BindView(R.id.pub_cum_profit_tv)
    TextView mPubProfitTv;      //发布以来累计收益

    /**
     * These colours are passed to TextViewsUtils along with each value and the 0 reference. The
     * Sharpe ratio passes blackColor in all three slots, so its colour never changes.
     */
    @BindColor(R.color.k_d1)
    int orgColor;

    @BindColor(R.color.k_d2)
    int greenColor;

    @BindColor(R.color.black_a1)
    int blackColor;

    @Override
    public void initInjector(ApplicationComponent mAppComponent) {}

    private StrategyRun strategyRun;
    private StrategyInfo strategyInfo;

    @Override
    public void initData() {
        // If there are no arguments, or either map has no entry for stid, the method returns and
        // the views keep their layout defaults.
        if (getArguments() == null) {
            return;
        }
        stid = getArguments().getString("stid");
        // Both lookups read shared static maps, which must already hold entries for this id when
        // initData runs.
        strategyRun = Constants.sRunMap.get(stid);
        strategyInfo = Constants.sInfoMap.get(stid);
        if (strategyInfo == null) {
            return;
        }
        if (strategyRun == null) {
            return;
        }
        setValues();
    }

    // The first stats group holds annualized return, max drawdown and Sharpe ratio;
    // the last group holds the cumulative return.
    private void setValues() {
        // stockstats must hold at least one group. If it holds exactly one, this group and
        // lastStats below are the same.
        BackTestModelResult.Indexstats indexstats = strategyRun.getStockstats().get(0);
        for (BackTestModelResult.Indicator indicator : indexstats.getIndicator()) {
            if ("年化收益".equals(indicator.getName())) {
                String value = indicator.getValue();
                if (!ObjectUtils.isEmpty(value)) {
                    // The parsed percentage is multiplied by 100 so the text shows percent points.
                    // For example, a parsed 0.125 becomes 12.5 and is written with the signed
                    // two-decimal pattern, while mAnnualPreTv gets the matching colour.
                    float val = NumberUtils.percentToBigDecimal(value).floatValue()*100;
                    TextViewsUtils.setColorValueFormat(mAnnualTv, val, 0, "+#0.00;-#0.00", orgColor, greenColor, blackColor);
                    TextViewsUtils.setColor(mAnnualPreTv, val, 0, orgColor, greenColor, blackColor);
                }
            }

            if ("最大回撤".equals(indicator.getName())) {
                String value = indicator.getValue();
                if (!ObjectUtils.isEmpty(value)) {
                    float val = NumberUtils.percentToBigDecimal(value).floatValue()*100;
                    TextViewsUtils.setColorValueFormat(mMmdTv, val, 0, "+#0.00;-#0.00", orgColor, greenColor, blackColor);
                    TextViewsUtils.setColor(mMmdPreTv, val, 0, orgColor, greenColor, blackColor);
                }
            }

            if ("夏普比率".equals(indicator.getName())) {
                String value = indicator.getValue();
                if (!ObjectUtils.isEmpty(value)) {
                    // The Sharpe ratio is parsed as a plain number, not a percentage, and shown
                    // with three decimals.
                    float val = NumberUtils.strToBigDecimal(value).floatValue();
                    TextViewsUtils.setColorValueFormat(mSharpeTv, val, 0, "#0.000;-#0.000", blackColor, blackColor, blackColor);
                }
            }

            String publishtime = strategyInfo.getPublishtime();
            String nowDate = DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date());
            mPubTimeTv.setText(DateUtils.formatBetweenDate(publishtime, nowDate));

            String date = nowDate;
            // The N-year span starts at the first range entry. If the range is null or empty, it
            // starts at the current time, so both ends of the span are the same moment.
            if (!ObjectUtils.isEmpty(indexstats.getRange())) {
                date = indexstats.getRange().get(0);
            }
            mYearProfitTv.setText(String.format("近%s年年化收益", DateUtils.formatBetweenYear(date, nowDate)));
        }

        BackTestModelResult.Indexstats lastStats = strategyRun.getStockstats().get(strategyRun.getStockstats().size() - 1);
        for (BackTestModelResult.Indicator indicator : lastStats.getIndicator()) {
            if ("累计收益".equals(indicator.getName())) {
                String value = indicator.getValue();
                if (!ObjectUtils.isEmpty(value)) {
                    // Unlike the figures above, this value is not multiplied by 100, the percent
                    // sign comes from its own pattern, and no companion view is coloured.
                    float val = NumberUtils.percentToBigDecimal(value).floatValue();
                    TextViewsUtils.setColorValueFormat(mPubProfitTv, val, 0, "#0.00%;-#0.00%", orgColor, greenColor, blackColor);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {}

    @Override
    public int getContentLayout() {
        return R.layout.fragment_strategy_exp;
    }

    @OnClick(R.id.report_btn)
    public void onClick(View v) {
        // Until initData has found the strategy info, a click does nothing.
        if (strategyInfo == null) {
            return;
        }
        // Models 6 and 5 each have their own report screen; every other model number opens the
        // general one.
        int model = strategyInfo.getModel();
        if (model == 6) {
            StrategyReportM6ResultActivity.launch(getContext(), stid);
        } else if (model == 5) {
            StrategyReportM5ResultActivity.launch(getContext(), stid);
        } else {
            StrategyReportResultActivity.launch(getContext(), stid);
        }
    }
}
