/*
 * Fetches the data the backtest configuration screen needs and submits the backtest itself through
 * two injected API services. Each public method builds one request, switches threads with
 * RxSchedulers.applySchedulers, and ties the subscription to the view's lifecycle with bindToLife.
 * It then reports through a single View callback: the parsed body on success, or null on failure.
 * getData, getStrategyNum, submitModel5 and getSearchStocks read the logged-in uid fresh on each
 * call. submitModel5 also stores a summary of the submitted parameters in the shared
 * Constants.para, which the result screen reads when saving the strategy.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model5;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.bean.StaInfoBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.bean.StrategyModel;
import ai.tick.www.etfzhb.info.bean.StrategyNum;
import ai.tick.www.etfzhb.info.bean.StrategyPara;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import java.util.List;

import javax.inject.Inject;

public class BackTestM5ConfigPresenter extends BasePresenter<BackTestM5ConfigContract.View>
        implements BackTestM5ConfigContract.Presenter {

    private static final String TAG = "TradePresenter";
    SysApi sysApi;
    StyApi styApi;

    @Inject //标记构造方法 自动创建对象
    public BackTestM5ConfigPresenter(SysApi sysApi, StyApi styApi) {
        this.sysApi = sysApi;
        this.styApi = styApi;
    }

    @Override
    public void getData(String substid) {
        // A detached presenter has no view to report to, so the request is not started at all.
        if (mView == null) {
            return;
        }

        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();

        // Failure still calls loadModelPara, with null, so the view must treat null as the failed
        // case.
        sysApi.strategyPara(token, uid, substid).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StrategyPara>() {
                    @Override
                    public void onSuccess(StrategyPara strategyPara) {
                        mView.loadModelPara(strategyPara);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadModelPara(null);
                    }
                });

    }


    @Override
    public void getModel(int qut) {
        // getModel sends only qut, with no uid or token; the returned list fills the view through
        // loadModelName.
        if (mView == null)
            return;
        sysApi.strategyModel(qut).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StrategyModel>>() {

                    @Override
                    public void onSuccess(List<StrategyModel> models) {
                        mView.loadModelName(models);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadModelName(null);
                    }
                });
    }

    @Override
    public void getStrategyNum() {
        if (mView == null) {
            return;
        }

        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        // The counts reach the view through loadStrategyNum, or null on failure.
        sysApi.strategyNum(token, uid).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StrategyNum>() {
                    @Override
                    public void onSuccess(StrategyNum strategyNum) {
                        mView.loadStrategyNum(strategyNum);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadStrategyNum(null);
                    }
                });

    }

    @Override
    public void submitModel5(String substid, String title, String backtest_data,
                             String benchmark_id, String atti_l, String atti_r) {
        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        // Example: uid u1, substid s9, title Mix, backtest_data p and benchmark_id b give
        // "uid=u1&substid=s9&title=Mix&position=p&benchmark=b"; the values are inserted exactly as
        // passed.
        String para = String.format("uid=%s&substid=%s&title=%s&position=%s&benchmark=%s",
                uid, substid, title, backtest_data, benchmark_id);
        // This global is written before the request starts, so it holds the latest submitted
        // parameters even if the backtest then fails.
        Constants.para = para;
        // title is kept only in Constants.para; the request itself carries substid, backtest_data,
        // benchmark_id and both atti values.
        styApi.model5(token, uid, substid, backtest_data, benchmark_id, atti_l, atti_r)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BackTestModelResult>() {
                    @Override
                    public void onSuccess(BackTestModelResult backTestModel) {
                        mView.loadModelData(backTestModel);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadModelData(null);
                    }
                });

    }

    @Override
    public void getSubStaInfoByStid(String stid, String key) {
        // This call sends neither uid nor token, only the strategy id and the key; the list or
        // null goes to loadStaInfo.
        sysApi.getStaInfoByStid(stid, key).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StaInfoBean>>() {
                    @Override
                    public void onSuccess(List<StaInfoBean> staInfoBeans) {
                        mView.loadStaInfo(staInfoBeans);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadStaInfo(null);
                    }
                });
    }

    @Override
    public void getSearchStocks(String keyword) {
        if (mView == null) {
            return;
        }
        String uid = UUIDUtils.getLoggedUID();
        // The search sends the uid but no token; the matches or null go to loadSearchResult.
        sysApi.searchByCode(uid, keyword).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StockBean>>() {
                    @Override
                    public void onSuccess(List<StockBean> list) {
                        mView.loadSearchResult(list);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadSearchResult(null);
                    }
                });
    }
}
