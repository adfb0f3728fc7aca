/*
 * Implements a withdrawal form. Edits to the account-id, name and amount fields run setBtnStatus,
 * which greys the submit button and blocks paySubmit while any field is blank. paySubmit sends the
 * fields plus this fragment's type to bonus/withdraw/request through fetchData, which skips the
 * call when offline or while a request is in flight. The reply returns as a
 * WithdrawRequestMessageEvent, and only events carrying this fragment's type open
 * WithdrawResultActivity and finish the host. initViews prefills fields and picks the visible
 * submit button from cached data, and runs from both onCreateView and lazyLoad.
 */
package ai.tick.www.etfzhb.ui.bonus;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.NetworkMessageEvent;
import ai.tick.www.etfzhb.event.WithdrawRequestMessageEvent;
import ai.tick.www.etfzhb.event.WithdrawStatusMessageEvent;
import ai.tick.www.etfzhb.utils.LazyFragment;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.TickaiClient;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @description: 微信转账界面
 */

public class WithdrawWechatpayFragment extends LazyFragment {

    /**
     * Tab code set by getInstance. It is sent as the request's "type" and compared with
     * event.type, so responses tagged with another type are ignored.
     */
    private int type;
    /**
     * Root view cached across onCreateView calls.
     */
    private View view;

    @BindView(R.id.wechatpay_id_ev)
    EditText idEv;
    @BindView(R.id.wechatpay_name_ev)
    EditText nameEv;
    @BindView(R.id.wechatpay_dis_submit_btn)
    View dis_submit_btn;
    @BindView(R.id.wechatpay_submit_btn)
    View submit_btn;
    @BindView(R.id.wechatpay_amount_ev)
    EditText amountEv;

    @BindDrawable(R.drawable.disable_btn_shape)
    Drawable disableDrawable;
    @BindDrawable(R.drawable.submit_btn_shape)
    Drawable ableDrawable;

    /**
     * Written by network events. While it is true, fetchData sends nothing.
     */
    private volatile boolean isNotConnected = false;
    /**
     * This flag is true while any field is blank (see setBtnStatus). paySubmit does nothing while
     * it is true.
     */
    private volatile boolean isSubmiting = false;
    /**
     * True while a request is in flight. fetchData does nothing while it is true.
     */
    private volatile boolean isRequesting = false;
    /**
     * Factory called by the host activity with the code from its tab table.
     */
    public static WithdrawWechatpayFragment getInstance(int type) {
        WithdrawWechatpayFragment ift = new WithdrawWechatpayFragment();
        ift.type = type;
        return ift;
    }

    @OnClick(R.id.amount_all_btn)
    void amountAll() {
        // Casts the host to WithdrawRequestActivity and parses its balance text as a float. The
        // getWithShortBouns result is written to the amount field, which also fires the amount
        // watcher.
        String balance = (String)((WithdrawRequestActivity) getActivity()).balanceTB.getText();
        String tmp = MyUtils.getWithShortBouns(Float.parseFloat(balance));
        amountEv.setText(tmp);
    }


