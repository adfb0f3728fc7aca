/*
 * Lets a logged-in user pick stocks for the position given by index and subindex, and reports the
 * choice through EventBus. launch passes that position, a type, the codes already held and an
 * optional current stock. initData reads these, lists the held codes in the top list and asks the
 * presenter for the first page. Typing in the title bar search box shows search results in the
 * lower list, and clearing the box reloads page 1. Tapping an unchosen item posts its row and
 * closes the screen; tapping a chosen one posts the launch stock's row and stays open.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.SetStockMessageEvent;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.ExistsStocksAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.SetStocksSearchAdapter;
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

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置股票清单
 */
public class SetStockActivity extends BaseActivity<SetStockPresenter> implements SetStockContract.View {

    /**
     * Page name reported to page statistics in onResume and onPause.
     */
    private final String mPageName = "资产选择";
    public static final String DETAULT_KEY = "default";
    private static final String STOCK ="STOCK";
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.optRecyclerView)
    RecyclerView optRecyclerView;
    @BindView(R.id.exists_list)
    View existsV;
    @BindView(R.id.selected_list)
    View selectedV;
    private BaseQuickAdapter optAdapter;
    /**
     * Rows to post, keyed by stock code. It is a TreeMap, so submitAdd posts the rows in code
     * order. Created in initData.
     */
    private Map<String, String[]> addStocksMap;
    /**
     * Code-to-name map of the stocks already held, read from the intent. A key equal to the marker
     * "无" is skipped when the held list is built.
     */
    private HashMap<String, String> pfs;
    private int index, subindex;
    private static final String DATA = "pfs";
    private static final String INDEX = "index";
    private static final String SUBINDEX = "subindex";
    private static final String NOTICE_KEY = "key";
    private static final String TYPE = "TYPE";
    private String type;
    private String noticeKey;
    private BaseQuickAdapter mAdapter;
    /**
     * Held stocks shown in the top list, each with status 1. Stays null until setExistsStock finds
     * a non-empty pfs.
     */
    private List<StockBean> chedkedList;

    /**
     * Next page to request. It advances only when a load returns data and is reset to 1 when the
     * search box is cleared.
     */
    private int pageNum = 1;

    /**
     * Users without auth are sent to registration instead. initData casts the stocks extra back to
     * HashMap, so callers must pass a HashMap. The notice key is always DETAULT_KEY here.
     */
    public static void launch(Context from, int index, int subindex, String type, Map<String, String> stocks,StockBean stockBean) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(from);
            return;
        }
        Intent intent = new Intent(from, SetStockActivity.class);
        intent.putExtra(DATA, (Serializable) stocks);
        intent.putExtra(SUBINDEX, subindex);
        intent.putExtra(TYPE, type);
        intent.putExtra(INDEX, index);
        intent.putExtra(STOCK, stockBean);
        intent.putExtra(NOTICE_KEY, DETAULT_KEY);
        from.startActivity(intent);
    }

    /**
     * Same as the overload above, but the caller chooses the notice key, and it is copied into
     * every posted event.
     */
    public static void launch(Context from, int index, int subindex, String type, Map<String, String> stocks,StockBean stockBean, String noticeKey) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(from);
            return;
        }
        Intent intent = new Intent(from, SetStockActivity.class);
        intent.putExtra(DATA, (Serializable) stocks);
        intent.putExtra(SUBINDEX, subindex);
        intent.putExtra(TYPE, type);
        intent.putExtra(INDEX, index);
        intent.putExtra(NOTICE_KEY, noticeKey);
        intent.putExtra(STOCK, stockBean);
        from.startActivity(intent);
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        titleBar.getCenterSearchEditText().setHint("搜索场内基金代码/名称");
        optRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        optAdapter = new ExistsStocksAdapter(SetStockActivity.this, null);
        optRecyclerView.setAdapter(optAdapter);
        // The held list is complete from the start, so it never pages.
        optAdapter.setEnableLoadMore(false);

        // Users without a login go to registration and nothing changes. Otherwise status 0 means
        // not yet chosen: the row is built and posted by submitAdd, which also closes the screen.
        // Status 1 means already chosen: the code is dropped from addStocksMap and submitdel posts
        // the launch stock's row.
        optAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if(UUIDUtils.getLoggedUID()==null){
                RegisterActivity.launch(SetStockActivity.this);
            }else {
                StockBean stock = (StockBean) adapter.getItem(position);
                String[] stocks = setStock(stock);
                if (stock.getStatus() == 0) {
                    addStocksMap.put(stock.getCode(), stocks);
                    submitAdd();
                } else {
                    addStocksMap.remove(stock.getCode());
                    submitdel();
                }
                // The status flips only after the event is posted, and then the row is redrawn to
                // show the new state.
                stock.setStatus(stock.getStatus() == 0 ? 1 : 0);
                optAdapter.notifyItemChanged(position);
            }
        });


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SetStocksSearchAdapter(SetStockActivity.this, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Requests pageNum, which the load callbacks advance after each non-empty page.
        mAdapter.setOnLoadMoreListener(() -> {
            mPresenter.getData(pageNum, type);
        }, mRecyclerView);

        // Same toggle as for the held list, applied to the selected or search results.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if(UUIDUtils.getLoggedUID()==null){
                RegisterActivity.launch(SetStockActivity.this);
            }else {
                StockBean stock = (StockBean) adapter.getItem(position);
                String[] stocks = setStock(stock);
                if (stock.getStatus() == 0) {
                    addStocksMap.put(stock.getCode(), stocks);
                    submitAdd();
                } else {
                    addStocksMap.remove(stock.getCode());
                    submitdel();
                }
                stock.setStatus(stock.getStatus() == 0 ? 1 : 0);
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Builds the 11-slot row posted for a stock: slot 0 is the name, slots 1 and 10 the code, slot
     * 8 the type as text, slot 9 the asset, and slots 2 to 7 "0". For a type 2 stock, the loop
     * first fills slots 3 to 9 with "0", then slot 8 becomes "2" and slot 9 the asset.
     */
    private String[] setStock(StockBean stock) {
        String[] stocks = new String[11];
        stocks[0] = stock.getName();
        stocks[1] = stock.getCode();
        stocks[2] = "0";
        for (int i = 3; i < 10; i++) {
            stocks[i] = "0";
        }
        stocks[8] = stock.getType()+"";
        stocks[9] = stock.getAsset();
        stocks[10] = stock.getCode();
        return stocks;
    }

    private void isShowHeaderView(boolean isShow) {
        if (isShow) {
            selectedV.setVisibility(View.VISIBLE);
        } else {
            selectedV.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing while addStocksMap is empty. Otherwise all of its rows go out in one event
     * together with index, subindex and noticeKey, and the screen closes.
     */
    public void submitAdd() {
        if (!ObjectUtils.isEmpty(addStocksMap)) {
            List<String[]> stocks = new ArrayList<>();
            stocks.addAll(addStocksMap.values());
            SetStockMessageEvent event = new SetStockMessageEvent(stocks, index, subindex, noticeKey);
            EventBus.getDefault().post(event);
            onBackPressedSupport();
        }
    }

    /**
     * Posts a single row that holds only a name and a code, with slots 2 to 10 left null. It uses
     * the stock passed in at launch, or the marker "无" in both slots when none was passed, and it
     * does not close the screen.
     */
    public void submitdel() {
        List<String[]> stocks = new ArrayList<>();
        String[] stock = new String[11];
        stock[0] = "无";
        stock[1] = "无";
        if(stockBean != null){
            stock[0] = stockBean.getName();
            stock[1] = stockBean.getCode();
        }
        stocks.add(stock);
        SetStockMessageEvent event = new SetStockMessageEvent(stocks, index, subindex, noticeKey);
        EventBus.getDefault().post(event);
    }


    @SuppressWarnings("all")
    @Override
    public void initData() {
        if (getIntent() == null) {
            return;
        }

        addStocksMap = new TreeMap<>();
        pfs = (HashMap<String, String>) getIntent().getSerializableExtra(DATA);
        index = getIntent().getIntExtra(INDEX, 0);
        type = getIntent().getStringExtra(TYPE);

        noticeKey = getIntent().getStringExtra(NOTICE_KEY);
        subindex = getIntent().getIntExtra(SUBINDEX, 0);
        // Read here because submitdel uses it on any later tap.
        stockBean = (StockBean) getIntent().getSerializableExtra(STOCK);
        // setExistsStock uses optAdapter and existsV, so bindView must have run before this.
        setExistsStock();

        mPresenter.getData(pageNum, type);
    }

    private StockBean stockBean;
    /**
     * Turns pfs into status-1 beans for the top list, skipping the "无" key. If every key is
     * skipped, the held section is hidden. When pfs is null or empty, nothing is touched.
     */
    private void setExistsStock() {
        if (!ObjectUtils.isEmpty(pfs)) {
            chedkedList = new ArrayList<>();
            for (HashMap.Entry<String, String> entry : pfs.entrySet()) {
                String key = entry.getKey();
                String values = entry.getValue();
                if ("无".equals(key)) {
                    continue;
                }
                StockBean stockBean = new StockBean();
                stockBean.setCode(key);
                stockBean.setName(values);
                stockBean.setStatus(1);
                chedkedList.add(stockBean);
            }
            if (ObjectUtils.isEmpty(chedkedList)) {
                existsV.setVisibility(View.GONE);
            }
            optAdapter.setNewData(chedkedList);
            optAdapter.loadMoreEnd();
        }
    }

    /**
     * Replaces the lower list with a first page. Null or empty data clears the list and marks
     * loading as failed. Otherwise pageNum advances and toPfBean marks or removes held stocks. The
     * selected header shows only for type 1, and the held section shows only while chedkedList has
     * items. For example, a type 1 page of 5 that contains 2 held codes shows 3 rows and moves
     * pageNum from 1 to 2.
     */
    @Override
    public void loadStockData(List<StockBean> data, int type) {
        if (ObjectUtils.isEmpty(data)) {//没有搜索到数据
            if (type == 1) {
                isShowHeaderView(true);
            } else {
                isShowHeaderView(false);
            }
            mAdapter.setNewData(null);
            mAdapter.loadMoreFail();
        } else {
            pageNum++;
            if (!ObjectUtils.isEmpty(data)) {
                toPfBean(data, type);
                if (!ObjectUtils.isEmpty(data) && type == 1) {
                    isShowHeaderView(true);
                    if (!ObjectUtils.isEmpty(chedkedList)) {
                        existsV.setVisibility(View.VISIBLE);
                    } else {
                        existsV.setVisibility(View.GONE);
                    }
                } else {
                    isShowHeaderView(false);
                    if (!ObjectUtils.isEmpty(chedkedList)) {
                        existsV.setVisibility(View.VISIBLE);
                    } else {
                        existsV.setVisibility(View.GONE);
                    }
                }
                mAdapter.setNewData(data);
            } else {
                mAdapter.setNewData(null);
            }
            mAdapter.loadMoreEnd(true);
        }
    }

    /**
     * Appends a further page. Null or empty data ends load-more. A page with items advances
     * pageNum, is passed through toPfBean and completes the load, so the next page can be
     * requested.
     */
    @Override
    public void loadMoreStockData(List<StockBean> data, int type) {
        if (ObjectUtils.isEmpty(data)) {
            mAdapter.notifyDataSetChanged();
            mAdapter.loadMoreEnd();
        } else {
            if (data.size() > 0) {
                pageNum++;
                toPfBean(data, type);
                mAdapter.addData(data);
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * Sets each bean's status against held and chosen codes, changing the caller's list in place.
     * A code found in pfs after CodeUtitls.getOldCode is removed for type 1 and marked 1 for any
     * other type. Any other code gets status 1 if it is already in addStocksMap, which is keyed by
     * the raw code, and 0 otherwise.
     */
    void toPfBean(List<StockBean> data, int type) {
        if (!ObjectUtils.isEmpty(data)) {
            for (Iterator<StockBean> iterator = data.iterator(); iterator.hasNext();) {
                StockBean ssbean = iterator.next();
               if (pfs.containsKey(CodeUtitls.getOldCode(ssbean.getCode()))) {
                    if(type==1){
                        // Removing through the iterator keeps the for loop from throwing
                        // ConcurrentModificationException.
                        iterator.remove();
                    }else{
                        ssbean.setStatus(1);
                    }
                } else {
                    if (addStocksMap.containsKey(ssbean.getCode())) {
                        ssbean.setStatus(1);
                    } else {
                        ssbean.setStatus(0);
                    }
                }

            }
        }
    }

    @Override
    protected void initImmersionBar() {

        super.initImmersionBar();
        // Three API tiers: below 23 the bar also fits system windows, 23 to 25 colors only the
        // status bar, and 26 and up also colors the navigation bar and sets its icons.
        if(Build.VERSION.SDK_INT<23) {
            // Dark status text is used only in MODE_NIGHT_NO; any other default mode,
            // follow-system included, gets light text.
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f).init();
            }
        }else if(Build.VERSION.SDK_INT<26) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f).init();
            }
        }else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f).init();
            }
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // textChanges emits the current text at once, so skip(1) drops that first value. debounce
        // waits for 500 ms without typing and delivers off the main thread, so observeOn moves
        // back to it before the presenter and views are used.
        RxTextView.textChanges(titleBar.getCenterSearchEditText())
                .skip(1)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(charSequence -> {//返回字符串
                    if (charSequence == null) {
                        return null;
                    }
                    return charSequence.toString();
                }).subscribe(s -> {
            // Non-empty text runs a search. An empty box resets pageNum to 1 and reloads the first
            // page of the normal list.
            if (!TextUtils.isEmpty(s)) {
                mPresenter.getSearchResult(s, type);
            } else {
                pageNum = 1;
                mPresenter.getData(pageNum, type);
            }
        });
        titleBar.setListener((View v, int action, String extra) -> {
            if (action == 3) {
                onBackPressedSupport();
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_set_stock_search;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onRetry() {
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @BindDrawable(R.drawable.button_selector)
    Drawable abkeSubmitbtn;
    @BindColor(R.color.org_c1)
    int submit_able;
    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.black_a2)
    int text_gray_7D;
    @BindColor(R.color.black_a3)
    int text_gray_9d;
    @BindColor(R.color.black_a4)
    int text_gray_b;

    @Override
    public void onResume() {
        super.onResume();
        // Each start is paired with endStatistics in onPause under the same page name.
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }
}
