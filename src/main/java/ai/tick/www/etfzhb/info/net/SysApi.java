/*
 * Gives the app one object through which its screens reach the backend, holding a single
 * SysApiService that every network call goes through. Most methods prepend "Token " to the
 * caller's token and pass their arguments on unchanged. A smaller group builds on those calls with
 * RxJava. Quote-refresh methods take a list the app already holds, request live quotes for its
 * codes and merge price fields back, often into the same objects. Timer methods repeat a request
 * on Observable.interval, and split helpers turn "|"-separated codes or ids into per-item requests
 * and rebuild a list. Some methods read the login token and uid from AuthUitls and UUIDUtils, and
 * several pick a logged-in or an anonymous service overload.
 */
package ai.tick.www.etfzhb.info.net;

import ai.tick.www.etfzhb.info.bean.AlarmsListBean;
import ai.tick.www.etfzhb.info.bean.AllocationBean;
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
import ai.tick.www.etfzhb.info.bean.ETFProductSmyBean;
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
import ai.tick.www.etfzhb.info.bean.PfInfoStatsBean;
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
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.RewardListBean;
import ai.tick.www.etfzhb.info.bean.RotationChartResult;
import ai.tick.www.etfzhb.info.bean.RotationList;
import ai.tick.www.etfzhb.info.bean.RotationNum;
import ai.tick.www.etfzhb.info.bean.RotationScore;
import ai.tick.www.etfzhb.info.bean.SImTradeInfo;
import ai.tick.www.etfzhb.info.bean.SectorListResult;
import ai.tick.www.etfzhb.info.bean.SectorListSection;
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
import ai.tick.www.etfzhb.info.bean.StaInfoBean;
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
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.BeansUtil;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.FileUtils;
import ai.tick.www.etfzhb.utils.PaserUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Besides the service, the class holds only the shared instance. Request state lives in method
 * arguments or in AuthUitls and UUIDUtils lookups, and several quote methods write into objects
 * the caller passes in.
 */
public class SysApi {
    /**
     * TYPE_CATEGORY and TYPE_SELECTED both hold -1, so the value -1 alone does not tell them
     * apart.
     */
    public final static int TYPE_CATEGORY = -1;
    public final static String TYPE_CORR = "get_corr";
    public final static String TYPE_FILTER = "get_filter";
    public final static String TYPE_NOTICE = "get_notice";
    public final static String TYPE_POSITION = "get_pos";
    public final static int TYPE_SELECTED = -1;
    public final static String TYPE_SUMMARY = "get_summary";

    /**
     * Set only by the constructor and never reassigned in this class. Every request below goes
     * through it.
     */
    private SysApiService mService;
    /**
     * The instance kept by getInstance. It is public and non-final, so other code can read or
     * replace it directly.
     */
    public static SysApi sInstance;

    /**
     * The constructor is public, so separate instances can be built next to the shared one; each
     * keeps the service it was given.
     */
    public SysApi(SysApiService service) {
       mService = service;
    }

    /**
     * Creates the shared instance lazily on the first call. Later calls return that same instance
     * and ignore their service argument, so a different service passed later has no effect.
     */
    public static SysApi getInstance(SysApiService service) {
        if (sInstance == null) {
            sInstance = new SysApi(service);
        }
        return sInstance;
    }


    /**
     * No token is added, so this request can be made before any login.
     */
    public Observable<CheckCodeBean> getCheckCode(String phone,String type){
        return mService.getCheckCode(phone,type);
    }

    public Observable<List<StockBean>> getSelectedStockData(String token) {
        // The raw token gets the "Token " prefix here, as in most methods of this class. A token
        // that already carries the prefix would be sent with it twice.
        token = "Token "+token;
        return mService.getSelectedStockData(token);
    }


    public Observable<List<StockBean>> getCategoryStockData(int code) {
        return mService.getCategoryStockData(code);
    }

    /**
     * A null or empty codes string short-circuits to an empty map without calling the service.
     * Otherwise the codes go out with a fixed second argument of "1".
     */
    public Observable<Map<String,StockQuotesBean>> getStocksQuotes(String codes) {
        if (StringUtils.isEmpty(codes)){
            return Observable.just(new HashMap<>());
        }
        return mService.getStocksQuotes(codes,"1");
    }

    /**
     * Calls getRealQuotes every time seconds, and the first refresh comes one full period after
     * subscription, not at once. getRealQuotes writes into the beans it is given and the same list
     * is passed on every tick, so each refresh updates the caller's objects. flatMap lets a slow
     * response overlap the next tick, so results can arrive out of tick order.
     */
    public Observable<List<StockBean>> timerIndexQuotes(List<StockBean> stockBeans,int time){
        return Observable.interval(time, TimeUnit.SECONDS)
                .flatMap(new Function<Long, Observable<List<StockBean>>>() {
                    @Override
                    public Observable<List<StockBean>> apply(Long aLong) throws Exception {
                        return getRealQuotes(stockBeans);
                    }
                });
    }

    /**
     * Same schedule as timerIndexQuotes but goes through getRealSimpleQuotes, which copies a
     * smaller set of quote fields into the items.
     */
    public Observable<List<RealtimeQuotesBean.Item>> timerSimlpeQuotes(List<RealtimeQuotesBean.Item> stockBeans,int time){
        return Observable.interval(time, TimeUnit.SECONDS)
                .flatMap(new Function<Long, Observable<List<RealtimeQuotesBean.Item>>>() {
                    @Override
                    public Observable<List<RealtimeQuotesBean.Item>> apply(Long aLong) throws Exception {
                        return getRealSimpleQuotes(stockBeans);
                    }
                });
    }

    /**
     * The emitted list holds the search results in search order, each with quote fields merged in
     * where the quote map has its code.
     */
    public Observable<List<StockBean>> searchQuotes(String country,String key,int max){
        // The search is capped at max results before quotes are fetched for them.
        return searchStocks(country,key,max)
                .flatMap(new Function<List<StockBean>, ObservableSource<List<StockBean>>>() {
                    @Override
                    public ObservableSource<List<StockBean>> apply(List<StockBean> stockBeans) throws Exception {
                        return getRealQuotes(stockBeans);
                    }
                });
    }

    /**
     * Every search result is sent for quotes, with no cap on how many.
     */
    public Observable<List<StockBean>> searchQuotes(String country,String key){
        return searchStocks(country,key)
                .flatMap(new Function<List<StockBean>, ObservableSource<List<StockBean>>>() {
                    @Override
                    public ObservableSource<List<StockBean>> apply(List<StockBean> stockBeans) throws Exception {
                        return getRealQuotes(stockBeans);
                    }
                });
    }

    /**
     * Polls getStockQuotes, so stockInfo is expected as {name, code}, and the code is converted
     * with CodeUtitls.getNewEtfCode before each request.
     */
    public Observable<StockBean> timerStockQuotes(String[] stockInfo, int time){
        return Observable.interval(time, TimeUnit.SECONDS)
                .flatMap(new Function<Long, Observable<StockBean>>() {
                    @Override
                    public Observable<StockBean> apply(Long aLong) throws Exception {
                        return getStockQuotes(stockInfo);
                    }
                });
    }

    /**
     * When PaserUtils.toCodes gives an empty code string, the input list itself is returned and no
     * request is made.
     */
    public Observable<List<StockBean>> getRealQuotes(List<StockBean> stockBeans){
        String codes = PaserUtils.toCodes(stockBeans);
        if (StringUtils.isEmpty(codes)) return Observable.just(stockBeans);
        // The response is a map keyed by code, and each bean is looked up by its own getCode(). A
        // bean whose code is written differently from the map keys gets no fresh data.
        return mService.getRealQuotes(codes)
                .map(new Function<Map<String, StockQuotesBean>, List<StockBean>>() {
                    @Override
                    public List<StockBean> apply(Map<String, StockQuotesBean> stringStockQuotesBeanMap) throws Exception {
                        List<StockBean> data = new ArrayList<>();
                        // An empty input list yields a new empty list rather than the input
                        // object.
                        if (ObjectUtils.isEmpty(stockBeans)) return data;
                        for (StockBean stockBean : stockBeans) {
                            //待回填的数据字段
                            String[] fields = {"plus_minus","open","close","low","selected","rate","high","now","date","time","listdate","shortname","estabdate","status","asset","plus_minus",
                                    "dprice","iopv","premium","delistdate","scale","mtexp","fundfirm","tag","substart","subend","sevendays","isAdd","correlation"};
                            StockQuotesBean quotesBean = stringStockQuotesBeanMap.get(stockBean.getCode());
                            if (quotesBean != null){
                                // BeansUtil.copyPropertiesInclude receives the quote, the bean and
                                // the field-name list, and then the bean itself is added. The
                                // output therefore holds the caller's objects, updated in place
                                // and in input order.
                                BeansUtil.copyPropertiesInclude(quotesBean,stockBean,fields);
                                data.add(stockBean);
                            }else {
                                // A bean with no quote in the map is kept as it is, so the output
                                // always has the same size and order as the input.
                                data.add(stockBean);
                            }
                        }
                        return data;
                    }
                });
    }

    /**
     * Counterpart of getRealQuotes for RealtimeQuotesBean.Item. It builds the code string with
     * PaserUtils.realtoCodes and follows the same keep-every-item rule.
     */
    public Observable<List<RealtimeQuotesBean.Item>> getRealSimpleQuotes(List<RealtimeQuotesBean.Item> stockBeans){
        String codes = PaserUtils.realtoCodes(stockBeans);
        if (StringUtils.isEmpty(codes)) return Observable.just(stockBeans);
        return mService.getRealQuotes(codes)
                .map(new Function<Map<String, StockQuotesBean>, List<RealtimeQuotesBean.Item>>() {
                    @Override
                    public List<RealtimeQuotesBean.Item> apply(Map<String, StockQuotesBean> stringStockQuotesBeanMap) throws Exception {
                        List<RealtimeQuotesBean.Item> data = new ArrayList<>();
                        if (ObjectUtils.isEmpty(stockBeans)) return data;
                        for (RealtimeQuotesBean.Item stockBean : stockBeans) {
                            //待回填的数据字段
                            String[] fields = {"close","selected","rate","now","iopv","premium","date","time"};
                            StockQuotesBean quotesBean = stringStockQuotesBeanMap.get(stockBean.getCode());
                            if (quotesBean != null){
                                BeansUtil.copyPropertiesInclude(quotesBean,stockBean,fields);
                                data.add(stockBean);
                            }else {
                                data.add(stockBean);
                            }
                        }
                        return data;
                    }
                });
    }

    /**
     * Expects sockInfo as {name, code}: index 0 is the display name and index 1 the quote code, so
     * the array needs at least two elements. A null or empty array yields a blank StockBean
     * without any request.
     */
    public Observable<StockBean> getStockQuote(String[] sockInfo){
        if (ObjectUtils.isEmpty(sockInfo)) return Observable.just(new StockBean());
        String code = sockInfo[1];
        String name = sockInfo[0];
        return mService.getRealQuotes(code)
                .map(new Function<Map<String, StockQuotesBean>, StockBean>() {
                    @Override
                    public StockBean apply(Map<String, StockQuotesBean> stringStockQuotesBeanMap) throws Exception {
                        //判断是否需要更新
                        StockBean stockBean = new StockBean();
                        if (ObjectUtils.isEmpty(sockInfo))return stockBean;
                        // When the map lacks the code, the result is a new StockBean whose code
                        // and name stay unset, not the last known value. Callers can tell this
                        // case apart by the missing code.
                        if (stringStockQuotesBeanMap.containsKey(code)){
                            StockQuotesBean quotesBean = stringStockQuotesBeanMap.get(code);
                            stockBean.setNow(quotesBean.getNow());
                            stockBean.setRate(quotesBean.getRate());
                            stockBean.setCode(code);
                            stockBean.setName(name);
                        }
                        return stockBean;
                    }
                });
    }

    /**
     * Every time seconds builds a fresh request through getStockQuote with the same array. flatMap
     * may let responses overlap when one is slow.
     */
    public Observable<StockBean> timerStockQuote(String[] sockInfo,int time){
        return Observable.interval(time,TimeUnit.SECONDS)
                .flatMap(new Function<Long, Observable<StockBean>>() {
                    @Override
                    public Observable<StockBean> apply(Long aLong) throws Exception {
                        return getStockQuote(sockInfo);
                    }
                });
    }

    /**
     * Same shape as getStockQuote, except that etf[1] is first converted by
     * CodeUtitls.getNewEtfCode. The converted code is used for the request, for the map lookup and
     * as the returned bean's code.
     */
    public Observable<StockBean> getStockQuotes(String[] etf){
        if (ObjectUtils.isEmpty(etf)) return Observable.just(new StockBean());
        String code = CodeUtitls.getNewEtfCode(etf[1]);
        String name = etf[0];
        return mService.getRealQuotes(code)
                .map(new Function<Map<String, StockQuotesBean>, StockBean>() {
                    @Override
                    public StockBean apply(Map<String, StockQuotesBean> stringStockQuotesBeanMap) throws Exception {
                        //判断是否需要更新
                        StockBean stockBean = new StockBean();
                        if (ObjectUtils.isEmpty(etf))return stockBean;
                        if (stringStockQuotesBeanMap.containsKey(code)){
                            StockQuotesBean quotesBean = stringStockQuotesBeanMap.get(code);
                            stockBean.setNow(quotesBean.getNow());
                            stockBean.setRate(quotesBean.getRate());
                            stockBean.setCode(code);
                            stockBean.setName(name);
                        }
                        return stockBean;
                    }
                });
    }

