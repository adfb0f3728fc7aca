/*
 * Collects an Alipay account id, name and amount, and keeps the submit button's drawable and the
 * isSubmiting flag in step with whether all three fields hold text. It posts the withdrawal to
 * bonus/withdraw/request. The reply travels back through EventBus: fetchData posts a
 * WithdrawRequestMessageEvent, and the fragment's own subscriber checks its status and type, then
 * forwards a WithdrawStatusMessageEvent, opens WithdrawResultActivity and finishes the host.
 * NetworkMessageEvent toggles an offline flag that blocks requests. The host must be a
 * WithdrawRequestActivity, whose balanceTB text is read as the available balance.
 */
package ai.tick.www.etfzhb.ui.bonus;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.NetworkMessageEvent;
import ai.tick.www.etfzhb.event.WithdrawRequestMessageEvent;
import ai.tick.www.etfzhb.event.WithdrawStatusMessageEvent;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.TickaiClient;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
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

public class WithdrawAlipayFragment extends Fragment {

    @BindDrawable(R.drawable.submit_btn_shape) Drawable ableDrawable;
    @BindDrawable(R.drawable.disable_btn_shape) Drawable disableDrawable;

    @BindView(R.id.alipay_id_ev) EditText idEv;
    @BindView(R.id.alipay_name_ev) EditText nameEv;
    @BindView(R.id.alipay_dis_submit_btn)
    View dis_submit_btn;
    @BindView(R.id.alipay_submit_btn)
    View submit_btn;
    @BindView(R.id.alipay_amount_ev) EditText amountEv;

    @OnClick(R.id.amount_all_btn)
    void amountAll() {
        // The cast fails if the host is any other activity, and Float.parseFloat throws if the
        // balance text is not a number.
        String balance = (String) ((WithdrawRequestActivity)getActivity()).balanceTB.getText();
        String tmp = MyUtils.getWithShortBouns(Float.parseFloat(balance));
        // Setting the text fires the amount watcher, which checks the value against the balance
        // again and refreshes the button state.
        amountEv.setText(tmp);
    }

    /**
     * Set by getInstance and compared with the type carried by each WithdrawRequestMessageEvent,
     * so a fragment ignores replies posted for another type.
     */
    private int type;

