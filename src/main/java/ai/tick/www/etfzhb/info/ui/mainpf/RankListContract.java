/*
 * Pairs the ranking screen with its presenter: the presenter loads ranking data by type and limit,
 * with an overload that also takes a keyword, and the view receives the result through loadResult.
 */
package ai.tick.www.etfzhb.info.ui.mainpf;

import ai.tick.www.etfzhb.info.bean.RankListBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface RankListContract {
    interface View extends BaseContract.BaseView {
        void loadResult(RankListBean bean);
    }
    interface Presenter extends BaseContract.BasePresenter<View> {
        void rankList(final int type, final int limit) ;
        void rankList(final String keyword, int type, final int limit);
        void getData(int type,int limit);
    }
}