    /**
     * Writes price and rate into the bean that was passed in and returns that same object, so the
     * caller's bean changes too. A null or empty bean short-circuits to a new blank
     * ETFProductSmyBean.
     */
    public Observable<ETFProductSmyBean> getEtfQuotes (ETFProductSmyBean etfProductSmyBean){
        if (ObjectUtils.isEmpty(etfProductSmyBean))return Observable.just(new ETFProductSmyBean());
        return mService.getRealQuotes(etfProductSmyBean.getCode())
                .map(new Function<Map<String, StockQuotesBean>, ETFProductSmyBean>() {
                    @Override
                    public ETFProductSmyBean apply(Map<String, StockQuotesBean> stringStockQuotesBeanMap) throws Exception {
                        //判断是否需要更新
                        if (ObjectUtils.isEmpty(etfProductSmyBean))return etfProductSmyBean;
                        String code = etfProductSmyBean.getCode();
                        if (stringStockQuotesBeanMap.containsKey(code)){
                            StockQuotesBean quotesBean = stringStockQuotesBeanMap.get(code);
                            // The quote's now value becomes the bean's price, and other fields of
                            // the bean are left as they were.
                            etfProductSmyBean.setPrice(quotesBean.getNow());
                            etfProductSmyBean.setRate(quotesBean.getRate());
                        }
                        return etfProductSmyBean;
                    }
                });
    }

    /**
     * infoBean must be non-null, since getData() is called before any check. An empty data part
     * returns a new blank EtfinfoBean without a request. The quote is fetched for the index code
     * held in the data, not for the fund's own code.
     */
    public Observable<EtfinfoBean> getIEtfndexQuotes(EtfinfoBean infoBean){
        if (ObjectUtils.isEmpty(infoBean.getData()))return Observable.just(new EtfinfoBean());
        return mService.getRealQuotes(infoBean.getData().getIndexcode())
                .map(new Function<Map<String, StockQuotesBean>, EtfinfoBean>() {
                    @Override
                    public EtfinfoBean apply(Map<String, StockQuotesBean> stringStockQuotesBeanMap) throws Exception {
                        //判断是否需要更新
                        EtfinfoBean etfinfoBean = new EtfinfoBean();
                        if (ObjectUtils.isEmpty(infoBean) && infoBean.getData() == null)return etfinfoBean;
                        EtfinfoBean.Info etfProductSmyBean = infoBean.getData();
                        String code = etfProductSmyBean.getIndexcode();
                        if (stringStockQuotesBeanMap.containsKey(code)){
                            StockQuotesBean quotesBean = stringStockQuotesBeanMap.get(code);
                            // Price and rate are set on the existing data object, and infoBean
                            // itself is returned, so the caller's object is modified.
                            etfProductSmyBean.setPrice(quotesBean.getNow());
                            etfProductSmyBean.setRate(quotesBean.getRate());
                            infoBean.setData(etfProductSmyBean);
                        }
                        return infoBean;
                    }
                });
    }

    /**
     * Refreshes the same HotSectorBean every time seconds through getHotQuotes, and each tick
     * rewrites the rates on its items.
     */
    public Observable<HotSectorBean> timerHotQuotes(HotSectorBean hotSectorBean,int time){
        return Observable.interval(time, TimeUnit.SECONDS)
                .flatMap(new Function<Long, Observable<HotSectorBean>>() {
                    @Override
                    public Observable<HotSectorBean> apply(Long aLong) throws Exception {
                        return getHotQuotes(hotSectorBean);
                    }
                });
    };

    public Observable<HotSectorBean> getHotQuotes(HotSectorBean hotSectorBean){
        // A null or empty bean is returned as it is, with no request.
        if (ObjectUtils.isEmpty(hotSectorBean))return Observable.just(hotSectorBean);
        // The code string comes from the bean's item list through PaserUtils.list2Codes.
        String codes = PaserUtils.list2Codes(hotSectorBean.getData());
        return mService.getRealQuotes(codes)
                .map(new Function<Map<String, StockQuotesBean>, HotSectorBean>() {
                    @Override
                    public HotSectorBean apply(Map<String, StockQuotesBean> stringStockQuotesBeanMap) throws Exception {
                        //判断是否需要更新
                        List<HotSectorBean.Info> list = hotSectorBean.getData();
                        if (ObjectUtils.isEmpty(list))return hotSectorBean;
                        for (HotSectorBean.Info info : list) {
                            StockQuotesBean stockQuotesBean = stringStockQuotesBeanMap.get(info.getCode());
                            // Only the rate is refreshed. Items with no quote keep their previous
                            // rate.
                            if (stockQuotesBean != null)
                            info.setRate(stockQuotesBean.getRate());
                        }
                        return hotSectorBean;
                    }
                });
    }

    /**
     * 相关度数据 更新实时数据
     */
    public Observable<Map<String, StockQuotesBean>> getStocksQuotes(Observable<MarketCorrelationBean> listObservable) {
        // For each MarketCorrelationBean the source emits, one quote request is made for the codes
        // in its data, and an empty code string gives an empty map instead. Because this is a
        // flatMap, the maps for several source items can arrive in any order.
        return listObservable
                .flatMap(new Function<MarketCorrelationBean, Observable<Map<String, StockQuotesBean>>>() {
                    @Override
                    public Observable<Map<String, StockQuotesBean>> apply(MarketCorrelationBean bean) throws Exception {
                        String code = PaserUtils.beanToCodes(bean.getData());
                        if (StringUtils.isEmpty(code)) return Observable.just(new HashMap<>());
                        return mService.getStocksQuotes(code,"1");
                    }
                });
    }

    public Observable<List<CategoryBean>> getCategoryListData() {
        return mService.getCategoryListData();
    }
    /**
     * 指数产品实时行情
     */
    public Observable<List<StockBean>>indexProductQuotes(StockIndexBean indexBean){
        // Returns an empty list without a request when the bean has no data.
        if (ObjectUtils.isEmpty(indexBean.getData())) return Observable.just(new ArrayList<>());
        String codes = PaserUtils.beanToCodes(indexBean.getData());
        return mService.getRealQuotes(codes).map(new Function<Map<String, StockQuotesBean>, List<StockBean>>() {
            @Override
            public List<StockBean> apply(Map<String, StockQuotesBean> stringStockQuotesBeanMap) throws Exception {
                List<StockBean> stockBeans = new ArrayList<>();
                //判断是否需要更新
                List<StockBean> list = indexBean.getData();
                // An empty quote map returns the bean's own data list rather than a new list.
                if (ObjectUtils.isEmpty(stringStockQuotesBeanMap)) return indexBean.getData();
                for (StockBean stockBean : list) {
                    //需要跟新的数据
                    String[] fields = {"plus_minus","open","close","low","rate","high","now","avgamount","listdate","shortname","estabdate","status"
                            ,"asset","delistdate","scale","mtexp","fundfirm","tag","substart","subend","sevendays"};
                    StockQuotesBean quotesBean = stringStockQuotesBeanMap.get(stockBean.getCode());
                    if (quotesBean != null){
                        // The bean from indexBean's data is updated in place and added, so the new
                        // list and indexBean share the same objects.
                        BeansUtil.copyPropertiesInclude(quotesBean,stockBean,fields);
                        stockBeans.add(stockBean);
                    }else {
                        stockBeans.add(stockBean);
                    }
                }
                return stockBeans;
            }
        });
    }

    /**
     * Passes the login form fields straight through and takes no token.
     */
    public Observable<LoginBean> submitLogin(String phone, String openid, String nickname, String img, String code, String source) {
        return mService.submitLogin(phone, openid, nickname, img, code, source);
    }

    public Observable<LoginBean>wxLogin(Map<String ,String> map){
        return mService.wxLogin(map);
    }

    public Observable<UserBean> updateNickName(String token,String uid,String name){

        token = "Token "+token;
        return mService.updateNickName(token,uid,name);
    }

    public Observable<ResultBean>unBindWx(String token){
        token = "Token "+token;
        // Unlike most methods here, the uid comes from UUIDUtils.getUID() at call time rather than
        // from the caller.
        String uid = UUIDUtils.getUID();
        return mService.unbindWx(token,uid);
    }

    public Observable<UserBean> resetUsername(String token,String uid,String uname){
        token = "Token "+token;
        return mService.resetUsername(token,uid,uname);
    }

    public Observable<UserBean> uploadFile( String token, String uid,File file){
        token = "Token "+token;
        // The file is always sent as image/jpeg under the form field avatarurl with its own file
        // name. The file must be non-null, because its name is read here.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"),file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("avatarurl", file.getName(), requestFile);
        return mService.uploadFile(token,uid,body);
    }

    /**
     * Each optional text field becomes a multipart/form-data body only when non-empty, and is null
     * otherwise. The file list becomes parts only when non-empty. The uid is sent as a body part
     * here, not as a plain argument.
     */
    public Observable<FeedbackBean>feedback(String token,String uid,String content,String phone,String email,List<File> files){
        token = "Token "+token;
        List<MultipartBody.Part> parts = ObjectUtils.isEmpty(files)?null:FileUtils.filesToMultipartBodyParts(files);
        RequestBody content_body = StringUtils.isEmpty(content)?null:RequestBody.create(MediaType.parse("multipart/form-data"), content);
        RequestBody phone_body = StringUtils.isEmpty(phone)?null:RequestBody.create(MediaType.parse("multipart/form-data"), phone);
        RequestBody email_body = StringUtils.isEmpty(email)?null:RequestBody.create(MediaType.parse("multipart/form-data"), email);
        RequestBody uid_body = StringUtils.isEmpty(uid)?null:RequestBody.create(MediaType.parse("multipart/form-data"), uid);
        return mService.feedback(token,uid_body,content_body,phone_body,email_body,parts);
    }

    public Observable<QzCreateBean>qzCreate(String token,String uid,String name,File file){
        token = "Token "+token;
        // Here the avatar file is required, as in uploadFile, while name and uid turn into null
        // parts when empty.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"),file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("avatarurl", file.getName(), requestFile);
        RequestBody name_body = StringUtils.isEmpty(name)?null:RequestBody.create(MediaType.parse("multipart/form-data"), name);
        RequestBody uid_body = StringUtils.isEmpty(uid)?null:RequestBody.create(MediaType.parse("multipart/form-data"), uid);

        return mService.qzCreate(token,uid_body,name_body,body);
    }

    /**
     * The image is optional: with a null file no avatar part is built. qzid is sent as a plain
     * argument, and every other text field becomes a multipart body, or null when empty.
     */
    public Observable<QzInfoBean>qzModify(String token, String owneruid, String qzid, String openlevel, String applylevel, String quitlevel, String qzname
            , String applytext, String quittext, String overtext, File file){
        token = "Token "+token;
        MediaType mediaType = MediaType.parse("image/jpeg");
        MultipartBody.Part body = null;
        if (file!=null){
            RequestBody requestFile = RequestBody.create(mediaType,file);
            body = MultipartBody.Part.createFormData("avatarurl", file.getName(), requestFile);
        }
        RequestBody owneruid_body = StringUtils.isEmpty(owneruid)?null:RequestBody.create(MediaType.parse("multipart/form-data"), owneruid);
        RequestBody qzname_body = StringUtils.isEmpty(qzname)?null:RequestBody.create(MediaType.parse("multipart/form-data"), qzname);
        RequestBody openlevel_body = StringUtils.isEmpty(openlevel)?null:RequestBody.create(MediaType.parse("multipart/form-data"), openlevel);
        RequestBody applylevel_body = StringUtils.isEmpty(applylevel)?null:RequestBody.create(MediaType.parse("multipart/form-data"), applylevel);
        RequestBody quitlevel_body = StringUtils.isEmpty(quitlevel)?null:RequestBody.create(MediaType.parse("multipart/form-data"), quitlevel);
        RequestBody applytext_body = StringUtils.isEmpty(applytext)?null:RequestBody.create(MediaType.parse("multipart/form-data"), applytext);
        RequestBody quittext_body = StringUtils.isEmpty(quittext)?null:RequestBody.create(MediaType.parse("multipart/form-data"), quittext);
        RequestBody overtext_body = StringUtils.isEmpty(overtext)?null:RequestBody.create(MediaType.parse("multipart/form-data"), overtext);
        return mService.qzModify(token,owneruid_body,qzid,openlevel_body,applylevel_body,quitlevel_body,qzname_body,applytext_body,quittext_body,overtext_body,body);
    }

    public Observable<ResultBean>qf(String token,String qzid,String applytext){
        token = "Token "+token;
        return mService.qf(token,qzid,applytext);
    }

    public Observable<QzInfoBean>getQzInfo(String token,String uid,String qzid){
        token = "Token "+token;
        return mService.getQzinfo(token,uid,qzid);
    }

    public Observable<QzListBean>getQzMineList(String token,String uid){
        token = "Token "+token;
        return mService.getQzMineList(token,uid);
    }

    public Observable<QzListBean>getQzJoinList(String token,String uid){
        token = "Token "+token;
        return mService.getQzJoinList(token,uid);
    }

    public Observable<QzListBean>getQzHotList(String token,String uid){
        token = "Token "+token;
        return mService.getQzHotList(token,uid);
    }

    public Observable<ResultBean>qzApply(String token,String uids){
        token = "Token "+token;
        return mService.qzApply(token,uids);
    }

