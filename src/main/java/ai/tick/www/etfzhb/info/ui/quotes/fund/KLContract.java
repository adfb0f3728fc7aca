/*
 * Declares the two sides of the K-line chart screen. The Presenter requests candle data by code,
 * category, price-adjustment mode fq and page number, loads indicator settings, and offers
 * cancelMIKLTask. The View receives KLineBean or KLParamBean results through separate callbacks
 * for first load, more pages, adjustment switches and interval refreshes. KLFragment in this
 * package implements View and calls every Presenter method.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.bean.KLParamBean;
import ai.tick.www.etfzhb.info.bean.KLineBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface KLContract {
    interface Presenter extends BaseContract.BasePresenter<KLContract.View> {
        /**
         * 获取K线数据
         */
        void getKlineData(String code, String category, String fq, int page);

        /**
         * 刷新K线数据
         */
        void getKLineIntervalData(String code, String category, String fq, int page);

        /**
         * 切换复权后的K线数据
         */
        void chgFqKlineData(String code, String category, String fq, int page);

        /**
         * 加载技术指标参数信息
         */
        void loadKlSettings();

        void cancelMIKLTask();
    }

    interface View extends BaseContract.BaseView {
        /**
         * 获取K线数据
         */
        void loadKLineData(KLineBean bean, String code);

        /**
         * 加载切换复权后的数据
         */
        void loadChgFqKLineData(KLineBean bean, String code);

        /**
         * 加载更多数据
         */
        void loadKLineMoreData(KLineBean bean, String code);

        /**
         * 刷新K线数据
         */
        void loadKLineIntervalData(KLineBean data, String code);

        /**
         * 获取技术指标参数信息
         */
        void loadKLineParams(KLParamBean data);


    }
}
