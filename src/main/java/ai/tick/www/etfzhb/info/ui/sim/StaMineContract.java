/*
 * Defines both sides of the strategy-list screen. The view receives a first page, further pages,
 * or the details of one strategy. The presenter issues the paged search and the detail request.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.info.bean.StaSearchBean;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public interface StaMineContract {

    interface View extends BaseContract.BaseView {

        void loadSearchData(List<StaSearchBean> staSearchBeanList);

        void loadMoreSearchData(List<StaSearchBean> staSearchBeanList);

        /**
         * The adapter and position come back unchanged with the result, so the view can update the
         * row that asked.
         */
        void loadStrategyInfo(BaseQuickAdapter adapter, StrategyInfo strategyInfo, int position);

    }

    interface Presenter extends BaseContract.BasePresenter<StaMineContract.View> {

        /**
         * 模拟页面策略列表
         */
        void getSearchResult(String keyword, String mypublish, int page);

        /**
         * 获取策略信息
         */
        void stragegyInfo(BaseQuickAdapter mAdapter, int pos, String st);
    }

}
