/*
 * Shows the report of one batch back-test task, identified by taskid, and lets the user open
 * configuration screens for it or save the page as an image. initData sends taskid to the
 * presenter, and the reply arrives in loadBackTestModelResult. That method stores the report in
 * the static Constants.batchTaskReport before adding the info, comparison and stats fragments. The
 * reset button asks for task info, and loadInfoResult picks a configuration screen by task type;
 * getPara and loadParaResult pick one by strategy model. The download button captures the scroll
 * view to a JPG, redraws it in process, and opens the saved file in onSaveResult.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.BatchInfoResult;
import ai.tick.www.etfzhb.info.bean.BatchParaResult;
import ai.tick.www.etfzhb.info.bean.BatchTaskReport;
import ai.tick.www.etfzhb.info.bean.ParaIndlist;
import ai.tick.www.etfzhb.info.bean.ParaStocklist;
import ai.tick.www.etfzhb.info.bean.ParaValuelist;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.OpzParaChooseAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model1.BackTestM1ConfigActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model3.BackTestM3ConfigActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model4.BackTestM4ConfigActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.ActivityUtils;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.github.tifezh.kchartlib.utils.DateUtil;
import com.hd.viewcapture.CaptureManager;
import com.hd.viewcapture.ViewCapture;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.File;
import java.util.Date;

public class OpzBatchReportActivity extends BaseActivity<OpzBatchReportPresenter> implements OpzBatchReportContract.View, CaptureManager.OnSaveResultListener, CaptureManager.BitmapProcessor {
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.scrollView)
    public ScrollView allocLayout;

    private OpzBatchInfoFragment obif;
    private OpzCompResultFragment compResultFragment;
    private OpzBatchStatsTabFragment statsFragment;
    /**
     * Read from the launching intent in initData, or -1 if the extra is absent, and reused by the
     * reset button so its request targets the same task.
     */
    private int taskid;
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }
    @Override
    public int getContentLayout() {
        return R.layout.activity_strategy_batch_report;
    }
    /**
     * Same key passed to the statistics start in onResume and end in onPause, so each visit is
     * paired.
     */
    private final String mPageName = "批量回测任务报告";
    /**
     * Users without auth are sent to registration and this screen is not opened.
     */
    public static void launch(Context context,Integer taskid) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, OpzBatchReportActivity.class);
        intent.putExtra("taskid",taskid);
        context.startActivity(intent);
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Up to API 22 the status bar is tinted and the layout fits system windows. From API 23
        // the navigation bar is also tinted, with its icon tone following night mode. Dark
        // status-bar text is used only in MODE_NIGHT_NO.
        if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            if (AppCompatDelegate.getDefaultNightMode()==AppCompatDelegate.MODE_NIGHT_NO){
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            }else{
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }


        }else
        {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3F).init();

            } else {

                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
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
        // ADJUST_PAN pans the window to keep the focused field visible instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        titleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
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
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        ActivityUtils.add(this);
    }
    @Override
    public void initData() {
        if (getIntent()==null){
            return;
        }
        taskid = getIntent().getIntExtra("taskid", -1);

        mPresenter.getData(taskid);

    }
    /**
     * Reset does not reload the report; it fetches task info, whose reply in loadInfoResult opens
     * a configuration screen.
     */
    @OnClick(R.id.reset_btn)
    void onReset() {
        mPresenter.getInfo(taskid);

    }
    @OnClick(R.id.download_btn)
    void onDownload() {
        capture(allocLayout);
    }
    @Override
    public void onRetry() {

    }
    /**
     * Saves the view as a JPG at quality 80, named batch_ plus the current time formatted by
     * DateUtil, under Pictures/Screenshots. This activity both redraws the bitmap (process) and
     * receives the outcome (onSaveResult).
     */
    public void capture(View view) {
        ViewCapture.with(view)

                .asJPG(80)
                 .setFileName("batch_" + DateUtil.simpLongDateFormat.format(new Date()))
                .setDirectoryName(Environment.DIRECTORY_PICTURES + File.separator + "Screenshots")
                .setOnSaveResultListener(this)
                .setBitmapProcessor(this)
                .save();
    }
    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this,this.getClass(),mPageName);
    }
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this,this.getClass(),mPageName);
    }
    /**
     * replace swaps each container's fragment rather than stacking another. This must run after
     * Constants.batchTaskReport is set, since OpzBatchInfoFragment reads it.
     */
    private void initAllocFragment() {
        obif = OpzBatchInfoFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_opz_batch_info_fl, obif).commit();
        //比较相关
        compResultFragment = OpzCompResultFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_batch_comp_fl, compResultFragment).commit();
        //统计相关
        statsFragment = OpzBatchStatsTabFragment.newInstance(4);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_stock_stats_fl, statsFragment).commit();

    }

    /**
     * Redraws the capture onto a new bitmap of the same size: ARGB_8888 below API 26, RGBA_F16
     * from API 26 on. RGBA_F16 takes 8 bytes per pixel against 4, so a 1080×6000 capture grows
     * from about 26 MB to about 52 MB.
     */
    @Override
    public Bitmap process(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap newBitmap = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
             newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } else {
             newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGBA_F16);
        }
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bitmap, 0, 0, new Paint());

        return newBitmap;
    }

    @Override
    public void onSaveResult(boolean saveImageResult, String message, Uri imageUri) {

        if (!saveImageResult || imageUri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(imageUri, "image/*");
        // The read grant lets the chosen viewer open the content Uri without its own storage
        // permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);

    }


    @Override
    public void loadBackTestModelResult(BatchTaskReport batchTaskReport) {
        // An empty or missing report shows the no-data state without storing it, so
        // Constants.batchTaskReport keeps any earlier value.
        if (batchTaskReport ==null||ObjectUtils.isEmpty(batchTaskReport.getAll())){
            showNoData();
            return;
        }
        Constants.batchTaskReport = batchTaskReport;
        initAllocFragment();
        showSuccess();
    }

    /**
     * The reply to this parameter request for stid and group comes back through loadParaResult.
     */
    public void getPara(int stid,int group) {
        mPresenter.getPara(stid,group);
    }

    /**
     * Opens the configuration screen for model 1, 3 or 4 with the returned stid and para and the
     * fixed argument "4"; any other model opens nothing.
     */
    @Override
    public void loadParaResult(BatchParaResult batchParaResult) {
        if (batchParaResult.getModel() == 1) {
            BackTestM1ConfigActivity.launch(this, batchParaResult.getStid(), batchParaResult.getPara(),"4");
        }else if (batchParaResult.getModel() == 3) {
            BackTestM3ConfigActivity.launch(this, batchParaResult.getStid(), batchParaResult.getPara(),"4");
        }else if (batchParaResult.getModel() == 4) {
            BackTestM4ConfigActivity.launch(this, batchParaResult.getStid(), batchParaResult.getPara(),"4");
        }
    }

    /**
     * Type 1 opens the indicator-parameter screen with currentpara, type 2 the compare-value
     * screen with currentvalue, and type 3 the fund screen with currentcode; other types open
     * nothing. Each screen gets stid, the task title, a fixed heading, the model as a string and
     * "-1".
     */
    @Override
    public void loadInfoResult(BatchInfoResult batchTaskInfoResult) {
        int t = batchTaskInfoResult.getType();

        String stid = batchTaskInfoResult.getStid();
        String name = batchTaskInfoResult.getTitle();

        int model = batchTaskInfoResult.getModel();

        if (t==1){
            ParaIndlist.Item item = batchTaskInfoResult.getCurrentpara();
            OpzParaCfgActivity.launch(this,stid,name , "指标参数优化", OpzParaChooseAdapter.getIndSmy(item), item.getParainfo(), model + "", "-1",item);
        }else if (t==2){
            ParaValuelist.Item item = batchTaskInfoResult.getCurrentvalue();
            // The summary joins rule type and rule name with a full-width colon, so "MA" and
            // "above" give "MA：above".
            OpzValueCfgActivity.launch(this,stid,name , "比较值优化", String.format("%s：%s",item.getRuletype(),item.getRulename()), model + "", "-1",item);
        }else if (t==3){
            ParaStocklist.Item item = batchTaskInfoResult.getCurrentcode();
            OpzStockCfgActivity.launch(this,stid,name , "基金产品优化", item.getName(), item.getCode(), model + "", "-1",item);

        }

    }
}
