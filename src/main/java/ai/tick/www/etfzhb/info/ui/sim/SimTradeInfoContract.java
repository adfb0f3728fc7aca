/*
 * Pairs the trade-history presenter, whose tradeinfo takes a follow id and a page number, with the
 * view that receives either a first page or a following page.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.info.bean.SImTradeInfo;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface SimTradeInfoContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData();

        void tradeinfo(int followid, int pageNum);

    }

    interface View extends BaseContract.BaseView {
        void loadTradeInfo(SImTradeInfo simTradeInfoList);

        void loadMoreTradeInfo(SImTradeInfo simTradeInfoList);

    }
}
