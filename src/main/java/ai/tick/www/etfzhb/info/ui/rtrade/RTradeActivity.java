/*
 * Shows a list of securities rows, each a String array, with per-row buttons. The open-account
 * button logs the click and opens a URL built from the row in an outside app. launch sends users
 * without auth to RegisterActivity instead of this screen. initInjector supplies mPresenter,
 * bindView sets up the RecyclerView and SecuritiesAdapter, and initData reads the optional code
 * and name extras and asks the presenter for securities. The reply returns through
 * loadSecuritiesData, which fills the adapter, adds a footer taken from the first row, and shows
 * the success or no-data state. That reply needs the adapter from bindView to be in place.
 */
package ai.tick.www.etfzhb.info.ui.rtrade;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.asyncTask.UserOpTask;
import ai.tick.www.etfzhb.info.bean.Securities;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.SecuritiesAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

import timber.log.Timber;

public class RTradeActivity extends BaseActivity<RTradePresenter> implements RTradeContract.View {
    /**
     * These are the extra keys shared by launch and initData. Changing one side alone makes the
     * extras read back as null.
     */
    private static final String NAME = "name";
    private static final String CODE = "code";
    private final String mPageName="实盘交易";

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private BaseQuickAdapter mAdapter;
    private String name;
    private String code;

    /**
     * Chooses bar styling by API level and night mode. On API 22 (LOLLIPOP_MR1) and below, only
     * the status bar is colored, with fitsSystemWindows set. Above that, the navigation bar is
     * colored too, with dark icons in day mode. Day mode is recognized only as MODE_NIGHT_NO, so a
     * follow-system or auto mode takes the else branch with light icons.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if(android.os.Build.VERSION.SDK_INT<=Build.VERSION_CODES.LOLLIPOP_MR1){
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
        }else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();

            } else {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }
    }

    /**
     * Without auth the user is sent to registration and this screen is not opened. With auth it
     * starts without extras, so code and name read back as null in initData.
     */
    public static void launch(Context context) {
        if(!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        context.startActivity(new Intent(context, RTradeActivity.class));
    }

    /**
     * This does the same auth check, then passes code and name as extras under the CODE and NAME
     * keys.
     */
    public static void launch(Context context,String code,String name) {
        if(!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, RTradeActivity.class);
        intent.putExtra(CODE,code);
        intent.putExtra(NAME,name);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_rtrade;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void setListener() {
        super.setListener();
        titleBar.setListener((view, action, extra) -> {
            // left button of the title bar
            if(action == 2){
                onBackPressedSupport();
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
    public void bindView(View view, Bundle savedInstanceState) {
        // The adapter starts with no data and is filled later by loadSecuritiesData through
        // setNewData.
        mAdapter = new SecuritiesAdapter(this,null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The whole list arrives in one reply, so paging stays off, and loadMoreEnd later marks
        // the list as finished.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setPreLoadNumber(1);
        // 加载更多样式
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // A fixed size lets RecyclerView skip measuring itself again when its items change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each item is a String[] row. The kh_btn branch reads index 5 as the account URL
                // template, so a row needs at least six entries for that button.
                final String[] str = (String[]) adapter.getItem(position);
                int id = view.getId();
                if (id == R.id.jy_btn) {//交易
                    openTrade();
                } else if (id == R.id.kh_btn) {//开户
                    String url= str[5];
                    Timber.tag("anxin openAcc:").d(url);
                    openAccount(url);
                }
            }
        });
    }

    @Override
    public void initData() {
        if (getIntent()==null) return;
        name = getIntent().getStringExtra(NAME);
        code = getIntent().getStringExtra(CODE);
        // The reply arrives later, asynchronously, in loadSecuritiesData.
        mPresenter.securitiesInfo();
    }

    @Override
    public void loadSecuritiesData(Securities result) {
        // The presenter passes null when the request fails, and that is shown as the no-data page.
        if(result==null) {
            showNoData();
        }else {
            List<String[]> list = result.getData();
            // The footer text comes from index 4 of the first row and is added before the rows are
            // set.
            addfooterView(list);
            mAdapter.setNewData(list);
            mAdapter.loadMoreEnd(true);
            showSuccess();
        }
    }

    private void addfooterView(List<String[]> result){
        // ObjectUtils.isEmpty covers both a null list and an empty one, and either case adds no
        // footer.
        if (ObjectUtils.isEmpty(result)) return;
        String footer=result.get(0)[4];
        // The RecyclerView's parent is passed as root with attachToRoot false. This gives the
        // footer that parent's layout params without adding it there, and the adapter adds it
        // instead.
        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_securities_footer,(ViewGroup)mRecyclerView.getParent(),false);
        ((TextView)footerView.findViewById(R.id.footer_tv)).setText(footer);
        mAdapter.addFooterView(footerView);
    }

    private void openTrade(){

    }

    private void openAccount(String url){
        // url is used as a format string whose placeholder receives the current epoch
        // milliseconds, so "...t=%d" becomes "...t=" followed by that long number. A URL with no
        // placeholder comes back unchanged, because extra format arguments are ignored.
        url = String.format(url,System.currentTimeMillis());
        Uri uri = Uri.parse(url);
        final String uid= UUIDUtils.getLoggedUID();
        String desc="url："+url;
        // The click is logged with the logged-in uid, the operation code "5", a label and the
        // final URL. This happens before the resolve check, so it is recorded even when no app can
        // open the link.
        new UserOpTask(RTradeActivity.this).execute(uid,"5","点击开户",desc);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity returns null when no app handles ACTION_VIEW for this URI. The code
        // skips startActivity in that case instead of letting it throw, and the click then does
        // nothing visible.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
