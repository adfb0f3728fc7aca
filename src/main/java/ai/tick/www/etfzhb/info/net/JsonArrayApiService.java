/*
 * Retrofit endpoints for bonus data whose bodies are read as JSONArray values.
 */
package ai.tick.www.etfzhb.info.net;

import io.reactivex.Observable;

import org.json.JSONArray;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface JsonArrayApiService {

    @GET("bonus/taskinfo")
    Observable<JSONArray> bonusTaskInfo(@Header("Authorization") String auth, @Query("uid") String uid);

    /**
     * Same path as the overload above, sent with no header and no query.
     */
    @GET("bonus/taskinfo")
    Observable<JSONArray> bonusTaskInfo();

    @GET("bonus/balancelist")
    Observable<JSONArray> balancelist(@Header("Authorization") String auth, @Query("type") int type);
}
