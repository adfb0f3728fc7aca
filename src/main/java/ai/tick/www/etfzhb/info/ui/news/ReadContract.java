/*
 * Defines the read-screen contract: the presenter fetches channel details and sends admin or
 * favourite operations, and the view receives a channel bean or an operation result, which
 * `ReadPresenter` passes as null on failure.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.bean.ChannelInfoBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface ReadContract {
    interface View extends BaseContract.BaseView {
        void loadChannel(ChannelInfoBean articleInfo);
        void loadOpResult(ResultBean resultBean);
    }
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData(String articleName);
        void getChannel(String articleName);
        /**
         * In `ReadPresenter` the second argument is treated as an article id despite its name
         * here.
         */
        void adminOp(int op,String articleName);
        void articleFav(int op,String articleId);
    }
}
