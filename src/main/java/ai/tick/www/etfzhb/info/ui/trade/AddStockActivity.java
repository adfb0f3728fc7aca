/*
 * Lets a logged-in user browse or search funds and tick several to add in one batch. The presenter
 * is asked for list pages through getData(pageNum) and for search results through getSearchResult;
 * it answers through loadStockData (first page or search) and loadMoreStockData (later pages).
 * Each answer goes through toPfBean, which drops funds already in the pfs set and marks funds
 * already ticked. Taps toggle entries in addStocksMap, which drives the count label and the button
 * background; submitAdd posts every ticked row on the EventBus and closes. bindView must create
 * mAdapter and initData must set addStocksMap and pfs before any result or tap is handled.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.BatchAddStockMessageEvent;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.AddStocksSearchAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class AddStockActivity extends BaseActivity<PFStockPresenter> implements PFstockContract.View {
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.stock_head)
    View stockHead;

    @BindView(R.id.add_stock_title_tv)
    TextView stockHeadTitleTv;
    @BindView(R.id.add_stock_num_tv)
    TextView stockCountTv;

    @BindView(R.id.submit_add_btn)
    View submitBtnv;

    /**
     * Colours and the drawable below are used by the tap handler and the discard dialog;
     * text_gray_b is the submit button background while nothing is ticked.
     */
    @BindColor(R.color.black_a1)
    int text_deep_black;

    @BindColor(R.color.black_a2)
    int text_gray_7D;

    @BindColor(R.color.black_a3)
    int text_gray_9d;

    @BindColor(R.color.black_a4)
    int text_gray_b;

    /**
     * Submit button background used while at least one fund is ticked.
     */
    @BindDrawable(R.drawable.button_selector)
    Drawable abkeSubmitbtn;


    /**
     * Text colour of the dialog's discard button.
     */
    @BindColor(R.color.org_c1)
    int submit_able;

    private BaseQuickAdapter mAdapter;

    /**
     * A user without auth goes to registration instead. pfs is put in the intent by a cast to
     * Serializable, so it must be a Serializable Set such as HashSet, or the cast throws.
     */
    public static void launch(Context context, Set<String> pfs) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
        } else {
            Intent intent = new Intent(context, AddStockActivity.class);
            intent.putExtra(DATA, (Serializable) pfs);
            context.startActivity(intent);
        }
    }

    private static final String DATA = "pfs";
    /**
     * Next list page to request: it starts at 1, rises after each non-empty page and returns to 1
     * when the search text is cleared.
     */
    private int pageNum = 1;


    /**
     * Ticked funds keyed by code, each value the 11-slot row from setStock; a LinkedHashMap keeps
     * tick order, which submitAdd passes on.
     */
    private Map<String, String[]> addStocksMap;
    /**
     * Codes already held, in the old code form; toPfBean matches them against
     * CodeUtitls.getOldCode of each fund.
     */
    private Set<String> pfs;


    /**
     * Page name passed to the start and end statistics calls in onResume and onPause.
     */
    private final String mPageName = "添加基金";


    @Override
    public void onRetry() {

    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Building the component and injecting this activity sets mPresenter, which every request
        // below relies on.
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        titleBar.getCenterSearchEditText().setHint("搜索场内基金代码/名称");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; rows arrive through loadStockData.
        mAdapter = new AddStocksSearchAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        // Asks for the next page when one item remains before the end of the list.
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Requests whatever pageNum holds; the load callbacks advance it, so repeated scrolling
        // walks pages 1, 2, 3 and so on.
        mAdapter.setOnLoadMoreListener(() -> mPresenter.getData(pageNum), mRecyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A user who is not logged in is sent to registration and nothing is toggled.
            if (UUIDUtils.getLoggedUID() == null) {
                RegisterActivity.launch(AddStockActivity.this);
            } else {
                StockBean item = (StockBean) adapter.getItem(position);
                String[] stock = setStock(item);
                // Status 0 means not ticked. For example, tapping a fund with status 0 stores its
                // row, flips it to 1 and the label count goes from 0 to 1; tapping again removes
                // the row and flips it back.
                if (item.getStatus() == 0) {
                    addStocksMap.put(item.getCode(), stock);
                } else {
                    addStocksMap.remove(item.getCode());
                }
                item.setStatus(item.getStatus() == 0 ? 1 : 0);
                mAdapter.notifyItemChanged(position);
                stockCountTv.setText(String.format("确认添加（%s）", addStocksMap.size()));
                // The background shows whether anything is ticked; submitAdd itself also ignores
                // an empty map.
                if (addStocksMap.size() > 0) {
                    submitBtnv.setBackground(abkeSubmitbtn);
                } else {
                    submitBtnv.setBackgroundColor(text_gray_b);
                }
            }
        });


    }

    /**
     * Builds the row posted for one fund: slot 0 the name, slot 1 the old-form code, slots 2 to 8
     * "0", slot 9 the asset and slot 10 the code as received.
     */
    private String[] setStock(StockBean item) {
        String[] stock = new String[11];
        stock[0] = item.getName();
        stock[1] = CodeUtitls.getOldCode(item.getCode());
        stock[2] = "0";

        // The loop fills slots 3 to 9, but slot 9 is overwritten by the asset on the next line.
        for (int i = 3; i < 10; i++) {
            stock[i] = "0";
        }
        stock[9] = item.getAsset();
        stock[10] = item.getCode();

        return stock;
    }

    private void isShowHeaderView(boolean isShowHeaderView) {
        if (isShowHeaderView) {
            stockHead.setVisibility(View.VISIBLE);
        } else {
            stockHead.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when no fund is ticked. Otherwise copies the rows in tick order, posts them
     * with the value 200, then closes the screen.
     */
    @OnClick(R.id.submit_add_btn)
    public void submitAdd() {
        if (!ObjectUtils.isEmpty(addStocksMap)) {
            List<String[]> pfStocks = new ArrayList<>();
            pfStocks.addAll(addStocksMap.values());
            EventBus.getDefault().post(new BatchAddStockMessageEvent(pfStocks, 200));
            onBackPressedSupport();
        }
    }

    @Override
    public void initData() {

        if (getIntent() == null) return;
        // Created here, before the first request, because toPfBean and the tap handler both read
        // it.
        addStocksMap = new LinkedHashMap<>();
        pfs = (Set<String>) getIntent().getSerializableExtra(DATA);
        mPresenter.getData(pageNum);
        // Shows the label with a count of 0 before any tap.
        stockCountTv.setText(String.format("确认添加（%s）", addStocksMap.size()));

    }


    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * Type 1 is the paged list; any other type is a search result. An empty answer clears the
     * list, marks load-more as failed and shows the no-data state, with the header visible only
     * for type 1.
     */
    @Override
    public void loadStockData(List<StockBean> dataList, int type) {
        if (ObjectUtils.isEmpty(dataList)) {
            if (type == 1) {
                isShowHeaderView(true);
            } else {
                isShowHeaderView(false);
            }
            mAdapter.setNewData(null);
            mAdapter.loadMoreFail();
            showNoData();
        } else {
            // Advances the page even for search results; after page 1 loads, pageNum is 2 and
            // load-more asks for page 2.
            pageNum++;
            if (!ObjectUtils.isEmpty(dataList)) {
                // Filters and marks the list in place before it is shown.
                toPfBean(dataList);
                if (!ObjectUtils.isEmpty(dataList) && type == 1) {
                    isShowHeaderView(true);
                } else {
                    isShowHeaderView(false);
                }
                mAdapter.setNewData(dataList);
                showSuccess();
            } else {
                mAdapter.setNewData(null);
                showNoData();

            }
            // The whole list is replaced. Load-more is marked complete so later pages of the list
            // (type 1) can load; search results come whole, so there it ends with its footer hidden.
            if (type == 1) {
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd(true);
            }
        }
    }

    /**
     * 转换添加自选显示状态
     */
    void toPfBean(List<StockBean> datas) {
        if (!ObjectUtils.isEmpty(datas)) {
            Iterator<StockBean> iterator = datas.iterator();
            while (iterator.hasNext()) {
                StockBean item = iterator.next();
                if (pfs.contains(CodeUtitls.getOldCode(item.getCode()))) {
                    iterator.remove();
                } else {
                    if (addStocksMap.containsKey(item.getCode())) {
                        item.setStatus(1);
                    } else {
                        item.setStatus(0);
                    }
                }
            }
        }
    }

    @Override
    public void loadMoreStockData(List<StockBean> dataList, int type) {
        if (ObjectUtils.isEmpty(dataList)) {
            mAdapter.notifyDataSetChanged();
            mAdapter.loadMoreEnd();
        } else {
            if (dataList.size() > 0) {
                pageNum += 1;
                toPfBean(dataList);
                mAdapter.addData(dataList);
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreEnd();
            }

        }
    }


    /**
     * Above API 22 it colours both the status and navigation bars, with dark icons in day mode and
     * light ones otherwise; older versions use fitsSystemWindows and colour only the status bar.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //设置共同沉浸式样式
        if (Build.VERSION.SDK_INT > 22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }


    @Override
    protected void setListener() {
        super.setListener();
        // skip(1) drops the text RxTextView emits on subscribe, so opening the screen does not
        // trigger a search. debounce waits 500 ms after the last keystroke, and observeOn moves
        // the result back to the main thread, because debounce emits on a background scheduler.
        RxTextView.textChanges(titleBar.getCenterSearchEditText())
                .skip(1)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(charSequence -> {
                    if (charSequence == null) return null;
                    return charSequence.toString();
                }).subscribe(searchKey -> {
            if (!TextUtils.isEmpty(searchKey)) {
                mPresenter.getSearchResult(searchKey);
            } else {
                // Clearing the text goes back to the first list page.
                pageNum = 1;
                mPresenter.getData(pageNum);
            }
        });
        titleBar.setListener((view, action, extra) -> {
            // Action 3 closes the screen, asking first when funds are ticked.
            if (action == 3) {
                if (addStocksMap.size() > 0) {
                    // Assigns a static field of the dialog library, so the colour also applies to
                    // dialogs shown later.
                    CircleColor.divider = getResources().getColor(R.color.black_a11);
                    new CircleDialog
                            .Builder()
                            .setCanceledOnTouchOutside(false)
                            .setCancelable(true)
                            .configDialog(params -> {
                                params.backgroundColor = getResources().getColor(R.color.black_a12);
                                params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                            })
                            .setText("确认放弃本次添加操作？")
                            .configText(params -> {
                                params.textSize = 15;
                                params.padding = new int[]{10, 20, 10, 15};
                                params.textColor = text_deep_black;
                            })
                            .configNegative(params -> {
                                params.textSize = 17;
                                params.textColor = text_gray_9d;
                            })
                            .configPositive(params -> {
                                params.textSize = 17;
                                params.textColor = submit_able;
                            })
                            .setNegative("取消", null)
                            .setPositive("放弃添加", view1 -> {
                                onBackPressedSupport();
                            })
                            .show(getSupportFragmentManager());
                } else {
                    onBackPressedSupport();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the end call in onPause, so each visible stretch is counted once.
        UmengUtils.startStatistics(this, this.getClass(), mPageName);

    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_add_stock_search;
    }
}
