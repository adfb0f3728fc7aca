/*
 * Fetches an absolute URL as a plain string; Retrofit's @Url lets it replace the base URL
 * entirely.
 */
package ai.tick.www.etfzhb.info.net;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * 外部行情接口，按完整url请求
 */
public interface ExApiService {

    @GET
    Observable<String> getQuoteOfMiniData(@Url String url);

}
