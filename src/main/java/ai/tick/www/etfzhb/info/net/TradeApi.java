/*
 * Wraps a Retrofit-generated service for two trade calls: fetching a token for a user id and
 * posting a withdrawal request. The service's Observables are returned as they are, and one shared
 * instance is kept in a static field.
 */
package ai.tick.www.etfzhb.info.net;

import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.TokenInfo;

import io.reactivex.Observable;

public class TradeApi {

    public static TradeApi sInstance;
    private TradeApiService mService;

    public TradeApi(TradeApiService service) {
        this.mService = service;
    }

    /**
     * Only the service passed on the first call is kept; every later call returns that instance
     * and ignores its argument.
     */
    public static TradeApi getInstance(TradeApiService mService) {

        if (sInstance == null) {
            sInstance = new TradeApi(mService);
        }

        return sInstance;
    }

    public Observable<TokenInfo> getToken(String uid) {

        return mService.getToken(uid);
    }


    public Observable<ResultBean> withdraw(String token, String uid, String id, String name, String type
            , String amount) {
        // The caller passes the bare token, and it is sent in the Authorization header after the
        // "Token " scheme prefix.
        return mService.withdraw("Token " + token, uid, id, name, type, amount);
    }
}
