/*
 * Runs a sign-up screen that uses a phone number and an SMS code. requestCode checks for an
 * eleven-digit mobile number, asks the server for a check code and starts a background countdown.
 * registerCommit posts the number and code to the login endpoint. Every network result and
 * countdown tick becomes an EventBus event, which one of the onMessageEvent methods handles by
 * updating the button, showing a toast, storing the auth token or opening the nickname screen. The
 * volatile isNotConnected flag, set by network and login events, makes both request paths return
 * early, and the counter field i is shared between the countdown thread and the UI handler.
 */
package ai.tick.www.etfzhb.ui.login;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.CheckCodeMessageEvent;
import ai.tick.www.etfzhb.event.LoginMessageEvent;
import ai.tick.www.etfzhb.event.NetworkMessageEvent;
import ai.tick.www.etfzhb.event.QuickRegMessageEvent;
import ai.tick.www.etfzhb.ui.user.SetNickNameActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.NetUtil;
import ai.tick.www.etfzhb.utils.TickaiClient;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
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

public class QuickRegisterActivity extends AppCompatActivity {

    private static final String TAG = QuickRegisterActivity.class.getSimpleName();

    @BindView(R.id.q_reg_input_code_et)
    EditText inputCodeEt;
    @BindView(R.id.q_reg_input_phone_et)
    EditText inputPhoneEt;
    @BindView(R.id.q_reg_request_code_btn)
    TextView requestCodeBtn;
    @BindView(R.id.q_reg_commit_btn)
    TextView commitBtn;

    private final String mPageName = "注册";

    private ProgressBar mProBar;

    /**
     * Written by event handlers on whatever thread posts the event and read by click handlers,
     * hence volatile; while it is true, requestCode and fetchData do nothing.
     */
    private volatile boolean isNotConnected = false;

    @BindColor(R.color.text_deep_black)
    int titalColor;

