/*
 * Pairs each request of the backtest config screen with the view callback that receives its
 * result. The presenter in this package answers getData with loadModelPara, getModel with
 * loadModelName, getStrategyNum with loadStrategyNum and submitModel6 with loadModelData. It
 * answers getSubStaInfoByStid with loadStaInfo and getSearchStocks with loadSearchResult.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model6;

import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.bean.StaInfoBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.bean.StrategyModel;
import ai.tick.www.etfzhb.info.bean.StrategyNum;
import ai.tick.www.etfzhb.info.bean.StrategyPara;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.util.List;

public interface BackTestM6ConfigContract {

    /**
     * The presenter calls each of these with null when its request fails, so implementations must
     * accept a null argument.
     */
    interface View extends BaseContract.BaseView {
        void loadModelPara(StrategyPara data);

        void loadModelName(List<StrategyModel> data);

        void loadStrategyNum(StrategyNum data);

        void loadModelData(BackTestModelResult data);

        void loadStaInfo(List<StaInfoBean> data);

        void loadSearchResult(List<StockBean> data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData(String strategyId);

        void getModel(int sid);

        void getStrategyNum();

        /**
         * All twelve values travel as strings; the implementation forwards them by position to the
         * backtest service.
         */
        void submitModel6(String substId, String name, String interval, String timeSet, String limit, String maxPos, String opt, String replaceCode,
                          String tradeTime, String benchmark, String priModelId, String substModelId);

        void getSubStaInfoByStid(String subStId);

        void getSearchStocks(String code);
    }
}
