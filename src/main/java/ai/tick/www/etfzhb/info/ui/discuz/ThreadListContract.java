/*
 * Pairs a presenter with a view for the thread list. The presenter methods start a request for a
 * forum's threads by type and page, or an action on a single thread or post, and each request has
 * a matching view callback. The per-row callbacks take pos, which comes back from the request, so
 * the view can update that row.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.info.bean.AttachmentsBean;
import ai.tick.www.etfzhb.info.bean.ErrorBean;
import ai.tick.www.etfzhb.info.bean.PostListBean;
import ai.tick.www.etfzhb.info.bean.PostRightBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.io.File;

public interface ThreadListContract  {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData(String forumId, String thread_type, int page);
        void postLike(String postId, int type, int pos);
        void attachments(File file, String postId);
        void threadSticky(String threadId, int pos);
        void threadDelete(String threadId, int pos);
        void postsReport(String threadId, String postId, String reason, int pos);
        void opRight(PostListBean.Item chooseItem, int pos);
    }

    interface View extends BaseContract.BaseView {
        void loadData(PostListBean data);
        void loadMoreData(PostListBean data);
        void loadResultticky(ResultBean resultBean);
        void loadLikeResult(ResultBean resultBean, int pos);
        void loadDeleteResult(ResultBean resultBean, int pos);
        void loadReportResult(ResultBean resultBean, int pos);
        void loadRightResult(PostRightBean postRightBean, PostListBean.Item chooseItem, int pos);
        /**
         * Takes both an attachments result and an error bean, unlike the other callbacks, which
         * each take a single result bean.
         */
        void loadAttachmentsResult(AttachmentsBean attachmentsResult, ErrorBean errorBean);
    }
}
