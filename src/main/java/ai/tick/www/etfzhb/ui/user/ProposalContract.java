/*
 * Contract for the feedback screen: the presenter sends content, contact, type and files, and the
 * view gets the outcome through loadSubmitResult as either a result bean or an error bean.
 */
package ai.tick.www.etfzhb.ui.user;

import ai.tick.www.etfzhb.info.bean.ErrorBean;
import ai.tick.www.etfzhb.info.bean.FeedbackBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.io.File;
import java.util.List;

public interface ProposalContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中，如显示隐藏进度条，和显示文字消息
    interface View extends BaseContract.BaseView {
        /**
         * @Desc 更新视图
         */
        public void loadSubmitResult(FeedbackBean bean, ErrorBean errorBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * The type travels as a string; the activity passes String.valueOf of its int type.
         */
        void feedback(String content, String contact, String type, List<File> file);

    }
}
