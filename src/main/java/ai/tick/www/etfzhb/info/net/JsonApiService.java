/*
 * Declares Retrofit endpoints whose bodies are read as org.json values. The Retrofit instance
 * needs a converter that can produce JSONObject for these to work.
 */
package ai.tick.www.etfzhb.info.net;

import io.reactivex.Observable;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Json Api接口
 */
public interface JsonApiService {

    @GET("get_minute_time_data_params")
    Observable<JSONObject> getMiniData(@Query("code") String code, @Query("market") String market, @Query("index") String index);

    /**
     * Overloads getMiniData with a different path and only a code query; Java picks the overload
     * by argument count.
     */
    @GET("market/chart/minute")
    Observable<JSONObject> getMiniData(@Query("code") String code);

    @GET("get_k_data_params")
    Observable<JSONObject> getKLineData(@Query("code") String code, @Query("market") String market, @Query("index") String index, @Query("category") String category);

    /**
     * Form POST whose only field is uid, which JsonApi always sets to null.
     */
    @FormUrlEncoded
    @POST("users/profile/")
    Observable<JSONObject> userinfo(@Header("Authorization") String auth, @Field("uid") String uid);

    @GET("get_price_by_codes")
    Observable<JSONObject> stockPrice(@Query("codes") String codes);

    @GET("portfolio/info")
    Observable<JSONObject> queryPinfo(@Header("Authorization") String auth, @Query("pfid") String pfid);

}
