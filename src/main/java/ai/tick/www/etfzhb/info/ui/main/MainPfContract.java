/*
 * Pairs a presenter that fetches the logged-in user's portfolio list, once or on a repeating poll,
 * with a view that receives each result, or null on failure.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.info.bean.PortfolioListBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface MainPfContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void queryPinfoList();

        void queryPinfoListInterval();

        void cancelTask();

    }


    interface View extends BaseContract.BaseView {

        void loadpfinfoResult(PortfolioListBean bean);

    }
}
