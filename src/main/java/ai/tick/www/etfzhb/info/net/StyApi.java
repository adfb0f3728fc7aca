/*
 * Wraps StyApiService for strategy backtests, batch strategy creation, strategy updates and period
 * statistics, and for creating, updating and querying simulated follows. Each method turns its
 * token into an Authorization value by putting "Token " in front, then forwards the call and
 * returns the service's Observable. The backtest methods also add a fixed "show" value of
 * "1m|3m|1y|3y". wxMsg and simNextTrade take no token argument and read it from AuthUitls instead.
 * As with NewsApi, one shared instance is reached through getInstance.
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
import ai.tick.www.etfzhb.utils.AuthUitls;

import io.reactivex.Observable;

/**
 * 策略相关接口
 */
public class StyApi {
    /**
     * Filled by the first getInstance call and returned by every later one.
     */
    public static StyApi sInstance;
    private StyApiService mService;


    public StyApi(StyApiService service) {
        mService = service;
    }

    /**
     * Keeps the service from the first call and ignores the argument after that.
     */
    public static StyApi getInstance(StyApiService service) {
        if(sInstance == null) {
            sInstance = new StyApi(service);
        }
        return sInstance;
    }

    /**
     * 策略回测
     */
    public Observable<BackTest1Result> backtest1(String token, String uid, String code, String name, String postion, int rebalanceTime,int rebalanceBand,String benchmark,String starttime,String endtime) {
        // A token "abc" becomes "Token abc". A null token becomes the literal text "Token null",
        // because Java string concatenation turns null into "null".
        token = "Token " + token;
        // The trailing "1m|3m|1y|3y" is the fixed "show" field; model1, model3, model4, model5 and
        // model6 send the same value.
        return mService.backtest1(token, uid, code, name, postion,rebalanceTime,rebalanceBand, benchmark, starttime, endtime,"1m|3m|1y|3y");
    }

    public Observable<BackTestModelResult> model5(String token, String uid, String substid, String position, String benchmark, String starttime, String endtime) {
        token = "Token " + token;
        return mService.model5(token, uid, substid, position, benchmark, starttime, endtime,"1m|3m|1y|3y");
    }

    public Observable<BackTestModelResult> model6(String token, String uid, String substid, String interval, String timeset, String limit, String maxpos, String opt,String replacecode, String tradetime, String benchmark, String starttime, String endtime,String initcap) {
        token = "Token " + token;
        return mService.model6(token, uid, substid, timeset, limit, maxpos, opt, replacecode,tradetime, benchmark, starttime, endtime, initcap,"1m|3m|1y|3y");
    }

    public Observable<BackTestModelResult> model1(String token, String uid, String code, String name, String postion, int rebalanceTime,String timeset,int rebalanceBand,String benchmark,String starttime,String endtime) {
        token = "Token " + token;
        return mService.model1(token, uid, code, name, postion,rebalanceTime,timeset,rebalanceBand, benchmark, starttime, endtime,"1m|3m|1y|3y");
    }

    /**
     * The filters argument is sent in the form field named "code"; model4 does the same.
     */
    public Observable<BackTestModelResult> model3(String token, String uid, String filters, String benchmark, String buyrules, String sellrules,String fixedstop,String trailingstop,String tradetime,String starttime,String endtime) {
        token = "Token " + token;
        return mService.model3(token, uid, filters, benchmark, buyrules, sellrules,fixedstop,trailingstop,tradetime, starttime, endtime,"1m|3m|1y|3y");
    }

    public Observable<BackTestModelResult> model4(String token, String uid, String filters, String replacecode, String buyrules, String sellrules,String rank,String benchmark,String tradetime,String starttime,String endtime) {
        token = "Token " + token;
        return mService.model4(token, uid, filters, replacecode, buyrules, sellrules,rank,benchmark,tradetime, starttime, endtime,"1m|3m|1y|3y");
    }

    /**
     * Same as the overload above, plus a "debug" form field placed between tradetime and
     * starttime.
     */
    public Observable<BackTestModelResult> model4(String token, String uid, String filters, String replacecode, String buyrules, String sellrules,String rank,String benchmark,String tradetime,String starttime,String endtime,String debug) {
        token = "Token " + token;
        return mService.model4(token, uid, filters, replacecode, buyrules, sellrules,rank,benchmark,tradetime,debug, starttime, endtime,"1m|3m|1y|3y");
    }

    /**
     * Sends only uid and stid, with no show value.
     */
    public Observable<StrategyRun> ansyncUpdate(String token, String uid, String stid) {
        token = "Token " + token;
        return mService.ansyncUpdate(token, uid, stid);
    }

    public Observable<PeriodStatsResult> period(String token, String stid) {
        token = "Token " + token;
        return mService.period(token, stid);
    }

    /**
     * Passes all 19 values through in the service's parameter order, each as a form field of the
     * same name.
     */
    public Observable<BatchCreateResult> batchcreate(String token, String uid, String stid,String type,String target,String indfunc,String parapos,String parainfo,String ruletype,String rulenumber,String max,String min,String step,String code,String extid,String sysid,String listdate,String avgamount,String current) {
        token = "Token " + token;
        return mService.batchcrreate(token, uid, stid,type,target,indfunc,parapos,parainfo,ruletype,rulenumber,max,min,step,code,extid,sysid,listdate,avgamount,current);
    }

    public Observable<ResultBean> wxMsg(String uid,String title,String name,String remark) {
        // Gets the token from AuthUitls at call time instead of from a parameter, then adds the
        // same "Token " prefix.
        String token = "Token " + AuthUitls.getToken();
        return mService.wxMsg(token,uid,title,name,remark);
    }

    public Observable<SimNextTrade> simNextTrade(int followid) {
        String token = "Token " + AuthUitls.getToken();
        return mService.simNextTrade(token,followid);
    }

    /**
     * initpos is sent as an int form field, and initcap as a string.
     */
    public Observable<FollowOpBean> simCreate(String token, String uid, String stid, int initpos,String timeset,String initcap) {
        token = "Token " + token;
        return mService.simCreate(token,uid,stid,initpos,timeset,initcap);
    }

    public Observable<FollowOpBean> simUpdate(String token, String uid, String followid, String timeset,String cash,String tradeset) {
        token = "Token " + token;
        return mService.simUpdate(token,uid,followid,timeset,cash,tradeset);
    }

}
