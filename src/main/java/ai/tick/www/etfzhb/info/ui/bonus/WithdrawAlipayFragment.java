/*
 * Collects an Alipay account, account name and amount, and submits a withdrawal through the
 * injected presenter, which answers through the contract's load callbacks. On init, and on each
 * later return to view, it reads the status argument to choose which submit button shows and
 * requests user info. loadUserinfoResult then prefills the account fields and asks for the
 * withdraw text. Three debounced text watchers recolour the submit button and cap the amount at
 * the balance shown by the host WithdrawRequestActivity. The isSubmiting flag is set when a
 * request is sent and cleared by failure replies or dialogs, and it blocks duplicate submits in
 * between.
 */
package ai.tick.www.etfzhb.info.ui.bonus;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.IncomeListBean;
import ai.tick.www.etfzhb.info.bean.PortfolioInfoBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.UserBean;
import ai.tick.www.etfzhb.info.bean.WithdrawText;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.ui.user.ResetUserNameActivity;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.NumberUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WithdrawAlipayFragment extends BaseFragment<WithdrawRequestPresenter> implements WithdrawRequestContract.View {

    /**
     * Bundle keys written by newInstance; initData and onSupportVisible read STATUS back.
     */
    public static final String TYPE = "type";
    public static final String STATUS = "status";

    @BindView(R.id.alipay_id_ev)
    EditText idEv;
    @BindView(R.id.alipay_name_ev)
    EditText nameEv;
    @BindView(R.id.alipay_amount_ev)
    EditText amountEv;

    /**
     * Copy of the STATUS argument, refreshed in initData and onSupportVisible; the value 2 shows
     * disBtn in place of subBtn.
     */
    private int status;

    /**
     * Shown instead of subBtn when status is 2; the view binding attaches no click handler to it.
     */
    @BindView(R.id.alipay_dis_submit_btn)
    View disBtn;
    /**
     * Real submit button; its background swaps between ableDrawable and disableDrawable to signal
     * state, while clicks reach paySubmit whatever the background, and paySubmit rechecks
     * everything.
     */
    @BindView(R.id.alipay_submit_btn)
    View subBtn;
    @BindColor(R.color.gray_submit_disable)
    int gray_submit_disable;

    @BindColor(R.color.black_a3)
    int text_gray_w;
    @BindColor(R.color.black_a2)
    int text_gray_b;
    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.confirm_btn)
    int submit_able;
    @BindColor(R.color.black_a9)
    int bg;
    @BindColor(R.color.black_a6)
    int bg_press;

    @BindView(R.id.withdraw_text)
    TextView withdrawTextTV;

    @BindDrawable(R.drawable.big_radius_dis_btn_shape)
    Drawable disableDrawable;
    @BindDrawable(R.drawable.big_radius_blue_btn_shape)
    Drawable ableDrawable;

    /**
     * Set by loadUserinfoResult; paySubmit returns early while it is null, so submitting has to
     * wait for the user-info reply.
     */
    private UserBean userBean;

    /**
     * True from the moment a withdraw request is sent until a failure reply or the failure
     * dialog's button clears it; after a success it stays true while the page closes.
     */
    private volatile boolean isSubmiting = false;

    /**
     * @param t 提现类型
     * @param status 为2时显示不可提交的按钮
     */
    public static WithdrawAlipayFragment newInstance(int t,int status) {
        // Status is stored in the arguments, so it is reread on every visibility change rather
        // than held only in the field.
        Bundle args = new Bundle();
        args.putInt(TYPE, t);
        args.putInt(STATUS, status);
        WithdrawAlipayFragment fragment = new WithdrawAlipayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.btn_strategy_tv)
    void strategy() { //查看佣金规则
        ProfitStrategyActivity.launch(getActivity());
    }

    @OnClick(R.id.amount_all_btn)
    void amountAll() { //全部提现
        // Balance comes from the host WithdrawRequestActivity's text view, so this handler needs
        // that activity as host and a balance text that parses as a float.
        float v = Float.parseFloat((String) ((WithdrawRequestActivity) getActivity()).mBalanceTv.getText());
        String withShortBouns = MyUtils.getWithShortBouns(v);
        // Writing amountEv fires the amount watcher, which after its debounce re-enables subBtn if
        // the id and name fields are also filled.
        amountEv.setText(withShortBouns);
    }

    @OnClick(R.id.alipay_submit_btn)
    void paySubmit() {
        // Drops taps while a request is in flight.
        if(isSubmiting)
            return;
        if (userBean == null)
            return;
        // Accounts without a bound phone number get a blocking dialog instead of a request; its
        // positive button opens ResetUserNameActivity, and the method returns without submitting
        // either way.
        if (StringUtils.isEmpty(userBean.getMsisdn())) {

            // divider is a static field set through the class, so it is assigned each time right
            // before this dialog is built.
            CircleColor.divider = mContext.getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .configDialog(params -> {
                        params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                    })
                    .setText("为了保证您的账户安全，请先绑定手机号")
                    .configText(params -> {
                        params.padding = new int[]{10, 20, 10, 15};
                        params.textSize = 16;
                        params.textColor = text_deep_black;
                    })
                    .configNegative(params -> {
                        params.textSize = 17;
                        params.textColor = text_gray_w;
                    })
                    .configPositive(params -> {
                        params.textSize = 17;
                        params.textColor = submit_able;
                    })
                    .setNegative("取消", view -> {
                        // Cancel clears the flag and restores the enabled look; no request has
                        // been sent on this path.
                        isSubmiting = false;
                        subBtn.setBackground(ableDrawable);
                    })
                    .setPositive("现在绑定", view -> {
                        ResetUserNameActivity.launch(this.getContext(),null);
                    })
                    .show(getChildFragmentManager());

            return;
        }

        // Logged-in user id sent along with the request.
        String uuid = UUIDUtils.getLoggedUID();

        // Fields are checked in on-screen order; the first empty or invalid one gets a toast and
        // focus, and nothing is sent.
        String businessCard = idEv.getText().toString().trim();
        if(StringUtils.isEmpty(businessCard)) {
            T("请输入支付宝账号");
            idEv.requestFocus();
            return;
        }
        String name = nameEv.getText().toString().trim();
        if(StringUtils.isEmpty(name)) {
            T("请输入支付宝姓名");
            nameEv.requestFocus();
            return;
        }

        String amountS = amountEv.getText().toString().trim();
        if(StringUtils.isEmpty(amountS)) {
            T("请输入金额");
            amountEv.requestFocus();
            return;
        }
        // The parseFloat on the next check depends on this numeric check having passed first.
        if(!NumberUtils.isNumeric(amountS)) {
            T("请输入正确的金额");
            amountEv.requestFocus();
            return;
        }
        // Amounts that NumberUtils.lt reports as below 0.1, with a 1e-15 tolerance, are refused
        // with the minimum-amount toast.
        if (NumberUtils.lt(Float.parseFloat(amountS),0.1f,1e-15)) {
            T("提现金额最低0.1元");
            amountEv.requestFocus();
            return;
        }
        // The amount goes to the presenter as the trimmed text, not the parsed float; the flag and
        // greyed background are set right after the call, and loadWithdrawResult later hides the
        // loading dialog and decides whether to clear them.
        if(!isSubmiting) {
            mPresenter.withdraw(uuid,businessCard,name,"0",amountS);
            isSubmiting = true;
            subBtn.setBackground(disableDrawable);
            showLoadingDialog();
        }

    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_withdraw_alipay;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the HTTP component on top of the application component and fills mPresenter,
        // which initData and paySubmit need.
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        // skip(1) drops the value RxTextView emits on subscription, debounce waits for 500 ms
        // without typing, and observeOn moves the result to the main thread before any view is
        // touched.
        RxTextView.textChanges(amountEv)
                .skip(1)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<CharSequence, String>() {
                    @Override
                    public String apply(CharSequence charSequence) throws Exception {
                        if (charSequence == null) {
                            subBtn.setBackground(disableDrawable);
                            return null;
                        }
                        return charSequence.toString();
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The view binding's unbind sets these views to null, so each one is
                        // checked before use.
                        if(idEv == null || idEv.getText() == null)
                            return;
                        if(nameEv == null || nameEv.getText() == null)
                            return;
                        if(amountEv == null || amountEv.getText() == null)
                            return;

                        final String idStr = idEv.getText().toString();
                        final String nameStr = nameEv.getText().toString();
                        final String amountStr = amountEv.getText().toString();
                        // Same balance source as amountAll; an empty balance keeps the button
                        // greyed.
                        final String balance = (String) ((WithdrawRequestActivity) getActivity()).mBalanceTv.getText();

                        if(StringUtils.isEmpty(amountStr) || StringUtils.isEmpty(balance)) {
                            subBtn.setBackground(disableDrawable);
                            return;
                        }

                        // 金额超过余额时截断为余额
                        try {
                            // Example: balance "12.345" with "20" typed becomes "12.34", because
                            // ROUND_DOWN never goes above the balance. The setText fires this
                            // watcher again, and the new value no longer exceeds the balance, so
                            // the update settles.
                            if(Float.parseFloat(amountStr) > Float.parseFloat(balance)) {
                                amountEv.setText(new BigDecimal(balance).setScale(2, BigDecimal.ROUND_DOWN).toPlainString());
                            }
                        } catch (NumberFormatException e) {
                            // Unparseable amount or balance leaves the button greyed and skips the
                            // remaining checks.
                            subBtn.setBackground(disableDrawable);
                            return;
                        }

                        // The enabled look needs all three fields non-empty; the content of id and
                        // name is not validated here, only in paySubmit.
                        if(StringUtils.isEmpty(idStr) || StringUtils.isEmpty(nameStr) || StringUtils.isEmpty(amountStr)) {
                            subBtn.setBackground(disableDrawable);
                            return;
                        }

                        subBtn.setBackground(ableDrawable);
                    }
                });



        // The name and id watchers repeat the amount pipeline but only check that all three fields
        // are non-empty; the balance cap runs only when the amount itself changes.
        RxTextView.textChanges(nameEv)
                .skip(1)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<CharSequence, String>() {
                    @Override
                    public String apply(CharSequence charSequence) throws Exception {
                        if (charSequence == null) {
                            subBtn.setBackground(disableDrawable);
                            return null;
                        }
                        return charSequence.toString();
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if(idEv == null || idEv.getText() == null)
                            return;
                        if(nameEv == null || nameEv.getText() == null)
                            return;
                        if(amountEv == null || amountEv.getText() == null)
                            return;

                        final String idStr = idEv.getText().toString();
                        final String nameStr = nameEv.getText().toString();
                        final String amountStr = amountEv.getText().toString();

                        if(StringUtils.isEmpty(idStr) || StringUtils.isEmpty(nameStr) || StringUtils.isEmpty(amountStr)) {
                            subBtn.setBackground(disableDrawable);
                            return;
                        }

                        subBtn.setBackground(ableDrawable);
                    }
                });

        // Same emptiness check, triggered by edits to the account field.
        RxTextView.textChanges(idEv)
                .skip(1)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<CharSequence, String>() {
                    @Override
                    public String apply(CharSequence charSequence) throws Exception {
                        if (charSequence == null) {
                            subBtn.setBackground(disableDrawable);
                            return null;
                        }
                        return charSequence.toString();
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if(idEv == null || idEv.getText() == null)
                            return;
                        if(nameEv == null || nameEv.getText() == null)
                            return;
                        if(amountEv == null || amountEv.getText() == null)
                            return;

                        final String idStr = idEv.getText().toString();
                        final String nameStr = nameEv.getText().toString();
                        final String amountStr = amountEv.getText().toString();

                        if(StringUtils.isEmpty(idStr) || StringUtils.isEmpty(nameStr) || StringUtils.isEmpty(amountStr)) {
                            subBtn.setBackground(disableDrawable);
                            return;
                        }

                        subBtn.setBackground(ableDrawable);
                    }
                });

    }

    /**
     * Set once initData has finished, so onSupportVisible can tell that the views and the first
     * request are in place.
     */
    private boolean hasInitData;

    @Override
    public void initData() {

        // Without arguments nothing is initialised, hasInitData stays false, and onSupportVisible
        // also does nothing.
        if(getArguments() == null)
            return;
        status = getArguments().getInt(STATUS);

        if(status == 2) {
            disBtn.setVisibility(View.VISIBLE);
            subBtn.setVisibility(View.GONE);
        } else {
            disBtn.setVisibility(View.GONE);
            subBtn.setVisibility(View.VISIBLE);
        }

        // Starts the chain: the user-info reply fills the fields and then requests the withdraw
        // text.
        mPresenter.userInfoData(UUIDUtils.getLoggedUID());
        hasInitData = true;
    }

    @Override
    public void loadWithdrawText(WithdrawText withdrawText) {
        if(withdrawText != null)
            withdrawTextTV.setText(withdrawText.getText());
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        if(getArguments() == null)
            return;

        // Does nothing until initData has completed once; after that, each return to view repeats
        // initData's button choice and user-info request.
        if(!hasInitData)
            return;

        status = getArguments().getInt(STATUS);

        if(status == 2) {
            disBtn.setVisibility(View.VISIBLE);
            subBtn.setVisibility(View.GONE);
        } else {
            disBtn.setVisibility(View.GONE);
            subBtn.setVisibility(View.VISIBLE);
        }

        mPresenter.userInfoData(UUIDUtils.getLoggedUID());
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void loadPfResult(PortfolioInfoBean portfolioInfoBean) {

    }

    @Override
    public void loadUserinfoResult(UserBean msg) {

        if (msg != null) {
            userBean = msg;
            // The alipay value holds "account|name"; split takes a regex, so the pipe is escaped.
            // "acct|Name" fills both fields, while a value with no pipe or with extra pipes leaves
            // the fields as they are.
            String bankCard = msg.getAlipay();
            if(!StringUtils.isTrimEmpty(bankCard)) {
                String[] ss = bankCard.split("\\|");
                if(ss.length == 2) {
                    // These setText calls fire the id and name watchers, which update the button
                    // look after their debounce.
                    idEv.setText(ss[0]);
                    nameEv.setText(ss[1]);
                }
            }
        }

        // The withdraw text is requested even when msg is null.
        mPresenter.getWithdrawText();
    }

    @Override
    public void loadResult(List<IncomeListBean.Item> resultBean) {

    }

    @Override
    public void loadWithdrawResult(ResultBean msg) {
        // The loading dialog opened in paySubmit is closed before any outcome is shown.
        hideLoadingDialog();
        if(msg != null) {
            // Status 1 shows a success dialog that leaves the page; status 2 shows a failure
            // dialog with desc when present; any other status, or a null reply, gives a toast and
            // unlocks submitting at once.
            if(msg.getStatus() == 1) {
                // isSubmiting stays true here, because this dialog's button goes back and leaves
                // the page.
                toDial("提现成功！资金将在12小时内转入你的支付宝账号，如果没有收到，请通过站内留言反馈。",true);
            } else if(msg.getStatus() == 2) {
                if(StringUtils.isEmpty(msg.getDesc()))
                    toDial("提现失败！原因：网络或服务异常，请重新尝试，如果仍有问题，请通过站内留言反馈，并附上错误截图。",false);
                else
                    toDial(String.format("提现失败！原因：%s，请重新尝试，如果仍有问题，请通过站内留言反馈，并附上错误截图。", msg.getDesc()),false);
            } else {
                T("网络或服务异常");
                isSubmiting = false;
                subBtn.setBackground(ableDrawable);
            }
        } else {
            T("网络或服务异常");
            isSubmiting = false;
            subBtn.setBackground(ableDrawable);
        }
    }

    /**
     * f picks the outcome: true makes the dialog cancellable and its button navigates back; false
     * makes it modal and its button re-enables submitting.
     */
    private void toDial(String title,boolean f) {
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(f)
                .setBodyView(R.layout.view_dlg_start, view -> {
                    TextView view1 = view.findViewById(R.id.dlg_tv);
                    view1.setText(title);
                    view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                    view1.setTextColor(getResources().getColor(R.color.black_a1));
                })
                .setCancelable(f)
                .configDialog(params -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                })
                .configText(params -> {
                    params.textSize = 14;
                    params.textColor = getResources().getColor(R.color.black_a1);
                })
                .configPositive(params1 -> {
                    params1.textSize = 17;
                    params1.textColor = getResources().getColor(R.color.blue_b1);
                })
                .setPositive("我知道了",view -> {
                    // Only the success case closes the page, through the host's support back
                    // handling; mContext must be a BaseActivity.
                    if(f) {
                        ((BaseActivity) mContext).onBackPressedSupport();
                    } else {
                        isSubmiting = false;
                        // subBtn is null once the view binding has been unbound.
                        if(subBtn != null)
                            subBtn.setBackground(ableDrawable);
                    }
                })
                .show(getChildFragmentManager());
    }


}
