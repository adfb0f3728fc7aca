/*
 * Builds the K-line settings screen and turns the user's edits into settings updates. initData
 * asks the presenter to load the saved parameters. loadKLineParams fills the static KLineParams
 * values through KParasUtils, and setDefault then turns them into the section list held in conf
 * and shown by the adapter. Tapping a row opens either the adjustment picker or
 * KLineSubConfActivity. Edits come back as EventBus events, which update conf and pass
 * name/value/show strings to the presenter's updateKlSettings. On leaving through back or the
 * submit action, submitSettings copies conf into a KLineParamsCache and saves it.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.KLineBatchUpdateMessageEvent;
import ai.tick.www.etfzhb.event.KLineSettingsMessageEvent;
import ai.tick.www.etfzhb.event.KLineUpdateMessageEvent;
import ai.tick.www.etfzhb.info.bean.KLParamBean;
import ai.tick.www.etfzhb.info.bean.KLineConf;
import ai.tick.www.etfzhb.info.bean.KLineConfSection;
import ai.tick.www.etfzhb.info.bean.KLineIndPara;
import ai.tick.www.etfzhb.info.bean.KLineParamsCache;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.KConfAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.KParasUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.contrarywind.interfaces.IPickerViewData;
import com.github.mikephil.charting.stockChart.KLineParams;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * K线设置
 */
public class KLineConfUserActivity extends BaseActivity<KLineConfPresenter> implements KLineConfContract.View {
    public static final String TAG = "KLineConfActivity";

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindColor(R.color.gray_submit_disable)
    int gray_submit_disable;
    @BindColor(R.color.plo_submit_able)
    int submit_able;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created empty in bindView. It receives its rows only when setDefault calls setNewData.
     */
    KConfAdapter mAdapter;
    /**
     * Rebuilt by setDefault each time parameters load. Its section list is handed to the adapter,
     * so adapter positions are used directly as indexes into conf.getData() by the settings event
     * handler and the fq picker.
     */
    private KLineConf conf;
    /**
     * The same page name is passed to both the start call in onResume and the end call in onPause,
     * so the two statistics calls pair up.
     */
    private final String mPageName = "K 线设置";

