/*
 * Lets the user submit an invite code. A click on the commit button, guarded by isRunning, greys
 * the button and posts the code to "bonus/code" through TickaiClient. A successful HTTP response
 * is re-posted as an InvateCodeMessageEvent, and onMessageEvent handles it. A status of "1"
 * broadcasts a LoginMessageEvent and closes the screen; any other status shows the server's desc.
 * In both cases the button style is restored. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy, and it reports page statistics around resume and pause.
 */
package ai.tick.www.etfzhb.ui.bonus;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.InvateCodeMessageEvent;
import ai.tick.www.etfzhb.event.LoginMessageEvent;
import ai.tick.www.etfzhb.utils.BaseActivity;
import ai.tick.www.etfzhb.utils.CProgressDialogUtils;
import ai.tick.www.etfzhb.utils.TickaiClient;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class InputInviteCodeActivity extends BaseActivity {
    /**
     * The same value goes to both the start and end statistics calls.
     */
    private final String mPageName = "输入邀请码";

    @BindView(R.id.invaitecode_commit_btn)
    View cBtn;
    @BindView(R.id.invatecode_et)
    EditText icET;

    @BindDrawable(R.drawable.disable_btn_shape)
    Drawable disablestyle;
    @BindDrawable(R.drawable.submit_btn_shape)
    Drawable ablestyle;

    /**
     * Blocks duplicate submissions. The HTTP callbacks, or a failure to start the request, reset it.
     */
    private boolean isRunning = false;

    @OnClick(R.id.invaitecode_commit_btn)
    void onBtn(View view)
    {
        // Further clicks are ignored while a request is pending, and the grey background signals
        // this state.
        if(!isRunning){
            isRunning = true;

            cBtn.setBackground(disablestyle);
            submit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initToolbars and ButterKnife.bind look up views in it.
        setContentView(R.layout.activity_input_code);
        initToolbars();

        // Registered before any request can be sent, so a response event has a receiver here.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses any progress dialog still attached to this activity before it leaves the
        // foreground.
        CProgressDialogUtils.cancelProgressDialog(this);
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate. After this, events posted by a late HTTP callback no
        // longer reach this activity.
        EventBus.getDefault().unregister(this);
    }

    void initViews(){

    }

    @Override
    protected void initToolbars() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titleTv = findViewById(R.id.toolbar_title);
        // Empties the built-in title so that only the custom toolbar_title text view shows the
        // heading.
        toolbar.setTitle("");
        titleTv.setText("输入邀请码");
        titleTv.setTextSize(17);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Makes the up arrow behave like the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });
        // Lets ImmersionBar adjust the toolbar for the status bar.
        ImmersionBar.setTitleBar(this, toolbar);
    }

    @Override
    protected void initImmersionBar()
    {
        super.initImmersionBar();
        // On API 22 and below, only the status bar is styled, with fitsSystemWindows; newer
        // versions also colour the navigation bar. In both branches the day theme selects dark
        // text and icons, and night mode selects light ones.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                // 状态栏字体是深色，不写默认为亮色
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, (float) 0.3).init();
            } else {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(false, (float) 0.3).init();

            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, (float) 0.3).init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, (float) 0.3).init();

            }

        }
    }

    /**
     * POSTING delivers on the thread that called post, which here is the HTTP success callback, so
     * the UI calls below run on that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(InvateCodeMessageEvent messageEvent){
        if(messageEvent.status == 200){
            JSONObject jobj = (JSONObject) messageEvent.data;
            String status = jobj.optString("status");
            String desc = jobj.optString("desc");
            // Compared as a string, so a JSON number 1 also matches after optString converts it.
            if("1".equals(status)){
                // Tells other subscribers through a LoginMessageEvent with null data and status
                // 200 before this screen closes.
                EventBus.getDefault().post(new LoginMessageEvent(null,200));
                finish();
            } else
            {
                Toast.makeText(this, desc, Toast.LENGTH_SHORT).show();
            }
        } else
        {
            // Reached only when an event with a non-200 status is posted; the failure callbacks in
            // submit post none.
            Toast.makeText(this, "网络或服务器异常", Toast.LENGTH_SHORT).show();
        }

        // Runs on every path so the button looks enabled again. isRunning is cleared separately in
        // the HTTP callback.
        cBtn.setBackground(ablestyle);
    }

    public void submit()
    {
        RequestParams params = new RequestParams();
        // String.valueOf sends the field text as entered, without trimming.
        params.put("invitecode", String.valueOf(icET.getText()));

        try {
            TickaiClient.postWithAuth("bonus/code", params, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    // With POSTING delivery the handler runs inside this post call, so the
                    // response is processed, possibly finishing the activity, before isRunning is
                    // cleared.
                    EventBus.getDefault().post(new InvateCodeMessageEvent(response,200));

                    isRunning = false;
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    // Only isRunning is reset here. The button background and the on-screen
                    // message are left unchanged.
                    super.onFailure(statusCode, headers, throwable, errorResponse);

                    isRunning = false;
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String str, Throwable throwable) {
                    super.onFailure(statusCode, headers, str, throwable);


                    isRunning = false;
                }

            });
        } catch (Exception e) {
            // Reached when starting the request throws. Everything onBtn set is undone, and a
            // network-error toast is shown.
            e.printStackTrace();
            isRunning = false;
            cBtn.setBackground(ablestyle);
            Toast.makeText(this, "网络或服务器异常", Toast.LENGTH_SHORT).show();
        }
    }
}
