/*
 * Shows the combined-backtest report screen. launch sends users without auth to RegisterActivity
 * and otherwise starts this activity. initData calls loadBackTest1, which places five result
 * fragments into their containers and marks the page loaded. AllocationResultFragment reads the
 * result from BackTestConfigActivity.backTest1Result itself, so that field must be set before
 * launch. The download button captures the scroll view through ViewCapture, which runs process on
 * the bitmap and then calls onSaveResult to show a toast and open the saved image.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.BackTest1Result;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.StorageCompat;
import ai.tick.www.etfzhb.utils.T;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.app.Activity;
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

import com.github.tifezh.kchartlib.utils.DateUtil;
import com.hd.viewcapture.CaptureManager;
import com.hd.viewcapture.ViewCapture;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.File;
import java.util.Date;

/**
 * 组合回测 1 --结果报告
 */
public class BackTest1ResultActivity
        extends BaseActivity<BackTest1ResultPresenter> implements BackTest1ResultContract.View, CaptureManager.OnSaveResultListener, CaptureManager.BitmapProcessor {
    /**
     * Intent key under which the first launch overload stores the result.
     */
    private static final String DATA = "DATA";
    /**
     * Page name passed to both Umeng start and end statistics, so the two calls match.
     */
    private final String mPageName = "组合回测报告";

    /**
     * The view handed to capture when the download button is pressed.
     */
    @BindView(R.id.scrollView)
    public ScrollView allocLayout;

    @BindColor(R.color.text_org_white)        int submit_disable;
    @BindColor(R.color.black_a3)              int text_gray_w;        //灰字-3 hint text 灰色字
    @BindColor(R.color.black_a2)              int text_gray_b;        //灰字-2 灰色字
    @BindColor(R.color.black_a1)              int text_deep_black;    //深色字
    @BindColor(R.color.org_c1)                int submit_able;
    @BindView(R.id.toolbar)                   CommonTitleBar titleBar;

    private AllocationResultFragment allocFragment;
    private IndexStatsResultTabFragment indexStatsFragment;
    private StockStatsResultTabFragment stockStatsFragment;
    private DecompositionResultFragment decompositionFragment;
    private RelatedResultFragment relatedFragment;

    /**
     * Without auth, opens RegisterActivity and returns without starting this screen.
     */
    public static void launch(Activity context, BackTest1Result backTest1Result){
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent starter = new Intent(context, BackTest1ResultActivity.class);
        starter.putExtra(DATA, backTest1Result);
        context.startActivity(starter);
    }

    /**
     * Same auth check as the overload above, but starts the screen with no extra.
     */
    public static void launch(Activity context){
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent starter = new Intent(context, BackTest1ResultActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // At API 22 and below, only the status bar is tinted and the window fits system windows;
        // newer devices also tint the navigation bar. In every branch, dark bar icons are chosen
        // only when the default night mode is MODE_NIGHT_NO, and any other mode gets light icons.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();

            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // ADJUST_PAN pans the window when the soft keyboard opens instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: 左侧返回按钮
                if (action == 2) {
                    onBackPressed();
                }
            }
        });

    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_backtest1_result;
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
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the HTTP component on top of the application component and injects this activity,
        // which sets mPresenter through BackTest1ResultActivity_MembersInjector.
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initData() {
        // loadBackTest1 does not use its argument, so even a null static result still builds the
        // fragments.
        loadBackTest1(BackTestConfigActivity.backTest1Result);
    }

    @OnClick(R.id.back_btn)
    void onBack() {
        onBackPressedSupport();
    }

    @OnClick(R.id.download_btn)
    void onDownload() {
        capture(allocLayout);

    }

    /**
     * Saves the bitmap as a JPEG at quality 60 into Pictures/Screenshots, named by the current
     * milliseconds. It shows a toast with the saved path or a failure message, and returns the
     * success flag.
     */
    public static boolean saveImageToGallery(Context context, Bitmap image) {
        String relativeLocation = Environment.DIRECTORY_PICTURES + File.separator + "Screenshots";

        StorageCompat.SaveResult result = StorageCompat.saveImage(
                context,
                image,
                System.currentTimeMillis() + ".jpg",
                relativeLocation,
                Bitmap.CompressFormat.JPEG,
                60);

        if (result.success) {
            T.showShort(context, "保存成功：" + result.path);
            return true;
        } else {
            T.showShort(context, "保存失败");
            return false;
        }
    }

    /**
     * 截取视图并保存为 JPG 到 Pictures/Screenshots
     * @param v 要截取的视图
     */
    public void capture(View v){
        // Saves at JPEG quality 80 under "backtest_" plus the current time formatted by
        // DateUtil.simpLongDateFormat. Because this activity is both the save listener and the
        // bitmap processor, process runs on the captured bitmap and onSaveResult receives the
        // outcome.
        ViewCapture.with(v)
                .asJPG(80)
                .setFileName("backtest_" + DateUtil.simpLongDateFormat.format(new Date()))
                .setDirectoryName(Environment.DIRECTORY_PICTURES + File.separator + "Screenshots")
                .setOnSaveResultListener(this)
                .setBitmapProcessor(this)
                .save();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with endStatistics in onPause under the same class and page name.
        UmengUtils.startStatistics(this,this.getClass() , mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this,this.getClass() , mPageName);
    }

    /**
     * Each fragment goes into its own transaction with replace, so a second call swaps in new
     * instances instead of stacking them. commit is asynchronous, so the fragments are not yet
     * attached when this method returns.
     */
    private void initAllocFragment() {
        allocFragment = AllocationResultFragment.newInstance();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_alloc_fl, allocFragment)
                .commit();

        indexStatsFragment= IndexStatsResultTabFragment.newInstance(1);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_index_stats_fl, indexStatsFragment)
                .commit();

        stockStatsFragment = StockStatsResultTabFragment.newInstance(1);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_stock_stats_fl, stockStatsFragment)
                .commit();

        decompositionFragment = DecompositionResultFragment.newInstance();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_decomposition_fl, decompositionFragment)
                .commit();

        relatedFragment = RelatedResultFragment.newInstance();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_related_fl, relatedFragment)
                .commit();
    }

    @Override
    public void loadBackTest1(BackTest1Result result) {
        initAllocFragment();
        // Marks the page loaded right after the commits, without waiting for the fragments to
        // fill.
        showSuccess();
    }

    @Override
    public void onSaveResult(boolean success, String message, Uri uri) {
        Toast.makeText(this, success ? "保存成功\n" + message : "保存失败", Toast.LENGTH_LONG).show();
        // Opens a viewer only when the save succeeded and a Uri came back. The read-permission
        // flag lets the receiving app open a content Uri.
        if (!success || uri == null) {
            return;
        }
        Intent intent1 = new Intent(Intent.ACTION_VIEW);
        intent1.setDataAndType(uri, "image/*");
        intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent1);
    }

    @Override
    public Bitmap process(Bitmap bitmap) {

        Bitmap targetBitmap;
        // Copies the capture into a new bitmap of the same size: ARGB_8888 below Android O (4
        // bytes per pixel) and RGBA_F16 from O onward (8 bytes per pixel). Example: a 1080 x 6000
        // capture takes 25,920,000 bytes as ARGB_8888 and 51,840,000 bytes as RGBA_F16.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            targetBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } else {
            targetBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGBA_F16);
        }
        // 将源位图的内容绘制在新的位图上
        Canvas canvas = new Canvas(targetBitmap);
        // Draws at 0,0 with a default Paint, which copies the pixels unscaled; the source bitmap
        // is neither changed nor recycled here.
        canvas.drawBitmap(bitmap, 0, 0, new Paint());
        return targetBitmap;
    }

    @Override
    public void onRetry() {

    }
}
