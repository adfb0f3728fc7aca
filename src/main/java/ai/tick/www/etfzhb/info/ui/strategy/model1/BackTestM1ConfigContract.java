/*
 * Declares the two sides of the model-1 backtest setup screen. The presenter starts requests for
 * strategy parameters, the model list, the strategy count, the backtest submit, allocations for a
 * code and a code search. Each result comes back through the matching load method on the view.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model1;

import ai.tick.www.etfzhb.info.bean.AllocationBean;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.bean.StrategyModel;
import ai.tick.www.etfzhb.info.bean.StrategyNum;
import ai.tick.www.etfzhb.info.bean.StrategyPara;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.util.List;

/**
 * 回测配置视图与P层接口
 */
public interface BackTestM1ConfigContract {
    /**
     * Every load method must accept null, because the presenter calls it with null when its
     * request fails.
     */
    interface View extends BaseContract.BaseView {
        void loadModelPara(StrategyPara para);
        void loadModelName(List<StrategyModel> strategyModels);
        void loadStrategyNum(StrategyNum strategyNum);
        void loadModelData(BackTestModelResult result);
        void loadAlloc(List<AllocationBean> retList);
        void loadSearchResult(List<StockBean> retList);
    }

    interface Presenter extends BaseContract.BasePresenter<BackTestM1ConfigContract.View>{
        void getData(String strategyId);

        void getModel(int modelType);

        void getStrategyNum();

        void submitModel1(String code, String name, String position, int rebalancetime,
                          String timeset, int rebalanceband, String benchmark,
                          String IsBuyInAfternoon, String IsTrade);

        void getAllOcByCode(String code,String market);

        void getSearchStocks(String code);
    }
}
