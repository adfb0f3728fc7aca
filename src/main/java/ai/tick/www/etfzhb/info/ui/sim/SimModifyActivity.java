/*
 * Lets a signed-in user edit the settings of one simulated follow of a strategy: the follow time,
 * starting capital, commission rates, price type per fund class, and whether history is kept or
 * reset on save. initData reads the follow id from the launching intent and asks the presenter for
 * the current settings. loadSimInfo copies them into the string fields and builds the four row
 * lists that back the four RecyclerViews. The row adapters start empty, so no row can be tapped
 * before that load arrives. Row taps open pickers and input dialogs that rewrite one field and one
 * row in place. saveAction packs every field into a pipe-separated string for the presenter's
 * update call, and a successful reply opens the stats page.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.SimCreateMessageEvent;
import ai.tick.www.etfzhb.info.bean.FollowOpBean;
import ai.tick.www.etfzhb.info.bean.NoticeConfigBean;
import ai.tick.www.etfzhb.info.bean.SimInfoResult;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.NoticeCfgAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.callback.ConfigInput;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.InputParams;
import com.mylhyl.circledialog.params.TextParams;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The presenter is typed by the generic parameter and reached through mPresenter. Its replies come
 * back through the loadSimInfo and loadUpdateResult callbacks of the contract view.
 */
