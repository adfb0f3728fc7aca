/*
 * Declares the view and presenter pair for the strategy list screens. The presenter fetches lists,
 * tags, filtered lists and follow or user actions, and the view gets each kind of result through
 * its own load method.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StTagList;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface StrategyContract {
    interface View extends BaseContract.BaseView {

        void loadStrategyData(StrategyList data);

        void loadMoreStrategyData(StrategyList data);

        void loadTagList(StTagList data);

        void loadFollowResult(ResultBean data);
        /**
         * The item, adapter, action code and position of the triggering action are handed back
         * with the result, so the view can update that one row.
         */
        void loadActionResult(ResultBean result, Object data, BaseQuickAdapter adapter, int actionCode, int position);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * This getData form takes a list type and a page number; the other form takes a direction
         * instead of both.
         */
        void getData(int model, int listType, Integer tagId, Integer category, Integer sort, int userAction, int pageNum);

        void getData(int model, Integer tagId, Integer category, Integer sort, int userAction, int direction);

        void getTagList(String category);

        /**
         * This form takes a name and an Integer risk; the other takes a keyword, a String risk and
         * a targetFund.
         */
        void getFilterData(Integer category, Integer sort,
                           String name, String tag1, String tag2,
                           String tag3, String tag4, String tag5, String tag6, Integer risk, String targetRet, int pageNum, int pageSize);

        void getFilterData(String keyword, Integer category, Integer sort,
                           String tag1, String tag2,
                           String tag3, String tag4, String tag5, String tag6, String risk, Integer targetFund, String targetRet, int pageNum, int pageSize);

        void op(String asInd, String uid, int ac);

        void userAction(String asInd, int actionCode, Object data, BaseQuickAdapter adapter, int position);
    }
}
