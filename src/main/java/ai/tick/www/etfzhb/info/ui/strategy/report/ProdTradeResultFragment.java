/*
 * Shows three summary figures from the backtest result held statically in Constants: the product
 * count, the trade frequency per year and a rounded capacity in units of 万 or 亿. A button opens
 * the trade detail screen. The fragment keeps no copy of the result. Every read goes through the
 * static field when it is used, so initData and the click handler see whatever result is stored at
 * that moment. With no stored result the views keep their layout defaults.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.strategy.list.BtTradeInfoActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;

import timber.log.Timber;

public class ProdTradeResultFragment extends BaseFragment {
    @BindView(R.id.stock_count_tv)
    TextView mStockCountTv;

    @BindView(R.id.stock_freq_tv)
    TextView mStockFreqTv;

    @BindView(R.id.stock_capacity_tv)
    TextView mStockCapacityTv;


    public static ProdTradeResultFragment newInstance() {
        Bundle args = new Bundle();
        ProdTradeResultFragment fragment = new ProdTradeResultFragment();
        // The empty Bundle is still needed, because initData stops when getArguments returns null
        // and setValues would never run.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_backtest_m1_prodtrade;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        if (args == null)
            return;
        // No result means nothing to format, and setValues would dereference the static field
        // without checking it.
        if (Constants.backTestModelResult == null)
            return;
        setValues();
    }

    private void setValues() {
        // Negative frequencies are shown as zero. Values strictly between 0 and 0.5 keep one
        // decimal, so 0.3 shows as "0.3次/年" instead of rounding to 0. Every other value is rounded
        // to a whole number, so 2.6 shows as "3次/年".
        String productnumStr = String.format("%s只", Constants.backTestModelResult.getProductnum());
        this.mStockCountTv.setText(productnumStr);
        float freq = Constants.backTestModelResult.getFrequency();
        if (freq < 0)
            freq = 0;
        String freqStr = "";
        if(freq > 0.0f && freq <0.5){
            freqStr= String.format("%.1f次/年", freq);
        }else{
            freqStr = String.format("%.0f次/年", freq);
        }
        this.mStockFreqTv.setText(freqStr);
        long cap = Constants.backTestModelResult.getCapacity();

        // len is the digit count minus one, and only the leading digit is kept, scaled back by
        // that power of ten. For 23456789, len is 7 and gives 2·10^7/10000 = "2000万". For
        // 123456789012, len is 11 and gives 1·10^11/10^8 = "1000亿". For 500, len is 2 and gives
        // 5·100/10000 = "0.05万". A capacity of 0 makes the log negative infinity, which casts to
        // the smallest int, falls into the middle branch and prints "0.0万".
        int len = (int) Math.floor(Math.log10(cap));
        String capStr = String.valueOf(cap);
        Timber.tag("capacity").d(capStr);
        if (len >= 4 && len < 8) {
            capStr = String.format("%d万", (Long.parseLong(capStr.substring(0, 1)) * (long) Math.pow(10, len)) / 10000);
        } else if (len < 4) {
            capStr = String.format("%s万", (Float.parseFloat(capStr.substring(0, 1)) * (float) Math.pow(10, len)) / 10000.0f);
        } else {
            capStr = String.format("%d亿", (Long.parseLong(capStr.substring(0, 1)) * (long) Math.pow(10, len)) / 100000000);
        }
        Timber.tag("capacity").d(capStr);

        this.mStockCapacityTv.setText(capStr);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.query_tradeinfo_btn)
    void queryTradeinfo() {
        // A non-empty strategy id takes precedence. Otherwise the numeric backtest id is passed as
        // a string. The other argument is null in either case, so the detail screen gets exactly
        // one identifier.
        if (Constants.backTestModelResult == null)
            return;
        String stid = Constants.backTestModelResult.getStid();
        if (StringUtils.isEmpty(stid)) {
            BtTradeInfoActivity.launch(mContext, String.valueOf(Constants.backTestModelResult.getBacktestid()), null);
        } else {
            BtTradeInfoActivity.launch(mContext, null, stid);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
