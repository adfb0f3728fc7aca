/*
 * Defines the message-thread screen's view callbacks and presenter requests. In MsgListPresenter
 * each request answers on a matching callback: getMsgList on loadMsgList or loadMoreMsgList,
 * getMsgListInterval on loadMsgListInterval, send on loadMsg and userAdmin on loadUserAdmin, with
 * null after a failure.
 */
package ai.tick.www.etfzhb.info.ui.chat;

import ai.tick.www.etfzhb.info.bean.MessageListBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.io.File;

public interface MsgListContract {
    interface View extends BaseContract.BaseView {
        void loadMsgList(MessageListBean newsList);
        void loadMsg(MessageListBean.MessageBean msg);
        void loadMoreMsgList(MessageListBean newsList);
        void loadUserAdmin(ResultBean resultBean);
        void loadMsgListInterval(MessageListBean newsList);
    }

    interface Presenter extends BaseContract.BasePresenter<MsgListContract.View> {
        void getMsgList(String uid_self, String uid_other, int page);
        void getMsgListInterval(String uid_self, String uid_other, int page);
        void send(String uid_self, String uid_other, String content, File image);
        void cancelTask();
        void userAdmin(String uid, int isAdmin);
    }
}
