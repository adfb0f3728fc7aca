/*
 * Shows the K-line chart settings as a sectioned list and sends the user's edits to the presenter.
 * initData asks the presenter for the saved settings, and its callback loadKLineParams hands them
 * to KParasUtils before setDefault rebuilds the rows from the KLineParams fields into conf, which
 * the adapter shows. Tapping the fq row opens a two-choice picker, and tapping an indicator row
 * opens KLineSubConfActivity. Edits come back as EventBus messages, which are turned into
 * presenter update calls; the ma and vol groups are first expanded into pipe-joined batch events
 * that this same activity receives. The conf field is shared by the click, event and destroy
 * paths, and it is posted to other subscribers when the activity is destroyed.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.KConfMessageEvent;
import ai.tick.www.etfzhb.event.KLineBatchUpdateMessageEvent;
import ai.tick.www.etfzhb.event.KLineSettingsMessageEvent;
import ai.tick.www.etfzhb.event.KLineUpdateMessageEvent;
import ai.tick.www.etfzhb.info.bean.KLParamBean;
import ai.tick.www.etfzhb.info.bean.KLineConf;
import ai.tick.www.etfzhb.info.bean.KLineConfSection;
import ai.tick.www.etfzhb.info.bean.KLineIndPara;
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

public class KLineConfActivity extends BaseActivity<KLineConfPresenter> implements KLineConfContract.View{
    public static final String TAG = KLineConfActivity.class.getSimpleName();
    /**
     * Page name passed to both Umeng calls, so the start and end of the page statistics match.
     */
    private final String mPageName = "K 线设置";

    @BindColor(R.color.gray_submit_disable)
    int gray_submit_disable;

    @BindColor(R.color.plo_submit_able)
    int submit_able;

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    KConfAdapter mAdapter;


    @Override
    public void onResume() {
        super.onResume();
        // Forces the list to lay out again each time the page comes back to the front.
        mRecyclerView.requestLayout();
        // Paired with endStatistics in onPause, so each visible period is counted once.
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // At API 22 and below only the status bar is styled, with fitsSystemWindows (which needs a
        // status bar colour, as the inline comment says). Newer versions also colour the
        // navigation bar and set its icon shade.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Dark status-bar text is used only when the default night mode is MODE_NIGHT_NO; any
            // other mode, including follow-system, gets light text.
            if (getDelegate().getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true)    //使用该属性,必须指定状态栏颜色
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            }
            else {
                mImmersionBar.fitsSystemWindows(true)    //使用该属性,必须指定状态栏颜色
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        }
        else {
            if (getDelegate().getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f)
                        .init();
            }
            else {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }
    }


    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the Dagger HTTP component on top of the application component and injects this
        // activity's fields.
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        // The adapter starts with no data (null list); rows arrive later from setDefault through
        // setNewData.
        mAdapter = new KConfAdapter(this,
                R.layout.layout_k_conf_item,
                R.layout.layout_k_conf_head, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            KLineConfSection dataBean = (KLineConfSection) adapter.getItem(position);
            // Section headers carry no item, so taps on them are ignored.
            if (dataBean.isHeader) {
                return;
            }
            KLineConf.Item item = dataBean.t;
            // Dispatches on the row's key: fq opens the picker, cbx and iopv do nothing on tap,
            // and every other key (the indicator rows) opens the sub-settings screen with its
            // param list. The adapter position is passed along, and a KLineSettingsMessageEvent
            // later uses its pos as an index into conf's list.
            switch (item.getName()) {
                case "fq":
                    onFq(dataBean, item.getValue());
                    break;
                case "iopv":
                case "cbx":
                    break;
                default:
                    List<KLineIndPara> list = item.getParams();
                    KLineSubConfActivity.launch(this,
                            position,
                            item.getTitle(),
                            item.getName(),
                            list);
                    break;
            }
        });
    }

    /**
     * Shows a picker with two choices, fq code "0" and "1". Their list index equals the code, so
     * Integer.parseInt(value) preselects the current choice; for example, value "1" selects index
     * 1. value must be a decimal integer string, or parseInt throws NumberFormatException.
     */
    public void onFq(KLineConfSection dataBean, String value) {
        List<FqBean> items = new ArrayList<>();
        items.add(new FqBean("0", "不复权"));
        items.add(new FqBean("1", "前复权"));

        OptionsPickerView pvOptions = new OptionsPickerBuilder(KLineConfActivity.this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String name = items.get(options1).getName();
            // The code and label are written into the row item itself, so conf keeps the choice
            // for the KConfMessageEvent posted in onDestroy.
            String selected = items.get(options1).getFq();
            dataBean.t.setValue(selected);
            dataBean.t.setDesc(name);
            // show is sent as null because the fq row has no on/off state.
            mPresenter.updateKlSettings(dataBean.t.getName(), selected, null);
            // Redraws the list so the row shows its new label.
            mAdapter.notifyDataSetChanged();
        })
                .setTitleText("复权选择")
                .setSelectOptions(Integer.parseInt(value), 1)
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
        pvOptions.setPicker(items);
        pvOptions.show();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Action 2 goes back (per the inline comment). Action 3 returns early on a fast repeated
        // click and does nothing else afterwards.
        titleBar.setListener((view, action, extra) -> {
            if (action == 2) {//返回
                onBackPressedSupport();
            } else if (action == 3) {
                if (ClickUtils.isFastClick()) {
                    return;
                }

            }
        });
    }

    @Override
    public void initData() {
        // Loading starts only when an intent is present; the result comes back through
        // loadKLineParams.
        if (getIntent() == null) {
            return;
        }
        mPresenter.loadKlSettings();
    }

    @Override
    public void loadKLineParams(KLParamBean mKLParamBean) {
        // A null bean makes KParasUtils use its no-argument load. setDefault then builds every row
        // from the KLineParams fields, so it runs only after one of the two loads.
        if (mKLParamBean == null) {
            KParasUtils.loadParas();
        }else{
            KParasUtils.loadParas(mKLParamBean);
        }
        setDefault();
    }

    @Override
    public void loadResultBean(ResultBean mResultBean) {

    }

    @Override
    public void onRetry() {
    }


    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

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

    /**
     * Users without auth are sent to RegisterActivity instead, so this screen opens only for users
     * who have auth.
     */
    public static void launch(Context context) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
        } else {
            Intent intent = new Intent(context, KLineConfActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Built by setDefault. The settings-event handler reads and changes it, and onDestroy posts
     * it.
     */
    private KLineConf conf;
    /**
     * Rebuilds all rows from the current KLineParams values. The first Item argument is 0 for the
     * fq row, 1 for the cbx and iopv rows and 2 for indicator rows with param lists. The resulting
     * order is fq, cbx, iopv, the 主图指标 header, ma and boll, the 副图指标 header, then vol, macd, kdj,
     * rsi and wr (indexes 0 to 11). The click and settings-event handlers rely on those indexes.
     */
    private void setDefault() {
        conf = new KLineConf();
        List<KLineConfSection> list = new ArrayList<>();
        String defaultValue = KLineParams.FQ;
        // Any fq value other than "0" is labelled 前复权; for example, "1" and an unexpected "2" both
        // get that label.
        String title = "0".equals(defaultValue) ? "不复权" : "前复权";
        list.add(new KLineConfSection(new KLineConf.Item(0,
                "复权设置",
                "fq",
                KLineParams.FQ,
                title)));

        list.add(new KLineConfSection(new KLineConf.Item(1,
                "持仓成本线",
                "cbx",
                KLineParams.SHOW_CBX)));

        list.add(new KLineConfSection(new KLineConf.Item(1,
                "IOPV分时线",
                "iopv",
                KLineParams.SHOW_IOPV)));

        list.add(new KLineConfSection(true, "主图指标"));

        // Each indicator gets a list of two KLineIndPara entries. Entry 0 holds the editable
        // ParaItems, and entry 1 holds the explanatory text. getParamsOfStr, getBatchValue and
        // getBatchShow read only entry 0.
        List<KLineIndPara> paraList = new ArrayList<>();
        List<KLineConf.ParaItem> paraItems = new ArrayList<>();
        // Period values are turned into strings with + "". Each MA line also carries its own show
        // flag, which getBatchShow later turns into "1" or "0".
        paraItems.add(new KLineConf.ParaItem("均线1", "ma1", KLineParams.MA_1 + "", KLineParams.SHOW_MA1));
        paraItems.add(new KLineConf.ParaItem("均线2", "ma2", KLineParams.MA_2 + "", KLineParams.SHOW_MA2));
        paraItems.add(new KLineConf.ParaItem("均线3", "ma3", KLineParams.MA_3 + "", KLineParams.SHOW_MA3));
        paraItems.add(new KLineConf.ParaItem("均线4", "ma4", KLineParams.MA_4 + "", KLineParams.SHOW_MA4));
        paraItems.add(new KLineConf.ParaItem("均线5", "ma5", KLineParams.MA_5 + "", KLineParams.SHOW_MA5));
        paraItems.add(new KLineConf.ParaItem("均线6", "ma6", KLineParams.MA_6 + "", KLineParams.SHOW_MA6));

        paraList.add(new KLineIndPara(0,
                "参数设置", paraItems));
        paraList.add(new KLineIndPara(1,
                "指标说明",
                "移动平均线英文名Moving Average（简称MA），MA是将一定时期内的证券价格加以平均，并把不同时间的平均值连接起来，形成一根MA均线，用以观察证券价格变动趋势的一种技术指标。 \n" +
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

        // The ma row has both a param list and its own group-level show flag, SHOW_MA.
        list.add(new KLineConfSection(new KLineConf.Item(2,
                "均线",
                "ma",
                paraList,
                KLineParams.SHOW_MA)));

        List<KLineIndPara> paraList2 = new ArrayList<>();
        List<KLineConf.ParaItem> paraItems2 = new ArrayList<>();
        // The boll params have a null show flag; boll updates send only a comma-joined value list
        // and the row-level show.
        paraItems2.add(new KLineConf.ParaItem("标准差", "para1", KLineParams.BOLL_1 + "", null));
        paraItems2.add(new KLineConf.ParaItem("宽度", "para2", KLineParams.BOLL_2 + "", null));

        paraList2.add(new KLineIndPara(0,
                "参数设置", paraItems2));
        paraList2.add(new KLineIndPara(1,
                "指标说明",
                "布林线（BOLL）指标是股市技术分析的常用工具之一，通过计算股价的“标准差”，再求股价的“信赖区间”。该指标在图形上画出三条线，其中上下两条线可以分别看成是股价的压力线和支撑线，而在两条线之间还有一条股价平均线，一般来说，股价会运行在压力线和支撑线所形成的通道中。 \n" +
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
                        "\n"
        ));

        list.add(new KLineConfSection(new KLineConf.Item(2,
                "布林线",
                "boll",
                paraList2,
                KLineParams.SHOW_BOLL)));


        list.add(new KLineConfSection(true, "副图指标"));

        List<KLineIndPara> paraList3 = new ArrayList<>();
        List<KLineConf.ParaItem> paraItems3 = new ArrayList<>();
        paraItems3.add(new KLineConf.ParaItem("均线1", "vol1", KLineParams.VOL_1 + "", KLineParams.SHOW_VOL1));
        paraItems3.add(new KLineConf.ParaItem("均线2", "vol2", KLineParams.VOL_2 + "", KLineParams.SHOW_VOL2));

        paraList3.add(new KLineIndPara(0,
                "参数设置", paraItems3));
        paraList3.add(new KLineIndPara(1,
                "指标说明",
                "成交量是指的一段时间内成交的股数，柱状越高表示成交量越大，成交量与成交金额的关系：成交量×成交均价=成交金额。\n" +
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
                        "\n"
        ));

        // The vol row's own show flag is null, so a group update for it depends on the per-line
        // flags of vol1 and vol2.
        list.add(new KLineConfSection(new KLineConf.Item(2,
                "成交量",
                "vol",
                paraList3,
                null)));

        List<KLineIndPara> paraList4 = new ArrayList<>();
        List<KLineConf.ParaItem> paraItems4 = new ArrayList<>();
        paraItems4.add(new KLineConf.ParaItem("快速EMA", "para1", KLineParams.MACD_1 + "", null));
        paraItems4.add(new KLineConf.ParaItem("慢速EMA", "para2", KLineParams.MACD_2 + "", null));
        paraItems4.add(new KLineConf.ParaItem("DIF参数", "para3", KLineParams.MACD_3 + "", null));

        paraList4.add(new KLineIndPara(0,
                "参数设置", paraItems4));
        paraList4.add(new KLineIndPara(1,
                "指标说明",
                "指数平滑异同移动平均线，简称MACD，它是一项利用短期指数平均数指标与长期指数平均数指标之间的聚合与分离状况，对买进、卖出时机作出研判的技术指标。 \n" +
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
                        "\n"
        ));

        list.add(new KLineConfSection(new KLineConf.Item(2,
                "MACD",
                "macd",
                paraList4,
                KLineParams.SHOW_MACD)));

        List<KLineIndPara> paraList5 = new ArrayList<>();
        List<KLineConf.ParaItem> paraItems5 = new ArrayList<>();
        paraItems5.add(new KLineConf.ParaItem("天数", "para1", KLineParams.KDJ_1 + "", null));
        paraItems5.add(new KLineConf.ParaItem("天数", "para2", KLineParams.KDJ_2 + "", null));
        paraItems5.add(new KLineConf.ParaItem("天数", "para3", KLineParams.KDJ_3 + "", null));

        paraList5.add(new KLineIndPara(0,
                "参数设置", paraItems5));
        paraList5.add(new KLineIndPara(1,
                "指标说明",
                "KDJ指标又叫随机指标，主要是研究最高价、最低价和收盘价之间的关系，同时也融合了动量观念、强弱指标和移动平均线的一些优点。因此，能够比较迅速、快捷、直观地研判行情，被广泛用于股市的中短期趋势分析，是期货和股票市场上常用的技术分析工具。 \n" +
                        "\n" +
                        "KDJ指标由3根曲线组成，移动速度最快的是J线，其次是K线，最慢的是D线。使用要领： \n" +
                        "\n" +
                        "1.KDJ指标的区间主要分为3个小部分，即20以下、20—80之间和80以上。其中20以下的区间为超卖区；80以上的区域为超买区；20—80之间的区域为买卖平衡区。 \n" +
                        "\n" +
                        "2.如果K、D、J值都大于50时，为多头市场，后市看涨；如果K、D、J值都小于50时，为空头市场，后市看空。 \n" +
                        "\n" +
                        "3.KDJ指标图形中，D曲线运行速度最慢，敏感度最低；其次是K曲线，J曲线敏感度最强。 \n" +
                        "\n" +
                        "4.当J大于K、K大于D时，即3条指标曲线呈多头排列，显示当前为多头市场；当3条指标出现黄金交叉时，指标发出买入信号。 \n" +
                        "\n" +
                        "5.当3条指标曲线呈空头排列时，表示短期是下跌趋势；3条曲线出现死亡交叉时，指标发出卖出信号。 \n" +
                        "\n" +
                        "6.如果KD线交叉突破反复在50左右震荡，说明行情正在整理，此时要结合J值，观察KD偏离的动态，再决定投资行动。\n" +
                        "\n"
        ));

        list.add(new KLineConfSection(new KLineConf.Item(2,
                "KDJ",
                "kdj",
                paraList5,
                KLineParams.SHOW_KDJ)));

        List<KLineIndPara> paraList6 = new ArrayList<>();
        List<KLineConf.ParaItem> paraItems6 = new ArrayList<>();
        paraItems6.add(new KLineConf.ParaItem("天数", "para1", KLineParams.RSI_1 + "", null));
        paraItems6.add(new KLineConf.ParaItem("天数", "para2", KLineParams.RSI_2 + "", null));
        paraItems6.add(new KLineConf.ParaItem("天数", "para3", KLineParams.RSI_3 + "", null));

        paraList6.add(new KLineIndPara(0,
                "参数设置", paraItems6));
        paraList6.add(new KLineIndPara(1,
                "指标说明",
                "相对强弱指数RSI是根据一定时期内上涨和下跌幅度之和的比率制作出的一种技术曲线。能够反映出市场在一定时期内的景气程度。 \n" +
                        "\nRSI指标的应用法则： \n" +
                        "\n1．白色的短期RSI值在20以下，由下向上交叉黄色的长期RSI值时为买入信号。 \n" +
                        "\n2．白色的短期RSI值在80以上，由上向下交叉黄色的长期RSI值时为卖出信号。 \n" +
                        "\n3．短期RSI值由上向下突破50，代表股价已经转弱。 \n" +
                        "\n4．短期RSI值由下向上突破50，代表股价已经转强。 \n" +
                        "\n5．当RSI值高于80进入超买区，股价随时可能形成短期回档。 \n" +
                        "\n6．当RSI值低于20进入超卖区，股价随时可能形成短期反弹。 \n" +
                        "\n7．股价一波比一波高，而RSI一波比一波低。形成顶背离，行情可能反转下跌。用RSI判断底部图形较不明显。 \n" +
                        "\n8．将RSI的两个连续低点A、B连成一条直线，当RSI向下跌破这条线时，为卖出信号。 \n" +
                        "\n9．将RSI的两个连续峰顶C、D连成一条直线，当RSI向上突破这条线时，为买入信号。\n" +
                        "\n"
        ));

        list.add(new KLineConfSection(new KLineConf.Item(2,
                "RSI",
                "rsi",
                paraList6,
                KLineParams.SHOW_RSI)));

        List<KLineIndPara> paraList7 = new ArrayList<>();
        List<KLineConf.ParaItem> paraItems7 = new ArrayList<>();
        paraItems7.add(new KLineConf.ParaItem("天数", "para1", KLineParams.WR_1 + "", null));

        paraList7.add(new KLineIndPara(0,
                "参数设置", paraItems7));
        paraList7.add(new KLineIndPara(1,
                "指标说明",
                "WR又称威廉超买超卖指数(Williams Overbought/Oversold Index)、威廉氏超买超卖指标，为分析市场短线买卖走势的技术指标。\n" +
                        "\n" +
                        " WR指标应用法则： \n" +
                        "\n1.当WR高于80，即处于超卖状态，行情即将见底，应当考虑买进。 \n" +
                        "\n2.当WR低于20，即处于超买状态，行情即将见顶，应当考虑卖出。 \n" +
                        "\n3.在WR进入高位后，一般要回头，如果股价继续下降就产生了背离，是买入信号。 \n" +
                        "\n4.在WR进入低位后，如果股价继续上升就产生了背离，是卖出信号。 \n" +
                        "\n5.WR连续几次撞顶（底），局部形成双重或多重顶（底），是卖出（买进）的信号。\n" +
                        "\n"
        ));

        list.add(new KLineConfSection(new KLineConf.Item(2,
                "WR",
                "wr",
                paraList7,
                KLineParams.SHOW_WR)));
        // The same list object is stored in conf and given to the adapter, so the settings-event
        // handler indexes conf's list by the adapter positions.
        conf.setData(list);
        // Serialises the whole config with Gson and writes it to standard error.
        String json = GsonUtils.toJson(conf);
        System.err.println(json);
        mAdapter.setNewData(conf.getData());
        // Marks the list as having no further pages to load.
        mAdapter.loadMoreEnd(false);
        showSuccess();
    }

    /**
     * Picker row holding an fq code and its label; getPickerViewText supplies the label the picker
     * shows.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscriber methods below receive
        // events only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts conf with status 200 so other subscribers get the settings as edited here,
        // including picker choices and replaced param lists.
        EventBus.getDefault().post(new KConfMessageEvent(200, conf));
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(KLineUpdateMessageEvent event) {
        String name = event.name;
        String value = event.value;
        List<KLineIndPara> list = event.items;
        // isShow is a nullable Boolean, turned into "1", "0" or null (no visibility change) before
        // it reaches the presenter.
        Boolean isShow = event.isShow;

        String show = null;
        if (isShow != null) {
            show = isShow ? "1" : "0";
        }
        // When no single value is given, the five multi-param indicators have their values rebuilt
        // from their param list. For example, macd items 12, 26 and 9 give "12,26,9". Other names
        // pass the empty value on unchanged.
        if (StringUtils.isEmpty(value)) {
            switch (name) {
                case "boll":
                case "macd":
                case "kdj":
                case "rsi":
                case "wr":
                    value = getParamsOfStr(list);
                    break;
            }
        }
        mPresenter.updateKlSettings(name, value, show);
    }


    /**
     * Receives the pipe-joined group updates, including those that updateKLSettings posts from
     * this activity. With POSTING mode they are delivered at once on the posting thread. Name,
     * value and show are forwarded unchanged.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(KLineBatchUpdateMessageEvent event) {
        String name = event.name;
        String value = event.value;
        String show = event.isShow;
        mPresenter.updateKlSettings(name, value, show);
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(KLineSettingsMessageEvent event) {
        List<KLineIndPara> list = event.data;
        int pos = event.pos;
        // pos indexes conf's list, the same list shown by the adapter. The row's params are
        // replaced in place before the update is sent, so conf also carries the change.
        List<KLineConfSection> newData = conf.getData();
        String name = event.name;
        newData.get(pos).t.setParams(list);
        updateKLSettings(newData.get(pos).t);
    }

    /**
     * Joins the values of the first param group's items with commas and drops the trailing comma.
     * For example, "20" and "2" give "20,2". It returns null when the list is empty or null, or
     * when the first group has no items.
     */
    private String getParamsOfStr(List<KLineIndPara> params) {
        StringBuffer buffer = new StringBuffer();
        if (CollectionUtils.isNotEmpty(params)) {
            for (KLineConf.ParaItem item2 : params.get(0).getItems()) {
                buffer.append(item2.getValue());
                buffer.append(",");
            }
        }
        if (buffer.length() > 0) {
            buffer.deleteCharAt(buffer.length() - 1);
            return buffer.toString();
        }
        return null;
    }

    /**
     * Same join as getParamsOfStr but with "|". For example, three MA periods 5, 10 and 20 give
     * "5|10|20". It returns null when there is nothing to join.
     */
    private String getBatchValue(List<KLineIndPara> params) {
        StringBuffer buffer = new StringBuffer();
        if (CollectionUtils.isNotEmpty(params)) {
            for (KLineConf.ParaItem item2 : params.get(0).getItems()) {
                buffer.append(item2.getValue());
                buffer.append("|");
            }
        }
        if (buffer.length() > 0) {
            buffer.deleteCharAt(buffer.length() - 1);
            return buffer.toString();
        }
        return null;
    }


    /**
     * Turns each item's show flag into "1" or "0" and joins them with "|". For example, true,
     * true, false gives "1|1|0". Unlike the value joins, it returns an empty string rather than
     * null when there is nothing to join.
     */
    private String getBatchShow(List<KLineIndPara> params) {
        StringBuffer buffer = new StringBuffer();
        if (CollectionUtils.isNotEmpty(params)) {
            for (KLineConf.ParaItem item2 : params.get(0).getItems()) {
                buffer.append(item2.getShow() ? "1" : "0");
                buffer.append("|");
            }
        }
        if (buffer.length() > 0) {
            buffer.deleteCharAt(buffer.length() - 1);
            return buffer.toString();
        }
        return "";
    }


    private void updateKLSettings(KLineConf.Item bean) {
        String name = bean.getName();
        String value = bean.getValue();
        List<KLineIndPara> list = bean.getParams();
        String para_value = getParamsOfStr(list);
        // A null isShow stays null, so the presenter gets no visibility change for rows without a
        // row-level flag.
        String show = bean.isShow() != null ?
                bean.isShow() ? "1" : "0"
                : null;
        // fq, cbx and iopv send their single value. ma and vol become one batch event, whose
        // names, values and flags line up by position; for example, vol with values 5 and 10, both
        // shown, gives "vol1|vol2", "5|10" and "1|1". The other five indicators send their
        // comma-joined params with the row-level show, and keys not listed here send nothing.
        switch (name) {
            case "fq":
            case "cbx":
            case "iopv":
                mPresenter.updateKlSettings(name, value, show);
                break;
            case "ma": {
                String batchValue = getBatchValue(list);
                String batchShow = getBatchShow(list);
                EventBus.getDefault().post(new KLineBatchUpdateMessageEvent(200,
                        "ma1|ma2|ma3|ma4|ma5|ma6",
                        batchValue,
                        batchShow));
                break;
            }
            case "vol": {
                String batchValue = getBatchValue(list);
                String batchShow = getBatchShow(list);
                EventBus.getDefault().post(new KLineBatchUpdateMessageEvent(200,
                        "vol1|vol2",
                        batchValue,
                        batchShow));
                break;
            }
            case "boll":
            case "macd":
            case "kdj":
            case "rsi":
            case "wr":
                mPresenter.updateKlSettings(name, para_value, show);
                break;
        }
    }
}
