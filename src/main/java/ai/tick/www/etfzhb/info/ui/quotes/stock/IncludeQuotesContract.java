/*
 * Defines the two sides of a screen that lists index constituents or fund holdings with live
 * quotes. The presenter loads the data and runs timed quote refreshes. The view receives the
 * loaded beans and each batch of refreshed rows.
 */
package ai.tick.www.etfzhb.info.ui.quotes.stock;

import ai.tick.www.etfzhb.info.bean.ConstituentBean;
import ai.tick.www.etfzhb.info.bean.FundPositionBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.util.List;

public interface IncludeQuotesContract {

    interface View extends BaseContract.BaseView {

        void loadIndexQuotes(List<ConstituentBean.Detail> data);

        void loadEtfQuotes(List<FundPositionBean.Detail> data);

        void stockQuotes(StockBean data);

        void loadindexData(ConstituentBean bean);

        void loadFundData(FundPositionBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void timerIndexsQuotes(List<ConstituentBean.Detail> data);

        void timerETFsQuotes(List<FundPositionBean.Detail> data);

        /**
         * Per the presenter, flag 0 loads fund holdings for code and flag 1 loads index
         * constituents; any other flag does nothing.
         */
        void getData(int flag, String code);

        void cancelTask();
    }
}
