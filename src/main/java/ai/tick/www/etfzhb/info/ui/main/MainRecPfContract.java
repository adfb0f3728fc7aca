/*
 * Links the recommended-portfolio list view, which receives a PfRecBean, with a presenter whose
 * getRecPfs starts the load.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.info.bean.PfRecBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface MainRecPfContract {

    interface View extends BaseContract.BaseView {
        void loadRecPfNews(PfRecBean bean);
    }


    interface Presenter extends BaseContract.BasePresenter<View> {

        void getRecPfs();
    }
}
