/*
 * Declares the strategy-selection screen's view and presenter. stragegyInfo takes the adapter and
 * row position along with the strategy id, so the reply can reach loadStrategyInfo with the same
 * adapter and position. The first page of search results and later pages reach the view through
 * separate calls.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model5;

import ai.tick.www.etfzhb.info.bean.StaSearchBean;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public interface SetStaContract {

    interface View extends BaseContract.BaseView {
        void loadSearchData(List<StaSearchBean> data);

        void loadMoreSearchData(List<StaSearchBean> data);

        void loadStrategyInfo(BaseQuickAdapter adapter, StrategyInfo strategyInfo, int position);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getSearchResult(String search, String pageNum, int pageSize);

        void getSearchResult(String token, String search, String pageNum, int pageSize);

        /**
         * 获取策略详细信息
         */
        void stragegyInfo(BaseQuickAdapter adapter, int position, String stid);
    }

}
