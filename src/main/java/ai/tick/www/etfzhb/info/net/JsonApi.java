/*
 * Wraps JsonApiService calls whose bodies arrive as org.json objects, adding the token header
 * where needed and offering polling variants. Each polling method pairs an RxJava interval timer
 * with one prebuilt Retrofit Observable and flatMaps every tick onto it. Because Retrofit
 * Observables are cold, each tick resubscribes and sends a new request. The polling streams never
 * complete, so subscribers must dispose them. One instance is shared via getInstance.
 */
package ai.tick.www.etfzhb.info.net;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Json数据处理类
 */
public class JsonApi {
    public static JsonApi sInstance;
    private JsonApiService mService;

    public JsonApi(JsonApiService service) {
        mService = service;
    }

    /**
     * The first call fixes the instance; service arguments on later calls are ignored.
     */
    public static JsonApi getInstance(JsonApiService service) {
        if (sInstance == null) {
            sInstance = new JsonApi(service);
        }
        return sInstance;
    }

    public Observable<JSONObject> getMiniIntervalData(String code, String market, String index, 
                                                        int interval) {
        // interval waits one full period before its first tick. For example, interval 5 gives
        // requests at about 5, 10 and 15 seconds, with none at subscribe time. Ticks arrive on
        // RxJava's computation scheduler by default.
        Observable<Long> intervalObservable = Observable.interval(interval, TimeUnit.SECONDS);
        Observable<JSONObject> apiObservable = mService.getMiniData(code, market, index);
        // flatMap lets a slow request overlap the next tick, so responses can arrive out of order,
        // and an error from any request ends the whole stream.
        return intervalObservable.flatMap(new Function<Long, Observable<JSONObject>>() {
            @Override
            public Observable<JSONObject> apply(Long aLong) throws Exception {
                return apiObservable;
            }
        });
    }

    public Observable<JSONObject> getMiniIntervalData(String code, int interval) {
        Observable<Long> intervalObservable = Observable.interval(interval, TimeUnit.SECONDS);
        Observable<JSONObject> apiObservable = mService.getMiniData(code);
        // Same polling pattern for the code-only minute endpoint, with the same first-tick delay
        // and overlap behaviour.
        return intervalObservable.flatMap(aLong -> apiObservable);
    }


    public Observable<JSONObject> getMiniData(String code, String market, String index) {
        return mService.getMiniData(code, market, index);
    }
    
    public Observable<JSONObject> getMiniData(String code) {
        return mService.getMiniData(code);
    }

    public Observable<JSONObject> getKLineIntervalData(String code, String market, String index,
                                                          String category, int interval) {
        Observable<Long> intervalObservable = Observable.interval(interval, TimeUnit.SECONDS);
        Observable<JSONObject> apiObservable = mService.getKLineData(code, market, index, category);
        return intervalObservable.flatMap(new Function<Long, Observable<JSONObject>>() {
            @Override
            public Observable<JSONObject> apply(Long aLong) throws Exception {
                return apiObservable;
            }
        });
    }

    public Observable<JSONObject> getKLineData(String code, String market, String index,
                                                          String category) {
        return mService.getKLineData(code, market, index, category);
    }

    public Observable<JSONObject> userinfo(String token) {
        String auth = "Token "+token;
        // Sends a null uid, which Retrofit omits, so the form carries no uid field.
        return mService.userinfo(auth, null);
    }

    public Observable<JSONObject> stockPrice(String codes) {
        return mService.stockPrice(codes);
    }

    public Observable<JSONObject> queryPinfo(String token, String pfid) {
        String auth = "Token "+token;
        return mService.queryPinfo(auth, pfid);
    }

    public Observable<JSONObject> queryPinfoInterval(String token, String pfid) {
        // Uses a fixed three-second period. The header string is built once by queryPinfo and
        // reused for every tick.
        Observable<Long> intervalObservable = Observable.interval(3, TimeUnit.SECONDS);
        Observable<JSONObject> apiObservable = queryPinfo(token, pfid);
        return intervalObservable.flatMap(new Function<Long, Observable<JSONObject>>() {
            @Override
            public Observable<JSONObject> apply(Long aLong) throws Exception {
                return apiObservable;
            }
        });
    }

}
