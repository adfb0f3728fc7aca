/*
 * Shows a strategy's backtest report as five fragments in a scroll view and can save that view as
 * an image. Unlike the M5 screen it uses the m6 layout, places no correlation fragment, and builds
 * the decomposition and related fragments from their no-argument factories. The flow runs the same
 * way: launch() checks authorisation and passes "stid", initData() asks the presenter for the
 * result, and loadBackTestModelResult() stores it in Constants.backTestModelResult and then places
 * the fragments. The download button passes the scroll view through capture(), process() and
 * onSaveResult().
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model1.BackTestM1ResultContract;
import ai.tick.www.etfzhb.info.ui.strategy.model1.BackTestM1ResultPresenter;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.github.tifezh.kchartlib.utils.DateUtil;
import com.hd.viewcapture.CaptureManager;
import com.hd.viewcapture.ViewCapture;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * 策略分析报告
 */
public class StrategyReportM6ResultActivity extends BaseActivity<BackTestM1ResultPresenter> implements BackTestM1ResultContract.View, CaptureManager.OnSaveResultListener, CaptureManager.BitmapProcessor {
    private static final String DATA = "DATA";

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    /**
     * The view that onDownload() captures into the saved image.
     */
    @BindView(R.id.scrollView)
    public ScrollView allocLayout;

    private HisCompResultFragment hisCompFragment;
    /**
     * Set only in initAllocFragment(); these fields stay null until a result arrives.
     */
    private StockStatsResultTabFragment stockStatsFragment;
    private ProdTradeResultFragment prodTradeFragment;
    private DecompositionResultFragment decompositionFragment;
    private RelatedResultFragment relatedFragment;

    private StrategyShortInfoFragment shortInfoFragment;

    @BindColor(R.color.black_a3)
    int text_gray_w;
    @BindColor(R.color.black_a1)
    int text_deep_black;

    @BindColor(R.color.org_c1)
    int submit_able;

    /**
     * Passed unchanged to both Umeng calls, so the start and end records match.
     */
    final private String mPageName = "策略表现分析报告";

    private String stid;

    public static void launch(Context mContext, String stid) {
        // Unauthorised users go to registration instead, and the report is never opened.
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(mContext);
            return;
        }

        Intent tagGroupIntent = new Intent(mContext, StrategyReportM6ResultActivity.class);
        // The key has to match the one read in initData().
        tagGroupIntent.putExtra("stid", stid);

        mContext.startActivity(tagGroupIntent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // API 22 and below style only the status bar, with fitsSystemWindows; later versions also
        // set the navigation bar colour and icon shade.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Only MODE_NIGHT_NO gives dark status text; follow-system and every other mode fall
            // through to light text.
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9) //指定状态栏背景颜色
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            }
            else {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9) //指定状态栏背景颜色
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9) //指定状态栏背景颜色
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9) //指定状态栏背景颜色
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }
    }

    @Override
    public void loadStrategyInfo(StrategyInfo strategyInfo) {

    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The window pans instead of resizing when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The left title-bar button triggers back navigation; other actions do nothing.
        titleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Injection sets mPresenter, which initData() dereferences, so injection must happen
        // before data loading.
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_strategy_m6_result_report;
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
    public void bindView(View view, Bundle savedInstanceState) {
        ActivityUtils.add(this);
        titleBar.getCenterTextView().setText("策略表现分析报告");
    }

    @Override
    public void initData() {
        // A missing intent leaves stid null and skips the request.
        if (getIntent() == null) return;
        stid = getIntent().getStringExtra("stid");

        // Fragments are created only after a result is delivered to loadBackTestModelResult().
        mPresenter.getData(stid);
    }

    /**
     * Builds a "|"-separated list of "name(code)" pairs from the stored correlation entries. One
     * entry A/7 gives "A(7)|" in the loop, and "A(7)" after the last bar is removed. With no
     * stored result it returns "".
     */
    private String getPortfolio() {
        String portfolio = "";
        if (Constants.backTestModelResult != null) {
            List<BackTestModelResult.Correlation> correlations = Constants.backTestModelResult.getCorrelation();
            StringBuilder stringBuilder = new StringBuilder();
            for (BackTestModelResult.Correlation value : correlations) {
                String code = value.getCode();
                String str = String.format("%s(%s)", value.getName(), code);
                stringBuilder.append(str).append("|");
            }
            // With no entries the builder is empty; skipping the delete avoids deleteCharAt(-1),
            // which would throw.
            if (!StringUtils.isEmpty(stringBuilder)) {
                stringBuilder.deleteCharAt(stringBuilder.length()-1);
                portfolio = stringBuilder.toString();
            }
        }
        return portfolio;
    }

    /**
     * Triggered by the download button through the debouncing click binding.
     */
    @OnClick(R.id.download_btn)
    void onDownload() {
        capture(allocLayout);
    }

    private void grant() {
        capture(allocLayout);
    }

    /**
     * Writes the view as a JPEG at quality 80 into Pictures/Screenshots, named "backtest_" plus
     * the time formatted by DateUtil.simpLongDateFormat. This activity receives both the
     * bitmap-processing and save-result callbacks.
     */
    public void capture(View view) {
        ViewCapture.with(view)
                .asJPG(80)
                .setFileName("backtest_" + DateUtil.simpLongDateFormat.format(new Date()))
                .setDirectoryName(Environment.DIRECTORY_PICTURES + File.separator +"Screenshots")
                .setOnSaveResultListener(this)
                .setBitmapProcessor(this)
                .save();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the Umeng page record that onPause() ends with the same arguments.
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }
    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass() , mPageName);
    }

    /**
     * Puts one new fragment into each of the five containers. replace() drops any fragment already
     * there, so a repeated result does not stack copies, and every commit() runs asynchronously on
     * the main thread.
     */
    private void initAllocFragment() {
        shortInfoFragment = StrategyShortInfoFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_opz_batch_info_fl, shortInfoFragment).commit();

        stockStatsFragment = StockStatsResultTabFragment.newInstance(1);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_stock_stats_fl, stockStatsFragment).commit();

        prodTradeFragment = ProdTradeResultFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_prodtrade_fl, prodTradeFragment).commit();

        decompositionFragment = DecompositionResultFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_decomposition_fl, decompositionFragment).commit();

        relatedFragment = RelatedResultFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_related_fl, relatedFragment).commit();
    }

    @Override
    public void loadBackTestModelResult(BackTestModelResult result) {
        // Written to the global field before any fragment is created, replacing any earlier
        // result; getPortfolio() reads it from there.
        Constants.backTestModelResult = result;

        initAllocFragment();

        showSuccess();
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap destBitmap;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            destBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } else {
            destBitmap= Bitmap.createBitmap(width, height, Bitmap.Config.RGBA_F16);
        }
        Canvas canvas = new Canvas(destBitmap);
        Paint paint = new Paint();
        // A default Paint at offset 0,0 copies the pixels one for one.
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return destBitmap;
    }

    @Override
    public void onSaveResult(boolean result, String message, Uri uri) {
        // Shown for both outcomes; the message is appended only on success.
        Toast.makeText(this,  result ?"保存成功\n"+message : "保存失败", Toast.LENGTH_LONG).show();
        // Nothing is opened when the save failed or no URI came back.
        if (!result || uri == null) {
            return;
        }

        // 调用系统图片浏览器来浏览显示保存到的图片
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/*");
        // Without this flag the viewer app could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    @Override
    public void onRetry() {

    }
}
