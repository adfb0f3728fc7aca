/*
 * Shows a user's payment record for one qz id and lets them submit a refund of it. The presenter
 * fetches the record, and loadPayrecord turns it into a two-entry list for the adapter: a card of
 * detail rows, then a refund item holding the refund and income amounts. Tapping the refund button
 * sends those two amounts back through the presenter, and loadReFundData reports the result.
 * initData must read uid and qzid from the intent before any fetch, and refundSubmit does nothing
 * until a load has filled both list entries.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.info.bean.QzPayrecord;
import ai.tick.www.etfzhb.info.bean.QzRefundBean;
import ai.tick.www.etfzhb.info.bean.QzRefundItem;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.QzRefundAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.WrapContentLinearLayoutManager;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class QzRefundActivity extends BaseActivity<QzRefundPresenter> implements QzRefundContract.View {

    /**
     * Users without auth are sent to registration and this screen is not opened. qzid travels as a
     * string extra, for example 42 becomes "42", so initData can read both extras with
     * getStringExtra.
     */
    public static void launch(Activity context, String userid, int qzid) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, QzRefundActivity.class);
        intent.putExtra(UID, userid);
        intent.putExtra(QZID, String.valueOf(qzid));
        context.startActivity(intent);
    }

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;
    private BaseQuickAdapter mAdapter;
    /**
     * Holds the list handed to the adapter. Index 0 is the detail card (style 0) and index 1 is
     * the refund item (style 1); refundSubmit reads index 1.
     */
    private List<QzRefundBean> data;

    /**
     * These keys are shared by launch and initData, so the two must stay in step.
     */
    private static final String QZID = "qzid";
    private static final String UID = "uid";

    private String qzid;
    private String uid;
    private static final String mPageName = "圈子退款";

    @Override
    public void initInjector(ApplicationComponent mApplicationComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(mApplicationComponent)
                .build().inject(this);
    }

    /**
     * 沉浸式状态栏
     */
    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The status bar colour is the same in all four branches. Only the dark-font and dark-icon
        // flags follow night mode, and only versions above 5.1 also tint the navigation bar.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            //Android版本在5.1及以下
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                //日间模式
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
        } else {
            //Android版本在5.1以上
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                //日间模式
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
     * 支持轻滑返回
     */
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Pans the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Only the left title button is handled; it behaves like the system back key.
        titleBar.setListener((view, action, s) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            }
        });
    }


    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        // The adapter starts with no data; loadPayrecord fills it with setNewData.
        mAdapter = new QzRefundAdapter(this, null);
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when the recycler view is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Re-fetches with the uid and qzid stored by initData. The answer comes back
                // through loadPayrecord, which calls refreshComplete on each of its paths.
                mPresenter.getData(uid, qzid);
            }
        });
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Load-more is off because the list never has more than two entries.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setPreLoadNumber(1);
    }

    @Override
    public void initData() {
        // With no intent, no request is made and uid and qzid stay null.
        if (getIntent() == null) {
            return;
        }
        uid = getIntent().getStringExtra(UID);
        qzid = getIntent().getStringExtra(QZID);
        mPresenter.getData(uid, qzid);
    }

    @Override
    public void onRetry() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_qz_refund;
    }


    @Override
    public void loadPayrecord(QzPayrecord payrecord) {
        // A null record means the fetch failed, because the presenter's onFail passes null, so the
        // failure view is shown.
        if (payrecord == null) {
            mPtrFrameLayout.refreshComplete();
            showFaild();
        } else {

            // A new list is made on each load, so a refresh replaces the old entries instead of
            // adding to them.
            data = new ArrayList<>();

            List<MoreConfigBean> swipeCardBeans = new ArrayList<>();
            // A missing price is treated as "no refundable record". In that case data is left as
            // an empty list, so the size check in refundSubmit blocks submission.
            if (payrecord.getPrice() != null) {
                swipeCardBeans.add(new MoreConfigBean(1, "设置价格", null,
                        MyUtils.formatPrice(payrecord.getPrice().floatValue()), null, true, 0));
                swipeCardBeans.add(new MoreConfigBean(1, "付费类型", null,
                        payrecord.getType(), null, true, 0));
                // Null amounts are shown as a formatted zero instead of failing.
                swipeCardBeans.add(new MoreConfigBean(1, "实际圈主收入", null,
                        MyUtils.formatPrice(payrecord.getIncome() == null ? 0f : payrecord.getIncome().floatValue()), null, true, 0));
                swipeCardBeans.add(new MoreConfigBean(1, "用户实际支出", null,
                        MyUtils.formatPrice(payrecord.getTotal() == null ? 0f : payrecord.getTotal().floatValue()), null, true, 0));
                swipeCardBeans.add(new MoreConfigBean(1, "余额抵扣", null,
                        MyUtils.formatPrice(payrecord.getLeftdeduct() == null ? 0f : payrecord.getLeftdeduct().floatValue()), null, true, 0));
                swipeCardBeans.add(new MoreConfigBean(1, "支付金额", null,
                        MyUtils.formatPrice(payrecord.getAmount() == null ? 0f : payrecord.getAmount().floatValue()), null, true, 0));
                // A null time is shown as empty text. Otherwise the "T" separator is replaced, so
                // "yyyy-MM-ddTHH:mm:ss" displays as "yyyy-MM-dd HH:mm:ss".
                swipeCardBeans.add(new MoreConfigBean(1, "加入时间", null,
                        payrecord.getTime() == null ? "" : payrecord.getTime().replace("T", " "), null, true, 0));

                QzRefundBean qzRefundBean = new QzRefundBean();
                qzRefundBean.style = 0;
                qzRefundBean.setPayinfos(swipeCardBeans);
                data.add(qzRefundBean);
            } else {
                T("无可退款的付费记录");
                mPtrFrameLayout.refreshComplete();
                showNoData();
                return;
            }

            QzRefundBean qzRefundBean;
            qzRefundBean = new QzRefundBean();
            qzRefundBean.style = 1;
            QzRefundItem qzRefundItem = new QzRefundItem();
            // The refund amount is the user's total payment and the income is the owner's share.
            // Null values become zero, so refundSubmit never calls toString on null. For example,
            // total null and income 12.5 give refund 0 and income 12.5.
            qzRefundItem.setRefund((payrecord.getTotal() == null ? new BigDecimal(0) : payrecord.getTotal()));
            qzRefundItem.setIncome(payrecord.getIncome() == null ? new BigDecimal(0) : payrecord.getIncome());
            qzRefundBean.setQzRefundItem(qzRefundItem);
            data.add(qzRefundBean);

            mAdapter.setNewData(data);
            mPtrFrameLayout.refreshComplete();
            showSuccess();
            // Marks the list as complete and hides the end-of-list footer.
            mAdapter.loadMoreEnd(true);
        }
    }

    /**
     * Set while a refund request is pending, so repeated taps are ignored. loadReFundData clears
     * it for every outcome.
     */
    private boolean isSubmit = false;

    @OnClick(R.id.refund_btn)
    void refundSubmit() {
        // Submission needs a finished load with both entries; otherwise the tap does nothing.
        if (isSubmit || data == null || data.size() < 2) return;
        isSubmit = true;
        BigDecimal total = data.get(1).getQzRefundItem().getRefund();
        BigDecimal income = data.get(1).getQzRefundItem().getIncome();
        // The amounts are sent as BigDecimal strings, so 9.90 travels as "9.90" without float
        // rounding.
        mPresenter.refund(uid, qzid, total.toString(), income.toString());
    }

    @Override
    public void loadReFundData(ResultBean resultBean) {
        // Status 1 means success: the user sees a toast and the screen closes. Any other status
        // shows the server's desc text. Null means the presenter's request failed.
        if (resultBean != null && resultBean.getStatus() == 1) {
            T("退款成功");
            onBackPressed();
        } else if (resultBean != null) {
            T(resultBean.getDesc());
        } else {
            T("网络或服务异常");
        }
        isSubmit = false;
    }

    /**
     * These three colours are resolved to ints when the views are bound.
     */
    @BindColor(R.color.black_a3)
    int text_gray_w;
    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.org_c1)
    int submit_able;

}
