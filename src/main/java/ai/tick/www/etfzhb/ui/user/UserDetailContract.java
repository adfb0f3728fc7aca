/*
 * Declares the user detail contract: the presenter's unbindWx request and the view's loadesult
 * callback, which receives a ResultBean or null on failure.
 */
package ai.tick.www.etfzhb.ui.user;

import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface UserDetailContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void unbindWx( );
    }

    interface View extends BaseContract.BaseView {
        void loadesult(ResultBean t);
    }


}
