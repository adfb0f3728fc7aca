/*
 * Defines the calls between the thread-editing screen and its presenter. The presenter submits
 * edits, loads a thread, uploads attachments and deletes them. The view receives each outcome
 * through a matching load callback.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.info.bean.AttachmentsBean;
import ai.tick.www.etfzhb.info.bean.ErrorBean;
import ai.tick.www.etfzhb.info.bean.PostListBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.io.File;

public interface ModifyThreadContract {
    interface View extends BaseContract.BaseView {
        /**
         * The presenter fills only one side: a bean with a null error on success, or a null bean
         * on failure, with an error only when the server sent an HTTP error.
         */
        void loadSubmitResult(ResultBean bean, ErrorBean error);
        void loadData(PostListBean.Item bean);
        void loadAttachmentsResult(AttachmentsBean bean, ErrorBean error);
        /**
         * There is no error argument, so a null bean is the only sign that the delete failed.
         */
        void loadDeleteResult(ResultBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void modify(String tid, String subject, String message, String typeid, String sortid, String readperm, String reply, String price, String iconid, String special);
        void getData(String tid);
        void attachments(File file, String imgFile);
        void deleteAttachments(String aid);
    }
}
