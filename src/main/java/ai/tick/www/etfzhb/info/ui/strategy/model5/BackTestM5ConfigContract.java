/*
 * Defines the contract between the backtest configuration screen and its presenter. Each Presenter
 * request has one View callback that receives its outcome: getData goes to loadModelPara, getModel
 * to loadModelName, getStrategyNum to loadStrategyNum, submitModel5 to loadModelData,
 * getSubStaInfoByStid to loadStaInfo, and getSearchStocks to loadSearchResult. The presenter
 * implementation passes null to these callbacks when a request fails.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model5;

import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.bean.StaInfoBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.bean.StrategyModel;
import ai.tick.www.etfzhb.info.bean.StrategyNum;
import ai.tick.www.etfzhb.info.bean.StrategyPara;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.util.List;

public interface BackTestM5ConfigContract {
    interface Presenter extends BaseContract.BasePresenter<BackTestM5ConfigContract.View> {

        void getData(String substid);

        void getStrategyNum();

        void submitModel5(String substid, String title, String position, String benchmark, String atti_l, String atti_r);

        void getModel(int qut);

        void getSubStaInfoByStid(String st_id, String key);

        void getSearchStocks(String keyword);
    }

    interface View extends BaseContract.BaseView {

        void loadModelPara(StrategyPara strategyPara);

        void loadModelName(List<StrategyModel> strategyModels);

        void loadStrategyNum(StrategyNum strategyNum);

        void loadModelData(BackTestModelResult backTestModel);

        void loadStaInfo(List<StaInfoBean> list);

        void loadSearchResult(List<StockBean> data);
    }
}
