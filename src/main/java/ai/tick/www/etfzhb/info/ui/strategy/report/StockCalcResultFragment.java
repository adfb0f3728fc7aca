/*
 * Works out how many shares of each holding a cash amount buys, and lets the user rerun the
 * calculation with a new amount. initData reads the strategy or portfolio ids, holding code,
 * position and amount from the arguments and asks the presenter for share counts. loadStockNum
 * sorts the returned allocation and gives the same list to a numbers list and a names list, so
 * their rows line up, then fills the summary texts. The recalc button asks the presenter for the
 * allowed amount range; loadMoneyLimit then opens an input dialog. An amount confirmed there is
 * range-checked, saved for this strategy or portfolio, and sent back to the presenter.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MoneyLimit;
import ai.tick.www.etfzhb.info.bean.PortfolioInfoBean;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.StockCalcResult;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.StockNameAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.StockNumAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.ConfCacheUtils;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 持股数量试算结果
 *
 */
public class StockCalcResultFragment extends BaseFragment<StockCalcPresenter> implements StockCalcContract.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.name_list)
    RecyclerView mNameRecyclerView;
    @BindView(R.id.money_tv)
    TextView moneeyTv;
    @BindView(R.id.value_tv)
    TextView valueTv;
    @BindView(R.id.left_tv)
    TextView leftTv;

    /**
     * mAdapter shows the share-number rows, and its data also drives click-through; mNameAdapter
     * shows the names for the same allocation list.
     */
    private BaseQuickAdapter mAdapter;
    private BaseQuickAdapter mNameAdapter;
    private static final String CODE = "code";
    private static final String PFID = "pfid";
    private static final String STID = "stid";
    private static final String POS = "position";
    private static final String MONEY = "money";
    private static final String UID = "uid";
    private String stid;
    private String pfid;
    private String uid;
    private String code;
    /**
     * money is the amount last sent for calculation; min and max are the bounds from the last
     * loadMoneyLimit and are used to check the dialog input.
     */
    private long money;
    private float min;
    private float max;

    private String pos;
    /**
     * cacheKey names the stored amount for this strategy or portfolio; cacheMoney is that stored
     * value, or empty, and prefills the dialog.
     */
    private String cacheKey;
    private String cacheMoney;


    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        this.mAdapter = adapter;
    }

    public StockCalcResultFragment() {

    }

    /**
     * The arguments are read back in initData under the same keys; money is stored as a long.
     */
    public static StockCalcResultFragment newInstance(String stid, String pfid, String uid,
                                                      String code, String position, long money) {
        Bundle args = new Bundle();
        StockCalcResultFragment fragment = new StockCalcResultFragment();
        args.putString(STID, stid);
        args.putString(PFID, pfid);
        args.putString(UID, uid);
        args.putString(CODE, code);
        args.putString(POS, position);
        args.putLong(MONEY, money);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mAdapter = new StockNumAdapter(mContext, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        //没有加载更多
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onClickItem(position);
            }
        });
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        //name
        mNameAdapter = new StockNameAdapter(mContext, null);
        mNameRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNameRecyclerView.setAdapter(mNameAdapter);
        //没有加载更多
        mNameAdapter.setEnableLoadMore(false);
        mNameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onClickItem(position);
            }
        });
        mRecyclerView.setHasFixedSize(true);
        mNameRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Builds a quote list from every allocation in mAdapter, in display order, and opens the quote
     * screen at the tapped index. Both lists call this, so the same row opens the same entry; each
     * item carries the code and name plus the fixed values 0 and 1.
     */
    private void onClickItem(int position) {
        List<StockCalcResult.Alloc> stocks = mAdapter.getData();
        ArrayList<RealtimeQuotesBean.Item> list = new ArrayList<>();
        for (StockCalcResult.Alloc stock : stocks) {
            list.add(new RealtimeQuotesBean.Item(stock.getCode(), stock.getName(), 0, 1));
        }
        QuoteTabActivity.launch(mContext, list, position);
    }

    @Override
    public void initData() {
        // Without arguments no calculation is requested and no header is added.
        if (getArguments() == null) {
            return;
        }
        stid = getArguments().getString(STID);
        pfid = getArguments().getString(PFID);
        uid = getArguments().getString(UID);
        code = getArguments().getString(CODE);
        pos = getArguments().getString(POS);
        this.money = getArguments().getLong(MONEY);

        // When both ids are present the portfolio key wins because it is assigned second; for
        // example uid "u1" and pfid "9" give "pfid_u1_9". With neither id, cacheKey stays null.
        if (!StringUtils.isTrimEmpty(stid)) {
            cacheKey = "stid_" + stid;
        }
        if (!StringUtils.isTrimEmpty(pfid)) {
            cacheKey = String.format("pfid_%s_%s", uid, pfid);
        }
        // The first calculation uses the amount passed in, and the result arrives in loadStockNum.
        mPresenter.calcStockNum(code, pos, this.money);
        addHeaderView();
    }

    private void addHeaderView() {
        // Inflating against the list's parent with attach false lets the layout params resolve
        // without adding the view there; the adapter places it above the rows.
        View header = LayoutInflater.from(mContext).inflate(R.layout.layout_stocknum_calc_header
                , (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.addHeaderView(header);
    }

    @Override
    public void loadMoneyLimit(MoneyLimit data) {
        if (data != null) {
            // Both bounds are needed for the range check, so a missing one shows a message and no
            // dialog opens.
            if (data.getMin() == null || data.getMax() == null) {
                T("无法计算当前持仓的持股数量");
                return;
            }
            onStockCalc(data);
        } else {
            T("网络或服务异常");
        }
    }

    private void onStockCalc(MoneyLimit data) {
        // The bounds are kept in fields because the confirm handler runs later and compares the
        // typed amount against them.
        min = data.getMin().longValue();
        max = Float.parseFloat(MyUtils.formatCapaNum(data.getMax()));
        // builder holds the current input text and is shared by the body setup, the text watcher
        // and the confirm handler.
        StringBuilder builder = new StringBuilder();
        cacheMoney = ConfCacheUtils.getString(cacheKey) == null ? "" : ConfCacheUtils.getString(cacheKey);
        CircleColor.divider = mContext.getResources().getColor(R.color.black_a7);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setTitle("本策略计划投入资金")
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .setBodyView(R.layout.view_dlg_tip_input, (view) -> {
                    EditText editText = view.findViewById(R.id.dlg_tv);
                    TextView info = view.findViewById(R.id.desc_tv);
                    info.setText(String.format("可输入资金范围：%s ~ %s",
                            MyUtils.getFormatVol(data.getMin().longValue()),
                            MyUtils.formatCapaNum(data.getMax().longValue())));
                    editText.setBackground(mContext.getResources().getDrawable(R.drawable.radius_expr_btn_shape));
                    editText.setHint("请输入具体金额，如100000");
                    editText.setText(cacheMoney);
                    editText.setSelection(cacheMoney.length());
                    // setText runs before the watcher is attached, so builder is seeded here;
                    // without this, confirming an unchanged prefilled amount would count as empty
                    // input.
                    if (!StringUtils.isTrimEmpty(cacheMoney)) {
                        builder.append(cacheMoney);
                    }
                    editText.setHintTextColor(mContext.getResources().getColor(R.color.black_a3));
                    view.setBackgroundColor(mContext.getResources().getColor(R.color.black_a12));
                    editText.setTextColor(mContext.getResources().getColor(R.color.black_a1));
                    info.setTextColor(mContext.getResources().getColor(R.color.black_a1));
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Each edit replaces builder's whole content with the field's text, so
                            // builder always mirrors the field.
                            if (builder.length() > 0) {
                                builder.delete(0, builder.length());
                            }
                            builder.append(editable.toString());
                        }
                    });
                })
                .configDialog((params) -> {
                    params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                })
                .configText((params) -> {
                    params.textSize = 14;
                    params.textColor = mContext.getResources().getColor(R.color.black_a1);
                })
                .configPositive((params) -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.org_c1);
                })
                .configNegative((params) -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.black_a4);
                })
                .setWidth(0.9f)
                .setNegative("取消", null)
                .setPositive("确定", (view) -> {
                    // Empty input shows a prompt. Otherwise the trimmed text is parsed as a long
                    // and checked against the bounds: with min 10000 and max 500000, 5000 is
                    // rejected and 100000 is accepted. Only an accepted amount is saved under
                    // cacheKey and sent to the presenter.
                    String input = builder.toString();
                    if (!StringUtils.isEmpty(input)) {
                        money = Long.parseLong(input.trim());
                        if (money < min) {
                            T("输入金额的不能小于" + (int) (min));
                            return;
                        }
                        if (money > max) {
                            T("输入金额的不能大于" + (int) max);
                            return;
                        }
                        ConfCacheUtils.setString(cacheKey, money + "");
                        mPresenter.calcStockNum(code, pos, money);
                    } else {
                        T("请输入具体金额");
                    }

                })
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }

    @Override
    public void loadStockNum(StockCalcResult data) {
        if (data != null && !ObjectUtils.isEmpty(data.getAllocation())) {
            List<StockCalcResult.Alloc> allocation = data.getAllocation();
            // Null entries or null targets count as 0. BigDecimal is built from each float, so
            // exact float values are compared: 0.5 sorts before 0.3, and two at 0.3 order "159915"
            // before "510300". The list is sorted in place, so both adapters receive the same
            // order.
            Collections.sort(allocation, (t1, t2) -> {
                //按目标仓位降序，仓位相同时按代码升序
                Float pos1 = t1 != null && t1.getTgtPos() != null ? t1.getTgtPos() : 0.0f;
                Float pos2 = t2 != null && t2.getTgtPos() != null ? t2.getTgtPos() : 0.0f;
                int posC = new BigDecimal(pos2.floatValue()).compareTo(new BigDecimal(pos1.floatValue()));
                String code1 = !StringUtils.isEmpty(t1.getCode()) ? t1.getCode() : "";
                String code2 = !StringUtils.isEmpty(t2.getCode()) ? t2.getCode() : "";
                return posC == 0 ? code1.compareTo(code2) : posC;
            });
            mAdapter.setNewData(allocation);
            // Marks the list as having no further pages.
            mAdapter.loadMoreEnd();
            // The amount sits in a font tag that Html.fromHtml renders in the highlight colour.
            String mon = String.format("若投入<font color='#FD7D3C'>%s</font> 元，配置股票后包含： ", data.getMoney());
            moneeyTv.setText(Html.fromHtml(mon));
            // Value and leftover cash are shown with two decimals, for example 12345.6 becomes
            // "12345.60".
            String value = String.format("1. 持仓市值：%s 元", MyUtils.format(data.getValue().floatValue(), "#0.00"));
            valueTv.setText(value);
            String left = String.format("2. 剩余现金：%s 元 （未扣除手续费）", MyUtils.format(data.getLeft().floatValue(), "#0.00"));
            leftTv.setText(left);
            // Giving the name list the same sorted list keeps its rows aligned with the number
            // rows.
            mNameAdapter.setNewData(allocation);
            showSuccess();
        } else {
            // A null result or an empty allocation switches the page to its no-data state.
            showNoData();
        }
    }

    @Override
    public void loadStrategyInfo(StrategyInfo object) {

    }

    @Override
    public void loadPortfolioInfo(PortfolioInfoBean data) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Repeated fast taps are ignored. Otherwise it fetches the amount range, which leads to
     * loadMoneyLimit and the input dialog.
     */
    @OnClick(R.id.recalc_btn)
    void onRecalc() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        mPresenter.moneyLimit(code, pos);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_stocknum_calc_result;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
