package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.info.bean.BatchCreateResult;
import ai.tick.www.etfzhb.info.bean.ExceptionBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

/**
 * View and presenter pair for creating a batch of optimisation strategies.
 */
public interface OpzStaContract {
    interface View extends BaseContract.BaseView {
        /**
         * On success the error is null; on failure the result is null and the error may be null
         * too.
         */
        void loadData(BatchCreateResult data, ExceptionBean exception);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void batchCreate(String sttype, String templateid, String stgdfdic, String stgdfsel, String parasid1, String stockid, String isleft, String around_t, String parainfo1, String parainfo2, String parainfo3, String piscodesgl, String barcodecon, String stgname, String stgnamehis, String stockcode, String stockidcon, String stockcode1);
    }
}
