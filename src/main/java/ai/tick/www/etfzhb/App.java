package ai.tick.www.etfzhb;

import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.module.ApplicationModule;
import ai.tick.www.etfzhb.utils.CacheTools;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;

import timber.log.Timber;

/**
 * The application: builds the ApplicationComponent, receives its AppPresenter and loads the
 * data the screens read from Constants.CACHE and the splash's ad. Analytics and push are set up
 * here only on starts after the user's consent ("isComfirm" == "ok"); the first time
 * AgreeMentActivity does it.
 */
public class App extends Application {

    private static App sInstance;

    /** Screen height in pixels. */
    public static int height;

    private static String deviceToken;

    private ApplicationComponent mApplicationComponent;

    AppPresenter appPresenter;

    public static App getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Utils.init(this);
        // The screens show images in Fresco's views (SimpleDraweeView, PhotoDraweeView).
        Fresco.initialize(this);
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        height = getResources().getDisplayMetrics().heightPixels;
        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        DaggerHttpComponent.builder()
                .applicationComponent(mApplicationComponent)
                .build()
                .inject(this);
        if ("ok".equals(CacheTools.getInstance().getString("isComfirm"))) {
            initUmeng();
        }
        appPresenter.getBonusDesc();
        appPresenter.getStartAd(this);
    }

    private void initUmeng() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
        PushAgent.getInstance(this).register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String token) {
                updateToken(token);
            }

            @Override
            public void onFailure(String s, String s1) {
                Timber.tag("deviceToken").d("App register %s", s);
            }
        });
    }

    public ApplicationComponent getApplicationComponent() {
        return mApplicationComponent;
    }

    /**
     * Keeps the push device token; null when registration failed.
     */
    public static void updateToken(String token) {
        deviceToken = token;
        if (!StringUtils.isEmpty(token)) {
            CacheTools.getInstance().put("devicetoken", token);
        }
    }

    /**
     * The device id, or null when it cannot be read (no permission or no telephony).
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }
}
