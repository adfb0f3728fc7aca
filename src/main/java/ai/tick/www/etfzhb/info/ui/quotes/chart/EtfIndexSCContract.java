/*
 * Pairs a presenter that is asked for ETF info data with a view that renders an EtfinfoBean, on
 * top of the base presenter and view contracts.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.info.bean.EtfinfoBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface EtfIndexSCContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getEtfInfoData(EtfinfoBean etfinfoBean);
    }

    interface View extends BaseContract.BaseView {

        void loadData(EtfinfoBean etfinfoBean);
    }

}
