/*
 * Declares the two sides of the simulated-trading screen. The presenter takes data, follow and
 * user-action requests, and the view receives each result. SimMinePresenter passes null on
 * failure, and the action callback also gets back the action code it was asked for.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.SimMineResult;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface SimMineContract {
    interface View extends BaseContract.BaseView {
        /**
         * 加载模拟交易数据
         */
        void loadSimMine(SimMineResult result);
        /**
         * 关注操作结果
         */
        void loadOpResult(ResultBean result);
        /**
         * 用户行为结果
         */
        void loadActionResult(ResultBean result, int actionId);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 加载模拟交易数据
         */
        void getData();
        /**
         * 关注操作
         * @param followId  关注ID
         */
        void op(int followId);
        /**
         * 用户行为
         */
        void userAction(String userId, int action);
    }
}
