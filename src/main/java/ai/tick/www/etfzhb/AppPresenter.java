package ai.tick.www.etfzhb;

import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.JsonArrayApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import org.json.JSONArray;

import javax.inject.Inject;

/**
 * Application-wide loads that have no screen: the bonus task descriptions that several screens
 * read from Constants.CACHE["bonus_desc"].
 */
public class AppPresenter {

    JsonArrayApi jsonArrayApi;

    @Inject
    public AppPresenter(JsonArrayApi jsonArrayApi) {
        this.jsonArrayApi = jsonArrayApi;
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
