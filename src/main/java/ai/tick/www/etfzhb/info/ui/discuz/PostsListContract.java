/*
 * Sets the MVP contract for a post list. The presenter fetches a category at a given page number
 * or sends a like. The view has two list callbacks, loadData and loadMoreData, both taking a
 * PostListBean. Like results arrive on loadLikeResult with the row position the like was sent for.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.info.bean.PostListBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface PostsListContract {

    interface View extends BaseContract.BaseView {
        /**
         * 数据返回
         * @param data
         */
        void loadData(PostListBean data);

        /**
         * 数据返回
         * @param data
         */
        void loadMoreData(PostListBean data);
        /**
         * 数据返回
         * @param data
         */
        void loadLikeResult(ResultBean data, int position);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /***
         * 获取首页信息                *
         * */
        void getData(String categoryId, int page);

        /***
         * 爱心相关的点赞
         * 操作     *
         * */
        void postLike(String threadId, int type, int position);
    }

}
