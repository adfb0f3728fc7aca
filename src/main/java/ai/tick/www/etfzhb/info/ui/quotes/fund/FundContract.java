/*
 * Pairs the request methods of a fund screen's presenter, each keyed by fund code, with the view
 * callbacks that receive the results. The view's four loadFundData overloads are told apart only
 * by their argument types.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.bean.EtfinfoBean;
import ai.tick.www.etfzhb.info.bean.FundNoticeBean;
import ai.tick.www.etfzhb.info.bean.FundPositionBean;
import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface FundContract {


    interface Presenter extends BaseContract.BasePresenter<FundContract.View> {
        void getData(String code);

        void getIndexInfo(String code);

        void getFundInfo(String code);

        void getFundPosition(String code);

        /**
         * Unlike the other requests, this one also takes the index code.
         */
        void getFundPositionNow(String code, String indexcode);

        void getFundNotice(String code);
    }

    interface View extends BaseContract.BaseView {

        void loadIndexInfoData(IndexInfoBean data);

        /**
         * Delivers fund data together with its index info in one call.
         */
        void loadFundData(EtfinfoBean etfinfoBean, IndexInfoBean indexInfo);

        void loadFundData(EtfinfoBean jsonBean);

        void loadFundData(FundPositionBean data);

        void loadFundData(FundNoticeBean data);
    }
}
