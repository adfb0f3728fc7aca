/*
 * Defines the two roles of the history-picker screen: the presenter fetches UserOpBean data for a
 * type, with an optional source, and the view receives it either as a first page or as an appended
 * page.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.info.bean.UserOpBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface UserOpContract {

    interface View extends BaseContract.BaseView {
        void loadDataData(UserOpBean userOpBean);
        void loadMoreDataData(UserOpBean userOpBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData(int type, int page);
        void getData(int type, int source, int page);
    }
}
