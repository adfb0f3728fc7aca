/*
 * Entry screen that decides where a launch goes. The process is killed unless Collector accepts
 * the app. Then, if the user is authorised, the channel is www, or agreement was stored,
 * initConfig runs; otherwise the agreement screen opens. initConfig reports a push click when a
 * time extra is present, then either shows the splash image leading to MainActivity or, when a
 * type extra came from a push, opens the matching screen after a short delay and finishes.
 */
package ai.tick.www.etfzhb.ui;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.chat.MsgListActivity;
import ai.tick.www.etfzhb.info.ui.news.PushNewsReadActivity;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.info.ui.web.WebViewActivity;
import ai.tick.www.etfzhb.ui.main.MainActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.CacheTools;
import ai.tick.www.etfzhb.utils.Collector;
import ai.tick.www.etfzhb.utils.TickaiClient;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.blankj.utilcode.util.StringUtils;
import com.github.mzule.activityrouter.router.Routers;
import com.jkyeo.splashview.SplashView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.message.PushAgent;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_launch);
        if (!Collector.isOwnapp(LaunchActivity.this)) {
            // killProcess ends this process, so nothing below runs in that case.
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        String comfirm = CacheTools.getInstance().getString("isComfirm");
        AuthUitls.getToken();
        PushAgent.getInstance(this).onAppStart();
        // && binds tighter than ||, so this reads: authorised, or the www channel, or a non-empty
        // comfirm equal to ok.
        if (AuthUitls.hasAuth() ||"www".equals(getChannel()) || !StringUtils.isEmpty(comfirm) && "ok".equals(comfirm)) {
            initConfig();
        } else {
            finish();
            // The agreement screen still opens after finish, and this screen is not kept in the
            // back stack.
            startActivity(new Intent(this, AgreeMentActivity.class));
        }
    }

    private String getChannel() {

        String channel = "www";
        try {
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            // Same lookup as in AgreeMentActivity: any exception keeps www, and a missing key
            // gives null. Null never equals www in onCreate, so the decision then rests on auth or
            // consent.
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {

        }
        return channel;
    }

    private void initConfig() {
        Handler handler = new Handler();
        // Delay in milliseconds before routing a launch opened from a push.
        Integer delayMill = 100;


        String time = getIntent().getStringExtra("time");
        if (!StringUtils.isEmpty(time)) {
            // A non-empty time extra, filled from push extras by MipushActivity, is reported to
            // stat/msgclick before routing.
            updateMsgClick(time);
        }
        String type = getIntent().getStringExtra("type");
        if (StringUtils.isEmpty(type)) {
            SplashView.showSplashView(this, R.drawable.launch,
                    new SplashView.OnSplashViewActionListener() {
                        @Override
                        public void onSplashImageClick(String actionUrl) {
                            if (StringUtils.isEmpty(actionUrl)) {
                                return;
                            }
                            if (actionUrl.startsWith("http://") || actionUrl.startsWith("https://")) {
                                WebViewActivity.launch(LaunchActivity.this, "", actionUrl);
                            } else if (actionUrl.startsWith("myetf://")) {
                                Routers.open(LaunchActivity.this, actionUrl);
                            }
                        }

                        @Override
                        public void onSplashViewDismiss(boolean initiativeDismiss) {
                            // Dismissal always leads to MainActivity, whatever initiativeDismiss
                            // says.
                            startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                            finish();
                        }
                    });
        } else {
            handler.postDelayed(() -> {
                // Type 1 opens an article by article_id, 2 opens a quote tab for code and name,
                // and 3 opens a message list by msg_uid. Any other value opens nothing, and in
                // every case this screen finishes.
                switch (type) {
                    case "1": {
                        String article_id = getIntent().getStringExtra("article_id");
                        Map<String, String> map = new HashMap<>();
                        map.put("article_id", article_id);
                        PushNewsReadActivity.launch(this, map);
                        break;
                    }
                    case "2": {
                        QuoteTabActivity.launch(
                                this,
                                getIntent().getStringExtra("code"),
                                getIntent().getStringExtra("name"), 1);
                        break;
                    }
                    case "3": {
                        MsgListActivity.launch(this, getIntent().getStringExtra("msg_uid"));
                        break;
                    }
                }
                finish();
            }, delayMill);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    private void updateMsgClick(String time) {

        RequestParams params = new RequestParams();
        params.put("time", time);
        // The result is ignored; the handlers only call the library defaults.
        TickaiClient.get("stat/msgclick", params, new JsonHttpResponseHandler() {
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
