/*
 * Pairs the notice screen's single save request with the callback that reports its result, which
 * is null when the save failed.
 */
package ai.tick.www.etfzhb.info.ui.user;

import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface NoticeManagerContract {
    interface View extends BaseContract.BaseView {
        void loadUpdateResult(ResultBean result);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void update(String flag);
    }


}
