/*
 * Entry screen for K-line training: it sets up the toolbar and system bars, records page-time
 * statistics and starts a session from its one button. The button opens KtrainActivity when the
 * user is authorized, otherwise the registration screen. Either way this screen finishes, so back
 * from the next screen does not return here.
 */
package ai.tick.www.etfzhb.ui.ktrain;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.BaseActivity;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;

public class KtrainMainActivity extends BaseActivity {

    // 页面名称统计分析
    private final String mPageName = "K线训练";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_k_main);
        initToolbars();
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initToolbars() {
        // super.initToolbars runs first; the toolbar is then given a blank built-in title, a
        // separate 17sp title view and a back arrow.
        super.initToolbars();
        Toolbar toolbar = findViewById(R.id.toolbar);
        ImmersionBar.setTitleBar(this, toolbar);

        TextView tv_title = findViewById(R.id.toolbar_title);
        toolbar.setTitle("");
        tv_title.setText("K线训练");
        // 修改文字大小
        tv_title.setTextSize(17);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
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
        if (Build.VERSION.SDK_INT <= 22) {
            if(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO){
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true,0.3f).init();
            }else{
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false,0.3f).init();
            }
        } else {
            if(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO){
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true,0.3f).init();
            }else{
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false,0.3f).init();
            }
        }
    }

    @OnClick(R.id.train_restart_btn)
    void onBtn(View view){
        switch (view.getId()){
            case R.id.train_restart_btn:{
                // finish() in both branches removes this screen from the back stack.
                if(AuthUitls.hasAuth()){
                    startActivity(new Intent(this,KtrainActivity.class));
                    finish();
                }else{
                    RegisterActivity.launch(this);
                    finish();
                }

                break;
            }
        }
    }



    /**
     * 初始化View
     */
    private void initView() {

    }

    /**
     * 初始化数据
     */
    private void initData() {
    }

}