    @BindString(R.string.term_of_service)
    String termOfService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_register);

        // Registration comes before the network check so any NetworkMessageEvent posted during
        // setup already reaches this activity; it is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        NetUtil.checkNetwork(this);

        initToolbars();

        // Binding after setContentView lets the lookups find the inflated views; the bound fields
        // stay null until this runs.
        ButterKnife.bind(this);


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
        if (status) {
            isNotConnected = false;
        } else {
            isNotConnected = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LoginMessageEvent event) {
        // Status 200 closes this screen, including the broadcast this activity posts itself after
        // a registered login; any other status sets isNotConnected, which blocks later requests.
        if (event.status == 200) {
            finish();
        } else {
            isNotConnected = true;
        }
    }

    /**
     * Seconds left on the resend countdown; the countdown thread decrements it and the -8 event
     * resets it to 60.
     */
    int i = 60;

    /**
     * MAIN mode is needed because the countdown thread posts -9 and -8 from a background thread
     * and this handler changes the button. -9 redraws the seconds left, -8 restores the label and
     * re-enables the button, and -7 shows the message carried in failData as a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CheckCodeMessageEvent event) {
        int status = event.status;
        if (status == -9) {
            requestCodeBtn.setText("重新发送" + "(" + i + ")");
        } else if (status == -8) {
            requestCodeBtn.setText("获取验证码");
            requestCodeBtn.setClickable(true);
            i = 60;
        } else if (status == -7) {
            String detail = (String) event.failData;
            Toast.makeText(getApplicationContext(), detail, Toast.LENGTH_LONG).show();
        }

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(QuickRegMessageEvent event) {
        // Every fetchData path that creates the progress bar ends in one of these events, so
        // removing it first hides the spinner on success and failure alike.
        removeeProgressBar();
        int status = event.status;
        if (status == 200) {
            JSONObject response = (JSONObject) event.data;
            String auth_token = response.optString("auth_token");
            // A missing is_registered key counts as registered. A registered user gets the token
            // saved and a LoginMessageEvent broadcast. Anyone else is sent to SetNickNameActivity
            // with the returned id and token, and this screen stays open.
            boolean is_registered = response.optBoolean("is_registered", true);

            if (is_registered) {
                AuthUitls.setAuth(auth_token);
                EventBus.getDefault().post(new LoginMessageEvent(null, 200));
                finish();
            } else {
                int id = response.optInt("id");
                Intent intent = new Intent(this, SetNickNameActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("auth_token", auth_token);
                startActivity(intent);
            }

        } else if (status == 300) {
            String response = (String) event.data;
            Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG).show();

        } else {
            // Other statuses carry the JSON error body, which may be null. A body like
            // {"username": ["msg"]} yields "msg". non_field_errors wins when both keys exist, and
            // anything else shows the generic error text.
            JSONObject response = (JSONObject) event.data;
            String detail;
            boolean error = response != null && response.has("non_field_errors");
            boolean usernameError = response != null && response.has("username");
            if (error) {
                JSONArray infos = response.optJSONArray("non_field_errors");
                detail = infos.optString(0);
            } else if (usernameError) {
                JSONArray infos = response.optJSONArray("username");
                detail = infos.optString(0);
            } else {
                detail = "网络或服务异常";
            }
            Toast.makeText(getApplicationContext(), detail, Toast.LENGTH_LONG).show();
        }
    }

    private void initToolbars() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView textView = findViewById(R.id.toolbar_title);
        // The toolbar's own title is blanked so only the custom title TextView shows; the
        // navigation arrow simply calls onBackPressed.
        toolbar.setTitle("");
        textView.setText("用户注册");
        textView.setTextSize(17f);

        this.setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ActionBar actionBar = getSupportActionBar();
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

    @OnClick(R.id.q_reg_request_code_btn)
    void requestCode() {

        final String phoneNums = this.inputPhoneEt.getText().toString();
        if (judgePhoneNums(phoneNums)) {
            // Returns silently when offline: no request is sent, no countdown starts and the
            // button stays clickable.
            if (isNotConnected) {
                return;
            }

            getCodeData();
            // Disabled here and re-enabled only by the -8 event, so a new code cannot be requested
            // during the countdown.
            requestCodeBtn.setClickable(false);

            requestCodeBtn.setText("重新发送" + "(" + i + ")");
            new Thread(new Runnable() {
                @Override
                public void run() {

                    // With i at 60, each pass posts a tick, sleeps a second and decrements, 60
                    // passes in all. When i reaches 0 the loop ends and -8 resets the button. An
                    // interrupt only cuts that second short.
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

    @OnClick(R.id.q_reg_commit_btn)
    void registerCommit() {
        fetchData();
    }

    // 判断手机号段是否正确
    private boolean judgePhoneNums(final String phoneNums) {

        // Both checks must pass; the length test rejects anything that is not 11 characters before
        // the regex runs.
        return isMatchLength(phoneNums, 11) && isMobileNO(phoneNums);

    }

    /**
     * 判断一个字符串的位数
     *
     * @param str    字符串
     * @param length 位数
     */
    public static boolean isMatchLength(String str, int length) {
        // Empty input returns false; otherwise only an exact length match is true, so a
        // 10-character string checked against 11 fails.
        if (str.isEmpty()) {
            return false;
        } else {
            return str.length() == length ? true : false;
        }
    }

    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobileNums) {
        String telRegex = "[1][345678]\\d{9}";// "[1]"代表第1位为数字1，"[345678]"代表第二位可以为3、4、5、6、7、8中的一个，"\\d{9}"代表后面是可以是0～9的数字
        if (TextUtils.isEmpty(mobileNums)) {
            return false;
        } else {
            // matches() must cover the whole string, so "13" followed by nine digits passes, while
            // a second digit of 2 or any extra character fails.
            return mobileNums.matches(telRegex);
        }
    }

    private void createProgressBar() {

        FrameLayout layout = findViewById(android.R.id.content);

        // Gravity should be aligned to center
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        // Removing the earlier bar keeps repeated submits from stacking several spinners in the
        // content frame.
        if (mProBar != null) {
            layout.removeView(mProBar);
        }
        mProBar = new ProgressBar(this);
        mProBar.setLayoutParams(layoutParams);
        mProBar.setVisibility(View.VISIBLE);
        layout.addView(mProBar);

    }

    private void removeeProgressBar() {
        FrameLayout layout = findViewById(android.R.id.content);
        layout.removeView(mProBar);
    }

    boolean checkPwd(String pwd) {
        // True only for non-null strings of six or more characters.
        return pwd != null && pwd.length() > 5;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void fetchData() {

        // Checked before the spinner is created, so an offline submit leaves no spinner behind.
        if (isNotConnected) {
            return;
        }
        // The spinner appears before the phone check; an invalid number still posts status 300,
        // whose handler removes it.
        createProgressBar();
        RequestParams params = new RequestParams();

        final String phoneNums = inputPhoneEt.getText().toString();
        final String code = inputCodeEt.getText().toString();
        params.add("code", code);
        params.add("username", phoneNums);
        if (!judgePhoneNums(phoneNums)) {

            EventBus.getDefault().post(new QuickRegMessageEvent("手机号码输入有误！", 300));

        } else {
            AsyncHttpClient client = new AsyncHttpClient();
            client.post(TickaiClient.getAbsoluteUrl("user/login"), params, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    // The phone number is stored only when the server answers with a JSON object.
                    AuthUitls.setNo(phoneNums);
                    EventBus.getDefault().post(new QuickRegMessageEvent(response, 200));
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                    EventBus.getDefault().post(new QuickRegMessageEvent("网络或服务异常", 300));
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable t, JSONArray response) {
                    EventBus.getDefault().post(new QuickRegMessageEvent("网络或服务异常", 300));
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String response, Throwable t) {

                    EventBus.getDefault().post(new QuickRegMessageEvent("网络或服务异常", 300));

                }

                // Only a failure with a JSON object keeps the server body, sent as status 500 so
                // its field errors can be shown. The other failures and an array success collapse
                // into the generic 300 message.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject response) {
                    EventBus.getDefault().post(new QuickRegMessageEvent(response, 500));
                }

            });
        }
    }

    private void getCodeData() {
        RequestParams params = new RequestParams();

        final String phoneNums = inputPhoneEt.getText().toString();
        params.add("username", phoneNums);
        if (judgePhoneNums(phoneNums)) {
            TickaiClient.get("get_check_code", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    // A code value of "True" means the SMS was sent. Any other code value is shown
                    // to the user as is, and a reply without the key falls back to the generic
                    // send-failure text. Every outcome uses status -7, which only shows a toast
                    // and leaves the countdown running.
                    boolean result = response.has("code");
                    if (result && "True".equals(response.optString("code"))) {
                        EventBus.getDefault().post(new CheckCodeMessageEvent("发送成功", -7));

                    } else if (result) {
                        String msg = response.optString("code");
                        EventBus.getDefault().post(new CheckCodeMessageEvent(msg, -7));
                    } else {
                        String msg = "网络或服务异常，发送短信失败";
                        EventBus.getDefault().post(new CheckCodeMessageEvent(msg, -7));
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String response, Throwable t) {
                    EventBus.getDefault().post(new CheckCodeMessageEvent("网络或服务异常，发送短信失败", -7));
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject response) {
                    EventBus.getDefault().post(new CheckCodeMessageEvent("网络或服务异常，发送短信失败", -7));
                }
            });


        }
    }

    @OnClick(R.id.terms_of_Service_layout)
    void termsServiceClick() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(termOfService)
                .setPositiveButton("确定", null)
                .create();
        // The title is drawn at 80% of its normal size with a normal style span.
        String title = "用户协议";
        SpannableStringBuilder Builder2 = new SpannableStringBuilder(title);
        Builder2.setSpan(new StyleSpan(Typeface.NORMAL), 0, title.length(), 0);
        Builder2.setSpan(new RelativeSizeSpan(0.8f), 0, title.length(), 0);
        dialog.setTitle(Builder2);
        dialog.show();
        // The positive button and the message view exist only once the dialog is shown, so their
        // color and text size are set after show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.portfolio_detail_btn));

        TextView msgTxt = dialog.findViewById(android.R.id.message);
        msgTxt.setTextSize(12f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to this destroyed instance.
        EventBus.getDefault().unregister(this);
    }
}
