/*
 * Declares the two-way calls for the update screen: the presenter loads the current info and sends
 * the edit, and the view receives each result, getting null from UpdatePfPresenter when a request
 * fails.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.info.bean.PortfolioInfoBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface UpdatePfContract {

    interface Presenter extends BaseContract.BasePresenter<UpdatePfContract.View> {
        void pfupdate(String uid,int pfid, String title, String desc, int limitfollow);
        void pfInfo(String uid,int pfid);
    }

    interface View extends BaseContract.BaseView {
        void loadResult(ResultBean bean);
        void loadPfResult(PortfolioInfoBean pfinfo);
    }
}
