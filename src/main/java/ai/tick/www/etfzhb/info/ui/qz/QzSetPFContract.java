/*
 * Defines the two sides of the portfolio-pick screen. The view receives either a first page or a
 * further page of PortfolioListBean, and the presenter loads either the user's own list or a
 * keyword search, one page at a time.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.bean.PortfolioListBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface QzSetPFContract {
    interface View extends BaseContract.BaseView {
        void loadPfyData(PortfolioListBean data);

        void loadMorePfData(PortfolioListBean data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void pfMine(int pageNum);

        void getSearchResult(String keyword, int pageNum);
    }

}
