/*
 * Runs the WeChat withdrawal form: the user enters an account, a name and an amount, and the
 * fragment sends them to the presenter as a withdrawal request. Results come back through the
 * presenter's callbacks: loadUserinfoResult stores the user and pre-fills the form, and
 * loadWithdrawResult either opens the result screen or unlocks the form again. The isSubmiting
 * flag is shared by the click handler, the bind-phone dialog and the result callback so that only
 * one request is in flight. The amount checks and the clamp read the balance text from the host,
 * which must be a WithdrawRequestActivity.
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
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.ui.user.ResetUserNameActivity;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/*
 * @description: 微信提现
 * @Entity ai.tick.www.etfzhb.info.ui.bonus
 */
public class WithdrawWechatpayFragment extends BaseFragment<WithdrawRequestPresenter> implements WithdrawRequestContract.View {
    /**
     * Argument keys written by newInstance; STATUS is read by initData and onSupportVisible.
     */
    public static final String TYPE = "type";
    public static final String STATUS = "status";

    @BindView(R.id.wechatpay_dis_submit_btn)
    View disBtn;

    @BindView(R.id.wechatpay_submit_btn)
    View subBtn;

    @BindView(R.id.wechatpay_id_ev)
    EditText idEv;
    @BindView(R.id.wechatpay_name_ev)
    EditText nameEv;
    @BindView(R.id.wechatpay_amount_ev)
    EditText amountEv;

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

    @BindDrawable(R.drawable.big_radius_dis_btn_shape)
    Drawable disableDrawable;
    @BindDrawable(R.drawable.big_radius_blue_btn_shape)
    Drawable ableDrawable;

    /**
     * Null until the first user-info result arrives; paySubmit ignores clicks while it is null.
     */
    private UserBean userBean;

    private int status;
    /**
     * True from sending a withdrawal until a failure result or a dialog cancel clears it; it
     * blocks repeat submits.
     */
    private volatile boolean isSubmiting = false;
    /**
     * Set at the end of initData so onSupportVisible only repeats the setup once the first load
     * has run.
     */
    private boolean hasInitData;


