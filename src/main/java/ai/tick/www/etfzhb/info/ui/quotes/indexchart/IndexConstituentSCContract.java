/*
 * Pairs a view that receives one index's constituent data with a presenter that requests that data
 * by index code.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.info.bean.ConstituentBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface IndexConstituentSCContract {
    interface View extends BaseContract.BaseView {
        void loadIndexData(ConstituentBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getIndexConstituent(String code);
    }
}
