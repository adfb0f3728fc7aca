/*
 * Lets the user change the target position percentages of an investment portfolio, or fill a newly
 * created one, and send all changes as one order through the presenter. Each row is a nine-field
 * string array held by the adapter: field 1 is the code, field 2 the original position and field 8
 * the edited position. Removed and newly added codes are tracked in rmCodes and addCodes, and
 * maxPos holds the leftover cash percentage that drives the two-slice pie chart. Results come back
 * through the TradeContract.View callbacks and through EventBus add-stock events. In create mode
 * the portfolio is created first, and the order is sent only once loadPortfolioResult supplies the
 * new pfid.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.AddStockMessageEvent;
import ai.tick.www.etfzhb.event.AdjustMessageEvent;
import ai.tick.www.etfzhb.event.BatchAddStockMessageEvent;
import ai.tick.www.etfzhb.info.bean.ErrorBean;
import ai.tick.www.etfzhb.info.bean.PortfolioBean;
import ai.tick.www.etfzhb.info.bean.PortfolioInfoBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.TradeAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.portfolio.PFStatsMainActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.ActivityUtils;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view half of TradeContract. The injected TradePresenter (mPresenter, set up in
 * initInjector) makes the requests and answers through the load* methods below.
 */
public class TradeActivity extends BaseActivity<TradePresenter> implements TradeContract.View {

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.pos_chart_view)
    View mPosChartV;
    @BindView(R.id.trade_head_v)
    View mTradeHeadV;
    @BindView(R.id.empty_view)
    View mEmptyV;
    @BindView(R.id.content_bg_v)
    View mContentBgV;
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.submit_trade_tv)
    TextView mSubmitTradeTv;
    @BindView(R.id.submit_trade_btn)
    View submitBtn;
    /**
     * Background colours for the submit button: submit_able when it can be pressed and
     * submit_disable while a request is running. The dialogs also use submit_able for their
     * positive text.
     */
    @BindColor(R.color.org_c1)
    int submit_able;

    @BindColor(R.color.org_c2)
    int submit_disable;

    @BindColor(R.color.gray_submit_disable)
    int gray_submit_disable;

    @BindColor(R.color.black_a8)
    int black_a8;

    @BindColor(R.color.black_a3)
    int text_gray_w;

    @BindColor(R.color.black_a2)
    int text_gray_b;

    @BindColor(R.color.black_a1)
    int text_deep_black;

    @BindColor(R.color.black_a9)
    int black_a9;

    @BindColor(R.color.black_a6)
    int bg_press;

    private BaseQuickAdapter mAdapter;

    /**
     * True when started through the create-mode launch. It switches the submit path to createPlo
     * and makes the exits call ActivityUtils.finishAll instead of finish.
     */
    private boolean isCreate;
    /**
     * Stock passed through the "stock" extra. loadPortfolio inserts it into the list if it is not
     * held yet, and toOpenTrade opens its picker automatically.
     */
    private String[] selectStock;

    /**
     * Intent extra keys, shared by the launch methods and initData.
     */
    private static final String PFID = "pfid";
    private static final String PF_TITLE = "pfTitle";
    private static final String IS_CREATE = "isCreate";
    private static final String IS_SELF = "is_self";
    private static final String TITLE = "TITLE";
    /**
     * Portfolio id. In edit mode it is read from the intent; in create mode it is assigned from
     * the create response in loadPortfolioResult before the order is sent.
     */
    private int pfid;
    /**
     * Codes the user deleted in this session. They are sent with direction "2" and new position
     * "0". getPfCodes drops any code that is listed again.
     */
    @Nullable
    private Set<String> rmCodes;
    private String pfTitle;
    /**
     * Codes added through the EventBus events. Entries are dropped once they are deleted or have a
     * changed position, so the final loop in onSubmitOrder only sends rows still at zero.
     */
    private Set<String> addCodes;
    /**
     * Rows as loaded from the server, keyed by code. onSubmitOrder uses them to report the
     * original position of a removed code.
     */
    private Map<String, String[]> orgData;
    /**
     * Slice values for the chart, rebuilt on every setPieData call. The LinkedHashMap keeps the
     * stock slice before the cash slice.
     */
    private Map<String, Float> pieValues;

    /**
     * Indexed in the order of the pie entries: the first colour is for the stock slice and the
     * second for the cash slice.
     */
    public static final int[] PIE_COLORS = {
            Color.parseColor("#FF5000"),
            Color.parseColor("#F2F2F2"),
    };

    private boolean isSelf;

    /**
     * Page name reported to UmengUtils in onResume and onPause.
     */
    private final String mPageName = "调整组合";
    /**
     * Picker for the row being edited. loadQuotes fills its header views and onResume refreshes
     * them while it is showing.
     */
    OptionsPickerView pickerView;
    /**
     * Row whose picker was opened last. onResume re-requests its quote.
     */
    private String[] optStock;
    /**
     * Percentage not yet assigned to any row, from 0 to 100. Picking a position spends it and
     * deleting a row gives the row's edited position back.
     */
    private float maxPos = 100F;
    /**
     * The first trade-button tap keeps whatever title initData set for the picker; later taps set
     * it explicitly.
     */
    private boolean isFristLoadData = true;
    private boolean hasSummit;

    /**
     * Colours the bars with black_a9. On API 22 and below only the status bar is styled, with
     * fitsSystemWindows. Newer versions also colour the navigation bar. Dark icons and font are
     * used only when the default night mode is MODE_NIGHT_NO.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        }

    }

    @Override
    protected void setListener() {
        super.setListener();
        // Title bar action code 2 goes through the same confirmation as the hardware back key.
        titleBar.setListener((titleBar, action, extra) -> {
            if (action == 2) {
                goBack();
            }
        });
    }

    /**
     * Leaves at once when nothing would be submitted. Otherwise it asks before discarding the
     * edits, and only the positive button finishes.
     */
    private void goBack() {
        if (StringUtils.isEmpty(getSubmitCodes())) {
            finish();
        } else {
            hasSummit = true;
            // CircleColor.divider is a static setting, so it is assigned again before every dialog
            // in this class.
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(true)
                    .configDialog(params -> {
                        params.backgroundColor = black_a9;
                        params.backgroundColorPress = bg_press;
                    })
                    .setText("确认放弃本次调仓操作？")
                    .configText(params -> {
                        params.padding = new int[]{10, 20, 10, 15};//4个值的排列顺序为左上右下
                        params.textSize = 16;
                        params.textColor = text_deep_black;
                    })
                    .configNegative(params -> {
                        params.textSize = 17;
                        params.textColor = text_gray_w;
                    })
                    .configPositive(params -> {
                        params.textSize = 17;
                        params.textColor = submit_able;
                    })
                    .setNegative("取消", null)
                    .setPositive("放弃调仓", view -> {
                        finish();
                    }).show(getSupportFragmentManager());
        }
    }

    /**
     * Returns the codes that would be sent, joined with "|": first the removed ones, then every
     * row whose field 8 differs from field 2. An empty string means there are no changes. Added
     * rows still at zero are not counted. As a side effect, changed codes leave addCodes.
     */
    private String getSubmitCodes() {
        List<String[]> list = mAdapter.getData();
        StringBuilder builder = new StringBuilder();
        for (String rmCode : rmCodes) {
            builder = append2Str(builder, rmCode);
        }
        for (String[] strings : list) {
            String code = strings[1];
            String now = strings[8];
            String old = strings[2];
            float now_pos = Float.parseFloat(now);
            float old_pos = Float.parseFloat(old);
            // A float tolerance instead of equality, so a row only counts as changed when the
            // parsed new and old values really differ.
            if (Math.abs(now_pos - old_pos) > 0.00000001) {
                if (addCodes.contains(code)) {
                    addCodes.remove(code);
                }
                builder = append2Str(builder, code);
            }
        }
        // Drops the trailing "|" that append2Str leaves after the last entry.
        return builder.length() > 0 ? builder.substring(0, builder.length() - 1) : "";
    }

    /**
     * Builds four parallel "|"-joined lists (codes, directions, new positions, old positions) and
     * passes them to mPresenter.order. For example, removing A (originally 10), moving B from 20
     * to 30 and adding C without a position gives "A|B|C", "2|0|0", "0|30|0" and "10|20|0". Rows
     * parse field 8 and field 2 as floats.
     */
    private void onSubmitOrder() {
        List<String[]> list = mAdapter.getData();

        StringBuilder codes = new StringBuilder();
        StringBuilder directions = new StringBuilder();
        StringBuilder nposition = new StringBuilder();
        StringBuilder oposition = new StringBuilder();

        // A removed code reports its loaded position as the old value, or "0" if it was added and
        // deleted in the same session and so is not in orgData.
        for (String rmCode : rmCodes) {
            codes = append2Str(codes, rmCode);
            directions = append2Str(directions, "2");
            if (orgData.containsKey(rmCode)) {
                String[] orgStr = orgData.get(rmCode);
                nposition = append2Str(nposition, "0");
                oposition = append2Str(oposition, orgStr[2]);
            } else {
                nposition = append2Str(nposition, "0");
                oposition = append2Str(oposition, "0");
            }
        }

        for (String[] strings : list) {
            String code = strings[1];
            String now = strings[8];
            String old = strings[2];
            float now_pos = Float.parseFloat(now);
            float old_pos = Float.parseFloat(old);
            if (Math.abs(now_pos - old_pos) > 0.00000001) {
                // "0" means the position grows and "1" means it shrinks. Unchanged rows are
                // skipped entirely.
                String direction = now_pos > old_pos ? "0" : "1";
                if (addCodes.contains(code)) {
                    addCodes.remove(code);
                }
                codes = append2Str(codes, code);
                directions = append2Str(directions, direction);
                nposition = append2Str(nposition, now);
                oposition = append2Str(oposition, old);
            }
        }
        // Codes added but never given a position are still sent, with direction "0" and both
        // positions "0", so the portfolio records them.
        for (String addCode : addCodes) {
            codes = append2Str(codes, addCode);
            directions = append2Str(directions, "0");
            nposition = append2Str(nposition, "0");
            oposition = append2Str(oposition, "0");
        }
        // With nothing to send, the user goes straight to the portfolio stats page. In create mode
        // this also closes the activities registered through ActivityUtils.add.
        if (codes.length() > 0) {
            String code = codes.substring(0, codes.length() - 1);
            String direction = directions.substring(0, directions.length() - 1);
            String npos = nposition.substring(0, nposition.length() - 1);
            String opos = oposition.substring(0, oposition.length() - 1);
            mPresenter.order(pfid, code, direction, npos, opos);
        } else {
            PFStatsMainActivity.launch(this, UUIDUtils.getLoggedUID(), pfid, isCreate);
            if (isCreate) {
                ActivityUtils.finishAll();
            } else {
                finish();
            }
        }
    }

    @NonNull
    private StringBuilder append2Str(StringBuilder builder, String code) {
        if (builder == null) builder = new StringBuilder();
        builder.append(code);
        builder.append("|");
        return builder;
    }


    /**
     * Opens the editor for an existing portfolio. Without auth, registration opens instead.
     */
    public static void launch(@NonNull Context context, int pfid) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
        } else {
            Intent intent = new Intent(context, TradeActivity.class);
            intent.putExtra(PFID, pfid);
            context.startActivity(intent);
        }
    }

    /**
     * Like the two-argument launch, but also passes a stock that initData reads as selectStock, so
     * its picker opens once the list loads.
     */
    public static void launch(@NonNull Context context, int pfid, String[] stock) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
        } else {
            Intent intent = new Intent(context, TradeActivity.class);
            intent.putExtra("stock", (Serializable) stock);
            intent.putExtra(PFID, pfid);
            context.startActivity(intent);
        }
    }

    /**
     * Opens create mode for a portfolio titled portfolioTitle. An optional title replaces the
     * title bar text. Without auth, registration opens instead.
     */
    public static void launch(@NonNull Activity context, String portfolioTitle, String title) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
        } else {
            Intent intent = new Intent(context, TradeActivity.class);
            intent.putExtra(PF_TITLE, portfolioTitle);
            intent.putExtra(IS_CREATE, true);
            if (!StringUtils.isEmpty(title)) {
                intent.putExtra(TITLE, title);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_trade;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    String selectedTitle;

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    private LinearLayoutManager mLayoutManager;

    /**
     * Sets up the list and handles the two row buttons. trade_btn opens a position picker for the
     * row and requests its quote. del_stock_item_btn asks before removing the row.
     */
    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new TradeAdapter(TradeActivity.this, null);
        mRecyclerView.setAdapter((RecyclerView.Adapter) mAdapter);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            String[] item = (String[]) adapter.getItem(position);
            String code = item[0];
            code = item[0];
            float now_pos = Float.parseFloat(item[8]);
            float old_pos = Float.parseFloat(item[2]);
            float min_pos = Float.parseFloat(item[4]);
            switch (view.getId()) {
                case R.id.trade_btn:
                    optStock = item;
                    if (isFristLoadData) {
                        isFristLoadData = false;
                    } else {
                        selectedTitle = "仓位选择";
                    }
                    // The choices run from old_pos - min_pos to maxPos + now_pos, because getRange
                    // takes a start and a span. For example, old 20, now 20, field 4 equal to 5
                    // and maxPos 30 give start 15 and span 35, so the choices are 15 to 50. The
                    // int casts truncate fractional positions.
                    List<String> posList = getRange((int) (old_pos - min_pos), (int) ((maxPos + now_pos - old_pos) + min_pos));
                    // The builder preselects index min_pos + now_pos - old_pos, which is the entry
                    // equal to now_pos (index 5, value 20 in the example above). On confirm, field
                    // 8 takes the chosen value and the list is redrawn.
                    pickerView = new OptionsPickerBuilder(TradeActivity.this, (options1, option2, options3, v1) -> {
                        //返回的分别是三个级别的选中位置
                        item[8] = posList.get(options1);
                        adapter.notifyDataSetChanged();
                        // now_pos was captured when the row was tapped. Picking 35 with now_pos 20
                        // and maxPos 30 leaves maxPos at 15. setPieData(85) then redraws the chart
                        // and sets maxPos to 100 - 85, the same value.
                        maxPos = maxPos - (Integer.parseInt(posList.get(options1)) - now_pos);
                        setPieData(100.0f - maxPos);
                    }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

                        @Override
                        public void customLayout(View v) {
                            final Button tvSubmit = v.findViewById(R.id.btnSubmit);
                            Button tvCancel = v.findViewById(R.id.btnCancel);
                            TextView tvTitle = v.findViewById(R.id.tvTitle);
                            tvTitle.setText(selectedTitle);
                            tvSubmit.setOnClickListener(v1 -> {
                                // returnData hands the wheel's current position to the select
                                // listener, and dismiss closes the picker. The cancel button only
                                // dismisses, so field 8 stays unchanged.
                                pickerView.returnData();
                                pickerView.dismiss();
                            });

                            tvCancel.setOnClickListener(v12 -> pickerView.dismiss());
                        }
                    })
                            .setSelectOptions((int) (((min_pos + now_pos) - old_pos)), 1)
                            .isCenterLabel(false)
                            .setLabels("", "", "")//设置选择的三级单位
                            .setTextColorCenter(getResources().getColor(R.color.org_c1))
                            .setTextColorOut(getResources().getColor(R.color.black_a3))
                            .setBgColor(getResources().getColor(R.color.black_a9)) //项目的背景色
                            .setDividerColor(getResources().getColor(R.color.black_a7)) //设置分割线的颜色
                            .setBackgroundId(0x66000000) //设置外部遮罩颜色
                            .setDecorView(((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)))
                            .build();

                    pickerView.setPicker(posList);
                    pickerView.show();
                    // Every dismissal calls the presenter's cancelTask. This pairs with the
                    // getStockQuotes request below and its repeat in onResume.
                    pickerView.setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(Object o) {
                            mPresenter.cancelTask();
                        }
                    });
                    // The answer arrives in loadQuotes, which writes into pickerView's header, so
                    // the picker must be built before this call.
                    mPresenter.getStockQuotes(item);
                    break;
                case R.id.del_stock_item_btn:
                    // Passes the row's edited position so that confirm can return it to maxPos.
                    confirm(position, now_pos);
                    break;
            }
        });
    }

    /**
     * Replaces the footer with an "add" button and switches the page between its empty state
     * (header and chart hidden, empty view shown, black_a8 background) and its list state. It runs
     * last in loadPortfolio and after every add or delete that changes emptiness, so it decides
     * the final visibility.
     */
    void addFootedView() {
        mAdapter.removeAllFooterView();
        View addFooterView;
        if (ObjectUtils.isEmpty(mAdapter.getData())) {
            mTradeHeadV.setVisibility(View.GONE);
            mPosChartV.setVisibility(View.GONE);
            mEmptyV.setVisibility(View.VISIBLE);
            mContentBgV.setBackgroundColor(black_a8);
            addFooterView = LayoutInflater.from(this).inflate(R.layout.layout_trade_empty_add_btn, (ViewGroup) mRecyclerView.getParent(), false);
            ((TextView) addFooterView.findViewById(R.id.add_btn_tv)).setText("立即添加基金");
        } else {
            mTradeHeadV.setVisibility(View.VISIBLE);
            mPosChartV.setVisibility(View.VISIBLE);
            mEmptyV.setVisibility(View.GONE);
            mContentBgV.setBackgroundColor(black_a9);
            addFooterView = LayoutInflater.from(this).inflate(R.layout.layout_trade_add_btn, (ViewGroup) mRecyclerView.getParent(), false);
            ((TextView) addFooterView.findViewById(R.id.add_btn_tv)).setText("添加基金");
        }

        mAdapter.addFooterView(addFooterView);
        // Opens the stock picker with the codes already listed. It is gated by
        // ClickUtils.isFastClick in the same way as onAddStocks.
        addFooterView.setOnClickListener(v -> {
            if (ClickUtils.isFastClick())
                AddStockTabActivity.launch(this, getPfCodes());
        });
    }


    /**
     * Reads the mode from the intent. Create mode builds a local portfolio that holds only the
     * title and passes it to loadPortfolio. Edit mode asks the presenter for the portfolio's data.
     */
    @Override
    public void initData() {
        if (getIntent() == null) return;
        isCreate = getIntent().getBooleanExtra(IS_CREATE, false);
        isSelf = getIntent().getBooleanExtra(IS_SELF, false);
        if (isCreate) {
            ActivityUtils.add(this);
            mSubmitTradeTv.setText("完成创建");
            titleBar.getCenterTextView().setTextSize(17);
            pfTitle = getIntent().getStringExtra(PF_TITLE);
            PortfolioInfoBean portfolioInfoBean = new PortfolioInfoBean();
            PortfolioInfoBean.Info infoBean = new PortfolioInfoBean.Info();
            infoBean.setTitle(pfTitle);
            portfolioInfoBean.setData(infoBean);
            loadPortfolio(portfolioInfoBean);
        } else {
            // An edit launch without the extra falls back to portfolio id 1.
            pfid = getIntent().getIntExtra(PFID, 1);
            mSubmitTradeTv.setText("确认调仓");
            selectedTitle = "仓位选择";
            titleBar.getCenterTextView().setTextSize(16);
            // In edit mode a stock may be passed through the "stock" extra; loadPortfolio and
            // toOpenTrade act on it once the data loads.
            selectStock = (String[]) getIntent().getSerializableExtra("stock");
            mPresenter.getData(pfid);
        }
        String title = getIntent().getStringExtra(TITLE);
        if (!StringUtils.isEmpty(title)) {
            titleBar.getCenterTextView().setText(title);
        }
        // These sets are created after the mode branch. The create-mode loadPortfolio call above
        // has no stocks, so it never reaches orgData or rmCodes.
        rmCodes = new HashSet<>();
        addCodes = new HashSet<>();
        orgData = new HashMap<>();
    }

    /**
     * Styles the chart as a ring, using a 98% hole with the centre text, starting at 270 degrees
     * with rotation off. The legend appears only when showlegend is true. setPieChartData then
     * supplies the slices.
     */
    public void setPieChart(PieChart chart, Map<String, Float> values, String center, boolean showlegend) {
        chart.setNoDataText("加载中...");
        chart.setUsePercentValues(true);
        chart.setDescription(null);
        chart.setExtraOffsets(10, 10, 10, 10);
        chart.setCenterText(generateCenterSpannableText(center));
        chart.setCenterTextSize(10f);
        chart.setCenterTextColor(getResources().getColor(R.color.text_bg_white));
        chart.setDrawCenterText(true);
        //设置起始角度
        chart.setRotationAngle(270);
        //设置patch背景色
        chart.setHoleColor(getResources().getColor(R.color.portfolio_detail_chart_bg));
        //设置patch大小
        chart.setHoleRadius(98f);
        //设置是否可以旋转
        chart.setRotationEnabled(false);
        Legend legend = chart.getLegend();
        if (showlegend) {
            legend.setEnabled(true);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            legend.setDrawInside(false);
            legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        } else {
            legend.setEnabled(false);
        }
        setPieChartData(chart, values);

    }

    /**
     * Takes the invested percentage, sets maxPos to the rest and draws both as slices. For
     * example, 85 gives slices of 85 and 15 and a centre value of "85.00 %", because the "%"
     * pattern multiplies 0.85 by 100.
     */
    private void setPieData(float stockPosition) {
        maxPos = 100 - stockPosition;
        pieValues = new LinkedHashMap<>();
        pieValues.put("股票", stockPosition);
        pieValues.put("现金", maxPos);
        String pos = "#0.00 %";
        DecimalFormat df2 = new DecimalFormat(pos);
        String poss = df2.format(stockPosition / 100);
        setPieChart(pieChart, pieValues, poss, false);
    }

    /**
     * Styles "仓位\n" followed by the value. The two-character label is grey at 1.3x, the number
     * from index 3 up to the last character is dark at 2x, and the last character (the percent
     * sign) is grey at 1.3x. For "仓位\n85.00 %" (length 10), indices 3 to 8 are enlarged and index
     * 9 is the sign.
     */
    private SpannableString generateCenterSpannableText(String poss) {
        String string = String.format("仓位\n%s", poss);
        SpannableString s = new SpannableString(string);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_a3)), 0, 2, 0);
        s.setSpan(new RelativeSizeSpan(1.3f), 0, 2, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 3, string.length() - 1, 0);
        s.setSpan(new RelativeSizeSpan(2f), 3, string.length() - 1, 0);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_a1)), 2, string.length(), 0);
        s.setSpan(new RelativeSizeSpan(1.3f), string.length() - 1, string.length(), 0);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_a3)), string.length() - 1, string.length(), 0);
        return s;
    }

    //弹出框选见
    private void confirm(int position, float pos) {
        // Asks before deleting the row at position. pos is the row's edited position, which is
        // returned to the free cash on confirm.
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor = black_a9;
                    params.backgroundColorPress = bg_press;
                })
                .setText("确定将该股票从组合持仓中移除？")
                .configText(params -> {
                    params.padding = new int[]{10, 20, 10, 15};//4个值的排列顺序为左上右下
                    params.textSize = 16;
                    params.textColor = text_deep_black;
                })
                .configNegative(params -> {
                    params.textSize = 17;
                    params.textColor = text_gray_w;
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = submit_able;
                })
                .setNegative("取消", null)
                .setPositive("确定", v -> {
                    // The code is recorded for removal and dropped from addCodes, so the final
                    // loop in onSubmitOrder does not send it again as an addition.
                    String[] data = (String[]) mAdapter.getItem(position);
                    rmCodes.add(data[1]);
                    if (addCodes.contains(data[1])) {
                        addCodes.remove(data[1]);
                    }
                    // Deleting a row at 30 when maxPos is 15 raises maxPos to 45, and the chart
                    // shows 55 invested.
                    maxPos = maxPos + pos;
                    setPieData(100.0f - maxPos);
                    mAdapter.remove(position);
                    // Switches to the empty layout once the last row is gone. A non-empty list
                    // keeps its current footer.
                    if (mAdapter.getData().size() == 0) {
                        addFootedView();
                    }
                }).show(getSupportFragmentManager());
    }

    /**
     * Turns the map into pie entries in iteration order, so the colours follow PIE_COLORS by
     * position. Gaps, the selection shift and the value labels are all turned off.
     */
    private void setPieChartData(@NonNull PieChart chart, Map<String, Float> values) {

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        Iterator<Map.Entry<String, Float>> it = values.entrySet().iterator();
        List<String> mTitles = new ArrayList<>();
        int index = 0;
        while (it.hasNext()) {
            Map.Entry<String, Float> entry = it.next();
            entries.add(new PieEntry(entry.getValue(), index));
            mTitles.add("");
            index++;
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        //设置block之间间隙
        dataSet.setSliceSpace(0f);
        //设置被选择的block移动大小
        dataSet.setSelectionShift(0f);
        //设置颜色
        dataSet.setColors(PIE_COLORS);
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.3f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setValueLineColor(Color.BLUE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.DKGRAY);
        data.setDrawValues(false);
        chart.setData(data);
        // undo all highlights
        chart.highlightValues(null);
        chart.invalidate();
    }

    /**
     * Finds the row matching selectStock's code. It scrolls there after 500 ms and taps its trade
     * button after 1000 ms, once the row's view is laid out. If the view is not present yet, the
     * tap is skipped.
     */
    private void toOpenTrade() {
        int index = 0;
        List<String[]> items = mAdapter.getData();
        for (String[] item : items) {
            String code = item[1];

            if (!ObjectUtils.isEmpty(selectStock) && selectStock[1].equals(code)) {
                int finalIndex = index;
                new Handler().postDelayed(() -> mRecyclerView.smoothScrollToPosition(finalIndex), 500);
                new Handler().postDelayed(() -> {
                    if (mLayoutManager != null && mLayoutManager.findViewByPosition(finalIndex) != null && mLayoutManager.findViewByPosition(finalIndex).findViewById(R.id.trade_btn) != null)
                        mLayoutManager.findViewByPosition(finalIndex).findViewById(R.id.trade_btn).performClick();
                }, 1000);
                break;
            }
            index++;
        }
    }

    /**
     * Returns the numbers from i to i + j inclusive as strings, so j is a span and j + 1 entries
     * are produced; for example, getRange(15, 35) gives "15" to "50".
     */
    private List<String> getRange(int i, int j) {
        List<String> posNumList = new ArrayList<>();
        for (int a = i; a <= i + j; a++) {
            posNumList.add(a + "");
        }
        return posNumList;
    }

    @Override
    public void onRetry() {

    }

    /**
     * In edit mode with no change it asks whether to leave without adjusting. Otherwise it
     * disables the button and either creates the portfolio (create mode) or sends the order right
     * away.
     */
    @OnClick(R.id.submit_trade_btn)
    void onAddStocks() {
        if (!ClickUtils.isFastClick()) return;
        if (!isCreate && StringUtils.isEmpty(getSubmitCodes())) {
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(true)
                    .configDialog(params -> {
                        params.backgroundColor = black_a9;
                        params.backgroundColorPress = bg_press;
                    })
                    .setText("您还没有调整仓位，确认不需要调仓？")
                    .configText(params -> {
                        params.padding = new int[]{10, 20, 10, 15};//4个值的排列顺序为左上右下
                        params.textSize = 16;
                        params.textColor = text_deep_black;
                    })
                    .configNegative(params -> {
                        params.textSize = 17;
                        params.textColor = text_deep_black;
                    })
                    .configPositive(params -> {
                        params.textSize = 17;
                        params.textColor = submit_able;
                    })
                    .setNegative("再调一下", null)
                    .setPositive("确认", v1 -> {
                        if (isCreate) {
                            ActivityUtils.finishAll();
                        } else {
                            finish();
                        }
                    }).show(getSupportFragmentManager());
        } else {
            // The button stays disabled while the request runs. In this class, the error branch
            // of loadPortfolioResult and, in edit mode, a failed or refused order in loadOrder
            // enable it again (in create mode a retry would create the portfolio a second time).
            submitBtn.setBackgroundColor(submit_disable);
            submitBtn.setEnabled(false);
            if (isCreate) {
                mPresenter.createPlo(pfTitle, null);
            } else {
                onSubmitOrder();
            }
        }
    }

    /**
     * Returns the codes currently listed, for the add screen. Any listed code is removed from
     * rmCodes so it is not also sent as a removal. An empty or missing list gives an empty set.
     */
    public Set<String> getPfCodes() {
        Set<String> codes = new HashSet<>();
        if (ObjectUtils.isEmpty(mAdapter) || ObjectUtils.isEmpty(mAdapter.getData())) {
            return codes;
        }
        for (String[] stock : (List<String[]>) mAdapter.getData()) {
            codes.add(stock[1]);
            if (rmCodes.contains(stock[1])) {
                rmCodes.remove(stock[1]);
            }
        }
        return codes;
    }

    /**
     * Fills the list from the portfolio. A missing info object sends the user to CreatePfActivity
     * and closes this page. A null argument does nothing.
     */
    @Override
    public void loadPortfolio(PortfolioInfoBean data) {
        if (data != null) {
            PortfolioInfoBean.Info info = data.getData();
            if (!ObjectUtils.isEmpty(info)) {
                // The subtitle shows the portfolio title only in edit mode and only when that
                // title is not empty.
                if (StringUtils.isEmpty(info.getTitle()) || isCreate) {
                    titleBar.getCenterSubTextView().setVisibility(View.GONE);
                } else {
                    titleBar.getCenterSubTextView().setText(info.getTitle());
                }
                List<String[]> stocks = info.getStock();
                // This runs on the raw server list before the copy into nine-field rows, so an
                // inserted stock gets field 8 from its zero field 2.
                if (!ObjectUtils.isEmpty(selectStock)) {
                    doSelectStock(stocks, selectStock);
                }
                if (!ObjectUtils.isEmpty(stocks)) {
                    // Hidden here, but addFootedView at the end of this method shows the chart
                    // again whenever the list is not empty.
                    mPosChartV.setVisibility(View.GONE);

                    List<String[]> stocksArr = getStocksArr(stocks);
                    mAdapter.setNewData(stocksArr);
                    mAdapter.loadMoreEnd(false);
                    // The server's total position seeds the chart and maxPos. orgData then keeps
                    // each loaded row for later removals.
                    setPieData(info.getPostion());
                    for (String[] stock : stocksArr) {
                        orgData.put(stock[1], stock);
                    }
                } else {
                    setPieData(0);
                }
                // toOpenTrade runs after setNewData so the selected stock's index matches the
                // adapter.
                showSuccess();
                toOpenTrade();
                addFootedView();
            } else {
                CreatePfActivity.launch(this);
                if (isCreate) {
                    ActivityUtils.finishAll();
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * Builds a nine-field row for a stock that is not held: fields 0 and 1 are copied and fields 2
     * to 8 are "0".
     */
    private String[] setStock(String[] code) {
        String[] stock = new String[9];
        stock[0] = code[0];
        stock[1] = code[1];
        stock[2] = "0";
        for (int i = 3; i < 9; i++) {
            stock[i] = "0";
        }
        return stock;
    }

    /**
     * Appends a zero-position row for code unless a stock with the same field 1 is already in
     * stocks, which must therefore be a mutable list. It returns the built row in both cases.
     */
    private String[] doSelectStock(List<String[]> stocks, String[] code) {
        boolean alreadyHeld = false;
        for (String[] stock : stocks) {
            String orgCode = stock[1];
            String newCode = code[1];
            if (!StringUtils.isEmpty(orgCode) && orgCode.equals(newCode)) {
                alreadyHeld = true;
                break;
            }
        }
        String[] stock = setStock(code);
        if (!alreadyHeld) {
            stocks.add(stock);
        }
        return stock;
    }

    /**
     * Back goes through goBack. Returning false without calling super keeps the default back
     * handling from closing the page by itself.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A null result or status 0 shows a message and re-enables the button in edit mode only.
     * Success posts an AdjustMessageEvent with code 200 and then either leaves at once during
     * trade time or explains that the order will run later.
     */
    @Override
    public void loadOrder(ResultBean data) {
        if (data == null) {
            T("网络或服务异常");
            if (!isCreate) {
                submitBtn.setBackgroundColor(submit_able);
                submitBtn.setEnabled(true);
            }
        } else {
            if (data.getStatus() == 0) {
                T(data.getDesc());
                if (!isCreate) {
                    submitBtn.setBackgroundColor(submit_able);
                    submitBtn.setEnabled(true);
                }
            } else {
                EventBus.getDefault().post(new AdjustMessageEvent(data, 200));
                // During trade time, an isSelf launch returns RESULT_OK to its caller; other
                // launches open the stats page.
                if (data.isIs_trade_time()) {
                    if (isSelf) {
                        setResult(RESULT_OK, new Intent());
                    } else {
                        PFStatsMainActivity.launch(this, UUIDUtils.getLoggedUID(), pfid, isCreate);
                    }
                    if (isCreate) {
                        ActivityUtils.finishAll();
                    } else {
                        finish();
                    }
                } else {
                    // Outside trade time, a dialog that cannot be cancelled requires confirmation
                    // before the stats page opens and this page closes.
                    CircleColor.divider = getResources().getColor(R.color.black_a11);
                    new CircleDialog.Builder()
                            .setCanceledOnTouchOutside(false)
                            .setCancelable(false)
                            .configDialog(params -> {
                                params.backgroundColor = getResources().getColor(R.color.black_a12);
                                params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                            })
                            .setText("调仓委托将在交易时间段自动执行")
                            .configText(params -> {
                                params.padding = new int[]{10, 20, 10, 15};//4个值的排列顺序为左上右下
                                params.textSize = 16;
                                params.textColor = text_deep_black;
                            })
                            .configPositive(params -> {
                                params.textSize = 17;
                                params.textColor = submit_able;
                            })
                            .setPositive("确定", v ->
                            {
                                PFStatsMainActivity.launch(this, UUIDUtils.getLoggedUID(), pfid, isCreate);
                                if (isCreate) {
                                    ActivityUtils.finishAll();
                                } else {
                                    finish();
                                }
                            }).show(getSupportFragmentManager());
                }
            }
        }
    }

    /**
     * A null result or status 0 blocks editing: a dialog that cannot be cancelled leads to the
     * stats page. Any other status goes on to load the portfolio.
     */
    @Override
    public void loadCheckOrder(ResultBean data) {
        if (data == null || data.getStatus() == 0) {
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .configDialog(params -> {
                        params.backgroundColor = black_a9;
                        params.backgroundColorPress = bg_press;
                    })
                    .setText("有未完成委托单，撤销后才能调仓")
                    .configText(params -> {
                        params.padding = new int[]{10, 20, 10, 15};//4个值的排列顺序为左上右下
                        params.textSize = 16;
                        params.textColor = getResources().getColor(R.color.black_a1);
                    })
                    .configPositive(params -> {
                        params.textSize = 17;
                        params.textColor = getResources().getColor(R.color.org_c1);
                    })
                    .setPositive("确定", v ->
                    {
                        PFStatsMainActivity.launch(this, UUIDUtils.getLoggedUID(), pfid, isCreate);
                        if (isCreate) {
                            ActivityUtils.finishAll();
                        } else {
                            finish();
                        }
                    }).show(getSupportFragmentManager());
        } else {
            mPresenter.getPortfolio(pfid);
        }
    }

    /**
     * Writes the quote into the picker header. The price and rate take one colour of three,
     * depending on the rate's sign compared with 0. A missing price shows "-". A null quote leaves
     * the header as it was.
     */
    @Override
    public void loadQuotes(StockBean data) {
        if (data != null) {
            TextView nameTv = (TextView) pickerView.findViewById(R.id.stocks_name_tv);
            TextView codeTv = (TextView) pickerView.findViewById(R.id.stocks_code_tv);
            TextView priceTv = (TextView) pickerView.findViewById(R.id.stocks_prcie_tv);
            TextView rateTv = (TextView) pickerView.findViewById(R.id.stocks_rate_tv);
            nameTv.setText(data.getName());
            codeTv.setText(CodeUtitls.getOldCode(data.getCode()));
            String price = data.getNow() == null ? "-" : MyUtils.getDecimalFormatVol(data.getNow());
            String rate = data.getNow() == null ? "-" : MyUtils.getDecimalFormatVol(data.getRate());
            if (data.getRate() == null) {
                rateTv.setText(rate);
            } else {
                TextViewsUtils.setColorValueFormat(rateTv, data.getRate(), 0.0f, "#0.00%;-#0.00%", getResources().getColor(R.color.k_d1), getResources().getColor(R.color.k_d2), getResources().getColor(R.color.black_a3));
            }
            if (data.getNow() != null)
                TextViewsUtils.setColor(priceTv, data.getRate(), 0.0f, getResources().getColor(R.color.k_d1), getResources().getColor(R.color.k_d2), getResources().getColor(R.color.black_a3));
            priceTv.setText(price);
        }
    }


    @Override
    public void loadPortfolioResult(PortfolioBean data, ErrorBean error) {
        // A failure may come without an error body (null error), which shows the generic message.
        if (data == null) {
            List<String> errorStrs = error == null ? null : error.getNon_field_errors();
            List<String> errorTitles = error == null ? null : error.getTitle();
            if (!ObjectUtils.isEmpty(errorStrs)) {
                T(errorStrs.get(0));
            } else if (!ObjectUtils.isEmpty(errorTitles)) {
                T(errorTitles.get(0));
            } else {
                T("网络或服务异常");
            }
            submitBtn.setBackgroundColor(submit_able);
            submitBtn.setEnabled(true);
        } else {
            // The new portfolio's id is parsed before onSubmitOrder, because the order must carry
            // it.
            pfid = Integer.parseInt(data.getPfid());
            onSubmitOrder();
        }
    }

    /**
     * Copies the first eight fields of each server row into a nine-field row and sets field 8 to
     * field 2. An untouched row thus shows its original position and counts as unchanged. Each
     * incoming array needs at least eight fields.
     */
    private List<String[]> getStocksArr(List<String[]> stocks) {
        List<String[]> resultStocks = new ArrayList<>();
        if (ObjectUtils.isEmpty(stocks)) {
            return resultStocks;
        }
        for (String[] stock : stocks) {
            String[] result = new String[9];
            System.arraycopy(stock, 0, result, 0, 8);
            result[8] = stock[2];
            resultStocks.add(result);
        }
        return resultStocks;
    }

    /**
     * Event subscriptions last from creation to destruction. The handlers check mAdapter because
     * an event can arrive before bindView has created it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the posting thread. It appends the stock and marks it as added. A non-empty list
     * then gets the list-state footer.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AddStockMessageEvent event) {
        if (mAdapter != null) {
            String[] arr = event.stock;
            mAdapter.addData(arr);
            addCodes.add(arr[1]);
            mAdapter.notifyDataSetChanged();
            if (mAdapter.getData().size() > 0) {
                addFootedView();
            }
        }
    }

    /**
     * Same as the single-stock handler, but for every stock in the batch, followed by one refresh.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BatchAddStockMessageEvent event) {
        if (mAdapter != null) {
            for (String[] stock : event.stocks) {
                mAdapter.addData(stock);
                addCodes.add(stock[1]);
            }
            mAdapter.notifyDataSetChanged();
            if (mAdapter.getData().size() > 0) {
                addFootedView();
            }
        }
    }

    /**
     * While a picker is open, coming back to the page re-requests the quote for the row it was
     * opened for.
     */
    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
        if (pickerView != null && pickerView.isShowing() && optStock != null) {
            mPresenter.getStockQuotes(optStock);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }

    /**
     * Swipe-back is turned off, so leaving always goes through back or the title bar and their
     * confirmation.
     */
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }
}
