/*
 * Pairs a view that receives either a first page or a following page of reward list data with a
 * presenter that fetches one page by type, sort order, page size and page number.
 */
package ai.tick.www.etfzhb.info.ui.reward;

import ai.tick.www.etfzhb.info.bean.RewardListBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface RewardListContract {


    interface View extends BaseContract.BaseView {
        /**
         * 首页刷新
         */
        void loadResult(RewardListBean data);

        /**
         * 加载下一页的结果
         */
        void loadMoreResult(RewardListBean data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void rewardlist(int type,int order,int num,int page);
    }
}
