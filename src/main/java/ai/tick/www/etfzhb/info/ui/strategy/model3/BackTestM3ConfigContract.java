/*
 * Defines the contract between the back-test configuration screen and its presenter. Each
 * Presenter request has a matching View callback that receives the loaded data, or null when the
 * request fails.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model3;

import ai.tick.www.etfzhb.info.bean.AllocationBean;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.bean.ExceptionBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.bean.StrategyModel;
import ai.tick.www.etfzhb.info.bean.StrategyNum;
import ai.tick.www.etfzhb.info.bean.StrategyPara;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.util.List;

public interface BackTestM3ConfigContract {
  interface Presenter extends
      BaseContract.BasePresenter<BackTestM3ConfigContract.View> {

    void getData(String code);
    void getSearchStocks(String content);
    void getStrategyNum();
    void getModel(int id);
    /**
     * All rule and stop settings are passed as strings, and the implementation forwards them
     * unchanged to the back-test request.
     */
    void submitModel(String code,String bench_code,String buy_model,String sell_model,String fix
        ,String tractor,String tradeDay,String buyRule,String sellRule);
    void getAllOcByCode(String code);
    void updateOpt(int opt, String code, String type);
  }

  interface View extends
      BaseContract.BaseView {

    void loadModelPara(StrategyPara bean);

    void loadSearchResult(List<StockBean> bean);

    void loadStrategyNum(StrategyNum num);

    void loadModelName(List<StrategyModel> modelList);

    /**
     * Receives either a result with a null error, or a null result with an error that may itself
     * be null.
     */
    void loadModelData(BackTestModelResult result, ExceptionBean massage);

    void loadAlloc(List<AllocationBean> data);

    void loadResultBean(ResultBean bean);
  }
}
