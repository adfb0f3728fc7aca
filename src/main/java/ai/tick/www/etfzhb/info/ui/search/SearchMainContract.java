/*
 * Declares the contract between the search screen and its presenter. The presenter loads keyword
 * sections and group lists, sends follow, user-action, selection-update and extra-operation
 * requests, and reports each result back through a matching View callback. userAction and
 * followwst take an adapter and item objects that also appear in the parameters of the matching
 * View callbacks.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.MySection;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StaSearchBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public interface SearchMainContract {
    interface View extends BaseContract.BaseView {

        void loadKeywirdsList(List<MySection> list);

        void loadFollowResult(ResultBean result);

        /**
         * Carries the same Object, adapter, position and action parameters that userAction takes,
         * alongside the server result.
         */
        void loadActionResult(ResultBean result, Object o, BaseQuickAdapter adapter, int position, int action);

        void loadFollowstResult(ResultBean result, StaSearchBean staSearchBean, BaseQuickAdapter adapter);

        void loadSelectedResult(ResultBean result);

        void loadGroupList(GroupList groupList);

        void loadUserFollowData(ResultBean result, int type, int ststus);

        void loadUpdateOpResult(ResultBean result);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getKeywordsList();

        void follow(String code, int type, String code1, int action);

        void followwst(String code, String msg, int status, StaSearchBean staSearchBean, BaseQuickAdapter adapter);

        void userAction(String s, int action, Object o, BaseQuickAdapter adapter, int i);

        void updateSelectedStocks(String codes, int page, String msg);

        void getData();

        void updateExtOp(int action, String codes, String p);

        void grouplist();

        void userFollow(String code, int type, int status);
    }
}
