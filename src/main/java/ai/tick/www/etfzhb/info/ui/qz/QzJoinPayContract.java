/*
 * Pairs the requests a pay presenter can make with the callbacks its view receives: each Presenter
 * query has one matching View result method.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.bean.OpenVipBean;
import ai.tick.www.etfzhb.info.bean.QzInfoBean;
import ai.tick.www.etfzhb.info.bean.UserBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

/**
 * @Description 圈子加入支付
 */
public interface QzJoinPayContract {

    interface View extends BaseContract.BaseView {
        /**
         * 查询用户信息结果
         * @param userBean
         */
        void loadUserinfoResult(UserBean userBean);

        /**
         * 查询开通VIP信息结果
         * @param itemData
         */
        void loadPayInfoBean(OpenVipBean.Item itemData);

        /**
         * Circle info result; the shown presenter passes null when the request fails.
         */
        void loadQzInfo(QzInfoBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 查询用户信息
         */
        void userInfoData(String uid);

        /**
         * 开通VIP相关查询
         */
        void payVipinfo();

        /**
         * The result is delivered through View.loadQzInfo.
         */
        void getQzInfo(String qzid);
    }
}
