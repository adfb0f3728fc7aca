/*
 * Pairs each user-home presenter request with the view callback that gets its result: getData with
 * loadUserHome, getQzData with loadQzResult, postFollow with loadFollowData, and imPerm with
 * loadImPermResult.
 */
package ai.tick.www.etfzhb.info.ui.home;

import ai.tick.www.etfzhb.info.bean.QzListBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.UserHomeBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface UserHomeContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getData(String ids);

        void getQzData(String id);

        void postFollow(String id, int type);

        void imPerm(String id, String uid);

    }

    interface View extends BaseContract.BaseView {

        void loadUserHome(UserHomeBean bean);

        void loadQzResult(QzListBean bean);

        void loadFollowData(ResultBean bean);

        void loadImPermResult(ResultBean bean);
    }
}
