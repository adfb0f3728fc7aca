/*
 * Pairs a view and presenter for a paged strategy list. getMineWzSt asks for one page. The view
 * gets the first page through loadStrategyData and later pages through loadMoreStrategyData.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface    QzStListContract {

    interface View extends BaseContract.BaseView {

        void loadStrategyData(StrategyList strategyList);

        void loadMoreStrategyData(StrategyList strategyList);
    }

    interface Presenter extends BaseContract.BasePresenter<QzStListContract.View> {

        void getMineWzSt(String uid, int pageNum, int numPerPage);
    }
}
