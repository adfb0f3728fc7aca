/*
 * Contract between the strategy-picker screen and its presenter. The presenter fetches search
 * results, own strategies by page, and one strategy's details. The view gets each result through a
 * matching load callback, with the position passed back for details.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.bean.StaSearchBean;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.util.List;

public interface QzSetStaContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getSearchResult(String keyword, int pageNum);

        void strategyMine(int pageNum);

        void stragegyInfo(int position, String stid);
    }

    interface View extends BaseContract.BaseView {

        void loadSeachData(List<StaSearchBean> datas);

        void loadStrategyData(StrategyList datas);

        void loadMoreStrategyData(StrategyList datas);

        void loadStrategyInfo(StrategyInfo info, int positon);
    }
}