    public Observable<StrategyList>getQzMineSt(String token,String uid,int page,int pagesize,int confenddate){
        token = "Token "+token;
        return mService.getQzMineSt(token,uid,page,pagesize,confenddate);
    }

    /**
     * 获取场内IOPV
     */
    public Observable<IOPVBean> getQuoteOfIopv(String url, String code) {
        // url is a format template that receives the code through String.format. For example, a
        // template "quote/%s" with code "ABC" becomes "quote/ABC". A template with no placeholder
        // is sent unchanged, since extra format arguments are ignored.
        return mService.getQuoteOfIopv(String.format(url,code));
    }

    /**
     * 获取场外IOPV
     */
    public Observable<IOPVTcBean> getQuoteOfTIopv(String url, String code) {
        // Same template expansion as getQuoteOfIopv, sent to the other quote endpoint.
        return mService.getQuoteOfTIopv(String.format(url,code));
    }

    /**
     * 获取ETF基金折溢价率
     */
    public Observable<PremiumBean> getQuoteOfPremium(String url, String start,String end) {
        // start and end pass through, and a fixed "8" is inserted as the second service argument.
        return mService.getQuoteOfPremium(url, "8", start,end);
    }


    /**
     * 获取全局控制参数接口
     */
    public Observable<SystemBean> getSystemConfig(String group) {
        // The platform argument is always "Android", so only the config group varies between
        // calls.
        return mService.getSystemConfig(group,"Android");
    }

    /**
     * 行情访问记录
     */
    public Observable<ResultBean> clickLog(String token, String uid,int type) {
        token = "Token " +token;
        return mService.clickLog(token,uid,type);
    }

    /**
     * 根据输入的股票代码，进行搜索
     * @param str  搜索字符串
     */
    public Observable<List<StockBean>> searchStocks(String type, String str){
        // 图表用户不含市场 3
        String markets=AuthUitls.isChartUser()?"0,1,2":"0,1,2,3";

        // Logged-in users send the prefixed token and type. The anonymous overload takes no type,
        // so type is ignored when there is no login.
        if (AuthUitls.hasAuth()){
            String token = "Token "+AuthUitls.getToken();
            return mService.searchStocks(token, type, str, markets,"5.6.0");
        }
        return mService.searchStocks(str, markets,"5.6.0");
    }

    /**
     * The caller chooses markets directly, unlike searchStocks, which derives them from the
     * chart-user flag. type is dropped when there is no login.
     */
    public Observable<List<StockBean>> searchETF(String type,String markets, String str){
        if (AuthUitls.hasAuth()){
            String token = "Token "+AuthUitls.getToken();
            return mService.searchStocks(token,type, markets, str,"5.6.0");
        }
        return mService.searchStocks(markets, str,"5.6.0");
    }
    /**
     * Searches, then merges quotes as searchQuotes does, but with markets chosen by the caller.
     */
    public Observable<List<StockBean>> searchETFQuotes(String type,String markets, String str){
        return searchETF(type,markets,str)
                .flatMap(new Function<List<StockBean>, ObservableSource<List<StockBean>>>() {
                    @Override
                    public ObservableSource<List<StockBean>> apply(List<StockBean> stockBeans) throws Exception {
                        return getRealQuotes(stockBeans);
                    }
                });
    }

    /**
     * 根据输入的股票代码，进行搜索
     * @param str
     *            搜索字符串
     * @param i
     *            获取数量
     */
    public Observable<List<StockBean>> searchStocks(String markets, String str,int i) {
        // The first parameter is forwarded as the type argument of searchStocks(String, String).
        return searchStocks(markets,str)
                .map(new Function<List<StockBean>, List<StockBean>>() {
                    @Override
                    public List<StockBean> apply(List<StockBean> stockBeans) throws Exception {
                        // A list longer than i is cut with subList, which returns a view of the
                        // same list; for i = 5 and 8 results, the first 5 are kept. A null list
                        // passes through. i must not be negative, or subList throws.
                        if (stockBeans != null && stockBeans.size() > i){
                            stockBeans = stockBeans.subList(0,i);
                        }
                        return stockBeans;
                    }
                });
    }

    //获取自选信息
    public Observable<SelectedBean> getSelectedBean(String token,String code){
        token = "Token "+token;
        return mService.getSelectedBean(token,code);
    }

    /**
     * 用户自选列表中查询是否已加入
     * @param id
     *            自选Id
     */
    public Observable<List<StockBean>> getSelectedByCode(String token,String id) {
        token = "Token "+token;
        return mService.getSelectedByCode(token,id);
    }

    /**
     * 用户自选列表中查询是否已加入
     * @param id
     *            自选Id
     */
    public Observable<SelectedListBean.Selected> selectedByCode(String token,String id,String code) {
        token = "Token "+token;
        return mService.selectedByCode(token,id,code);
    }

    /**
     * 用户自选操作
     * @param selectedId
     *            自选id
     * @param opt
     *            更新操作 0-移除 1-增加 2-编辑
     * @param classId
     *            分类id
     */
    public Observable<ResultBean> selecteOp(String token,String selectedId, String opt, int classId) {

        token = "Token "+token;

        return mService.selecteOp(token,selectedId, opt, classId);
    }

    /**
     * 用户自选操作
     * @param selectedId
     *            自选id
     * @param opt
     *            更新操作 0-移除 1-增加 2-编辑
     * @param group
     *            分组 -1 默认 0主自选 其他分组编号
     */
    public Observable<ResultBean> selecteOp(String token,String selectedId, String opt, int classId, String group) {

        token = "Token "+token;

        return mService.selecteOp(token,selectedId, opt, classId, group);
    }

    /**
     * 修改自选列表,用户多个自选操作
     * @param selectedIds
     *            多个Id
     * @param opt
     *            更新操作 0-移除 1-增加 2-编辑
     * @param classId
     *            分类id
     * @param group
     *            分组 -1 默认 0主自选 其他分组编号
     */
    public Observable<ResultBean> selecteMv(String token,String selectedIds, String opt,String classId, String group) {

        token = "Token "+token;

        return mService.selecteMv(token,selectedIds, opt, classId, group);
    }

    /**
     * 修改自选列表,用户多个自选操作
     * @param ids
     *            自选组Ids
     * @param opt
     *            更新操作 0-移除 1-增加 2-编辑
     */
    public Observable<ResultBean> updateSelected(String token,String ids, String opt){
        token = "Token "+token;
        return mService.updateSelected(token,ids, opt);
    }


    /**
     * 修改自选列表,用户多个自选操作
     * @param ids
     *            自选组Ids
     * @param opt
     *            更新操作 0-移除 1-增加 2-编辑
     */
    public Observable<ResultBean> updateSelected(String token, String ids, String opt, String note){
        token = "Token "+token;
        return mService.updateSelected(token, ids, opt, note);
    }

    private Set<String> toSet(String str){
        // Splits a comma-separated string into an insertion-ordered set, so duplicates collapse
        // and the order of first appearance is kept. Null or empty input gives an empty set. For
        // example, "a,b,a" becomes {a, b}.
        Set<String> set = new LinkedHashSet<>();
        if (!StringUtils.isEmpty(str))
        set.addAll(Arrays.asList(str.split(",")));
        return set;
    }

    /**
     * 操作之后返回结果转换
     * @param set 自选组ID
     * @param opt 操作 1-增加 0-移除 2-替换
     */
    private String getOptStr(Set<String> set,Set<String> set1,int opt){
        // Combines set with set1 according to opt and returns the result joined by commas; if set1
        // is empty, set is returned as is. With set {a,b} and set1 {b,c}, opt 1 gives "a,b,c", opt
        // 0 gives "a" and opt 2 gives "b,c". Any other opt returns set unchanged. For opt 1 and 0
        // the set passed in is itself modified.
        if (ObjectUtils.isEmpty(set1)){
            return toStr(set);
        }else {
            if (1 == opt){
                for (String s : set1) {
                    if (!set.contains(s)){
                        set.add(s);
                    }
                }
            }else if (opt == 0){
                for (String s : set1) {
                    if (set.contains(s))
                    set.remove(s);
                }
            }else if (2 == opt){
                // Only the local reference is replaced, so the caller's set is untouched in this
                // case and set1's order is used.
                set = set1;
            }
            return toStr(set);
        }
    }

    private String toStr(Set<String> set){
        // Joins the entries with commas and strips the final comma, so {a,b} gives "a,b". A null
        // or empty set gives "".
        StringBuilder builder = new StringBuilder();
        if (!ObjectUtils.isEmpty(set))
        for (String s : set) {
            builder.append(s).append(",");
        }
        return builder.length()>0?builder.substring(0,builder.length()-1):builder.toString();
    }
    /*===========================交易模块==================================*/
    /**
     * 根据用户组合编号，获取用户组合信息详情
     *
     * @param pfid
     *            组合编号
     */
    public Observable<PortfolioInfoBean> getPortfolioByPfid(String token, int pfid) {
        token = "Token "+token;
        return mService.getPortfolioByPfid(token,pfid);
    }

    /**
     * 用户创建组合
     * @param plo_name
     *            plo组合名称
     */
    public Observable<PortfolioBean> createPlo(String token,String plo_name, String group) {
        token = "Token "+token;
        // The group goes out with a fixed version string "2.4.0".
        return mService.createPlo(token,plo_name, group,"2.4.0");
    }

    /**
     * 用户委托下单接口
     */
    public Observable<ResultBean> order(String token,int pfid, String plo, String code, String ptype, String pinfo) {
        token = "Token "+token;
        return mService.order(token,pfid, plo, code, ptype, pinfo);
    }
    /**
     * 用户委托历史
     */
    public Observable<PortfolioHistoryBean> getHistory(String token,int pfid) {
        token = "Token "+token;
        return mService.getHistory(token,pfid);
    }

    /**
     * 用户委托历史
     */
    public Observable<PortfolioHistoryBean> getHistory(String token, String code, int pfid) {
        token = "Token "+token;
        return mService.getHistory(token,code, pfid);
    }

    /**
     * 用户委托订单撤销
     */
    public Observable<OrderBean> cancelOrder(String token, String orderids) {
        token = "Token "+token;
        // The order ids are sent with a fixed -1 as the third argument.
        return mService.cancelOrder(token,orderids,-1);
    }

    /**
     * 判断组合是否可以下单
     */
    public Observable<ResultBean> orderStatus(String token,int pfid) {
        token = "Token "+token;
        return mService.orderStatus(token,pfid);
    }

    /**
     * K线数据
     */
    public Observable<KLBean> getKLineData(String code, String ktype, String formtdx
            , String khttpsdate, int count) {
        return mService.getKLineData(code, ktype, formtdx, khttpsdate, count);
    }

    /**
     * K线数据
     */
    public Observable<KLBean> getIndexKLineData(String code, String ktype, int count) {
        return mService.getIndexKLineData(code, ktype, count);
    }

    /**
     * K线数据
     */
    public Observable<KLineBean> getIndexKLine(String code, String ktype, int count) {
        return mService.getIndexKLine(code, ktype, count);
    }

    /**
     * K线数据
     */
    public Observable<KLBean> getETFKLineData(String code, String ktype, String time, int count) {
         return mService.getETFKLineData(code, ktype, time, count);
    }

    /**
     * K线数据
     */
    public Observable<KLineBean> getKLineData(String code, String ktype, String time, int count) {
        return mService.getKLineData(code, ktype, time, count);
    }

    /**
     * K线数据 分页请求，合并各页后按日期排序
     */
    public Observable<KLineBean> getPagesKLineData(String code, String ktype, String formtdx, int pageIndex) {

        // Pages 1 to pageIndex-1 are requested, so pageIndex 4 gives pages 1, 2 and 3. With
        // pageIndex 1 or less the list is empty and no page is requested. The last map then
        // returns null, which RxJava 2 turns into a NullPointerException error.
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < pageIndex-1; i++) {
            list.add(i+1);
        }
        Observable.fromIterable(list);

