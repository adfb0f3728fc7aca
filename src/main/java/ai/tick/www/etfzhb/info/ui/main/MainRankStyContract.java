/*
 * Pairs a presenter that fetches strategy rankings with a view. The presenter fetches them by
 * ranking type, as a combined set across several rankings, or from a hot list. The view receives a
 * combined ranking or a strategy list, or null on failure.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.info.bean.MainStRank;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface MainRankStyContract {

    interface Presenter extends BaseContract.BasePresenter<View> {


        void getData(int type);

        void getData();

        void getFolData();
    }


    interface View extends BaseContract.BaseView {

        void loadData(MainStRank stRank);

        void loadStrategyData(StrategyList strategyList);

    }

}
