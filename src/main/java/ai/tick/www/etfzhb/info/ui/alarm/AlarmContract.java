package ai.tick.www.etfzhb.info.ui.alarm;

import ai.tick.www.etfzhb.info.bean.AlarmsListBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StockQuotesBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface AlarmContract {

    interface View extends BaseContract.BaseView {

        /**
         * Receives null when the request fails. The activity then shows the default rows.
         */
        public void loadAlarmListData(AlarmsListBean listBeans);

        /**
         * {@link Presenter#update(String, String, String, String, String, String)}的请求结果
         *
         * @param resultBean 修改结果
         */
        public void loadUpdateResult(ResultBean resultBean);

        /**
         * 返回股票当前的行情数据
         *
         * @param quotesBean 行情数据
         */
        public void loadQuotesResult(StockQuotesBean quotesBean);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        public void getData(String uid, String code);

        /**
         * 修改提醒
         *
         * @param code   股票编号
         * @param price  现价
         * @param types  提醒类型集合
         * @param values 提醒值集合
         * @param high   最高限价
         * @param low    最低限价
         */
        public void update(String code, String price, String types, String values, String high, String low);

        /**
         * 获取某只股票当前的行情数据
         *
         * @param code 股票代码
         */
        public void getPriceInterval(String code);
    }
}
