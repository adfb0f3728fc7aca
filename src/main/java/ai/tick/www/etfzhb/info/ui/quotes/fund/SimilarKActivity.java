/*
 * Shows the similar-trend screen for one fund as a recycler list. Row 0 holds the query settings:
 * the current product, the comparison scope and, for staff only, the period and comparison-period
 * choices. After a result arrives, row 1 holds the queried product's chart and stats and row 2 the
 * matching series. initData asks the presenter for the trial count; loadSimnum then fetches
 * similar data, shows a one-time trial notice or opens the SVIP pay screen. EventBus events change
 * the stock or the compare/period/type indexes and refetch, and loadSimilarInfo rebuilds the rows
 * around the shared code, name, indexes and data list.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.SetStockMessageEvent;
import ai.tick.www.etfzhb.event.SimlarConfMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.EtfSimilarKBean;
import ai.tick.www.etfzhb.info.bean.EtfinfoBean;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.info.bean.Simdata;
import ai.tick.www.etfzhb.info.bean.SimilarKDataBean;
import ai.tick.www.etfzhb.info.bean.SimilarNum;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.SimilarKAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.TextParams;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SimilarKActivity extends BaseActivity<SimilarKPresenter> implements SimilarKContract.View {
    /**
     * Passed to both the start call in onResume and the end call in onPause, so the two statistics
     * calls always report the same page.
     */
    private final String mPageName = "相似走势";
    public static final String NAME = "name";
    public static final String CODE = "code";
    private String code;
    private String name;
    /**
     * The list the adapter displays: row 0 is the settings row from init(), and rows 1 and 2 are
     * added only by loadSimilarInfo.
     */
    private List<SimilarKDataBean> data;
    private Map<String, String> selectedCodes;
    /**
     * compare, period and type are option indexes that start at 0 and go unchanged to
     * getSimilarData. They must stay within 0..2, 0..2 and 0..1, or the index* lookups in init()
     * throw.
     */
    private int compare;
    private int period;
    private int type;
    private BaseQuickAdapter mAdapter;
    /**
     * Static, so the trial notice in loadSimnum appears at most once per process, across every
     * opening of this screen.
     */
    public static int times = 0;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Users without auth are sent to registration instead. The extras use the same keys as CODE
     * and NAME, which init and initData read back.
     */
    public static void launch(Context context, String code,String name) {

        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, SimilarKActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    /**
     * Entries are in the same order indexCompare builds them, so position n here is the entry
     * indexCompare(n) returns.
     */
    public static List<MoreConfigBean> getCompare() {
        List<MoreConfigBean> datas = new ArrayList<>();
        datas.add(new MoreConfigBean(0, "对比产品", "全部ETF", 0, true, 0));
        datas.add(new MoreConfigBean(0, "对比产品", "同类型ETF", 1, true, 1));
        datas.add(new MoreConfigBean(0, "对比产品", "仅自己", 2, true, 2));
        return datas;
    }

    /**
     * Rebuilds the three entries of getCompare and returns the one at index; an index outside 0..2
     * throws IndexOutOfBoundsException.
     */
    public MoreConfigBean indexCompare(int index) {
        List<MoreConfigBean> mMoreConfigBeans = new ArrayList<>();
        mMoreConfigBeans.add(new MoreConfigBean(0, "对比产品", "全部ETF", 0, true, 0));
        mMoreConfigBeans.add(new MoreConfigBean(0, "对比产品", "同类型ETF", 1, true, 1));
        mMoreConfigBeans.add(new MoreConfigBean(0, "对比产品", "仅自己", 2, true, 2));
        return mMoreConfigBeans.get(index);
    }

    public static List<MoreConfigBean> getPeriod() {
        List<MoreConfigBean> datas = new ArrayList<>();
        datas.add(new MoreConfigBean(0, "当前周期", "日线", 0, true, 0));
        datas.add(new MoreConfigBean(0, "当前周期", "30分钟线", 1, true, 1));
        datas.add(new MoreConfigBean(0, "当前周期", "5分钟线", 2, true, 2));
        return datas;
    }

    /**
     * Same lookup as indexCompare over the period entries, so index must be 0..2.
     */
    public MoreConfigBean indexPeriod(int index) {
        List<MoreConfigBean> mMoreConfigBeans = new ArrayList<>();
        mMoreConfigBeans.add(new MoreConfigBean(0, "当前周期", "日线", 0, true, 0));
        mMoreConfigBeans.add(new MoreConfigBean(0, "当前周期", "30分钟线", 1, true, 1));
        mMoreConfigBeans.add(new MoreConfigBean(0, "当前周期", "5分钟线", 2, true, 2));
        return mMoreConfigBeans.get(index);
    }

    public static List<MoreConfigBean> getType() {
        List<MoreConfigBean> datas = new ArrayList<>();
        datas.add(new MoreConfigBean(0, "对比周期", "只看日线", 0, true, 0));
        datas.add(new MoreConfigBean(0, "对比周期", "全部周期", 1, true, 1));
        return datas;
    }

    /**
     * Only two entries exist here, so type must be 0 or 1.
     */
    public MoreConfigBean indexType(int index) {
        List<MoreConfigBean> mMoreConfigBeans = new ArrayList<>();
        mMoreConfigBeans.add(new MoreConfigBean(0, "对比周期", "只看日线", 0, true, 0));
        mMoreConfigBeans.add(new MoreConfigBean(0, "对比周期", "全部周期", 1, true, 1));
        return mMoreConfigBeans.get(index);
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);

    }

    @Override
    protected void setListener() {
        super.setListener();
        //TitleBar 监听
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 2 closes the screen and action 3 opens the help screen; other actions are
                // ignored.
                if (action == 2) {
                    onBackPressed();
                } else if (action == 3) {
                    SimilarKHelpActivity.launch(SimilarKActivity.this);
                }
            }
        });
    }
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // init must run first, because it sets code and name and creates data, which both the
        // selectedCodes entry and the adapter use.
        init();
        selectedCodes = new HashMap<>();
        selectedCodes.put(code, name);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(SimilarKActivity.this));
        RecycleViewDivider divider = new RecycleViewDivider(SimilarKActivity.this, LinearLayoutManager.VERTICAL, R.drawable.divider_0dp_8dp, true, true);
        mRecyclerView.addItemDecoration(divider);
        // The adapter receives this same list object, so in-place edits to data show on
        // notifyItemChanged until setNewData hands it a new list.
        mAdapter = new SimilarKAdapter(SimilarKActivity.this, data);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        // With no item animator, notifyItemChanged on the settings row redraws it without a change
        // animation.
        mRecyclerView.setItemAnimator(null);
    }

    private void addFootedView() {
        //添加底部
        mAdapter.removeAllFooterView();
        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_similar_footer, (ViewGroup) mRecyclerView.getParent(), false);
        final TextView textView = footerView.findViewById(R.id.desc_tv);
        textView.setText("风险提示：股票历史业绩不代表未来表现，本分析结果仅供学习参考，不能直接作为投资建议使用。股市有风险，投资需谨慎。");
        mAdapter.addFooterView(footerView);
    }

    /**
     * Replaces data with a new list holding only the settings row. Code and name come from the
     * intent only while code is null, so a stock chosen through SetStockMessageEvent survives
     * later calls. Example: a staff user with compare=1, period=0, type=1 gets four entries (the
     * product, then the entries at those indexes); other users get only the product and compare
     * entries.
     */
    private void init() {
        // Without an intent, data is left as it was, which is null on the first call.
        if (getIntent() == null) {
            return;
        }
        Intent intent = getIntent();
        if (code == null) {
            code = intent.getStringExtra(CODE);
            name = intent.getStringExtra(NAME);
        }
        data = new ArrayList<>();
        List<MoreConfigBean> datas = new ArrayList<>();
        datas.add(new MoreConfigBean(0, "当前产品", name, new String[]{code}, false, 0));
        datas.add(indexCompare(compare));
        if (AuthUitls.isStaff()) {
            datas.add(indexPeriod(period));
            datas.add(indexType(type));
        }
        SimilarKDataBean similarKData = new SimilarKDataBean(datas);
        data.add(similarKData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy limits event delivery to the activity's
        // lifetime.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final SetStockMessageEvent event) {
        if (mAdapter != null) {
            List<String[]> stocks = event.stocks;
            int index = event.index;
            int subIndex = event.subIndex;
            String key = event.noticeKey;
            String TAG_A = "default";
            // Only events keyed "default" are handled; events with any other key are ignored.
            if (!TAG_A.equals(key)) {
                return;
            }
            // Only the first element of stocks is used: element 1 is the code and element 0 the
            // name. The entry at subIndex in row index is edited in place so the settings row
            // shows the new stock before the result arrives.
            List<MoreConfigBean> datas = data.get(index).getConfig();
            datas.get(subIndex).setKey(stocks.get(0)[0]);
            datas.get(subIndex).setValue(new String[]{stocks.get(0)[1]});
            code = stocks.get(0)[1];
            name = stocks.get(0)[0];
            mPresenter.getSimilarData(CodeUtitls.getOldCode(code), compare, period, type);
            mAdapter.notifyItemChanged(index);
            showLoadingDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final SimlarConfMessageEvent event) {
        if (mAdapter != null) {
            int keyType = event.keyType;
            // keyType 0, 1 and 2 set compare, period and type; any other keyType changes nothing
            // but still triggers a refetch with the current values.
            if (keyType == 0) {
                compare = event.value;
            } else if (keyType == 1) {
                period = event.value;
            } else if (keyType == 2) {
                type = event.value;
            }
            mPresenter.getSimilarData(CodeUtitls.getOldCode(code), compare, period, type);
            showLoadingDialog();
        }
    }

    @Override
    public void onRetry() {
        // Retry restarts from the trial-count request, and initData resets code and name from the
        // intent, which replaces any stock picked since launch.
        initData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar = ImmersionBar.with(this);
        // On API 22 and lower the bars use fitsSystemWindows; above that the navigation bar is
        // colored too. Dark icons are used only when the default night mode is MODE_NIGHT_NO.
        if (Build.VERSION.SDK_INT <= 22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true).
                        statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false).
                        statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public int getContentLayout() {

        return R.layout.activity_similar_k;
    }

    @Override
    public void initData() {
        if (getIntent() == null) {
            return;
        }
        //代码可能是从 上个页面传递过来
        Intent intent = getIntent();
        // Unlike init, this always overwrites code and name. The loading dialog shown next stays
        // up until loadSimilarInfo hides it.
        code = intent.getStringExtra(CODE);
        name = intent.getStringExtra(NAME);
        mPresenter.simnum(UUIDUtils.getLoggedUID());
        showLoadingDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void loadSimnum(SimilarNum date) {
        //首先判断是否是 SVIP 会员
        int vip = VipUtitls.isSVip();
        // SVIP members (isSVip() >= 0) and staff fetch at once, without looking at the count. For
        // others with a limit of 3: a count of 3 on the first visit fetches and shows the notice
        // once; a count of 2 just fetches; a count of 0 skips the fetch and opens the pay screen.
        // A null date does nothing.
        if (vip >= 0) {
            mPresenter.getSimilarData(CodeUtitls.getOldCode(code), compare, period, type);
            return;
        }
        if (AuthUitls.isStaff()) {
            mPresenter.getSimilarData(CodeUtitls.getOldCode(code), compare, period, type);
            return;
        }
        if (date != null) {
            if (date.getSimnum() > 0) {
                mPresenter.getSimilarData(CodeUtitls.getOldCode(code), compare, period, type);
            }
            if (date.getSimnum() == date.getSimlimit()) {
                if (this.times == 0) {
                    this.times += 1;
                    final String info = String.format("相似走势为SVIP会员服务，非SVIP会员可免费试用 %s 次（ 1 天仅算 1 次）", date.getSimlimit());
                    // CircleColor.divider is static library state, so this color stays set for
                    // every later CircleDialog in the process.
                    CircleColor.divider = getResources().getColor(R.color.black_a11);
                    new CircleDialog.Builder()
                            .setCanceledOnTouchOutside(true)
                            .setBodyView(R.layout.view_dlg_start, view -> {
                                TextView tvWorks = (TextView) view.findViewById(R.id.dlg_tv);
                                tvWorks.setText(info);
                                view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                                tvWorks.setTextColor(getResources().getColor(R.color.black_a1));
                            })
                            .setCancelable(false)
                            .configDialog((DialogParams params) -> {
                                params.backgroundColor = getResources().getColor(R.color.black_a12);
                                params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                            })
                            .configText((TextParams params) -> {
                                params.textSize = 15;
                                params.textColor = getResources().getColor(R.color.black_a1);
                            })
                            .configPositive((ButtonParams params) -> {
                                params.textSize = 17;
                                params.textColor = getResources().getColor(R.color.blue_b1);
                            })
                            .setPositive("我知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .show(getSupportFragmentManager());
                    // Returning here also skips the pay check below, so when both the count and
                    // the limit are 0 on the first visit, only the notice appears.
                    return;
                }
            }
            if (date.getSimnum() <= 0) {
                ShowPay.toSvipPay(this, 19, "相似走势", "相似走势为SVIP会员服务，已超过免费使用次数，加入SVIP会员后即可解除此限制。", false);
                return;
            }
        }
    }

    @Override
    public void loadEtfInfo(EtfinfoBean date) {
    }

    @Override
    public void loadSimilarInfo(EtfSimilarKBean date) {
        // The loading dialog is hidden even for an empty result, which leaves the rows unchanged.
        hideLoadingDialog();
        if (!ObjectUtils.isEmpty(date)) {
            if (data.size() > 0) {
                // init() then replaces data with a new one-row list, so the old rows are
                // discarded. The result always ends as three rows: settings, the queried product,
                // and the similar series.
                data.remove(0);
            }
            init();
            if (data.size() > 1) {
                data.remove(1);
            }
            SimilarKDataBean.BaseSimdata baseSimdata = new SimilarKDataBean.BaseSimdata();
            baseSimdata.setChart(date.getChart());
            baseSimdata.setCode(code);
            baseSimdata.setName(name);
            // The chart row's type is the period index, not the comparison-period index.
            baseSimdata.setType(period);
            baseSimdata.setTotal(date.getTotal());
            baseSimdata.setDate1(date.getDate1());
            baseSimdata.setDate2(date.getDate2());
            baseSimdata.setDate3(date.getDate3());
            baseSimdata.setStat5(date.getStat5());
            baseSimdata.setStat20(date.getStat20());
            SimilarKDataBean similarKData1 = new SimilarKDataBean(1, baseSimdata);
            data.add(1, similarKData1);

            if (data.size() > 2) {
                data.remove(2);
            }
            List<Simdata> dataSimdata = date.getSimdata();
            SimilarKDataBean simdata = new SimilarKDataBean(2, dataSimdata);
            data.add(2, simdata);

            // setNewData is required because init() created a list object the adapter does not
            // hold yet.
            mAdapter.setNewData(data);
            addFootedView();
            // Ends load-more with nothing further to load; true hides the end-of-list view.
            mAdapter.loadMoreEnd(true);
        }
    }
}
