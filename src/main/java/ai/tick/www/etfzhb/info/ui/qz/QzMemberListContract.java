/*
 * Pairs a paged member-list view and presenter: the presenter fetches pages by qz_id and keyword
 * and sends follow requests, and the view receives pages or follow results, null on failure.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.bean.FansList;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface QzMemberListContract {

    interface View extends BaseContract.BaseView {
        void loadFansList(FansList bean);

        void loadMoreFansList(FansList bean);

        void loadFollowData(ResultBean bean, int id, int status);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData(String qz_id, String keyword, int page);

        void postFollow(String uid, int id, int status);
    }
}
