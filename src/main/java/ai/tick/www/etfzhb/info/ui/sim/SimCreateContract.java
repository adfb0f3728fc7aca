/*
 * Declares the two sides of the simulation-creation screen. The presenter takes creation and
 * follow requests, and the view receives their results; SimCreatePresenter passes null when a
 * request fails.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.info.bean.FollowOpBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface SimCreateContract {
    interface View extends BaseContract.BaseView {
        /**
         * 创建策略结果
         */
        void loadCreateResult(FollowOpBean result);
        /**
         * 关注操作结果
         */
        void loadOpResult(ResultBean result);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 创建模拟
         */
        void simCreate(String strategyName, String modeId, int parentId, String userId, String key);

        /**
         * 关注操作
         * @param followId  关注ID
         */
        void op(int followId);
    }
}
