/*
 * Login by SMS code. The user requests a code for a validated phone number, which starts a
 * 60-second countdown on the request button, then submits the number and code to user/login.
 * Results travel over EventBus: the HTTP callbacks post QuickLoginMessageEvent or
 * CheckCodeMessageEvent, and the matching subscribers update views, store the token or open
 * nickname setup for a new account. isSubmitable and the submit view's background keep one login
 * request in flight at a time. isNotConnected, fed by network and login events, blocks both
 * requesting a code and logging in.
 */
package ai.tick.www.etfzhb.ui.login;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.CheckCodeMessageEvent;
import ai.tick.www.etfzhb.event.LoginMessageEvent;
import ai.tick.www.etfzhb.event.NetworkMessageEvent;
import ai.tick.www.etfzhb.event.QuickLoginMessageEvent;
import ai.tick.www.etfzhb.ui.user.SetNickNameActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.NetUtil;
import ai.tick.www.etfzhb.utils.TickaiClient;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class QuickLoginActivity extends AppCompatActivity {
    private static final String TAG = QuickLoginActivity.class.getSimpleName();
    private final String mPageName = "登录";
    @BindView(R.id.q_login_input_phone_et)
    EditText inputPhoneEt;
    @BindView(R.id.q_login_input_code_et)
    EditText inputCodeEt;
    @BindView(R.id.q_login_commit_btn)
    TextView commitBtn;
    @BindView(R.id.q_login_request_code_btn)
    TextView requestCodeBtn;
    @BindDrawable(R.drawable.submit_btn_shape)
    Drawable ablestyle;
    @BindDrawable(R.drawable.disable_btn_shape)
    Drawable disablestyle;
    @BindString(R.string.term_of_service)
    String termOfService;
    @BindColor(R.color.text_deep_black)
    int titalColor;
    @BindView(R.id.submit_login_v)
    View submitV;
    private ProgressBar mProBar;

    /**
     * Set by network events and by any LoginMessageEvent whose status is not 200. While it is
     * true, requestCode does nothing and fetchData only shows a toast.
     */
    private volatile boolean isNotConnected = false;

    /**
     * Seconds left on the code countdown. The countdown thread decrements it; the main-thread
     * subscriber reads it for the button text and resets it to 60 when the countdown ends.
     */
    int i = 60;
    /**
     * False from a submit tap until the outcome is handled, either by the QuickLoginMessageEvent
     * subscriber or by fetchData's offline branch, so taps in between are ignored.
     */
    boolean isSubmitable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_login);
        EventBus.getDefault().register(this);
        NetUtil.checkNetwork(this);
        initToolbars();
        // ButterKnife.bind needs the layout set above, and initToolbars uses findViewById too, so
        // both calls follow setContentView.
        ButterKnife.bind(this);

        // Prefills the number stored through AuthUitls.setNo by the last successful login on
        // either login screen.
        String No = AuthUitls.getNo();
        if(!TextUtils.isEmpty(No)){
            inputPhoneEt.setText(No);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NetworkMessageEvent event) {
        boolean status = event.status;
        if(status){
            isNotConnected = false;
        }else {
            isNotConnected = true;
        }
    }

    /**
     * Status 200 comes from LoginActivity's password login or from this screen's own success path,
     * and either one closes this screen. Any other status marks the screen as not connected.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LoginMessageEvent event) {
        boolean status = event.status == 200;
        if(status){
            finish();
        }else {
            isNotConnected = true;
        }
    }


    /**
     * MAIN mode is needed because the countdown thread posts -9 and -8 from a background thread
     * and this method changes views. -9 shows the seconds left, -8 ends the countdown and
     * re-enables the button, and -7 shows the text carried in failData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CheckCodeMessageEvent event) {
        int status = event.status;
        if(status == -9) {
            requestCodeBtn.setText("重新发送(" + i + ")");
        }else if(status == -8){
            requestCodeBtn.setText("获取验证码");
            requestCodeBtn.setClickable(true);
            i = 60;
        }else if(status == -7){
            String detail = (String)event.failData;
            Toast.makeText(getApplicationContext(),detail,Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(QuickLoginMessageEvent event) {
        removeeProgressBar();
        int status = event.status;
        if (status == 200) {
            JSONObject response = (JSONObject) event.data;
            final String auth_token = response.optString("auth_token");
            // A missing is_registered counts as registered. A registered user's token is stored
            // and announced; a new account is sent to SetNickNameActivity with its id and token,
            // and the token is not stored here.
            boolean  is_registered = response.optBoolean("is_registered",true);
            if(is_registered) {
                AuthUitls.setAuth(auth_token);
                EventBus.getDefault().post(new LoginMessageEvent(null, 200));
                finish();
            }else {
                int id  =response.optInt("id");
                Intent intent = new Intent(QuickLoginActivity.this, SetNickNameActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("auth_token", auth_token);
                startActivity(intent);
            }
        } else if(status ==300){
            String response = (String)event.data;
            Toast.makeText(getApplicationContext(),response,Toast.LENGTH_LONG).show();
        } else {
            JSONObject response = (JSONObject) event.data;
            // the failure callback may deliver no JSON body
            boolean error = response != null && response.has("non_field_errors");
            boolean usernameError = response != null && response.has("username");
            String detail = "网络或服务异常";
            // Only the first entry of the matching array is shown, with non_field_errors taking
            // priority over username. With neither key, the generic message stays.
            if(error) detail = response.optJSONArray("non_field_errors").optString(0);
            else if(usernameError) detail = response.optJSONArray("username").optString(0);
            Toast.makeText(getApplicationContext(),detail,Toast.LENGTH_LONG).show();
        }
        // Reached for every status, so the submit button is enabled again after any outcome,
        // including the new-account path, which does not finish this screen.
        isSubmitable = true;
        submitV.setBackgroundDrawable(ablestyle);

    }

    private void initToolbars(){

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tv = findViewById(R.id.toolbar_title);
        // The toolbar's own title is blanked so that only the separate title TextView shows text,
        // and the navigation icon acts as back.
        toolbar.setTitle("");
        tv.setText("用户登录");
        tv.setTextSize(17);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ActionBar ab = getSupportActionBar();
        if (ab != null)
        {
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @OnClick(R.id.q_login_request_code_btn)
    void requestCode(){
        String phoneNums = inputPhoneEt.getText().toString();
        boolean isRight = judgePhoneNums(phoneNums);
        if(isRight && !isNotConnected) {
            getCodeData();
            requestCodeBtn.setClickable(false);
            requestCodeBtn.setText("重新发送(" + i + ")");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (i > 0) {
                        EventBus.getDefault().post(new CheckCodeMessageEvent(null, -9));
                        if (i <= 0) {
                            break;
                        }
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        i--;
                    }
                    EventBus.getDefault().post(new CheckCodeMessageEvent(null, -8));
                }
            }).start();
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

    @OnClick(R.id.q_login_commit_btn)
    void loginCommit(){
        if(isSubmitable){
            // The flag and the disabled background are both set before the request. fetchData's
            // offline branch or the outcome subscriber restores them.
            isSubmitable = false;//避免连续点击
            submitV.setBackgroundDrawable(disablestyle);
            fetchData();
        }
    }

    @OnClick(R.id.jump_register_btn)
    void toRegister(){
        Intent intent = new Intent(QuickLoginActivity.this, QuickRegisterActivity.class);
        startActivityForResult(intent,2);
    }

    private boolean judgePhoneNums(String phoneNums) {
        // Same rule as the password screen: exactly 11 characters that also match the mobile
        // pattern.
        return isMatchLength(phoneNums, 11)
                && isMobileNO(phoneNums);
    }

    /**
     * str must be non-null; empty gives false for any length.
     */
    public static boolean isMatchLength(String str, int length) {
        if (str.isEmpty()) {
            return false;
        } else {
            return str.length() == length ? true : false;
        }
    }

    public static boolean isMobileNO(String mobileNums) {
        // Whole-string match: a leading 1, a second digit from 3 to 8 and nine more digits.
        String telRegex = "[1][345678]\\d{9}";
        if (TextUtils.isEmpty(mobileNums))
            return false;
        else
            return mobileNums.matches(telRegex);
    }

    /**
     * A new spinner is added on each call. isSubmitable allows one call per outcome, and the
     * outcome subscriber removes the spinner.
     */
    private void createProgressBar() {
        FrameLayout layout = findViewById(android.R.id.content);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.gravity = Gravity.CENTER;
        mProBar = new ProgressBar(QuickLoginActivity.this);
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
            // The spinner is added before the phone check, so an invalid number is reported
            // through a 300 event whose subscriber removes the spinner and re-enables submit.
            createProgressBar();
            RequestParams params = new RequestParams();
            final String phoneNums = inputPhoneEt.getText().toString();
            String code = inputCodeEt.getText().toString();
            params.add("code",code);
            params.add("username",phoneNums);
            if (!judgePhoneNums(phoneNums)) {
                EventBus.getDefault().post(new QuickLoginMessageEvent("手机号码输入有误！", 300));
            } else {
                AsyncHttpClient client = new AsyncHttpClient();
                client.post(TickaiClient.getAbsoluteUrl("user/login"), params, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        // Any JSON object reply stores the number, before the subscriber looks at
                        // is_registered.
                        AuthUitls.setNo(phoneNums);
                        EventBus.getDefault().post(new QuickLoginMessageEvent(response,200));
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                        EventBus.getDefault().post(new QuickLoginMessageEvent("网络或服务异常",300));
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable t, JSONArray errorResponse) {
                        EventBus.getDefault().post(new QuickLoginMessageEvent("网络或服务异常",300));
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable t) {
                        EventBus.getDefault().post(new QuickLoginMessageEvent("网络或服务异常",300));
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
                        // Only this overload forwards the error body, with status 500. Every other
                        // failure, and an array reply, becomes a 300 event with the generic
                        // message.
                        EventBus.getDefault().post(new QuickLoginMessageEvent(errorResponse,500));
                    }
                });
            }
        } else {
            // Offline, no request is sent, so the submit state is restored here instead of in the
            // subscriber.
            isSubmitable = true;
            submitV.setBackgroundDrawable(ablestyle);
            Toast.makeText(getApplicationContext(),"网络或服务异常",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only a valid number is sent to get_check_code, and every reply becomes a -7 event shown as a
     * toast. A code value of "True" means the SMS was sent; any other code value is shown as is; a
     * reply without code, or a failure, gets the generic SMS failure message.
     */
    private void getCodeData(){
        RequestParams params = new RequestParams();
        final String phoneNums = inputPhoneEt.getText().toString();
        params.add("username",phoneNums);
        if (judgePhoneNums(phoneNums)) {
            TickaiClient.get("get_check_code", params, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                    boolean result = response.has("code");

                    if(result && "True".equals(response.optString("code"))){
                        EventBus.getDefault().post(new CheckCodeMessageEvent("发送成功",-7));
                    }else if(result) {
                        String msg = response.optString("code");
                        EventBus.getDefault().post(new CheckCodeMessageEvent(msg,-7));
                    } else {
                        String msg =  "网络或服务异常，发送短信失败";
                        EventBus.getDefault().post(new CheckCodeMessageEvent(msg,-7));
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable t) {
                    EventBus.getDefault().post(new CheckCodeMessageEvent("网络或服务异常，发送短信失败",-7));
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
                    EventBus.getDefault().post(new CheckCodeMessageEvent("网络或服务异常，发送短信失败",-7));
                }
            });
        }
    }

    @OnClick(R.id.terms_of_Service_layout)
    void termsServiceClick(){
        // Shows the terms text in a plain dialog whose title is normal weight at 0.8 of the
        // default size.
        AlertDialog dim = new AlertDialog.Builder(this)
                .setMessage(termOfService)
                .setPositiveButton("确定", null).create();
        String title = "用户协议";
        SpannableStringBuilder Builder1 = new SpannableStringBuilder(title);
        Builder1.setSpan(new StyleSpan(Typeface.NORMAL), 0, title.length(), 0);
        Builder1.setSpan(new RelativeSizeSpan(0.8f), 0, title.length(), 0);
        dim.setTitle(Builder1);
        // show comes before the button and message lookups because the dialog builds its views
        // when shown, and getButton returns null until then.
        dim.show();
        Resources res= getResources();
        dim.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(res.getColor(R.color.portfolio_detail_btn));
        TextView textView = dim.findViewById(android.R.id.message);
        textView.setTextSize(12);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }
}
