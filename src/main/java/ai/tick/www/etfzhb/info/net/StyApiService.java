/*
 * Declares the strategy and simulation calls as a Retrofit interface. Each call carries an
 * "Authorization" header whose full value, including the "Token " prefix, comes from StyApi. The
 * POST methods are form-encoded, so every @Field argument becomes a name=value pair in the request
 * body, while the two GET methods put their arguments in the query string. Paths without a leading
 * slash, such as "strategy/..." and "sim/...", are resolved against the base URL. Paths starting
 * with "/etf/" are resolved from the host root, so they replace any path the base URL carries.
 */
package ai.tick.www.etfzhb.info.net;

import ai.tick.www.etfzhb.info.bean.BackTest1Result;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.bean.BatchCreateResult;
import ai.tick.www.etfzhb.info.bean.FollowOpBean;
import ai.tick.www.etfzhb.info.bean.PeriodStatsResult;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.SimNextTrade;
import ai.tick.www.etfzhb.info.bean.StrategyRun;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 策略相关api
 */
public interface StyApiService {
    /**
     * The "show" field carries the fixed period list that StyApi adds.
     */
    @FormUrlEncoded
    @POST("strategy/backtest1")
    Observable<BackTest1Result> backtest1(@Header("Authorization") String token, @Field("uid") String uid, @Field("code") String code, @Field("name") String name, @Field("position") String postion
            ,@Field("rebalancetime") int rebalanceTime,@Field("rebalanceband") int rebalanceBand,@Field("benchmark") String benchmark, @Field("starttime") String starttime, @Field("endtime") String endtime,@Field("show") String show);

    @FormUrlEncoded
    @POST("strategy/backtest/model1")
    Observable<BackTestModelResult> model1(@Header("Authorization") String token, @Field("uid") String uid, @Field("code") String code, @Field("name") String name, @Field("position") String postion
            ,@Field("rebalancetime") int rebalanceTime,@Field("timeset") String timeset,@Field("rebalanceband") int rebalanceBand,@Field("benchmark") String benchmark, @Field("starttime") String starttime, @Field("endtime") String endtime
            ,@Field("show") String show);//"1m|3m|1y|3y"

    /**
     * The field named "code" receives the filters value from StyApi.
     */
    @FormUrlEncoded
    @POST("strategy/backtest/model3")
    Observable<BackTestModelResult> model3(@Header("Authorization") String token, @Field("uid") String uid, @Field("code") String code, @Field("benchmark") String benchmark, @Field("buyrules") String buyrules
            ,@Field("sellrules") String sellrules,@Field("fixedstop") String fixedstop,@Field("trailingstop") String trailingstop,@Field("tradetime") String tradetime, @Field("starttime") String starttime, @Field("endtime") String endtime
            ,@Field("show") String show);//"1m|3m|1y|3y"

    /**
     * Both model4 overloads post to the same path; the second one below also sends a "debug"
     * field.
     */
    @FormUrlEncoded
    @POST("strategy/backtest/model4")
    Observable<BackTestModelResult> model4(@Header("Authorization") String token, @Field("uid") String uid, @Field("code") String code, @Field("replacecode") String replacecode, @Field("buyrules") String buyrules
            ,@Field("sellrules") String sellrules,@Field("rank") String rank,@Field("benchmark") String benchmark,@Field("tradetime") String tradetime, @Field("starttime") String starttime, @Field("endtime") String endtime
            ,@Field("show") String show);//"1m|3m|1y|3y"

    /**
     * debug sits between tradetime and starttime, and StyApi's matching overload passes its
     * arguments in that order.
     */
    @FormUrlEncoded
    @POST("strategy/backtest/model4")
    Observable<BackTestModelResult> model4(@Header("Authorization") String token, @Field("uid") String uid, @Field("code") String code, @Field("replacecode") String replacecode, @Field("buyrules") String buyrules
            ,@Field("sellrules") String sellrules,@Field("rank") String rank,@Field("benchmark") String benchmark,@Field("tradetime") String tradetime,@Field("debug") String debug ,@Field("starttime") String starttime, @Field("endtime") String endtime
            ,@Field("show") String show);//"1m|3m|1y|3y"

