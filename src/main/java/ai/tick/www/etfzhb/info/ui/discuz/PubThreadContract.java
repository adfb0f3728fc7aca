/*
 * Each view callback receives a result bean and an ErrorBean side by side for one request; the
 * presenter's two calls start the requests whose outcomes come back through them.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.info.bean.AttachmentsBean;
import ai.tick.www.etfzhb.info.bean.ErrorBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.io.File;

/**
 * View and presenter pair for publishing a new thread and uploading its attachments.
 */
public interface PubThreadContract {
    interface View extends BaseContract.BaseView {
        void loadSubmitResult(ResultBean bean, ErrorBean error);
        void loadAttachmentsResult(AttachmentsBean bean, ErrorBean error);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * Every field of the new thread goes as a string, including the ones that look numeric,
         * such as typeid, readperm, price and anonymous.
         */
        void thread(String fid, String subject, String message, String typeid, String iconId, String tags, String attachment, String readperm, String price, String anonymous);
        /**
         * The width also travels as a string, next to the file that is uploaded.
         */
        void attachments(File file, String width);
    }
}
