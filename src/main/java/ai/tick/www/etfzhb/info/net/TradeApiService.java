/*
 * Declares the Retrofit endpoints behind the trade wrapper: a GET that sends the user id as a
 * query parameter and returns token info, and a form-encoded POST that submits a withdrawal with
 * an Authorization header.
 */
package ai.tick.www.etfzhb.info.net;

import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.TokenInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TradeApiService {

    @GET("trade/api/token")
    Observable<TokenInfo> getToken(@Query("uid") String uid);

    /**
     * FormUrlEncoded is required for the Field parameters, and all five values go into the request
     * body as strings.
     */
    @FormUrlEncoded
    @POST("aliPay/withdraw/request")
    Observable<ResultBean> withdraw(@Header("Authorization") String token, @Field("uid") String uid
            , @Field("id") String id, @Field("name") String name, @Field("type") String type,@Field("amount") String amount);


}
