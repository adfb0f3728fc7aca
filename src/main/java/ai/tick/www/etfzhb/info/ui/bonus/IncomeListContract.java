/*
 * Pairs the income list view, which receives a list of IncomeListBean.Item (or null on failure),
 * with a presenter whose balancelist(type) fetches the list for one type.
 */
package ai.tick.www.etfzhb.info.ui.bonus;

import ai.tick.www.etfzhb.info.bean.IncomeListBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.util.List;

public interface IncomeListContract {

  interface View extends BaseContract.BaseView {
    void loadResult(List<IncomeListBean.Item> incomelist);
  }

  interface Presenter extends BaseContract.BasePresenter<View> {
   void balancelist(int type);
  }
}
