/*
 * Pairs a presenter with a view for the reply-detail screen. Presenter calls start actions for a
 * post id, a user id or an item. View callbacks receive the results: postLike, postsDelete,
 * postsReport and opRight each take a pos, and loadLikeResult, loadDeleteResult, loadReportResult
 * and loadRightResult each take a pos as well.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.info.bean.CountBean;
import ai.tick.www.etfzhb.info.bean.PostListBean;
import ai.tick.www.etfzhb.info.bean.PostRightBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface ReplyReplyDetailContract {
    interface Presenter extends BaseContract.BasePresenter<View> {

        void getData(String postId);

        void postLike(String postId, int type, int pos);

        /**
         * postnum takes a user id, unlike the post-id calls around it; loadPostNum is the only
         * callback that takes a CountBean.
         */
        void postnum(String uid);

        void postsDelete(String postId, int pos);

        void postsReport(String postId, String kind, String message, int pos);

        /**
         * opRight takes the whole item, and loadRightResult receives that item type again next to
         * the PostRightBean.
         */
        void opRight(PostListBean.Item item, int pos);

        void posts(String tid, String fid, String pid, String content, String message);

    }

    interface View extends BaseContract.BaseView {

        void loadLikeResult(ResultBean result, int pos);

        void loadDeleteResult(ResultBean result, int pos);

        void loadRightResult(PostRightBean postRight, PostListBean.Item item, int pos);

        void loadPostNum(CountBean countBean);

        /**
         * loaResult takes a message string with the ResultBean, matching the message argument that
         * posts accepts.
         */
        void loaResult(ResultBean result, String message);

        void loadData(PostListBean.Item data);

        void loadReportResult(ResultBean result, int pos);
    }

}
