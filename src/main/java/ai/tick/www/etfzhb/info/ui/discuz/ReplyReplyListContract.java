/*
 * Pairs the operations the reply list screen can request with the callbacks that deliver their
 * results. Each Presenter method taking pos has a View callback carrying the same pos, and
 * opRight's chosen item comes back through loadRightResult, so the view can act on the row that
 * started a request. getData takes a page number, while loadData and loadMoreData are separate
 * callbacks for a fresh list and an appended page.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.info.bean.PostListBean;
import ai.tick.www.etfzhb.info.bean.PostRightBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface ReplyReplyListContract {
     interface View extends BaseContract.BaseView {
        void   loadData(PostListBean result);
        void   loadMoreData(PostListBean result);
        void loadRightResult(PostRightBean result, PostListBean.Item item, int pos);
        void loadLikeResult(ResultBean result ,int pos);
        void loadDeleteResult(ResultBean result,int pos);
        void loadReportResult(ResultBean result,int pos);
     }

     interface Presenter extends BaseContract.BasePresenter<View> {
         void getData(String id,int page );
         void postLike(String postid, int like, int pos);
         void  postsDelete(String postid,int pos);
         void  postsReport(String thread_id,String post_id,String resason,int pos);
         void opRight(PostListBean.Item chooseItem,int pos);
    }

}
