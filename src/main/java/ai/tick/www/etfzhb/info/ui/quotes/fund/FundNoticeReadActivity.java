/*
 * Shows a fund notice as a remote PDF. launch() puts a URL and a title into the Intent, and
 * initData() reads them back into mUrl and mTitle. setListener() then builds a RemotePDFViewPager
 * for mUrl, so mUrl must already be set when it runs. The pager reports back through the
 * DownloadFile.Listener callbacks. On success the progress bar is hidden, a PDFPagerAdapter is
 * opened over the downloaded file, and the new pager takes the place of the root layout's
 * children. On failure only the progress bar is hidden. The adapter is closed in onDestroy.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class FundNoticeReadActivity extends BaseActivity implements DownloadFile.Listener {

    @BindView(R.id.remote_pdf_root)
    RelativeLayout pdf_root;
    @BindView(R.id.pb_bar)
    ProgressBar pb_bar;
    @BindView(R.id.pdfViewPager)
    RemotePDFViewPager remotePDFViewPager;
    private PDFPagerAdapter adapter;

    @BindView(R.id.toolbar)
    CommonTitleBar commonTitleBar;
    private String mUrl;//加载的地址
    private String mTitle;//标题
    private final String mPageName = "基金公告";
    /**
     * Extra keys shared by launch() and initData(). Changing one side alone leaves mUrl or mTitle
     * null.
     */
    private static final String URL = "url";
    private static final String TITLE = "title";

    /**
     * Only the URL drives the download. A null title just leaves the title bar text as the layout
     * set it.
     */
    public static void launch(Context context, String url, String title) {
        Intent intent = new Intent(context, FundNoticeReadActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_pdf_reader;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On API 22 and lower only the status bar is styled, with fitsSystemWindows. Newer
        // versions also tint the navigation bar. Dark font and icons are chosen only when the
        // default night mode is exactly MODE_NIGHT_NO, so follow-system and every other mode get
        // the light variants.
        int sdk = android.os.Build.VERSION.SDK_INT;
        if (sdk <= 22) {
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
        } else {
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
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    protected void setDownloadListener() {
        // Replaces the layout-bound pager field with a new pager that downloads mUrl and calls
        // this activity back. It reuses R.id.pdfViewPager, but the bound pager stays on screen
        // until updateLayout() swaps it out.
        remotePDFViewPager = new RemotePDFViewPager(this, mUrl, this);
        remotePDFViewPager.setId(R.id.pdfViewPager);
    }

    @Override
    public void onRetry() {

    }

    @Override
    protected void setListener() {
        super.setListener();
        // The pager is built here rather than in initData(), and its constructor reads mUrl.
        setDownloadListener();
        // Only action 2 is handled. Every other title bar action is ignored.
        commonTitleBar.setListener((v, action, extra) -> {
            // left button in the title bar
            if (action == 2) {
                onBackPressedSupport();
            }
        });

    }

    @Override
    public void initData() {
        // Without an Intent, mUrl stays null for the later pager construction.
        if (getIntent() == null) return;

        final Intent intent = getIntent();
        mUrl = intent.getStringExtra(URL);
        mTitle = intent.getStringExtra(TITLE);

        // isEmpty covers both null and "".
        if (!StringUtils.isEmpty(mTitle)) {
            commonTitleBar.getCenterTextView().setText(mTitle);
        }

    }

    @Override
    public void onSuccess(String s, String s1) {
        // The view binding's unbind() nulls pb_bar and remotePDFViewPager, so both are checked
        // before use.
        if (pb_bar != null) {
            pb_bar.setVisibility(View.GONE);
        }
        // s is the downloaded URL, and s1 is unused. The adapter opens the file by the name part
        // of that URL, for example ".../docs/notice.pdf" gives "notice.pdf".
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(s));
        if (remotePDFViewPager != null) {
            remotePDFViewPager.setAdapter(adapter);
            updateLayout();
        }
    }

    @Override
    public void onFailure(Exception e) {
        if (pb_bar != null) {
            pb_bar.setVisibility(View.GONE);
        }
        T("数据加载错误");
    }

    private void updateLayout() {
        // Drops every child of pdf_root, including the pager inflated from the layout, then adds
        // the downloaded pager at full width and wrap-content height.
        pdf_root.removeAllViewsInLayout();
        pdf_root.addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with endStatistics in onPause under the same page name, so each visible period is
        // counted once.
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onDestroy() {
        // Closing the adapter before super.onDestroy() releases the opened PDF while the activity
        // still exists. Nulling it stops a second close.
        if (adapter != null) {
            adapter.close();
            adapter = null;
        }
        super.onDestroy();
    }
}