public class SimModifyActivity extends BaseActivity<SimModifyPresenter> implements SimModifyContract.View{
    /**
     * Page name handed to the Umeng page statistics calls in onResume and onPause, so the start
     * and end of each visit are paired under the same key.
     */
    private static final String mPageName = "模拟跟单设置";

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.mInfoRecyclerView)
    RecyclerView mInfoRecyclerView;

    @BindView(R.id.mFeeRecyclerView)
    RecyclerView mFeeRecyclerView;

    @BindView(R.id.mPriceRecyclerView)
    RecyclerView mPriceRecyclerView;

    @BindView(R.id.mDataRecyclerView)
    RecyclerView mDataRecyclerView;

    /**
     * One adapter per section. Each holds NoticeConfigBean rows whose positions are fixed by
     * defaultValues, and the click switches in initViews rely on those positions.
     */
    private BaseQuickAdapter mInfoAdapter;
    private BaseQuickAdapter mFeeAdapter;
    private BaseQuickAdapter mPriceAdapter;
    private BaseQuickAdapter mDataAdapter;

    @BindColor(R.color.black_a6)
    int bg_press;

    @BindColor(R.color.black_a9)
    int bg;

    @BindColor(R.color.black_a1)
    int text_deep_black;

    @BindColor(R.color.black_a2)
    int text_gray_b;

    @BindColor(R.color.black_a3)
    int text_gray_w;

    @BindColor(R.color.org_c1)
    int submit_able;

    @BindColor(R.color.gray_submit_disable)
    int gray_submit_disable;

    /**
     * Strategy name from the intent. It is shown as the first info row.
     */
    private String title;

    /**
     * followid names the follow being edited in both the load and update requests. stid is used
     * only to build the strategy detail link on the first info row.
     */
    private String followid;
    private String stid;
    /**
     * Starting capital. It defaults to one million but is always replaced in initData from the
     * intent extra, and later by confChgCap.
     */
    private BigDecimal initcap = new BigDecimal(1000000);

    /**
     * Entry point. Without a login it opens registration instead and passes nothing on. initcap
     * travels as text and may carry grouping commas, which initData strips.
     */
    public static void launch(Context context, String followid, String stid, String title, String initcap){
        if (!AuthUitls.hasAuth()){
            RegisterActivity.launch(context);
            return;
        }
        Intent it = new Intent(context,SimModifyActivity.class);
        it.putExtra("followid",followid);
        it.putExtra("initcap",initcap);
        it.putExtra("stid",stid);
        it.putExtra("title",title);
        context.startActivity(it);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On API 22 and below the bar is only coloured and fitted to system windows. Newer
        // versions also colour the navigation bar and set its icon tone.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1){
            // In day mode the status bar text is dark. In any other mode it is light so it stays
            // readable on the same bar colour.
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO){
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true,0.3f)//修改状态栏字体颜色
                        .init();
            }else {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false,0.3f)//修改状态栏字体颜色
                        .init();
            }

        }else{
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO){
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true,0.3f)//修改状态栏字体颜色
                        .init();
            }else {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false,0.3f)//修改状态栏字体颜色
                        .init();
            }
        }

    }

    @Override
    protected void setListener() {
        super.setListener();
        // Resizes the window when the keyboard opens, so the input dialogs and lower rows stay
        // visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: back button
                if (action == 2) {
                    onBackPressed();
                }
            }
        });
    }

    @Override
    public void onRetry() {
        // Retry rereads the intent and repeats the info request. The lists are then rebuilt from
        // the reply in loadSimInfo.
        initData();
    }

    @Override
    public void initInjector(ApplicationComponent applicationComponent) {
        // Builds the HTTP component on top of the application component and injects this
        // activity's dependencies before use.
        DaggerHttpComponent.builder()
                .applicationComponent(applicationComponent)
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_sim_modify_cfg;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Only wires the list views here. Their data arrives later, through loadSimInfo.
        initViews();
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }
    
	@Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Sets up the four sections the same way: a vertical list, a divider, no load-more, fixed
     * size, and nested scrolling off. Each section also gets a child-click handler that dispatches
     * on row position.
     */
    private void initViews() {
        mInfoAdapter = new NoticeCfgAdapter(this,null);
        mInfoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mInfoRecyclerView.setAdapter(mInfoAdapter);
        mInfoAdapter.setEnableLoadMore(false);
        mInfoRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp,true,false));
        mInfoRecyclerView.setHasFixedSize(true);
        // Turning off nested scrolling lets each short list scroll with the page around it instead
        // of by itself.
        mInfoRecyclerView.setNestedScrollingEnabled(false);
        // Info rows: 0 is the strategy name, 1 the follow time, 2 the starting capital, as built
        // in defaultValues.
        mInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (position){
                    case 0:
                        // Opens the strategy detail page through the app's URL router, keyed by
                        // stid.
                        String url = "myetf://strategy/info?stid="+stid;
                        Routers.open(SimModifyActivity.this,url);
                        break;
                    case 1:
                        tradeTimeChoose();
                        break;
                    case 2:
                        onSetInitCap();
                        break;
                }
            }
        });

        mFeeAdapter = new NoticeCfgAdapter(this,null);
        mFeeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mFeeRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp,true,false));
        mFeeRecyclerView.setAdapter(mFeeAdapter);
        mFeeAdapter.setEnableLoadMore(false);
        mFeeRecyclerView.setHasFixedSize(true);
        mFeeRecyclerView.setNestedScrollingEnabled(false);
        // Fee rows: 0 is the ETF/LOF rate, 1 the ETF/LOF minimum commission, 2 the bond and
        // money-fund rate. Each row has its own input dialog.
        mFeeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (position){
                    case 0:
                        onSetFeeRate1();
                        break;
                    case 1:
                        onSetFee();
                        break;
                    case 2:
                        onSetFeeRate2();
                        break;
                }
            }
        });

        // The footer is inflated against the list's parent without attaching it, so its layout
        // params are resolved before the adapter adds it.
        View footer = LayoutInflater.from(this).inflate(R.layout.layout_sim_modify_footer, (ViewGroup) mFeeRecyclerView.getParent(), false);
        TextView footer_tv = footer.findViewById(R.id.footer_tv);
        footer_tv.setText("说明：建议先了解自己的开户券商的佣金规则，并按照实际佣金设置。如果自己开户佣金费率较高，可以联系官方小助手更换券商。");
        mFeeAdapter.addFooterView(footer);

        mPriceAdapter = new NoticeCfgAdapter(this,null);
        mPriceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPriceRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp,true,false));
        mPriceRecyclerView.setAdapter(mPriceAdapter);
        mPriceAdapter.setEnableLoadMore(false);
        mPriceRecyclerView.setHasFixedSize(true);
        mPriceRecyclerView.setNestedScrollingEnabled(false);
        // Price rows: 0 is for ordinary ETF/LOF, 1 for bond and money funds. The stored index
        // string becomes the picker's starting choice, so the current value shows selected when it
        // opens.
        mPriceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (position){
                    case 0:
                        onPrice1Set(Integer.parseInt(price1Cfg),position,"普通ETF/LOF");
                        break;
                    case 1:
                        onPrice2Set(Integer.parseInt(price2Cfg),position,"国债/货币ETF");
                        break;
                }
            }
        });

        View footer1 = LayoutInflater.from(this).inflate(R.layout.layout_sim_modify_footer, (ViewGroup) mPriceRecyclerView.getParent(), false);
        TextView footer_tv1 = footer1.findViewById(R.id.footer_tv);
        footer_tv1.setText("说明：如果资金量较大，最终模拟交易的成交价格与实际可能存在一定的出入。");
        mPriceAdapter.addFooterView(footer1);

        mDataAdapter = new NoticeCfgAdapter(this,null);
        mDataRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDataRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp,true,false));
        mDataRecyclerView.setAdapter(mDataAdapter);
        mDataAdapter.setEnableLoadMore(false);
        mDataRecyclerView.setHasFixedSize(true);
        mDataRecyclerView.setNestedScrollingEnabled(false);
        // Data rows act as a two-way radio choice stored in data2Cfg: "0" keeps history and "1"
        // reinitialises. The last field of each row is "1" only on the chosen row.
        mDataAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (position){
                    case 0:
                        // With only the reinitialise row left there is nothing to switch.
                        if(hidData.size() < 2){
                            break;
                        }
                        // Both rows are rebuilt so exactly one carries the "1" flag. For example,
                        // choosing row 0 gives the flags "1" and "0".
                        data2Cfg = "0";
                        hidData.set(0,new NoticeConfigBean(10,"保留","下次买入按照最新交易设置计算价格和数量","",data2Cfg.equals("0")?"1":"0"));
                        hidData.set(1,new NoticeConfigBean(10,"重新初始化","删除历史数据并按照最新交易设置初始化","",data2Cfg.equals("1")?"1":"0"));
                        adapter.notifyDataSetChanged();
                        break;
                    case 1:
                        // Choosing row 1 sets data2Cfg to "1", which makes saveAction ask for
                        // confirmation before it submits.
                        data2Cfg = "1";
                        hidData.set(0,new NoticeConfigBean(10,"保留","下次买入按照最新交易设置计算价格和数量","",data2Cfg.equals("0")?"1":"0"));
                        hidData.set(1,new NoticeConfigBean(10,"重新初始化","删除历史数据并按照最新交易设置初始化","",data2Cfg.equals("1")?"1":"0"));
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * The lists are created in defaultValues. Setters replace items by index in them, so those
     * indices must match the order used there.
     */
    private List<NoticeConfigBean> infoData;
    private List<NoticeConfigBean> feeData;
    private List<NoticeConfigBean> priceData;
    private List<NoticeConfigBean> hidData;
    @Override
    public void initData() {
        // With no intent there is nothing to load, so the lists stay unset and the page stays
        // empty.
        if(getIntent() == null){
            return;
        }

        Intent it = getIntent();
        title = it.getStringExtra("title");
        followid = it.getStringExtra("followid");
        stid = it.getStringExtra("stid");
        // Grouping commas are stripped before parsing, for example "1,000,000" becomes 1000000.
        // The BigDecimal constructor does not accept them.
        String init = it.getStringExtra("initcap").replace(",","");
        initcap = new BigDecimal(init);

        // Starts the load whose result arrives in loadSimInfo.
        mPresenter.simInfo(followid);
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this,getClass(),mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this,getClass(),mPageName);
    }

    /**
     * Fallback settings, kept when the server reply is missing or its trade settings have fewer
     * than six fields. The same six strings are what submitAction sends back.
     */
    private String timeset = "09:35";
    private String feerate1Cfg = "1";
    private String feeCfg = "5";
    private String feerate2Cfg = "0";
    /**
     * Price types are stored as index strings into getChoosePrice: "0", "1" or "2".
     */
    private String price1Cfg = "0";
    private String price2Cfg = "0";
    /**
     * "0" keeps history and "1" reinitialises on save. confChgCap forces "1".
     */
    private String data2Cfg = "0";

    /**
     * Rebuilds all four row lists from the current fields. The order of adds fixes the positions
     * that the click handlers and the set calls elsewhere depend on.
     */
    private void defaultValues(){
        infoData = new ArrayList<>();
        infoData.add(new NoticeConfigBean(2,"跟单策略名",title,0));
        infoData.add(new NoticeConfigBean(2,"跟单时间点",timeset,0));
        // The capital is shown grouped with commas here, while submitAction sends the ungrouped
        // "#.##" form.
        infoData.add(new NoticeConfigBean(2,"初始资金量",MyUtils.formatMoney(initcap,"#,###.##"),0));

        feeData = new ArrayList<>();
        feeData.add(new NoticeConfigBean(2,"普通ETF/LOF佣金费率",String.format("万分之%s",feerate1Cfg),0));
        feeData.add(new NoticeConfigBean(2,"普通ETF/LOF最低佣金",String.format("%s元",feeCfg),0));
        feeData.add(new NoticeConfigBean(2,"国债/货币ETF佣金费率",String.format("万分之%s",feerate2Cfg),0));

        priceData = new ArrayList<>();
        // Turns the stored index strings into the labels shown on the price rows.
        String btn_text1 = getPriceName(price1Cfg);
        String btn_text2 = getPriceName(price2Cfg);
        priceData.add(new NoticeConfigBean(2,"普通ETF/LOF",btn_text1,0));
        priceData.add(new NoticeConfigBean(2,"国债/货币ETF",btn_text2,0));

        hidData = new ArrayList<>();
        // The flag in the last field marks which of the two rows is chosen, derived from data2Cfg.
        hidData.add(new NoticeConfigBean(10,"保留","下次买入按照最新交易设置计算价格和数量","",data2Cfg.equals("0")?"1":"0"));
        hidData.add(new NoticeConfigBean(10,"重新初始化","删除历史数据并按照最新交易设置初始化","",data2Cfg.equals("1")?"1":"0"));
    }

    /**
     * Maps "0" and "1" to the first two price labels. Any other key, including "2", falls to the
     * third. The order matches getChoosePrice, so an index picked there maps back to the same
     * label here.
     */
    private String getPriceName(String key){
        String btn_text;
        if(key.equals("0")){
            btn_text = "对手价";
        }else if(key.equals("1")){
            btn_text = "最新价";
        }else {
            btn_text = "挂单价";
        }
        return btn_text;
    }

    /**
     * Returns the parsed value, or null when the text is not a decimal number or is below zero.
     * "-3" and "abc" give null, "0" and "12.5" pass. The input dialogs allow a sign to be typed,
     * so this is where negatives are turned away.
     */
    private BigDecimal parseNonNegative(String input){
        try {
            BigDecimal value = new BigDecimal(input);
            return value.signum() < 0 ? null : value;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    //时间选择器
    private void tradeTimeChoose() {
        // Builds a two-level picker: the hour first, then the minutes valid for that hour. The
        // hours and minutes lists run in parallel, so hours.get(i) pairs with minutes.get(i).
        List<String> hours = new ArrayList<>();
        List<List<String>> minutes = new ArrayList<>();

        List<String> pmsHours = new ArrayList<>();
        List<List<String>> pmsMinutes = new ArrayList<>();
        // Morning session. 09 runs from minute 30 to 59, 10 from 00 to 59, and 11 from 00 to 30.
        for (int i = 9; i <= 11; i++) {
            String hour = String.format("%02d", i);
            pmsHours.add(hour);
            List<String> minute = new ArrayList<>();
            //特殊处理开始时间
            int start = 0;
            if(i == 9){
                start = 30;
            }
            //特殊处理结束时间
            int end = 59;
            if(i == 11){
                end = 30;
            }

            for (int j = start; j <= end; j++) {
                minute.add(String.format("%02d", j));
            }
            pmsMinutes.add(minute);
        }


        List<String> hour_test = new ArrayList<>();
        List<List<String>> pmeMinutes= new ArrayList<>();
        // Afternoon session. 13 and 14 have minutes 00 to 59, and 15 has only 00, since its end is
        // 0.
        for (int i = 13; i <= 15; i++) {
            String hour = String.format("%02d", i);
            hour_test.add(hour);
            List<String> minute = new ArrayList<>();

            //特殊处理结束时间
            int end = 59;
            if(i == 15){
                end = 0;
            }

            for (int j = 0; j <= end; j++) {
                minute.add(String.format("%02d", j));
            }
            pmeMinutes.add(minute);
        }

        // The morning hours come before the afternoon ones in both lists, keeping the two lists
        // aligned by index.
        hours.addAll(pmsHours);
        hours.addAll(hour_test);

        minutes.addAll(pmsMinutes);
        minutes.addAll(pmeMinutes);

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option, int options1, int options2, View v) {
                // option is the hour index and options1 the minute index within that hour. For
                // example, 0 and 5 give "09" with minute list 30..59, so "09:35". And 2 and 5 give
                // "11:05".
                String hour = hours.get(option);
                String minute = minutes.get(option).get(options1);
                timeset = hour + ":" + minute;
                // This row is built with a different constructor than in defaultValues, passing
                // the time in the later arguments.
                infoData.set(1,new NoticeConfigBean(2,"跟单时间点","",timeset,timeset));
                mInfoAdapter.notifyDataSetChanged();
            }
        })
                .setSelectOptions(0, 0)
                .setTitleText("跟踪时间点")
                .isCenterLabel(false)
                .setLabels("时", "分", "")
                .setSubmitColor(getResources().getColor(R.color.org_c1))
                .setCancelColor(getResources().getColor(R.color.black_a2))
                .setTextColorCenter(getResources().getColor(R.color.org_c1))
                .setTextColorOut(getResources().getColor(R.color.black_a3))
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .setTitleBgColor(getResources().getColor(R.color.black_a10))
                .setBgColor(getResources().getColor(R.color.black_a9))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .setBackgroundId(0x66000000)
                .build();
        pvOptions.setPicker(hours, minutes);//二级选择器
        pvOptions.show();
    }

    /**
     * Dialog for the starting capital. A valid new value is not applied here: it goes to
     * confChgCap, which asks for confirmation first.
     */
    public void onSetInitCap(){
        // CircleColor.divider is a static shared by every dialog, so each builder sets it before
        // building. Input dialogs use one colour and confirmation dialogs another.
        CircleColor.divider = getResources().getColor(R.color.black_a7);

        // Prefills the field with the current capital, ungrouped.
        final String current = MyUtils.formatMoney(initcap, "#.##");
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setTitle("请输入资金量")
                .setInputHint("请输入数字")
                .setInputHeight(44)
                .setInputShowKeyboard(true)
                .setInputEmoji(false)
                .setInputText(current)
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                    }
                })
                .configInput(new ConfigInput() {
                    @Override
                    public void onConfig(InputParams params) {
                        params.gravity = Gravity.CENTER_VERTICAL;
                        params.inputType = InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED|InputType.TYPE_NUMBER_FLAG_DECIMAL;
                        params.textColor = getResources().getColor(R.color.black_a1);
                        params.strokeColor = getResources().getColor(R.color.black_a5);
                        params.textSize = 13;
                    }
                })
                .setNegative("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                })
                .setPositiveInput("确定", new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        if(!TextUtils.isEmpty(text)){
                            String input = text.replace(",","");
                            // Empty text is skipped and treated as accepted with no change. Text
                            // that is not a number, or is negative, is rejected with a toast.
                            if(parseNonNegative(input) == null) {
                                T("请输入数字");
                                return false;
                            }
                            // Rejects values whose "#"-formatted form is longer than ten
                            // characters.
                            if(MyUtils.format(new BigDecimal(input),"#").length() > 10) {
                                T("请输入十位数以内的数");
                                return false;
                            }
                            // compareTo ignores scale, so "1000000.00" counts as equal to 1000000
                            // and no confirmation is raised for it.
                            if(initcap.compareTo(new BigDecimal(input)) != 0){
                                confChgCap(new BigDecimal(input));
                            }
                        }
                        return true;
                    }
                })
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textSize = 17;
                        params.textColor = getResources().getColor(R.color.black_a2);
                    }
                })
                .configPositive(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textSize = 17;
                        params.textColor = getResources().getColor(R.color.blue_b1);
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Confirms a capital change. On confirm it updates initcap and the capital row, and forces a
     * reinitialise, since the history no longer matches the capital.
     */
    void confChgCap(BigDecimal bigDecimal){
        // Confirmation dialogs use a different divider colour from the input dialogs, and the
        // static must be reset each time.
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.backgroundColor = getResources().getColor(R.color.black_a9);
                        params.backgroundColorPress = bg_press;
                    }
                })
                .setText("修改初始资金量后，当前策略跟单历史记录将被删除并重新初始化")
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params) {
                        params.padding = new int[]{10, 20, 10, 15};
                        params.textSize = 16;
                        params.textColor = text_deep_black;
                    }
                })
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textSize = 17;
                        params.textColor = text_gray_w;
                    }
                })
                .configPositive(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textSize = 17;
                        params.textColor = submit_able;
                    }
                })
                .setNegative("取消", null)
                .setPositive("确定修改", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initcap = bigDecimal;
                        infoData.set(2,new NoticeConfigBean(2,"初始资金量","",MyUtils.formatMoney(initcap,"#,###.##"),MyUtils.formatMoney(initcap,"#,###.##")));
                        mInfoAdapter.notifyDataSetChanged();
                        // The data section is cut to the single reinitialise row, so keep can no
                        // longer be chosen. The size check in the data click handler then skips
                        // position 0.
                        hidData = new ArrayList<>();
                        data2Cfg = "1";
                        hidData.add(new NoticeConfigBean(10,"重新初始化","删除历史数据并按照最新交易设置初始化","",data2Cfg.equals("1")?"1":"0"));
                        // setNewData is needed because hidData is now a new list, not the one the
                        // adapter held before.
                        mDataAdapter.setNewData(hidData);
                        mDataAdapter.notifyDataSetChanged();
                    }
                })
                .show(getSupportFragmentManager());
    }

    //重新初始化
    void confReset(){
        // Shown by saveAction when data2Cfg is "1". The submit only happens on confirm, and cancel
        // leaves everything unsent.
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.backgroundColor = getResources().getColor(R.color.black_a9);
                        params.backgroundColorPress = bg_press;
                    }
                })
                .setText("勾选重新初始化后，当前策略跟单历史记录将被删除并重新初始化")
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params) {
                        params.padding = new int[]{10, 20, 10, 15};
                        params.textSize = 16;
                        params.textColor = text_deep_black;
                    }
                })
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textSize = 17;
                        params.textColor = text_gray_w;
                    }
                })
                .configPositive(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textSize = 17;
                        params.textColor = submit_able;
                    }
                })
                .setNegative("取消", null)
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts the creation event on the default EventBus before sending the
                        // update. Subscribers are wherever the event is registered.
                        EventBus.getDefault().post(new SimCreateMessageEvent());
                        submitAction();
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Input dialog for the bond and money-fund commission rate, in units of one ten-thousandth,
     * written to feerate2Cfg and fee row 2.
     */
    public void onSetFeeRate2(){
        CircleColor.divider = getResources().getColor(R.color.black_a7);

        // Prefill comes from parsing the stored string, so feerate2Cfg must always stay numeric
        // text.
        final String current = MyUtils.formatMoney(new BigDecimal(feerate2Cfg), "#.##");
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setTitle("请输入佣金费率（万分之）")
                .setInputHint("请输入数字")
                .setInputHeight(44)
                .setInputShowKeyboard(true)
                .setInputEmoji(false)
                .setInputText(current)
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                    }
                })
                .configInput(new ConfigInput() {
                    @Override
                    public void onConfig(InputParams params) {
                        params.gravity = Gravity.CENTER_VERTICAL;
                        params.inputType = InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED|InputType.TYPE_NUMBER_FLAG_DECIMAL;
                        params.textColor = getResources().getColor(R.color.black_a1);
                        params.strokeColor = getResources().getColor(R.color.black_a5);
                        params.textSize = 13;
                    }
                })
                .setNegative("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                })
                .setPositiveInput("确定", new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        if(!TextUtils.isEmpty(text)){
                            String input = text.replace(",","");
                            if(parseNonNegative(input) == null) {
                                T("请输入数字");
                                return false;
                            }
                            // Rejects values whose "#"-formatted form is longer than three
                            // characters. The same limit applies in all three fee dialogs.
                            if(MyUtils.format(new BigDecimal(input),"#").length() > 3) {
                                T("请输入三位数以内的数");
                                return false;
                            }

                            // The raw text, with commas removed, is stored as entered. It goes
                            // into the display row and later into the trade set string.
                            feerate2Cfg = input;
                            feeData.set(2,new NoticeConfigBean(2,"国债/货币ETF佣金费率",String.format("万分之%s",feerate2Cfg),0));
                            mFeeAdapter.notifyDataSetChanged();
                        }
                        return true;
                    }
                })
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textSize = 17;
                        params.textColor = getResources().getColor(R.color.black_a2);
                    }
                })
                .configPositive(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textSize = 17;
                        params.textColor = getResources().getColor(R.color.blue_b1);
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Input dialog for the ETF/LOF minimum commission in yuan, written to feeCfg and fee row 1.
     */
    public void onSetFee(){
        CircleColor.divider = getResources().getColor(R.color.black_a7);

        final String current = MyUtils.formatMoney(new BigDecimal(feeCfg), "#.##");
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setTitle("请输入最低佣金")
                .setInputHint("请输入数字")
                .setInputHeight(44)
                .setInputShowKeyboard(true)
                .setInputEmoji(false)
                .setInputText(current)
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                    }
                })
                .configInput(new ConfigInput() {
                    @Override
                    public void onConfig(InputParams params) {
                        params.gravity = Gravity.CENTER_VERTICAL;
                        params.inputType = InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED|InputType.TYPE_NUMBER_FLAG_DECIMAL;
                        params.textColor = getResources().getColor(R.color.black_a1);
                        params.strokeColor = getResources().getColor(R.color.black_a5);
                        params.textSize = 13;
                    }
                })
                .setNegative("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                })
                .setPositiveInput("确定", new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        if(!TextUtils.isEmpty(text)){
                            String input = text.replace(",","");
                            if(parseNonNegative(input) == null) {
                                T("请输入数字");
                                return false;
                            }
                            // The length limit is the same three-character check as for the rates.
                            if(MyUtils.format(new BigDecimal(input),"#").length() > 3) {
                                T("请输入三位数以内的数");
                                return false;
                            }

                            // feeCfg is also the prefill source for the next opening, via the
                            // BigDecimal parse above.
                            feeCfg = input;
                            feeData.set(1,new NoticeConfigBean(2,"普通ETF/LOF最低佣金",String.format("%s元",feeCfg),0));
                            mFeeAdapter.notifyDataSetChanged();
                        }
                        return true;
                    }
                })
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textSize = 17;
                        params.textColor = getResources().getColor(R.color.black_a2);
                    }
                })
                .configPositive(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textSize = 17;
                        params.textColor = getResources().getColor(R.color.blue_b1);
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Input dialog for the ETF/LOF commission rate, in units of one ten-thousandth, written to
     * feerate1Cfg and fee row 0.
     */
    public void onSetFeeRate1(){
        CircleColor.divider = getResources().getColor(R.color.black_a7);

        // This prefill uses the grouped pattern. The comma stripping below means a grouped value
        // typed back is still accepted.
        final String current = MyUtils.formatMoney(new BigDecimal(feerate1Cfg), "#,###.##");
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setTitle("请输入佣金费率（万分之）")
                .setInputHint("请输入数字")
                .setInputHeight(44)
                .setInputShowKeyboard(true)
                .setInputEmoji(false)
                .setInputText(current)
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                    }
                })
                .configInput(new ConfigInput() {
                    @Override
                    public void onConfig(InputParams params) {
                        params.gravity = Gravity.CENTER_VERTICAL;
                        params.inputType = InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED|InputType.TYPE_NUMBER_FLAG_DECIMAL;
                        params.textColor = getResources().getColor(R.color.black_a1);
                        params.strokeColor = getResources().getColor(R.color.black_a5);
                        params.textSize = 13;

                        params.showSoftKeyboard = true;
                    }
                })
                .setNegative("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                })
                .setPositiveInput("确定", new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        if(!TextUtils.isEmpty(text)){
                            // Commas are removed before parsing, so "1,000" is checked as 1000 and
                            // fails the three-character limit.
                            String input = text.replace(",","");
                            if(parseNonNegative(input) == null) {
                                T("请输入数字");
                                return false;
                            }
                            if(MyUtils.format(new BigDecimal(input),"#").length() > 3) {
                                T("请输入三位数以内的数");
                                return false;
                            }

                            // Row 0 of feeData holds this rate, and the adapter redraws the
                            // changed row.
                            feerate1Cfg = input;
                            feeData.set(0,new NoticeConfigBean(2,"普通ETF/LOF佣金费率",String.format("万分之%s",feerate1Cfg),0));
                            mFeeAdapter.notifyDataSetChanged();
                        }
                        return true;
                    }
                })
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textSize = 17;
                        params.textColor = getResources().getColor(R.color.black_a2);
                    }
                })
                .configPositive(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textSize = 17;
                        params.textColor = getResources().getColor(R.color.blue_b1);
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * The label order defines the price index: 0, 1 and 2 are what price1Cfg and price2Cfg store,
     * and what getPriceName maps back.
     */
    private ArrayList<String> getChoosePrice() {
        ArrayList<String> options1Items = new ArrayList<>();

        options1Items.add("对手价");
        options1Items.add("最新价");
        options1Items.add("挂单价");

        return options1Items;
    }

    /**
     * Builds a fresh label list and returns the label at the given picker index, which lies
     * between 0 and 2.
     */
    private String getPriceByIndex(int index){
        return getChoosePrice().get(index);
    }

    /**
     * Picker for the ordinary ETF/LOF price type. It stores the chosen index as a string and
     * replaces the row at position with the matching label.
     */
    public void onPrice1Set(int selectedIndex, final int position, final String title){
        ArrayList<String> chooseIdeas = getChoosePrice();
        //先得到选择器对象
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3, View v) {
                //返回的分别是三个级别的选中位置
                price1Cfg = options1 + "";
                // The row keeps the title passed in, so the label stays consistent with the click
                // handler's wording.
                priceData.set(position,new NoticeConfigBean(2,title,getPriceByIndex(options1),0));
                mPriceAdapter.notifyDataSetChanged();
            }
        })
                .setTitleText("请选择价格种类")
                .setSelectOptions(selectedIndex,1)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSubmitColor(getResources().getColor(R.color.org_c1))
                .setCancelColor(getResources().getColor(R.color.black_a2))
                .setTextColorCenter(getResources().getColor(R.color.org_c1))
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .setTitleBgColor(getResources().getColor(R.color.black_a10))
                .setTextColorOut(getResources().getColor(R.color.black_a3))
                .setBgColor(getResources().getColor(R.color.black_a9))
                .setDividerColor(getResources().getColor(R.color.black_a7))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .setBackgroundId(0x66000000)
                .build();

        pvOptions.setPicker(chooseIdeas);//添加数据源
        pvOptions.show();
    }

    /**
     * Same as onPrice1Set, but it writes price2Cfg for the bond and money-fund row.
     */
    public void onPrice2Set(int selectedIndex, final int position, final String title){
        ArrayList<String> chooseIdeas = getChoosePrice();
        //先得到选择器对象
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3, View v) {
                //返回的分别是三个级别的选中位置
                price2Cfg = options1 + "";
                // position comes from the click handler, which is 1 here.
                priceData.set(position,new NoticeConfigBean(2,title,getPriceByIndex(options1),0));
                mPriceAdapter.notifyDataSetChanged();
            }
        })
                .setTitleText("请选择价格种类")
                .setSelectOptions(selectedIndex,1)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSubmitColor(getResources().getColor(R.color.org_c1))
                .setCancelColor(getResources().getColor(R.color.black_a2))
                .setTextColorCenter(getResources().getColor(R.color.org_c1))
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .setTitleBgColor(getResources().getColor(R.color.black_a10))
                .setTextColorOut(getResources().getColor(R.color.black_a3))
                .setBgColor(getResources().getColor(R.color.black_a9))
                .setDividerColor(getResources().getColor(R.color.black_a7))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .setBackgroundId(0x66000000)
                .build();

        pvOptions.setPicker(chooseIdeas);//添加数据源
        pvOptions.show();
    }

    @Override
    public void loadUpdateResult(FollowOpBean result) {
        // Any status other than 1, or no result at all, counts as a failure. The user is told, and
        // the page stays open with its edits.
        if(result == null || result.getStatus() != 1){
            T("网络或服务异常");
            return;
        }
        T(result.getDesc());
        // On success the server's message is shown, this page is closed, and the stats page opens
        // with the follow id the reply returns.
        onBackPressed();
        SimStatsActivity.launch(this,result.getFollowid());
    }

    @Override
    public void loadSimInfo(SimInfoResult result) {
        if(result != null){
            timeset = result.getTimeset();
            // The split takes a regex, and the pipe must be escaped, or it would be read as
            // alternation. Trailing empty fields are dropped, so "1|5|0|0|0|" gives five parts and
            // the defaults are kept.
            String[] cfgs = result.getTradeset().split("\\|");
            // Fields are taken by position, matching the order written by submitAction. For
            // example, "1|5|0|0|0|0" sets rates 1 and 0, a minimum of 5, both price types to index
            // 0, and keep-history.
            if(cfgs.length >= 6){
                feerate1Cfg = cfgs[0];
                feeCfg = cfgs[1];
                feerate2Cfg = cfgs[2];

                price1Cfg = cfgs[3];
                price2Cfg = cfgs[4];

                data2Cfg = cfgs[5];
            }
            showSuccess();
        }else{
            // A null reply still falls through, so the rows are built from the defaults and the
            // intent values.
            showNoData();
        }

        // The lists are rebuilt only now, after the fields are final, and handed to the adapters.
        // Until this point the adapters have no rows.
        defaultValues();
        mInfoAdapter.setNewData(infoData);
        mFeeAdapter.setNewData(feeData);
        mPriceAdapter.setNewData(priceData);
        mDataAdapter.setNewData(hidData);
        mInfoAdapter.notifyDataSetChanged();
        mFeeAdapter.notifyDataSetChanged();
        mPriceAdapter.notifyDataSetChanged();
        mDataAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.sta_btn)
    void saveAction(){
        // Reinitialising deletes history, so it needs the confirmation in confReset. Keeping
        // history submits right away.
        if(data2Cfg.equals("1")){
            confReset();
        }else {
            submitAction();
        }
    }

    /**
     * Sends the current settings. The six fields are joined in the order that loadSimInfo reads
     * back, with the defaults giving "1|5|0|0|0|0".
     */
    private void submitAction(){
        String trade_set = String.format("%s|%s|%s|%s|%s|%s",feerate1Cfg,feeCfg,feerate2Cfg,price1Cfg,price2Cfg,data2Cfg);
        // The capital is formatted with a pattern that has no grouping, unlike the displayed row,
        // so no commas go to the server.
        String capital = MyUtils.format(initcap,"#.##");
        String userid = UUIDUtils.getLoggedUID();
        mPresenter.simUpdate(userid,followid,timeset,capital,trade_set);
    }
}
