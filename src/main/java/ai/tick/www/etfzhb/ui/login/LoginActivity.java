/*
 * Password login screen. It checks the typed phone number locally, posts the username and password
 * to the token/create/ endpoint, and on a reply carrying auth_token stores the number and token
 * through AuthUitls and posts a LoginMessageEvent with status 200. Every outcome, including a
 * failed local phone check, becomes a Message for the handler field, which removes the spinner and
 * either shows a toast or sets result 200 and finishes. Network state arrives over EventBus into
 * isNotConnected, which fetchData reads first. The register and reset-password screens are opened
 * for a result that this screen passes on to its own caller before closing.
 */
package ai.tick.www.etfzhb.ui.login;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.LoginMessageEvent;
import ai.tick.www.etfzhb.event.NetworkMessageEvent;
import ai.tick.www.etfzhb.ui.user.ResetPassActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.NetUtil;
import ai.tick.www.etfzhb.utils.TickaiClient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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

/**
 * login page
 */

public class LoginActivity extends Activity implements View.OnClickListener {
    private static final String TAG = LoginActivity.class.getSimpleName();
    private final String mPageName = "登录";
    private EditText inputPhoneEt,inputPassEt;
    private TextView commitBtn,regUserTv,findPwdTv;
    private ProgressBar mProBar;
    private TextView closeTv;

