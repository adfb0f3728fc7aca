/*
 * Shows the user agreement and privacy dialog and, only after the user agrees, starts analytics,
 * push registration and the vendor push channels. Agreeing stores isComfirm = ok, which
 * LaunchActivity reads to skip this screen, and opens MainActivity; refusing finishes and exits
 * the process. Push registration reports back on worker threads that post to the main-thread
 * handler, which stores the device token through App and calls subTraffic. subTraffic updates
 * launch counters and dates in the cache and posts them, with device details, to the traffic
 * endpoint.
 */
package ai.tick.www.etfzhb.ui;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.CumLinkMovementMethod;
import ai.tick.www.etfzhb.ui.main.MainActivity;
import ai.tick.www.etfzhb.utils.CacheTools;
import ai.tick.www.etfzhb.utils.DateUtils;
import ai.tick.www.etfzhb.utils.TickaiClient;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.CacheUtils;
import com.blankj.utilcode.util.StringUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;

import cz.msebera.android.httpclient.Header;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.json.JSONObject;

import timber.log.Timber;

public class AgreeMentActivity extends BaseActivity {

    /**
     * Created with the no-argument constructor while the activity is built, so it is bound to the
     * main looper and handleMessage runs there even though the register callbacks post from new
     * threads. A what of 1 carries a non-empty token in obj; any other value clears the stored
     * token and reports traffic without one.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String deviceToken = (String) msg.obj;
                App.updateToken(deviceToken);
                subTraffic(deviceToken);
            } else {
                App.updateToken(null);
                subTraffic(null);
            }
        }
    };

    @Override
    public void initInjector(ApplicationComponent component) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Links in this HTML become clickable through CumLinkMovementMethod, which is set on the
        // body text below.
        Spanned spanned = Html.fromHtml("欢迎使用ETF组合宝！<br><br>ETF 组合宝非常重视您的隐私保护和个人信息保护，在您使用我们的客户端服务前，请仔细阅读" +
                "<a href='http://docs.example/user.html'>《用户协议》</a>和<a href='http://docs.example/privacy.html'>《隐私政策》</a>的全部条款，您同意并接受全部条款后，ETF 组合宝将为您提供浏览、搜索等系统性服务，" +
                "可能会收集、使用和存储您的相关敏感信息。<br><br>更多详细信息，请您点击查看<a href='http://docs.example/user.html'>《用户协议》</a>和" +
                "<a href='http://docs.example/privacy.html'>《隐私政策》</a>。点击“同意”，将视为您接收完整内容。<br>");

        // Assigns a static divider color in the dialog library, which affects dialogs built after
        // this point.
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setWidth(0.7f)
                .setCanceledOnTouchOutside(true)
                .setTitle("用户协议和隐私政策")
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .setBodyView(R.layout.view_dlg_user, (View contentView) -> {
                    TextView textView = contentView.findViewById(R.id.dlg_tv);
                    textView.setText(spanned);
                    textView.setMovementMethod(CumLinkMovementMethod.getInstance());
                    contentView.setBackgroundColor(getResources().getColor(R.color.black_a12));
                    textView.setTextColor(getResources().getColor(R.color.black_a1));
                })
                .setCancelable(false)
                .configDialog((DialogParams params) -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                })
                .configPositive((ButtonParams params) -> {
                    params.textSize = 12;
                    params.backgroundColor = getResources().getColor(R.color.blue_b1);
                    params.textColor = Color.parseColor("#ffffff");
                    params.backgroundColorPress = getResources().getColor(R.color.blue_b2);
                })
                .configNegative((ButtonParams params) -> {
                    params.textSize = 12;
                    params.backgroundColor = getResources().getColor(R.color.black_a12);
                    params.textColor = getResources().getColor(R.color.black_a1);
                    params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                })
                .setNegative("不同意并退出App", v -> {
                    // System.exit ends the process after this screen finishes, so the app closes
                    // rather than returning to an earlier screen.
                    finish();
                    System.exit(0);
                })
                .setPositive("同意", v -> {
                    // Analytics and push start only here, after consent; the isComfirm flag then
                    // lets LaunchActivity skip this dialog on later launches.
                    initUmeng();
                    CacheTools.getInstance().put("isComfirm", "ok");
                    finish();
                    startActivity(new Intent(AgreeMentActivity.this, MainActivity.class));
                })
                .show(getSupportFragmentManager());

    }


    private void initUmeng() {

        // Runs each time the user agrees; the SDK is initialised before PushAgent is fetched and
        // registered below.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "");

        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setPackageListenerEnable(false);
        try {
            //注册推送服务，每次调用register方法都会回调该接口
            mPushAgent.register(new UPushRegisterCallback() {
                @Override
                public void onSuccess(final String deviceToken) {
                    // The callback hands the token off through a short-lived thread. The message
                    // always reaches the handler, with what 1 only when the token is non-empty.
                    new Thread(() -> {
                        Message msg = Message.obtain();
                        if (!StringUtils.isEmpty(deviceToken)) {
                            msg.what = 1;
                            msg.obj = deviceToken;
                        } else {
                            msg.what = 0;
                        }
                        handler.sendMessage(msg);
                    }).start();

                    //注册成功会返回device token
                    Timber.tag("deviceToken").d("App register %s", deviceToken);

                }

                @Override
                public void onFailure(final String s, final String s1) {
                    new Thread(() -> {
                        // Failure posts what 0, so traffic is still reported, just without a
                        // token.
                        Message msg = Message.obtain();
                        msg.what = 0;
                        handler.sendMessage(msg);
                    }).start();
                    Timber.tag("deviceToken").d("App register %s", "异常");
                }
            });


        } catch (Exception e) {
            // A synchronous exception from register is only logged, and the remaining setup below
            // still runs.
            Logger.t("deviceToken").e("error", e);
        }

        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage){
                // Custom-action notifications show their custom payload text as a long toast.
                Toast.makeText(context,uMessage.custom,Toast.LENGTH_LONG).show();
            }
        });

        // 小米通道
        MiPushRegistar.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");

        //华为通道注册
        HuaWeiRegister.register(getApplication());

    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_agreement;
    }


    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }


    @Override
    public void onRetry() {

    }


    void getGrant(){


    }

    private String getChannel() {

        String channel = "www";
        try {
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            channel =appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {

        }
        return channel;
    }


    /**
     * Returns true when no launch count is stored yet. Otherwise it is true only when both dates
     * are present and lasttime parses to a yyyy-MM-dd day different from curTime. A lasttime that
     * fails to parse gives false, while a curTime that fails to parse leaves cur null and so gives
     * true.
     */
    private boolean isFirstTodayTimes(String curTime, String startTimes, String lasttime) {
        boolean ret = false;

        if (StringUtils.isTrimEmpty(startTimes)) {
            ret = true;
        } else {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式

            if (!StringUtils.isTrimEmpty(lasttime) && !StringUtils.isTrimEmpty(curTime)) {
                Date cur = null, last = null;
                try {
                    last = df.parse(lasttime);
                    cur = df.parse(curTime);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (null != last && !last.equals(cur)) {
                    ret = true;
                }
            }

        }
        return ret;
    }

    /**
     * 上传uuid，以及本次启动时间，初次启动时间等统计信息
     * <p>
     * 上传的deviceToken的目的是推送,若无则没法收到推送
     */
    private void subTraffic(String deviceToken) {

        String channel = getChannel();
        CacheUtils cache = CacheTools.getInstance();

        // All values are read before any are written, so isTodayFirst, lasttime and the count
        // reflect the previous launch.
        String curTime = DateUtils.getFormatDate();
        String startTimes = cache.getString("startTimes");
        String lasttime = cache.getString("lasttime");
        boolean isTodayFirst = isFirstTodayTimes(curTime, startTimes, lasttime);
        // Read once here for the check below; the request calls App.getIMEI again rather than
        // reusing this value.
        String imei = App.getIMEI(this);


        String firsttime = cache.getString("firsttime");
        String uuid = cache.getString("uuid");
        // Launch counter: a blank value means the first report, which is sent as 1, and a stored
        // "4" becomes 5. The stored text must be a plain integer or parseInt throws.
        int times = 1;
        if (!StringUtils.isTrimEmpty(startTimes)) {
            times = Integer.parseInt(startTimes);
            times += 1;
        }

        cache.put("startTimes", String.valueOf(times));
        // A blank lasttime marks the first report, so the current time also becomes firsttime and
        // is sent as first_time.
        if (StringUtils.isTrimEmpty(lasttime)) {
            cache.put("firsttime", curTime);
            firsttime = curTime;
        }
        // A UUID is generated once and cached, so later launches send the same one.
        if (StringUtils.isTrimEmpty(uuid)) {
            uuid = UUIDUtils.getUUID();
            cache.put("uuid", String.valueOf(uuid));
        }
        cache.put("isTodayFirst", String.valueOf(isTodayFirst));
        // Overwritten only after the old value was read, so the last_time sent below is the
        // previous report's time, or blank on the first one.
        cache.put("lasttime", curTime);

        RequestParams params = new RequestParams();
        params.put("uuid", uuid);
        params.put("last_time", lasttime);
        params.put("first_time", firsttime);
        params.put("channel", channel);
        params.put("starttimes", "" + times);
        params.put("cur_time", curTime);
        params.put("model", String.valueOf(Build.MODEL));
        params.put("brand", String.valueOf(Build.BRAND));
        params.put("release", String.valueOf(Build.VERSION.RELEASE));

        // Token and IMEI are cached and sent only when non-blank; without a token the server gets
        // no devicetoken field.
        if (!StringUtils.isTrimEmpty(deviceToken)) {
            cache.put("devicetoken",  deviceToken);

            params.put("devicetoken",  deviceToken);
        }
        if (!StringUtils.isTrimEmpty(imei)) {
            cache.put("imei",imei);

            params.put("imei", App.getIMEI(this));
        }
        // The response handlers only call the library defaults, so the cache is updated whether or
        // not the post succeeds.
        TickaiClient.post("traffic", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });

    }
}
