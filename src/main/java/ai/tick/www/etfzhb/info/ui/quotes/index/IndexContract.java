/*
 * Defines the view–presenter contract for index screens. The presenter fetches through getData,
 * getIndexConstituent and stocksQuotes, and reports back through the two loadIndexData overloads
 * and loadQuotes. The fragment above calls getIndexConstituent and leaves the IndexInfoBean
 * overload empty.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.info.bean.ConstituentBean;
import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.util.List;

public interface IndexContract {
    interface View extends BaseContract.BaseView {
        void loadIndexData(IndexInfoBean indexInfoBean);

        void loadIndexData(ConstituentBean constituentBean);

        /**
         * Receives quotes for rows already shown; they are matched to rows by code.
         */
        void loadQuotes(List<ConstituentBean.Detail> stocks);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData(String code);

        void getIndexConstituent(String code);

        void stocksQuotes(List<ConstituentBean.Detail> constituentBeans);
    }
}
