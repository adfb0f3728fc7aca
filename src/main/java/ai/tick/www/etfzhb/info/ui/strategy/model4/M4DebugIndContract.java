/*
 * Pairs the model-4 debug screen's view with its presenter. Each presenter request answers through
 * one view callback: getData through loadModelPara, getDebugINfo through loadDebugInfo, and
 * submitModel through loadModelData. In the presenter shown, failures arrive as null, and
 * loadModelData's second argument carries a parsed server error when one can be read.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model4;

import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.bean.ExceptionBean;
import ai.tick.www.etfzhb.info.bean.StDebugIndData;
import ai.tick.www.etfzhb.info.bean.StrategyPara;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface M4DebugIndContract {
    interface View extends BaseContract.BaseView {

        void loadModelData(BackTestModelResult result, ExceptionBean args);

        void loadModelPara(StrategyPara para);

        void loadDebugInfo(StDebugIndData data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getData(String uid, String stid);

        void submitModel(String code, String replaceCode, String buyRules, String sellRules, String rank, String tranbuy, String tradetime, String days, String date, String stid);

        void getDebugINfo(String uid, String stid, String date);
    }
}
