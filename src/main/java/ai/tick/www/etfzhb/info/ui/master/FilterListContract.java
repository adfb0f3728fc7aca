package ai.tick.www.etfzhb.info.ui.master;

import ai.tick.www.etfzhb.info.bean.MasterFilterResult;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface FilterListContract {

    interface View extends BaseContract.BaseView {

        /** First page of the filter result; null when the request failed. */
        void loadFilterData(MasterFilterResult result);

        /** A further page of the filter result; null when the request failed. */
        void loadMoreFilterData(MasterFilterResult result);

        /** Result of a follow/unfollow; null when the request failed. */
        void loadFollowResult(ResultBean resultBean);

        /** Result of a user action, with the item, adapter, action and position it was made on. */
        void loadActionResult(ResultBean resultBean, Object item, BaseQuickAdapter adapter, int action, int position);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getData(int id, String keyWord, String market, String sector, String size, String tracking,
                     String earning, String level, String fee, String source, String period,
                     int interest, int desc, int flg, int size_len);

        void getData(int id, String keyWord, String market, String sector, String size, String tracking,
                     String earning, String level, String fee, String extra, String source, String period,
                     int interest, int desc, int flg, int size_len);

        void op(int source, String code, int is_follow, int market);

        void userAction(String thesis_id, int is_follow, Object tag, BaseQuickAdapter mAdapter, int position);
    }
}
