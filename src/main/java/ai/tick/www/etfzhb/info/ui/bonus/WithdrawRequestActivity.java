/*
 * Shows the withdrawal request screen: the toolbar, the user's withdrawable balance and a tab bar
 * whose tabs each host a payment-channel fragment. The launch helper puts a status int into the
 * intent, and bindView reads it, builds one fragment and one tab for each row of mPager, and
 * passes the status to each fragment. initData then asks the injected presenter for the logged-in
 * user's info, and the presenter answers through loadUserinfoResult, which fills the balance text.
 * Page statistics are started in onResume and ended in onPause under the same page name.
 */
package ai.tick.www.etfzhb.info.ui.bonus;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.info.bean.IncomeListBean;
import ai.tick.www.etfzhb.info.bean.PortfolioInfoBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.UserBean;
import ai.tick.www.etfzhb.info.bean.WithdrawText;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRequestActivity extends BaseActivity<WithdrawRequestPresenter> implements WithdrawRequestContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.balance_tv)
    TextView mBalanceTv;

    @BindView(R.id.tl_withdraw)
    CommonTabLayout mTabLayout;

    @BindColor(R.color.gray_submit_disable)
    int gray_submit_disable;

    @BindColor(R.color.confirm_btn)
    int submit_able;

    @BindColor(R.color.black_a1)
    int text_deep_black;

    @BindColor(R.color.black_a2)
    int text_gray_b;

    @BindColor(R.color.black_a3)
    int text_gray_w;

    /**
     * Index of the tab most recently selected, updated by the tab listener in bindView.
     */
    private int pos;
    /**
     * One row per tab: the tab title, then a channel id. In bindView, "0" picks the Alipay
     * fragment and any other value picks the Wechat one, and the id is parsed with
     * Integer.parseInt, so it must be a decimal integer string. With the single row here, the tab
     * bar has exactly one tab.
     */
    private String[][] mPager = {
            {"支付宝转账", "0"}
    };
    /**
     * Both lists are filled in the same loop, so index i of each list belongs to the same tab.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private final String mPageName = "提现申请";
    /**
     * Value of the "status" intent extra, 2 when the extra is absent. It is only forwarded to the
     * fragments.
     */
    private int status;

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
        // Replaces whatever the base call stored in mImmersionBar with a fresh instance.
        // statusBarDarkFont(false, ...) keeps light status-bar icons over the toolbar.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(false,1.0f).init();
    }

    @OnClick(R.id.iv_back)
    void onBack(){
        onBackPressedSupport();
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent//如找不到该类，请编译一下项目
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        ImmersionBar.setTitleBar(this, mToolbar);
        // With no intent, the method returns before any fragment or tab is created, leaving the
        // tab layout without data.
        if (getIntent() == null) return;
        status = getIntent().getIntExtra("status", 2);
        for (String[] info : mPager) {
            // equals is called on the table value, so a null id would throw. The same string is
            // parsed again to pass it to the fragment as an int.
            if (info[1].equals("0")) {
                WithdrawAlipayFragment fragment = WithdrawAlipayFragment.newInstance(Integer.parseInt(info[1]), status);
                fragments.add(fragment);
            } else {
                WithdrawWechatpayFragment fragment = WithdrawWechatpayFragment.newInstance(Integer.parseInt(info[1]), status);
                fragments.add(fragment);
            }
            mTabEntities.add(new TabEntity(info[0], 0, 0));
        }
        // Hands the fragments and the container id to the tab layout, so selecting a tab switches
        // the fragment shown in that container. Tab entities and fragments are matched by index.
        mTabLayout.setTabData(mTabEntities, this, R.id.request_change, 0, fragments);
        mTabLayout.setCurrentTab(0);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                pos = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void initData() {
        // Fetches the user record for the logged-in id. The balance arrives later through
        // loadUserinfoResult.
        mPresenter.userInfoData(UUIDUtils.getLoggedUID());
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_withdraw_tab;
    }

    /**
     * The status given here is what bindView forwards to every fragment.
     */
    public static void launch(Context context, int status) {
        Intent intent = new Intent(context, WithdrawRequestActivity.class);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    public void loadResult(List<IncomeListBean.Item> result) {

    }

    @Override
    public void loadPfResult(PortfolioInfoBean pfInfo) {

    }

    @Override
    public void loadUserinfoResult(UserBean result) {
        // The presenter reports a failed request as null, which leaves the balance text unchanged.
        if (result != null) {
            mBalanceTv.setText(MyUtils.getBalance(result.getWithbalance()));
        }
    }

    @Override
    public void loadWithdrawResult(ResultBean result) {

    }

    @Override
    public void loadWithdrawText(WithdrawText result) {

    }
}
