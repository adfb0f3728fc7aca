/*
 * Pairs an ETF info presenter, which loads an EtfinfoBean once or at intervals and can cancel that
 * task, with a view that receives the result through loadData.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.bean.EtfinfoBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface EtfIndexContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getEtfInfoData(EtfinfoBean bean);

        void getEtfInfoIntervalData(EtfinfoBean bean);

        public void cancelTask();
    }

    interface View extends BaseContract.BaseView {
        void loadData(EtfinfoBean etfinfoBean);
    }
}
