/*
 * Shows the user's income as a list of cards that is built over several callbacks. initData asks
 * the presenter for user info. loadUserinfoResult starts the list with a summary card (style 0)
 * and a reward card (style 2), then either asks for Qz data when AuthUitls.isQz() is true or
 * finishes at once. loadQzInfo may add a style 1 card before loadData appends the other-income
 * card (style 3) and the help card (style 4) and hands the list to the adapter. userBean, data and
 * qzinfo are shared across these steps, so loadQzInfo and loadData rely on loadUserinfoResult
 * having run first.
 */
package ai.tick.www.etfzhb.info.ui.bonus;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MyIncomeBean;
import ai.tick.www.etfzhb.info.bean.NoticeConfigBean;
import ai.tick.www.etfzhb.info.bean.QzInfoBean;
import ai.tick.www.etfzhb.info.bean.QzListBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.UserBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.MyIncomeAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class MyIncomeActivity extends BaseActivity<MyIncomePresenter> implements MyIncomeContract.View {

    private final String mPageName = "我的收入";

    /**
     * Starts the screen with no extras; nothing here reads data from the intent.
     */
    public static void launch(Context context){
        Intent intent = new Intent(context, MyIncomeActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in bindView with null data and later given the full card list through setNewData.
     */
    private MyIncomeAdapter mAdapter;
    /**
     * Set by loadUserinfoResult and read later by loadQzInfo and loadData for their income
     * figures.
     */
    private UserBean userBean;
    /**
     * First entry of the Qz list. It stays null unless loadQzInfo finds one, and loadData passes
     * it to the adapter either way.
     */
    private QzInfoBean qzinfo;
    /**
     * Rebuilt on each user info result and appended in a fixed order: summary, reward, optional
     * Qz, other income, help.
     */
    private List<MyIncomeBean> data;


    @Override
    public void initData() {
        // Without an intent no request is made, so the list stays empty.
        if (getIntent() == null) {
            return;
        }
        mPresenter.userInfoData(UUIDUtils.getLoggedUID());
    }

    @Override
    protected void setListener() {
        super.setListener();
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if(android.os.Build.VERSION.SDK_INT <= 22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO){
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f).init();
            }else{
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f).init();
            }
        }else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO){
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f).init();
            }else{
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f).init();
            }

        }
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the HTTP component on top of the application component and injects this activity;
        // mPresenter, used by initData and the detail button, is filled this way.
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * Does not open the detail screen itself; the withdraw status that comes back in
     * loadWithdrawResult decides which screen opens.
     */
    @OnClick(R.id.detail_btn)
    void toIncomeDetail(){
        mPresenter.withdrawStatus(UUIDUtils.getLoggedUID());
    }
    @OnClick(R.id.withdraw_btn)
    void toWithdraw(){
        // Opens the income screen through the activity router by URI rather than by naming a
        // class.
        Routers.open(this, "myetf://income");
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Vertical divider drawn from the divider_0dp_10dp drawable between cards.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_0dp_10dp, true, true));
        mAdapter = new MyIncomeAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setEnableLoadMore(true);
        // With a preload number of 1, the adapter reaches its load-more point when one item
        // remains before the end of the list.
        mAdapter.setPreLoadNumber(1);

        // With no item animator, cards are not animated when the whole list is replaced.
        mRecyclerView.setItemAnimator(null);
        mAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            view.getId();
        });
    }

    @Override
    public void loadUserinfoResult(UserBean bean) {
        this.userBean = bean;
        data = new ArrayList<>();

        MyIncomeBean incomeBean = new MyIncomeBean();
        incomeBean.style = 0;
        // The summary card carries total, balance and today figures taken straight from the user
        // bean.
        incomeBean.setIncomesmy(new MyIncomeBean.IncomeSmy(bean.getTotalbonus(), bean.getBalance(), bean.getTodaybonus()));
        data.add(incomeBean);

        MyIncomeBean rewardBean = new MyIncomeBean();
        rewardBean.style = 2;
        List<NoticeConfigBean> rewardlist = new ArrayList<>();
        // Figure rows use type 8 with a label and a value formatted by MyUtils.formatFloat; the
        // help rows in loadData use type 7 with a label only.
        rewardlist.add(new NoticeConfigBean(8, "累计打赏收入", MyUtils.formatFloat(bean.getTotalreward())));
        rewardlist.add(new NoticeConfigBean(8, "今日打赏收入", MyUtils.formatFloat(bean.getTodayreward())));
        rewardBean.setRewardList(rewardlist);
        data.add(rewardBean);

        // Both branches end in loadData, so the list is shown after this result either directly or
        // once getMineQz answers through loadQzInfo.
        if(AuthUitls.isQz()){
            mPresenter.getMineQz();
        }else{
            loadData();
        }
    }
    @Override
    public void loadQzInfo(QzListBean bean) {
        // A null bean or an empty list skips the Qz card but still calls loadData, so the screen
        // still completes. Only the first list entry is kept.
        if(bean != null) {
            List<QzInfoBean> datalist = bean.getData();
            if(!CollectionUtils.isEmpty(datalist)) {
                qzinfo = datalist.get(0);

                MyIncomeBean qzBean = new MyIncomeBean();
                qzBean.style = 1;
                List<NoticeConfigBean> qzlist = new ArrayList<>();
                // The Qz totals come from userBean, not from the Qz entry; the entry itself only
                // reaches the adapter through qzinfo.
                qzlist.add(new NoticeConfigBean(8, "累计圈子收入", MyUtils.formatFloat(userBean.getTotalqz())));
                qzlist.add(new NoticeConfigBean(8, "今日圈子收入", MyUtils.formatFloat(userBean.getTodayqz())));
                qzBean.setQzList(qzlist);
                data.add(qzBean);
            }
        }
       loadData();
    }

    private void loadData() {
        MyIncomeBean toBean = new MyIncomeBean();
        mAdapter.setQzInfoBean(qzinfo);
        toBean.style = 3;
        List<NoticeConfigBean> tolist = new ArrayList<>();
        tolist.add(new NoticeConfigBean(8, "累计其他收入", MyUtils.formatFloat(userBean.getTotalother())));
        tolist.add(new NoticeConfigBean(8, "今日其他收入", MyUtils.formatFloat(userBean.getTodayother())));
        toBean.setOtherList(tolist);
        data.add(toBean);

        MyIncomeBean pmbBean = new MyIncomeBean();
        List<NoticeConfigBean> pmblist = new ArrayList<>();
        pmbBean.style = 4;
        pmblist.add(new NoticeConfigBean(7, "如何获得收入？"));
        pmblist.add(new NoticeConfigBean(7, "什么是原创作者分成计划？"));
        pmbBean.setPmbList(pmblist);
        data.add(pmbBean);

        // setNewData replaces any earlier content; showSuccess then moves the base screen out of
        // its loading state.
        mAdapter.setNewData(data);
        showSuccess();
    }

    @Override
    public void loadWithdrawResult(ResultBean resultBean) {
        if(resultBean != null){
            // Status 0 opens WithdrawResultActivity, any other value opens WithdrawRequestActivity
            // with that status, and a null result does nothing.
            if(resultBean.getStatus() != 0) {
                WithdrawRequestActivity.launch(this, resultBean.getStatus());
            }else{
                WithdrawResultActivity.launch(this);
            }
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_myincome;
    }

    @Override
    public void onRetry() {

    }

}
