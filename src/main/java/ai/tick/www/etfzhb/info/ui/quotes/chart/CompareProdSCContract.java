/*
 * Defines the comparison screen's contract: the presenter's getData starts a load from codes,
 * filters and sort settings, and the view receives the built row list, or null on failure, through
 * loadListData.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.info.bean.CompareData;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.util.List;

public interface CompareProdSCContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData(String code, String indexcode, String benchcode, String tag, String asset, int type, int order, int num);
    }

    interface View extends BaseContract.BaseView {
        void loadListData(List<CompareData> list);
    }
}
