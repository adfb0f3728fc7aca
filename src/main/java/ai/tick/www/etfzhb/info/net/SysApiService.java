/*
 * Declares the HTTP contract between the app and its backend as a Retrofit interface. Retrofit
 * generates the implementation, and each method becomes one GET, POST or PATCH request whose path
 * is resolved against the base URL set where the Retrofit instance is built. Every method returns
 * an RxJava Observable that the configured converter fills with the decoded response bean. Many
 * endpoints come as overloads of the same path: an anonymous form, and a form that adds an
 * Authorization header and often a uid. The interface keeps no state, so each authenticated call
 * needs its token passed in by the caller.
 */
package ai.tick.www.etfzhb.info.net;

import ai.tick.www.etfzhb.info.bean.AlarmsListBean;
import ai.tick.www.etfzhb.info.bean.BackTestDemo1;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.bean.BatchInfoResult;
import ai.tick.www.etfzhb.info.bean.BatchParaResult;
import ai.tick.www.etfzhb.info.bean.BatchTaskReport;
import ai.tick.www.etfzhb.info.bean.BtTradeInfo;
import ai.tick.www.etfzhb.info.bean.CategoryBean;
import ai.tick.www.etfzhb.info.bean.CheckCodeBean;
import ai.tick.www.etfzhb.info.bean.CheckinBean;
import ai.tick.www.etfzhb.info.bean.ConstituentBean;
import ai.tick.www.etfzhb.info.bean.DetailInfoBean;
import ai.tick.www.etfzhb.info.bean.DialogListBean;
import ai.tick.www.etfzhb.info.bean.ETFChartData;
import ai.tick.www.etfzhb.info.bean.EtfRec;
import ai.tick.www.etfzhb.info.bean.EtfSimilarKBean;
import ai.tick.www.etfzhb.info.bean.EtfinfoBean;
import ai.tick.www.etfzhb.info.bean.FansList;
import ai.tick.www.etfzhb.info.bean.FaqList;
import ai.tick.www.etfzhb.info.bean.FeedbackBean;
import ai.tick.www.etfzhb.info.bean.FollowListBean;
import ai.tick.www.etfzhb.info.bean.FundNoticeBean;
import ai.tick.www.etfzhb.info.bean.FundPositionBean;
import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.HotSectorBean;
import ai.tick.www.etfzhb.info.bean.IOPVBean;
import ai.tick.www.etfzhb.info.bean.IOPVTcBean;
import ai.tick.www.etfzhb.info.bean.ImPopupBean;
import ai.tick.www.etfzhb.info.bean.IncomeListBean;
import ai.tick.www.etfzhb.info.bean.IndInfoBean;
import ai.tick.www.etfzhb.info.bean.IndUserBean;
import ai.tick.www.etfzhb.info.bean.IndexChartData;
import ai.tick.www.etfzhb.info.bean.IndexDetailBean;
import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
import ai.tick.www.etfzhb.info.bean.IndicatorListBean;
import ai.tick.www.etfzhb.info.bean.KLBean;
import ai.tick.www.etfzhb.info.bean.KLParamBean;
import ai.tick.www.etfzhb.info.bean.KLineBean;
import ai.tick.www.etfzhb.info.bean.LoginBean;
import ai.tick.www.etfzhb.info.bean.MarketCorrelationBean;
import ai.tick.www.etfzhb.info.bean.MasterFilterResult;
import ai.tick.www.etfzhb.info.bean.MessageListBean;
import ai.tick.www.etfzhb.info.bean.MoneyLimit;
import ai.tick.www.etfzhb.info.bean.NextTrade;
import ai.tick.www.etfzhb.info.bean.NoticeData;
import ai.tick.www.etfzhb.info.bean.OpenVipBean;
import ai.tick.www.etfzhb.info.bean.OrderBean;
import ai.tick.www.etfzhb.info.bean.ParaIndlist;
import ai.tick.www.etfzhb.info.bean.ParaStocklist;
import ai.tick.www.etfzhb.info.bean.ParaValuelist;
import ai.tick.www.etfzhb.info.bean.PfRecBean;
import ai.tick.www.etfzhb.info.bean.PfResult;
import ai.tick.www.etfzhb.info.bean.PfSearchBean;
import ai.tick.www.etfzhb.info.bean.PortfolioBean;
import ai.tick.www.etfzhb.info.bean.PortfolioHistoryBean;
import ai.tick.www.etfzhb.info.bean.PortfolioInfoBean;
import ai.tick.www.etfzhb.info.bean.PortfolioListBean;
import ai.tick.www.etfzhb.info.bean.PortfolioStatsBean;
import ai.tick.www.etfzhb.info.bean.PremiumBean;
import ai.tick.www.etfzhb.info.bean.PremiumListResult;
import ai.tick.www.etfzhb.info.bean.QzCreateBean;
import ai.tick.www.etfzhb.info.bean.QzInfoBean;
import ai.tick.www.etfzhb.info.bean.QzListBean;
import ai.tick.www.etfzhb.info.bean.QzPayrecord;
import ai.tick.www.etfzhb.info.bean.RankListBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.RewardListBean;
import ai.tick.www.etfzhb.info.bean.RotationChartResult;
import ai.tick.www.etfzhb.info.bean.RotationList;
import ai.tick.www.etfzhb.info.bean.RotationNum;
import ai.tick.www.etfzhb.info.bean.RotationScore;
import ai.tick.www.etfzhb.info.bean.SImTradeInfo;
import ai.tick.www.etfzhb.info.bean.SectorListResult;
import ai.tick.www.etfzhb.info.bean.Securities;
import ai.tick.www.etfzhb.info.bean.SelectedBean;
import ai.tick.www.etfzhb.info.bean.SelectedListBean;
import ai.tick.www.etfzhb.info.bean.SimInfoResult;
import ai.tick.www.etfzhb.info.bean.SimMineResult;
import ai.tick.www.etfzhb.info.bean.SimStatsResult;
import ai.tick.www.etfzhb.info.bean.SimilarNum;
import ai.tick.www.etfzhb.info.bean.StDebugIndData;
import ai.tick.www.etfzhb.info.bean.StLevelChartResult;
import ai.tick.www.etfzhb.info.bean.StLevelInfoResult;
import ai.tick.www.etfzhb.info.bean.StTagList;
import ai.tick.www.etfzhb.info.bean.StTagStList;
import ai.tick.www.etfzhb.info.bean.StaSearchBean;
import ai.tick.www.etfzhb.info.bean.StartAdBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.bean.StockCalcResult;
import ai.tick.www.etfzhb.info.bean.StockIndexBean;
import ai.tick.www.etfzhb.info.bean.StockInfoBean;
import ai.tick.www.etfzhb.info.bean.StockQuotesBean;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.bean.StrategyModel;
import ai.tick.www.etfzhb.info.bean.StrategyNum;
import ai.tick.www.etfzhb.info.bean.StrategyPara;
import ai.tick.www.etfzhb.info.bean.StrategyResultBean;
import ai.tick.www.etfzhb.info.bean.StrategyRun;
import ai.tick.www.etfzhb.info.bean.SystemBean;
import ai.tick.www.etfzhb.info.bean.TagResultBean;
import ai.tick.www.etfzhb.info.bean.TaskBatchlist;
import ai.tick.www.etfzhb.info.bean.TradeSchedule;
import ai.tick.www.etfzhb.info.bean.UnitDayListResult;
import ai.tick.www.etfzhb.info.bean.UnreadListBean;
import ai.tick.www.etfzhb.info.bean.UserBean;
import ai.tick.www.etfzhb.info.bean.UserHomeBean;
import ai.tick.www.etfzhb.info.bean.UserIndCreateBean;
import ai.tick.www.etfzhb.info.bean.UserIndListBean;
import ai.tick.www.etfzhb.info.bean.UserOpBean;
import ai.tick.www.etfzhb.info.bean.UserSearchBean;
import ai.tick.www.etfzhb.info.bean.ValuationChart;
import ai.tick.www.etfzhb.info.bean.VoucherList;
import ai.tick.www.etfzhb.info.bean.WeixinList;
import ai.tick.www.etfzhb.info.bean.WithdrawText;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface SysApiService {
    /**
     * The Java argument phone goes on the wire under the query key username. The server only sees
     * the key, so renaming the parameter changes nothing, but renaming the annotation value does.
     */
    @GET("get_code")
    Observable<CheckCodeBean> getCheckCode(@Query("username") String phone, @Query("cst") String cst);

    @FormUrlEncoded
    @POST("user/login")
    Observable<LoginBean> submitLogin(@Field("username") String username, @Field("code") String code,@Field("channel") String channel,@Field("version") String version,@Field("devicetoken") String devicetoken,@Field("imei") String imei);

    /**
     * type is a primitive int, so it is always sent, even as 0. channel is dropped if null.
     */
    @FormUrlEncoded
    @POST("clicklog")
    Observable<ResultBean> clickLog(@Header("Authorization") String authorization,@Field("channel") String channel, @Field("type") int type);


    @GET("start/img")
    Observable<StartAdBean> startAd(@Query("scale") String scale, @Query("uid") String uid);

    /**
     * Both values travel as query parameters on a GET. For example, version "1" and os "a" give
     * system?version=1&os=a.
     */
    @GET("system")
    Observable<SystemBean> getSystemConfig(@Query("version") String version, @Query("os") String os);

    @GET("market/etf/chart")
    Observable<ETFChartData> getETFChartDate(@Query("code") String code);

    @GET("market/index/chart")
    Observable<IndexChartData> getIndexChartDate(@Query("code") String code);

    /**
     * All four arguments are Strings. Any null one is dropped from the query, so the server may
     * receive fewer than four keys.
     */
    @GET("get_premium_by_time")
    Observable<PremiumBean> getQuoteOfPremium(@Query("code") String code, @Query("category") String category, @Query("gztime") String gztime, @Query("iopv") String iopv);

    @GET
    Observable<IOPVBean> getQuoteOfIopv(@Url String url);

    /**
     * This is the same pattern as the call above, but the body is decoded into IOPVTcBean instead
     * of IOPVBean. The caller picks the bean by picking the method.
     */
    @GET
    Observable<IOPVTcBean> getQuoteOfTIopv(@Url String url);

    /**
     * getKLineData is overloaded across two endpoints. This four-argument form calls
     * market/chart/kldata and decodes KLineBean. The five-argument form adds market, calls
     * market/stocks/kldata and decodes KLBean. Java picks between them by argument count.
     */
    @GET("market/chart/kldata")
    Observable<KLineBean> getKLineData(@Query("code") String code, @Query("category") String category, @Query("fq") String fq, @Query("page") int page);

    @GET("market/stocks/kldata")
    Observable<KLBean> getKLineData(@Query("code") String code, @Query("market") String market, @Query("category") String category, @Query("fq") String fq, @Query("page") int page);

    /**
     * This sends the same request shape as getKLineData, with no fq key, and decodes into
     * KLineBean. For example, code "A", category "B" and page 2 give
     * market/chart/kldata?code=A&category=B&page=2.
     */
    @GET("market/chart/kldata")
    Observable<KLineBean> getIndexKLine(@Query("code") String code, @Query("category") String category, @Query("page") int page);

    @GET("market/index/valuation")
    Observable<ValuationChart> getIndexValuation(@Query("code") String code);

    /**
     * The request is identical to the four-argument getKLineData, but the response is decoded as
     * KLBean. The same endpoint therefore serves two bean shapes, and the converter must be able
     * to map the body onto whichever one is chosen.
     */
    @GET("market/chart/kldata")
    Observable<KLBean> getETFKLineData(@Query("code") String code, @Query("category") String category, @Query("fq") String fq, @Query("page") int page);

    /**
     * This mirrors getIndexKLine, with the same path and the same three query keys, but decodes
     * KLBean instead of KLineBean.
     */
    @GET("market/chart/kldata")
    Observable<KLBean> getIndexKLineData(@Query("code") String code, @Query("category") String category, @Query("page") int page);

    /**
     * Four getIndexInfo overloads all take only Strings and differ in count: 1, 2, 3 and 4. Java
     * resolves them purely by arity, so adding another all-String overload with a repeated count
     * would not compile.
     */
    @GET("market/index/info")
    Observable<IndexInfoBean> getIndexInfo(@Query("code") String code);

    /**
     * simple is passed through as a String. If it is null, the request is identical to the
     * one-argument overload.
     */
    @GET("market/index/info")
    Observable<IndexInfoBean> getIndexInfo(@Query("code") String code, @Query("simple") String simple);

    @GET("market/index/baseinfo")
    Observable<IndexInfoBean> getBaseIndexInfo(@Query("code") String code);

    /**
     * This is the authenticated form of the index info call. A null authorization omits the
     * header, and the request then matches the anonymous call plus a uid key.
     */
    @GET("market/index/info")
    Observable<IndexInfoBean> getIndexInfo(@Header("Authorization") String authorization,@Query("uid") String uid,@Query("code") String code);

    @GET("market/index/info")
    Observable<IndexInfoBean> getIndexInfo(@Header("Authorization") String authorization,@Query("uid") String uid,@Query("code") String code,@Query("simple") String simple);

    @GET("market/index/baseinfo")
    Observable<IndexInfoBean> getBaseIndexInfo(@Header("Authorization") String authorization,@Query("uid") String uid,@Query("code") String code);

    @GET
    Observable<StockIndexBean> getIndexList(@Url String url, @Query("order") int order, @Query("ordertype") int ordertype, @Query("page") int page);

    /**
     * This has the same query keys as the overload above, plus an Authorization header. The header
     * parameter sits second, but headers do not affect the URL.
     */
    @GET
    Observable<StockIndexBean> getIndexList(@Url String url,@Header("Authorization") String authorization, @Query("order") int order, @Query("ordertype") int ordertype, @Query("page") int page);

    @GET("market/etf/info")
    Observable<EtfinfoBean> getEtfInfo(@Query("code") String code);

    @GET("market/etf/baseinfo")
    Observable<EtfinfoBean> getEtfBaseInfo(@Query("code") String code);


    @GET("market/etf/info")
    Observable<EtfinfoBean> getEtfInfo(@Header("Authorization") String authorization,@Query("uid") String uid,@Query("code") String code);

    @GET("market/etf/baseinfo")
    Observable<EtfinfoBean> getEtfBaseInfo(@Header("Authorization") String authorization,@Query("uid") String uid,@Query("code") String code);

    /**
     * The authenticated overload of getlofList adds only the header, not a uid. Identity on this
     * path therefore rests on the token alone.
     */
    @GET("market/etf/list")
    Observable<StockIndexBean> getlofList(@Query("order") int order, @Query("ordertype") int ordertype, @Query("fundtype") String fundtype, @Query("page") int page,@Query("version") String version);

    @GET("market/etf/list")
    Observable<StockIndexBean> getlofList(@Header("Authorization") String authorization,@Query("order") int order, @Query("ordertype") int ordertype, @Query("fundtype") String fundtype, @Query("page") int page,@Query("version") String version);


    /**
     * This is like getIndexList with an extra num key. All four ints are primitives, so every
     * request carries all four.
     */
    @GET
    Observable<StockIndexBean> getETFList(@Url String url, @Query("order") int order, @Query("ordertype") int ordertype, @Query("page") int page,@Query("num") int num);

    @GET
    Observable<StockIndexBean> getETFList(@Url String url,@Header("Authorization") String authorization, @Query("order") int order, @Query("ordertype") int ordertype, @Query("page") int page,@Query("num") int num);

    /**
     * The body is decoded into a Map, so it must be a JSON object whose values each fit
     * StockQuotesBean. Several codes travel in the single codes string, in whatever joined form
     * the server parses.
     */
    @GET("market/chart/today")
    Observable<Map<String, StockQuotesBean>> getRealQuotes(@Query("codes") String stockCode);

    @GET("market/category/list")
    Observable<List<CategoryBean>> getCategoryListData();

    @GET("market/category/stocks")
    Observable<List<StockBean>> getCategoryStockData(@Query("id") int id);


    /**
     * There is no uid parameter, so the list is selected only by the token in the Authorization
     * header.
     */
    @GET("market/selected/list")
    Observable<List<StockBean>> getSelectedStockData(@Header("Authorization") String authorization);

    /**
     * The uid is placed into the path, so a null uid throws before any request is made. The same
     * path is also used with PATCH just below.
     */
    @GET("market/selected/op/{uid}")
    Observable<SelectedBean> getSelectedBean(@Header("Authorization") String authorization,@Path("uid") String uid);

    /**
     * This PATCH reuses the GET path with a form body. selected is dropped if null, which would
     * leave a form with no fields in the body.
     */
    @FormUrlEncoded
    @PATCH("market/selected/op/{uid}")
    Observable<SelectedBean> updateSelectedBean(@Header("Authorization") String authorization,@Path("uid") String uid,@Field("selected") String selected);

    /**
     * The four searchStocks overloads take 2, 3, 4 and 5 Strings. Each is chosen by arity, and the
     * 4- and 5-argument forms lead with authorization and uid.
     */
    @GET("market/search")
    Observable<List<StockBean>> searchStocks(@Query("key") String key,@Query("version") String version);

    @GET("market/search")
    Observable<List<StockBean>> searchStocks(@Query("key") String key, @Query("type") String type,@Query("version") String version);


    /**
     * This has the same endpoint and keys as the two-argument search, plus uid and the header. A
     * null token with a null uid reduces it to the anonymous request.
     */
    @GET("market/search")
    Observable<List<StockBean>> searchStocks(@Header("Authorization") String authorization,@Query("uid") String uid,@Query("key") String key,@Query("version") String version);

    @GET("market/search")
    Observable<List<StockBean>> searchStocks(@Header("Authorization") String authorization,@Query("uid") String uid,@Query("key") String key, @Query("type") String type,@Query("version") String version);

    @GET("user/search")
    Observable<List<UserSearchBean>> searchUser(@Query("key") String key);

    @GET("strategy/search")
    Observable<List<StaSearchBean>> searchSta(@Query("key") String key);

    @GET("portfolio/search")
    Observable<List<PfSearchBean>> searchPf(@Query("key") String key);


    @GET("user/search")
    Observable<List<UserSearchBean>> searchUser(@Header("Authorization") String authorization,@Query("uid") String uid,@Query("key") String key);

    @GET("strategy/search")
    Observable<List<StaSearchBean>> searchSta(@Header("Authorization") String authorization,@Query("uid") String uid,@Query("key") String key);

    /**
     * Here key precedes uid in the query string, unlike the sibling user and strategy searches.
     * Servers usually read keys by name, so only the URL text differs.
     */
    @GET("portfolio/search")
    Observable<List<PfSearchBean>> searchPf(@Header("Authorization") String authorization,@Query("key") String key,@Query("uid") String uid);

    /**
     * num and page are primitives and always sent. The four String filters are each dropped when
     * null.
     */
    @GET("strategy/mysearch")
    Observable<List<StaSearchBean>> searchMineSta(@Header("Authorization") String authorization,@Query("uid") String uid,@Query("key") String key,@Query("type") String type,@Query("model") String model,@Query("num") int num,@Query("page") int page);

    @GET("market/etf/recommend")
    Observable<EtfRec> etfRec(@Query("code") String code);

    /**
     * There are eleven query parameters. The String filters vanish when null, while order,
     * ordertype and page always appear. For example, only tag "t" with 1, 0, 3 gives
     * tag=t&order=1&ordertype=0&page=3, with the other String keys absent.
     */
    @GET("market/etf/list")
    Observable<StockIndexBean> getFundList(@Query("asset") String asset, @Query("avgamount") String avgamount, @Query("tag") String tag, @Query("indexcode") String indexcode, @Query("status") String status, @Query("order") int order, @Query("ordertype") int ordertype, @Query("showall") String showall, @Query("fundtype") String fundtype, @Query("page") int page,@Query("version") String version);

    /**
     * This matches the anonymous getFundList key for key, with uid inserted first in the query and
     * the token carried as a header.
     */
    @GET("market/etf/list")
    Observable<StockIndexBean> getFundList(@Header("Authorization") String authorization,@Query("uid") String uid,@Query("asset") String asset, @Query("avgamount") String avgamount, @Query("tag") String tag, @Query("indexcode") String indexcode, @Query("status") String status, @Query("order") int order, @Query("ordertype") int ordertype, @Query("showall") String showall, @Query("fundtype") String fundtype, @Query("page") int page,@Query("version") String version);

    /**
     * Like getRealQuotes, this decodes a JSON object into a Map of StockQuotesBean, but it calls a
     * different path and adds a quotes key.
     */
    @GET("get_price_by_codes")
    Observable<Map<String, StockQuotesBean>> getStocksQuotes(@Query("codes") String code, @Query("quotes") String quotes);

    /**
     * The third argument, self_uid, is sent under the key viewer_uid, while uid names the profile
     * being requested.
     */
    @GET("users/home")
    Observable<UserHomeBean> getUserHome(@Header("Authorization") String authorization,@Query("uid") String uid,@Query("viewer_uid") String self_uid);

    /**
     * This shares its PATCH path with uploadFile below. This one sends a form-encoded nickname,
     * and the other sends a multipart file, so the server tells them apart by body type.
     */
    @FormUrlEncoded
    @PATCH("users/{uid}/update/")
    Observable<UserBean> updateNickName(@Header("Authorization") String authorization,@Path("uid") String uid,@Field("nickname") String nickname);


    @Multipart
    @PATCH("users/{uid}/update/")
    Observable<UserBean> uploadFile(@Header("Authorization") String authorization,@Path("uid") String uid,@Part MultipartBody.Part file);

    /**
     * This is a read expressed as a POST, so uid travels in the form body rather than in the query
     * string.
     */
    @FormUrlEncoded
    @POST("users/profile/")
    Observable<UserBean> userinfo(@Header("Authorization") String authorization,@Field("uid") String uid);

    /**
     * The Java argument username is sent as new_username, together with the code field.
     */
    @FormUrlEncoded
    @POST("username/")
    Observable<UserBean> resetUsername(@Header("Authorization") String authorization,@Field("new_username") String username,@Field("code") String code);

    /**
     * The first follow overload sends no uid field. The second one, below, inserts uid ahead of
     * pfid, and both carry pfid and op as always-present ints.
     */
    @FormUrlEncoded
    @POST("portfolio/follow")
    Observable<ResultBean> follow(@Header("Authorization") String autho, @Field("pfid") int pfid, @Field("followuser") String followuser, @Field("op") int op);
    @FormUrlEncoded
    @POST("portfolio/follow")
    Observable<ResultBean> follow(@Header("Authorization") String autho,@Field("uid") String uid,@Field("pfid") int pfid,@Field("followuser") String followuser,@Field("op") int op);

    /**
     * type is an always-sent int. The overload below differs only by an extra extid field, which
     * is dropped if null.
     */
    @FormUrlEncoded
    @POST("selected/op")
    Observable<ResultBean> selecteOp(@Header("Authorization") String autho, @Field("uid") String uid, @Field("code") String code, @Field("type") int type);

    @FormUrlEncoded
    @POST("selected/op")
    Observable<ResultBean> selecteOp(@Header("Authorization") String autho, @Field("uid") String uid, @Field("code") String code, @Field("type") int type,@Field("extid") String extid);


    /**
     * Both orgextid and curextid are sent alongside the code. Either one is omitted from the form
     * if null.
     */
    @FormUrlEncoded
    @POST("selected/mv")
    Observable<ResultBean> selecteMv(@Header("Authorization") String autho,@Field("uid") String uid,@Field("code") String code,@Field("orgextid") String orgextid,@Field("curextid") String curextid);

    /**
     * codelist is one String, so any list must already be serialised by the caller. The next
     * overload adds extid.
     */
    @FormUrlEncoded
    @POST("selected/update")
    Observable<ResultBean> updateSelected(@Header("Authorization") String autho,@Field("uid") String uid,@Field("codelist") String codelist);

    @FormUrlEncoded
    @POST("selected/update")
    Observable<ResultBean> updateSelected(@Header("Authorization") String autho,@Field("uid") String uid,@Field("codelist") String codelist,@Field("extid") String extid);

    /**
     * groupext and groupsys are each a single String field. A null one is simply left out of the
     * form.
     */
    @FormUrlEncoded
    @POST("group/update")
    Observable<ResultBean> updateGroup(@Header("Authorization") String autho,@Field("uid") String uid,@Field("groupext") String groupext,@Field("groupsys") String groupsys);

    /**
     * type is an always-sent int. extid and name may be dropped when null.
     */
    @FormUrlEncoded
    @POST("group/extop")
    Observable<ResultBean> updateExtOp(@Header("Authorization") String autho,@Field("uid") String uid,@Field("type") int type,@Field("extid") String  extid,@Field("name") String name);

    /**
     * Without a header or uid this fetches the group list anonymously. The overload below adds
     * both.
     */
    @GET("group/list")
    Observable<GroupList> grouplist();

    @GET("group/list")
    Observable<GroupList> grouplist(@Header("Authorization") String autho,@Query("uid") String uid);

    @GET("market/selected/details")
    Observable<List<StockBean>> getSelectedByCode(@Header("Authorization") String autho,@Query("code") String code);

    /**
     * The response decodes straight into the nested SelectedListBean.Selected type rather than a
     * wrapper bean.
     */
    @GET("selected/detail")
    Observable<SelectedListBean.Selected> selectedByCode(@Header("Authorization") String autho,@Query("code") String code,@Query("uid") String uid);

    @GET("selected/list")
    Observable<StockIndexBean> getSelectedList(@Header("Authorization") String autho,@Query("order") int order, @Query("ordertype") int ordertype, @Query("uid") String uid, @Query("page") int page);

    @GET("selected/list")
    Observable<StockIndexBean> getSelectedList(@Header("Authorization") String autho,@Query("uid") String uid,  @Query("page") int page);

    /**
     * urls becomes the request target. The remaining five values are appended as query keys, with
     * order, ordertype and page always present.
     */
    @GET
    Observable<StockIndexBean> getSelectedList(@Url String urls,@Header("Authorization") String autho,@Query("order") int order, @Query("ordertype") int ordertype, @Query("uid") String uid,  @Query("page") int page);

    /**
     * This adds a type key after page, which is absent if null. The order keys are not sent in
     * this form.
     */
    @GET
    Observable<StockIndexBean> getSelectedList(@Url String urls,@Header("Authorization") String autho,@Query("uid") String uid, @Query("page") int page,@Query("type") String type);


    /**
     * The mine, joined and hot lists below all take the same header and uid and decode into
     * QzListBean.
     */
    @GET("qz/list/mine")
    Observable<QzListBean> getQzMineList(@Header("Authorization") String autho,@Query("uid") String uid);

    @GET("strategy/qz/mine")
    Observable<StrategyList> getQzMineSt(@Header("Authorization") String autho,@Query("uid") String uid,@Query("order") int order,@Query("page") int page,@Query("num") int num);

    @GET("qz/list/joined")
    Observable<QzListBean> getQzJoinList(@Header("Authorization") String autho,@Query("uid") String uid);

    @GET("qz/list/hot")
    Observable<QzListBean> getQzHotList(@Header("Authorization") String autho,@Query("uid") String uid);



    @GET("qz/info")
    Observable<QzInfoBean> getQzinfo(@Header("Authorization") String autho,@Query("uid") String uid,@Query("qzid") String qzid);


    /**
     * This POST carries uid and qzid as form fields. A null qzid leaves only uid in the body.
     */
    @FormUrlEncoded
    @POST("qz/qf")
    Observable<ResultBean> qf(@Header("Authorization") String autho,@Field("uid") String uid,@Field("qzid") String qzid);

    /**
     * op is an int and always sent. followuser names the user acted on, and uid is the caller.
     */
    @FormUrlEncoded
    @POST("user/fans/follow")
    Observable<ResultBean> followUser(@Header("Authorization") String autho,@Field("uid") String uid,@Field("followuser") String followuser,@Field("op") int op);


    // pf
    @GET("portfolio/list/hot")
    Observable<PfResult> hotPf(@Query("uid") String uid, @Query("page") int page);

    /**
     * This has no Authorization parameter. The recommended list is requested with uid and page
     * only.
     */
    @GET("portfolio/list/recommend")
    Observable<PfResult> recPf(@Query("uid") String uid, @Query("page") int page);

    /**
     * All four ints are primitives, so order, weixin, page and num always reach the server, even
     * as 0.
     */
    @GET("portfolio/list/follow")
    Observable<PfResult> followPf(@Header("Authorization") String autho,@Query("uid") String uid, @Query("order") int order , @Query("weixin") int weixin, @Query("page") int page,  @Query("num") int num);

    @GET("portfolio/recommend")
    Observable<PfRecBean> pfrec();

    @GET("rotation/chart")
    Observable<RotationChartResult> roChart(@Header("Authorization") String autho, @Query("show") String show);

    @GET("rotation/score")
    Observable<RotationScore> roScore(@Header("Authorization") String autho, @Query("code") String code);

    /**
     * The Java parameter num is sent under the key type.
     */
    @GET("rotation/list")
    Observable<RotationList> roList(@Header("Authorization") String autho, @Query("uid") String uid, @Query("type") int num);

    /**
     * This uses index/info, which is a different path from market/index/info used by getIndexInfo,
     * and it decodes into IndexDetailBean.
     */
    @GET("index/info")
    Observable<IndexDetailBean> indexInfo(@Query("code") String code);

    @GET("market/index/product")
    Observable<StockIndexBean> indexProduct(@Query("code") String code);

    @GET("rotation/ronum")
    Observable<RotationNum> ronum(@Header("Authorization") String autho, @Query("uid") String uid);

    /**
     * The anonymous and token forms of ranklist send the same two always-present ints. They differ
     * only by the Authorization header.
     */
    @GET("portfolio/rankinglist")
    Observable<RankListBean> ranklist(@Query("type") int type, @Query("num") int num);

    @GET("portfolio/rankinglist")
    Observable<RankListBean> ranklist(@Header("Authorization") String autho, @Query("type") int type, @Query("num") int num);

    @GET("portfolio/myfollow")
    Observable<FollowListBean> myfollow(@Header("Authorization") String autho, @Query("uid") String uid);

    /**
     * The two getHistory overloads share a path. The first sends only the pfid key. The second
     * prepends a uid key to the query.
     */
    @GET("portfolio/trade/history")
    Observable<PortfolioHistoryBean> getHistory(@Header("Authorization") String autho, @Query("pfid") int uid);

    @GET("portfolio/trade/history")
    Observable<PortfolioHistoryBean> getHistory(@Header("Authorization") String autho,@Query("uid") String uid, @Query("pfid") int pfid);

    /**
     * pfByUid and getPortfolioByPfid below call the same endpoint. The first adds uid, and the
     * second sends pfid alone.
     */
    @GET("portfolio/info")
    Observable<PortfolioInfoBean> pfByUid(@Header("Authorization") String autho, @Query("uid") String uid, @Query("pfid") int pfid);

    @GET("qz/member/list")
    Observable<FansList> memberList(@Header("Authorization") String autho,@Query("uid") String uid, @Query("qzid") String qzid,@Query("page") int page);

    @GET("user/fans/list")
    Observable<FansList> fansList(@Header("Authorization") String autho,@Query("uid") String uid, @Query("type") String type,@Query("page") int page);

    @GET("portfolio/info")
    Observable<PortfolioInfoBean> getPortfolioByPfid(@Header("Authorization") String autho, @Query("pfid") int pfid);

    /**
     * The second pfListByUid overload adds a keyword key between uid and status. A null keyword
     * makes it identical to this one.
     */
    @GET("portfolio/list/mine")
    Observable<PortfolioListBean> pfListByUid(@Header("Authorization") String autho, @Query("uid") String uid, @Query("status") int status, @Query("order") int order, @Query("page") int page, @Query("num") int num);

    @GET("portfolio/list/mine")
    Observable<PortfolioListBean> pfListByUid(@Header("Authorization") String autho, @Query("uid") String uid, @Query("keyword") String  keyword, @Query("status") int status, @Query("order") int order, @Query("page") int page, @Query("num") int num);

    /**
     * The three ints go out under the keys order, page and num, in that order.
     */
    @GET("portfolio/qz/mine")
    Observable<PortfolioListBean> pfListByQz(@Header("Authorization") String autho, @Query("uid") String uid,  @Query("order") int status, @Query("page") int order, @Query("num") int num);

    /**
     * This is a form POST with four fields. pfid, type and version are ints and are always
     * present.
     */
    @FormUrlEncoded
    @POST("portfolio/statistics")
    Observable<PortfolioStatsBean> pfStats(@Header("Authorization") String autho,@Field("uid") String id, @Field("pfid") int pfid,@Field("type") int type, @Field("version") int version);

    /**
     * message and push are always-sent ints. weixin and remark are Strings and are dropped when
     * null.
     */
    @FormUrlEncoded
    @POST("portfolio/notice/update")
    Observable<ResultBean> noticePfUpdate(@Header("Authorization") String autho,@Field("uid") String id, @Field("pfid") String pfid,@Field("message") int message, @Field("push") int push, @Field("weixin") String weixin,@Field("remark") String remark);

    /**
     * This reads notice settings with a POST form, and returns NoticeData just as the strategy
     * noticeInfo call does.
     */
    @FormUrlEncoded
    @POST("portfolio/notice/info")
    Observable<NoticeData> noticePfInfo(@Header("Authorization") String autho,@Field("uid") String id, @Field("pfid") String pfid);


    /**
     * The body is decoded as a bare JSON array of IncomeListBean.Item, not as a wrapper object.
     */
    @GET("bonus/balancelist")
    Observable<List<IncomeListBean.Item>> balancelist(@Header("Authorization") String autho, @Query("type") int type);

    /**
     * This changes nothing on the client side, but it is issued as a GET with uid and action as
     * query keys.
     */
    @GET("user/action")
    Observable<ResultBean> userAction(@Header("Authorization") String autho, @Query("uid") String uid, @Query("action") int action);

    @FormUrlEncoded
    @POST("user/admin")
    Observable<ResultBean> userAdmin(@Header("Authorization") String autho, @Field("uid") String uid, @Field("op") int op);

    @GET("weixin/list")
    Observable<WeixinList> weixinList(@Header("Authorization") String autho,@Query("uid") String uid);


    @GET("portfolio/trade/status")
    Observable<ResultBean> orderStatus(@Header("Authorization") String autho, @Query("pfid") int uid);

    /**
     * Annotation order does not matter to Retrofit. This is a form-encoded PATCH with orderid in
     * the path, and a null orderid throws.
     */
    @PATCH("portfolio/trade/cancel/{orderid}")
    @FormUrlEncoded
    Observable<OrderBean> cancelOrder(@Header("Authorization") String autho, @Path("orderid") String orderid,@Field("orderstatus") int status);

    @FormUrlEncoded
    @POST("portfolio/delete")
    Observable<ResultBean> delete(@Header("Authorization") String autho, @Field("uid") String uid,  @Field("pfid") int pfid);


    /**
     * The second pfupdate overload inserts a desc field. A null desc makes it send the same fields
     * as this one.
     */
    @FormUrlEncoded
    @POST("portfolio/update")
    Observable<ResultBean> pfupdate(@Header("Authorization") String autho, @Field("uid") String uid, @Field("pfid") int pfid, @Field("title") String title,@Field("limitfollow") int limitfollow);

    @FormUrlEncoded
    @POST("portfolio/update")
    Observable<ResultBean> pfupdate(@Header("Authorization") String autho, @Field("uid") String uid, @Field("pfid") int pfid, @Field("title") String title,@Field("desc") String desc,@Field("limitfollow") int limitfollow);

    /**
     * flag and both position values are sent as Strings, so any numeric formatting is the caller's
     * job.
     */
    @FormUrlEncoded
    @POST("portfolio/trade/order")
    Observable<ResultBean> order(@Header("Authorization") String autho, @Field("pfid") int pfid, @Field("code") String code, @Field("flag") String flag,@Field("orderposition") String orderposition,@Field("lastposition") String lastposition);

    @FormUrlEncoded
    @POST("portfolio/admin")
    Observable<ResultBean> pfadmin(@Header("Authorization") String autho, @Field("uid") String uid, @Field("pfid") int pfid,@Field("op") int op);

    /**
     * Unlike most writes, which return ResultBean, creation returns a PortfolioBean.
     */
    @FormUrlEncoded
    @POST("portfolio/create")
    Observable<PortfolioBean> createPlo(@Header("Authorization") String autho, @Field("title") String title, @Field("desc") String desc,@Field("version") String version);


    //策略

    @GET("strategy/list/recommend")
    Observable<StrategyList> strategyRec(@Query("model") int model, @Query("vip") Integer vip, @Query("page") int page, @Query("num") int num);

    /**
     * This overload sends model and page only, with no vip or num, plus the uid and token.
     */
    @GET("strategy/list/recommend")
    Observable<StrategyList> strategyRec(@Header("Authorization") String autho,@Query("uid") String uid,@Query("model") int model, @Query("page") int page);

    /**
     * vip is a boxed Integer. Passing null removes the vip key, while model, page and num, as
     * primitives, are always sent.
     */
    @GET("strategy/list/recommend")
    Observable<StrategyList> strategyRec(@Header("Authorization") String autho,@Query("uid") String uid,@Query("model") int model, @Query("vip") Integer vip, @Query("page") int page, @Query("num") int num);

    @GET("strategy/list/hot")
    Observable<StrategyList> strategyHot(@Header("Authorization") String autho,@Query("uid") String uid, @Query("page") int page);

    /**
     * This is the same path as the three-argument strategyHot, with an extra num key placed before
     * page.
     */
    @GET("strategy/list/hot")
    Observable<StrategyList> strategyHot(@Header("Authorization") String autho, @Query("uid") String uid, @Query("num") int num, @Query("page") int page);

    @GET("strategy/list/new")
    Observable<StrategyList> strategyNew(@Header("Authorization") String autho, @Query("uid") String uid, @Query("page") int page);

    @GET("strategy/list/svip")
    Observable<StrategyList> strategySVip(@Header("Authorization") String autho, @Query("uid") String uid, @Query("page") int page, @Query("num") int num);

    @GET("strategy/list/vip")
    Observable<StrategyList> strategyVip(@Header("Authorization") String autho,@Query("uid") String uid, @Query("page") int page);

    @GET("strategy/list/vip")
    Observable<StrategyList> strategyVip(@Header("Authorization") String autho,@Query("uid") String uid,  @Query("num") int num,@Query("page") int page);

    /**
     * follow and weixin are boxed, so null leaves them out, while order and page are always sent.
     */
    @GET("strategy/list/mine")
    Observable<StrategyList> strategyMine(@Header("Authorization") String autho,@Query("uid") String uid,@Query("follow") Integer follow,@Query("weixin") Integer weixin,@Query("order") int order,@Query("page") int page);

    /**
     * There are fifteen parameters. Every String and the boxed type, follow and weixin keys are
     * omitted when null, so a caller can turn off any filter by passing null. order and page
     * always appear.
     */
    @GET("strategy/list/mine")
    Observable<StrategyList> strategyMine(@Header("Authorization") String autho,@Query("uid") String uid,@Query("follow") Integer follow,@Query("weixin") Integer weixin,@Query("rundays") String rundays,@Query("pubreturn") String pubreturn,@Query("annualreturn") String annualreturn,@Query("mdown") String mdown,@Query("sharpe") String sharpe,@Query("code") String code,@Query("keyword") String keyword,@Query("type") Integer type,@Query("tag") String tag,@Query("order") int order,@Query("page") int page);

    @GET("strategy/list/follow")
    Observable<StrategyList> strategyFol(@Header("Authorization") String autho,@Query("uid") String uid,@Query("weixin") Integer weixin,@Query("order") int order,@Query("page") int page);

    @GET("strategy/list/demo")
    Observable<StrategyList> strategyDemo(@Header("Authorization") String autho,@Query("uid") String uid,@Query("model") int model,@Query("page") int page);

    /**
     * This carries no Authorization header. The ranking is requested by uid and type alone.
     */
    @GET("strategy/rank")
    Observable<StrategyList> strank(@Query("uid") String uid, @Query("type") int type);

    /**
     * This has sixteen query keys. The twelve String filters drop out when null. order, ordertype,
     * page and num are always sent. For example, all Strings null with 1, 0, 2, 20 gives
     * type=…&order=1&ordertype=0&page=2&num=20.
     */
    @GET("master/filter")
    Observable<MasterFilterResult> doMasterFilter(@Query("type") int type,@Query("level") String level,@Query("vip") String vip,@Query("model") String model,@Query("rundays") String rundays,@Query("pubreturn") String pubreturn,@Query("annualreturn") String annualreturn,@Query("mdown") String mdown,@Query("sharpe") String sharpe,@Query("code") String code,@Query("permission") String permission,@Query("pay") String pay,@Query("order") int order,@Query("ordertype") int ordertype,@Query("page") int page,@Query("num") int num);

    /**
     * The key set and order match the anonymous doMasterFilter, with uid placed after the header
     * and before type.
     */
    @GET("master/filter")
    Observable<MasterFilterResult> doMasterFilter(@Header("Authorization") String autho,@Query("uid") String uid,@Query("type") int type,@Query("level") String level,@Query("vip") String vip,@Query("model") String model,@Query("rundays") String rundays,@Query("pubreturn") String pubreturn,@Query("annualreturn") String annualreturn,@Query("mdown") String mdown,@Query("sharpe") String sharpe,@Query("code") String code,@Query("permission") String permission,@Query("pay") String pay,@Query("order") int order,@Query("ordertype") int ordertype,@Query("page") int page,@Query("num") int num);

    /**
     * The anonymous form sends code before type. The token form below sends type before code, so
     * the two URLs differ only in key order.
     */
    @GET("master/codefilter")
    Observable<MasterFilterResult> doCodeFilter(@Query("uid") String uid,@Query("code") String code,@Query("type") int type,@Query("page") int page,@Query("num") int num);

    @GET("master/codefilter")
    Observable<MasterFilterResult> doCodeFilter(@Header("Authorization") String autho,@Query("uid") String uid,@Query("type") int type,@Query("code") String code,@Query("page") int page,@Query("num") int num);

    /**
     * The strategy id travels as a String query value here and in most strategy calls.
     */
    @GET("strategy/para")
    Observable<StrategyPara> strategyPara(@Header("Authorization") String autho, @Query("uid") String uid, @Query("stid") String stid);

    @GET("strategy/para/valuelist")
    Observable<ParaValuelist> valuelist(@Header("Authorization") String autho,@Query("stid") String stid);

    @GET("strategy/para/indlist")
    Observable<ParaIndlist> indlist(@Header("Authorization") String autho,@Query("stid") String stid);

    @GET("strategy/para/codelist")
    Observable<ParaStocklist> stocklist(@Header("Authorization") String autho,@Query("stid") String stid);

    /**
     * indicatorInfo is overloaded by argument type. An int goes out as id and a String goes out as
     * funcname, both on the same path.
     */
    @GET("strategy/indicator/info")
    Observable<IndInfoBean> indicatorInfo(@Header("Authorization") String autho,@Query("id") int funcid);

    @GET("strategy/indicator/info")
    Observable<IndInfoBean> indicatorInfo(@Header("Authorization") String autho,@Query("funcname") String funcname);

    @GET("strategy/indicator/list")
    Observable<IndicatorListBean> indicatorList(@Header("Authorization") String autho,@Query("vip") int vip);

    /**
     * money is a long and is always sent in decimal form. code and position are dropped if null.
     */
    @GET("market/convert/stocknum")
    Observable<StockCalcResult> stocknum(@Header("Authorization") String autho, @Query("code") String code, @Query("position") String position, @Query("money") long money);

    @GET("users/klsetting/list")
    Observable<KLParamBean> listKLSetting(@Header("Authorization") String autho, @Query("uid") String uid);

    /**
     * name, value and show are Strings. The setting written depends on which fields survive the
     * omission of null values.
     */
    @FormUrlEncoded
    @POST("users/klsetting/update")
    Observable<ResultBean> updateKLSetting(@Header("Authorization") String autho, @Field("uid") String uid, @Field("name") String name,@Field("value") String value,@Field("show") String show);

    @GET("strategy/induser/list")
    Observable<UserIndListBean> userindList(@Header("Authorization") String autho, @Query("uid") String uid, @Query("page") int page, @Query("num") int num);

    /**
     * This adds idlist as a single String key. A null idlist makes the request match the overload
     * above.
     */
    @GET("strategy/induser/list")
    Observable<UserIndListBean> userindList(@Header("Authorization") String autho, @Query("uid") String uid, @Query("idlist") String idlist, @Query("page") int page, @Query("num") int num);

    @GET("strategy/induser/info")
    Observable<IndUserBean> indUserInfo(@Header("Authorization") String autho, @Query("id") int id);

    /**
     * A delete is issued as a GET, with uid and id as query parameters.
     */
    @GET("strategy/induser/delete")
    Observable<ResultBean> delIndUser(@Header("Authorization") String autho, @Query("uid") String uid, @Query("id") int id);

    /**
     * This returns UserIndCreateBean rather than ResultBean. formula is sent as-is in the form
     * body.
     */
    @FormUrlEncoded
    @POST("strategy/induser/create")
    Observable<UserIndCreateBean> userIndCreate(@Header("Authorization") String autho, @Field("uid") String uid, @Field("name") String name, @Field("formula") String formula);

    @FormUrlEncoded
    @POST("strategy/induser/modify")
    Observable<ResultBean> indUserModify(@Header("Authorization") String autho, @Field("id") int id, @Field("uid") String uid, @Field("name") String name, @Field("formula") String formula);

    /**
     * The btTradeInfo overloads hit different paths. The String pair goes to
     * strategy/backtest/tradeinfo and the int goes to strategy/tradeinfo1.
     */
    @GET("strategy/backtest/tradeinfo")
    Observable<BtTradeInfo> btTradeInfo(@Header("Authorization") String autho, @Query("backtestid") String backtestid, @Query("stid") String stid);

    @GET("strategy/tradeinfo1")
    Observable<BtTradeInfo> btTradeInfo(@Header("Authorization") String autho, @Query("id") int id);

    @GET("portfolio/tradeinfo")
    Observable<BtTradeInfo> tradeInfo(@Header("Authorization") String autho, @Query("uid") String uid, @Query("pfid") int pfid, @Query("page") int page, @Query("num") int num);

    @GET("strategy/demo1")
    Observable<BackTestDemo1> backtestDemo1();

    /**
     * The query key id carries the argument named type. The token form below adds only the header.
     */
    @GET("strategy/model")
    Observable<List<StrategyModel>> strategyModel(@Query("id") int type, @Query("version") String version);

    @GET("strategy/model")
    Observable<List<StrategyModel>> strategyModel(@Header("Authorization") String autho, @Query("id") int type, @Query("version") String version);

    /**
     * The argument names requests and requestp are sent as code and position.
     */
    @GET("market/convert/moneylimit")
    Observable<MoneyLimit> moneyLimit(@Header("Authorization") String autho, @Query("code") String requests, @Query("position") String requestp);

    /**
     * The first modifyStrategy form sends the three limit fields and takes boxed model and price,
     * which vanish when null. The second form sends permission instead and requires primitive
     * model and price, so Java picks by the argument types given.
     */
    @FormUrlEncoded
    @POST("strategy/modify")
    Observable<ResultBean> modifyStrategy(@Header("Authorization") String autho, @Field("uid") String uid, @Field("stid") String stid, @Field("title") String title, @Field("description") String desc, @Field("limitst") int limitst, @Field("limitfollow") int limitfollow, @Field("limitpara") int limitpara, @Field("model") Integer model, @Field("para") String para, @Field("price") Integer price);

    /**
     * The Java argument tag is sent as the form field permission.
     */
    @FormUrlEncoded
    @POST("strategy/modify")
    Observable<ResultBean> modifyStrategy(@Header("Authorization") String autho, @Field("uid") String uid, @Field("stid") String stid, @Field("title") String title, @Field("description") String desc, @Field("permission") int tag, @Field("model") int model, @Field("para") String para, @Field("price") int price);

    @GET("strategy/num")
    Observable<StrategyNum> strategyNum(@Header("Authorization") String autho, @Query("uid") String uid);

    /**
     * tagid is boxed, so a null tagid leaves it out, while optype always goes as type.
     */
    @FormUrlEncoded
    @POST("strategy/tag/op")
    Observable<TagResultBean> tagOp(@Header("Authorization") String autho, @Field("uid") String uid, @Field("name") String name, @Field("tagid") Integer tagid, @Field("type") int optype);

    @GET("strategy/tag/info")
    Observable<StTagList> tagInfo(@Header("Authorization") String autho, @Query("uid") String uid);

    @GET("strategy/info")
    Observable<StrategyInfo> strategyInfo(@Header("Authorization") String autho, @Query("uid") String uid, @Query("stid") String stid);

    @FormUrlEncoded
    @POST("strategy/follow")
    Observable<ResultBean> followst(@Header("Authorization") String autho,@Field("stid") String stid, @Field("followuser") String followuser, @Field("op") int op);

    @GET("strategy/forceupdate")
    Observable<ResultBean> forceupdate(@Header("Authorization") String autho, @Query("uid") String uid, @Query("stid") String stid);

    @FormUrlEncoded
    @POST("strategy/tag/stlist/op")
    Observable<ResultBean> tagStLisOp(@Header("Authorization") String autho, @Field("uid") String uid, @Field("stid") String stid, @Field("tagid") String tagid, @Field("type") int type);

    @FormUrlEncoded
    @POST("strategy/tag/stlist/mv")
    Observable<ResultBean> tagStLisMv(@Header("Authorization") String autho, @Field("uid") String uid, @Field("stid") String stid, @Field("orgtagid") String orgtagid, @Field("curtagid") String curtagid);

    @GET("strategy/tag/stlist/info")
    Observable<StTagStList> tagStListInfo(@Header("Authorization") String autho, @Query("tagid") int tagid, @Query("uid") String uid);

    @FormUrlEncoded
    @POST("strategy/delete")
    Observable<ResultBean> deletest(@Header("Authorization") String autho, @Field("stid") String stid,@Field("uid") String uid);

    /**
     * createStrategy mirrors modifyStrategy's two shapes. This one sends limitst, limitfollow and
     * limitpara, and the other sends permission. All ints here are primitives and always present.
     */
    @FormUrlEncoded
    @POST("strategy/create")
    Observable<StrategyResultBean> createStrategy(@Header("Authorization") String autho, @Field("uid") String uid, @Field("title") String title, @Field("description") String desc, @Field("limitst") int limitst, @Field("limitfollow") int limitfollow, @Field("limitpara") int limitpara, @Field("model") int model, @Field("para") String para,@Field("portfolio") String portfolio,@Field("price") int price,@Field("ai") int ai);

    /**
     * The argument tag goes out as permission. portfolio and para are single Strings, serialised
     * by the caller.
     */
    @FormUrlEncoded
    @POST("strategy/create")
    Observable<StrategyResultBean> createStrategy(@Header("Authorization") String autho, @Field("uid") String uid, @Field("title") String title, @Field("description") String desc, @Field("permission") int tag, @Field("model") int model, @Field("para") String para,@Field("portfolio") String portfolio,@Field("price") int price,@Field("ai") int ai);

    @GET("strategy/batch/list")
    Observable<TaskBatchlist> batchlist(@Header("Authorization") String autho,@Query("uid") String uid,@Query("page") int page,@Query("num") int num);

    @GET("strategy/batch/info")
    Observable<BatchInfoResult> batchInfo(@Header("Authorization") String autho,@Query("taskid") int taskid);

    @GET("strategy/batch/report")
    Observable<BatchTaskReport> batchReport(@Header("Authorization") String autho,@Query("taskid") int taskid);

    /**
     * number is an always-sent int that follows taskid in the query.
     */
    @GET("strategy/batch/para")
    Observable<BatchParaResult> batchPara(@Header("Authorization") String autho,@Query("taskid") int taskid,@Query("number") int number);

    /**
     * strategyRun sends uid, and the strategyReport overload below does not. Both carry the stid
     * and show Strings.
     */
    @GET("strategy/report/run")
    Observable<StrategyRun> strategyRun(@Header("Authorization") String autho,@Query("uid") String uid,@Query("stid") String stid,@Query("show") String show);

    @GET("strategy/report/backtest")
    Observable<BackTestModelResult> strategyReport(@Header("Authorization") String autho,@Query("stid") String stid,@Query("show") String show);

    /**
     * date is passed as a String, so its format is whatever the caller builds.
     */
    @GET("strategy/debug/info")
    Observable<StDebugIndData> strategyDebug(@Header("Authorization") String autho,@Query("uid") String uid,@Query("stid") String stid,@Query("date") String date);

    @GET("strategy/nexttradeinfo")
    Observable<TradeSchedule> strategyTradeSchedule(@Header("Authorization") String autho,@Query("stid") String stid);

    @GET("strategy/nexttrade")
    Observable<NextTrade> nexttrade(@Header("Authorization") String autho,@Query("stid") String stid);

    /**
     * stid is an int here, but a String elsewhere. Retrofit sends the string form of either, so
     * the URL looks the same.
     */
    @GET("strategy/level/info")
    Observable<StLevelInfoResult> stlevelInfo(@Header("Authorization") String autho,@Query("stid") int stid);

    @GET("strategy/level/chart")
    Observable<StLevelChartResult> stlevelChart(@Header("Authorization") String autho,@Query("stid") int stid);

    /**
     * This mirrors noticePfUpdate but keys on stid. message and push are always present.
     */
    @FormUrlEncoded
    @POST("strategy/notice/update")
    Observable<ResultBean> noticeUpdate(@Header("Authorization") String autho,@Field("uid") String uid,@Field("stid") String stid, @Field("message") int message, @Field("push") int push, @Field("weixin") String weixin,@Field("remark") String remark);

    @FormUrlEncoded
    @POST("strategy/notice/info")
    Observable<NoticeData> noticeInfo(@Header("Authorization") String autho,@Field("uid") String uid,@Field("stid") String stid);

    @GET("market/etf/hot")
    Observable<HotSectorBean> hotSector();

    @GET("market/alarm/list")
    Observable<AlarmsListBean> alarmList(@Header("Authorization") String autho,@Query("uid") String uid,@Query("code") String code);

    /**
     * All seven values are Strings, so any one can be dropped by passing null. price, value, high
     * and low reach the server as text.
     */
    @FormUrlEncoded
    @POST("market/alarm/update")
    Observable<ResultBean> updateAlarms(@Header("Authorization") String autho,@Field("uid") String uid,@Field("code") String code, @Field("price") String price, @Field("type") String type, @Field("value") String value, @Field("high") String high, @Field("low") String low);

    @GET("faq/index")
    Observable<FaqList> faqIndex();


    @GET("market/correlation")
    Observable<MarketCorrelationBean> marketCorr(@Query("code") String code,@Query("type") int type);

    @GET("voucher/list")
    Observable<VoucherList> voucherList(@Header("Authorization") String autho,@Query("uid") String uid,@Query("listtype") String listtype,@Query("price") String price);

    /**
     * The argument named type is sent as paytype. A null type makes the request match the overload
     * above.
     */
    @GET("voucher/list")
    Observable<VoucherList> voucherList(@Header("Authorization") String autho,@Query("uid") String uid,@Query("listtype") String listtype,@Query("paytype") String type,@Query("price") String price);

    @GET("pay/vipinfo")
    Observable<OpenVipBean.Item> payVipInfo(@Header("Authorization") String autho);

    /**
     * paytype is an int here, so this overload always sends it. The one above sends no query key
     * at all.
     */
    @GET("pay/vipinfo")
    Observable<OpenVipBean.Item> payVipInfo(@Header("Authorization") String autho, @Query("paytype") int paytype);

    @FormUrlEncoded
    @POST("bonus/checkin")
    Observable<CheckinBean> checkin(@Header("Authorization") String autho, @Field("uid") String uid);

    @GET("voucher/popup")
    Observable<ResultBean> voucherPopup(@Header("Authorization") String autho, @Query("uid") String uid);

    @FormUrlEncoded
    @POST("voucher/use")
    Observable<ResultBean> voucherUse(@Header("Authorization") String autho, @Field("uid") String uid, @Field("id") int id);

    /**
     * This has no Authorization header. Only the paytype int is sent.
     */
    @GET("pay/popup")
    Observable<ResultBean> payPopup(@Query("paytype") int type);

    @GET("index/constituent")
    Observable<ConstituentBean> constituent(@Query("code") String code, @Query("style") String style);

    @FormUrlEncoded
    @POST("user/wxunbind")
    Observable<ResultBean> unbindWx(@Header("Authorization") String autho, @Field("uid") String uid);

    @FormUrlEncoded
    @POST("user/wxLogin")
    Observable<LoginBean> wxLogin(@FieldMap Map<String, String> param);

    @GET("fund/position/now")
    Observable<FundPositionBean> fundPositionNow(@Query("code") String code, @Query("style") String style);

    @GET("stock/include/index")
    Observable<ConstituentBean> includeIndex(@Query("code") String code);

    @GET("stock/include/product")
    Observable<FundPositionBean> includeEtf(@Query("code") String code);

    @GET("market/etf/premium/day")
    Observable<PremiumListResult> premiumDay(@Query("code") String code, @Query("page") int page, @Query("num") int num);

    @GET("market/etf/unit/day")
    Observable<UnitDayListResult> unitDay(@Query("code") String code, @Query("page") int page, @Query("num") int num);

    @GET("im/permission")
    Observable<ResultBean> imPerm(@Header("Authorization") String autho,@Query("uid1") String uid1, @Query("uid2") String uid2);

    @GET("im/dlg/list")
    Observable<DialogListBean> dialogList(@Header("Authorization") String autho,@Query("uid") String uid, @Query("page") int page);

    @GET("im/unread/list")
    Observable<UnreadListBean> unreadList(@Header("Authorization") String autho,@Query("uid") String uid);

    @GET("im/popup")
    Observable<ImPopupBean> imPopup(@Header("Authorization") String autho);

    /**
     * The arguments uid1 and uid2 go out as self_uid and other_uid. page and num are always sent.
     */
    @GET("im/msg/list")
    Observable<MessageListBean> msgList(@Header("Authorization") String autho,@Query("self_uid") String uid1, @Query("other_uid") String uid2, @Query("page") int page, @Query("num") int num);

    @GET("market/etf/bankuai/list")
    Observable<SectorListResult> sectorlist(@Query("type") int type);

    @GET("strategy/reward/mine")
    Observable<RewardListBean> rewardMinelist(@Header("Authorization") String autho,@Query("uid") String uid, @Query("type") int type, @Query("order") int order, @Query("num") int num, @Query("page") int page);

    @FormUrlEncoded
    @POST("rotation/follow")
    Observable<ResultBean> followro(@Header("Authorization") String autho,@Field("followuser") String followuser, @Field("weixin") String weixin, @Field("op") int op);

    /**
     * This is a multipart POST with qzid in the path. Each named RequestBody becomes a form-data
     * part in parameter order. A null part is skipped, so the caller can leave out a file or any
     * field.
     */
    @Multipart
    @POST("qz/admin/modify/{qzid}/")
    Observable<QzInfoBean> qzModify(@Header("Authorization") String autho, @Part("uid") RequestBody uid, @Path("qzid") String qzid, @Part("name") RequestBody name, @Part("desc") RequestBody desc, @Part("status") RequestBody status, @Part("pricetype") RequestBody pricetype, @Part("mprice") RequestBody mprice, @Part("yprice") RequestBody yprice, @Part("renew") RequestBody renew, @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("qz/admin/apply")
    Observable<ResultBean> qzApply(@Header("Authorization") String autho,@Field("uid") String uid);

    /**
     * uid and name arrive as RequestBody parts, so the caller sets their content type. The unnamed
     * file part must name itself.
     */
    @Multipart
    @POST("qz/admin/create")
    Observable<QzCreateBean> qzCreate(@Header("Authorization") String autho, @Part("uid") RequestBody uid, @Part("name") RequestBody name, @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("qz/admin/tk")
    Observable<ResultBean> refundQz(@Header("Authorization") String autho,@Field("uid") String uid,@Field("qzid") String qzid, @Field("value1") String value1, @Field("value2") String value2);

    /**
     * Each element of files is added as its own part after the four named parts. A null list adds
     * no file parts.
     */
    @Multipart
    @POST("bonus/feedback")
    Observable<FeedbackBean> feedback(@Header("Authorization") String autho,@Part("uid") RequestBody uid,@Part("content") RequestBody content,@Part("contact") RequestBody contact,@Part("type") RequestBody type, @Part List<MultipartBody.Part> files);

    @FormUrlEncoded
    @POST("bonus/withdraw/status")
    Observable<ResultBean> withdrawStatus(@Header("Authorization") String autho,@Field("uid") String uid);

    @GET("securities/info")
    Observable<Securities> securitiesInfo();

    @GET("bonus/withdraw/text")
    Observable<WithdrawText> withdrawText();

    /**
     * amount is sent as a String, so its formatting and precision are set by the caller.
     */
    @FormUrlEncoded
    @POST("bonus/withdraw/request")
    Observable<ResultBean> withdraw(@Header("Authorization") String autho,@Field("uid") String uid,@Field("id") String id,@Field("name") String name,@Field("type") String type,@Field("amount") String amount);

    /**
     * The reply decodes into the nested MessageListBean.MessageBean, as a single message rather
     * than a list.
     */
    @Multipart
    @POST("im/msg/send")
    Observable<MessageListBean.MessageBean> send(@Header("Authorization") String autho,@Part("uid_self") RequestBody uid_self, @Part("uid_other") RequestBody uid_other, @Part("content") RequestBody content, @Part MultipartBody.Part file);

    @GET("sim/mine")
    Observable<SimMineResult> simMine(@Header("Authorization") String autho,@Query("uid") String uid);

    @GET("sim/info")
    Observable<SimInfoResult> simInfo(@Header("Authorization") String autho,@Query("uid") String uid,@Query("followid") String followid);

    /**
     * followid and op are ints and always sent. The read calls below take followid as a String in
     * simInfo but as an int in simStats.
     */
    @FormUrlEncoded
    @POST("sim/op")
    Observable<ResultBean> simOp(@Header("Authorization") String autho,@Field("uid") String uid,@Field("followid") int followid, @Field("op") int op);

    @GET("sim/statistics")
    Observable<SimStatsResult> simStats(@Header("Authorization") String autho,@Query("uid") String uid,@Query("followid") int followid);

    @GET("sim/tradeinfo")
    Observable<SImTradeInfo> simTradeInfo(@Header("Authorization") String autho, @Query("followid") int followid, @Query("page") int page, @Query("num") int num);

    /**
     * compare, period and the last int are always sent, each under its own query key as written.
     */
    @GET("market/etf/similar")
    Observable<EtfSimilarKBean> getSimilarK(@Header("Authorization") String autho,@Query("code") String code,@Query("compare") int compare, @Query("period") int period, @Query("tyoe") int tyoe);

    @GET("market/simnum")
    Observable<SimilarNum> simnum(@Header("Authorization") String autho,@Query("uid") String uid);

    @GET("stock/info")
    Observable<StockInfoBean> getStockInfo(@Header("Authorization") String autho,@Query("uid") String uid,@Query("code") String code);

    @FormUrlEncoded
    @POST("users/filter/update")
    Observable<ResultBean> updateFilter(@Header("Authorization") String autho,@Field("uid") String uid,@Field("filter") String filter);

    @GET("fund/notice")
    Observable<FundNoticeBean> fundNotice(@Query("code") String code);

    @GET("fund/info")
    Observable<DetailInfoBean> fundInfo(@Query("code") String code);

    @GET("fund/position/report")
    Observable<FundPositionBean> fundPosition(@Query("code") String code);

    /**
     * type is always present. name and content are Strings and are dropped if null.
     */
    @FormUrlEncoded
    @POST("userop/update")
    Observable<ResultBean> updateUserOp(@Header("Authorization") String autho,@Field("uid") String uid,@Field("type") int type,@Field("name") String name,@Field("content") String content);

    @GET("userop/list")
    Observable<UserOpBean> userOpInfo(@Header("Authorization") String autho,@Query("uid") String uid,@Query("type") int type, @Query("filter") int filter);

    @FormUrlEncoded
    @POST("users/notice/update")
    Observable<ResultBean> updateNotice(@Header("Authorization") String autho,@Field("uid") String uid,@Field("notice") String notice);

    /**
     * This is a GET on an admin path that sends uid and qzid as query keys along with the token.
     */
    @GET("qz/admin/payrecord")
    Observable<QzPayrecord> qzPayrecord(@Header("Authorization") String autho,@Query("uid") String uid,@Query("qzid") String qzid);
}
