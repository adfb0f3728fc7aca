/*
 * Shows a strategy performance report built from one backtest result. launch opens the screen only
 * for users who pass AuthUitls.hasAuth. initData passes the strategy id to the injected presenter,
 * and loadBackTestModelResult stores the result in the static Constants.backTestModelResult before
 * it fills eight fragment containers. The download button captures the scroll view as a JPG, runs
 * the bitmap through process, and reports the outcome in onSaveResult. Umeng page statistics start
 * in onResume and end in onPause under the same page name.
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

public class StrategyReportResultActivity extends BaseActivity<BackTestM1ResultPresenter> implements BackTestM1ResultContract.View,
        CaptureManager.OnSaveResultListener,
        CaptureManager.BitmapProcessor {

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.scrollView)
    public ScrollView allocLayout;

    @BindColor(R.color.black_a3)
    int text_gray_w;
    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.org_c1)
    int submit_able;
    /**
     * Used as the title text and as the Umeng page key; the start and end statistics calls must
     * pass the same value to pair up.
     */
    private final String mPageName = "策略表现分析报告";

    private String stid;
    private HisCompResultFragment hisCompFragment;
    private StockStatsResultTabFragment stockStatsFragment;
    private IndexStatsResultTabFragment indexStatsFragment;
    private ProdTradeResultFragment prodTradeFragment;
    private DecompositionResultFragment decompositionFragment;
    private RelatedResultFragment relatedFragment;
    private CorrelationResultFragment correlationFragment;
    private StrategyShortInfoFragment ssif;
    private static final String DATA = "DATA";

    /**
     * Users without auth are sent to registration and this screen is not opened; the id travels as
     * the "stid" extra that initData reads back.
     */
    public static void launch(Context context, String stid) {
        if (AuthUitls.hasAuth()) {
            Intent intent = new Intent(context, StrategyReportResultActivity.class);
            intent.putExtra("stid", stid);
            context.startActivity(intent);
        } else {
            RegisterActivity.launch(context);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_strategy_result_report;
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
    protected void initImmersionBar() {
        super.initImmersionBar();
        // API 22 and below styles only the status bar, with fitsSystemWindows; newer versions also
        // colour the navigation bar and tint its icons. Dark icons are chosen only when the
        // default night mode is exactly MODE_NIGHT_NO, so every other mode, including
        // follow-system, gets light icons.
        if (Build.VERSION.SDK_INT <= 22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        }
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }


    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        ActivityUtils.add(this);
        titleBar.getCenterTextView().setText(mPageName);

    }

    @Override
    protected void setListener() {
        super.setListener();
        // With pan mode the window slides up to keep the focused field visible; the layout is not
        // resized.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        titleBar.setListener((view, action, title) -> {
            // 2: left button of the title bar
            if (action == 2) {
                this.onBackPressed();
            }
        });
    }


    @Override
    public void onRetry() {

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
    public void initData() {
        // stid can still be null if the extra is missing, and it goes to the presenter unchanged.
        if (getIntent() == null) return;
        stid = getIntent().getStringExtra("stid");
        mPresenter.getData(stid);
    }

    private String getPortfolio() {
        String portfolio = "";
        if (Constants.backTestModelResult == null) {
            return portfolio;
        }


        List<BackTestModelResult.Correlation> correlation = Constants.backTestModelResult.getCorrelation();
        StringBuilder stringBuilder = new StringBuilder();
        for (BackTestModelResult.Correlation bean : correlation) {
            String code = bean.getCode();
            String name = bean.getName();
            stringBuilder.append(String.format("%s(%s)", name, code));
            stringBuilder.append("|");

        }
        if (!StringUtils.isEmpty(stringBuilder)) {
            portfolio = stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();
        }

        return portfolio;
    }

    @OnClick(R.id.download_btn)
    void onDownload() {
        capture(allocLayout);
    }

    private void grant() {
        capture(allocLayout);
    }

    /**
     * The listener and processor are this activity, so the capture calls process on the bitmap
     * before saving and then reports through onSaveResult. The file is an 80-quality JPG in
     * Pictures/Screenshots, named from the current time.
     */
    public void capture(View view) {
        String fileName = "backtest_" + DateUtil.simpLongDateFormat.format(new Date());
        ViewCapture.with(view)
                .asJPG(80)
                .setFileName(fileName)
                .setDirectoryName(Environment.DIRECTORY_PICTURES + File.separator + "Screenshots")
                .setOnSaveResultListener(this).setBitmapProcessor(this)
                .save();
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }


    /**
     * Each container is filled with replace, so a second load swaps in new fragments and does not
     * stack them. Each commit is queued, so the fragments attach after this method returns.
     */
    private void initAllocFragment() {

        //概览
        ssif = StrategyShortInfoFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_opz_batch_info_fl, ssif).commit();

        hisCompFragment = HisCompResultFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_batch_comp_fl, hisCompFragment).commit();

        stockStatsFragment = StockStatsResultTabFragment.newInstance(1);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_stock_stats_fl, stockStatsFragment).commit();

        //产品交易
        prodTradeFragment = ProdTradeResultFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_prodtrade_fl, prodTradeFragment).commit();

        decompositionFragment = DecompositionResultFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_decomposition_fl, decompositionFragment).commit();

        relatedFragment = RelatedResultFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_related_fl, relatedFragment).commit();

        //相关性
        correlationFragment = CorrelationResultFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_alloc_fl, correlationFragment).commit();

        //指数统计
        indexStatsFragment = IndexStatsResultTabFragment.newInstance(1);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_index_stats_fl, indexStatsFragment).commit();
    }

    @Override
    public void loadBackTestModelResult(BackTestModelResult res) {
        // The static must be set before initAllocFragment, because fragments such as
        // StrategyShortInfoFragment read it in their own initData and show nothing if it is null.
        Constants.backTestModelResult = res;
        initAllocFragment();

        showSuccess();
    }

    @Override
    public void loadStrategyInfo(StrategyInfo result) {

    }


    /**
     * Draws the capture onto a new bitmap of the same size. Before Android O it uses ARGB_8888 at
     * 4 bytes per pixel; from O on it uses RGBA_F16 at 8 bytes per pixel. For example, a 1080 x
     * 5000 scroll capture takes about 21.6 MB in the first case and 43.2 MB in the second.
     */
    @Override
    public Bitmap process(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap.Config config;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            config = Bitmap.Config.ARGB_8888;
        } else {
            config = Bitmap.Config.RGBA_F16;
        }
        Bitmap newBitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bitmap, 0, 0, new Paint());
        return newBitmap;
    }


    /**
     * A toast is shown in every case, and on success it adds the library's message after a
     * newline. A viewer opens only when the save succeeded and a uri came back. The
     * read-permission flag lets the receiving app open that content uri.
     */
    @Override
    public void onSaveResult(boolean success, String message, Uri uri) {
        String msg = success ? "保存成功\n" + message : "保存失败";
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        if (!success || uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
