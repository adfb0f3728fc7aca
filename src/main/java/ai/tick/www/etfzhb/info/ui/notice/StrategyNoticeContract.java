/*
 * Defines the two sides of the notice screen's MVP pair. The presenter starts reads, follow
 * updates, message sends and a list fetch. The view receives each outcome through a matching load
 * callback, and the presenter passes null to that callback when a request fails.
 */
package ai.tick.www.etfzhb.info.ui.notice;

import ai.tick.www.etfzhb.info.bean.ExceptionBean;
import ai.tick.www.etfzhb.info.bean.NoticeData;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.WeixinList;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface StrategyNoticeContract {

    interface View extends BaseContract.BaseView {
        void loadNoticeData(NoticeData noticePfData);

        /**
         * The presenter never fills both arguments: a successful send gives (bean, null), and a
         * failed send gives (null, parsed error or null).
         */
        void loadMsgData(ResultBean bean, ExceptionBean exception);

        void loadWeixinList(WeixinList weixinList);

        void loadUpdateData(ResultBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter<StrategyNoticeContract.View> {

        void getData(String trderId);

        void getPfData(String trderId);

        void sendWx(String msg, String type, String account);

        void followst(String phone, int status, int notifyType, String code, String name);

        void follow(String phone, int status, int notifyType, String code, String name);

        void weixinlist();
    }
}