    /**
     * Event handlers and HTTP callbacks write these flags while click handlers read them, so they
     * are declared volatile.
     */
    private volatile boolean isNotConnected = false;
    /**
     * Starts true, so submitting is refused until setBtnStatus finds all three fields filled;
     * fetchData also sets it true while a request is in flight.
     */
    private volatile boolean isSubmiting = true;
    /**
     * True only while a withdraw request is in flight; text changes do not clear it.
     */
    private volatile boolean isRequesting = false;
    private View view;

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NetworkMessageEvent event) {
        boolean status = event.status;
        if (status) {
            isNotConnected = false;
        } else {
            isNotConnected = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WithdrawRequestMessageEvent event) {
        int status = event.status;
        int tmpType = event.type;
        // Only status 200 for this fragment's type is handled; any other status or type is ignored
        // and the form stays open.
        if (200 == status && type == tmpType) {
            JSONObject result = (JSONObject) event.data;
            int respCode = result.optInt("status", -1);

            EventBus.getDefault().post(new WithdrawStatusMessageEvent(result, 200));
            // Leaves the form: the result screen opens and the host activity finishes.
            startActivity(new Intent(getActivity(), WithdrawResultActivity.class));
            getActivity().finish();

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick(R.id.alipay_submit_btn)
    void paySubmit() {
        // isSubmiting is true when a field is blank or a request is running, so the tap does
        // nothing in either case.
        if (isSubmiting) {
            return;
        }
        String pay_id = idEv.getText().toString();
        String pay_name = nameEv.getText().toString();
        String amount= amountEv.getText().toString();
        // The amount is sent as typed text, which the amount watcher already holds to at most two
        // decimal places.
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("id", pay_id);
        params.put("name", pay_name);
        params.put("amount", amount);
        fetchData(params);
        // Runs after fetchData whether or not fetchData actually sent the request; the drawable
        // changes back only when setBtnStatus next runs.
        submit_btn.setBackground(disableDrawable);
    }

    /**
     * type is set on the new instance before it is attached, so onMessageEvent can filter by it
     * from the first event.
     */
    public static WithdrawAlipayFragment getInstance(int type) {
        WithdrawAlipayFragment ift = new WithdrawAlipayFragment();
        ift.type = type;
        return ift;
    }
    void initViews() {
        // Button visibility and the prefilled fields come from Constants.CACHE and are applied
        // only when a userinfo entry exists.
        JSONObject userinfo = (JSONObject) Constants.CACHE.get("userinfo");
        if (userinfo != null) {
            Object obj = Constants.CACHE.get("can_withdraw_status");
            if (obj != null) {
                int can_withdraw_status = (int)obj;
                // A can_withdraw_status of 1 shows the disabled button and hides the real one, and
                // any other value does the reverse; a missing entry leaves the layout's own
                // visibility untouched.
                if (can_withdraw_status == 1) {
                    dis_submit_btn.setVisibility(View.VISIBLE);
                    submit_btn.setVisibility(View.GONE);
                } else {
                    dis_submit_btn.setVisibility(View.GONE);
                    submit_btn.setVisibility(View.VISIBLE);
                }
            }
            String pay = userinfo.optString("alipay","");
            if (!StringUtils.isTrimEmpty(pay)) {
                // The stored value is split on a literal pipe, escaped because split takes a
                // regex. Only exactly two parts fill the fields, so 'a|b' sets id 'a' and name
                // 'b', while 'a' or 'a|b|c' fills nothing.
                String[] payinfo = pay.split("\\|");
                if (payinfo.length == 2) {
                    idEv.setText(payinfo[0]);
                    nameEv.setText(payinfo[1]);
                }
            }
        }

        // Sets the initial button state from any prefilled text before the watchers are attached.
        setBtnStatus();
        idEv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                setBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        nameEv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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

                int posDot = temp.indexOf(".");
                // Text with no dot, or with a dot at index 0, is left as it is.
                if (posDot <= 0) {

                    return;
                }
                // Counts the digits after the dot. For '12.345', posDot is 2 and 6-2-1 is 3, so
                // delete(5, 6) drops the third decimal and leaves '12.34'. The deletion fires this
                // watcher again, which repeats until at most two decimals remain.
                if (temp.length()-posDot-1>2){
                    edt.delete(posDot+3,posDot+4);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty or whitespace-only amount only refreshes the button, which then shows
                // as disabled.
                if (StringUtils.isTrimEmpty(String.valueOf(s))) {
                    setBtnStatus();
                    return;
                } else {
                    //提现不能大于余额
                    String balance = (String) ((WithdrawRequestActivity)getActivity()).balanceTB.getText();
                    // Both the balance and the input are rounded the same way before comparing.
                    // Text that does not parse as a float, such as a lone dot, skips the comparison.
                    float typed;
                    try {
                        typed = Float.parseFloat(s.toString());
                    } catch (NumberFormatException e) {
                        setBtnStatus();
                        return;
                    }
                    String tmp = MyUtils.getWithShortBouns(Float.parseFloat(balance));
                    String input = MyUtils.getBalance(typed);
                    String tempinput = MyUtils.getWithShortBouns(Float.parseFloat(input));
                    // An amount above the balance is replaced by the balance text; that setText
                    // re-enters this watcher before setBtnStatus below runs.
                    if (Float.parseFloat(tempinput)>Float.parseFloat(tmp)) {
                        amountEv.setText(balance);
                    }
                    setBtnStatus();
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void setBtnStatus() {
        // Any field that is empty after trimming keeps the button disabled; isSubmiting doubles as
        // the flag that paySubmit and fetchData check.
        boolean bInput = (StringUtils.isTrimEmpty(String.valueOf(idEv.getText())));
        boolean bInput1 = (StringUtils.isTrimEmpty(String.valueOf(nameEv.getText())));
        boolean bInput2 = (StringUtils.isTrimEmpty(String.valueOf(amountEv.getText())));
        if (bInput || bInput1 || bInput2) {
            submit_btn.setBackground(disableDrawable);
            isSubmiting = true;
        } else {
            submit_btn.setBackground(ableDrawable);
            isSubmiting = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so binding, initViews and EventBus registration happen only
        // on the first call, and later calls return the same view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_withdraw_alipay, container, false);
            ButterKnife.bind(this,view);
            initViews();
            // Registered once here and unregistered in onDestroy, which matches the single
            // registration guarded above.
            EventBus.getDefault().register(this);
        }
        return view;
    }

    private void fetchData(final RequestParams params) {
        // Refuses to send while offline, while a field is blank, or while an earlier request has
        // not yet called back.
        if (isNotConnected || isSubmiting || isRequesting) return;
        isSubmiting = true;
        isRequesting = true;
        TickaiClient.postWithAuth("bonus/withdraw/request", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                isSubmiting = false;
                isRequesting = false;
                // Both success overloads post the reply with status 200, which onMessageEvent
                // turns into the result screen.
                EventBus.getDefault().post(new WithdrawRequestMessageEvent(response, type,200));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                isSubmiting = false;
                isRequesting = false;
                EventBus.getDefault().post(new WithdrawRequestMessageEvent(response,type,200));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Failures clear both flags so the user can submit again; no event is posted, so
                // the form stays open.
                isSubmiting = false;
                isRequesting = false;
                super.onFailure(statusCode, headers, throwable, errorResponse);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                isSubmiting = false;
                isRequesting = false;
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }
    @OnClick(R.id.btn_strategy_tv)
    void onBtnStrategy() {
        // Opens the strategy screen and closes the host activity.
        startActivity(new Intent(getActivity(), ProfitStrategyActivity.class));
        getActivity().finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call made in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
