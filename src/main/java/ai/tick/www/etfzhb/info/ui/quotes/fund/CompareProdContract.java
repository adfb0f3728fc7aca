/*
 * Pairs a presenter that fetches comparison rows (for a code, index code, reference product, tag,
 * asset, type, order and row count) with a view that receives the resulting list.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.bean.CompareData;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.util.List;

public interface CompareProdContract {
    interface Presenter extends  BaseContract.BasePresenter<CompareProdContract.View> {
        void getData(String code, String indexcode, String prod, String tag, String asset, int type, int order, int addnum);
    }

    interface View extends BaseContract.BaseView {
        void loadListData(List<CompareData> data);
    }
}