    @FormUrlEncoded
    @POST("strategy/backtest/model5")
    Observable<BackTestModelResult> model5(@Header("Authorization") String token, @Field("uid") String uid, @Field("substid") String substid,
                                           @Field("position") String position, @Field("benchmark") String benchmark, @Field("starttime") String starttime,
                                           @Field("endtime") String endtime, @Field("show") String show);//"1m|3m|1y|3y"

    /**
     * This method sends the replacement code under the key "replaceCode", while model4 sends
     * "replacecode".
     */
    @FormUrlEncoded
    @POST("strategy/backtest/model6")
    Observable<BackTestModelResult> model6(@Header("Authorization") String token, @Field("uid") String uid, @Field("substid") String substid,
                                           @Field("interval") String interval, @Field("timeset") String timeset, @Field("limit") String limit,
                                           @Field("maxpos") String maxpos, @Field("opt") String opt,@Field("replaceCode") String replacecode, @Field("tradetime") String tradetime, @Field("benchmark") String benchmark, @Field("starttime") String starttime,
                                           @Field("endtime") String endtime, @Field("show") String show);//"1m|3m|1y|3y"

    /**
     * The leading slash makes this path relative to the host root, not to the base URL path; the
     * other "/etf/" paths below behave the same way.
     */
    @FormUrlEncoded
    @POST("/etf/strategy/update")
    Observable<StrategyRun> ansyncUpdate(@Header("Authorization") String token, @Field("uid") String uid, @Field("stid") String stid);

    /**
     * A GET request, so stid goes in the query string and not in a form body.
     */
    @GET("/etf/strategy/period")
    Observable<PeriodStatsResult> period(@Header("Authorization") String token, @Query("stid") String stid);

    /**
     * Every value is sent as a string form field, including the numeric-looking max, min and step.
     */
    @FormUrlEncoded
    @POST("/etf/strategy/batch/create")
    Observable<BatchCreateResult> batchcrreate(@Header("Authorization") String token, @Field("uid") String uid, @Field("stid") String stid,@Field("type") String type
            ,@Field("target") String target,@Field("indfunc") String indfunc,@Field("parapos") String parapos,@Field("parainfo") String parainfo,@Field("ruletype") String ruletype
            ,@Field("rulenumber") String rulenumber,@Field("max") String max,@Field("min") String min,@Field("step") String step
            ,@Field("code") String code,@Field("extid") String extid,@Field("sysid") String sysid,@Field("listdate") String listdate,@Field("avgamount") String avgamount,@Field("current") String current);

    @FormUrlEncoded
    @POST("/etf/weixin/test")
    Observable<ResultBean> wxMsg(@Header("Authorization") String token, @Field("uid") String uid,@Field("title") String title,@Field("name") String name,@Field("remark") String remark);

    /**
     * followid is sent as an int query parameter on a GET request.
     */
    @GET("/etf/sim/nexttrade")
    Observable<SimNextTrade> simNextTrade(@Header("Authorization") String token, @Query("followid") int followid);

    /**
     * Relative path again, so it resolves under the base URL, unlike the "/etf/" paths above.
     */
    @FormUrlEncoded
    @POST("sim/create")
    Observable<FollowOpBean> simCreate(@Header("Authorization") String token, @Field("uid") String uid,
                                       @Field("stid") String stid, @Field("initpos") int initpos,@Field("timeset") String timeset,@Field("initcap") String initcap);

    /**
     * followid is a String here, while simNextTrade takes an int.
     */
    @FormUrlEncoded
    @POST("sim/update")
    Observable<FollowOpBean> simUpdate(@Header("Authorization") String token, @Field("uid") String uid,
                                       @Field("followid") String followid, @Field("timeset") String timeset,@Field("cash") String cash,@Field("tradeset") String tradeset);
}
