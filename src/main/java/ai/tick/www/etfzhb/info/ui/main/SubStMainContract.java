/*
 * Declares the view and presenter pair for a screen: the presenter fetches data and the view
 * receives a FaqList.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.info.bean.FaqList;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface SubStMainContract {
    interface View extends BaseContract.BaseView {
        void loadFaqData(FaqList data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData();
    }
}
