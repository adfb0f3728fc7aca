/*
 * Shows and resets the parameters of one chart indicator (ma, boll, macd, rsi, vol, kdj or wr) in
 * a list. launch sends signed-out users to RegisterActivity; otherwise it packs the parameter
 * list, position, title and indicator name into the intent. initData reads these back, and
 * setDefault fills the title bar and the adapter. A reset copies defaults from a new
 * KLineParamsCache into the static KLineParams fields and into the first row's items, posts an
 * update event and then syncs. On destroy, unless the static hasError flag is set, a
 * KLineSettingsMessageEvent carrying pos, name and the list is posted.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.KLineBatchUpdateMessageEvent;
import ai.tick.www.etfzhb.event.KLineSettingsMessageEvent;
import ai.tick.www.etfzhb.event.KLineUpdateMessageEvent;
import ai.tick.www.etfzhb.info.bean.KLParamBean;
import ai.tick.www.etfzhb.info.bean.KLineConf;
import ai.tick.www.etfzhb.info.bean.KLineIndPara;
import ai.tick.www.etfzhb.info.bean.KLineParamsCache;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.KConfSubAdapter;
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

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.github.mikephil.charting.stockChart.KLineParams;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置主图/副图k线参数
 */
public class KLineSubConfActivity extends BaseActivity<KLineConfPresenter> implements KLineConfContract.View{

    public static final String TAG = "KLineConfActivity";

    /**
     * Intent extra keys: launch writes them and initData reads them, so a key renamed on one side
     * only loses that value.
     */
    private static final String DATA = "data";
    private static final String TITLE = "title";
    private static final String NAME = "name";
    private static final String POS = "pos";


    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindColor(R.color.gray_submit_disable)
    int gray_submit_disable;

    @BindColor(R.color.plo_submit_able)
    int submit_able;

    private String name;
    private String title;
    /**
     * List received through the intent. It is handed to the adapter in setDefault and is the list
     * posted by onDestroy.
     */
    private List<KLineIndPara> paras;
    private int pos;

    KConfSubAdapter mAdapter;

    /**
     * Static, so it is shared by every instance and keeps its value after this screen closes.
     * While it is true, onDestroy posts nothing.
     */
    public static boolean hasError = false;

    /**
     * Page name for the analytics calls. Once setDefault runs, it becomes the title followed by
     * "设置".
     */
    private String mPageName = "指标设置";

    @Override
    public int getContentLayout() {
        return R.layout.activity_k_sub_conf;
    }

