/*
 * Declares a search view that gets a PfSearchBean result list and a follow result. It pairs that
 * view with a presenter that searches by keyword and sends follow requests with exchange code, op,
 * code and position.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.info.bean.PfSearchBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.util.List;

public interface SearchPFContract {

    interface View extends BaseContract.BaseView {
        void loadSearchResult(List<PfSearchBean> result);
        void loadFollowResult(ResultBean result);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData(String keywords);
        void follow(String exCode, int op, String code, int pos);
    }
}
