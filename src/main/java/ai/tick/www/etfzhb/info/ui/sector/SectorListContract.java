/*
 * Pairs the sector list screen with its presenter. The presenter fetches a sector list by type and
 * quotes for a given list of rows, and the view receives the list, one-off quote results and timed
 * quote results through its three load methods.
 */
package ai.tick.www.etfzhb.info.ui.sector;

import ai.tick.www.etfzhb.info.bean.SectorListResult;
import ai.tick.www.etfzhb.info.bean.SectorListSection;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.util.List;

public interface SectorListContract {


    interface View extends BaseContract.BaseView {
        void loadSectorData(SectorListResult data);

        void loadQuotes(List<SectorListSection> data);

        void loadTimerStockData(List<SectorListSection> stocks);

    }

    interface Presenter extends BaseContract.BasePresenter<SectorListContract.View> {
        /**
         * The type is the fragment's page position, and the result arrives through loadSectorData.
         */
        void sectorList(int type);

        void stocksQuotes(List<SectorListSection> stockCodes);

        void cancelTask();

        /**
         * Results come back through loadTimerStockData, while stocksQuotes answers through
         * loadQuotes.
         */
        void timerStocksQuotes(List<SectorListSection> stockCodes);
    }
}
