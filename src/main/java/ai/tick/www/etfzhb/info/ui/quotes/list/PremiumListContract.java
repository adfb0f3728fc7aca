/*
 * Pairs the premium list view, which takes either a first page or a further page of results, with
 * a presenter that asks for one dated page of a given size.
 */
package ai.tick.www.etfzhb.info.ui.quotes.list;

import ai.tick.www.etfzhb.info.bean.PremiumListResult;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface PremiumListContract {

  interface View extends BaseContract.BaseView {

    void loadData(PremiumListResult list);
    void loadMoreData(PremiumListResult list);

  }

  interface Presenter extends BaseContract.BasePresenter<View> {

    void getData(String date, int page, int pageSize);

  }
}
