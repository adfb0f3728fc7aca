/*
 * Pairs a view that shows a list of CompareData through loadListData with a presenter whose
 * getData takes a type, a code, a value n and a page number.
 */
package ai.tick.www.etfzhb.info.ui.valuation;

import ai.tick.www.etfzhb.info.bean.CompareData;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.util.List;

public interface VaCompareProdContract {

    interface View extends BaseContract.BaseView {

        void loadListData(List<CompareData> compareDatas);
    }

    interface Presenter extends BaseContract.BasePresenter<VaCompareProdContract.View> {

        void getData(String type, String code, int n, int page);
    }
}
