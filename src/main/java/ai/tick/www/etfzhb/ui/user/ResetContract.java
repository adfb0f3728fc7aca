/*
 * Contract for a mobile-number reset flow: the presenter loads system config by id, asks for a
 * verification code with a reason, and resets with mobile and code. The view receives the config,
 * the code result, and either a user or an error result.
 */
package ai.tick.www.etfzhb.ui.user;

import ai.tick.www.etfzhb.info.bean.CheckCodeBean;
import ai.tick.www.etfzhb.info.bean.ErrorBean;
import ai.tick.www.etfzhb.info.bean.SystemBean;
import ai.tick.www.etfzhb.info.bean.UserBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface ResetContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中，如显示隐藏进度条，和显示文字消息
    interface View extends BaseContract.BaseView {
        /**
         * @Desc 更新视图
         */
        void loadCfg(SystemBean bean);

        public void loadCodeResult(CheckCodeBean bean);


         public void loadSubmitResult(UserBean bean, ErrorBean errorBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * Result arrives through loadSubmitResult as a UserBean or an ErrorBean.
         */
        void reset(String mobile, String code);
        void getCode(String mobile, String reason);
        void systemCfg(String bankId);

    }
}
