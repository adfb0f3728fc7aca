/*
 * Pairs the model-4 backtest setup screen with its presenter. Each presenter request answers by
 * calling one matching load method on the view, and the implementation shown passes null to that
 * same method on failure.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model4;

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

public interface BackTestM4ConfigContract {

    interface View extends BaseContract.BaseView {
        /**
         * listData and e are alternatives: success passes the result with a null error, and
         * failure passes null data with any parsed error body, which may itself be null.
         */
        void loadModelData(BackTestModelResult listData, ExceptionBean e);
        void loadModelName(List<StrategyModel> list);
        void loadModelPara(StrategyPara data);
        void loadStrategyNum(StrategyNum num);
        void loadResultBean(ResultBean result);
        void loadSearchResult(List<StockBean> list);
        void loadAlloc(List<AllocationBean> list);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData(String version);
        void getStrategyNum();
        void getSearchStocks(String keyword);
        void getModel(int i);
        /**
         * The implementation records only the uid and the first eight arguments in Constants.para;
         * extra8 and extra9 go only to the request.
         */
        void submitModel(String code, String replaceCode, String buyRules, String sellRules, String rank, String benchmark, String tradetime, String extra8, String extra9);
        void getAllOcByCode(String code);
        void updateOpt(int opt, String opcode, String opcode_name);
    }
}
