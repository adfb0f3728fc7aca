/*
 * Pairs the dialog-list view with its presenter. The presenter takes a user id and a page for
 * one-off or interval loads and can cancel polling, and the view receives each result as a
 * DialogListBean.
 */
package ai.tick.www.etfzhb.info.ui.chat;

import ai.tick.www.etfzhb.info.bean.DialogListBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface DialogsContract {
    interface View extends BaseContract.BaseView {


        void loadDialogsList(DialogListBean mDialogList);

        void loadIntervalDialogsList(DialogListBean mIntervalDialogList);

        void loadMoreDialogsList(DialogListBean mDialogList);
    }
    interface Presenter extends BaseContract.BasePresenter<DialogsContract.View> {
        void getDialogList(String uid,int page);

        void getDialogListInterval(String uid,int page);

        void cancelTask();
    }

}