    @Override
    public int getContentLayout() {
        return R.layout.activity_k_conf;
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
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
    public void onResume() {
        super.onResume();
        // Re-requests layout of the list each time the screen resumes, for example after returning
        // from the sub-settings screen.
        mRecyclerView.requestLayout();
        //友盟统计
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The branch depends on API level and night mode. Up to API 22 only the status bar is
        // styled, with fitsSystemWindows. Newer levels also color the navigation bar and set its
        // icon darkness. In both branches, dark status-bar text and icons are used only when the
        // default night mode is MODE_NIGHT_NO.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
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
                //状态栏颜色
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();   //初始化，默认透明状态栏和黑色导航栏
            } else {
                //状态栏颜色
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();   //初始化，默认透明状态栏和黑色导航栏
            }
        }
    }

    /**
     * Dagger注入
     *
     * @param appComponent
     */
    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Dagger supplies mPresenter here. initData, the fq picker and every event handler call
        // through that presenter.
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public void loadResultBean(ResultBean resultBean) {

    }

    /**
     * Presenter callback for loadKlSettings. A null result falls back to KParasUtils.loadParas()
     * with no argument. Both paths fill the static KLineParams fields that setDefault reads, so
     * setDefault has to run after them.
     */
    @Override
    public void loadKLineParams(KLParamBean data) {
        if (data == null) {
            KParasUtils.loadParas();
        } else {
            KParasUtils.loadParas(data);
        }
        setDefault();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The adapter starts with null data and separate item and header layouts. Real rows arrive
        // later from setDefault.
        mAdapter = new KConfAdapter(this, R.layout.layout_k_conf_item, R.layout.layout_k_conf_head, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Header rows ignore clicks. Other rows are dispatched by the item name assigned in
        // setDefault.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            KLineConfSection section = (KLineConfSection) adapter.getItem(position);
            if (section.isHeader) return;
            KLineConf.Item item = section.t;
            // "fq" opens the adjustment picker. Every other indicator name (ma, boll, vol, macd,
            // kdj, rsi, wr) falls to default and opens the sub-screen.
            switch (item.getName()) {
                case "fq":
                    onFq(section, item.getValue());
                    break;
                // The cbx and iopv rows have no click action here.
                case "cbx":
                case "iopv":
                    break;
                default:
                    List<KLineIndPara> items = item.getParams();
                    // The adapter position is passed along. The sub-screen's
                    // KLineSettingsMessageEvent carries it back as pos, and the handler uses it to
                    // find the row to update.
                    KLineSubConfActivity.launch(KLineConfUserActivity.this, position, item.getTitle(), item.getName(), items);
                    break;
            }
        });
    }

    /**
     * One picker option. fq is the code stored as the row's value, and name is the label the
     * picker displays through getPickerViewText.
     */
    private static class FqBean implements IPickerViewData {
        private String fq;
        private String name;

        public FqBean(String fq, String name) {
            this.fq = fq;
            this.name = name;
        }

        public String getFq() {
            return fq;
        }

        public void setFq(String fq) {
            this.fq = fq;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }
    }

    /**
     * The option list is ordered so each index equals its numeric code ("0" at index 0, "1" at
     * index 1). That is why Integer.parseInt(oldFq) can serve directly as the initial selection.
     * oldFq must therefore be a numeric string; a non-numeric one makes parseInt throw
     * NumberFormatException.
     */
    public void onFq(final KLineConfSection section, final String oldFq) {
        final List<FqBean> fqBeans = new ArrayList<>();
        fqBeans.add(new FqBean("0", "不复权"));
        fqBeans.add(new FqBean("1", "前复权"));

        //条件选择器
        OptionsPickerView<FqBean> pvOptions = (OptionsPickerView<FqBean>) new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            final String name = fqBeans.get(options1).getName();
            // options1 indexes fqBeans. For example, choosing 前复权 gives index 1, so the value is
            // "1" and the desc is "前复权".
            final String value = fqBeans.get(options1).getFq();
            // section.t is the same Item object held in conf's list. Writing to it here means
            // submitSettings later sees the new value without a rebuild.
            section.t.setValue(value);
            section.t.setDesc(name);
            // Sends the change immediately with a null show flag, for example
            // updateKlSettings("fq", "1", null). notifyDataSetChanged then redraws the row's
            // description.
            mPresenter.updateKlSettings(section.t.getName(), value, null);
            mAdapter.notifyDataSetChanged();
        })
                .setTitleText("复权选择")
                .setSelectOptions(Integer.parseInt(oldFq), 1)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSubmitColor(getResources().getColor(R.color.org_c1))
                .setCancelColor(getResources().getColor(R.color.black_a2))
                .setTextColorCenter(getResources().getColor(R.color.org_c1))
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .setTitleBgColor(getResources().getColor(R.color.black_a10))
                .setBgColor(getResources().getColor(R.color.black_a9))
                .setDividerColor(getResources().getColor(R.color.black_a7))
                .setTextColorOut(getResources().getColor(R.color.black_a3))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();

        // A single-level list is given to the picker, so only options1 is meaningful in the
        // selection callback.
        pvOptions.setPicker(fqBeans);
        pvOptions.show();
    }


    @Override
    protected void setListener() {
        super.setListener();
        // Only action 3 goes through submitSettings and saves the cache. Action 2 calls
        // onBackPressedSupport directly.
        titleBar.setListener((view, action, extra) -> {
            if (action == 2) {
                onBackPressedSupport();
            } else if (action == 3) {
                //防止过度点击
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                submitSettings();
            }
        });
    }

    @Override
    public void onRetry() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key saves and leaves through submitSettings. Returning false without calling
        // super keeps the default back handling for this key from running here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            submitSettings();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData() {
        // Only starts the load. The screen is filled later in loadKLineParams, once the presenter
        // responds.
        if (getIntent() == null) return;
        mPresenter.loadKlSettings();
    }

    public static void launch(Context context) {

        // Users without auth go to registration instead of opening this screen.
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }

        final Intent intent = new Intent(context, KLineConfUserActivity.class);
        context.startActivity(intent);
    }

    /**
     * Rebuilds every row from the current static KLineParams values. Rows come in this order: fq,
     * cbx and iopv; the 主图指标 header with ma and boll; then the 副图指标 header with vol, macd, kdj,
     * rsi and wr. The first Item argument is 0, 1 or 2 for these three kinds of row.
     */
    private void setDefault() {

        conf = new KLineConf();

        List<KLineConfSection> data = new ArrayList<>();
        //复权
        String desc = "0".equals(KLineParams.FQ) ? "不复权" : "前复权";
        KLineConfSection sec1 = new KLineConfSection(new KLineConf.Item(0, "复权设置", "fq", KLineParams.FQ, desc));
        data.add(sec1);

        //持仓
        KLineConfSection sec5 = new KLineConfSection(new KLineConf.Item(1, "持仓成本线", "cbx", KLineParams.SHOW_CBX));
        data.add(sec5);

        //IOPV
        KLineConfSection sec6 = new KLineConfSection(new KLineConf.Item(1, "IOPV分时线", "iopv", KLineParams.SHOW_IOPV));
        data.add(sec6);

        //主图指标
        data.add(new KLineConfSection(true, "主图指标"));

        //均线
        List<KLineIndPara> ma = new ArrayList<>();
        // Each indicator's params list has two entries: index 0 holds the editable parameters and
        // index 1 holds the description text. getParamsOfStr, getBatchValue, getBatchShow and
        // parserToKLineParams all read only index 0.
        List<KLineConf.ParaItem> maItems = new ArrayList<>();
        // Numeric periods become strings through + "". Each MA line also carries its own show
        // flag, which getBatchShow later turns into "1" or "0".
        maItems.add(new KLineConf.ParaItem("均线1", "ma1", KLineParams.MA_1 + "", KLineParams.SHOW_MA1));
        maItems.add(new KLineConf.ParaItem("均线2", "ma2", KLineParams.MA_2 + "", KLineParams.SHOW_MA2));
        maItems.add(new KLineConf.ParaItem("均线3", "ma3", KLineParams.MA_3 + "", KLineParams.SHOW_MA3));
        maItems.add(new KLineConf.ParaItem("均线4", "ma4", KLineParams.MA_4 + "", KLineParams.SHOW_MA4));
        maItems.add(new KLineConf.ParaItem("均线5", "ma5", KLineParams.MA_5 + "", KLineParams.SHOW_MA5));
        maItems.add(new KLineConf.ParaItem("均线6", "ma6", KLineParams.MA_6 + "", KLineParams.SHOW_MA6));
        // The six entries ma1 to ma6 must keep this order and count. updateKLSettings pairs the
        // values with a fixed "ma1|ma2|ma3|ma4|ma5|ma6" name list by position.
        ma.add(new KLineIndPara(0, "参数设置", maItems));
        ma.add(new KLineIndPara(1, "指标说明", "移动平均线英文名Moving Average（简称MA），MA是将一定时期内的证券价格加以平均，并把不同时间的平均值连接起来，形成一根MA均线，用以观察证券价格变动趋势的一种技术指标。 \n" +
                "\n" +
                "著名的葛兰碧均线八大买卖原则：\n" +
                "\n" +
                "1.移动平均线从下降逐渐走平且略向上方抬头，而股价从移动平均线下方向上方突破，为买进信号。 \n" +
                "\n" +
                "2.股价位于移动平均线之上运行，回档时未跌破移动平均线后又再度上升时为买进时机。 \n" +
                "\n" +
                "3.股价位于移动平均线之上运行，回档时跌破移动平均线，但短期移动平均线继续呈上升趋势，此时为买进时机。 \n" +
                "\n" +
                "4.股价位于移动平均线以下运行，突然暴跌，距离移动平均线太远，极有可能向移动平均线靠近(物极必反，下跌反弹)，此时为买进时机。 \n" +
                "\n" +
                "5.股价位于移动平均线之上运行，连续数日大涨，离移动平均线愈来愈远，说明内购买股票者获利丰厚，随时都会产生获利回吐的卖压，应暂时卖出持股。 \n" +
                "\n" +
                "6.移动平均线从上升逐渐走平，而股价从移动平均线上方向下跌破移动平均线时说明卖压渐重，应卖出所持股票。 \n" +
                "\n" +
                "7.股价位于移动平均线下方运行，反弹时未突破移动平均线，且移动平均线跌势减缓，趋于水平后又出现下跌趋势，此时为卖出时机。 \n" +
                "\n" +
                "8.股价反弹后在移动平均线上方徘徊，而移动平均线却继续下跌，宜卖出所持股票。 \n" +
                "\n"
        ));
        // Besides its per-line flags, the MA row carries an overall show flag, SHOW_MA.
        KLineConfSection sec3 = new KLineConfSection(new KLineConf.Item(2, "均线", "ma", ma, KLineParams.SHOW_MA));
        data.add(sec3);

        //布林线
        List<KLineIndPara> boll = new ArrayList<>();
        List<KLineConf.ParaItem> bollItems = new ArrayList<>();
        // BOLL parameters have null per-entry show flags. Only ma and vol entries carry per-line
        // flags, and only those two use the batch path that reads them.
        bollItems.add(new KLineConf.ParaItem("标准差", "para1", KLineParams.BOLL_1 + "", null));
        bollItems.add(new KLineConf.ParaItem("宽度", "para2", KLineParams.BOLL_2 + "", null));
        boll.add(new KLineIndPara(0, "参数设置", bollItems));
        boll.add(new KLineIndPara(1, "指标说明", "布林线（BOLL）指标是股市技术分析的常用工具之一，通过计算股价的“标准差”，再求股价的“信赖区间”。该指标在图形上画出三条线，其中上下两条线可以分别看成是股价的压力线和支撑线，而在两条线之间还有一条股价平均线，一般来说，股价会运行在压力线和支撑线所形成的通道中。 \n" +
                "\n" +
                "布林线的使用方法如下： \n" +
                "\n" +
                "1.股价在中轨上方运行时属较安全状态，短线可持有观望。\n" +
                "\n" +
                "2.股价在中轨下方运行时属较危险状态，短线应趁反弹中轨时离场。 \n" +
                "\n" +
                "3.股价突破上轨线后，回探中轨线时不跌破中轨线，显示后市看涨，可持股或加仓。 \n" +
                "\n" +
                "4.股价跌破下轨线后，反弹中轨线时不站回中轨线以上，则后市看跌，要卖出。 \n" +
                "\n" +
                "5.通道突然呈急剧变窄收拢形状时，显示股价方向将会发生重大转折，这时结合其他指数技术进行行情判断。\n" +
                "\n"));


        KLineConfSection sec4 = new KLineConfSection(new KLineConf.Item(2, "布林线", "boll", boll, KLineParams.SHOW_BOLL));

        data.add(sec4);

        //副图指标
        data.add(new KLineConfSection(true, "副图指标"));

        //成交量
        List<KLineIndPara> vol = new ArrayList<>();
        List<KLineConf.ParaItem> volItems = new ArrayList<>();
        // Order matters here as well. The values are matched by position to the fixed "vol1|vol2"
        // name list in updateKLSettings.
        volItems.add(new KLineConf.ParaItem("均线1", "vol1", KLineParams.VOL_1 + "", KLineParams.SHOW_VOL1));
        volItems.add(new KLineConf.ParaItem("均线2", "vol2", KLineParams.VOL_2 + "", KLineParams.SHOW_VOL2));
        vol.add(new KLineIndPara(0, "参数设置", volItems));
        vol.add(new KLineIndPara(1, "指标说明", "成交量是指的一段时间内成交的股数，柱状越高表示成交量越大，成交量与成交金额的关系：成交量×成交均价=成交金额。\n" +
                "\n" +
                "成交量的常见用法：\n" +
                "\n" +
                "1.在多数情况下，当量缩后价不再跌，一旦量逐步放大，这是好事。\n" +
                "\n" +
                "2.在下跌过程中，若成交量不断萎缩，在某天量缩到“不可思议”的程度，而股价跌势又趋缓时，就是买入的时机。\n" +
                "\n" +
                "3.成交量萎缩后，新底点连续2天不再出现时，量的打底已可确认，可考虑介入。\n" +
                "\n" +
                "4.成交量萎缩后，呈现“价稳量缩”的时间越长，则日后上涨的力度愈强，反弹的幅度也愈大。\n" +
                "\n" +
                "5.量见底后，若又暴出巨量，此时要特别小心当日行情，一般情况下，量的暴增不是好事，除非第二天量缩价涨，否则是反弹而已。\n" +
                "\n"));

        // Unlike the other indicator rows, vol gets a null row-level show flag. Its per-line flags
        // in volItems are used instead.
        KLineConfSection sec = new KLineConfSection(new KLineConf.Item(2, "成交量", "vol", vol, null));
        data.add(sec);

        //MACD
        List<KLineIndPara> macd = new ArrayList<>();
        List<KLineConf.ParaItem> macdItems = new ArrayList<>();
        // MACD's three parameters are later joined in this order by getParamsOfStr, for example
        // "12,26,9".
        macdItems.add(new KLineConf.ParaItem("快速EMA", "para1", KLineParams.MACD_1 + "", null));
        macdItems.add(new KLineConf.ParaItem("慢速EMA", "para2", KLineParams.MACD_2 + "", null));
        macdItems.add(new KLineConf.ParaItem("DIF参数", "para3", KLineParams.MACD_3 + "", null));
        macd.add(new KLineIndPara(0, "参数设置", macdItems));
        macd.add(new KLineIndPara(1, "指标说明", "指数平滑异同移动平均线，简称MACD，它是一项利用短期指数平均数指标与长期指数平均数指标之间的聚合与分离状况，对买进、卖出时机作出研判的技术指标。 \n" +
                "\n" +
                "其买卖原则为： \n" +
                "\n" +
                "1.DIF、DEA均为正，DIF向上突破DEA，买入信号。 \n" +
                "\n" +
                "2.DIF、DEA均为负，DIF向下跌破DEA，卖出信号。 \n" +
                "\n" +
                "3.DIF线与K线发生背离，行情可能出现反转信号。 \n" +
                "\n" +
                "4.DIF、DEA的值从正数变成负数，或者从负数变成正数并不是交易信号，因为它们落后于市场。\n" +
                "\n"));


        KLineConfSection macdSec = new KLineConfSection(new KLineConf.Item(2, "MACD", "macd", macd, KLineParams.SHOW_MACD));
        data.add(macdSec);


        //KDJ
        List<KLineIndPara> kdj = new ArrayList<>();
        List<KLineConf.ParaItem> kdjItems = new ArrayList<>();
        // All three KDJ entries share one label; they are told apart only by key and order.
        kdjItems.add(new KLineConf.ParaItem("天数", "para1", KLineParams.KDJ_1 + "", null));
        kdjItems.add(new KLineConf.ParaItem("天数", "para2", KLineParams.KDJ_2 + "", null));
        kdjItems.add(new KLineConf.ParaItem("天数", "para3", KLineParams.KDJ_3 + "", null));
        kdj.add(new KLineIndPara(0, "参数设置", kdjItems));
        kdj.add(new KLineIndPara(1, "指标说明", "KDJ指标又叫随机指标，主要是研究最高价、最低价和收盘价之间的关系，同时也融合了动量观念、强弱指标和移动平均线的一些优点。因此，能够比较迅速、快捷、直观地研判行情，被广泛用于股市的中短期趋势分析，是期货和股票市场上常用的技术分析工具。 \n" +
                "\n" +
                "KDJ指标由3根曲线组成，移动速度最快的是J线，其次是K线，最慢的是D线。使用要领： \n" +
                "\n" +
                "1.KDJ指标的区间主要分为3个小部分，即20以下、20—80之间和80以上。其中20以下的区间为超卖区；80以上的区域为超买区；20—80之间的区域为买卖平衡区。 \n" +
                "\n" +
                "2.如果K、D、J值都大于50时，为多头市场，后市看涨；如果K、D、J值都小于50时，为空头市场，后市看空。 \n" +
                "\n" +
                "3.KDJ指标图形中，D曲线运行速度最慢，敏感度最低；其次是K曲线，J曲线敏感度最强。 \n" +
                "\n" +
                "4.当J大于K、K大于D时，3条指标曲线呈多头排列，显示当前为多头市场；当3条指标出现黄金交叉时，指标发出买入信号。 \n" +
                "\n" +
                "5.当3条指标曲线呈空头排列时，表示短期是下跌趋势；3条曲线出现死亡交叉时，指标发出卖出信号。 \n" +
                "\n" +
                "6.如果KD线交叉突破反复在50左右震荡，说明行情正在整理，此时要结合J值，观察KD偏离的动态，再决定投资行动。\n" +
                "\n"));


        KLineConfSection KDJSec = new KLineConfSection(new KLineConf.Item(2, "KDJ", "kdj", kdj, KLineParams.SHOW_KDJ));
        data.add(KDJSec);


        //RSI
        List<KLineIndPara> rsi = new ArrayList<>();
        List<KLineConf.ParaItem> rsiItems = new ArrayList<>();
        // The three RSI periods are sent as one comma-joined string, in this order.
        rsiItems.add(new KLineConf.ParaItem("天数", "para1", KLineParams.RSI_1 + "", null));
        rsiItems.add(new KLineConf.ParaItem("天数", "para2", KLineParams.RSI_2 + "", null));
        rsiItems.add(new KLineConf.ParaItem("天数", "para3", KLineParams.RSI_3 + "", null));
        rsi.add(new KLineIndPara(0, "参数设置", rsiItems));
        rsi.add(new KLineIndPara(1, "指标说明", "相对强弱指数RSI是根据一定时期内上涨和下跌幅度之和的比率制作出的一种技术曲线。能够反映出市场在一定时期内的景气程度。 \n" +
                "\n" +
                "RSI指标的应用法则： \n" +
                "\n" +
                "1．白色的短期RSI值在20以下，由下向上交叉黄色的长期RSI值时为买入信号。 \n" +
                "\n" +
                "2．白色的短期RSI值在80以上，由上向下交叉黄色的长期RSI值时为卖出信号。 \n" +
                "\n" +
                "3．短期RSI值由上向下突破50，代表股价已经转弱。 \n" +
                "\n" +
                "4．短期RSI值由下向上突破50，代表股价已经转强。 \n" +
                "\n" +
                "5．当RSI值高于80进入超买区，股价随时可能形成短期回档。 \n" +
                "\n" +
                "6．当RSI值低于20进入超卖区，股价随时可能形成短期反弹。 \n" +
                "\n" +
                "7．股价一波比一波高，而RSI一波比一波低。形成顶背离，行情可能反转下跌。用RSI判断底部图形较不明显。 \n" +
                "\n" +
                "8．将RSI的两个连续低点A、B连成一条直线，当RSI向下跌破这条线时，为卖出信号。 \n" +
                "\n" +
                "9．将RSI的两个连续峰顶C、D连成一条直线，当RSI向上突破这条线时，为买入信号。\n" +
                "\n"));


        KLineConfSection rsiSec = new KLineConfSection(new KLineConf.Item(2, "RSI", "rsi", rsi, KLineParams.SHOW_RSI));
        data.add(rsiSec);


        //WR
        List<KLineIndPara> wr = new ArrayList<>();
        List<KLineConf.ParaItem> wrItems = new ArrayList<>();
        // WR has a single parameter, so its joined string holds one value and no comma.
        wrItems.add(new KLineConf.ParaItem("天数", "para1", KLineParams.WR_1 + "", null));
        wr.add(new KLineIndPara(0, "参数设置", wrItems));
        wr.add(new KLineIndPara(1, "指标说明", "WR又称威廉超买超卖指数(Williams Overbought/Oversold Index)、威廉氏超买超卖指标，为分析市场短线买卖走势的技术指标。\n" +
                "\n" +
                " WR指标应用法则： \n" +
                "\n" +
                "1.当WR高于80，即处于超卖状态，行情即将见底，应当考虑买进。 \n" +
                "\n" +
                "2.当WR低于20，即处于超买状态，行情即将见顶，应当考虑卖出。 \n" +
                "\n" +
                "3.在WR进入高位后，一般要回头，如果股价继续下降就产生了背离，是买入信号。 \n" +
                "\n" +
                "4.在WR进入低位后，如果股价继续上升就产生了背离，是卖出信号。 \n" +
                "\n" +
                "5.WR连续几次撞顶（底），局部形成双重或多重顶（底），是卖出（买进）的信号。\n" +
                "\n"));


        KLineConfSection wrSec = new KLineConfSection(new KLineConf.Item(2, "WR", "wr", wr, KLineParams.SHOW_WR));
        data.add(wrSec);

        conf.setData(data);

        // The built configuration is serialized to JSON and printed to standard error.
        final String json = GsonUtils.toJson(conf);
        System.err.println(json);

        // The adapter gets conf's own section list. This keeps adapter positions and conf indexes
        // the same.
        mAdapter.setNewData(conf.getData());
        mAdapter.loadMoreEnd(false);

        showSuccess();
    }

    /**
     * Converts the Boolean show flag to "1", "0" or null. When no value is given, the boll, macd,
     * kdj, rsi and wr rows rebuild it from their items, for example entries 20 and 2 become
     * "20,2". Other names keep the empty or null value. Because this is a switch on a String, a
     * null name throws NullPointerException.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(KLineUpdateMessageEvent event) {
        //更新指令
        //根据不同的body设置不同的msg
        final String name = event.name;
        String msg = event.value;
        final List<KLineIndPara> items = event.items;
        final Boolean isShow = event.isShow;
        String isShowStr = null;
        if (isShow != null) {
            isShowStr = isShow ? "1" : "0";
        }

        if (StringUtils.isEmpty(msg)) {
            switch (name) {
                case "fb":
                    break;
                case "ma":
                    break;
                case "boll":
                    msg = getParamsOfStr(items);
                    break;
                case "vol":
                    break;
                case "macd":
                    msg = getParamsOfStr(items);
                    break;
                case "kdj":
                    msg = getParamsOfStr(items);
                    break;
                case "rsi":
                    msg = getParamsOfStr(items);
                    break;
                case "wr":
                    msg = getParamsOfStr(items);
                    break;
            }
        }

        mPresenter.updateKlSettings(name, msg, isShowStr);
    }

    /**
     * Receives the events that updateKLSettings posts for ma and vol. With POSTING mode the call
     * happens on the posting thread, and the pipe-joined names, values and show flags are passed
     * through unchanged.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(KLineBatchUpdateMessageEvent event) {

        //更新指令
        final String name = event.name;
        String params = event.value;
        final String isShow = event.isShow;
        mPresenter.updateKlSettings(name, params, isShow);
    }

    /**
     * 二级界面返回的消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(KLineSettingsMessageEvent event) {
        // Requires conf to be built by setDefault and pos to be a valid index into its list. The
        // row's params are replaced with the list the sub-screen returned, then resent through
        // updateKLSettings.
        List<KLineIndPara> items = event.data;
        final int adapterPos = event.pos;
        final List<KLineConfSection> dataList = conf.getData();
        final String name = event.name;
        dataList.get(adapterPos).t.setParams(items);
        updateKLSettings(dataList.get(adapterPos).t);
    }

    /**
     * 获取一个参数串
     *
     * @param items
     * @return
     */
    private String getParamsOfStr(List<KLineIndPara> items) {
        // Joins the values of the first parameter set with commas and removes the trailing comma.
        // For example, values "20" and "2" give "20,2". If items is null or empty, or the first
        // set has no entries, the result is null.
        StringBuffer buffer = new StringBuffer();
        if (CollectionUtils.isNotEmpty(items)) {
            List<KLineConf.ParaItem> paras = items.get(0).getItems();
            for (KLineConf.ParaItem para : paras) {
                buffer.append(para.getValue()).append(",");
            }
        }

        if (buffer.length() > 0) {
            buffer.deleteCharAt(buffer.length() - 1);
            return buffer.toString();
        }
        return null;
    }

    /**
     * 获取一个参数串
     *
     * @param items
     * @return
     */
    private String getBatchValue(List<KLineIndPara> items) {
        // Same walk as getParamsOfStr but joined with "|". For example, six MA periods 5, 10, 20,
        // 30, 60 and 120 give "5|10|20|30|60|120". Returns null when there is nothing to join.
        StringBuffer buffer = new StringBuffer();
        if (CollectionUtils.isNotEmpty(items)) {
            List<KLineConf.ParaItem> paras = items.get(0).getItems();
            for (KLineConf.ParaItem para : paras) {
                buffer.append(para.getValue()).append("|");
            }
        }

        if (buffer.length() > 0) {
            buffer.deleteCharAt(buffer.length() - 1);
            return buffer.toString();
        }
        return null;
    }

    /**
     * 获取一个参数串
     *
     * @param items
     * @return
     */
    private String getBatchShow(List<KLineIndPara> items) {
        // Emits "1" or "0" per entry, joined with "|", for example "1|1|0". It is called only for
        // ma and vol, whose entries are built with show flags in setDefault. Unlike the two joins
        // above, it returns an empty string rather than null when there is nothing to join.
        StringBuffer buffer = new StringBuffer();
        if (CollectionUtils.isNotEmpty(items)) {
            List<KLineConf.ParaItem> paras = items.get(0).getItems();
            for (KLineConf.ParaItem para : paras) {
                buffer.append(para.getShow() ? "1" : "0").append("|");
            }
        }

        if (buffer.length() > 0) {
            buffer.deleteCharAt(buffer.length() - 1);
            return buffer.toString();
        }
        return "";
    }

    /**
     * 更新K线指标
     *
     * @param item
     */
    private void updateKLSettings(KLineConf.Item item) {
        // Routes one row's update by name. fq and cbx send the row value directly. ma and vol post
        // a batch event that this activity's own subscriber forwards. boll, macd, kdj, rsi and wr
        // send the comma-joined params. iopv and any other name match no case and send nothing.
        final String name = item.getName();
        final String value = item.getValue();
        final List<KLineIndPara> params = item.getParams();
        final String paramsStr = getParamsOfStr(params);
        String isShow = null;
        // A null row flag stays null rather than becoming "0", so the update omits visibility.
        if (item.isShow() != null) {
            isShow = item.isShow() ? "1" : "0";
        }
        switch (name) {
            case "fq":
            case "cbx":
                mPresenter.updateKlSettings(name, value, isShow);
                break;
            case "ma": {
                final String batchValue = getBatchValue(params);
                final String maShows = getBatchShow(params);
                EventBus.getDefault().post(new KLineBatchUpdateMessageEvent(200, "ma1|ma2|ma3|ma4|ma5|ma6", batchValue, maShows));
            }
            break;
            case "vol": {
                final String batchValue = getBatchValue(params);
                final String volShows = getBatchShow(params);
                EventBus.getDefault().post(new KLineBatchUpdateMessageEvent(200, "vol1|vol2", batchValue, volShows));
            }
            break;
            case "boll":
            case "macd":
            case "kdj":
            case "rsi":
            case "wr":
                mPresenter.updateKlSettings(name, paramsStr, isShow);
                break;
        }
    }

    /**
     * Header sections are skipped. Rows without params, such as cbx and iopv, pass a null item
     * list. fq is the only row written to both the cache and the static KLineParams.FQ here; every
     * other key goes through KParasUtils.setKLineSettings.
     */
    private void parserToKLineParams(KLineConf conf, KLineParamsCache params) {
        if (conf == null) return;

        for (KLineConfSection item : conf.getData()) {
            if (item.isHeader) {
                continue;
            }

            KLineConf.Item confItem = item.t;
            final String key = confItem.getName();
            List<KLineIndPara> indParams = confItem.getParams();

            List<KLineConf.ParaItem> itemPara = null;
            if (CollectionUtils.isNotEmpty(indParams)) {
                itemPara = indParams.get(0).getItems();
            }

            switch (key) {
                case "fq":
                    params.FQ = KLineParams.FQ = confItem.getValue();
                    break;
                default:

                    KParasUtils.setKLineSettings(key, confItem.isShow(), itemPara, params);
                    break;
            }
        }

    }


    private void submitSettings() {
        // If conf was never built, parserToKLineParams returns early. An empty cache is then saved
        // before the screen closes.
        KLineParamsCache params = new KLineParamsCache();
        parserToKLineParams(conf, params);
        KParasUtils.saveParams(params);
        onBackPressedSupport();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration covers the activity's whole lifetime, including while the sub-screen is in
        // front. This lets its KLineSettingsMessageEvent reach this activity. The matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