    @Override
    protected boolean isAutoHideSoftInput(){
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        mRecyclerView.requestLayout();
        //友盟统计
        UmengUtils.startStatistics(this,KLineSubConfActivity.this.getClass(),mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        UmengUtils.endStatistics(this, KLineSubConfActivity.this.getClass(),mPageName);
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //判断是否支持设置底部虚拟导航栏颜色
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {

                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Building the component and calling inject sets the presenter through
        // KLineSubConfActivity_MembersInjector.
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * Presenter callbacks from the contract; this screen takes no action on them.
     */
    @Override
    public void loadResultBean(ResultBean bean) {

    }

    @Override
    public void loadKLineParams(KLParamBean bean) {

    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        // The adapter starts with no data; the list arrives later through setDefault.
        mAdapter = new KConfSubAdapter(KLineSubConfActivity.this, null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
        titleBar.setListener((v, action, extra) -> {
            // 2: 左侧返回按钮，3: 右侧文字（重置）
            if (action == 2) {
                onBackPressedSupport();
            }  else if (action == 3) {
                // The reset runs only when ClickUtils.isFastClick() returns true; otherwise the
                // tap is dropped.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                resetSettings();
            }
        });
    }

    /**
     * 页面关闭时，若无错误则发布kline参数更改消息
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The posted list is paras from the intent, read at destroy time, so it holds whatever
        // values its items have by then.
        if(!hasError){
            EventBus.getDefault().post(new KLineSettingsMessageEvent(200,pos,name,paras));
        }
    }

    @Override
    public void initData() {
        // Without an intent the fields stay unset and setDefault is skipped, so the title is not
        // filled either.
        if (getIntent() == null) {
            return;
        }
        // This is an unchecked cast of the serialized extra. pos falls back to 0 when the extra is
        // absent.
        paras = (List<KLineIndPara> ) getIntent().getSerializableExtra(DATA);
        title = getIntent().getStringExtra(TITLE);
        name = getIntent().getStringExtra(NAME);
        pos = getIntent().getIntExtra(POS,0);
        setDefault();

    }

    @Override
    public void onRetry() {
    }

    /**
     * Signed-out users are sent to registration and this screen is not opened.
     */
    public static void launch(Context context, int pos, String title, String name, List<KLineIndPara> paras) {
        if(!AuthUitls.hasAuth()){
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, KLineSubConfActivity.class);
        Bundle options = new Bundle();
        // The cast requires the list to be a Serializable implementation such as ArrayList; any
        // other List throws ClassCastException here.
        options.putSerializable(DATA,(Serializable) paras);
        options.putInt(POS,pos);
        options.putString(TITLE,title);
        options.putString(NAME,name);
        intent.putExtras(options);
        context.startActivity(intent);
    }


    /**
     * The title and page name are set even when the list is empty. A null or empty list returns
     * before showSuccess, so the success state is not shown.
     */
    private void setDefault() {
        titleBar.getCenterTextView().setText(title);
        mPageName=title+"设置";

        if (ObjectUtils.isEmpty(paras)) {
            return;
        }
        mAdapter.setNewData(paras);
        mAdapter.loadMoreEnd(false);
        showSuccess();
    }


    /**
     * 重置指标参数和是否显示k线
     */
    private void resetSettings() {

        // Only row 0 is used. Its items are read by fixed index, so that row needs at least 6
        // items for ma, 3 for macd, rsi and kdj, 2 for boll and vol, and 1 for wr; fewer throws
        // IndexOutOfBoundsException.
        List<KLineIndPara> mData = mAdapter.getData();
        if (CollectionUtils.isEmpty(mData)) {
            return;
        }
        List<KLineConf.ParaItem> items = mData.get(0).getItems();

        //重置后发消息通知图表刷新
        KLineParamsCache cache = new KLineParamsCache();
        // name must be non-null, because a String switch on null throws NullPointerException. Only
        // these exact lowercase names match. For any other name nothing is reset, but the adapter
        // refresh and syncParas still run. Only ma and vol also reset the show flags.
        switch (name) {
            case "ma":
                KLineParams.MA_1 = cache.MA_1;
                KLineParams.MA_2 = cache.MA_2;
                KLineParams.MA_3 = cache.MA_3;
                KLineParams.MA_4 = cache.MA_4;
                KLineParams.MA_5 = cache.MA_5;
                KLineParams.MA_6 = cache.MA_6;
                KLineParams.SHOW_MA1 = cache.SHOW_MA1;
                KLineParams.SHOW_MA2 = cache.SHOW_MA2;
                KLineParams.SHOW_MA3 = cache.SHOW_MA3;
                KLineParams.SHOW_MA4 = cache.SHOW_MA4;
                KLineParams.SHOW_MA5 = cache.SHOW_MA5;
                KLineParams.SHOW_MA6 = cache.SHOW_MA6;
                KLineConf.ParaItem item00 = items.get(0);
                KLineConf.ParaItem item01 = items.get(1);
                KLineConf.ParaItem item02 = items.get(2);
                KLineConf.ParaItem item03 = items.get(3);
                KLineConf.ParaItem item04 = items.get(4);
                KLineConf.ParaItem item05 = items.get(5);
                item00.setValue(KLineParams.MA_1 + "");
                item01.setValue(KLineParams.MA_2 + "");
                item02.setValue(KLineParams.MA_3 + "");
                item03.setValue(KLineParams.MA_4 + "");
                item04.setValue(KLineParams.MA_5 + "");
                item05.setValue(KLineParams.MA_6 + "");
                item00.setShow(KLineParams.SHOW_MA1);
                item01.setShow(KLineParams.SHOW_MA2);
                item02.setShow(KLineParams.SHOW_MA3);
                item03.setShow(KLineParams.SHOW_MA4);
                item04.setShow(KLineParams.SHOW_MA5);
                item05.setShow(KLineParams.SHOW_MA6);

                // The batch event carries three pipe-separated strings in the same slot order:
                // names, values and show flags. For example, with MA_1..MA_6 of 5,10,20,30,60,120
                // and only the first three shown, the values are "5|10|20|30|60|120" and the flags
                // "1|1|1|0|0|0".
                String mas = String.format("ma1|ma2|ma3|ma4|ma5|ma6");
                String maValue = String.format("%s|%s|%s|%s|%s|%s", KLineParams.MA_1, KLineParams.MA_2, KLineParams.MA_3, KLineParams.MA_4,
                        KLineParams.MA_5, KLineParams.MA_6);
                String flagShow = String.format("%s|%s|%s|%s|%s|%s", formatShow(KLineParams.SHOW_MA1), formatShow(KLineParams.SHOW_MA2), formatShow(KLineParams.SHOW_MA3), formatShow(KLineParams.SHOW_MA4)
                        , formatShow(KLineParams.SHOW_MA5), formatShow(KLineParams.SHOW_MA6));
                EventBus.getDefault().post(new KLineBatchUpdateMessageEvent(200, mas, maValue, flagShow));
                break;
            case "boll":
                KLineParams.BOLL_1 = cache.BOLL_1;
                KLineParams.BOLL_2 = cache.BOLL_2;
                KLineConf.ParaItem item10 = items.get(0);
                KLineConf.ParaItem item11 = items.get(1);
                item10.setValue(KLineParams.BOLL_1 + "");
                item11.setValue(KLineParams.BOLL_2 + "");


                String indName = name;
                // Single-indicator events carry comma-separated values. For example, BOLL_1=20 and
                // BOLL_2=2 give "20,2". The last two arguments are null here and in the other
                // single-indicator cases.
                String indPara = String.format("%s,%s", KLineParams.BOLL_1, KLineParams.BOLL_2);

                EventBus.getDefault().post(new KLineUpdateMessageEvent(200, indName, indPara, null, null));

                break;
            case "macd":
                KLineParams.MACD_1 = cache.MACD_1;
                KLineParams.MACD_2 = cache.MACD_2;
                KLineParams.MACD_3 = cache.MACD_3;
                KLineConf.ParaItem item20 = items.get(0);
                KLineConf.ParaItem item21 = items.get(1);
                KLineConf.ParaItem item22 = items.get(2);
                item20.setValue(KLineParams.MACD_1 + "");
                item21.setValue(KLineParams.MACD_2 + "");
                item22.setValue(KLineParams.MACD_3 + "");

                EventBus.getDefault().post(new KLineUpdateMessageEvent(200, name, String.format("%s,%s,%s", KLineParams.MACD_1, KLineParams.MACD_2, KLineParams.MACD_3), null, null));
                break;
            case "rsi":
                KLineParams.RSI_1 = cache.RSI_1;
                KLineParams.RSI_2 = cache.RSI_2;
                KLineParams.RSI_3 = cache.RSI_3;
                KLineConf.ParaItem item30 = items.get(0);
                KLineConf.ParaItem item31 = items.get(1);
                KLineConf.ParaItem item32 = items.get(2);
                item30.setValue(KLineParams.RSI_1 + "");
                item31.setValue(KLineParams.RSI_2 + "");
                item32.setValue(KLineParams.RSI_3 + "");

                EventBus.getDefault().post(new KLineUpdateMessageEvent(200, name, String.format("%s,%s,%s", KLineParams.RSI_1,
                        KLineParams.RSI_2, KLineParams.RSI_3), null, null));

                break;
            case "vol":

                KLineParams.VOL_1 = cache.VOL_1;
                KLineParams.VOL_2 = cache.VOL_2;
                KLineParams.SHOW_VOL1 = cache.SHOW_VOL1;
                KLineParams.SHOW_VOL2 = cache.SHOW_VOL2;
                KLineConf.ParaItem item40 = items.get(0);
                KLineConf.ParaItem item41 = items.get(1);
                item40.setValue(KLineParams.VOL_1 + "");
                item41.setValue(KLineParams.VOL_2 + "");
                item40.setShow(KLineParams.SHOW_VOL1);
                item41.setShow(KLineParams.SHOW_VOL2);

                // Same batch layout as ma, with two slots. For example, VOL_1=5, VOL_2=10 with
                // only the first shown gives "5|10" and "1|0".
                String vols = String.format("vol1|vol2");
                String volValue = String.format("%s|%s", KLineParams.VOL_1, KLineParams.VOL_2);
                String flagshow = String.format("%s|%s", formatShow(KLineParams.SHOW_VOL1), formatShow(KLineParams.SHOW_VOL2));
                EventBus.getDefault().post(new KLineBatchUpdateMessageEvent(200, vols, volValue, flagshow));


                break;
            case "kdj":
                KLineParams.KDJ_1 = cache.KDJ_1;
                KLineParams.KDJ_2 = cache.KDJ_2;
                KLineParams.KDJ_3 = cache.KDJ_3;

                KLineConf.ParaItem item50 = items.get(0);
                KLineConf.ParaItem item51 = items.get(1);
                KLineConf.ParaItem item52 = items.get(2);
                item50.setValue(KLineParams.KDJ_1 + "");
                item51.setValue(KLineParams.KDJ_2 + "");
                item52.setValue(KLineParams.KDJ_3 + "");

                EventBus.getDefault().post(new KLineUpdateMessageEvent(200, name, String.format("%s,%s,%s", KLineParams.KDJ_1,
                        KLineParams.KDJ_2, KLineParams.KDJ_3), null, null));

                break;
            case "wr":
                KLineParams.WR_1 = cache.WR_1;
                KLineConf.ParaItem item60 = items.get(0);
                item60.setValue(KLineParams.WR_1 + "");
                // WR has one parameter, so the value string is just that number, for example "10".
                EventBus.getDefault().post(new KLineUpdateMessageEvent(200, name, String.format("%s", KLineParams.WR_1), null, null));
                break;

        }

        // The items were changed in place, so the list must be redrawn for the reset values to
        // appear.
        mAdapter.notifyDataSetChanged();

        //同步参数的变化到原始配置集合中
        KParasUtils.syncParas();
    }

    /**
     * Maps a show flag to its slot text: true gives "1", false gives "0", and null gives an empty
     * slot. For example, flags true, null, false give "1||0".
     */
    private String formatShow(Boolean show) {
        if (show == null) {
            return "";
        }
        return show ? "1" : "0";
    }

}
