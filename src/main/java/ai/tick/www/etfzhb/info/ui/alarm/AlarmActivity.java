/*
 * Screen for editing price reminders on one stock. launch packs the quote and price limits into
 * the intent, and initData reads them back, fills the quote header and asks the presenter for the
 * saved reminders. loadAlarmListData merges the saved values into the fixed repeatTimes table,
 * builds a sectioned list for the adapter and requests a quote refresh, whose result redraws the
 * header through setQuotes. Submitting walks the adapter rows and stops at the first invalid one;
 * otherwise it sends the enabled types and values, joined by '|', to the presenter. The screen
 * closes only when loadUpdateResult reports success.
 */
package ai.tick.www.etfzhb.info.ui.alarm;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.AlarmSection;
import ai.tick.www.etfzhb.info.bean.AlarmsListBean;
import ai.tick.www.etfzhb.info.bean.RemindBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StockQuotesBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.AlarmAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.KeyboardUtils;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class AlarmActivity extends BaseActivity<AlarmPresenter> implements AlarmContract.View {
    public static final String TAG = "AlarmActivity";

    /**
     * Colors for the submit text: the disabled one is applied in onSubmit while a request is
     * pending, and the enabled one is restored when loadUpdateResult reports failure.
     */
    @BindColor(R.color.gray_submit_disable)
    int gray_submit_disable;

    @BindColor(R.color.plo_submit_able)
    int submit_able;

    /**
     * Quote colors that setQuotes picks by the sign of dPrice: rising, falling, and unchanged
     * (eqColor).
     */
    @BindColor(R.color.k_d1)
    int increasingColor;
    @BindColor(R.color.k_d2)
    int decreasingColor;

    @BindColor(R.color.black_a1)
    int eqColor;

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    // 股票名称
    @BindView(R.id.name)
    TextView mNameTv;
    // 股票现价
    @BindView(R.id.price)
    TextView mPriceTv;
    // 股票涨跌幅
    @BindView(R.id.rate)
    TextView mRateTv;

    /**
     * Created in bindView with no data; rows arrive later from loadAlarmListData or getRemindData.
     */
    AlarmAdapter mAdapter;
    LinearLayoutManager layoutManager;

    /**
     * uid comes from the logged-in user and the rest are read from the intent in setVar.
     * loadQuotesResult may later replace dPrice, price and rate, while high and low are only
     * passed through to update.
     */
    private String uid;
    private String code;
    private String dPrice;
    private String price;
    private String rate;

    private String high;
    private String low;
    private String name;

    // 标题, 类型, 值, 单位, 是否开启, 是否长期有效, 默认格式
    private static final String[][] repeatTimes = {
            {"股价涨到", "1", "", "元", "0", "0", "0.000"},
            {"股价跌到", "2", "", "元", "0", "0", "0.000"},
            {"日涨幅", "3", "", "%", "0", "1", "0.00"},
            {"日跌幅", "4", "", "%", "0", "1", "0.00"},
            {"股价创", "5", "", "日新高", "0", "1", "0"},
            {"股价创", "6", "", "日新低", "0", "1", "0"},
            {"股价上穿", "7", "", "日均线", "0", "1", "0"},
            {"股价下穿", "8", "", "日均线", "0", "1", "0"},
    };

    /**
     * Page-time statistics start here and end in onPause under the same mPageName.
     */
    @Override
    public void onResume() {
        super.onResume();
        mRecyclerView.requestLayout();
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }

    /**
     * Returns the price string held now, which loadQuotesResult may have replaced since launch.
     */
    public String getPrice() {
        return price;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On API 22 and lower the bar fits system windows and only the status bar is colored;
        // newer versions also color the navigation bar. In each branch, dark status-bar font and
        // navigation icons are used only when the default night mode is MODE_NIGHT_NO.
        if (Build.VERSION.SDK_INT <= 22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }
    }

    @Override
    public void onRetry() {
    }

    /**
     * @param appComponent Dagger全局组件
     */
    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the HTTP component on top of the application component and injects this activity,
        // which is how mPresenter gets set.
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The adapter starts with null data and uses separate layouts for reminder rows and
        // section headers.
        mAdapter = new AlarmAdapter(this, R.layout.layout_remind_item, R.layout.layout_remind_head, null);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The left button goes back without submitting. The right text submits only when
        // ClickUtils.isFastClick returns true.
        titleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressedSupport();
            } else if (action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                if (!ClickUtils.isFastClick()) return;
                onSubmit();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back submits instead of leaving: the key is not passed to the superclass, and the screen
        // closes only when loadUpdateResult receives a success.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onSubmit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData() {
        if (getIntent() == null) return;
        setVar();
        // Without a code, a logged-in uid or a name, nothing is shown or requested and the list
        // stays empty.
        if (StringUtils.isEmpty(code) || StringUtils.isEmpty(uid) || StringUtils.isEmpty(name))
            return;
        setQuotes();

        // Saved reminders come back through loadAlarmListData, which in turn requests a fresh
        // quote.
        mPresenter.getData(uid, code);
    }

    /**
     * The keys read here must match those written in launch, including the lowercase "dprice".
     */
    private void setVar() {
        uid = UUIDUtils.getLoggedUID();
        code = getIntent().getStringExtra("code");
        high = getIntent().getStringExtra("high");
        name = getIntent().getStringExtra("name");
        low = getIntent().getStringExtra("low");
        dPrice = getIntent().getStringExtra("dprice");
        price = getIntent().getStringExtra("price");
        rate = getIntent().getStringExtra("rate");
    }

    private void setQuotes() {
        // An empty price or change replaces all three header views with "-", the name included.
        if (StringUtils.isEmpty(price) || StringUtils.isEmpty(dPrice)) {
            mPriceTv.setText("-");
            mNameTv.setText("-");
            mRateTv.setText("-");
        } else { // 设置实时行情
            // A change within 1e-5 of zero counts as unchanged. For example, dPrice "0.00" gives
            // eqColor, "0.35" gives increasingColor and "-0.12" gives decreasingColor.
            if (Math.abs(Float.parseFloat(dPrice)) < 1e-5) {
                mPriceTv.setTextColor(eqColor);
                mRateTv.setTextColor(eqColor);
            } else if (Float.parseFloat(dPrice) > 0) {
                mPriceTv.setTextColor(increasingColor);
                mRateTv.setTextColor(increasingColor);
            } else {
                mPriceTv.setTextColor(decreasingColor);
                mRateTv.setTextColor(decreasingColor);
            }

            mPriceTv.setText(price);
            mNameTv.setText(name);
            mRateTv.setText(rate);
        }
    }

    /**
     * @param code   股票编号
     * @param name   股票名称
     * @param price  股票现价
     * @param dPrice 股票涨跌额
     * @param rate   股票涨跌幅
     * @param high   最高限价
     * @param low    最低限价
     */
    public static void launch(
            Context context, String code, String name, String price, String dPrice,
            String rate, String high, String low) {
        // Users without auth are sent to registration and this screen is not opened.
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, AlarmActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("code", code);
        intent.putExtra("price", price);
        intent.putExtra("dprice", dPrice);
        intent.putExtra("rate", rate);
        intent.putExtra("high", high);
        intent.putExtra("low", low);
        context.startActivity(intent);
    }

    /**
     * Builds the default list from repeatTimes, with every value and flag taken from the table. A
     * header goes before the first row whose long-term column is 0 and another before the first
     * later row with 1, so every 0 row must stay ahead of the 1 rows. With the current table the
     * list is a header, two rows, a header and six rows, ten items in all.
     */
    public void getRemindData() {
        List<AlarmSection> data = new ArrayList<>();
        int sh = 0;
        for (String[] dataStr : repeatTimes) {
            RemindBean remindBean =
                    new RemindBean(dataStr[0], dataStr[1], dataStr[2], dataStr[3], dataStr[4], dataStr[5], dataStr[6]);
            // sh counts the headers added so far: 0 means none yet, 1 means the one-time header is
            // in, and 2 means both are in. A 0 row seen after sh reaches 1 adds no header.
            if (Integer.parseInt(dataStr[5]) == 0 && sh == 0) {
                AlarmSection section = new AlarmSection(true, "一次有效");
                data.add(section);
                sh++;
            } else if (Integer.parseInt(dataStr[5]) == 1 && sh == 1) {
                AlarmSection section = new AlarmSection(true, "长期有效");
                data.add(section);
                sh++;
            }
            AlarmSection section = new AlarmSection(remindBean);
            data.add(section);
        }
        // Replaces any earlier rows and tells the adapter there is nothing more to load.
        mAdapter.setNewData(data);
        mAdapter.loadMoreEnd();// 没有更多数据
        showSuccess();
    }


    /**
     * 提交数据
     */
    protected void onSubmit() {
        // Index i runs over the whole adapter list, headers included, and is used as the adapter
        // position when the value field is looked up.
        List<AlarmSection> dataDS = mAdapter.getData();
        StringBuilder types = new StringBuilder();
        StringBuilder values = new StringBuilder();
        String type;
        String value;
        String isOff;
        for (int i = 0; i < dataDS.size(); i++) {
            AlarmSection section = dataDS.get(i);
            if (section.isHeader) continue;
            RemindBean data = section.t;
            type = data.getType();
            value = data.getValue();
            isOff = data.getIsOff();

            // 验证是否可以提交
            if (data.isError()) {
                // The first invalid row stops the whole submit: the keyboard is hidden, the field
                // is validated again to show its error, and focus moves to it only if validate
                // then passes. If no view is found for the position, the submit still stops
                // without sending anything.
                MaterialEditText mValue = (MaterialEditText) mAdapter.getViewByPosition(mRecyclerView, i, R.id.value);
                if (mValue != null) {
                    KeyboardUtils.hideKeyboard(mValue, this);
                    AlarmAdapter.validData(mValue, data, this);
                }
                if (mValue != null && mValue.validate())// 最后在设置光标 且验证通过
                    mValue.requestFocus();
                return;
            }
            // 不提醒则不提交
            if ("1".equals(isOff) && (!StringUtils.isEmpty(value))) {
                // Only rows with isOff "1" and a non-empty value are sent, and each type and value
                // gets a trailing '|'.
                types.append(type).append("|");
                values.append(value).append("|");
            }
        }

        // Drops the trailing '|'. For example, rows of type 1 and 3 switched on with values 12.5
        // and 5 give types "1|3" and values "12.5|5". When no row qualifies, empty strings are
        // sent for both.
        if (types.length() > 0) {
            types = new StringBuilder(types.substring(0, types.length() - 1));
            values = new StringBuilder(values.substring(0, values.length() - 1));
            Timber.tag(TAG).d(types + " " + values);
            mPresenter.update(code, price, types.toString(), values.toString(), high, low);
        } else {
            mPresenter.update(code, price, "", "", high, low);
        }
        // The title-bar submit stays disabled and grey until loadUpdateResult reports a failure.
        titleBar.getRightTextView().setEnabled(false);
        titleBar.getRightTextView().setTextColor(gray_submit_disable);
    }

    /**
     * {@link AlarmContract.View#loadAlarmListData(AlarmsListBean)}
     *
     */
    @Override
    public void loadAlarmListData(AlarmsListBean listBeans) {
        // A quote refresh is requested on every result, including the null one delivered when the
        // request fails.
        mPresenter.getPriceInterval(code);
        if (listBeans != null) {
            // A saved value overrides the table default and switches its row on (isOff "1"). Types
            // the server did not return keep a blank value and the table flag. For example, a
            // saved type "3" with value "2" shows the daily rise row as 2 %, switched on.
            Map<String, String> map = toMap(listBeans);
            List<AlarmSection> data = new ArrayList<>();
            int sh = 0;

            String[] repeatTime;
            for (String[] dataStr : repeatTimes) {
                repeatTime = dataStr;
                String type = repeatTime[1];
                String value = repeatTime[2];
                String isOff = repeatTime[4];
                if (map.containsKey(type)) {
                    value = map.get(type);
                    isOff = "1";
                }
                RemindBean remindBean =
                        new RemindBean(
                                repeatTime[0],
                                repeatTime[1],
                                value,
                                repeatTime[3],
                                isOff,
                                repeatTime[5],
                                repeatTime[6]);

                // Inserts the same two section headers as getRemindData, under the same row-order
                // rule.
                if (Integer.parseInt(repeatTime[5]) == 0 && sh == 0) {
                    AlarmSection section = new AlarmSection(true, "一次有效");
                    data.add(section);
                    sh++;
                } else if (Integer.parseInt(repeatTime[5]) == 1 && sh == 1) {
                    AlarmSection section = new AlarmSection(true, "长期有效");
                    data.add(section);
                    sh++;
                }
                AlarmSection section = new AlarmSection(remindBean);
                data.add(section);
            }
            mAdapter.setNewData(data);
            mAdapter.loadMoreEnd();// 没有更多数据
            showSuccess();
        } else {
            // A failed or empty response falls back to the default table.
            getRemindData();
        }
    }

    /**
     * {@link AlarmContract.View#loadUpdateResult(ResultBean)}
     *
     * @param resultBean 修改结果
     */
    @Override
    public void loadUpdateResult(ResultBean resultBean) {
        // A null result, which is what a failed request delivers, counts as a failure just like
        // status 0: a toast is shown and submit is enabled again. Any other status closes the
        // screen.
        if (resultBean == null || resultBean.getStatus() == 0) {
            T("设置股价提醒失败");
            titleBar.getRightTextView().setEnabled(true);
            titleBar.getRightTextView().setTextColor(submit_able);
        } else {
            finish();
        }
    }


    @Override
    public void loadQuotesResult(StockQuotesBean stockQuotesBeans) {
        // A null bean, as sent when the request fails, leaves the header as it was.
        if (stockQuotesBeans != null) {
            // A missing change becomes empty so all quote fields show "-". A missing price becomes "-",
            // and a missing rate is shown as 0.
            dPrice = String.valueOf(stockQuotesBeans.getDprice() == null ? "" : stockQuotesBeans.getDprice());
            price = String.valueOf(stockQuotesBeans.getNow() == null ? "-" : stockQuotesBeans.getNow());
            rate = MyUtils.getPercent(stockQuotesBeans.getRate() == null ? 0.0f : stockQuotesBeans.getRate().floatValue());
            setQuotes();
        }
    }

    /**
     * Maps each alarm type to its value; when a type repeats, the later entry wins. An empty bean
     * or list gives an empty map, so every row keeps its default.
     */
    private Map<String, String> toMap(AlarmsListBean alarmsListBeans) {
        Map<String, String> map = new HashMap<>();
        alarmsListBeans.getData();
        if (ObjectUtils.isEmpty(alarmsListBeans) || ObjectUtils.isEmpty(alarmsListBeans.getData())) {
            return map;
        }
        for (AlarmsListBean.AlarmsBean bean : alarmsListBeans.getData()) {
            map.put(bean.getType(), bean.getValue());
        }
        return map;
    }


    /**
     * 决定是否补全状态栏
     *
     * @return 是否补全状态栏
     */
    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_remind;
    }

    /**
     * Page name passed to the statistics calls in onResume and onPause.
     */
    private final String mPageName = "股价提醒";

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }
}
