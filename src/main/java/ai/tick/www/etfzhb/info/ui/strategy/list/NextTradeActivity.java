/*
 * Shows one strategy's planned rebalance (strategy name, author, planned trade time and the target
 * holdings) and lets the user enter an amount to invest before moving on to a share calculation.
 * Only signed-in users reach it: launch sends everyone else to registration. initData reads the
 * strategy id and asks the presenter for data, which comes back through loadNextTrade; that method
 * fills both lists and then calls showDial, which checks the trade time and picks the final screen
 * state. The footer button and loadMoneyLimit form a second round trip: codes and target weights
 * go to the presenter, the returned limits set min and max, and onStockCalc checks the typed
 * amount against them before opening StockCalcActivity.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MoneyLimit;
import ai.tick.www.etfzhb.info.bean.NextTrade;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.ShortInfoBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.StrategyPosInfoAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.TradePlanAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.info.ui.strategy.report.StockCalcActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.ConfCacheUtils;
import ai.tick.www.etfzhb.utils.DateUtils;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.TextParams;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NextTradeActivity extends BaseActivity<NextTradePresenter> implements NextTradeContract.View {

    /**
     * Used both as the intent extra key and as the prefix of the cache key "stid_" + id, under
     * which the last accepted amount for each strategy is kept.
     */
    private static final String STID_KEY = "stid";
    /**
     * Page name reported to the Umeng statistics calls in onResume and onPause, which bracket each
     * visible period of the screen.
     */
    private static final String mPageName = "调仓计划";

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mInfoRecyclerView)
    RecyclerView mInfoRecyclerView;
    @BindView(R.id.mPlanRecyclerView)
    RecyclerView mPlanRecyclerView;
    private BaseQuickAdapter mInfoAdapter;
    private BaseQuickAdapter mPlanAdapter;
    /**
     * Set once in initData from the intent; the action buttons, the expired-plan dialog and the
     * amount cache key all read it.
     */
    private String stid;
    private List<ShortInfoBean> info;
    private List<NextTrade.TradePlan> planList;
    /**
     * Bounds for the amount dialog, set in onStockCalc from the server's MoneyLimit; the positive
     * button compares the parsed long amount against these floats.
     */
    private float min, max;

    /**
     * Users without auth are sent to registration, and this activity is not started for them.
     */
    public static void launch(Context context, String stid) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent it = new Intent(context, NextTradeActivity.class);
        it.putExtra(STID_KEY, stid);
        context.startActivity(it);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On API 22 and below only the status bar is styled and the content fits system windows;
        // above that, the navigation bar is coloured too. Dark status-bar font and nav icons are
        // used only when the default night mode is exactly MODE_NIGHT_NO; any other mode,
        // follow-system included, gets light ones.
        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO)
            mImmersionBar.fitsSystemWindows(true)
                    .statusBarColor(R.color.black_a9)
                    .statusBarDarkFont(true, 0.3f)
                    .init();
            else
            mImmersionBar.fitsSystemWindows(true)
                    .statusBarColor(R.color.black_a9)
                    .statusBarDarkFont(false, 0.3f)
                    .init();
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO)
            mImmersionBar
                    .navigationBarColor(R.color.black_a9)
                    .navigationBarDarkIcon(true)
                    .statusBarColor(R.color.black_a9)
                    .statusBarDarkFont(true, 0.3f)
                    .init();
            else
            mImmersionBar
                    .navigationBarColor(R.color.black_a9)
                    .navigationBarDarkIcon(false)
                    .statusBarColor(R.color.black_a9)
                    .statusBarDarkFont(false, 0.3f)
                    .init();
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The window resizes when the soft keyboard opens, so the amount input dialog can stay
        // visible above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        titleBar.setListener((view, action, extra) -> {
            // action 2: left button of the title bar
            if (action == 2) {
                onBackPressed();
            }
        });
    }

    /**
     * The header and footer are inflated against the list's parent so their layout params resolve,
     * but with attach false so the adapter can own them. The footer button starts the amount flow.
     */
    private void addHeaderFooterView() {
        //addHeader
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_nexttrade_header,
                (ViewGroup) mPlanRecyclerView.getParent(), false);
        mPlanAdapter.addHeaderView(headerView);

        //addFooter
        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_nexttrade_footer,
                (ViewGroup) mPlanRecyclerView.getParent(), false);
        mPlanAdapter.addFooterView(footerView);
        footerView.findViewById(R.id.footer_btn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtils.isFastClick()) return;
                        String[] calcParam = getAllCodesAndPos();
                        // Index 0 carries the pipe-joined codes and index 1 the matching target
                        // weights. The result comes back asynchronously through loadMoneyLimit.
                        mPresenter.moneyLimit(calcParam[0], calcParam[1]);
                    }
                });
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * The dialog's text lives in the local StringBuilder, which is seeded from the cached amount
     * and kept current by the TextWatcher, so the positive button reads the latest text without
     * looking up the EditText. Example: with min 5000 and max 1000000, typing 3000 shows the "not
     * less than 5000" toast and leaves the dialog open. Typing 20000 saves "20000" under this
     * strategy's cache key and opens StockCalcActivity with that amount.
     */
    private void onStockCalc(MoneyLimit moneyLimit) {
        // min keeps only the whole part of the server minimum, while max is parsed back from
        // MyUtils.formatCapaNum's text, which is also what the dialog shows as the upper bound.
        min = moneyLimit.getMin().longValue();
        max = Float.parseFloat(MyUtils.formatCapaNum(moneyLimit.getMax()));
        StringBuilder sb = new StringBuilder();
        // CircleColor.divider is a static shared by every CircleDialog, so it has to be set right
        // before each build; showDial sets it to a different colour.
        CircleColor.divider = getResources().getColor(R.color.black_a7);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setTitle("本策略计划投入资金")
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .setBodyView(R.layout.view_dlg_tip_input, view -> {
                        EditText dlgEdit = view.findViewById(R.id.dlg_tv);
                        TextView descTV = view.findViewById(R.id.desc_tv);
                        String minShow = MyUtils.getFormatVol(moneyLimit.getMin().longValue());
                        String maxShow = MyUtils.formatCapaNum(moneyLimit.getMax().longValue());
                        descTV.setText(String.format("可输入资金范围：%s ~ %s", minShow, maxShow));
                        dlgEdit.setBackground(getResources().getDrawable(R.drawable.radius_expr_btn_shape));
                        dlgEdit.setHint("请输入具体金额，如100000");
                        // A strategy with no saved amount starts with an empty field instead of
                        // null.
                        String stamonstr = ConfCacheUtils.getString(STID_KEY + "_" + stid) == null ? "" : ConfCacheUtils.getString(STID_KEY + "_" + stid);
                        dlgEdit.setText(stamonstr);
                        dlgEdit.setSelection(stamonstr.length());
                        // Seeding the builder lets the user confirm a prefilled amount without
                        // editing it.
                        if (!StringUtils.isTrimEmpty(stamonstr))
                            sb.append(stamonstr);
                        dlgEdit.setHintTextColor(getResources().getColor(R.color.black_a3));
                        view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                        dlgEdit.setTextColor(getResources().getColor(R.color.black_a1));
                        descTV.setTextColor(getResources().getColor(R.color.black_a1));
                        dlgEdit.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Each edit replaces the whole buffer with the field's full
                                // current text instead of appending the change.
                                if (sb.length() > 0)
                                    sb.delete(0, sb.length());
                                sb.append(editable.toString());
                            }
                        });
                })
                .configDialog(new com.mylhyl.circledialog.callback.ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.backgroundColor = getResources().getColor(R.color.black_a12);//弹窗背景颜色
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);//弹窗按下时背景颜色
                    }
                })
                .configText(new com.mylhyl.circledialog.callback.ConfigText() {
                    @Override
                    public void onConfig(TextParams params) {
                        params.textSize = 14;
                        params.textColor = getResources().getColor(R.color.black_a1);
                    }
                })
                .configPositive(new com.mylhyl.circledialog.callback.ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textSize = 17;
                        params.textColor = getResources().getColor(R.color.org_c1);
                    }
                })
                .configNegative(new com.mylhyl.circledialog.callback.ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textSize = 17;
                        params.textColor = getResources().getColor(R.color.black_a4);
                    }
                })
                .setWidth(0.9f)
                .setNegative("取消", null)
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String newVol = sb.toString();
                        // An empty string shows the "please enter an amount" toast. A string that
                        // is only spaces is not empty, so it goes on to parsing.
                        if (!StringUtils.isEmpty(newVol)) {
                            long mon = Long.parseLong(newVol.trim());
                            if (mon < min) {
                                T("输入金额的不能小于" + (int)min);
                            } else if (mon > max) {
                                T("输入金额的不能大于" + (int)max);
                            } else {
                                // The cache is written only for an amount inside [min, max], so
                                // the next dialog for this strategy is prefilled with the last
                                // accepted value.
                                ConfCacheUtils.setString(STID_KEY + "_" + stid, mon + "");
                                // Codes and weights are collected again from the adapter's current
                                // data, not reused from the footer click.
                                String[] calcParam = getAllCodesAndPos();
                                StockCalcActivity.launch(NextTradeActivity.this, stid,
                                        null, null, calcParam[0], calcParam[1], Long.parseLong(newVol.trim()));
                            }
                        } else {
                            T("请输入具体金额");
                        }
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * 获取所有的etf的编码和持仓
     */
    private String[] getAllCodesAndPos(){
        StringBuffer sb = new StringBuffer();
        StringBuffer percsb = new StringBuffer();
        List<NextTrade.TradePlan> adData = mPlanAdapter.getData();
        for(NextTrade.TradePlan tap : adData){
            String name = tap.getName();
            String code = tap.getCode();
            BigDecimal perc = tap.getTgtPos();
            if (!"现金".equals(name)) {
                sb.append(CodeUtitls.getNewEtfCode(CodeUtitls.getOldCode(code)));
                sb.append("|");
                percsb.append(perc);
                percsb.append("|");
            }
        }
        if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
        if (percsb.length() > 0) percsb.deleteCharAt(percsb.length() - 1);
        return new String[]{sb.toString(), percsb.toString()};
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Both adapters start empty and receive their data in loadNextTrade.
        mInfoAdapter = new StrategyPosInfoAdapter(this, null);
        mInfoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mInfoRecyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));
        mInfoRecyclerView.setAdapter(mInfoAdapter);
        mInfoAdapter.setEnableLoadMore(false);
        mPlanAdapter = new TradePlanAdapter(this, null);
        mPlanRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPlanRecyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, false, true));
        mPlanRecyclerView.setAdapter(mPlanAdapter);
        mPlanAdapter.setEnableLoadMore(false);
        // The plan list does no nested scrolling of its own, and its size is treated as fixed
        // while the data changes.
        mPlanRecyclerView.setHasFixedSize(true);
        mPlanRecyclerView.setNestedScrollingEnabled(false);
        mPlanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onClickItem(position);
            }
        });
    }

    /**
     * Builds a quote list from every plan row, the cash row included, with codes converted by
     * fund2SysCode. QuoteTabActivity then opens at the tapped index, so the index must refer to
     * the same order as the adapter data.
     */
    private void onClickItem(final int position) {
        List<NextTrade.TradePlan> apiData = mPlanAdapter.getData();
        ArrayList<RealtimeQuotesBean.Item> quotsList = new ArrayList<>();
        for(NextTrade.TradePlan ctl : apiData){
            RealtimeQuotesBean.Item it = new RealtimeQuotesBean.Item(
                    CodeUtitls.fund2SysCode(ctl.getCode()), ctl.getName(), 0, 1);
            quotsList.add(it);
        }
        QuoteTabActivity.launch(this, quotsList, position);
    }

    @Override
    public void initData() {
        // With no intent, stid stays null and no request is sent, so the screen gets no data
        // callback.
        if (getIntent() == null) return;
        stid = getIntent().getStringExtra(STID_KEY);
        mPresenter.getData(stid);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void loadNextTrade(NextTrade next) {
        // A null result shows the no-data state, and no dialog or list is filled.
        if (next != null) {
            info = new ArrayList<>();
            info.add(new ShortInfoBean("策略名称", next.getTitle()));
            info.add(new ShortInfoBean("策略作者", next.getNickname()));
            info.add(new ShortInfoBean("计划调仓时间", next.getNexttradetime()));
            mInfoAdapter.setNewData(info);
            // The lists load everything at once, so paging is ended at once.
            mInfoAdapter.loadMoreEnd();
            planList = next.getTradeplan();
            mPlanAdapter.setNewData(planList);
            // The header and footer are added after the new data is set, on each non-null result.
            addHeaderFooterView();
            mPlanAdapter.loadMoreEnd();
            // showDial runs last because it can switch the screen to no-data after the lists have
            // been filled.
            showDial(next);
        } else {
            showNoData();
        }
    }

    /**
     * 1: no trade time, 2: trade time passed, 3: trade time more than a day ahead, 0: otherwise
     */
    private int checkNextTradeTime(NextTrade next) {
        Calendar calendar = Calendar.getInstance();
        String nexttradetime = next.getNexttradetime();
        if (!StringUtils.isTrimEmpty(nexttradetime)) {
            // The time string must match "yyyy-MM-dd HH:mm". With no seconds in the pattern,
            // seconds are zero, so setting hours and minutes below gives exactly midnight of the
            // trade day.
            Date nxtDate = DateUtils.parseDate("yyyy-MM-dd HH:mm", nexttradetime);
            Date current = new Date();
            if (current.compareTo(nxtDate) > 0)
                return 2;
            else {
                // These are the Apache Commons Lang DateUtils, written with full names because the
                // project's own DateUtils is imported. Comparing now plus one day with midnight of
                // the trade day decides whether the trade day is still more than a day away.
                Date nextToCurrent = org.apache.commons.lang3.time.DateUtils.addDays(current, 1);
                Date currentZero = org.apache.commons.lang3.time.DateUtils.setHours(nxtDate, 0);
                currentZero = org.apache.commons.lang3.time.DateUtils.setMinutes(currentZero, 0);
                if(nextToCurrent.compareTo(currentZero) < 0)
                    return 3;
            }
            return 0;
        }
        return 1;
    }

    private void showDial(NextTrade next) {
        int isExpr = checkNextTradeTime(next);
        // A missing trade time counts as an invalid plan. The dialog cannot be closed by touching
        // outside it, its button finishes this screen and opens the strategy page, and the early
        // return skips showSuccess so the screen is left in its no-data state.
        if (isExpr == 1) {
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(false)
                    .setBodyView(R.layout.view_dlg_start, view -> {
                            TextView textView = view.findViewById(R.id.dlg_tv);
                            textView.setText("调仓计划已经失效");
                            view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                            textView.setTextColor(getResources().getColor(R.color.black_a1));
                    })
                    .setCancelable(true)
                    .configDialog(new com.mylhyl.circledialog.callback.ConfigDialog() {
                        @Override
                        public void onConfig(DialogParams params) {
                            params.backgroundColor = getResources().getColor(R.color.black_a12);//弹窗背景颜色
                            params.backgroundColorPress = getResources().getColor(R.color.black_a6);//弹窗按下时背景颜色
                        }
                    })
                    .configText(new com.mylhyl.circledialog.callback.ConfigText() {
                        @Override
                        public void onConfig(TextParams params) {
                            params.textSize = 14;
                            params.textColor = getResources().getColor(R.color.black_a1);
                        }
                    })
                    .configPositive(new com.mylhyl.circledialog.callback.ConfigButton() {
                        @Override
                        public void onConfig(ButtonParams params) {
                            params.textSize = 17;
                            params.textColor = getResources().getColor(R.color.blue_b1);
                        }
                    }).setPositive("我知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    StrategyInfoActivity.launch(NextTradeActivity.this, stid);
                }
            })
                    .show(getSupportFragmentManager());
            showNoData();
            return;
        } else if (isExpr == 2) {
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, view -> {
                            TextView textView = view.findViewById(R.id.dlg_tv);
                            textView.setText("计划调仓时间已经截止，当前数据仅供参考。");
                            view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                            textView.setTextColor(getResources().getColor(R.color.black_a1));
                    })
                    .setCancelable(true)
                    .configDialog(new com.mylhyl.circledialog.callback.ConfigDialog() {
                        @Override
                        public void onConfig(DialogParams params) {
                            params.backgroundColor = getResources().getColor(R.color.black_a12);//弹窗背景颜色
                            params.backgroundColorPress = getResources().getColor(R.color.black_a6);//弹窗按下时背景颜色
                        }
                    })
                    .configText(new com.mylhyl.circledialog.callback.ConfigText() {
                        @Override
                        public void onConfig(TextParams params) {
                            params.textSize = 14;
                            params.textColor = getResources().getColor(R.color.black_a1);
                        }
                    })
                    .configPositive(new com.mylhyl.circledialog.callback.ConfigButton() {
                        @Override
                        public void onConfig(ButtonParams params) {
                            params.textSize = 17;
                            params.textColor = getResources().getColor(R.color.blue_b1);
                        }
                    }).setPositive("我知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            })
                    .show(getSupportFragmentManager());
        } else if (isExpr == 3) {
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, view -> {
                            TextView textView = view.findViewById(R.id.dlg_tv);
                            textView.setText("距离计划调仓日期尚早，当前数据仅供参考。");
                            view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                            textView.setTextColor(getResources().getColor(R.color.black_a1));
                    })
                    .setCancelable(true)
                    .configDialog(new com.mylhyl.circledialog.callback.ConfigDialog() {
                        @Override
                        public void onConfig(DialogParams params) {
                            params.backgroundColor = getResources().getColor(R.color.black_a12);//弹窗背景颜色
                            params.backgroundColorPress = getResources().getColor(R.color.black_a6);//弹窗按下时背景颜色
                        }
                    })
                    .configText(new com.mylhyl.circledialog.callback.ConfigText() {
                        @Override
                        public void onConfig(TextParams params) {
                            params.textSize = 14;
                            params.textColor = getResources().getColor(R.color.black_a1);
                        }
                    })
                    .configPositive(new com.mylhyl.circledialog.callback.ConfigButton() {
                        @Override
                        public void onConfig(ButtonParams params) {
                            params.textSize = 17;
                            params.textColor = getResources().getColor(R.color.blue_b1);
                        }
                    }).setPositive("我知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            })
                    .show(getSupportFragmentManager());
        }
        // Reached for results 0, 2 and 3, so the filled lists become the visible state.
        showSuccess();
    }

    @Override
    public void loadMoneyLimit(MoneyLimit complist) {
        if (complist != null) {
            if (complist.getMin() == null || complist.getMax() == null) {
                T("无法计算当前持仓的持股数量");
            } else {
                onStockCalc(complist);
            }
        } else {
            T("网络或服务异常");
        }
    }

    /**
     * Opens the strategy's detail page for the current stid, and this screen stays open.
     */
    @OnClick(R.id.sta_btn)
    void onSta() {
        StrategyInfoActivity.launch(NextTradeActivity.this, stid);
    }
    @OnClick(R.id.more_btn)
    void onMore() {
        // Opens the strategy tabs at index 0.
        StrategyTabActivity.launch(NextTradeActivity.this, 0);
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_strategy_nexttrade;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }
}
