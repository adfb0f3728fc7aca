/*
 * Shows the settings screen for a batch strategy optimization aimed at one product, and submits
 * those settings through the presenter. launch checks login and passes the strategy and product
 * details as intent extras. initData reads them, and cfgData fills six fixed rows. Tapping a row
 * opens, by its position, a route, the group chooser, a date picker or an amount picker, and the
 * chosen group comes back through an EventBus event. onSubmit reads rows 3 to 5, the chosen group
 * and the product item, calls batchCreate and keeps the button disabled until loadData runs or 13
 * seconds pass.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.GroupSetMessageEvent;
import ai.tick.www.etfzhb.info.bean.BatchCreateResult;
import ai.tick.www.etfzhb.info.bean.ExceptionBean;
import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.info.bean.ParaStocklist;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.OpzStockCfgAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.ActivityUtils;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.TimeUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpzStockCfgActivity extends BaseActivity<OpzStaPresenter> implements OpzStaContract.View {
    /**
     * Intent extra keys written by launch and read back in initData; POS carries the position as a
     * string, and initData parses it to an int.
     */
    public static final String STID = "stid";
    public static final String POS = "pos";
    public static final String MODEL = "model";
    public static final String TITLE = "title";
    public static final String TYPE = "type";
    public static final String NAME = "name";
    public static final String CODE = "code";
    public static final String ITEM = "item";

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.submit_btn)
    View submitBtn;

    /**
     * Holds the six MoreConfigBean rows built by cfgData; the click switch, onSubmit and
     * onMessageEvent all address rows by index, so the row order is a contract.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * Submit button colours: enabled state here, and disabled state in the next field; loadData
     * and onSubmit switch between them.
     */
    @BindColor(R.color.org_c1)
    int submit_able;
    @BindColor(R.color.org_c2)
    int submit_disable;

    /**
     * Page name passed to the paired Umeng start and end calls in onResume and onPause.
     */
    private final String mPageName = "策略优化";

    /**
     * When AuthUitls.hasAuth() is false, this opens RegisterActivity instead and never starts this
     * screen; otherwise every argument becomes an extra, with pos kept as a string.
     */
    public static void launch(Context from, String stid, String title, String type, String name, String code, String model, String pos, ParaStocklist.Item item) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(from);
            return;
        }
        final Intent intent = new Intent(from, OpzStockCfgActivity.class);
        intent.putExtra(STID, stid);
        intent.putExtra(TITLE, title);
        intent.putExtra(TYPE, type);
        intent.putExtra(NAME, name);
        intent.putExtra(CODE, code);
        intent.putExtra(MODEL, model);
        intent.putExtra(POS, pos);
        intent.putExtra(ITEM, item);
        from.startActivity(intent);
    }

    private String stid;
    private String title;
    private String type;
    private String name;
    private String code;
    private String model;
    /**
     * Stays -1 when the POS extra is empty; rows 1 and 2 append it to their route URLs as stockPos
     * and pos.
     */
    private int pos = -1;
    /**
     * Product whose name and code build the target and back-test strings in onSubmit, which calls
     * its getters, so a submit needs it set.
     */
    private ParaStocklist.Item item;

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_opz_para_cfg;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        ActivityUtils.add(this);
        // Creates the list with no data, because cfgData fills it later from initData, and routes
        // row taps by position.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, true));
        mAdapter = new OpzStockCfgAdapter(this, null);

        mRecyclerView.setAdapter(mAdapter);
        // Load-more is switched on here, but cfgData calls loadMoreEnd(true) right after setting
        // the rows, which ends loading for this fixed list.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            MoreConfigBean item1 = (MoreConfigBean) adapter.getItem(position);
            // Positions follow cfgData order: 0 strategy name, 1 optimization type, 2 target
            // product, 3 group, 4 listing date, 5 average turnover.
            switch (position) {
                case 0:
                    Routers.open(OpzStockCfgActivity.this, "myetf://strategy/model" + model + "?stid=" + stid);
                    break;
                case 1:
                    // Only title is passed through Uri.encode, since it can hold spaces or Chinese
                    // text; stid and model go in as they are.
                    Routers.open(OpzStockCfgActivity.this, "myetf://strategy/optimize?stid=" + stid + "&title=" + Uri.encode(title) + "&model=" + model + "&stockPos=" + pos);
                    break;
                case 2:
                    Routers.open(OpzStockCfgActivity.this, "myetf://strategy/para/stocklist?type=基金产品优化&stid=" + stid + "&title=" + Uri.encode(title) + "&model=" + model + "&pos=" + pos);
                    break;
                case 3: {
                    // Passes the current group id as a string, or null if none is chosen, plus
                    // position 3 so the returned event can update that row.
                    OpzGroupChooseActivity.launch(OpzStockCfgActivity.this, null == group ? null : group.getId() + "", position);
                }
                break;
                case 4:
                    onDate(adapter, item1);
                    break;
                case 5:
                    onAvgAmt(adapter, item1, position);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Shows a one-column picker over the fixed turnover list; the chosen entry replaces the whole
     * row, so its value becomes the amount that onSubmit sends.
     */
    private void onAvgAmt(BaseQuickAdapter adapter, MoreConfigBean item1, int position) {
        final List<MoreConfigBean> avgAmtRange = getAvgAmtRange();
        OptionsPickerBuilder pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                MoreConfigBean province = getAvgAmt(avgAmtRange, options1);
                // The picked bean replaces row 5, so picking option 3 leaves the title 日均成交大于 with
                // "50万" shown and "500000" as the value.
                adapter.setData(position, province);
            }
        });
        pvOptions.setTitleText("日均成交额大于")
                .setSelectOptions(item1.getIndex(), 1)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSubmitColor(getResources().getColor(R.color.org_c1))
                .setCancelColor(getResources().getColor(R.color.black_a2))
                .setTextColorCenter(getResources().getColor(R.color.org_c1))
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .setTextColorOut(getResources().getColor(R.color.black_a3))
                .setTitleBgColor(getResources().getColor(R.color.black_a10))
                .setBgColor(getResources().getColor(R.color.black_a9))
                .setDividerColor(getResources().getColor(R.color.black_a4))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .setBackgroundId(0x66000000); //设置外部遮罩颜色
        OptionsPickerView view = pvOptions.build();
        view.setPicker(avgAmtRange);
        view.show();
    }

    //获取选项的内容
    public MoreConfigBean getAvgAmt(List<MoreConfigBean> options, int position) {
        return options.get(position);
    }

    /**
     * Eight entries whose index field equals their list position, which the preselection in
     * onAvgAmt relies on; the first has a null value, so choosing 未设置 sends a null amount.
     */
    private List<MoreConfigBean> getAvgAmtRange() {
        final List<MoreConfigBean> range = new ArrayList<>();
        range.add(new MoreConfigBean(1, "日均成交大于", "未设置", null, true, 0));
        range.add(new MoreConfigBean(1, "日均成交大于", "10万", "100000", true, 1));
        range.add(new MoreConfigBean(1, "日均成交大于", "20万", "200000", true, 2));
        range.add(new MoreConfigBean(1, "日均成交大于", "50万", "500000", true, 3));
        range.add(new MoreConfigBean(1, "日均成交大于", "100万", "1000000", true, 4));
        range.add(new MoreConfigBean(1, "日均成交大于", "200万", "2000000", true, 5));
        range.add(new MoreConfigBean(1, "日均成交大于", "500万", "5000000", true, 6));
        range.add(new MoreConfigBean(1, "日均成交大于", "1000万", "10000000", true, 7));

        return range;
    }

    /**
     * Opens a year-month-day picker limited to 1 January 2000 through today, starting from the
     * row's stored date when it holds one.
     */
    private void onDate(BaseQuickAdapter adapter, MoreConfigBean item) {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at zero, so (2000, 0, 1) is 1 January 2000.
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        if (null != item) {
            String time = item.getKey();
            // The key starts as 未设置 from cfgData, so the picker starts at today until a date has
            // been picked and parsed back.
            if (!StringUtils.isTrimEmpty(time) && !"未设置".equals(time))
                selectedDate = TimeUtils.toTime(time);
        }
        TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Changes the row's key in place rather than replacing the row, hence the full
                // refresh; onSubmit later reads this key as the listing-date cutoff.
                item.setKey(TimeUtils.getTime(date));
                adapter.notifyDataSetChanged();
            }
        });
        // The flags show the year, month and day columns and hide the hour, minute and second
        // columns.
        pvTime.setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setTitleText("上市日期早于")
                .setContentTextSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setSubmitColor(getResources().getColor(R.color.org_c1))
                .setCancelColor(getResources().getColor(R.color.black_a2))
                .setTextColorCenter(getResources().getColor(R.color.org_c1))
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .setTitleBgColor(getResources().getColor(R.color.black_a10))
                .setBgColor(getResources().getColor(R.color.black_a9))
                .setDividerColor(getResources().getColor(R.color.black_a7))
                .setBackgroundId(0x66000000)
                .setDecorView(null)
                .build()
                .show();
    }

    @Override
    public void initData() {
        if (null == getIntent())
            return;
        stid = getIntent().getStringExtra(STID);
        title = getIntent().getStringExtra(TITLE);
        type = getIntent().getStringExtra(TYPE);
        name = getIntent().getStringExtra(NAME);
        code = getIntent().getStringExtra(CODE);
        model = getIntent().getStringExtra(MODEL);
        String position = getIntent().getStringExtra(POS);
        item = (ParaStocklist.Item) getIntent().getSerializableExtra(ITEM);
        if (!StringUtils.isEmpty(position)) {
            pos = Integer.parseInt(position);
        }

        cfgData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {//5.1
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)  //原理： 如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，
                        //如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度
                        .init();
            } else {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {//7.1
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)  //原理： 如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，
                        .init();
            } else {
                mImmersionBar
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)  //原理： 如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，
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
    protected void setListener() {
        super.setListener();
        // Either the left button or the left text of the title bar acts as back.
        titleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON ||
                    action == CommonTitleBar.ACTION_LEFT_TEXT) {
                onBackPressedSupport();
            }
        });
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so group events reach this screen while
        // the chooser is open on top of it.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }

    /**
     * Builds the six rows in the order the click switch and onSubmit depend on; row 2 holds the
     * product code as its value and is the only row created with the flag false.
     */
    public void cfgData() {
        final List<MoreConfigBean> data = new ArrayList<>();
        data.add(new MoreConfigBean(1, "策略名称", title, null, true, 0));
        data.add(new MoreConfigBean(1, "优化类型", type, null, true, 0));
        data.add(new MoreConfigBean(1, "优化目标产品", name, code, false, 0));
        data.add(new MoreConfigBean(1, "回测产品分组", "未设置", null, true, 0));
        data.add(new MoreConfigBean(1, "上市日期早于", "未设置", null, true, 0));
        data.add(new MoreConfigBean(1, "日均成交大于", "未设置", null, true, 0));
        mAdapter.setNewData(data);
        mAdapter.loadMoreEnd(true);

        showSuccess();
    }

    /**
     * Null until a GroupSetMessageEvent arrives; onSubmit refuses to send until it is set.
     */
    private GroupList.Group group;

    @OnClick(R.id.submit_btn)
    void onSubmit() {
        final String token = UUIDUtils.getLoggedUID();
        MoreConfigBean val = (MoreConfigBean) mAdapter.getData().get(3);
        String k = val.getKey();

        if (ObjectUtils.isEmpty(group)) {
            T("请选择回测产品分组");
            return;
        }
        MoreConfigBean val1 = (MoreConfigBean) mAdapter.getData().get(4);
        String k1 = val1.getKey();
        String key = null;
        // A group of type 0 with id 12 gives groupFund "12" and groupOption null; type 1 gives the
        // reverse; any other type leaves both null.
        String groupFund = group.getType() == 0 ? (group.getId() + "") : null;
        String groupOption = group.getType() == 1 ? (group.getId() + "") : null;
        //优化目标产品
        String targetProduct = String.format("%s(%s)", item.getName(), CodeUtitls.getOldCode(item.getCode()));
        //回测产品集合
        String backProduct = String.format("%s,%s", item.getName(), item.getCode());
        // The key stays null when no date has been picked.
        if (!StringUtils.isTrimEmpty(k1) && !"未设置".equals(k1))
            key = k1;

        MoreConfigBean val3 = (MoreConfigBean) mAdapter.getData().get(5);
        // Null when the turnover is unset or 未设置 was picked; otherwise a string such as "500000".
        String avgAmt = (String) val3.getValue();

        mPresenter.batchCreate(token, stid,
                "3",
                targetProduct,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                backProduct,
                groupFund,
                groupOption,
                key,
                avgAmt,
                backProduct);
        // Re-enables the button after 13 seconds even if no answer arrives; the null check covers
        // the view field being cleared when the bindings are released.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != submitBtn) {
                    submitBtn.setBackgroundColor(getResources().getColor(R.color.org_c1));
                    submitBtn.setEnabled(true);
                }
            }
        }, 13 * 1000);
        // Disabled at once to block repeat taps until loadData or the timer turns it back on.
        submitBtn.setBackgroundColor(submit_disable);
        submitBtn.setEnabled(false);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void loadData(BatchCreateResult data, ExceptionBean exception) {
        if (null != exception) {
            if (exception.getCode() == 500) {
                T(exception.getMsg());
            } else
                showError(exception.getMsg());
        } else {
            if (null != data) {
                if (!StringUtils.isEmpty(data.getForbidden())) {
                    showError(data.getForbidden());
                } else {
                    StrategyBatchListActivity.launch(this);
                    //跳转结果校验列表
                }
            } else {
                T("网络或服务异常");
            }
        }
        submitBtn.setBackgroundColor(submit_able);
        submitBtn.setEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(GroupSetMessageEvent personEvent) {
        if (null != mAdapter && !ObjectUtils.isEmpty(personEvent.group)) {
            group = personEvent.group;
            MoreConfigBean val = (MoreConfigBean) mAdapter.getItem(personEvent.pos);
            val.setKey(group.getName());
            mAdapter.setData(personEvent.pos, val);
            mAdapter.notifyDataSetChanged();
        }
    }
}
