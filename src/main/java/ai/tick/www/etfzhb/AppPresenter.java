package ai.tick.www.etfzhb;

import ai.tick.www.etfzhb.info.bean.StartAdBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.JsonArrayApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.StringUtils;
import com.jkyeo.splashview.SplashView;

import org.json.JSONArray;

import javax.inject.Inject;

/**
 * Application-wide loads that have no screen: the bonus task descriptions that several screens
 * read from Constants.CACHE["bonus_desc"], and the start-up ad (image and link) that SplashView
 * keeps for LaunchActivity's next splash.
 */
public class AppPresenter {

    JsonArrayApi jsonArrayApi;
    SysApi sysApi;

    @Inject
    public AppPresenter(JsonArrayApi jsonArrayApi, SysApi sysApi) {
        this.jsonArrayApi = jsonArrayApi;
        this.sysApi = sysApi;
    }

    /** Asks for the start-up ad made for this screen's resolution and hands its image and link to SplashView. */
    public void getStartAd(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        sysApi.startAd(UUIDUtils.getUID(), dm.widthPixels + "x" + dm.heightPixels)
                .compose(RxSchedulers.<StartAdBean>applySchedulers())
                .subscribe(new BaseObserver<StartAdBean>() {
                    @Override
                    public void onSuccess(StartAdBean ad) {
                        if (ad != null && !StringUtils.isEmpty(ad.getImgurl())) {
                            SplashView.updateSplashData(context, ad.getImgurl(), ad.getAndroidurl());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    public void getBonusDesc() {
        jsonArrayApi.bonusTaskInfo(AuthUitls.getToken(), UUIDUtils.getLoggedUID())
                .compose(RxSchedulers.<JSONArray>applySchedulers())
                .subscribe(new BaseObserver<JSONArray>() {
                    @Override
                    public void onSuccess(JSONArray array) {
                        if (array != null) {
                            Constants.CACHE.put("bonus_desc", array);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }
}
