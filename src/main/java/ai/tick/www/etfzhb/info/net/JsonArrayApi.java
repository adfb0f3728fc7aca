/*
 * Fetches bonus data as org.json arrays through JsonArrayApiService, adding the token header when
 * a token is present. One instance is shared via getInstance.
 */
package ai.tick.www.etfzhb.info.net;

import com.blankj.utilcode.util.StringUtils;

import io.reactivex.Observable;

import org.json.JSONArray;

/**
 * JsonArray数据处理类
 */
public class JsonArrayApi {
    public static JsonArrayApi sInstance;
    private JsonArrayApiService mService;

    public JsonArrayApi(JsonArrayApiService service) {
        mService = service;
    }

    public static JsonArrayApi getInstance(JsonArrayApiService service) {
        if (sInstance == null) {
            sInstance = new JsonArrayApi(service);
        }
        return sInstance;
    }

    public Observable<JSONArray> bonusTaskInfo(String token, String uid) {
        // With a null or empty token, the headerless overload is used and the uid is dropped as
        // well.
        if (!StringUtils.isEmpty(token)) {
            String auth = "Token "+token;
            return mService.bonusTaskInfo(auth, uid);
        } else {
            return mService.bonusTaskInfo();
        }
    }

    public Observable<JSONArray> balancelist(String token, int type) {
        // balancelist always builds the header, whatever the token, and sends the int type as a
        // query.
        String auth = "Token "+token;
        return mService.balancelist(auth, type);
    }
}
