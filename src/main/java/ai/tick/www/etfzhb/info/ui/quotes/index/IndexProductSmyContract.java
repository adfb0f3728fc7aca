/*
 * Declares the view and presenter contract for the one-row ETF summary of an index. The presenter
 * loads a product list, one-shot and polled quotes, and can cancel polling. The view receives each
 * result through loadProductData and loadData.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.info.bean.ETFProductSmyBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface IndexProductSmyContract {

    interface View extends BaseContract.BaseView {

        void loadData(ETFProductSmyBean bean);
        void loadProductData(ETFProductSmyBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter<IndexProductSmyContract.View> {

        void cancelTask();

        void getEtfData(ETFProductSmyBean bean);

        void getEtfIntervalData(ETFProductSmyBean bean);

        void getProduct(String category, String subCategory, String region, String code, String order, int num, int page, String type, String sortField);

    }
}