        // flatMap subscribes to all page requests at once and passes responses on as they arrive,
        // so the gathered list is in arrival order, not page order. toList waits for every page,
        // and any failed page fails the whole result.
        return Observable.fromIterable(list)
                .flatMap(new Function<Integer, Observable<KLineBean>>() {
                    @Override
                    public Observable<KLineBean> apply(Integer integer) throws Exception {
                        return mService.getKLineData(code, ktype, formtdx, integer);
                    }
                })
                .map(new Function<KLineBean, KLineBean>() {
                    @Override
                    public KLineBean apply(KLineBean bean) throws Exception {
                        return bean;
                    }
                })
                .toList()
                .toObservable()
                .map(new Function<List<KLineBean>, KLineBean>() {
                    @Override
                    public KLineBean apply(List<KLineBean> list) throws Exception {
                        if (ObjectUtils.isEmpty(list))return null;
                        // The first bean to arrive becomes the result, and the other pages' rows
                        // are appended to its data list in place, so that list must be mutable.
                        KLineBean kLineBean = list.get(0);
                        List<Object> data = kLineBean.getData();
                        for (int i = 1; i < list.size(); i++) {
                            KLineBean classfiecation = list.get(i);
                            if (!ObjectUtils.isEmpty(classfiecation.getData()))
                            data.addAll(classfiecation.getData());
                        }
                        // This sort restores chronological order after the unordered merge. It
                        // orders rows by their first field, the date. Collections.sort is stable, and
                        // dates that appear on more than one page are kept as separate entries.
                        Collections.sort(data, new Comparator<Object>() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                // Each row must be a List. The comparison is lexicographic on the
                                // string form of the first element, so dates sort correctly only
                                // when they share one fixed-width format.
                                return String.valueOf(((List<?>) o1).get(0)).compareTo(String.valueOf(((List<?>) o2).get(0)));
                            }
                        });
                        return kLineBean;
                    }
                });
    }

    /**
     * k 线定时返回
     *
     * @param time
     *            秒
     */
    public Observable<KLBean> getKLineIntervalData(String code, String ktype, String formtdx, int time, String khttpsdate,
                                                   int count) {
        // The request Observable is built once, before the timer starts. Every tick subscribes to
        // that same Observable, with all arguments, including khttpsdate, fixed at call time. The
        // first emission waits one full period of time seconds.
        Observable<KLBean> kLineData = mService.getKLineData(code, ktype, formtdx, khttpsdate, count);
        return Observable.interval(time, TimeUnit.SECONDS).flatMap(new Function<Long, Observable<KLBean>>() {
            @Override
            public Observable<KLBean> apply(Long aLong) throws Exception {
                return kLineData;
            }
        });
    }

    /**
     * k 线定时返回
     *
     * @param time
     *            秒
     */
    public Observable<KLBean> getIndexKLineIntervalData(String code, String ktype, int time, int count) {
        // Same scheme as getKLineIntervalData: one Observable built up front and subscribed again
        // every time seconds with unchanged arguments.
        Observable<KLBean> indexKLineData = mService.getIndexKLineData(code, ktype, count);
        return Observable.interval(time, TimeUnit.SECONDS).flatMap(new Function<Long, Observable<KLBean>>() {
            @Override
            public Observable<KLBean> apply(Long aLong) throws Exception {
                return indexKLineData;
            }
        });
    }

    /**
     * k 线定时返回
     *
     * @param time
     *            秒
     */
    public Observable<KLineBean> getIndexKLineInterval(String code, String ktype, int time, int count) {
        // Uses one prebuilt index K-line Observable for every tick, so code, ktype and count
        // cannot change while the timer runs.
        Observable<KLineBean> indexKLine = mService.getIndexKLine(code, ktype, count);
        return Observable.interval(time, TimeUnit.SECONDS).flatMap(new Function<Long, Observable<KLineBean>>() {
            @Override
            public Observable<KLineBean> apply(Long aLong) throws Exception {
                return indexKLine;
            }
        });
    }

    /**
     * k 线定时返回
     *
     * @param time
     *            秒
     */
    public Observable<KLBean> getETFKLineIntervalData(String code, String ktype, String khttps, int time, int count) {
        // The ETF K-line request is built once, khttps included, and reused on each tick of the
        // interval.
        Observable<KLBean> etfKLineData = mService.getETFKLineData(code, ktype, khttps, count);
        return Observable.interval(time, TimeUnit.SECONDS).flatMap(new Function<Long, Observable<KLBean>>() {
            @Override
            public Observable<KLBean> apply(Long aLong) throws Exception {
                return etfKLineData;
            }
        });
    }

    /**
     * k 线定时返回
     *
     * @param time
     *           秒
     */
    public Observable<KLineBean> getKLineIntervalData(String code, String ktype, String formtdx, int time, int count) {
        // Variant without a date argument. It reuses one prebuilt request on every tick, the first
        // after one period.
        Observable<KLineBean> kLineData = mService.getKLineData(code, ktype, formtdx, count);
        return Observable.interval(time, TimeUnit.SECONDS).flatMap(new Function<Long, Observable<KLineBean>>() {
            @Override
            public Observable<KLineBean> apply(Long aLong) throws Exception {
                return kLineData;
            }
        });
    }

    /**
     * 个股与大盘（沪深指数）和行业ETF等标的联动分析
     */
    public Observable<MarketCorrelationBean> marketCorr(String code, int count) {
        return mService.marketCorr(code, count);
    }

    /**
     * ETF基金、LOF基金基本信息
     */
    public Observable<DetailInfoBean> fundInfo(String fund_id) {
        return mService.fundInfo(fund_id);
    }

    /**
     * 市场行情中心
     */
    public Observable<StockIndexBean> indexProduct(String indextype) {
        return mService.indexProduct(indextype);
    }

    /**
     * 定时刷新基金列表及实时行情
     */
    public Observable<List<StockBean>> timeIndexProduct(String ids,String fundtype,String issuer,String mktscale
            ,String sort,String order,int yieldwk,int yield1m,String hide,String key,int time) {

        // The arguments go to getFundList by position, with 1 as the final timetosub. getFundList
        // names and orders its own parameters differently, so match them by position when changing
        // either method.
        Observable<List<StockBean>> products = getFundList(
                ids,fundtype,issuer,mktscale,sort,order,yieldwk,yield1m,hide,key,1)
                .flatMap(new Function<StockIndexBean, ObservableSource<List<StockBean>>>() {
                    @Override
                    public ObservableSource<List<StockBean>> apply(StockIndexBean indexBean) throws Exception {
                        // Each fund-list response is turned into a list with quotes merged in by
                        // indexProductQuotes.
                        return indexProductQuotes(indexBean);
                    }
                });

        // The combined list-then-quotes Observable is built once and subscribed again on each
        // tick, so the filters stay as given at call time.
        return Observable.interval(time,TimeUnit.SECONDS)
                .flatMap(new Function<Long, Observable<List<StockBean>>>() {
            @Override
            public Observable<List<StockBean>> apply(Long aLong) throws Exception {
                return products;
            }
        });
    }

    /**
     * ETF基金、LOF基金持仓信息
     */
    public Observable<FundPositionBean> fundPosition(String fund_id) {

        return mService.fundPosition(fund_id);
    }

    public Observable<FundPositionBean> fundPositionNow(String fund_id,String now) {

        return mService.fundPositionNow(fund_id,now);
    }

    /**
     * 包含ETF
     */
    public Observable<FundPositionBean> includeEtf(String indexid) {
        return mService.includeEtf(indexid);
    }

    /**
     * 包含指数
     */
    public Observable<ConstituentBean> includeIndex(String indexid) {
        return mService.includeIndex(indexid);
    }

    /**
     * 实时获取持仓标的的最新行情
     */
    public Observable<List<FundPositionBean.Detail>> getFundRealQuotes(List<FundPositionBean.Detail> listObservable) {
        String codes = PaserUtils.pos2Codes(listObservable);
        // Returns the input list without a request when PaserUtils.pos2Codes gives an empty
        // string.
        if (StringUtils.isEmpty(codes)) return Observable.just(listObservable);
        return mService.getRealQuotes(codes).map(new Function<Map<String, StockQuotesBean>, List<FundPositionBean.Detail>>() {
            @Override
            public List<FundPositionBean.Detail> apply(Map<String, StockQuotesBean> stringStockQuotesBeanMap) throws Exception {
                List<FundPositionBean.Detail> details = new ArrayList<>();
                //判断是否需要更新
                List<FundPositionBean.Detail> list = listObservable;
                if (ObjectUtils.isEmpty(list)) return listObservable;
                for (FundPositionBean.Detail detail : list) {
                    //需要更新的数据
                    StockQuotesBean quotesBean = stringStockQuotesBeanMap.get(detail.getCode());
                    if (quotesBean != null) {
                        // For each quoted holding a fresh Detail is built that carries only code,
                        // name, position, now and rate; no other field is copied. Holdings with no
                        // quote are passed through as the objects the caller gave.
                        FundPositionBean.Detail  stockBean = new FundPositionBean.Detail ();
                        stockBean.setCode(detail.getCode());
                        stockBean.setName(detail.getName());
                        stockBean.setPosition(detail.getPosition());
                        stockBean.setNow(quotesBean.getNow());
                        stockBean.setRate(quotesBean.getRate());
                        details.add(stockBean);
                    }else {
                        details.add(detail);
                    }
                }
                return details;
            }
        });
    }

    /**
     * 指数基础数据
     */
    public Observable<IndexDetailBean> indexInfo(String indexcode) {
        return mService.indexInfo(indexcode);
    }

    /**
     * 指数成分股信息
     */
    public Observable<ConstituentBean> constituent(String indexcode,String now) {
        return mService.constituent(indexcode,now);
    }

    /**
     * 实时获取成分股的最新行情
     */
    public Observable<List<ConstituentBean.Detail>> getConstRealQuotes(List<ConstituentBean.Detail> listObservable) {
        String codes = PaserUtils.const2Codes(listObservable);
        // Returns the input list without a request when PaserUtils.const2Codes gives an empty
        // string.
        if (StringUtils.isEmpty(codes)) return Observable.just(listObservable);
        return mService.getRealQuotes(codes).map(new Function<Map<String, StockQuotesBean>, List<ConstituentBean
                .Detail>>() {
            @Override
            public List<ConstituentBean.Detail> apply(Map<String, StockQuotesBean> stringStockQuotesBeanMap) throws Exception {
                List<ConstituentBean.Detail> details = new ArrayList<>();
                //判断是否需要更新
                List<ConstituentBean.Detail> list = listObservable;
                if (ObjectUtils.isEmpty(list)) return listObservable;
                for (ConstituentBean.Detail detail : list) {
                    //需要更新的数据
                    StockQuotesBean quotesBean = stringStockQuotesBeanMap.get(detail.getCode());
                    if (quotesBean != null) {
                        // A quoted constituent becomes a new Detail holding only code, name,
                        // jointime, now and rate. An unquoted one is reused as it is.
                        ConstituentBean.Detail  stockBean = new ConstituentBean.Detail ();
                        stockBean.setCode(detail.getCode());
                        stockBean.setName(detail.getName());
                        stockBean.setJointime(detail.getJointime());
                        stockBean.setNow(quotesBean.getNow());
                        stockBean.setRate(quotesBean.getRate());
                        details.add(stockBean);
                    }else {
                        details.add(detail);
                    }
                }
                return details;
            }
        });
    }

    /**
     * 获取板块实时行情
     */
    public Observable<List<SectorListSection>> sectorQuotes(List<SectorListSection> listObservable) {
        String codes = PaserUtils.sector2Codes(listObservable);
        // Returns the input list when PaserUtils.sector2Codes finds no code.
        if (StringUtils.isEmpty(codes)) return Observable.just(listObservable);
        return mService.getRealQuotes(codes).map(new Function<Map<String, StockQuotesBean>, List<SectorListSection>>() {
            @Override
            public List<SectorListSection> apply(Map<String, StockQuotesBean> stringStockQuotesBeanMap) throws Exception {
                List<SectorListSection> details = new ArrayList<>();
                //判断是否需要更新
                List<SectorListSection> list = listObservable;
                if (ObjectUtils.isEmpty(list)) return listObservable;
                for (SectorListSection detail : list) {
                    //需要更新的数据
                    if (!detail.isHeader){
                        StockQuotesBean quotesBean = stringStockQuotesBeanMap.get(detail.t.getCode());
                        if (quotesBean != null) {
                            // A quoted item becomes a new section around a new StockBean with type
                            // 1 and only code, name, premium, now and rate set. The input item
                            // object is not changed.
                            StockBean  stockBean = new StockBean ();
                            stockBean.setCode(detail.t.getCode());
                            stockBean.setType(1);
                            stockBean.setName(detail.t.getName());
                            stockBean.setPremium(quotesBean.getPremium());
                            stockBean.setNow(quotesBean.getNow());
                            stockBean.setRate(quotesBean.getRate());
                            details.add(new SectorListSection(stockBean));
                        }else {
                            details.add(detail);
                        }
                    }else {
                        details.add(detail);
                    }
                }
                return details;
            }
        });
    }


    /**
     * 循环刷新实时价格
     */
    public Observable<List<SectorListSection>> timerSectorQuotes(List<SectorListSection> listObservable, int time) {
        // Each tick calls sectorQuotes again with the same input list. Because sectorQuotes builds
        // new items instead of updating old ones, every emission holds the latest prices while the
        // input list keeps its old values.
        return Observable.interval(time,TimeUnit.SECONDS)
                .flatMap(new Function<Long, Observable<List<SectorListSection>>>() {
            @Override
            public Observable<List<SectorListSection>> apply(Long aLong) throws Exception {
                return sectorQuotes(listObservable);
            }
        });
    }



    /**
     * 循环刷新实时价格
     */
    public Observable<List<ConstituentBean.Detail>> timerIndexRealQuotes(List<ConstituentBean
            .Detail> listObservable, int time) {
        // Polls getConstRealQuotes with the same input list. Quoted rows are rebuilt on every
        // tick, so the input list's rows keep their first values.
        return Observable.interval(time,TimeUnit.SECONDS)
                .flatMap(new Function<Long, Observable<List<ConstituentBean.Detail>>>() {
            @Override
            public Observable<List<ConstituentBean.Detail>> apply(Long aLong) throws Exception {
                return getConstRealQuotes(listObservable);
            }
        });
    }

    /**
     * 循环刷新实时价格
     */
    public Observable<List<FundPositionBean.Detail>> timerFundRealQuotes(List<FundPositionBean.Detail>
            listObservable, int time) {
        // Polls getFundRealQuotes on the same holdings list. Each emission is a newly built list,
        // while quoted entries in the input are never updated.
        return Observable.interval(time,TimeUnit.SECONDS)
                .flatMap(new Function<Long, Observable<List<FundPositionBean.Detail>>>() {
            @Override
            public Observable<List<FundPositionBean.Detail>> apply(Long aLong) throws Exception {
                return getFundRealQuotes(listObservable);
            }
        });
    }

    /**
     * 基金公告
     */
    public Observable<FundNoticeBean> fundNotice(String indexcode) {
        return mService.fundNotice(indexcode);
    }

    /**
     * 用户会话消息读取
     */
    public Observable<DialogListBean> dialogList(String token, String last_msg_time,int type) {
        token = "Token "+token;

        return mService.dialogList(token,last_msg_time,type);
    }

    /**
     * Polls every 5 seconds, a fixed period, with one request built at call time, so last_msg_time
     * stays the same value on every tick.
     */
    public Observable<DialogListBean> getDialogListInterval(String token, String last_msg_time,int type) {
        token = "Token "+token;

        Observable<DialogListBean> dialogList = mService.dialogList(token,last_msg_time,type);
        return Observable.interval(5, TimeUnit.SECONDS).
                flatMap(new Function<Long, Observable<DialogListBean>>() {
                    @Override
                    public Observable<DialogListBean> apply(Long aLong) throws Exception {
                        return dialogList;
                    }
                });
    }

    /**
     * 会话消息读取
     */
    public Observable<MessageListBean>msgList(String token, String last_msg_id,String sender_uid,int type) {

        token = "Token "+token;

        return mService.msgList(token,last_msg_id,sender_uid,type,10);
    }


    public Observable<ResultBean>userAdmin(String token, String sender_uid,int type) {

        token = "Token "+token;

        return mService.userAdmin(token,sender_uid,type);
    }

    /**
     * 会话消息定时读取
     */
    public Observable<MessageListBean>msgListInterval(String token, String last_msg_id,String sender_uid,int type) {

        token = "Token "+token;

        Observable<MessageListBean> msgList = mService.msgList(token,last_msg_id,sender_uid,type,10);
        return Observable.interval(5, TimeUnit.SECONDS).flatMap(new Function<Long, Observable<MessageListBean>>
                () {
            @Override
            public Observable<MessageListBean> apply(Long aLong) throws Exception {
                return msgList;
            }
        });
    }

    /**
     * 未读会话消息数
     */
    public Observable<UnreadListBean>unreadListInterval() {

        // The unreadList Observable is created once when this method is called, and with it the
        // token and logged uid that unreadList reads. Each 60-second tick reuses it.
        Observable<UnreadListBean> unread = unreadList();
        return Observable.interval(60, TimeUnit.SECONDS).flatMap(new Function<Long, Observable<UnreadListBean>>
                () {
            @Override
            public Observable<UnreadListBean> apply(Long aLong) throws Exception {
                return unread;
            }
        });
    }


    /**
     * 未读会话消息数
     */
    public Observable<UnreadListBean>unreadList() {
        // Reads the logged-in uid and the token from UUIDUtils and AuthUitls at call time instead
        // of taking them as arguments.
        String uid = UUIDUtils.getLoggedUID();
        String token = "Token "+AuthUitls.getToken();
        return mService.unreadList(token,uid);
    }

    /**
     * 用户IM消息发送
     */
    public Observable<MessageListBean.MessageBean> send(String token, String text, String linkurl,
                                                        String lid,File file) {
        token = "Token "+token;
        // The file is optional. linkurl is wrapped into the body named channelno_body, and each
        // text field becomes null when empty.
        MultipartBody.Part body = ObjectUtils.isEmpty(file)?null: FileUtils.fileToMultipartBodyPart(file);
        RequestBody text_body = StringUtils.isEmpty(text)?null:RequestBody.create(MediaType.parse("multipart/form-data"), text);
        RequestBody channelno_body = StringUtils.isEmpty(linkurl)?null:RequestBody.create(MediaType.parse
                ("multipart/form-data"), linkurl);
        RequestBody lid_body = StringUtils.isEmpty(lid)?null: RequestBody.create(MediaType.parse("multipart/form-data")
                , lid);
        return mService.send(token,text_body,channelno_body,lid_body,body);
    }

    public Observable<AlarmsListBean>alarmList(String token, String page,String pagesize) {
        token = "Token "+token;
        return mService.alarmList(token,page,pagesize);
    }

    public Observable<StartAdBean>startAd(String uid,String resolution){
        // Passes resolution before uid to the service, the reverse of this method's parameter
        // order.
        return mService.startAd(resolution,uid);
    }

    /**
     * IM权限查看
     */
    public Observable<ImPopupBean>imPopup(String token) {
        token = "Token "+token;
        return mService.imPopup(token);
    }


    /*===========================排行榜接口==================================*/

    /**
     * 排行榜
     * @param pageindex
     *            页码
     */
    public Observable<RankListBean> ranklist(String token,int pageindex, int order) {
        // This overload sends the prefixed token. The one below sends no token at all.
        token = "Token "+token;
        return mService.ranklist(token,pageindex, order);
    }

    /**
     * 排行榜
     * @param pageindex
     *            页码
     */
    public Observable<RankListBean> ranklist(int pageindex, int order) {
        return mService.ranklist(pageindex, order);
    }
    /*===========================用户组合接口==================================*/

    public Observable<PfResult> recPf(String token,int num) {
        // Unlike most methods, a logged-in call forwards token without the "Token " prefix. When
        // AuthUitls reports no login, null is sent whatever the caller passed.
        if (AuthUitls.hasAuth())
        return mService.recPf(token,num);
        return mService.recPf(null,num);
    }

    public Observable<PfResult> hotPf(String token,int num) {
        // Same login rule and unprefixed token as recPf.
        if (AuthUitls.hasAuth())
            return mService.hotPf(token,num);
        return mService.hotPf(null,num);
    }

    public Observable<PfResult> followPf(String uid,int withdiff,int initrate,int topcount,int hotlevel) {
        // Reads the token from AuthUitls instead of taking it as an argument. The other five
        // values pass through.
        String token  = "Token "+AuthUitls.getToken();
        return mService.followPf(token,uid,withdiff,initrate,topcount,hotlevel);
    }

    public Observable<ResultBean> updateAlarms(String token, String traceid, String notetype, String
            providerid, String deal,String uid,String pftrace,String pftradetime){
        token = "Token "+token;
        return mService.updateAlarms(token,traceid,notetype,providerid,deal,uid,pftrace,pftradetime);
    }

    /**
     * 定时获取实时行情
     */
    public Observable<Map<String, StockQuotesBean>> quotesPriceInterval(String indexid) {
        // Builds one quote request for indexid and subscribes to it again every 5 seconds; the
        // interval cannot be set through this method.
        Observable<Map<String, StockQuotesBean>> realQuotes = mService.getRealQuotes(indexid);
        return Observable.interval(5, TimeUnit.SECONDS).flatMap(new Function<Long, Observable<Map<String,StockQuotesBean>>>
                () {
            @Override
            public Observable<Map<String, StockQuotesBean>> apply(Long aLong) throws Exception {
                return realQuotes;
            }
        });
    }

    public Observable<String> request(){
        // Emits the single value "1" and completes, without any request.
        return Observable.fromArray("1");
    }

    /**
     * 用户组合信息
     */
    public Observable<PortfolioInfoBean> pfinfo(String token, String pfid, int type) {
        // The second argument is forwarded as the service's pfid and type as its last argument.
        token = "Token "+token;

        return mService.pfByUid(token,pfid,type);
    }

    public Observable<WithdrawText>withdrawText(){
        return mService.withdrawText();
    }

    /**
     * 用户组合列表
     */
    public Observable<PortfolioListBean> pfListByUid(String token, String uid, int istc, int offset, int limit, int type) {
        token = "Token "+token;
        return mService.pfListByUid(token,uid,istc,offset,limit,type);
    }

    public Observable<PortfolioListBean> pfListByUid(String token, String uid, String type, int istc, int offset, int
            limit, int stocktype) {
        token = "Token "+token;
        return mService.pfListByUid(token,uid,type,istc,offset,limit,stocktype);
    }

    public Observable<PortfolioListBean> pfListByQz(String token, String uids, int istc, int offset, int limit) {
        token = "Token "+token;
        return mService.pfListByQz(token,uids,istc,offset,limit);
    }

    /**
     * 用户组合收益评测
     */
    public Observable<PortfolioStatsBean> pfstats(String token, String uid, int pfid, int istc) {
        token = "Token "+token;
        // A fixed 1 goes out after istc as the final service argument.
        return mService.pfStats(token,uid,pfid,istc,1);
    }

    /**
     * 用户组合修改
     */
    public Observable<ResultBean> pfupdate(String token, String pfid, int pfstyle, String pfname, int isclosed) {
        token = "Token "+token;
        return mService.pfupdate(token,pfid,pfstyle, pfname, isclosed);
    }

    public Observable<ResultBean> pfupdate(String token, String pfid, int pfstyle, String pfname, String slogan, int level) {
        token = "Token "+token;

        return mService.pfupdate(token,pfid,pfstyle, pfname, slogan, level);
    }

    public Observable<ResultBean> pfupdate(String token, String pfid, int pfstyle, String pfname, String level) {
        token = "Token "+token;

        // In this overload level is a string, and a fixed 0 is sent as the final argument.
        return mService.pfupdate(token,pfid,pfstyle, pfname, level,0);
    }

    /**
     * 用户组合信息与收益评测
     */
    public Observable<PfInfoStatsBean> pfinfostats(String token, String uid, int pfid, int istc) {

        // zip waits until both requests have emitted and pairs their first results, and an error
        // in either fails the combined result. Both inner methods add the "Token " prefix
        // themselves, so the raw token is handed to each.
        return Observable.zip(pfstats(token, uid, pfid, istc)
                , pfinfo(token, uid, pfid), new BiFunction<PortfolioStatsBean, PortfolioInfoBean, PfInfoStatsBean>() {
                    @Override
                    public PfInfoStatsBean apply(PortfolioStatsBean portfolioStatsBean, PortfolioInfoBean
                            portfolioInfoBean) throws Exception {
                        PfInfoStatsBean bean = new PfInfoStatsBean();
                        bean.setInfo(portfolioInfoBean);
                        bean.setStats(portfolioStatsBean);
                        return bean;
                    }
                });

    }

    public Observable<ResultBean> follow(String token, String uid, int pfid, String loginuid, int followop) {
        token ="Token "+token;
        return mService.follow(token,uid, pfid, loginuid, followop);
    }

    public Observable<ResultBean> follow(String token, int followop, String uids, int pfid) {
        token ="Token "+token;
        return mService.follow(token,followop, uids, pfid);
    }

    public Observable<ResultBean> pfadmin(String token, String uid, int pfid, int isadmin) {
        token ="Token "+token;
        return mService.pfadmin(token,uid, pfid, isadmin);
    }

    public Observable<ResultBean> delete(String token, String uid, int pfid) {
        token ="Token "+token;
        return mService.delete(token,uid, pfid);
    }

    public Observable<ResultBean> userAction(String token, String useruid, int type){
        token = "Token "+token;
        return mService.userAction(token,useruid,type);
    }

    //我的关注
    public Observable<FollowListBean> myfollow(String token, String uid) {
        token = "Token "+token;
        return mService.myfollow(token,uid);
    }

    public Observable<PfRecBean> pfrec() {
        return mService.pfrec();
    }

    public Observable<Securities>securitiesInfo(){
        return mService.securitiesInfo();
    }
    /*===========================支付充值接口==================================*/

    public Observable<OpenVipBean.Item> payVipinfo() {
        // The token comes from AuthUitls rather than from the caller.
        String token  = "Token "+AuthUitls.getToken();
        return mService.payVipInfo(token);
    }

    public Observable<OpenVipBean.Item> payVipinfo(int id) {
        String token  = "Token "+AuthUitls.getToken();
        return mService.payVipInfo(token, id);
    }

    public Observable<ResultBean> payPopup(int page) {
        // Sends only the page number, with no token.
        return mService.payPopup(page);
    }

    public Observable<CheckinBean> checkin(String token, String uid) {
        token  = "Token "+token;
        return mService.checkin(token,uid);
    }

    /**
     * 搜索组合
     */
    public Observable<List<PfSearchBean>> searchPf(String uname) {
        // Anonymous search. The three-argument overload below adds the prefixed token and the
        // searching uid.
        return mService.searchPf(uname);
    }

    /**
     * 搜索用户
     */
    public Observable<List<UserSearchBean>> searchUser(String uname) {
        return mService.searchUser(uname);
    }


    /**
     * 搜索用户
     */
    public Observable<List<UserSearchBean>> searchUser(String token,String uname,String uid) {
        token = "Token "+token;

        return mService.searchUser(token,uname,uid);
    }

    /**
     * 搜索组合
     */
    public Observable<List<PfSearchBean>> searchPf(String token,String uname,String uid) {
        token = "Token "+token;
        return mService.searchPf(token,uname,uid);
    }

    /**
     * 搜索策略
     */
    public Observable<List<StaSearchBean>> searchSta(String uname) {
        // Anonymous strategy search; the overload below adds the token and uid.
        return mService.searchSta(uname);
    }

    /**
     * 搜索策略
     */
    public Observable<List<StaSearchBean>> searchSta(String token,String uname,String uid) {
        token = "Token "+token;
        return mService.searchSta(token,uname,uid);
    }

    public Observable<List<StaSearchBean>> searchMineSta(String token,String uid,String uname, String type,String range,int pagesize,int pageindex){
        token = "Token "+token;
        // pageindex is forwarded before pagesize, the reverse of this method's parameter order, so
        // callers must follow this method's signature rather than the service's.
        return mService.searchMineSta(token,uid,uname,type,range,pageindex,pagesize);
    }
    /*===========================我的钱包接口==================================*/
    /**
     * 用户钱包获取
     */
    public Observable<List<IncomeListBean.Item>>
    balancelist(String token, int pagesize) {
        token = "Token "+token;
        return mService.balancelist(token,pagesize);
    }

    /**
     * 用户分成获取
     */
    public Observable<RewardListBean> rewardMinelist(String token, String pfuid, int gettype, int timelog, int
            pagesize, int page) {
        token = "Token "+token;
        return mService.rewardMinelist(token,pfuid,gettype,timelog,pagesize,page);
    }

    public Observable<UserBean> userinfo(String token, String uid) {
        token = "Token "+token;
        return mService.userinfo(token, uid);
    }

    public Observable<ResultBean> withdrawStatus(String token, String uid) {
        token = "Token "+token;
        return mService.withdrawStatus(token,uid);
    }
    public Observable<ResultBean> withdraw(String token, String uid, String account, String name, String tel, String amount) {
        token = "Token "+token;
        return mService.withdraw(token,uid, account, name, tel, amount);
    }

    //etf接口
    public Observable<EtfRec> etfRec(String etfcode) {

        return mService.etfRec(etfcode);
    }
    /**
     * 基金列表
     */
    public Observable<StockIndexBean> getETFList(String sort, int order, int yieldwk, int yield1m, int timetosub) {
        // Logged-in calls send the prefixed token from AuthUitls as the second argument, after
        // sort, and anonymous calls leave it out. The caller never supplies a token here.
        if (AuthUitls.hasAuth()) {
            String token = "Token " + AuthUitls.getToken();
            return mService.getETFList(sort, token, order, yieldwk, yield1m, timetosub);
        }
        return mService.getETFList(sort, order, yieldwk, yield1m, timetosub);
    }

    /**
     * 指数列表
     */
    public Observable<StockIndexBean> getIndexList(String sort, int order, int yieldwk, int timetosub) {
        // Same login switch as getETFList, without a yield1m filter.
        if (AuthUitls.hasAuth()) {
            String token = "Token " + AuthUitls.getToken();
            return mService.getIndexList(sort, token, order, yieldwk, timetosub);
        }
        return mService.getIndexList(sort, order, yieldwk, timetosub);
    }

    public Observable<StockIndexBean> getLofList(int order, int yieldwk, int timetosub) {
        if (AuthUitls.hasAuth()) {
            String token = "Token " + AuthUitls.getToken();
            // Fund type "LOF" and version "2.4.0" are fixed, so only order, yieldwk and timetosub
            // vary.
            return mService.getlofList(token, order, yieldwk, "LOF", timetosub,"2.4.0");
        }
        return mService.getlofList(order, yieldwk, "LOF", timetosub,"2.4.0");
    }

    /**
     * 基金列表
     */
    public Observable<StockIndexBean> getFundList(String sort, String fundtype, String issuer, String mktscale, String
            hide, String key, int order, int asc, String size, String range, int timetosub) {
        // The anonymous service call has no sort argument, so sort is ignored when there is no
        // login.
        if (AuthUitls.hasAuth()) {
            String token = "Token " + AuthUitls.getToken();
            return mService.getFundList(token, sort, fundtype, issuer, mktscale, hide, key, order, asc, size, range
                    , timetosub,"2.4.0");
        }
        return mService.getFundList(fundtype, issuer, mktscale, hide, key, order, asc, size, range
                , timetosub,"2.4.0");
    }


    /**
     * 自选列表
     */
    public Observable<StockIndexBean> getSelectedList(String token, int group, int classid, String sort, int align) {
        token = "Token "+token;
        return mService.getSelectedList(token,group, classid, sort, align);
    }

    /**
     * 自选列表
     */
    public Observable<StockIndexBean> getSelectedList(String url,String token, int group, int classid, String sort, int
            align) {
        token = "Token "+token;
        return mService.getSelectedList(url,token, group, classid, sort, align);
    }

    /**
     * 自选列表
     */
    public Observable<StockIndexBean> getSelectedList(String url, String token, String group, int align,
                                                      String listtype) {
        token = "Token "+token;
        return mService.getSelectedList(url, token, group, align, listtype);
    }

    /**
     * 自选列表
     */
    public Observable<StockIndexBean> getSelectedList(String token, String group,int align,
                                                      String listtype) {
        token = "Token "+token;
        // Uses the fixed path "selected/list" and sends it through the same service overload that
        // takes a url.
        return mService.getSelectedList("selected/list",token, group, align, listtype);
    }

    /**
     * @获取etf基础信息
     */
    public Observable<EtfinfoBean> getEtfInfo(String code) {

         Observable<EtfinfoBean> etfinfo = mService.getEtfInfo(code);

        return etfinfo;
    }

    /**
     * @获取etf基础信息
     */
    public Observable<EtfinfoBean> getEtfInfo(String usetoken, String uid, String code) {

        // An empty token falls back to the anonymous overload and drops uid. Otherwise the token
        // is prefixed and uid is sent along.
        if (StringUtils.isEmpty(usetoken)){
            return mService.getEtfInfo(code);
        }else {
            usetoken="Token "+usetoken;
        }

        Observable<EtfinfoBean> etfinfo = mService.getEtfInfo(usetoken, uid, code);

        return etfinfo;
    }


    public Observable<EtfSimilarKBean> getSimilarK(String usetoken, String code, int k, int t, int num) {

        // Unlike getEtfInfo there is no anonymous fallback here; k, t and num pass through
        // unchanged.
        usetoken="Token "+usetoken;

        Observable<EtfSimilarKBean> etfinfo = mService.getSimilarK(usetoken, code, k, t, num);

        return etfinfo;
    }

    /**
     * @获取etf基础信息
     */
    public Observable<EtfinfoBean> getEtfBaseInfo(String usetoken, String uid, String code) {

        // Same token rule as getEtfInfo(String, String, String), aimed at the base-info endpoints.
        if (StringUtils.isEmpty(usetoken)){
            return mService.getEtfBaseInfo(code);
        }else {
            usetoken="Token "+usetoken;
        }

        Observable<EtfinfoBean> etfinfo = mService.getEtfBaseInfo(usetoken, uid, code);

        return etfinfo;
    }


    /**
     * @获取ETF chart的数据
     */
    public Observable<ETFChartData> getETFChartDate(String code) {

        Observable<ETFChartData> etfReturnResultBean = mService.getETFChartDate(code);

        return etfReturnResultBean;
    }


    /**
     * @获取INDEX chart的数据
     */
    public Observable<IndexChartData> getIndexChartDate(String code) {

        Observable<IndexChartData> etfReturnResultBean = mService.getIndexChartDate(code);

        return etfReturnResultBean;
    }

    /**
     * @获取IndexInfo 数据
     */
    public Observable<IndexInfoBean> getIndexInfo(String usetoken, String uid, String code) {
        // An empty token sends only the code; otherwise token and uid are added.
        if (StringUtils.isEmpty(usetoken)){
            return mService.getIndexInfo(code);
        }else {
            usetoken="Token "+usetoken;
        }

        Observable<IndexInfoBean> indexInfo = mService.getIndexInfo(usetoken, uid, code);

        return indexInfo;
    }


    /**
     * @获取IndexInfo 数据
     */
    public Observable<IndexInfoBean> getIndexInfo(String usetoken, String uid, String code, String plus) {

        // Same empty-token fallback, with plus carried through on both paths.
        if (StringUtils.isEmpty(usetoken)){
            return mService.getIndexInfo(code, plus);
        }else {
            usetoken="Token "+usetoken;
        }

        Observable<IndexInfoBean> indexInfo = mService.getIndexInfo(usetoken, uid, code, plus);

        return indexInfo;
    }

    /**
     * @获取IndexInfo 数据
     */
    public Observable<IndexInfoBean> getBaseIndexInfo(String usetoken, String uid, String code) {

        // Same empty-token switch, against the base index-info endpoints.
        if (StringUtils.isEmpty(usetoken)){
            return mService.getBaseIndexInfo(code);
        }else {
            usetoken="Token "+usetoken;
        }

        Observable<IndexInfoBean> indexInfo = mService.getBaseIndexInfo(usetoken, uid, code);

        return indexInfo;
    }

    /**
     * @获取Stock 数据
     */
    public Observable<StockInfoBean> getStockInfo(String usetoken, String uid, String code) {

        // Chooses by AuthUitls.hasAuth() rather than by whether usetoken is empty. When logged
        // out, null token and uid are sent even if the caller gave them.
        if (AuthUitls.hasAuth()){
            usetoken="Token "+usetoken;
        return mService.getStockInfo(usetoken, uid, code);
        }else {
            return mService.getStockInfo(null, null, code);
        }

    }

    /**
     * @获取指数估值数据
     */
    public Observable<ValuationChart> getIndexValuation(String indexcode) {

        Observable<ValuationChart> etfReturnResultBean = mService.getIndexValuation(indexcode);

        return etfReturnResultBean;
    }


    /**
     * @获取指数基础信息 数据
     */
    public Observable<IndexInfoBean> getIndexInfo(String indexcode) {

        Observable<IndexInfoBean> etfReturnResultBean = mService.getIndexInfo(indexcode);

        return etfReturnResultBean;
    }

    public Observable<BackTestDemo1> backtestDemo1() {

        Observable<BackTestDemo1> backTestDemo1Observable = mService.backtestDemo1();

        return backTestDemo1Observable;
    }
    /**
     * 根据code 和 快捷输入 拼出 AllocationBean 的list
     * @param codes
     *            以 | 分隔的代码
     * @param weights
     *            以 | 分隔的权重
     */
    public Observable<List<AllocationBean>> getAllOcByCode(String codes, String weights) {

        //先对code按 | 进行分割
        String[] strings = codes.split("\\|");
        //对weights进行分割
        String[] weightsArr = weights.split("\\|");

        //建一个map存code和weight
        Map<String, String> codeandWeightmap = new LinkedHashMap<>();

        // Pairs codes and weights by position in a LinkedHashMap, so weights needs at least as
        // many parts as codes or an ArrayIndexOutOfBoundsException is thrown. A repeated code
        // keeps its last weight. For example, "A|B" with "60|40" gives {A=60, B=40}. The split
        // uses "\\|" because split takes a regex.
        for (int i = 0; i < strings.length; i++) {
            codeandWeightmap.put(strings[i], weightsArr[i]);
        }

        // The full list path with the raw codes is built here and passed as getETFList's sort
        // argument; for codes "A|B" it reads "market/etf/list?fundtype=ETF,LOF&code=A|B". The
        // remaining arguments are order 0, yieldwk 1, yield1m 1 and timetosub 200.
        String etfListPath = String.format("%s?fundtype=ETF,LOF&code=%s", "market/etf/list", codes);
        Observable<StockIndexBean> listObservable = getETFList(etfListPath, 0, 1, 1, 200);

        return listObservable.map(new Function<StockIndexBean, List<AllocationBean>>() {
            @Override
            public List<AllocationBean> apply(StockIndexBean stockIndexBean) throws Exception {
                List<StockBean> list1 = stockIndexBean.getData();

                List<AllocationBean> allocationBeen = new ArrayList<>();

                // The output follows the order of the input codes, not of the response. A code
                // absent from the response is left out, and a code given twice appears twice. The
                // first constructor argument is fixed at 1.
                for (String str : strings) {
                    for (StockBean bean : list1) {
                        if (str.equals(bean.getCode())) {
                            AllocationBean allocationBean = new AllocationBean(1,
                                    bean.getCode(), bean.getName(), codeandWeightmap.get(bean.getCode()), bean
                                    .getAsset());
                            allocationBeen.add(allocationBean);
                        }
                    }
                }

                return allocationBeen;
            }
        });
    }

    /**
     * 根据策略id 拼出 StaInfoBean 的list
     * @param ids
     *            以 | 分隔的策略id
     */
    public Observable<List<StaInfoBean>> getStaInfoByStid(String ids) {
        //先对ids 按 | 进行分割
        String[] strings = ids.split("\\|");

        // Token and uid come from the stored login. The token is passed raw because strategyInfo
        // adds the prefix.
        String token = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();

        // Makes one strategyInfo request per id and merges them with flatMap, so the list is in
        // completion order rather than id order. Any failed request fails the whole list, and a
        // duplicate id is requested and listed twice.
        return Observable.fromArray(strings)
                .flatMap(new Function<String, Observable<StrategyInfo>>() {
                    @Override
                    public Observable<StrategyInfo> apply(String s) throws Exception {
                        return strategyInfo(token, uid, s);
                    }
                })
                .map(new Function<StrategyInfo, StaInfoBean>() {
                    @Override
                    public StaInfoBean apply(StrategyInfo strategyInfo) throws Exception {
                        // Only stid and title are kept from each response.
                        return new StaInfoBean(strategyInfo.getStid(), strategyInfo.getTitle());
                    }
                }).toList().toObservable();
    }

    /**
     * 根据策略id 拼出 StaInfoBean 的list
     * @param ids
     *            以 | 分隔的策略id
     */
    public Observable<List<StaInfoBean>> getStaInfoByStid(String ids, String names) {
        //先对ids 按 | 进行分割
        String[] idsStrings = ids.split("\\|");

        // names must split into at least as many parts as ids, because each id takes the name at
        // its own index.
        String[] namesStrings = names.split("\\|");

        //建一个map存id和name
        Map<String, String> codeandName = new LinkedHashMap<>();

        // The map drops repeated ids and keeps the last name, so each distinct id is requested
        // only once.
        for (int i = 0; i < idsStrings.length; i++) {
            codeandName.put(idsStrings[i], namesStrings[i]);
        }

        // Falls back to the raw split ids only when the map is empty.
        String[] stingsStrings = ObjectUtils.isNotEmpty(codeandName) ? codeandName.keySet().toArray
                (new String[codeandName.size()]) : idsStrings;

        String token = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();

        return Observable.fromArray(stingsStrings)
                .flatMap(new Function<String, Observable<StrategyInfo>>() {
                    @Override
                    public Observable<StrategyInfo> apply(String s) throws Exception {
                        return strategyInfo(token, uid, s);
                    }
                })
                .map(new Function<StrategyInfo, StaInfoBean>() {
                    @Override
                    public StaInfoBean apply(StrategyInfo strategyInfo) throws Exception {
                        // The name is matched back by the returned stid, so that stid must equal
                        // the id string that was sent. With ids "7|9" and names "x|y", a response
                        // with stid "9" gets the name "y".
                        StaInfoBean staInfoBean = new StaInfoBean(1,strategyInfo.getStid(), strategyInfo.getTitle()
                                ,codeandName.get(strategyInfo.getStid()));
                        return staInfoBean;
                    }
                }).toList().toObservable();
    }

    /**
     * 根据code 拼出 AllocationBean 的list
     * @param codes
     *            以 | 分隔的代码
     */
    public Observable<List<AllocationBean>> getAllOcByCode(String codes) {
        //先对code按 | 进行分割
        String[] strings = codes.split("\\|");

        // Builds the same list path as the two-argument getAllOcByCode. No weight is given here,
        // and the item type is added.
        String etfListPath = String.format("%s?fundtype=ETF,LOF&code=%s", "market/etf/list", codes);
        Observable<StockIndexBean> listObservable = getETFList(etfListPath, 0, 1, 1, 200);

        return listObservable.map(new Function<StockIndexBean, List<AllocationBean>>() {
            @Override
            public List<AllocationBean> apply(StockIndexBean stockIndexBean) throws Exception {
                List<StockBean> list1 = stockIndexBean.getData();

                List<AllocationBean> allocationBeen = new ArrayList<>();

                for (String str : strings) {
                    for (StockBean bean : list1) {
                        if (str.equals(bean.getCode())) {
                            // The weight is null in this variant, and the bean's type is passed as
                            // the last constructor argument.
                            AllocationBean allocationBean = new AllocationBean(1,
                                    bean.getCode(), bean.getName(), null, bean
                                    .getAsset(),bean.getType());
                            allocationBeen.add(allocationBean);
                        }
                    }
                }
                return allocationBeen;
            }
        });
    }

    public  Observable<List<StockBean>> searchByCode(String markets, String codes){

        //先对code按 | 进行分割
        String[] strings = codes.split("\\|");

        Map<StockBean,String> stockBeans = new HashMap<>();

        // Each code is searched on its own, with markets forwarded as searchStocks' type argument.
        // flatMap merges the results, so the list is in completion order.
        return Observable.fromArray(strings)
                .flatMap(new Function<String, ObservableSource<List<StockBean>>>() {
                    @Override
                    public ObservableSource<List<StockBean>> apply(String code) throws Exception {
                        return searchStocks(markets,code);
                    }
                })
                .flatMap(new Function<List<StockBean>, ObservableSource<StockBean>>() {
                    @Override
                    public ObservableSource<StockBean> apply(List<StockBean> stockBeans1) throws Exception {
                        // Only the first hit for each code is kept, and a code with no hit adds
                        // nothing, so the result can be shorter than the input.
                        if (stockBeans1!=null && !ObjectUtils.isEmpty(stockBeans1)){
                            return Observable.just(stockBeans1.get(0));
                        }else {
                            return Observable.<StockBean>empty();
                        }
                    }
                }).toList().toObservable();
    }

    public Observable<BtTradeInfo>btTradeInfo(String token,int pfid) {
        token = "Token "+token;
        return mService.btTradeInfo(token,pfid);
    }

    public Observable<BtTradeInfo>btTradeInfo(String token,String stid,String range) {
        token = "Token "+token;
        return mService.btTradeInfo(token,stid,range);
    }

    public Observable<StrategyList>strategyRec(String token, String stuid, int total, Integer form, int index){
        // An empty stuid selects the anonymous request with no token; otherwise the prefixed token
        // and stuid are sent. 10 is the default for the last argument, which the next overload
        // lets callers set as slim.
        if (StringUtils.isEmpty(stuid)){
            return mService.strategyRec(total,form,index,10);
        }
        token = "Token "+token;
        return mService.strategyRec(token,stuid,total,form,index,10);
    }

    public Observable<StrategyList>strategyRec(String token, String stuid, int total, Integer form, int index,int
            slim){
        if (StringUtils.isEmpty(stuid)){
            return mService.strategyRec(total,form,index,slim);
        }
        token = "Token "+token;
        return mService.strategyRec(token,stuid,total,form,index,slim);
    }

    public Observable<StrategyList>strategyHot(String token, String stuid, int formindex){
        // Without stuid, null token and null stuid go to the same service method instead of a
        // separate overload.
        if (StringUtils.isEmpty(stuid)){
            return mService.strategyHot(null,null,formindex);
        }
        token = "Token "+token;
        return mService.strategyHot(token, stuid, formindex);
    }

    public Observable<StrategyList>strategyHot(String token, String stuid, int formindex,int total){
        // Same null-token rule as the three-argument strategyHot, with total added.
        if (StringUtils.isEmpty(stuid)){
            return mService.strategyHot(null,null,formindex,total);
        }
        token = "Token "+token;
        return mService.strategyHot(token, stuid, formindex,total);
    }

    public Observable<StrategyList>strategyNew(String token, String stuid, int total){
        if (StringUtils.isEmpty(stuid)){
            return mService.strategyNew(null,null,total);
        }
        token = "Token "+token;
        return mService.strategyNew(token, stuid, total);
    }

    public Observable<StrategyList>strategyDemo(String token, String stuid, int stform, int total){
        // Same rule: an empty stuid sends null for both token and stuid.
        if (StringUtils.isEmpty(stuid)){
            return mService.strategyDemo(null,null,stform,total);
        }
        token = "Token "+token;
        return mService.strategyDemo(token, stuid, stform,total);
    }

    public Observable<StrategyList>strategyVip(String token, String stuid, int stform){
        token = "Token "+token;
        return mService.strategyVip(token,stuid,stform);
    }

    public Observable<StrategyList>strategySVip(String token, String stuid,int stform,int total){
        token = "Token "+token;
        return mService.strategySVip(token,stuid,stform,total);
    }


    public Observable<StrategyList>strategyVip(String token, String stuid, int stform,int total){
        token = "Token "+token;
        return mService.strategyVip(token, stuid, stform,total);
    }

    public Observable<StrategyList>strategyFol(String token, String src,Integer form,int total,int formindex){
        token = "Token "+token;
        return mService.strategyFol(token,src,form,total, formindex);
    }

    public Observable<StrategyList>strategyMine(String token, String uid, Integer form, Integer
            autoup, String        updaterange, String runstatus, String  tradestatus,
                                                String srctypes, String stids, String rebalancemode, String birthtime, Integer showdetail
            , String sortorders, int total, int
            index){
        token = "Token "+token;
        return mService.strategyMine(token,uid,form, autoup, updaterange,runstatus ,
                tradestatus, srctypes, stids,
                rebalancemode, birthtime, showdetail, sortorders, total, index);
    }

    public Observable<StrategyList>strategyMine(String token, String src, Integer form, Integer index,int total, int showdetail){
        token = "Token "+token;
        return mService.strategyMine(token,src,form, index, total, showdetail);
    }

    public Observable<BtTradeInfo>tradeInfo(String token,String src,int total,int index,int showdetail){
        token = "Token "+token;
        return mService.tradeInfo(token,src,total, index, showdetail);
    }

    public Observable<SImTradeInfo>simTradeInfo(String token,int total,int index,int showdetail){
        token = "Token "+token;
        return mService.simTradeInfo(token, total, index, showdetail);
    }

    public Observable<ResultBean>updateNotice(String token,String pfid,String notecycle ){
        token = "Token "+token;
        return mService.updateNotice(token, pfid, notecycle);
    }

    public Observable<ResultBean>updateFilter(String token,String pfid,String notecycle ){
        token = "Token "+token;
        return mService.updateFilter(token, pfid, notecycle);
    }

    public Observable<ResultBean> followst(String token, String uid, String stid, int followop){
        token = "Token "+token;
        return mService.followst(token, uid, stid, followop);
    }

    public Observable<ResultBean> deletest(String token, String uid, String stid){
        token = "Token "+token;
        return mService.deletest(token, uid, stid);
    }

    public Observable<StTagList>tagInfo(String token, String stid){
        token = "Token "+token;
        return mService.tagInfo(token, stid);
    }

    public Observable<StTagStList>tagStListInfo(String token, String tagid,int offset){
        token = "Token "+token;
        // offset is forwarded before tagid, the reverse of this method's order.
        return mService.tagStListInfo(token, offset,tagid);
    }

    public Observable<ResultBean>tagStLisOp(String token, String stid,String tagid,String name,int cmd){
        token = "Token "+token;
        return mService.tagStLisOp(token, stid, tagid, name, cmd);
    }

    public Observable<ResultBean>tagStLisMv(String token, String stid,String tagids,String pftagid,String note){
        token = "Token "+token;
        return mService.tagStLisMv(token, stid, tagids, pftagid, note);
    }

    public  Observable<TagResultBean> tagOp(String token, String tagname, String tagtitle, Integer taglevel, int cmd){
        token = "Token "+token;
        return mService.tagOp(token,tagname,tagtitle,taglevel,cmd);
    }


    public  Observable<StrategyResultBean> createStrategy(String token, String title, String desc, String shaddowid,int
            checkpriceperiod, int leveragerate, String securities, String name, int mode , int assetprotect){
        token = "Token "+token;
        return mService.createStrategy(token,title,desc,shaddowid,checkpriceperiod,leveragerate,securities,name,
                mode,assetprotect);
    }

    public  Observable<StrategyResultBean> createStrategy(String token, String title, String desc, String shaddowid,int
            checkpriceperiod, int leveragerate,int shortseller,int fgid, String securities, String name, int mode , int
            assetprotect){
        token = "Token "+token;
        return mService.createStrategy(token,title,desc,shaddowid,checkpriceperiod,leveragerate,shortseller,fgid,securities,name,
                mode,assetprotect);
    }

    public Observable<StrategyInfo> strategyInfo(String token,String stuid,String stid){
        // Both getStaInfoByStid overloads call this with a raw token, so the prefix is applied
        // once, here.
        token = "Token "+token;
        return mService.strategyInfo(token,stuid,stid);
    }

    public Observable<ResultBean>forceupdate(String token,String ids,String align){
        token = "Token "+token;
        return mService.forceupdate(token,ids,align);
    }

    public Observable<HotSectorBean> hotSector(){
        // Fetches the hot sector list and then fills each item's rate through getHotQuotes, so the
        // two requests run one after the other.
        return mService.hotSector().flatMap(new Function<HotSectorBean, Observable<HotSectorBean>>() {
            @Override
            public Observable<HotSectorBean> apply(HotSectorBean hotSectorBean) throws Exception {
                return getHotQuotes(hotSectorBean);
            }
        });
    };

    public Observable<StrategyRun>strategyRun(String token,String stid,String ranges){
        token = "Token "+token;
        // ranges comes from the caller, while the fourth argument is fixed to "1m|3m|1y".
        return mService.strategyRun(token,stid,ranges,"1m|3m|1y");
    }
    public Observable<NextTrade>nexttrade(String token,String stid){
        token = "Token "+token;
        return mService.nexttrade(token,stid);
    }

    public Observable<NoticeData>noticeInfo(String pfid){
        // Both the uid and the token come from the stored login at call time.
        String loMineUid = UUIDUtils.getLoggedUID();
        String token = "Token "+AuthUitls.getToken();
        return mService.noticeInfo(token,loMineUid,pfid);
    }

    public Observable<NoticeData>noticePfInfo(String pfid){
        String loMineUid = UUIDUtils.getLoggedUID();
        String token = "Token "+AuthUitls.getToken();
        return mService.noticePfInfo(token,loMineUid,pfid);
    }

    public Observable<ResultBean>noticeUpdate(String pfid,int allnote,int modeltype,String rate,String pf30rate){
        // Same stored-login source, and the five notice settings pass through unchanged.
        String loMineUid = UUIDUtils.getLoggedUID();
        String token = "Token "+AuthUitls.getToken();
        return mService.noticeUpdate(token,loMineUid,pfid,allnote,modeltype,rate,pf30rate);
    }

    public Observable<ResultBean>noticePfUpdate(String pfid,int allnote,int modeltype,String rate,String pf30rate){
        String loMineUid = UUIDUtils.getLoggedUID();
        String token = "Token "+AuthUitls.getToken();
        return mService.noticePfUpdate(token,loMineUid,pfid,allnote,modeltype,rate,pf30rate);
    }

    public Observable<BackTestModelResult> strategyReport(String token,String stid){
        token = "Token "+token;
        // The range list is fixed to "1m|3m|1y|3y", longer than the fixed list in strategyRun.
        return mService.strategyReport(token, stid, "1m|3m|1y|3y");
    }

    public Observable<WeixinList> weixinList(){
        // Uid and token are read from the stored login instead of being passed in.
        String mineloginuid = UUIDUtils.getLoggedUID();
        String token = "Token "+AuthUitls.getToken();
        return mService.weixinList(token, mineloginuid);
    }

    public Observable<BatchTaskReport> batchReport(String token,int taskid){
        token = "Token "+token;
        return mService.batchReport(token,taskid);
    }
    public Observable<BatchInfoResult> batchnfo(String token,int taskid){
        token = "Token "+token;
        return mService.batchInfo(token,taskid);
    }
    public Observable<BatchParaResult> batchPara(String token, int taskid, int parantaskid){
        token = "Token "+token;
        return mService.batchPara(token,taskid,parantaskid);
    }

    public Observable<TradeSchedule> strategyTradeSchedule(String token, String stid){
        token = "Token "+token;
        return mService.strategyTradeSchedule(token,stid);
    }

    public  Observable<StrategyPara> strategyPara(String token, String stid,String ptype){
        token = "Token "+token;
        return mService.strategyPara(token, stid, ptype);
    }

    public Observable<StDebugIndData> strategDebug(String token, String stid,String ktype,String count){
        token = "Token "+token;
        return mService.strategyDebug(token, stid, ktype,count);
    }


    public Observable<List<StrategyModel>>strategyModel(int align){
        // Anonymous calls leave out the token; both paths send version "5.6.0".
        if (AuthUitls.hasAuth()) {
            String token = "Token " + AuthUitls.getToken();
            return mService.strategyModel(token,align,"5.6.0");
        }
        return mService.strategyModel( align,"5.6.0");
    }

    public Observable<ResultBean>modifyStrategy(String token,String stid,String title,String desc,String shaddowid,
                                                int checkprice,int shortseller,String name,int mode){
        token = "Token "+token;
        return mService.modifyStrategy(token, stid, title, desc, shaddowid, checkprice, shortseller,
                name, mode);
    }

    public Observable<ResultBean>modifyStrategy(String token,String stid,String title,String desc,String shaddowid,
                                                int checkprice,int shortseller,int fgid,Integer weekmonth,String name,int mode){
        token = "Token "+token;
        // mode is boxed with Integer.valueOf to fit the service overload's parameter.
        return mService.modifyStrategy(token, stid, title, desc, shaddowid, checkprice, shortseller, fgid, weekmonth,
                name,Integer.valueOf(mode));
    }

    public Observable<IndicatorListBean>indicatorList(String token,int mode){
        token = "Token "+token;
        return mService.indicatorList(token, mode);
    }

    public Observable<IndInfoBean>indicatorInfo(String token,int indid){
        token = "Token "+token;
        return mService.indicatorInfo(token, indid);
    }

    public Observable<IndInfoBean>indicatorInfo(String token,String para){
        token = "Token "+token;
        return mService.indicatorInfo(token, para);
    }

    public Observable<StrategyNum>strategyNum(String token,String groupname){
        token = "Token "+token;
        return mService.strategyNum( token, groupname);
    }

    public Observable<UserOpBean> userOpInfo(String token,String group, int classid, int alignby) {
        token = "Token "+token;
        return mService.userOpInfo(token,group, classid, alignby);

    }

    public Observable<ResultBean> updateUserOp(String token,String ktypeinfo, int alignby, String windinfo, String
            priceinfo){
        token = "Token "+token;
        return mService.updateUserOp(token,ktypeinfo, alignby, windinfo, priceinfo);
    }

    public Observable<ResultBean> updateKLSetting(String token,String code,String kttail,String windinfo, String
            priceinfo){
        token = "Token "+token;
        return mService.updateKLSetting(token,code, kttail, windinfo, priceinfo);
    }

    public Observable<KLParamBean> listKLSetting(String token,String code){
        token = "Token "+token;
        return mService.listKLSetting(token,code);
    }

    public Observable<GroupList> groupList(){
        // Logged-in users send token and uid from the stored login; otherwise a request with no
        // arguments is made.
        if (AuthUitls.hasAuth()) {
            String token = "Token " + AuthUitls.getToken();
            String uid = UUIDUtils.getLoggedUID();
            return mService.grouplist(token, uid);
        }
        return mService.grouplist();
    }

    public  Observable<ResultBean> updateGroup(String token, String glist, String uuid, String group_name){
        token = "Token "+token;
        return mService.updateGroup(token,glist,uuid,group_name);
    }

    public Observable<PremiumListResult> premiumDay(String code, int order, int k){
        return mService.premiumDay(code,order,k);
    }

    public Observable<UnitDayListResult> unitDay(String code, int order, int k){
        return mService.unitDay(code,order,k);
    }

    public Observable<ResultBean> updateExtOp(String token,String glist, int opt, String analysis, String retrace){
        token = "Token "+token;
        return mService.updateExtOp(token,glist, opt, analysis, retrace);
    }

    public Observable<MasterFilterResult> doMasterFilter(String token, String nlist, int alignby, String ip2yl, String
            ip2yh, String fy1y2gl, String fy3y2gl, String auth500LS,
                                                         String continuousLosses, String continuousWinnings, String
                                                                 closeToHigh, String IQR, String findmax,
                                                         String lastfindtime,int offset,int limit,int type,int fgid){

        // A non-empty token selects the full request. The anonymous request leaves out both token
        // and nlist and passes the remaining filters in the same order.
        if (!StringUtils.isEmpty(token)) {
            token = "Token "+token;
            return mService.doMasterFilter(token,
                    nlist,
                    alignby,
                    ip2yl,
                    ip2yh,
                    fy1y2gl,
                    fy3y2gl,
                    auth500LS,
                    continuousLosses,
                    continuousWinnings,
                    closeToHigh,
                    IQR,
                    findmax,
                    lastfindtime,
                    offset,
                    limit,
                    type,
                    fgid);
        }
        return mService.doMasterFilter( alignby, ip2yl, ip2yh, fy1y2gl, fy3y2gl, auth500LS,
                continuousLosses, continuousWinnings, closeToHigh, IQR, findmax,
                lastfindtime,offset,limit,type,fgid);
    }

    public Observable<MasterFilterResult> doCodeFilter(String token, String nlist, int alignby,String code,int
            offset,int limit){

        // The anonymous call lists code before alignby, while the logged-in call lists alignby
        // before code.
        if (!StringUtils.isEmpty(token)) {
            token = "Token "+token;
            return mService.doCodeFilter(token,
                    nlist,
                    alignby,
                    code,
                    offset,
                    limit);
        }
        return mService.doCodeFilter( nlist, code, alignby,offset,limit);
    }

    public Observable<ParaIndlist>indlist(String token, String glist){
        token = "Token "+token;
        return mService.indlist(token,glist);
    }

    public Observable<ParaValuelist>valuelist(String token, String glist){
        token = "Token "+token;
        return mService.valuelist(token,glist);
    }

    public Observable<ParaStocklist>stocklist(String token, String glist){
        token = "Token "+token;
        return mService.stocklist(token,glist);
    }

    public Observable<TaskBatchlist>batchlist(String token, String glist, int offset){
        token = "Token "+token;
        // A fixed 20 is sent after offset as the last argument.
        return mService.batchlist(token,glist,offset,20);
    }

    public Observable<TaskBatchlist>timerBatchlist(String token, String glist,int time, int offset){
        // Unlike the K-line timers, a new batchlist request is built on every tick. The token is
        // passed raw because batchlist adds the prefix, and offset stays the same on every tick.
        return Observable.interval(time,TimeUnit.SECONDS).flatMap(new Function<Long, ObservableSource<TaskBatchlist>>() {
            @Override
            public ObservableSource<TaskBatchlist> apply(Long aLong) throws Exception {
                return batchlist(token,glist,offset);
            }
        });
    }

    public Observable<MoneyLimit>moneyLimit(String token, String uid, String pf30rate){
        token = "Token "+token;
        return mService.moneyLimit( token,uid, pf30rate);
    }

    public Observable<StockCalcResult>stocknum(String token, String uid, String pf30rate, long betamount){
        token = "Token "+token;
        return mService.stocknum( token,uid, pf30rate, betamount);
    }

    public Observable<SectorListResult>sectorlist(int num){
        return mService.sectorlist(num);
    }

   public  Observable<RotationChartResult> roChart(String token){
       token = "Token "+token;
       // The range list is fixed to "1m|3m|1y|3y", as in strategyReport.
       return mService.roChart(token,"1m|3m|1y|3y");
   };

    public  Observable<StLevelChartResult> stlevelChart(String token,int stid){
       token = "Token "+token;
       return mService.stlevelChart(token,stid);
   };


    public  Observable<StLevelInfoResult> stlevelInfo(String token, int stid){
        token = "Token "+token;
        return mService.stlevelInfo(token,stid);
    };

    public Observable<RotationList> roList(String token, String etfcode, int total){
        token = "Token "+token;
        return mService.roList(token,etfcode,total);
    };

    public Observable<RotationScore> roScore(String token, String etfcode){
        token = "Token "+token;
        return mService.roScore(token,etfcode);
    };

    public Observable<RotationNum> ronum(String token, String etfcode){
        token = "Token "+token;
        return mService.ronum(token,etfcode);
    };

    public Observable<SimilarNum> simnum(String token, String etfcode){
        token = "Token "+token;
        return mService.simnum(token,etfcode);
    };

    public  Observable<ResultBean> followro(String token, String etfcode, String notecycle,int
            mode){
        token = "Token "+token;
        return mService.followro(token,etfcode, notecycle,mode);
    };

    public  Observable<UserIndCreateBean> userIndCreate(String token, String title, String formula, String type){
        token = "Token "+token;
        return mService.userIndCreate(token,title, formula,type);
    };

    public  Observable<UserIndListBean> userindList(String token, String offset, String limit){
        token = "Token "+token;
        // offset and limit go out as strings, followed by the fixed values 1 and 100.
        return mService.userindList(token,offset, limit,1,100);
    };

    public  Observable<UserIndListBean> userindList(String token, String offset, int type,int scope){
        token = "Token "+token;
        return mService.userindList(token,offset, type,scope);
    };

    public  Observable<ResultBean> delinduser(String token, String indid, int mode){
        token = "Token "+token;
        return mService.delIndUser(token,indid, mode);
    };

    public  Observable<IndUserBean> indUserInfo(String token, int indid){
        token = "Token "+token;
        return mService.indUserInfo(token,indid);
    };

    public  Observable<ResultBean> indUserModify(String token, int indid,String title, String desc, String formula){
        token = "Token "+token;
        return mService.indUserModify(token,indid, title, desc, formula);
    }

    public Observable<VoucherList> voucherList(String token, String ptype, String page, String pagesize){
        token = "Token "+token;
        return mService.voucherList(token,ptype, page, pagesize);
    }

    public Observable<VoucherList> voucherList(String token, String uid, String loginuid, String ptype, String status){
        token = "Token "+token;
        return mService.voucherList(token,uid, loginuid, ptype, status);
    }



    public  Observable<FansList> fansList(String token, String page, String pagesize,int num){
        token = "Token "+token;
        return mService.fansList(token,page, pagesize,num);
    }

    public  Observable<FansList> memberList(String token, String uid, String loginuid,int mode){
        token = "Token "+token;
        return mService.memberList(token,uid, loginuid,mode);
    }


    public  Observable<QzPayrecord> qzPayrecord(String token, String useruid, String qzid){
        token = "Token "+token;
        return mService.qzPayrecord(token,useruid,qzid);
    }

    public Observable<ResultBean> voucherUse(String token, String code, int op){
        token = "Token "+token;
        return mService.voucherUse(token,code, op);
    }

    public Observable<ResultBean> voucherPopup(String token, String mineloginuid){
        token = "Token "+token;
        return mService.voucherPopup(token,mineloginuid);
    }

    public Observable<ResultBean> imPerm(String token, String mineloginuid, String fuid){
        token = "Token "+token;
        return mService.imPerm(token, mineloginuid, fuid);
    }

    public Observable<UserHomeBean> getUserHome(String token, String uid, String mineloginuid){
        token = "Token "+token;
        return mService.getUserHome(token, uid, mineloginuid);
    }

    public Observable<ResultBean> followUser(String token, String mineloginuid, String fuid, int followop){
        token = "Token "+token;
        return mService.followUser(token,mineloginuid,fuid,followop);
    }

    public Observable<SimMineResult> simMine(String token, String mineloginuid){
        token = "Token "+token;
        return mService.simMine(token, mineloginuid);
    }

    public Observable<SimStatsResult> simStats(String token, String mineloginuid, int window){
        token = "Token "+token;
        return mService.simStats(token, mineloginuid, window);
    }

    public Observable<ResultBean>simOp(String token, String spid, int cmd, int invest){
        token = "Token "+token;
        return mService.simOp(token,spid, cmd, invest);
    }

    public Observable<SimInfoResult>simInfo(String token, String mineloginuid, String spids){
        token = "Token "+token;
        return mService.simInfo(token,mineloginuid,spids);
    }

    public Observable<ResultBean>refundQz(String token, String useruid,String qzuid, String orderid, String text){
        token = "Token "+token;
        return mService.refundQz(token,useruid,qzuid,orderid,text);
    }

    public Observable<StrategyList> strank(String stids, int total) {
        // Anonymous request: stids and total pass straight through with no token.
        return mService.strank(stids, total);
    }

    public Observable<FaqList> faqIndex(){
        return mService.faqIndex();
    }
}
