/*
 * Pairs the trade-list screen with its presenter. tradeinfo requests one page; the view receives
 * page 1 through loadTradeInfo and later pages through loadMoreTradeInfo.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.info.bean.BtTradeInfo;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface TradeInfoContract {
    interface View extends BaseContract.BaseView {
        void loadTradeInfo(BtTradeInfo tradeInfo);
        void loadMoreTradeInfo(BtTradeInfo tradeInfo);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData();
        void tradeinfo(String uid,int pfid,int page);
    }
}
