/*
 * Pairs the reward-task screen with its presenter: task-list loading and check-ins, each answered
 * through one view callback.
 */
package ai.tick.www.etfzhb.info.ui.bonus;

import ai.tick.www.etfzhb.info.bean.CheckinBean;
import ai.tick.www.etfzhb.info.bean.TaskInfoBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface ProfitStrategyContract {

    interface View extends BaseContract.BaseView {

        void loadResult(TaskInfoBean response);

        void loadCheckinResult(CheckinBean response);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getTaskInfo();

        /**
         * The second argument is echoed back on the check-in reply.
         */
        void checkin(String type,String taskName);
    }

}