    /**
     * 当网络状态有变时
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NetworkMessageEvent event){
        boolean status = event.status;
        if(status){
            isNotConnected = false;
        }else{
            isNotConnected = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WithdrawRequestMessageEvent event) {
        int status = event.status;
        int tmpType = event.type;
        //success
        if(200 == status && type == tmpType){
            JSONObject result = (JSONObject) event.data;
            result.optInt("status", -1);
            // The response is re-posted as a WithdrawStatusMessageEvent before the result screen
            // starts. The host is then finished so Back does not return to the form.
            EventBus.getDefault().post(new WithdrawStatusMessageEvent(result, 200));
            startActivity(new Intent(getActivity(), WithdrawResultActivity.class));
            getActivity().finish();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick(R.id.wechatpay_submit_btn)
    void paySubmit() {
        // This flag is false only when all three fields are filled.
        if (!isSubmiting) {
            // Field text is sent as typed, without trimming, and the amount goes as a string.
            String pay_id = idEv.getText().toString();
            String pay_name = nameEv.getText().toString();
            String amount = amountEv.getText().toString();
            RequestParams params = new RequestParams();
            params.put("type", type);
            params.put("id", pay_id);
            params.put("name", pay_name);
            params.put("amount", amount);
            fetchData(params);
            // The button greys at once. When connected, fetchData has already set isRequesting, so
            // later taps are ignored until the request completes.
            submit_btn.setBackground(disableDrawable);//点击提交就马上变灰
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    void initViews() {
        // Without cached userinfo, neither the button choice nor the prefill happens, but
        // setBtnStatus still runs.
        JSONObject userinfo = (JSONObject) Constants.CACHE.get("userinfo");
        if (userinfo != null) {
            Object obj = Constants.CACHE.get("can_withdraw_status");
            if (obj != null) {
                // Unboxes the Integer cached by the host activity's status handler.
                int can_withdraw_status = (int)obj;
                // Status 1 shows dis_submit_btn in place of submit_btn, and any other value shows
                // submit_btn. When no status is cached, visibility stays as the layout defined it.
                if (can_withdraw_status == 1) {
                    //余额提现收益策略验证执行
                    dis_submit_btn.setVisibility(View.VISIBLE);
                    submit_btn.setVisibility(View.GONE);
                } else {
                    //余额提现收益策略验证不执行
                    dis_submit_btn.setVisibility(View.GONE);
                    submit_btn.setVisibility(View.VISIBLE);
                }
            }

            String pay = userinfo.optString("wechatpay", "");
            if (!StringUtils.isTrimEmpty(pay)) {
                // The cached value is split on "|", escaped because split takes a regex. Only
                // exactly two parts prefill. For example, "u1|n1" fills both fields, while "u1" or
                // "a|b|c" fills neither.
                String[] payinfo = pay.split("\\|");
                if (payinfo.length == 2) {
                    idEv.setText(payinfo[0]);
                    nameEv.setText(payinfo[1]);
                }
            }
        }
        // Runs before the watchers are attached so the button matches any prefilled text.
        setBtnStatus();
        idEv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        nameEv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        amountEv.addTextChangedListener(new TextWatcher() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void afterTextChanged(Editable edt) {
                String temp = edt.toString();

                // Limits input to two decimals. With "12.345", posDot is 2 and 6-2-1=3>2, so index
                // 5 is deleted, giving "12.34". Each deletion re-fires the watcher until two or
                // fewer decimals remain. Because posDot must be above 0, a leading dot as in
                // ".123" is left alone.
                int posDot = temp.indexOf(".");
                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        edt.delete(posDot + 3, posDot + 4);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Empty, whitespace-only or lone "." input would make parseFloat throw, so it only
                // refreshes the button.
                if (StringUtils.isTrimEmpty(String.valueOf(s)) || ".".equals(String.valueOf(s).trim())) {
                    setBtnStatus();
                } else {
                    // Otherwise both the balance and the input go through MyUtils formatting and
                    // are compared as floats. When the input is larger, the field is replaced with
                    // the balance text.
                    String balance = (String)((WithdrawRequestActivity) getActivity()).balanceTB.getText();
                    String tmp = MyUtils.getWithShortBouns(Float.parseFloat(balance));
                    String input = MyUtils.getBalance(Float.parseFloat(s.toString()));
                    String tempinput = MyUtils.getWithShortBouns(Float.parseFloat(input));
                    if(Float.parseFloat(tempinput) > Float.parseFloat(tmp)){
                        amountEv.setText(balance);
                    }
                    setBtnStatus();
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void setBtnStatus(){
        // isTrimEmpty counts whitespace-only text as empty, so "  " in any field disables
        // submission.
        boolean idEmpty = StringUtils.isTrimEmpty(String.valueOf(idEv.getText()));
        boolean nameEmpty = StringUtils.isTrimEmpty(String.valueOf(nameEv.getText()));
        boolean amountEmpty = StringUtils.isTrimEmpty(String.valueOf(amountEv.getText()));
        if(idEmpty || nameEmpty || amountEmpty ){
            // Only the background changes and the view stays clickable. The isSubmiting check in
            // paySubmit is what blocks the request.
            submit_btn.setBackground(disableDrawable);
            isSubmiting = true;
        }else{
            submit_btn.setBackground(ableDrawable);
            isSubmiting = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding and EventBus registration happen once per instance, while initViews runs on
        // every call.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_withdraw_wechatpay, container, false);
            ButterKnife.bind(this, view);
            EventBus.getDefault().register(this);
        }
        initViews();
        return view;
    }

    private void fetchData(RequestParams params) {
        // Both guards return silently, with no message to the user when offline or busy.
        if(!isNotConnected) {
            if(!isRequesting) {
                // Set before the call and cleared in each of the four callbacks below.
                isRequesting = true;
                TickaiClient.postWithAuth("bonus/withdraw/request", params, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        isRequesting = false;
                        // Object and array bodies both post an event with status 200, tagged with
                        // this fragment's type.
                        EventBus.getDefault().post(new WithdrawRequestMessageEvent(response,type,200));
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                        isRequesting = false;
                        EventBus.getDefault().post(new WithdrawRequestMessageEvent(response,type,200));
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        // Failures clear the flag and defer to the library handler. No event is
                        // posted, so the form stays open and another tap can retry.
                        isRequesting = false;
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        isRequesting = false;
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                });
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick(R.id.btn_strategy_tv)
    void onBtnStrategy(){
        // Opens ProfitStrategyActivity and finishes the host activity.
        startActivity(new Intent(getActivity(), ProfitStrategyActivity.class));
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the one-time register in onCreateView.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void lazyLoad() {
        // Re-runs initViews when LazyFragment calls lazyLoad, so visibility and prefill reflect
        // the cache at that moment.
        initViews();
    }

    @Override
    protected void stopLoad() {

    }
}
