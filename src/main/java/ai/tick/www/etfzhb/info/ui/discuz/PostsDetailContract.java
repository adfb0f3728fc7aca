/*
 * Sets the MVP contract for the post-detail screen. The presenter takes requests to fetch a thread
 * and its counts, like, reply, delete, pin, report and check permissions. It answers each request
 * on a matching View callback. Several callbacks pass back the position or chosen item that the
 * request was made with, so the view can update the right row without keeping its own mapping.
 * PostsDetailsPresenter passes null as the data when a request fails, so every implementation of
 * these callbacks must handle null.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.info.bean.CountBean;
import ai.tick.www.etfzhb.info.bean.PostListBean;
import ai.tick.www.etfzhb.info.bean.PostRightBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface PostsDetailContract {

    /**
     * Each callback gets either the server response or null for a failed request. Position, postId
     * and chooseItem are the values the presenter received with the request.
     */
    interface View extends BaseContract.BaseView {
        /**
         * 数据返回
         * @param data
         */
        void loadData(PostListBean.Item data);
        /**
         * 数据返回
         * @param data
         */
        void loadPostNum(CountBean data);

        /**
         * 数据返回
         * @param data
         */
        void loadLikeResult(ResultBean data, int position);

        /**
         * 数据返回
         * @param data
         */
        void loaResult(ResultBean data, String postId);

        /**
         * 数据返回
         * @param data
         */
        void loadDeleteResult(ResultBean data, int position);

        /**
         * 数据返回
         * @param data
         */
        void loadResultticky(ResultBean data);

        /**
         * 数据返回
         * @param data
         */
        void loadReportResult(ResultBean data, int position);

        /**
         * 数据返回
         * @param data
         */
        void loadRightResult(PostRightBean data, PostListBean.Item chooseItem, int position);
    }

    /**
     * Every request is answered on one View callback: getData on loadData, postnum on loadPostNum,
     * postLike on loadLikeResult, posts on loaResult, threadDelete on loadDeleteResult,
     * threadSticky on loadResultticky, postsReport on loadReportResult, and opRight on
     * loadRightResult.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {

        /***
         * 指定用户发帖总数，指定帖子帖子总数、爱心总数。。。        *
         * */
        void postnum(String threadId);
        /***
         * 获取帖子信息                *
         * */
        void getData(String threadId);

        /***
         * 爱心相关的点赞
         * 操作     *
         * */
        void postLike(String threadId, int type, int position);

        /***
         * 评论编辑                *
         * */
        void posts(String threadId, String PostId, String fromId, String content);

        /***
         * 删除帖子                *
         * */
        void threadDelete(String threadId, int position);

        /***
         * 置顶                *
         * */
        void threadSticky(String threadId, int option);

        /***
         * 举报                *
         * */
        void postsReport(String threadId, String fromId, String reason, int position);

        /***
         * 权限相关               *
         * */
        void opRight(PostListBean.Item chooseItem, int position);
    }

}