    int i = 60;
    /**
     * The EventBus subscriber writes this and fetchData reads it, hence volatile. While it is
     * true, a login tap does nothing at all: no spinner, no request and no message.
     */
    private volatile boolean isNotConnected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Registered here and unregistered in onDestroy, so events reach this screen for its whole
        // lifetime.
        EventBus.getDefault().register(this);
        NetUtil.checkNetwork(this);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * POSTING mode runs this on whatever thread posted the event, which is enough because it only
     * flips the volatile flag and touches no views.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NetworkMessageEvent event) {
        boolean status = event.status;
        if(status){
            isNotConnected = false;
        }else {
            isNotConnected = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void  init(){
        inputPhoneEt = findViewById(R.id.login_input_phone_et);
        inputPassEt = findViewById(R.id.login_input_password_et);
        commitBtn = findViewById(R.id.login_commit_btn);
        regUserTv = findViewById(R.id.reg_user_tv);
        findPwdTv = findViewById(R.id.find_pwd_tv);
        closeTv =findViewById(R.id.close_tv);

        closeTv.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        regUserTv.setOnClickListener(this);
        findPwdTv.setOnClickListener(this);
        // Prefills the number that fetchData stored through AuthUitls.setNo on the last successful
        // login, if there was one.
        String No = AuthUitls.getNo();
        if(!TextUtils.isEmpty(No)){
            inputPhoneEt.setText(No);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_tv:
                finish();
                break;
            case R.id.login_commit_btn:
                fetchData();
                break;
            case R.id.reg_user_tv:
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, RegisterActivity.class);
                // Register and reset-password share request code 2, so onActivityResult handles
                // their results the same way.
                startActivityForResult(intent,2);
                break;
            case R.id.find_pwd_tv:
                intent = new Intent();
                intent.setClass(LoginActivity.this, ResetPassActivity.class);
                startActivityForResult(intent,2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                if (resultCode == 200){
                    setResult(200);
                }else {
                    setResult(500);
                }
                finish();
                break;
        }
    }

    /**
     * Both checks must pass. For example, "13800000000" passes, "12800000000" fails the
     * second-digit rule, and "1380000000" fails on length.
     */
    private boolean judgePhoneNums(String phoneNums) {
        return isMatchLength(phoneNums, 11)
                && isMobileNO(phoneNums);
    }

    /**
     * str must be non-null because isEmpty is called on it directly. An empty string gives false
     * for any length, including 0.
     */
    public static boolean isMatchLength(String str, int length) {
        if (str.isEmpty()) {
            return false;
        } else {
            return str.length() == length ? true : false;
        }
    }

    /**
     * matches applies the regex to the whole string: a leading 1, a second digit from 3 to 8 and
     * nine more digits, 11 characters in all. Null or empty input returns false before the regex
     * runs.
     */
    public static boolean isMobileNO(String mobileNums) {
        String telRegex = "[1][345678]\\d{9}";
        if (TextUtils.isEmpty(mobileNums))
            return false;
        else
            return mobileNums.matches(telRegex);
    }

    /**
     * Adds a spinner centred over the activity's content frame. A spinner left by an earlier tap
     * is removed first, so repeated taps leave only one on screen, and mProBar always names the
     * one removeeProgressBar will take away.
     */
    private void createProgressBar() {
        FrameLayout layout = findViewById(android.R.id.content);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.gravity = Gravity.CENTER;
        if (mProBar != null) {
            layout.removeView(mProBar);
        }
        mProBar = new ProgressBar(LoginActivity.this);
        mProBar.setLayoutParams(layoutParams);
        mProBar.setVisibility(View.VISIBLE);
        layout.addView(mProBar);
    }

    private void removeeProgressBar() {
        FrameLayout layout = findViewById(android.R.id.content);
        layout.removeView(mProBar);
    }

    private void fetchData(){
        if(!isNotConnected) {
            // The spinner is shown before the phone check, so the invalid-number path also goes
            // through the handler, which takes it down again.
            createProgressBar();
            RequestParams params = new RequestParams();
            final String phoneNums = inputPhoneEt.getText().toString();
            String password = inputPassEt.getText().toString();
            params.add("username",phoneNums);
            params.add("password",password);
            // An invalid number never reaches the server. It is reported with arg1 500, like a
            // failed login.
            if (!judgePhoneNums(phoneNums)) {
                    Message msg = handler.obtainMessage();
                    msg.arg1 = 500;
                    msg.obj = "手机号码输入有误！";
                    msg.sendToTarget();
            } else {
                AsyncHttpClient client = new AsyncHttpClient();
                // The response handler's overloads are chosen by how the body parses (JSON object,
                // JSON array or plain text), for success and failure alike.
                client.post(TickaiClient.getAbsoluteUrl("token/create/"), params, new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                        // Success is decided by the body, not the status code: a 2xx JSON object
                        // without auth_token is still treated as a failure.
                        boolean result = response.has("auth_token");
                        Message msg = handler.obtainMessage();
                        if(result){
                            // The number is stored only on success, and that stored number is what
                            // init prefills next time.
                            AuthUitls.setNo(phoneNums);
                            msg.arg1 = 200;
                            final String auth_token = response.optString("auth_token");
                            AuthUitls.setAuth(auth_token);
                            // Subscribers to LoginMessageEvent, such as QuickLoginActivity, learn
                            // of the login from this post.
                            EventBus.getDefault().post(new LoginMessageEvent(null,200));
                        }else {
                            msg.arg1 = 500;
                            // non_field_errors in the body means wrong credentials. Any other
                            // object gets the generic network message.
                            boolean error = response.has("non_field_errors");

                            if(error) msg.obj = "用户名或者密码错误";
                            else msg.obj = "网络异常，登录失败";
                        }
                        // Routing the result through the handler keeps all view work and the
                        // finish call in handleMessage.
                        msg.sendToTarget();
                        Log.d(TAG, "get Json Data");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONArray timeline) {
                        loginFailed();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable t, JSONArray errorResponse) {
                        loginFailed();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable t) {
                        loginFailed();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable t,JSONObject errorResponse) {
                        Message msg = handler.obtainMessage();
                        msg.arg1 = 500;
                        // An error body that parses as a JSON object is read the same way as a
                        // success body that lacks auth_token.
                        if(errorResponse != null){
                            boolean error = errorResponse.has("non_field_errors");

                            if(error) msg.obj = "用户名或者密码错误";
                            else msg.obj = "网络异常，登录失败";
                        }
                        msg.sendToTarget();
                    }
                });
            }
        }
    }
    /** A reply that is not the login's JSON object, or no reply: the generic network message. */
    private void loginFailed() {
        Message msg = handler.obtainMessage();
        msg.arg1 = 500;
        msg.obj = "网络异常，登录失败";
        msg.sendToTarget();
    }

    /**
     * Every message from fetchData and loginFailed lands here. arg1 200 means logged in; any other
     * value shows msg.obj as a long toast.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == -7) {
                String detail = (String)msg.obj;
                Toast.makeText(getApplicationContext(),detail,Toast.LENGTH_LONG).show();
            } else {
                // The spinner is removed before either branch, so it disappears on success and on
                // failure alike.
                removeeProgressBar();
                int result = msg.arg1;
                Object obj = msg.obj;

                if (result == 200) {
                    Toast.makeText(getApplicationContext(),"登录成功",Toast.LENGTH_SHORT).show();
                    // Result 200 tells the caller the login succeeded, the same code
                    // onActivityResult forwards from the child screens.
                    setResult(200);
                    LoginActivity.this.finish();
                } else {
                    String detail = (String)msg.obj;
                    Toast.makeText(getApplicationContext(),detail,Toast.LENGTH_LONG).show();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate. Without it the bus would keep delivering
        // events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
