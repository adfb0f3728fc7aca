/*
 * Defines the contract between a tab presenter and its view for K-line data. The presenter
 * requests candles, loads settings and cancels the interval task. The view receives candle data,
 * settings and interval data as KLBean and KLParamBean values.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.bean.KLBean;
import ai.tick.www.etfzhb.info.bean.KLParamBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface KLTabContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * The page argument selects which page of candles to fetch for the given code, category
         * and fq values.
         */
        void getKlineData(String code, String category, String fq, int page);

        void loadKlSettings();

        void cancelMIKLTask();

    }

    interface View extends BaseContract.BaseView {

        /**
         * The category is passed back with the data so the view can tell which category the data
         * belongs to.
         */
        void loadKLineData(KLBean data, String category);

        void loadKLineParams(KLParamBean data);

        void loadKLineIntervalData(KLBean data, String category);

    }

}
