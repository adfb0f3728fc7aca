/*
 * Contract between the index fund list view and its presenter: the presenter fetches a page of
 * funds, and the view receives the resulting rows, or null on failure.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.info.bean.CompareData;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.util.List;

public interface IndexProductContract {
    interface Presenter extends BaseContract.BasePresenter<IndexProductContract.View> {
        void getData(String indexCode, String fundType, int order, int page);
    }

    interface View extends BaseContract.BaseView {
        void loadListData(List<CompareData> dataList);
    }
}
