/*
 * Shows the valuation detail of one index, named by the code and name extras from launch, as four
 * fragments: index info, PE curve, PB curve and related funds. initData asks the presenter for the
 * index info. loadInfoData stores it in the static INFO_DATA and posts VInfoMessageEvent, and only
 * when the info carries a PE TTM value does it request the valuation chart. loadValuationData
 * stores that chart in CHART_DATA before posting VChartMessageEvent. Without a PE TTM value, a
 * dialog reports that there is no valuation data. The related-funds fragment writes the first
 * fund's code back through setProdCode.
 */
package ai.tick.www.etfzhb.info.ui.valuation;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.VChartMessageEvent;
import ai.tick.www.etfzhb.event.VInfoMessageEvent;
import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
import ai.tick.www.etfzhb.info.bean.ValuationChart;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.greenrobot.eventbus.EventBus;

public class ValuationDetailActivity extends BaseActivity<ValuationDetailPresenter> implements ValuationDetailContract.View {

    public static final String NAME = "name";
    public static final String CODE = "code";
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    /**
     * Static so the fragments can read the last loaded info once the event arrives; it is set
     * before the event is posted, and another detail screen overwrites it.
     */
    public static IndexInfoBean INFO_DATA;
    /**
     * Filled by loadValuationData before VChartMessageEvent is posted, and shared the same way as
     * INFO_DATA.
     */
    public static ValuationChart CHART_DATA;
    private String peStartDate;
    private String pbStartDate;
    private String name;
    private String code;
    /**
     * Set by VaCompareProdFragment to the first related fund's code, only while it is still empty.
     */
    private String prodCode;
    private final String mPageName="指数估值-详情";

    public String getProdCode() {
        return prodCode;
    }

    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
    }

    public String getPeStartDate() {
        return peStartDate;
    }

    public void setPeStartDate(String peStartDate) {
        this.peStartDate = peStartDate;
    }

    public String getPbStartDate() {
        return pbStartDate;
    }

    public void setPbStartDate(String pbStartDate) {
        this.pbStartDate = pbStartDate;
    }

    /**
     * param1 is stored as the index code and param2 as its name.
     */
    public static void launch(Context context, String param1,String param2) {
        Intent intent = new Intent(context, ValuationDetailActivity.class);
        intent.putExtra(CODE,param1);
        intent.putExtra(NAME,param2);
        context.startActivity(intent);
    }


    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // Up to API 22 the bar fits system windows and only the status bar is coloured; later
        // versions colour the navigation bar too. In both cases MODE_NIGHT_NO gets dark status bar
        // text and any other mode gets light text.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if ((AppCompatDelegate.getDefaultNightMode()) == AppCompatDelegate.MODE_NIGHT_NO) {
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

        } else {
            if ((AppCompatDelegate.getDefaultNightMode()) == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true,0.3f)//状态栏字色
                        .init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false,0.3f)//状态栏字色
                        .init();
            }


        }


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

        // Each of the four fragments replaces the content of its own container, so a repeated call
        // swaps them instead of stacking them.
        initInfoFragment();
        initPeChartFragment();
        initPbChartFragment();
        initRelateFragment();
    }


    @Override
    protected void setListener() {
        super.setListener();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Title bar action 2 goes back and 3 opens the valuation guide; other actions are ignored.
        titleBar.setListener((view, action, extra) -> {
            if(action==2){
                onBackPressed();
            }else if(action==3){
               ValuationGuideActivity.launch(this);
            }
        });
    }


    private void initInfoFragment() {
        if(getIntent()==null){
            return;
        }
        code=getIntent().getStringExtra(CODE);
        name=getIntent().getStringExtra(NAME);

        Fragment Fragment= IndexInfoFragment.newInstance(code,name);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_info_fl,Fragment).commit();
    }


    private void initPeChartFragment() {
        if(getIntent()==null){
            return;
        }
        code=getIntent().getStringExtra(CODE);
        name=getIntent().getStringExtra(NAME);
        Fragment Fragment= ValuationPeCurveTabFragment.newInstance(0);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_chart_fl,Fragment).commit();


    }

    private void initPbChartFragment() {
        if(getIntent()==null){
            return;
        }
        code=getIntent().getStringExtra(CODE);
        name=getIntent().getStringExtra(NAME);

        Fragment Fragment= ValuationPbCurveTabFragment.newInstance(1);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_chart_f2,Fragment).commit();

    }


     private void initRelateFragment() {
        if(getIntent()==null){
            return;
        }
        code=getIntent().getStringExtra(CODE);
        name=getIntent().getStringExtra(NAME);
        // Passes name and code in the fragment's (name, indexcode, fundType) order and limits
        // funds to ETF and LOF.
        Fragment Fragment= VaCompareProdFragment.newInstance(name,code,"ETF,LOF");
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_relate_fl,Fragment).commit();


    }


    @Override
    public void onRetry() {

    }

    @Override
    public void initData() {

        if(getIntent()==null){
            return;
        }

        code=getIntent().getStringExtra(CODE);
        name=getIntent().getStringExtra(NAME);
        // Only the info is fetched here; the valuation chart waits for loadInfoData.
        mPresenter.getIndexInfo(code);
    }


    @Override
    public void loadInfoData(IndexInfoBean bean) {

        // Stored even when null, so fragments that read it after this point see the empty result.
        INFO_DATA=bean;
        // The chart request needs a PE TTM value; a null bean, missing data or missing PE TTM
        // shows the dialog instead.
        if(bean!=null&&bean.getData()!=null&&bean.getData().getPettm()!=null){

            EventBus.getDefault().post(new VInfoMessageEvent(200));

            mPresenter.getIndexValuation(code);
        }else{

            // Writes the library's shared static divider colour, so later CircleDialogs use it as
            // well.
            CircleColor.divider=getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_center,dialogView -> {
                        TextView noDataMsg=dialogView.findViewById(R.id.dlg_tv);
                        noDataMsg.setText("当前指数没有估值数据");
                        dialogView.setBackgroundColor(getResources().getColor(R.color.black_a12));
                        noDataMsg.setTextColor(getResources().getColor(R.color.black_a1));
                    })

                    .setCancelable(true)
                    .configDialog(params -> {

                        params.backgroundColor=getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress=getResources().getColor(R.color.black_a6);


                    }).configText(params -> {

                        params.textSize=14;
                        params.textColor=getResources().getColor(R.color.black_a1);
                    })
                    .configPositive(params -> {

                        params.textSize=17;
                        params.textColor=getResources().getColor(R.color.blue_b1);

                    })

                    .setPositive("我知道了", view -> onBackPressedSupport() ).show(getSupportFragmentManager());


        }
    }

    @Override
    public void loadValuationData(ValuationChart bean) {
        CHART_DATA=bean;
        // A null chart is still stored, but no event is posted for it.
        if(bean!=null){
            EventBus.getDefault().post(new VChartMessageEvent(200));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Page statistics start here and end in onPause, so each visible period is counted under
        // mPageName.
        UmengUtils.startStatistics(this,this.getClass(),mPageName);
    }

    @Override
    protected void onPause() {
        super.onPause();

        UmengUtils.endStatistics(this,this.getClass(),mPageName);
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Swipe-back is turned off for this screen.
        return false;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_valuation_info;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
