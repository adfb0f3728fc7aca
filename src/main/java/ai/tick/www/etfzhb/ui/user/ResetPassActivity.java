/*
 * Resets an account password from a phone number, an SMS code and a new password. The request-code
 * button sends a GET for a code and starts a background thread that counts `countdown` down once
 * per second. The commit button checks the input and POSTs the reset. Both threads and both HTTP
 * callbacks report only through `Message` objects sent to `handler`, which updates the views on
 * the main thread and picks its action by `what`: -9 for a tick, -8 when the countdown ends, -7
 * for code results, and the default 0 for reset results. `onCreate` registers with EventBus and
 * `onDestroy` unregisters, and between those calls network events keep `isNotConnected` current so
 * that `fetchData` can check it.
 */
package ai.tick.www.etfzhb.ui.user;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.NetworkMessageEvent;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.NetUtil;
import ai.tick.www.etfzhb.utils.TickaiClient;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class ResetPassActivity extends AppCompatActivity implements View.OnClickListener{
    private static final String TAG = ResetPassActivity.class.getSimpleName();
    private final String mPageName = "修改密码";

    private ProgressBar mProBar;

    private EditText inputPhoneEt;
    private EditText inputCodeEt;
    private TextView requestCodeBtn;
    private EditText inputPassEt;
    private TextView commitBtn;

    /**
     * Seconds left before the code can be requested again; the countdown thread decrements it, the
     * handler reads it for the button text, and the -8 message puts it back to 60.
     */
    int countdown = 60;
    /**
     * Written by `onMessageEvent` on whatever thread posts the event and read on the main thread
     * by `fetchData`, hence volatile; it starts false, so a reset is allowed until an event says
     * otherwise.
     */
    private volatile boolean isNotConnected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        EventBus.getDefault().register(this);
        NetUtil.checkNetwork(this);
        initToolbars();
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    private void initToolbars() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView textView = findViewById(R.id.toolbar_title);
        // The toolbar's own title is cleared so that only the centred `toolbar_title` text shows.
        toolbar.setTitle("");
        textView.setText("修改密码");
        textView.setTextSize(17);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void init(){
        inputPhoneEt = findViewById(R.id.reset_input_phone_et);
        inputCodeEt = findViewById(R.id.reset_input_code_et);
        requestCodeBtn = findViewById(R.id.reset_request_code_btn);
        inputPassEt = findViewById(R.id.reset_input_password_et);
        commitBtn = findViewById(R.id.reset_commit_btn);

        requestCodeBtn.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The phone text is read once here but only the request-code branch uses it; `fetchData`
        // reads the fields again itself.
        String phoneNums = inputPhoneEt.getText().toString();
        switch (v.getId()) {
            case R.id.reset_request_code_btn:
                if (judgePhoneNums(phoneNums)) {
                    getCodeData();
                    // The button is disabled and its text set right away, so the label changes
                    // before the worker thread's first -9 message arrives.
                    requestCodeBtn.setClickable(false);
                    requestCodeBtn.setText("重新发送("+countdown+")");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // With countdown at 60 this sends -9 for 60, 59, … 1, one second
                            // apart, then leaves the loop at 0 and sends -8, so the button stays
                            // locked for about 60 seconds.
                            for (; countdown > 0; countdown--) {
                                handler.sendEmptyMessage(-9);
                                if (countdown <= 0) {
                                    break;
                                }
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            //倒计时完毕把按钮重新设置为可点击
                            handler.sendEmptyMessage(-8);
                        }
                    }).start();
                }
                break;
            case R.id.reset_commit_btn:
                fetchData();
                break;
        }
    }

    /**
     * POSTING delivers the event on the poster's own thread, so this only sets the flag and
     * touches no views.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NetworkMessageEvent event) {
        boolean status = event.status;
        if (status == true) {
            isNotConnected = false;
        } else {
            isNotConnected = true;
        }
    }

    //手机号码判断
    private boolean judgePhoneNums(String phoneNums) {
        // Both checks must pass; for example, "13800000000" has 11 characters and matches, while
        // "12800000000" fails the pattern and "1380000000" fails the length.
        return isMatchLength(phoneNums, 11) && isMobileNO(phoneNums);
    }
    /**
     * `value` must not be null, since `isEmpty` is called on it directly.
     */
    public static boolean isMatchLength(String value, int length) {
        return !value.isEmpty() && value.length() == length;
    }
    public static boolean isMobileNO(String mobileNums) {
        // Eleven digits: a 1, then one of 3, 5 or 8, then nine more digits; `matches` needs the
        // whole string to fit.
        String telRegex = "[1][358]\\d{9}";
        return TextUtils.isEmpty(mobileNums) ? false : mobileNums.matches(telRegex);
    }

    private void createProgressBar() {
        FrameLayout layout = findViewById(android.R.id.content);
        // A bar left by an earlier tap is removed first, so only the newest one stays.
        layout.removeView(mProBar);
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        mProBar = new ProgressBar(this);
        mProBar.setLayoutParams(layoutParams);
        mProBar.setVisibility(View.VISIBLE);
        layout.addView(mProBar);
    }
    /**
     * Takes away the bar that `createProgressBar` added; the handler calls it for every
     * default-`what` message, so each reset attempt that gets past the network check ends with the
     * bar removed.
     */
    private void removeeProgressBar() {
        FrameLayout layout = findViewById(android.R.id.content);
        layout.removeView(mProBar);
    }

    boolean checkPwd(String pwd){
        // Needs at least six characters: "abcde" fails and "abcdef" passes; null fails.
        return (pwd!=null && pwd.length()>5);
    }

    private void fetchData() {
        // With no network the method returns before the progress bar is created, so the tap has no
        // visible effect.
        if (isNotConnected) {
            return;
        }
        // The bar is shown before validation, because even the validation failures below go
        // through the handler's default branch, and that branch is what removes it.
        createProgressBar();
        RequestParams params = new RequestParams();
        String phoneNums = inputPhoneEt.getText().toString();
        String password = inputPassEt.getText().toString();
        String code = inputCodeEt.getText().toString();
        params.add("code", code);
        params.add("username", phoneNums);
        params.add("new_password", password);
        if (!judgePhoneNums(phoneNums)){
            // `obtainMessage` leaves `what` at 0, so the handler treats this as a reset result and
            // shows `obj` as a toast.
            Message msg = handler.obtainMessage();
            msg.arg1 = 500;
            msg.obj = "手机号码输入有误！";
            msg.sendToTarget();
        } else if(!checkPwd(password)){
            Message msg = handler.obtainMessage();
            msg.arg1 = 500;
            msg.obj = "密码长度不能小于6位";
            msg.sendToTarget();
        } else {
            AsyncHttpClient client = new AsyncHttpClient();
            client.post(TickaiClient.getAbsoluteUrl("password/reset/"), params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    Message msg = handler.obtainMessage();
                    // A reset only counts as successful when the body carries `auth_token`; the
                    // token is stored through `AuthUitls.setAuth`, and arg1 200 makes the handler
                    // set result 200 and close the screen.
                    boolean result = response.has("auth_token");
                    if (result) {
                        msg.arg1 = 200;
                        String auth_token = response.optString("auth_token");
                        AuthUitls.setAuth(auth_token);
                    } else {
                        msg.arg1 = 500;
                        msg.obj = "网络或服务异常";
                    }
                    msg.sendToTarget();
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                    Message msg = handler.obtainMessage();
                    msg.arg1 = 500;
                    msg.obj = "网络或服务异常";
                    msg.sendToTarget();
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject response) {
                    Message msg = handler.obtainMessage();
                    // response is null when the request failed without a body
                    boolean error = response != null && response.has("non_field_errors");
                    boolean usernameError = response != null && response.has("username");
                    boolean passwordError = response != null && response.has("new_password");
                    msg.arg1 = 500;
                    // Checks run in a fixed order: a general `non_field_errors` entry wins over a
                    // `username` error, which wins over a `new_password` error, and only the first
                    // entry of each array is shown.
                    if (error) {
                        JSONArray infos = response.optJSONArray("non_field_errors");
                        String info = infos.optString(0);
                        msg.obj = info;
                    } else if (usernameError) {
                        JSONArray infos = response.optJSONArray("username");
                        String info = infos.optString(0);
                        msg.obj = info;
                    } else if (passwordError) {
                        // For a password error a fixed message is shown instead of the server's
                        // text.
                        msg.obj = "密码不能为空";
                    } else {
                        msg.obj = "网络或服务异常";
                    }
                    msg.sendToTarget();
                }
            });
        }
    }
    private void getCodeData() {
        RequestParams params = new RequestParams();
        String phoneNums = inputPhoneEt.getText().toString();
        params.add("username", phoneNums);
        // Checked again because `getCodeData` reads the phone field itself; an invalid number
        // sends no request and no message.
        if (judgePhoneNums(phoneNums)) {
            TickaiClient.get("get_check_code", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      JSONObject response) {
                    boolean result = response.has("code");
                    Message msg = handler.obtainMessage();
                    // -7 sends the result to the handler's toast-only branch, so code results
                    // never remove the progress bar or close the screen.
                    msg.what = -7;
                    // The server signals success with the string "True" in `code`; any other
                    // `code` value is itself shown to the user as the error text.
                    if (result && "True".equals(response.optString("code"))) {
                        msg.arg1 = 200;
                        msg.obj = "发送成功";
                    } else if (result) {
                        msg.arg1 = 500;
                        msg.obj = response.optString("code");
                    } else {
                        msg.arg1 = 500;
                        msg.obj = "网络或服务异常，发送短信失败";
                    }
                    msg.sendToTarget();
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable t,
                                      JSONObject error) {
                    Message msg = handler.obtainMessage();
                    msg.what = -7;
                    msg.arg1 = 500;
                    msg.obj = "网络或服务异常";
                    msg.sendToTarget();
                }
            });
        }
    }

    /**
     * Built while the activity object is constructed, so it runs `handleMessage` on the main
     * thread, and every view change from the worker thread and the HTTP callbacks goes through it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == -9) {
                requestCodeBtn.setText("重新发送(" + countdown + ")");
            } else if (msg.what == -8) {
                requestCodeBtn.setText("获取验证码");
                requestCodeBtn.setClickable(true);
                countdown = 60;
            } else if (msg.what == -7) {
                String resInfo = (String)msg.obj;
                Toast.makeText(getApplicationContext(), resInfo, Toast.LENGTH_LONG).show();
            } else {
                removeeProgressBar();
                int result = msg.arg1;
                if (result == 200) {
                    Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_LONG).show();
                    setResult(200);
                    finish();
                } else {
                    String resInfo = (String)msg.obj;
                    Toast.makeText(getApplicationContext(), resInfo, Toast.LENGTH_LONG).show();
                }
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