    /**
     * Packs type and status into the fragment arguments; a status of 2 later shows the disabled
     * button instead of the submit button.
     */
    public static WithdrawWechatpayFragment newInstance(int type, int status) {
        WithdrawWechatpayFragment fragment = new WithdrawWechatpayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        bundle.putInt(STATUS, status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_withdraw_wechatpay;
    }

    @Override
    public void initInjector(ApplicationComponent component) {
        DaggerHttpComponent.builder()
                .applicationComponent(component)
                .build().inject(this);
    }

    @OnClick(R.id.btn_strategy_tv)
    void strategy() {
        ProfitStrategyActivity.launch(getActivity());
    }

    @OnClick(R.id.amount_all_btn)
    void amountAll() {
        // Precondition: the host's balance text must parse as a float, because Float.parseFloat is
        // not guarded here.
        WithdrawRequestActivity activity = (WithdrawRequestActivity) getActivity();
        String text = (String) activity.mBalanceTv.getText();
        float balance = Float.parseFloat(text);
        // The parsed balance goes through MyUtils.getWithShortBouns, and the returned string
        // becomes the amount; that change also sets off the amount watcher in bindView.
        String withShortBouns = MyUtils.getWithShortBouns(balance);
        amountEv.setText(withShortBouns);
    }

    @OnClick(R.id.wechatpay_submit_btn)
    void paySubmit() {
        if (!isSubmiting) {
            if (userBean == null) return;
            // Without a bound phone number no request is sent, and a modal dialog offers to bind
            // one instead.
            if (StringUtils.isEmpty(userBean.getMsisdn())) {
                //未绑定手机号码
                CircleColor.divider = mContext.getResources().getColor(R.color.black_a11);
                new CircleDialog.Builder()
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .configDialog(param -> {
                            param.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                            param.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                        })
                        .setText("为了保证您的账户安全，请先绑定手机号")
                        .configText(param -> {
                            param.padding = new int[]{10, 20, 10, 15};
                            param.textSize = 16;
                            param.textColor = text_deep_black;
                        })
                        .configNegative(param -> {
                            param.textSize = 17;
                            param.textColor = text_gray_w;
                        })
                        .configPositive(param -> {
                            param.textSize = 17;
                            param.textColor = submit_able;
                        })
                        .setNegative("取消", v -> {
                            // Cancelling restores the flag and the enabled look, so the button
                            // responds as normal again.
                            isSubmiting = false;
                            subBtn.setBackground(ableDrawable);
                        })
                        .setPositive("现在绑定", v -> {
                            ResetUserNameActivity.launch(getContext(), null);
                        })
                        .show(getChildFragmentManager());

            } else {
                String uid = UUIDUtils.getLoggedUID();
                // Checked in the order account, name, amount; the first empty field gets a toast
                // and the focus. The account is not trimmed, but the name and amount are, so a
                // name of only spaces counts as empty.
                String accout = idEv.getText().toString();
                if (StringUtils.isEmpty(accout)) {
                    T("请输入微信账号");
                    idEv.requestFocus();
                    return;
                }
                String name = nameEv.getText().toString().trim();
                if (StringUtils.isEmpty(name)) {
                    T("请输入微信姓名");
                    nameEv.requestFocus();
                    return;
                }
                String amount = amountEv.getText().toString().trim();
                if (StringUtils.isEmpty(amount)) {
                    T("请输入金额");
                    amountEv.requestFocus();
                    return;
                }
                // The flag and the disabled background are set right after the presenter call and
                // stay until loadWithdrawResult reports a failure.
                if (!isSubmiting) {
                    mPresenter.withdraw(uid, accout, name, "1", amount);
                    isSubmiting = true;
                    subBtn.setBackground(disableDrawable);
                }

            }
        }
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Each of the three watchers only changes the submit button's background; paySubmit
        // repeats its own empty checks, so an enabled look is not what lets a request through.
        RxTextView.textChanges(idEv)
                .skip(1)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(v -> {
                    if (v == null) {
                        subBtn.setBackground(disableDrawable);
                        return null;
                    }
                    return v.toString();
                })
                .subscribe(v -> {
                    String text = idEv.getText().toString();
                    String name = nameEv.getText().toString();
                    String amount = amountEv.getText().toString();
                    if (StringUtils.isEmpty(text) || StringUtils.isEmpty(name) || StringUtils.isEmpty(amount)) {
                        subBtn.setBackground(disableDrawable);
                    } else {
                        subBtn.setBackground(ableDrawable);
                    }
                });


        RxTextView.textChanges(nameEv)
                .skip(1)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(v -> {
                    if (v == null) {
                        subBtn.setBackground(disableDrawable);
                        return null;
                    }
                    return v.toString();
                })
                .subscribe(v -> {
                    String text = idEv.getText().toString();
                    String name = nameEv.getText().toString();
                    String amount = amountEv.getText().toString();
                    if (StringUtils.isEmpty(text) || StringUtils.isEmpty(name) || StringUtils.isEmpty(amount)) {
                        subBtn.setBackground(disableDrawable);
                    } else {
                        subBtn.setBackground(ableDrawable);
                    }
                });
        // The amount watcher uses a shorter 50 ms debounce so that the clamp to the balance
        // follows typing closely.
        RxTextView.textChanges(amountEv)
                .skip(1)
                .debounce(50, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(v -> {
                    if (v == null) {
                        subBtn.setBackground(disableDrawable);
                        return null;
                    }
                    return v.toString();
                })
                .subscribe(v -> {
                    String text = idEv.getText().toString();
                    String name = nameEv.getText().toString();
                    String amount = amountEv.getText().toString();
                    WithdrawRequestActivity activity = (WithdrawRequestActivity) getActivity();
                    String text1 = (String) activity.mBalanceTv.getText();
                    // An empty amount, an empty balance text, or a value that does not parse as a
                    // float leaves the button looking disabled.
                    if (StringUtils.isEmpty(amount) || StringUtils.isEmpty(text1)) {
                        subBtn.setBackground(disableDrawable);
                    } else {
                        float v1;
                        float v2;
                        try {
                            v1 = Float.parseFloat(amount);
                            v2 = Float.parseFloat(text1);
                        } catch (NumberFormatException e) {
                            subBtn.setBackground(disableDrawable);
                            return;
                        }
                        // Clamps to the balance: with a balance of 12.50, typing 20 gives 20 >
                        // 12.5, so the field is reset to "12.50"; that edit fires this watcher
                        // again, where 12.5 > 12.5 is false and nothing more changes.
                        if (v1 > v2) {
                            amountEv.setText(text1);
                        }
                        if (StringUtils.isEmpty(text) || StringUtils.isEmpty(name) || StringUtils.isEmpty(amount)) {
                            subBtn.setBackground(disableDrawable);
                        } else {
                            subBtn.setBackground(ableDrawable);
                        }
                    }

                });
    }

    @Override
    public void initData() {
        // Without arguments the view setup and the user-info request are skipped, and hasInitData
        // stays false.
        if (getArguments() == null) return;
        status = getArguments().getInt(STATUS);
        // A status of 2 shows the separate disabled button in place of the submit button; any
        // other value shows the submit button.
        if (status == 2) {
            //禁用状态
            disBtn.setVisibility(View.VISIBLE);
            subBtn.setVisibility(View.GONE);
        } else {
            disBtn.setVisibility(View.GONE);
            subBtn.setVisibility(View.VISIBLE);
        }
        mPresenter.userInfoData(UUIDUtils.getLoggedUID());
        hasInitData = true;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (getArguments() == null) return;
        if (!hasInitData) return;
        status = getArguments().getInt(STATUS);
        if (status == 2) {
            //禁用状态
            disBtn.setVisibility(View.VISIBLE);
            subBtn.setVisibility(View.GONE);
        } else {
            disBtn.setVisibility(View.GONE);
            subBtn.setVisibility(View.VISIBLE);
        }
        mPresenter.userInfoData(UUIDUtils.getLoggedUID());
    }

    /**
     * The remaining contract callbacks here are empty because this screen never shows their data.
     */
    @Override
    public void loadResult(List<IncomeListBean.Item> size) {

    }

    @Override
    public void loadPfResult(PortfolioInfoBean bean) {

    }


    @Override
    public void loadUserinfoResult(UserBean bean) {
        if (bean != null) {
            userBean = bean;
            String wechatpay = bean.getWechatpay();
            // The stored value is expected as "account|name"; the pipe is escaped because split
            // takes a regex. For "abc|Li" the fields become "abc" and "Li". With any other number
            // of parts both fields are left as they are.
            if (!StringUtils.isTrimEmpty(wechatpay)) {
                String[] split = wechatpay.split("\\|");
                if (split.length == 2) {
                    idEv.setText(split[0]);
                    nameEv.setText(split[1]);
                }
            }
        }
    }

    @Override
    public void loadWithdrawResult(ResultBean bean) {
        if (bean != null) {
            // A status of 0 counts as success: the result screen opens and the host activity
            // finishes. A non-zero status or a null bean shows an error toast and unlocks the
            // form.
            if (bean.getStatus() == 0) {
                startActivity(new Intent(getContext(), WithdrawResultActivity.class));
                getActivity().finish();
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

    @Override
    public void loadWithdrawText(WithdrawText bean) {

    }
}
